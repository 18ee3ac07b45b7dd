/*
 * Shows a list of AppDownloadList records as RecyclerView rows, one row per element, each with a
 * voter's photo, details and a dial button. onCreateViewHolder inflates the row layout and stores
 * the parent's context. onBindViewHolder later uses that context to load the image with Picasso
 * and to start the dialer. Each bind reads the item at its position, fills the holder's views, and
 * shows or hides the dial button based on the mobile number.
 */
package com.pro.betaggn.client.prtywrkr.createsupport

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.pro.betaggn.R
import com.pro.betaggn.network.prtywrkr.AppDownloadList
import com.squareup.picasso.Picasso

class PendingRequestAdapter(private val data: List<AppDownloadList>):
RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Assigned in every onCreateViewHolder call; reading it before the first holder is created
     * throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        context=parent!!.context
        val view = LayoutInflater.from(context).inflate(R.layout.layout_pending_request_adapter,parent,false)
        return ViewHolder(view)

    }

    /**
     * The row count is the list size, so an empty list shows no rows.
     */
    override fun getItemCount()=data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Only this adapter's own ViewHolder type is bound; any other holder is left unchanged.
        if(holder is ViewHolder)
        {
            val item=data[position]
            //calling the items declared above
            var image= Picasso.with(context).load(item.voter_profile_image)
            image.into(holder.image)
            holder!!.name.text=item.voter_name
            // For example, a voter_age of 34 is shown as "Age - 34".
            holder!!.age.text="Age - " +item.voter_age
            holder!!.sex.text="Sex - " +item.voter_sex
            holder!!.vno.text = item.voter_srno
            holder!!.voterid.text=item.voter_uniqueid
            holder!!.time.text= item.created_on

            var mobile=item.voter_mobileno

            //the mobile button is shown only when a voter mobile number is provided

            if (!mobile.contentEquals("")){

                holder!!.mobile.visibility= View.VISIBLE
            } else {

                holder.mobile.visibility= View.GONE
            }

            // The listener is set on every bind and replaces the one left from the row's earlier
            // item, so a recycled row dials its current item's number.
            holder.mobile.setOnClickListener {

                //opening dialer activity

                var intent=Intent(Intent.ACTION_DIAL)
                // For example, a voter_mobileno of "9876543210" becomes "tel:+919876543210".
                intent.data= Uri.parse("tel:" + "+91"+item.voter_mobileno)
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                context.startActivity(intent)

            }

        }

    }

    /**
     * Looks up each child view once, when the row is created, so later binds reuse the references
     * instead of searching the layout again.
     */
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        //connecting items of layout to kotlin
        var name = itemView.findViewById<TextView>(R.id.pr_name)
        var vno = itemView.findViewById<TextView>(R.id.pr_number)
        var voterid = itemView.findViewById<TextView>(R.id.pr_voterid)
        var age = itemView.findViewById<TextView>(R.id.pr_age)
        var sex = itemView.findViewById<TextView>(R.id.pr_sex)
        var time= itemView.findViewById<TextView>(R.id.pr_time)
        var image = itemView.findViewById<ImageView>(R.id.pr_image)
        var mobile= itemView.findViewById<ImageView>(R.id.pr_mobile)

    }
}
