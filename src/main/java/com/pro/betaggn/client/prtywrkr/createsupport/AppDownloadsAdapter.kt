/*
 * Shows a list of AppDownloadList records in a RecyclerView, one layout_app_downloaded row per
 * record. The list is fixed when the adapter is built, so new data means building a new adapter.
 * onCreateViewHolder saves the parent's context, and onBindViewHolder later passes it to Picasso.
 * RecyclerView always creates a holder before it binds one, so the context is set before any bind
 * uses it.
 */
package com.pro.betaggn.client.prtywrkr.createsupport

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.pro.betaggn.R
import com.pro.betaggn.network.prtywrkr.AppDownloadList
import com.squareup.picasso.Picasso

class AppDownloadsAdapter(private val data: List<AppDownloadList>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set on every onCreateViewHolder call. Because it is lateinit, reading it before the first
     * row is created throws.
     */
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, itemViewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val view: View = LayoutInflater.from(context).inflate(R.layout.layout_app_downloaded, parent, false)
        return ViewHolder(view)

    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever returns this nested ViewHolder, so this check always passes
        // for holders made by this adapter.
        if (viewHolder is ViewHolder) {
            Log.d("list is", data.size.toString())
            Log.d("positon is", position.toString())
            val androidOS = data[position]
            // Picasso loads the profile image in the background and sets it on the row's ImageView
            // when it arrives.
            Picasso.with(context).load(androidOS.voter_profile_image).into(viewHolder.image)
            viewHolder.name.text = androidOS.voter_name
            // Age and sex get a label prefix, so a voter_age of 42 shows as "Age - 42".
            viewHolder.age.text = "Age - ${androidOS.voter_age}"
            viewHolder.sex.text = "Sex - ${androidOS.voter_sex}"
            viewHolder.vno.text = androidOS.voter_srno
            viewHolder.voterid.text = androidOS.voter_uniqueid
            viewHolder.time.text = androidOS.created_on

        }
    }

    /**
     * Looks up each row's child views once at inflation, so binding does not search the view tree
     * again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var name = itemView.findViewById<TextView>(R.id.ad_name)
        var vno = itemView.findViewById<TextView>(R.id.ad_number)
        var voterid = itemView.findViewById<TextView>(R.id.ad_voterid)
        var age = itemView.findViewById<TextView>(R.id.ad_age)
        var sex = itemView.findViewById<TextView>(R.id.ad_sex)
        var time = itemView.findViewById<TextView>(R.id.ad_time)
        var image = itemView.findViewById<ImageView>(R.id.ad_image)
    }
}
