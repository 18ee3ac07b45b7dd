/*
 * Shows up to eight avatars of guests attending an event, with a "+N" counter on the eighth cell
 * when there are more guests than loaded items. onCreateViewHolder inflates each cell and stores
 * the parent's context. onBindViewHolder fills loaded positions with a Picasso image and a name,
 * and wires each avatar tap to profile requests through ApiCallFunctions and an activity launch
 * chosen by Status. eventid is read only by the counter's click handler, which asks PrivatePageApi
 * for that event's guest list and then opens AllGuestsActivity.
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
import com.pro.betaggn.network.privatepage.EventGuestList
import com.squareup.picasso.Picasso

/**
 * morecount is compared with data.size to decide whether cell 7 shows the counter; eventid
 * identifies the event whose guest list the counter requests.
 */
class PeopleAttendingAdapter (
    private val data: List<EventGuestList>,
    private val morecount : Int,
    private val size : Int,
    private val eventid : String): RecyclerView.Adapter<RecyclerView.ViewHolder>(
) {
    /**
     * Set in onCreateViewHolder before any binding, then used for Picasso, intents and
     * startActivity in onBindViewHolder and the click handlers.
     */
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.layout_events_detaillist_adapter, parent, false)
        return ViewHolder(
            view
        )
    }

    /**
     * One cell's name label, avatar and counter, found once when the cell is inflated.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        var candiname = itemView.findViewById<TextView>(R.id.candidate_name)
        var candiimage = itemView.findViewById<ImageView>(R.id.candidate_image)
        var more = itemView.findViewById<TextView>(R.id.more_text)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            // the "more" counter is measured against the number of loaded items
            val size = data.size
            // getItemCount is fixed at 8, so with 3 guests, positions 3 to 7 skip this block and
            // receive no name, image or avatar click handler.
            if (position <= size - 1) {
                val list = data[position]
                Picasso.with(context).load(list.profile).into(holder.candiimage)
                holder.candiname.setText(list.name)
                holder.candiimage.setOnClickListener {
                    // Taps on guests whose Status is neither USERS nor LEADERS do nothing.
                    if (list.Status.contentEquals("USERS")){
                        ApiCallFunctions().user_homepage_api(list.user_unique_id)
                        // These calls are deferred 200 ms on the main looper, so they run after
                        // startActivity below has been called, not before it.
                        Handler(Looper.getMainLooper()).postDelayed(object: Runnable {
                            override fun run() {
                                ApiCallFunctions().timeline_api(0)
                                ApiCallFunctions().user_leaders_api_call(list.user_unique_id)
                            }},200)
                        // No extras are passed to the user page.
                        val intent = Intent(context, UserPageActivity::class.java)
                        context.startActivity(intent)
                    }
                    else if(list.Status.contentEquals("LEADERS")){
                        ApiCallFunctions().leader_support_homepage_api(list.user_unique_id)
                        Handler(Looper.getMainLooper()).postDelayed(object: Runnable {
                            override fun run() {
                                ApiCallFunctions().leader_following_api_call(list.user_unique_id)
                                ApiCallFunctions().leader_followed_api_call(list.user_unique_id)
                                ApiCallFunctions().leader_supporters_api_call(list.user_unique_id)
                                ApiCallFunctions().leader_photos_api_call(list.user_unique_id)
                                ApiCallFunctions().leader_videos_api_call(list.user_unique_id)
                            }},200)
                        val intent = Intent(context, LeaderPageActivity::class.java)
                        // The leader page gets the tapped guest's id in the extra candi_code.
                        intent.putExtra("candi_code",list.user_unique_id)
                        context.startActivity(intent)
                    }
                }
            }
            // Position 7 is the last cell because the count is fixed at 8. With morecount 20 and 8
            // loaded guests, the counter reads "+11".
            if (morecount > size && position == 7){
                holder.more.visibility = View.VISIBLE
                holder.more.setText("+"+ (morecount - size - 1))
                // A tap on the last cell's counter while guests overflow requests the guest list
                // for eventid and opens AllGuestsActivity.
                holder.more.setOnClickListener {
                    // The listener is attached only when position is 7 and captures that value, so
                    // this check passes on every tap that reaches it.
                    if (position == 7){
                        // AllGuestsActivity is started as soon as this call returns.
                        PrivatePageApi().private_guest_list(eventid)
                        val intent = Intent(context, AllGuestsActivity::class.java)
                        context.startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * Always 8, so there are eight cells whatever the list length, and position 7 is the only one
     * that can show the counter.
     */
    override fun getItemCount(): Int {
        return 8
    }
}
