/*
 * Shows event party workers in a fixed row of eight cells, each with a photo and a name. When
 * morecount exceeds size, the last cell also shows a "+N" counter. RecyclerView calls
 * onCreateViewHolder, which also saves the parent's context, and then onBindViewHolder for
 * positions 0 to 7. Positions beyond the data list are reset to the layout's own picture and text.
 * Tapping a photo starts API requests for that person and opens the user page or the leader page,
 * depending on the person's status.
 */
package com.pro.betaggn.client.event

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.pro.betaggn.R
import com.pro.betaggn.client.leaderspage.LeaderPageActivity
import com.pro.betaggn.client.userpage.UserPageActivity
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.events.UserEventPartyWorkerList
import com.squareup.picasso.Picasso

/**
 * morecount and size are used only for the counter text; data may be shorter or longer than eight,
 * but only its first eight entries can be shown.
 */
class UserPartyWorkerAdapter(private val data: List<UserEventPartyWorkerList>, private val morecount: Int, private val size: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigned in every onCreateViewHolder call; onBindViewHolder and the click handlers read it,
     * so it must be set before any binding happens.
     */
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.layout_events_detaillist_adapter, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is ViewHolder) {
            if (position <= data.size - 1) {
                val post = data[position]
                // Hidden first because holders are recycled; the counter check below makes it
                // visible again only on the last cell.
                holder.more.visibility = View.GONE

                Picasso.with(context).load(post.profile).into(holder.candiimage)
                holder.candiname.setText(post.name)
                // Status must equal "USERS" or "LEADERS" exactly; for any other value the tap does
                // nothing.
                holder.candiimage.setOnClickListener(View.OnClickListener { v ->
                    if (post.Status.contentEquals("USERS")) {
                        ApiCallFunctions().user_homepage_api(post.user_unique_id)
                        // The follow-up requests are posted to the main thread to run 200 ms after
                        // the homepage request, while the activity below starts straight away.
                        Handler(Looper.getMainLooper()).postDelayed(Runnable {
                            ApiCallFunctions().timeline_api(0)
                            ApiCallFunctions().user_leaders_api_call(post.user_unique_id)
                        }, 200)
                        val intent = Intent(context, UserPageActivity::class.java)
                        context.startActivity(intent)
                    } else if (post.Status.contentEquals("LEADERS")) {
                        ApiCallFunctions().leader_support_homepage_api(post.user_unique_id)
                        Handler(Looper.getMainLooper()).postDelayed(Runnable {
                            ApiCallFunctions().leader_following_api_call(post.user_unique_id)
                            ApiCallFunctions().leader_followed_api_call(post.user_unique_id)
                            ApiCallFunctions().leader_supporters_api_call(post.user_unique_id)
                            ApiCallFunctions().leader_photos_api_call(post.user_unique_id)
                            ApiCallFunctions().leader_videos_api_call(post.user_unique_id)
                        }, 200)
                        val intent = Intent(context, LeaderPageActivity::class.java)
                        intent.putExtra("candi_code", post.user_unique_id)
                        context.startActivity(intent)
                    }
                })
            } else {
                // Cancels any pending load, so an image from an earlier binding cannot arrive late
                // and overwrite the restored default.
                Picasso.with(context).cancelRequest(holder.candiimage)
                holder.candiimage.setImageDrawable(holder.defaultimage)
                holder.candiname.text = holder.defaultname
                holder.candiimage.setOnClickListener(null)
                holder.more.visibility = View.GONE
            }
            // This runs only for the last cell. With morecount 20 and size 8 it shows "+11",
            // which is one less than the difference.
            if (morecount > size && position == itemCount - 1) {
                holder.more.visibility = View.VISIBLE
                holder.more.text = "+" + (morecount - size - 1)
            }
        }

    }

    override fun getItemCount(): Int {
        // Fixed at eight whatever data holds, so there are always eight cells and itemCount - 1 is
        // 7.
        return 8
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        var candiimage: ImageView
        var candiname: TextView
        var more: TextView
        val defaultimage: Drawable?
        val defaultname: CharSequence


        init {
            candiname = itemView.findViewById(R.id.candidate_name) as TextView
            candiimage = itemView.findViewById(R.id.candidate_image) as ImageView
            more = itemView.findViewById(R.id.more_text) as TextView
            // Read once from the freshly inflated layout, before any binding, so these keep the
            // layout's own image and text for resetting cells that have no data.
            defaultimage = candiimage.drawable
            defaultname = candiname.text
        }
    }

}
