/*
 * Shows up to eight event RSVP attendees in a fixed eight-cell grid, each with a photo and name
 * that opens that person's user or leader page when tapped. onCreateViewHolder saves the parent's
 * context, and onBindViewHolder later uses it for image loading and for starting activities. Cells
 * whose position falls inside data are filled from the matching entry. When morecount is larger
 * than data.size, the eighth cell also shows a "+N" counter, and tapping it requests the full RSVP
 * list for eventid before opening AllRSVPActivity.
 */
package com.pro.betaggn.client.privateprofile.events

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
import com.pro.betaggn.network.PrivatePageApi
import com.pro.betaggn.network.privatepage.EventRSVPList
import com.squareup.picasso.Picasso

/**
 * morecount is compared with data.size to decide whether the counter appears, and eventid is sent
 * only with the full-list request.
 */
class RSVPAdapter(
    private val data: List<EventRSVPList>,
    private val morecount: Int,
    private val size: Int,
    private val eventid: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set in onCreateViewHolder, which RecyclerView always calls before binding a new holder, so
     * onBindViewHolder can use it.
     */
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.layout_events_detaillist_adapter, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            // Same as position < data.size; with an empty list the bound is -1, so no cell gets
            // data.
            if (position <= data.size - 1) {
                // Recycled views may still show the counter from an earlier bind, so it is hidden
                // before the entry is shown.
                holder.more.visibility = View.GONE

                val userdata = data.get(position)

                // Picasso loads the profile image in the background and sets it on the image view
                // when it arrives.
                Picasso.with(context).load(userdata.profile).into(holder.candiimage);

                holder.candiname.text = userdata.name
                holder.candiimage.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        // Only "USERS" and "LEADERS" lead anywhere, and any other Status makes the
                        // tap do nothing.
                        if (userdata.Status.contentEquals("USERS")) {

                            ApiCallFunctions().user_homepage_api(userdata.user_unique_id)

                            // postDelayed returns at once, so UserPageActivity starts before these
                            // two calls run 200 ms later on the main thread.
                            Handler(Looper.getMainLooper()).postDelayed({
                                ApiCallFunctions().timeline_api(0)
                                ApiCallFunctions().user_leaders_api_call(userdata.user_unique_id)

                            }, 200)

                            val intent = Intent(context, UserPageActivity::class.java)
                            context.startActivity(intent)

                        } else {
                            if (userdata.Status.contentEquals("LEADERS")) {

                                ApiCallFunctions().leader_support_homepage_api(userdata.user_unique_id)

                                Handler(Looper.getMainLooper()).postDelayed({
                                    ApiCallFunctions().leader_following_api_call(userdata.user_unique_id)
                                    ApiCallFunctions().leader_followed_api_call(userdata.user_unique_id)
                                    ApiCallFunctions().leader_supporters_api_call(userdata.user_unique_id)
                                    ApiCallFunctions().leader_photos_api_call(userdata.user_unique_id)
                                    ApiCallFunctions().leader_videos_api_call(userdata.user_unique_id)

                                }, 200)


                                val intent = Intent(context, LeaderPageActivity::class.java)

                                // Only the leader page receives the id as an extra, while the user
                                // page intent carries none.
                                intent.putExtra("candi_code", userdata.user_unique_id)
                                context.startActivity(intent)
                            }
                        }
                    }
                })

            }

            // Runs for the last position only, including when it had data bound. When the total
            // exceeds data.size, that cell shows the label.
            if (morecount > data.size && position == 7) {
                holder.more.visibility = View.VISIBLE
                // Example: morecount 12 with data.size 8 gives "+3".
                holder.more.text = "+" + (morecount - data.size - 1)

                // a tap on the last cell's counter requests the full RSVP list and opens it
                holder.more.setOnClickListener {
                    // The position is captured when the cell is bound, and this listener is only
                    // set on cell 7.
                    if (position == 7) {
                        val privaterequest = PrivatePageApi()
                        privaterequest.private_rsvp_list(eventid)

                        val friendlist = Intent(context, AllRSVPActivity::class.java)
                        context.startActivity(friendlist)

                    }
                }


            }
        }
    }

    override fun getItemCount(): Int {
        // Always eight cells. With fewer entries, the extra cells get no data bound, and with
        // more, only the first eight entries appear.
        return 8
    }

    /**
     * Looks up the name, image and counter views once for each inflated row.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var candiname = itemView.findViewById<TextView>(R.id.candidate_name)
        var candiimage = itemView.findViewById<ImageView>(R.id.candidate_image)
        var more = itemView.findViewById<TextView>(R.id.more_text)
    }
}
