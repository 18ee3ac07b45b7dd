/*
 * Binds UserRsvpList items into rows of layout_event_rsvp_adapter, showing name, location line and
 * profile photo. Unlike the guest list, there is no position number and no branch on an empty
 * name, so every row gets the same button state and a photo load. The Context captured when a row
 * is created serves both Picasso and the photo tap. A tap sends the profile's homepage request,
 * queues the other page requests 200 ms later on the main looper, and opens the user or leader
 * page without waiting.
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
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.pro.betaggn.R
import com.pro.betaggn.client.leaderspage.LeaderPageActivity
import com.pro.betaggn.client.userpage.UserPageActivity
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.events.UserRsvpList
import com.squareup.picasso.Picasso

class AllUserRSVPAdapter(private val data: List<UserRsvpList>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is set in onCreateViewHolder before any holder is bound, so Picasso and the click
     * handler find it set.
     */
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        context = parent.context

        val view = LayoutInflater.from(context).inflate(R.layout.layout_event_rsvp_adapter, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {

        return this.data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holderI = holder
        if (holderI is ViewHolder) {

            // The button states are reset on every bind, so a recycled row always shows remove and
            // hides add, whatever item it showed before.
            holderI.remove.visibility = View.VISIBLE
            holderI.add.visibility = View.GONE
            val list = data[position]

            holderI.name.text = list.name

            // When acname is empty only statename is shown. Otherwise both are shown, such as
            // "North, Kerala".
            if (list.acname.contentEquals("")) {
                holderI.ac.text = list.statename
            } else {
                holderI.ac.text = "" + list.acname + ", " + list.statename
            }

            // The image is requested on every bind, even when the name or profile field is empty.
            Picasso.with(context).load(list.profile).into(holderI.image)

            holderI.image.setOnClickListener {

                // The status match is exact and case-sensitive. Any status other than "USERS" or
                // "LEADERS" leaves the tap without effect.
                if (list.Status.contentEquals(("USERS"))) {
                    ApiCallFunctions().user_homepage_api(list.user_unique_id)
                    // load the rest of the user page shortly after the homepage request
                    val handler = Handler(Looper.getMainLooper())
                    // These requests go out 200 ms after the homepage request, on the main thread.
                    // The page opens right away and does not wait for them.
                    handler.postDelayed({
                        ApiCallFunctions().timeline_api(0)
                        ApiCallFunctions().user_leaders_api_call(list.user_unique_id)
                    }, 200)
                    val intent = Intent(context, UserPageActivity::class.java)
                    context.startActivity(intent)
                } else if (list.Status.contentEquals(("LEADERS"))) {
                    ApiCallFunctions().leader_support_homepage_api(list.user_unique_id)

                    // load the rest of the leader page shortly after the homepage request
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        ApiCallFunctions().leader_following_api_call(list.user_unique_id)
                        ApiCallFunctions().leader_followed_api_call(list.user_unique_id)
                        ApiCallFunctions().leader_supporters_api_call(list.user_unique_id)
                        ApiCallFunctions().leader_photos_api_call(list.user_unique_id)
                        ApiCallFunctions().leader_videos_api_call(list.user_unique_id)
                    }, 200)
                    val intent = Intent(context, LeaderPageActivity::class.java)
                    // Only LeaderPageActivity receives the id, under the "candi_code" key. The
                    // user page intent carries no extras.
                    intent.putExtra("candi_code", list.user_unique_id)
                    context.startActivity(intent)
                }
            }
        }
    }

    /**
     * Unlike the guest holder, this one has no position view, to match the rsvp row layout.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var image: ImageView = itemView.findViewById(R.id.rsvp_image)

        var name: TextView = itemView.findViewById(R.id.rsvp_name)

        var remove: Button = itemView.findViewById(R.id.rsvp_remove)

        var add: Button = itemView.findViewById(R.id.rsvp_add)

        var ac: TextView = itemView.findViewById(R.id.rsvp_ac)

    }
}
