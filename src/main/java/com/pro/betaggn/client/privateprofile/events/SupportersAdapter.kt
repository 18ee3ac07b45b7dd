/*
 * Shows up to eight event supporters in a fixed eight-cell grid, each with a photo and name that
 * opens that person's user or leader page when tapped. onCreateViewHolder saves the parent's
 * context, which onBindViewHolder later uses for Picasso and for starting activities. When
 * morecount is larger than data.size, the eighth cell shows a "+N" counter, which here has no tap
 * action.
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
import com.pro.betaggn.network.privatepage.EventSupportersList
import com.squareup.picasso.Picasso

class SupportersAdapter(
    private val data: List<EventSupportersList>,
    private val morecount: Int,
    private val size: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigned in onCreateViewHolder, which always runs before a new holder is bound.
     */
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.layout_events_detaillist_adapter, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            // Works as position < data.size, so an empty list leaves every cell unfilled.
            if (position <= data.size - 1) {
                // Hides any counter left on a recycled view before this entry is shown.
                holder.more.visibility = View.GONE

                val userdata = data.get(position)

                // Picasso fetches the profile image in the background and sets it on the image
                // view when it arrives.
                Picasso.with(context).load(userdata.profile).into(holder.candiimage);

                holder.candiname.text = userdata.name
                holder.candiimage.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        // Status must be exactly "USERS" or "LEADERS", and any other value makes
                        // the tap do nothing.
                        if (userdata.Status.contentEquals("USERS")) {

                            ApiCallFunctions().user_homepage_api(userdata.user_unique_id)

                            // The activity below starts right away, and these calls follow 200 ms
                            // later on the main thread.
                            Handler(Looper.getMainLooper()).postDelayed({
                                ApiCallFunctions().timeline_api(0)
                                ApiCallFunctions().user_leaders_api_call(userdata.user_unique_id)

                            }, 200)

                            val intent = Intent(context, UserPageActivity::class.java)
                            context.startActivity(intent)

                        } else {
                            if (userdata.Status.contentEquals("LEADERS")) {

                                ApiCallFunctions().leader_support_homepage_api(userdata.user_unique_id)

                                // Five leader requests are queued together for 200 ms after the
                                // homepage request.
                                Handler(Looper.getMainLooper()).postDelayed({
                                    ApiCallFunctions().leader_following_api_call(userdata.user_unique_id)
                                    ApiCallFunctions().leader_followed_api_call(userdata.user_unique_id)
                                    ApiCallFunctions().leader_supporters_api_call(userdata.user_unique_id)
                                    ApiCallFunctions().leader_photos_api_call(userdata.user_unique_id)
                                    ApiCallFunctions().leader_videos_api_call(userdata.user_unique_id)

                                }, 200)


                                val intent = Intent(context, LeaderPageActivity::class.java)

                                // The leader page gets the id as "candi_code", but the user page
                                // intent gets no extras.
                                intent.putExtra("candi_code", userdata.user_unique_id)
                                context.startActivity(intent)
                            }
                        }
                    }
                })

            }

            // Only the last cell shows the label, when morecount exceeds data.size.
            if (morecount > data.size && position == 7) {
                holder.more.visibility = View.VISIBLE
                // Example: morecount 10 with data.size 8 shows "+1".
                holder.more.text = "+" + (morecount - data.size - 1)


            }
        }
    }

    override fun getItemCount(): Int {
        // Always eight cells, no matter how many entries data holds.
        return 8
    }

    /**
     * Finds the three row views once when the row is inflated.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var candiname = itemView.findViewById<TextView>(R.id.candidate_name)
        var candiimage = itemView.findViewById<ImageView>(R.id.candidate_image)
        var more = itemView.findViewById<TextView>(R.id.more_text)
    }
}
