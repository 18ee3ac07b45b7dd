/*
 * Shows up to eight RSVP avatars for one event, each opening the tapped person's user or leader
 * page, and a "+N" counter on the last slot that opens the full RSVP list. onCreateViewHolder
 * stores the Context that binding and the click handlers later use. onBindViewHolder fills slots
 * from data by position and sets listeners that send ApiCallFunctions requests before starting an
 * activity.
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
import com.pro.betaggn.network.events.UserEventRSVPList
import com.squareup.picasso.Picasso

class UserRSVPAdapter (private val data: List<UserEventRSVPList>, private val morecount: Int, private val size: Int, private val eventid:String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigned in onCreateViewHolder, which RecyclerView runs before any bind, so it is set by the
     * time binding or a tap reads it.
     */
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        return ViewHolder(
                LayoutInflater.from(context).inflate(R.layout.layout_events_detaillist_adapter, parent, false)
        )
    }

    override fun getItemCount(): Int {
        // The list always has eight slots; slots past the end of data get no avatar, name or
        // listener from this adapter.
        return 8
    }

    override fun onBindViewHolder(holder:RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            // This local hides the constructor's size, so both the slot check and the counter
            // below use the length of data.
            val size=data.size
            // Reset first because holders are recycled, and a view that showed the counter may be
            // rebound to another slot.
            holder.more.visibility=View.GONE
            if (position<=size-1){
                holder.more.visibility=View.GONE
                val list=data.get(position)
                Picasso.with(context).load(list.profile).into(holder.candiimage)
                holder.candiname.text=list.name
                holder.candiimage.setOnClickListener(object:View.OnClickListener{
                    override fun onClick(v: View?) {
                        // A Status other than USERS or LEADERS makes the tap do nothing.
                        if (list.Status.contentEquals("USERS")){
                            ApiCallFunctions().user_homepage_api(list.user_unique_id)
                            // The first request is sent at once and the rest 200 ms later on the
                            // main thread; the activity starts without waiting for either.
                            Handler(Looper.getMainLooper()).postDelayed({
                                ApiCallFunctions().timeline_api(0)
                                ApiCallFunctions().user_leaders_api_call(list.user_unique_id)
                            },200)
                            val intent=Intent(context, UserPageActivity::class.java)
                            context.startActivity(intent)

                        }else if (list.Status.contentEquals("LEADERS")){
                            ApiCallFunctions().leader_support_homepage_api(list.user_unique_id)
                            Handler(Looper.getMainLooper()).postDelayed({
                                ApiCallFunctions().leader_following_api_call(list.user_unique_id)
                                ApiCallFunctions().leader_followed_api_call(list.user_unique_id)
                                ApiCallFunctions().leader_supporters_api_call(list.user_unique_id)
                                ApiCallFunctions().leader_photos_api_call(list.user_unique_id)
                                ApiCallFunctions().leader_videos_api_call(list.user_unique_id)
                            },200)
                            val intent=Intent(context, LeaderPageActivity::class.java)
                            // Only the leader page gets the id as the candi_code extra.
                            intent.putExtra("candi_code",list.user_unique_id)
                            context.startActivity(intent)
                        }
                    }
                })
            }

            // This runs after the data branch, so on the last slot, data-backed or not, it overrides
            // the GONE set above when morecount exceeds data.size.
            if (morecount>size && position==7){
                holder.more.visibility=View.VISIBLE
                // Example: morecount 12 with 5 items in data shows "+6", from 12 - 5 - 1.
                holder.more.text="+"+(morecount-size-1)
                // a tap on the last slot's counter opens the full RSVP list, asked for as the
                // signed-in user
                holder.more.setOnClickListener {
                    if (position==7){
                        val userData = RealmController.getInstance().getUserData(SharedPrefs(context).getmobile())
                        // The signed-in user is found in Realm by the mobile number kept in
                        // SharedPrefs.
                        ApiCallFunctions().user_rsvp_list(userData.uniqueid, eventid)
                        val intent=Intent(context,AllUserRsvpActivity::class.java)
                        context.startActivity(intent)
                    }
                }

            }

        }
    }



    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var candiname = itemView.findViewById<TextView>(R.id.candidate_name)
        var candiimage = itemView.findViewById<ImageView>(R.id.candidate_image)
        var more=itemView.findViewById<TextView>(R.id.more_text)
    }
}
