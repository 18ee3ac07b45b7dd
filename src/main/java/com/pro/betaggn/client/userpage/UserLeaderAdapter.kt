/*
 * Shows each MyLeadersList entry as a row with a picture and a name, using the
 * layout_following_leader row layout. onCreateViewHolder inflates each row and keeps the parent's
 * Context. onBindViewHolder then passes that Context to Picasso to load candi_image into the row's
 * image view.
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
import com.pro.betaggn.network.userpage.MyLeadersList
import com.squareup.picasso.Picasso

class UserLeaderAdapter(private val data: List<MyLeadersList>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set in onCreateViewHolder, which RecyclerView runs before any bind, so the Context is ready
     * when onBindViewHolder reads it.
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
            Picasso.with(context).load(list.candi_image).into(holder.candi_image)
            holder.candi_name.text = list.candi_name


            holder.candi_image.setOnClickListener { view ->

            }
        }
    }


    /**
     * Looks up the two row views once per holder, so binding does not search the row again.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var candi_name = itemView.findViewById(R.id.candidate_name) as TextView
        var candi_image = itemView.findViewById(R.id.candidate_image) as ImageView
    }
}
