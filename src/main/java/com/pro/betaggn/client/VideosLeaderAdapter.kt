/*
 * Fills a RecyclerView with HomepageVideosList entries using the layout_following_leader cell.
 * Each cell loads the entry's videosUrl as an image through Picasso and hides the name label. A
 * tap opens VideoShowActivity with the entry's link, message and a page value of "other" as intent
 * extras.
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
import com.pro.betaggn.client.videos.VideoShowActivity
import com.pro.betaggn.network.timeline.HomepageVideosList
import com.squareup.picasso.Picasso

class VideosLeaderAdapter(private val data: List<HomepageVideosList>) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        // Picasso and the click handler in onBindViewHolder both use this context. RecyclerView
        // always creates a holder before binding it, so context is set by then.
        context = parent.context
        var view = LayoutInflater.from(context).inflate(R.layout.layout_following_leader,parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int
    {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        if (holder is ViewHolder)
        {
            var post=data.get(position)
            // The shared cell layout has a name label, which this list never shows.
            holder.name.setVisibility(View.GONE)

            // videosUrl is loaded as an image into the cell, while link is what the tap sends
            // under the key videourl.
            Picasso.with(context).load(post.VideosUrl).into(holder.image)

            holder.card.setOnClickListener(object : View.OnClickListener
            {
                override fun onClick(view: View?)
                {
                    var intent = Intent(context, VideoShowActivity::class.java)
                    // The receiving screen reads these extras by key, so a renamed key here must
                    // also change there.
                    intent.putExtra("videourl", post.link)
                    intent.putExtra("message", post.message)
                    intent.putExtra("page", "other")
                    context.startActivity(intent)
                }
            })
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    {
        /**
         * The ids come from the shared leader layout. Here they hold the video image and the
         * hidden label, and card is the tap target for the whole cell.
         */
        var image=itemView.findViewById<ImageView>(R.id.candidate_image)
        var name = itemView.findViewById<TextView>(R.id.candidate_name)
        var card= itemView.findViewById<RelativeLayout>(R.id.photos_layout)
    }
}
