/*
 * Shows a list of photos, one item per HomepagePhotosList entry, using the
 * layout_supporter_main_adapter row with its name text hidden. Picasso fills each image from
 * ImageUrl. Tapping the card opens ShowPhotoActivity with just that one photo. onCreateViewHolder
 * stores the parent's context, and onBindViewHolder uses it later, so binding relies on
 * RecyclerView creating a holder before binding one.
 */
package com.pro.betaggn.client

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.pro.betaggn.R
import com.pro.betaggn.client.photos.ShowPhotoActivity
import com.pro.betaggn.network.timeline.HomepagePhotosList
import com.squareup.picasso.Picasso

import java.util.ArrayList

class PhotosLeaderAdapter(private val data: List<HomepagePhotosList>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set on every onCreateViewHolder call; reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context

        val view = LayoutInflater.from(context).inflate(R.layout.layout_supporter_main_adapter, parent, false)

        return PhotosLeaderAdapter.ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // onCreateViewHolder only ever returns this ViewHolder, so every holder passes this check.
        if (holder is PhotosLeaderAdapter.ViewHolder) {
            val image = data[position]
            // The shared row layout has a name field; here it is hidden so only the photo shows.
            holder.name.visibility = View.GONE

            Picasso.with(context).load(image.ImageUrl).into(holder.image)

            // A one-element list with index 0 means the viewer gets only this photo, with no
            // paging to its neighbours.
            val imageList = ArrayList<String>()
            imageList.add(image.ImageUrl)

            holder.card.setOnClickListener {
                val intent = Intent(context, ShowPhotoActivity::class.java)
                intent.putExtra("imagelist", imageList)
                intent.putExtra("count", 0)
                context.startActivity(intent)
            }
        }
    }

    internal class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var image = itemView.findViewById<ImageView>(R.id.candidate_image)
        var name = itemView.findViewById<TextView>(R.id.candidate_name)
        var card = itemView.findViewById<RelativeLayout>(R.id.photos_layout)
    }
}
