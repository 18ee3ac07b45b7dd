/*
 * Shows a list of LeaderFollowedList entries in a RecyclerView, one row per entry, with its
 * candi_name as text and its candi_image loaded by Picasso. onCreateViewHolder inflates the shared
 * layout_following_leader row and keeps the parent's context, which onBindViewHolder later passes
 * to Picasso.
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
import com.pro.betaggn.network.timeline.HomepageFollowedList
import com.squareup.picasso.Picasso

class LeaderFollowedAdapter(private val data: List<HomepageFollowedList>):RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    /**
     * Set in every onCreateViewHolder call and read in onBindViewHolder; this works because
     * RecyclerView creates a holder before it binds one.
     */
    lateinit var context:Context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.layout_following_leader, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound, though this adapter only ever creates
        // ViewHolder.
        when (holder) {
            is ViewHolder -> {
                val list = data[position]
                holder.name.text = list.candi_name
                Picasso.with(context).load(list.candi_image).into(holder.image)
            }
        }
    }

    class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView) {
        /**
         * Both views are looked up once per row, so binding a recycled row only changes the text
         * and the image.
         */
        var image: ImageView = itemView.findViewById(R.id.candidate_image)
        var name: TextView = itemView.findViewById(R.id.candidate_name)
    }
}
