/*
 * Fills a fixed grid of eight cells with the avatars and names of event leaders. Cells past the
 * end of the list are left blank, and the last cell can show how many more people there are beyond
 * the list. Tapping an avatar routes by the entry's Status: both the USERS and LEADERS branches
 * make one API call at once, schedule more calls 200 ms later on the main thread, and open the
 * matching profile activity.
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
import com.pro.betaggn.network.privatepage.EventLeadersList
import com.squareup.picasso.Picasso

class LeadersAdapter(private val data: List<EventLeadersList>, private val morecount: Int, private val size: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigned in onCreateViewHolder before any bind, so Picasso and the click handlers can use
     * it.
     */
    lateinit var context: Context


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context

        val view = LayoutInflater.from(context).inflate(R.layout.layout_events_detaillist_adapter, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {


        if (holder is ViewHolder) {


            val datasize = data.size

            // Same as position < datasize, so cells past the list get no data; with an empty list
            // no cell is filled.
            if (position <= datasize - 1) {

                holder.more.visibility = View.GONE
                val list = data[position]

                Picasso.with(context)
                        .load(list.profile)
                        .into(holder.candiimage)

                holder.candiname.text = list.name

                holder.candiimage.setOnClickListener {

                    // Any Status other than USERS or LEADERS makes the tap do nothing.
                    if (list.Status.contentEquals("USERS")) {


                        ApiCallFunctions().user_homepage_api(list.user_unique_id)

                        // The follow-up calls run 200 ms after the first call, on the main looper;
                        // the activity below starts at once, before they fire.
                        Handler(Looper.getMainLooper()).postDelayed(
                                (Runnable {
                                    ApiCallFunctions().timeline_api(0)
                                    ApiCallFunctions().user_leaders_api_call(
                                            list.user_unique_id
                                    )
                                }), 200
                        )

                        val intent = Intent(context, UserPageActivity::class.java)
                        context.startActivity(intent)
                    }
                    else if(list.Status.contentEquals("LEADERS"))
                    {
                        ApiCallFunctions().leader_support_homepage_api(list.user_unique_id)

                        Handler(Looper.getMainLooper()).postDelayed(
                                (Runnable {
                                    ApiCallFunctions().leader_following_api_call(list.user_unique_id)
                                    ApiCallFunctions().leader_followed_api_call(list.user_unique_id)
                                    ApiCallFunctions().leader_supporters_api_call(list.user_unique_id)
                                    ApiCallFunctions().leader_photos_api_call(list.user_unique_id)
                                    ApiCallFunctions().leader_videos_api_call(list.user_unique_id)
                                }), 200
                        )

                        val intent = Intent(context, LeaderPageActivity::class.java)
                        // Only the leader branch passes the id to the next screen, under the key
                        // candi_code.
                        intent.putExtra("candi_code", list.user_unique_id)
                        context.startActivity(intent)
                    }




                }

            }

            // Applied only to the last cell. With morecount 12 and 5 entries that cell shows "+6".
            if (morecount > datasize && position == 7) {

                // Runs after the data branch above, which hides the label; so with eight or more
                // entries, the last cell still shows the count.
                holder.more.visibility = View.VISIBLE

                holder.more.text = "+" + (morecount - datasize - 1)
            }

        }
    }


    override fun getItemCount(): Int {
        // Always eight cells, whatever the list length. Entries past index 7 are never shown, and
        // index 7 is the only cell that can show the more label.
        return 8
    }


    /**
     * Holds the three child views looked up once per inflated cell.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var candiname = itemView.findViewById(R.id.candidate_name) as TextView
        var candiimage = itemView.findViewById(R.id.candidate_image) as ImageView
        var more = itemView.findViewById(R.id.more_text) as TextView
    }
}
