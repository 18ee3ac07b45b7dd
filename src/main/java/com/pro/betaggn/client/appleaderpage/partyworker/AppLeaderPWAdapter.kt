/*
 * Renders each party worker record as a list row with the name and optional party abbreviation,
 * state, polling booth and a status label, and loads the worker's photo with Picasso. The
 * inflating context is stored when a row view is created and reused when rows are bound. Binding
 * therefore depends on a creation having happened first, which RecyclerView's create-then-bind
 * order provides.
 */
package com.pro.betaggn.client.appleaderpage.partyworker

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.pro.betaggn.R
import com.pro.betaggn.network.appleader.PartyWorkerList
import com.squareup.picasso.Picasso

class AppLeaderPWAdapter(private val data: List<PartyWorkerList>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set in onCreateViewHolder and read during binding to load images.
     */
    lateinit var context:Context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context=parent.context
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_appleader_pw_adapter,parent,false))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is ViewHolder){
            var data1=data[position]

            // This is an exact, case-sensitive match. Only the value Deactivate shows Active; any
            // other value, including empty, shows Deactive.
            if(data1.btnstatus.contentEquals("Deactivate")){
                holder.status.text="Active"
            }else{
                holder.status.text="Deactive"
            }

            // With an empty abbreviation only the name is shown. Otherwise a name N with
            // abbreviation A becomes N (A).
            if(data1.prtywrkr_prty_abbr.contentEquals("")){
                holder.name.text=data1.prtywrkr_name
            }else{
                holder.name.text=data1.prtywrkr_name+" ("+data1.prtywrkr_prty_abbr+")"
            }
            holder.state.text=data1.prtywrkr_statename+", India"
            // The booth line joins the number and the name, so number 12 with name School becomes
            // 12 : School.
            holder.booth.text=data1.polling_station_no+" : "+data1.polling_station_name
            Picasso.with(context).load(data1.users_imageId).into(holder.image)
        }
    }

    class ViewHolder(itemView:View): RecyclerView.ViewHolder(itemView){
        var name=itemView.findViewById<TextView>(R.id.alp_name)
        var state=itemView.findViewById<TextView>(R.id.alp_state)
        var image=itemView.findViewById<ImageView>(R.id.alp_image)
        var booth=itemView.findViewById<TextView>(R.id.alp_polling)
        var status=itemView.findViewById<TextView>(R.id.alp_status)
    }

}
