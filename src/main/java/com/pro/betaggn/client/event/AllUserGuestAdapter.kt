/*
 * Binds UserGuestList items into rows of layout_event_guest_adapter, showing each guest's position
 * number, name, location line and photo. The Context captured when a row is created is reused
 * later by Picasso and by the photo's click handler. Tapping a photo branches on the item's
 * status: it fires that profile's homepage request first, queues the other page requests 200 ms
 * later on the main looper, and opens UserPageActivity or LeaderPageActivity at once. The activity
 * does not wait for any of these requests to finish.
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
import com.pro.betaggn.network.events.UserGuestList
import com.squareup.picasso.Picasso

class AllUserGuestAdapter(private val data: List<UserGuestList>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is assigned in onCreateViewHolder, and a holder is always created before it is bound,
     * so it is set before onBindViewHolder or a click handler reads it.
     */
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        context = parent.context

        val view = LayoutInflater.from(context).inflate(R.layout.layout_event_guest_adapter, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {

        return this.data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holderI = holder
        // onCreateViewHolder builds only this ViewHolder type, so this check always passes here; a
        // holder of any other type would be left unbound.
        if (holderI is ViewHolder) {

            val list = data[position]

            holderI.position.text = list.position_no

            // contentEquals("") matches only a name of zero length, so a name made of spaces
            // counts as present. An empty name hides both buttons and loads no photo. Any other
            // name shows only the remove button and loads the profile image.
            if (list.name.contentEquals("")) {
                holderI.add.visibility = View.GONE
                holderI.remove.visibility = View.GONE
                Picasso.with(context).cancelRequest(holderI.image)
                holderI.image.setImageDrawable(null)
            } else {
                holderI.add.visibility = View.GONE
                holderI.remove.visibility = View.VISIBLE
                Picasso.with(context).load(list.profile).into(holderI.image)
            }

            holderI.name.text = list.name

            // With acname "North" and statename "Kerala" the line reads "North, Kerala". With an
            // empty acname it reads just "Kerala".
            if (list.acname.contentEquals("")) {
                holderI.ac.text = list.statename
            } else {
                holderI.ac.text = "" + list.acname + ", " + list.statename
            }

            // The lambda captures this position's item, so each row opens the profile it shows.
            holderI.image.setOnClickListener {

                // The status match is exact and case-sensitive. A status other than "USERS" or
                // "LEADERS" makes the tap do nothing.
                if (list.Status.contentEquals(("USERS"))) {
                    ApiCallFunctions().user_homepage_api(list.user_unique_id)
                    // load the rest of the user page shortly after the homepage request
                    val handler = Handler(Looper.getMainLooper())
                    // The delayed calls run on the main thread 200 ms after the homepage request
                    // is sent. startActivity below is not delayed and runs straight away.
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
                    // Only the leader page receives the id as the "candi_code" extra. The user
                    // page is started with no extras.
                    intent.putExtra("candi_code", list.user_unique_id)
                    context.startActivity(intent)
                }
            }
        }
    }

    /**
     * Looks up each child view once per inflated row, so rebinding a recycled row skips repeated
     * findViewById calls.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal var image: ImageView = itemView.findViewById(R.id.rsvp_image)

        internal var name: TextView = itemView.findViewById(R.id.rsvp_name)

        internal var remove: Button = itemView.findViewById(R.id.rsvp_remove)

        internal var add: Button = itemView.findViewById(R.id.rsvp_add)

        internal var ac: TextView = itemView.findViewById(R.id.rsvp_ac)

        internal var position: TextView = itemView.findViewById(R.id.rsvp_position)
    }


}
