/*
 * Shows the leaders for one event, one row each with photo, name, constituency and state, and an
 * add button that sends an RSVP request for that leader. The add handler sends the request, then
 * listens on the shared RxBus for a StatusCheckEventClass whose message is the leader's id plus
 * "UserAddRsvp". A two-second main-thread timer warns and disposes the listener if no reply has
 * arrived. On success the leader list is requested again, and tapping the photo triggers several
 * leader API calls and opens LeaderPageActivity for that leader.
 */
package com.pro.betaggn.client.event.rsvp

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
import android.widget.Toast

import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.client.leaderspage.LeaderPageActivity
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.model.userData
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.StatusCheckEventClass
import com.pro.betaggn.network.events.UserRsvpLeadersList
import com.squareup.picasso.Picasso

import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Rows are read from data by position and data is never changed here; eventid is sent with every
 * add request.
 */
class UserRsvpLeaderAdapter(private val data : List<UserRsvpLeadersList>,val eventid : String): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set from the parent in onCreateViewHolder, so binding before any view holder exists would
     * throw an uninitialized-property error.
     */
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.layout_event_rsvp_adapter, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            //Shared Prefs
            val cc = SharedPrefs(context)
            // Looked up again on every bind from the stored mobile number; its uniqueid identifies
            // the current user in the add and refresh calls.
            val appData = RealmController.getInstance().getUserData(cc.getmobile())
            // Reset on each bind because rows are recycled, so add is always shown and remove
            // always hidden here.
            holder.add.visibility = Button.VISIBLE
            holder.remove.visibility = Button.GONE
            val list = data[position]
            holder.name.text = list.name
            // Example: acname "" with statename "StateA" shows "StateA"; acname "Ward 5" shows
            // "Ward 5, StateA".
            if (list.acname.contentEquals(""))
                holder.ac.text = list.statename
            else
                holder.ac.text = list.acname + ", " + list.statename
            Picasso.with(context)
                    .load(list.profile)
                    .into(holder.image)
            holder.add.setOnClickListener {
                ApiCallFunctions().user_add_rsvp_event(appData.uniqueid,eventid,list.user_unique_id,"LEADERS")
                // Shared by the bus subscriber and the timeout callback, both on the main thread;
                // set true once a matching reply arrives so the timeout stays silent.
                var check = false
                // Subscribed just after the request is sent; take(1) ends the subscription after
                // the first matching reply.
                val dispose = RxBus.listen(StatusCheckEventClass::class.java)
                        .filter { it.status_message.contentEquals(list.user_unique_id+"UserAddRsvp") }
                        .take(1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { status ->
                            if (status.status == 200) {
                                // The bus is shared, so this reply is matched by the leader's id
                                // plus "UserAddRsvp"; events for other requests are filtered out
                                // above.
                                if (status.status_message.contentEquals(list.user_unique_id+"UserAddRsvp")) {
                                    Toast.makeText(context, "RSVP Added", Toast.LENGTH_SHORT).show()
                                    // Asks for the user's leader list again after a successful
                                    // add; this adapter does not update its own rows.
                                    ApiCallFunctions().user_rsvp_leaders_list(appData.uniqueid)
                                }
                                else
                                    Toast.makeText(context, "Please Try Again", Toast.LENGTH_SHORT).show()
                            } else {
                                Toast.makeText(context, "Please Try Again", Toast.LENGTH_SHORT).show()
                            }
                            check = true

                        }
                // No response within the timeout: warn and stop listening
                Handler(Looper.getMainLooper()).postDelayed(
                        {
                            // Runs 2000 ms after the tap; if a reply came first, nothing happens.
                            if (check == false) {
                                Toast.makeText(context, "Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                                check = false
                                // The subscription ends after its first event; with no event it is
                                // disposed here on timeout.
                                if (!dispose.isDisposed) {
                                    dispose.dispose()
                                }
                            }
                        }, 2000)


            }

            // The homepage call fires at once and the five follow-up calls 200 ms later, while the
            // activity opens right away without waiting for any of them.
            holder.image.setOnClickListener {
                ApiCallFunctions().leader_support_homepage_api(list.user_unique_id)
                Handler(Looper.getMainLooper()).postDelayed(
                        {
                            ApiCallFunctions().leader_following_api_call(list.user_unique_id)
                            ApiCallFunctions().leader_followed_api_call(list.user_unique_id)
                            ApiCallFunctions().leader_supporters_api_call(list.user_unique_id)
                            ApiCallFunctions().leader_photos_api_call(list.user_unique_id)
                            ApiCallFunctions().leader_videos_api_call(list.user_unique_id)
                        }, 200
                )
                val intent = Intent(context, LeaderPageActivity::class.java)
                // The leader page receives the leader id under the key "candi_code".
                intent.putExtra("candi_code", list.user_unique_id)
                context.startActivity(intent)


            }


        }
    }

    //******************** Viewholders for the list cardviews are initialized here**************************
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var image = itemView.findViewById<ImageView>(R.id.rsvp_image)
        var name = itemView.findViewById<TextView>(R.id.rsvp_name)
        var remove = itemView.findViewById<Button>(R.id.rsvp_remove)
        var add = itemView.findViewById<Button>(R.id.rsvp_add)
        var ac = itemView.findViewById<TextView>(R.id.rsvp_ac)
    }
}
