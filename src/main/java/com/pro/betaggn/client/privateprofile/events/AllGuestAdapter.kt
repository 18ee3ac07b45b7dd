/*
 * Shows an event's guests as RecyclerView rows, each with a position, a name, a location line, a
 * profile image and add/remove buttons. The context is taken from the parent in onCreateViewHolder
 * and reused in onBindViewHolder and the click handler, so binding relies on a holder having been
 * created first. Tapping a row's image sends API requests through ApiCallFunctions, schedules more
 * requests on the main looper 200 ms later, and opens the user or leader page at once.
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
import com.pro.betaggn.network.privatepage.GuestList
import com.squareup.picasso.Picasso

class AllGuestAdapter(private val data: List<GuestList>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set in onCreateViewHolder and replaced with each parent's context; reading it before any
     * holder is created throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.layout_event_guest_adapter, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only holders of the nested ViewHolder type are bound; any other holder is left
        // untouched.
        if (holder is ViewHolder) {
            val list = data[position]
            holder.positionText.text=list.position_no

            // A blank name hides both buttons and loads no image; otherwise only the remove button
            // shows and the profile URL is loaded into the image.
            if (list.name.contentEquals(""))
            {
                holder.add.visibility = View.GONE
                holder.remove.visibility = View.GONE
                Picasso.with(context).cancelRequest(holder.image)
                holder.image.setImageDrawable(null)
            }
            else {
                holder.add.visibility = View.GONE
                holder.remove.visibility = View.VISIBLE
                Picasso.with(context).load(list.profile).into(holder.image)
            }

            holder.name.text = list.name

            // With acname "X" and statename "Y" the text is "X, Y"; with an empty acname it is
            // just "Y".
            if(list.acname.contentEquals("")){
                holder.ac.text = list.statename
            }
            else{
                holder.ac.text = list.acname+", "+list.statename
            }

            // Opens the user or leader page depending on the guest's status
            holder.image.setOnClickListener {

                // Status must match "USERS" or "LEADERS" exactly; any other value makes the tap do
                // nothing.
                if (list.status.contentEquals("USERS")){
                    ApiCallFunctions().user_homepage_api(list.user_unique_id)
                    // These requests run 200 ms after the first one, while the activity below
                    // starts right away without waiting for any of them.
                    Handler(Looper.getMainLooper()).postDelayed({
                        ApiCallFunctions().timeline_api(0)
                        ApiCallFunctions().user_leaders_api_call(list.user_unique_id)
                    },200)
                    val intent = Intent(context, UserPageActivity::class.java)
                    context.startActivity(intent)
                }
                else
                if (list.status.contentEquals("LEADERS")){
                    ApiCallFunctions().leader_support_homepage_api(list.user_unique_id)
                    Handler(Looper.getMainLooper()).postDelayed({
                        ApiCallFunctions().leader_following_api_call(list.user_unique_id)
                        ApiCallFunctions().leader_followed_api_call(list.user_unique_id)
                        ApiCallFunctions().leader_supporters_api_call(list.user_unique_id)
                        ApiCallFunctions().leader_photos_api_call(list.user_unique_id)
                        ApiCallFunctions().leader_videos_api_call(list.user_unique_id)
                    },200)
                    val intent = Intent(context, LeaderPageActivity::class.java)
                    // Only the leader page receives the guest's id, as the "candi_code" extra; the
                    // user page gets no extra.
                    intent.putExtra("candi_code",list.user_unique_id)
                    context.startActivity(intent)
                }
            }
        }
    }

    /**
     * Looks up each row view once, when the holder is created, so binding does no further view
     * lookups.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var image: ImageView = itemView.findViewById(R.id.rsvp_image)
        var name: TextView = itemView.findViewById(R.id.rsvp_name)
        var remove: Button = itemView.findViewById(R.id.rsvp_remove)
        var add: Button = itemView.findViewById(R.id.rsvp_add)
        var ac: TextView = itemView.findViewById(R.id.rsvp_ac)
        var positionText: TextView = itemView.findViewById(R.id.rsvp_position)
    }

}
