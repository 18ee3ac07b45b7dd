/*
 * Shows a fixed strip of eight cells for users or leaders linked to an event. The first data.size
 * cells get a profile image, a name and a tap handler; later cells are cleared. The last cell can
 * carry a "+N" label for entries beyond the list. A tap sends one API call at once, posts
 * follow-up calls 200 ms later on the main looper, and opens the user or leader page immediately.
 */
package com.pro.betaggn.client.event

import android.content.Context
import android.content.Intent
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
import com.pro.betaggn.network.events.UserEventLeadersList
import com.squareup.picasso.Picasso

/**
 * Binding uses data.size through a local of the same name, which shadows the size constructor
 * argument.
 */
class UserLeadersAdapter (private val data: List<UserEventLeadersList>, private val morecount: Int, private val size: Int): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var context: Context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val view = LayoutInflater.from(context)
                .inflate(R.layout.layout_events_detaillist_adapter, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var candiimage = itemView.findViewById<ImageView>(R.id.candidate_image)
        var candiname = itemView.findViewById<TextView>(R.id.candidate_name)
        var more = itemView.findViewById<TextView>(R.id.more_text)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {

            val size: Int = data.size
            // The last valid index; with an empty list it is -1, so all eight cells take the
            // cleared branch.
            val editedSize: Int = size - 1

            // Only positions inside data get an image, name and click handler; later rows are
            // cleared.
            if (position <= editedSize) {

                holder.more.visibility = View.GONE
                val list = data[position]

                Picasso.with(context)
                        .load(list.profile)
                        .into(holder.candiimage)
                holder.candiname.text = list.name

                holder.candiimage.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        // The match is exact; any Status other than "USERS" or "LEADERS" makes the
                        // tap do nothing.
                        when (list.Status) {
                            "USERS" -> {
                                ApiCallFunctions().user_homepage_api(list.user_unique_id)

                                // The follow-up calls run 200 ms later on the main thread, after
                                // the activity below has already been started.
                                Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                                    override fun run() {
                                        ApiCallFunctions().timeline_api(0)
                                        ApiCallFunctions().user_leaders_api_call(list.user_unique_id)
                                    }
                                }, 200)

                                val intent = Intent(context, UserPageActivity::class.java)
                                context.startActivity(intent)
                            }
                            "LEADERS" -> {
                                ApiCallFunctions().leader_support_homepage_api(list.user_unique_id)

                                Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                                    override fun run() {
                                        ApiCallFunctions().leader_following_api_call(list.user_unique_id)
                                        ApiCallFunctions().leader_followed_api_call(list.user_unique_id)
                                        ApiCallFunctions().leader_supporters_api_call(list.user_unique_id)
                                        ApiCallFunctions().leader_photos_api_call(list.user_unique_id)
                                        ApiCallFunctions().leader_videos_api_call(list.user_unique_id)
                                    }
                                }, 200)

                                val intent = Intent(context, LeaderPageActivity::class.java)
                                // Only the leader path passes the unique id to the opened activity
                                // as "candi_code".
                                intent.putExtra("candi_code", list.user_unique_id)
                                context.startActivity(intent)
                            }
                        }
                    }
                })
            } else {
                holder.more.visibility = View.GONE
                // Cancelling the pending load keeps an earlier entry's image from landing in this
                // cleared, recycled cell.
                Picasso.with(context).cancelRequest(holder.candiimage)
                holder.candiimage.setImageDrawable(null)
                holder.candiname.text = ""
                holder.candiimage.setOnClickListener(null)
            }
            // Once morecount exceeds the list length, the last cell shows the label; e.g.
            // morecount 12 with 5 entries gives "+6".
            if (morecount > size && position == 7) {
                holder.more.visibility = View.VISIBLE
                holder.more.text = "+" + (morecount - size - 1)
            }
        }
    }

    /**
     * Always eight cells regardless of list length; entries past index 7 are never shown.
     */
    override fun getItemCount(): Int {
        return 8
    }
}
