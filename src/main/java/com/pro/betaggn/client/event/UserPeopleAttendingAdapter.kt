/*
 * Shows up to eight guests of an event in fixed cells, each with a photo and a name, and puts a
 * "+N" counter on the last cell. RecyclerView creates the holders, which also stores the context,
 * and then binds positions 0 to 7. Rows beyond the data list are blanked rather than removed.
 * Tapping a photo starts API requests for that guest and opens the user or leader page by status.
 * Tapping the counter requests this event's guest list for the user found in Realm by the stored
 * mobile number, then opens AllUserGuestActivity.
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
import com.pro.betaggn.RealmController
import com.pro.betaggn.client.leaderspage.LeaderPageActivity
import com.pro.betaggn.client.userpage.UserPageActivity
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.events.UserEventGuestList
import com.squareup.picasso.Picasso

/**
 * eventid is used only in the guest list request made from the counter.
 */
class UserPeopleAttendingAdapter(private val data: List<UserEventGuestList>, private val morecount: Int, private val size: Int, private val eventid: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.layout_events_detaillist_adapter, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is ViewHolder) {
            // Positions past the end of data are cleared, so short lists show empty cells; the
            // counter is hidden on every cell but the last.
            if (position <= data.size - 1) {
                val post = data[position]

                // The image and the click listener are set again on every bind, so a recycled or
                // previously blanked cell always reflects the current post.
                Picasso.with(context).load(post.profile).into(holder.candiimage)
                holder.candiname.setText(post.name)

                holder.candiimage.setOnClickListener(View.OnClickListener { v ->
                    if (post.Status.contentEquals("USERS")) {
                        ApiCallFunctions().user_homepage_api(post.user_unique_id)
                        // These calls run on the main thread 200 ms after the homepage request,
                        // while the user page opens immediately.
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
                Picasso.with(context).cancelRequest(holder.candiimage)
                // A null drawable and an empty name leave the cell visibly empty rather than
                // showing a placeholder.
                holder.candiimage.setImageDrawable(null)
                holder.candiname.text = ""
                holder.candiimage.setOnClickListener(null)
            }
            // Shown on the last cell when morecount exceeds size; for morecount 15 and size 8 the
            // text is "+6".
            if (morecount > size && position == 7) {
                holder.more.visibility = View.VISIBLE
                holder.more.text = "+" + (morecount - size - 1)

                val helper = SharedPrefs(context)
                // Looked up on each bind of the last cell, using the mobile number held in
                // SharedPrefs; the click handler uses its uniqueid.
                val userData1 = RealmController.getInstance().getUserData(helper.getmobile())
                holder.more.setOnClickListener {
                    // only the last cell opens the full guest list
                    if (position == 7) {
                        // The intent carries no extras, so the event and user reach the next
                        // screen only through this request.
                        ApiCallFunctions().user_guest_list(userData1.uniqueid, eventid)
                        val intent = Intent(context, AllUserGuestActivity::class.java)
                        context.startActivity(intent)
                    }
                }

            } else {
                // INVISIBLE keeps the counter's space in the layout. Removing the listener stops a
                // recycled holder that was once the last cell from still opening the guest list.
                holder.more.visibility = View.INVISIBLE
                holder.more.setOnClickListener(null)
            }

        }

    }

    override fun getItemCount(): Int {
        // Always eight cells, matching the hard-coded last position 7 used above.
        return 8
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        var candiimage: ImageView
        var candiname: TextView
        var more: TextView


        init {
            candiname = itemView.findViewById(R.id.candidate_name) as TextView
            candiimage = itemView.findViewById(R.id.candidate_image) as ImageView
            more = itemView.findViewById(R.id.more_text) as TextView
        }
    }

}
