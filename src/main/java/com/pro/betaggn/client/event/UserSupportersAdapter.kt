/*
 * Shows up to eight supporter avatars for an event, each opening the tapped person's user or
 * leader page, and a "+N" counter on the last slot that has no click action. onCreateViewHolder
 * saves the Context that onBindViewHolder and its click handlers use to load images and start
 * activities.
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
import com.pro.betaggn.network.events.UserEventSupportersList
import com.squareup.picasso.Picasso

class UserSupportersAdapter (private val data: List<UserEventSupportersList>, private val morecount: Int, private val size: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigned in onCreateViewHolder, which RecyclerView runs before any bind.
     */
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        return ViewHolder(
                LayoutInflater.from(context).inflate(R.layout.layout_events_detaillist_adapter, parent, false)
        )
    }

    override fun getItemCount(): Int {
        // Always eight slots; slots beyond data are not filled by this adapter.
        return 8
    }

    override fun onBindViewHolder(holder:RecyclerView.ViewHolder, position: Int) {

        if (holder is ViewHolder) {
            // Hides the constructor's size, so the slot check and the counter use the length of
            // data.
            val size=data.size
            // Reset because a recycled holder may still show the counter from slot 7.
            holder.more.visibility=View.GONE
            if (position<=size-1){
                holder.more.visibility=View.GONE
                val list=data.get(position)
                Picasso.with(context).load(list.profile).into(holder.candiimage)
                holder.candiname.text=list.name
                holder.candiimage.setOnClickListener(object:View.OnClickListener{
                    override fun onClick(v: View?) {
                        // Status picks the page; any value other than USERS or LEADERS leaves the
                        // tap with no effect.
                        if (list.Status.contentEquals("USERS")){
                            ApiCallFunctions().user_homepage_api(list.user_unique_id)
                            // These requests run 200 ms after the first one, while the activity
                            // below starts at once.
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
                            // The leader's id goes to the page as the candi_code extra; the user
                            // page gets none.
                            intent.putExtra("candi_code",list.user_unique_id)
                            context.startActivity(intent)
                        }
                    }
                })
            }

            // This runs after the data branch, so on the last slot, data-backed or not, it can make
            // the label visible again.
            if (morecount>size && position==7){
                holder.more.visibility=View.VISIBLE
                // Example: morecount 10 with 4 items in data shows "+5", from 10 - 4 - 1.
                holder.more.text="+"+(morecount-size-1)
            }

        }

    }



    /**
     * Holds the name, avatar and counter views of one slot.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var candiname = itemView.findViewById<TextView>(R.id.candidate_name)
        var candiimage = itemView.findViewById<ImageView>(R.id.candidate_image)
        var more=itemView.findViewById<TextView>(R.id.more_text)
    }
}
