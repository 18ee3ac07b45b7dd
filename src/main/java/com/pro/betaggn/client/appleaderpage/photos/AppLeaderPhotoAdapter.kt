/*
 * Binds a list of AppLeaderPhotoList items to photo cells and loads each image URL with Picasso.
 * Tapping a cell opens PhotoOnclickActivity, passing that photo's URL and col1 text as extras.
 */
package com.pro.betaggn.client.appleaderpage.photos

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.pro.betaggn.R
import com.pro.betaggn.client.photos.PhotoOnclickActivity
import com.pro.betaggn.network.appleader.AppLeaderPhotoList
import com.squareup.picasso.Picasso

class AppLeaderPhotoAdapter(private val data: List<AppLeaderPhotoList>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Saved so binding and the click intent have a context to use. It comes from the parent of
        // the first holder created.
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.layout_photos_rv, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {

            val post = data[position]

            val creator = Picasso.with(context)
                    .load(post.ImageUrl)
            creator.into(holder.image)
            holder.image.setOnClickListener {
                val intent = Intent(context, PhotoOnclickActivity::class.java)
                // The photo screen receives the same URL Picasso loaded, col1 as its message, and
                // page fixed to other.
                intent.putExtra("photourl", post.ImageUrl)
                intent.putExtra("imageid", "")
                intent.putExtra("message", post.col1)
                intent.putExtra("page", "other")
                context.startActivity(intent)
            }

        }
    }

    /**
     * Holds only the cell's ImageView, which is found once when the layout_photos_rv view is
     * inflated.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var image = itemView.findViewById<ImageView>(R.id.photo_image)
    }

}
