/*
 * Shows each MyMatmatesList entry as a picture-and-name row, reusing the layout_following_leader
 * row layout and its view ids. The Context saved while inflating is what Picasso uses during
 * binding to load users_imageId into the row's image view.
 */
package com.pro.betaggn.client.userpage

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.pro.betaggn.R
import com.pro.betaggn.network.userpage.MyMatmatesList
import com.squareup.picasso.Picasso

class UserMatmatesAdapter(private val data: List<MyMatmatesList>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigned on the first onCreateViewHolder; binding only happens on holders created there, so
     * this is set before Picasso reads it.
     */
    lateinit var context : Context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.layout_following_leader, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            val list = data[position]
            Picasso.with(context).load(list.users_imageId).into(holder.candi_image)
            holder.candi_name.text = list.name


            holder.candi_image.setOnClickListener { view ->

            }
        }
    }


    /**
     * Caches the name TextView and image ImageView found by id, so each rebind reuses them.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var candi_name = itemView.findViewById(R.id.candidate_name) as TextView
        var candi_image = itemView.findViewById(R.id.candidate_image) as ImageView
    }
}
