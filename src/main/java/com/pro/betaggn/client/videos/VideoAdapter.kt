/*
 * Binds a fixed list of LoginUserVideosList items to rows that show a thumbnail and an optional
 * caption. Tapping a thumbnail opens VideoShowActivity with the video URL, the message and a page
 * tag ("home" unless the caller names another).
 */
package com.pro.betaggn.client.videos

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.pro.betaggn.R
import com.pro.betaggn.network.videos.LoginUserVideosList
import com.squareup.picasso.Picasso

class VideoAdapter (private val data: List<LoginUserVideosList>, private val page: String = "home"):RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    /**
     * Taken from the parent in onCreateViewHolder; binding and click handling use it, so it is
     * valid only after a holder has been created.
     */
    lateinit var context: Context

    override fun onCreateViewHolder( parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context= parent.context
        val view= LayoutInflater.from(context).inflate(R.layout.layout_videos_rv, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only this file's ViewHolder is bound; any other holder type is left as it is.
        if (holder is ViewHolder) {
            val post = data.get(position)

            // A null message throws here; an empty one clears and hides the caption.
            val message= post.message!!
            if (message!=""){
                holder.text.visibility= View.VISIBLE
                holder.text.text= post.message
            } else {
                holder.text.text= ""
                holder.text.visibility= View.GONE
            }

            Picasso.with(context).load(post.VideosImageUrl).into(holder.thumbnail)
            holder.thumbnail.setOnClickListener(object: View.OnClickListener{
                override fun onClick(v: View?) {


                    val intent= Intent(context, VideoShowActivity::class.java)
                    // These three extra keys are the ones VideoShowActivity reads; "home" makes it
                    // show the delete button.
                    intent.putExtra("videourl", post.video_url)
                    intent.putExtra("message", post.message)
                    intent.putExtra("page", page)
                    context.startActivity(intent)

                }
            })

        }
    }
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both views are looked up once per holder and reused on every bind.
         */
        var thumbnail = itemView.findViewById<ImageView>(R.id.video_thumnail)
        var text = itemView.findViewById<TextView>(R.id.video_intro)

    }
}
