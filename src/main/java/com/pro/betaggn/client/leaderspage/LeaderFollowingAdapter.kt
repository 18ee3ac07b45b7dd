/*
 * Shows a list of LeaderFollowingList entries in a RecyclerView, one row per entry, with its
 * user_name as text and its user_profile picture loaded by Picasso. It uses the same row layout
 * and view ids as LeaderFollowedAdapter, and it also takes the context it hands to Picasso from
 * onCreateViewHolder.
 */
package com.pro.betaggn.client.leaderspage

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.pro.betaggn.R
import com.pro.betaggn.network.timeline.HomepageFollowingList
import com.squareup.picasso.Picasso

class LeaderFollowingAdapter(private val data: List<HomepageFollowingList>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    /**
     * Assigned in onCreateViewHolder before any bind, since RecyclerView binds only holders it has
     * created; reading it earlier would throw.
     */
    lateinit var context: Context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context =parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.layout_following_leader, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only holders of the nested ViewHolder type are filled in.
        when(holder){
            is ViewHolder -> {
                val list = data[position]
                holder.name.text = list.user_name
                Picasso.with(context).load(list.user_profile).into(holder.image)
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * These ids belong to the shared row layout, so they keep candidate names here as well.
         */
        var image: ImageView = itemView.findViewById(R.id.candidate_image)
        var name: TextView = itemView.findViewById(R.id.candidate_name)
    }
}
