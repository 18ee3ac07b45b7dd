/*
 * Shows a list of RSVP entries in a RecyclerView, with a photo, a name and a location line for
 * each row. onCreateViewHolder inflates the row layout and stores the parent's context, which
 * binding later uses for image loading and starting activities. Tapping a row's photo checks the
 * entry's Status, fires a set of ApiCallFunctions requests for that id, and opens either
 * UserPageActivity or LeaderPageActivity.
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
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.pro.betaggn.R
import com.pro.betaggn.client.leaderspage.LeaderPageActivity
import com.pro.betaggn.client.userpage.UserPageActivity
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.privatepage.RsvpList
import com.squareup.picasso.Picasso

class AllRSVPAdapter(private val data: List<RsvpList>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set only in onCreateViewHolder, so every bind depends on at least one holder having been
     * created first; otherwise reading it throws UninitializedPropertyAccessException.
     */
    lateinit var context : Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(
            R.layout.layout_event_rsvp_adapter,
            parent,
            false
        )
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        if (holder is ViewHolder){
            // Every row shows the remove button and hides the add button, whatever the entry
            // holds.
            holder.remove.visibility = View.VISIBLE
            holder.add.visibility = View.GONE
            val list = data.get(position)
            holder.name.text = list.name
            // With an empty acname only the state appears, while acname "A" and statename "S" give
            // "A, S".
            if (list.acname.contentEquals("")){
                holder.ac.text = list.statename
            }else{
                holder.ac.text = "${list.acname}, ${list.statename}"
            }
            Picasso.with(context)
                .load(list.profile)
                .into(holder.image)

            holder.image.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    // Only "USERS" and "LEADERS" do anything, so a tap on any other Status is
                    // ignored.
                    if (list.Status.contentEquals("USERS")){
                        // The homepage request goes out at once and the delayed calls run 200 ms
                        // later on the main looper.
                        ApiCallFunctions().user_homepage_api(list.user_unique_id)
                        // Load the remaining page data shortly after the homepage request
                        Handler(Looper.getMainLooper()).postDelayed({
                            ApiCallFunctions().timeline_api(0)
                            ApiCallFunctions().user_leaders_api_call(list.user_unique_id)
                        }, 200)
                        // Starts right away without waiting for those requests, and passes no
                        // extras.
                        var intent = Intent(context, UserPageActivity ::class.java)
                        context.startActivity(intent)
                    }else if (list.Status.contentEquals("LEADERS")){
                        // Follows the same pattern as the user branch, with five delayed leader
                        // requests.
                        ApiCallFunctions().leader_support_homepage_api(list.user_unique_id)
                        Handler(Looper.getMainLooper()).postDelayed({
                            ApiCallFunctions().leader_following_api_call(list.user_unique_id)
                            ApiCallFunctions().leader_followed_api_call(list.user_unique_id)
                            ApiCallFunctions().leader_supporters_api_call(list.user_unique_id)
                            ApiCallFunctions().leader_photos_api_call(list.user_unique_id)
                            ApiCallFunctions().leader_videos_api_call(list.user_unique_id)
                        }, 200)
                        var intent = Intent(context, LeaderPageActivity ::class.java)
                        // Unlike the user branch, the leader page receives the id under the
                        // "candi_code" extra.
                        intent.putExtra("candi_code",list.user_unique_id)
                        context.startActivity(intent)
                    }
                }

            })
        }
    }

    /**
     * Looks up the row views once when the holder is created, so each bind reuses them.
     */
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        var image = itemView.findViewById<ImageView>(R.id.rsvp_image)
        var name = itemView.findViewById<TextView>(R.id.rsvp_name)
        var remove = itemView.findViewById<Button>(R.id.rsvp_remove)
        var add = itemView.findViewById<Button>(R.id.rsvp_add)
        var ac = itemView.findViewById<TextView>(R.id.rsvp_ac)
    }
}
