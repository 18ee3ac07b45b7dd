/*
 * Shows a list of GuestLeadersList rows, each with a name, a location line, a profile image and an
 * add button. Tapping add sends an add or update request through PrivatePageApi, then waits on
 * RxBus for a StatusCheckEventClass whose message carries that row's user id. A matching reply
 * shows a toast and, on success, requests the guest leaders list again. A two-second main-thread
 * timer reports a connection problem if no reply has come by then. Tapping the image fires several
 * ApiCallFunctions requests for that leader and opens LeaderPageActivity.
 */
package com.pro.betaggn.client.privateprofile.events.guests

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.pro.betaggn.R
import com.pro.betaggn.client.leaderspage.LeaderPageActivity
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.PrivatePageApi
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.StatusCheckEventClass
import com.pro.betaggn.network.privatepage.GuestLeadersList
import com.squareup.picasso.Picasso

import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * data is only read by position and never changed here; update picks the request every row's add
 * button sends; pos is passed only to the update request, while eventid goes to both requests.
 */
class GuestLeaderAdapter(private val data : List<GuestLeadersList>, internal val eventid : String, internal val update : Boolean, internal val pos : String)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set from the parent in onCreateViewHolder; RecyclerView creates a holder before binding it,
     * so onBindViewHolder and its click listeners read an initialized value.
     */
    lateinit var context: Context

    /**
     * Looks up the row's views once per inflated layout, so binding only reassigns text, image and
     * listeners.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var image = itemView.findViewById<ImageView>(R.id.rsvp_image)
        var name = itemView.findViewById<TextView>(R.id.rsvp_name)
        var remove = itemView.findViewById<Button>(R.id.rsvp_remove)
        var add = itemView.findViewById<Button>(R.id.rsvp_add)
        var ac = itemView.findViewById<TextView>(R.id.rsvp_ac)
    }

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        context = parent.context

        // attachToRoot is false because RecyclerView attaches the row view itself.
        val view = LayoutInflater.from(context)
                .inflate(R.layout.layout_event_rsvp_adapter, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Only holders built by onCreateViewHolder pass this check; any other holder is left
        // unbound.
        if (holder is ViewHolder){

            // Reset on every bind because holders are recycled across positions; the remove button
            // stays hidden on all rows.
            holder.add.visibility = View.VISIBLE
            holder.remove.visibility = View.GONE

            val list = data[position]

            holder.name.text = list.name

            val acname = list.acname

            // An empty acname shows only the state, e.g. "" with "S" gives "S"; otherwise acname
            // "A" gives "A, S".
            if (acname.contentEquals("")){
                holder.ac.text = list.statename
            } else {
                holder.ac.text = list.acname +", "+list.statename
            }

            // Picasso loads the image asynchronously and fills the ImageView when the load
            // finishes.
            Picasso.with(context)
                    .load(list.profile)
                    .into(holder.image)

            // The listener captures this position's list item, so the request and the reply filter
            // both use this guest's user_unique_id.
            holder.add.setOnClickListener {

                if (update) {

                    // The result is reported back through RxBus, not as a return value, which is
                    // why a bus subscription follows.
                    PrivatePageApi().private_update_guest_event(eventid, list.user_unique_id, pos, "LEADERS")

                    // Shared by the subscriber and the timeout runnable; both run on the main
                    // thread, through observeOn and the main looper.
                    var check = false

                    // Only this guest's StatusCheckEventClass on the shared bus reaches this
                    // subscriber; status 200 with a message equal to the user id plus "UpdateGuest"
                    // counts as success, e.g. "u42UpdateGuest".
                    val dispose = RxBus.listen(StatusCheckEventClass::class.java)
                            .observeOn(AndroidSchedulers.mainThread())
                            .filter { it.status_message.contentEquals(list.user_unique_id + "UpdateGuest") }
                            .take(1)
                            .subscribe{

                                if (it.status == 200){

                                    val status_message = it.status_message

                                    if (status_message.contentEquals(list.user_unique_id + "UpdateGuest")){

                                        Toast.makeText(context, "Guest Added", Toast.LENGTH_SHORT).show()

                                        // On success the guest leaders list is requested again;
                                        // the refreshed data arrives elsewhere, not through this
                                        // adapter's fixed data list.
                                        PrivatePageApi().private_guest_leaders_list()

                                    } else {

                                        Toast.makeText(context, "Please Try Again", Toast.LENGTH_SHORT).show()
                                    }

                                } else {

                                    Toast.makeText(context, "Please Try Again", Toast.LENGTH_SHORT).show()
                                }

                                // Set on this row's reply, success or not, so the two-second
                                // timeout toast is suppressed once it arrives.
                                check = true
                            }

                    // Stop waiting for a reply after two seconds
                    Handler(Looper.getMainLooper())
                            .postDelayed({

                                // A reply ends the subscription itself; otherwise it is disposed
                                // here after the delay.
                                if (!check){
                                    // Shown only when no matching reply arrived within the two
                                    // seconds.
                                    Toast.makeText(context, "Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                                    check = false
                                    if (!dispose.isDisposed){
                                        dispose.dispose()
                                    }
                                }
                            }, 2000)

                } else {

                    // The add path mirrors the update path but passes no pos and waits for the
                    // "AddGuest" suffix, e.g. "u42AddGuest".
                    PrivatePageApi().private_add_guest_event(eventid, list.user_unique_id, "LEADERS")

                    var check = false

                    // filter plus take(1) lets through only this guest's first add reply, after
                    // which the subscription completes on its own.
                    val dispose = RxBus.listen(StatusCheckEventClass::class.java)
                            .observeOn(AndroidSchedulers.mainThread())
                            .filter { it.status_message.contentEquals(list.user_unique_id + "AddGuest") }
                            .take(1)
                            .subscribe{

                                if (it.status == 200){

                                    val status_message = it.status_message

                                    if (status_message.contentEquals(list.user_unique_id + "AddGuest")){

                                        Toast.makeText(context, "Guest Added", Toast.LENGTH_SHORT).show()

                                        Log.d("eventid", eventid)

                                        PrivatePageApi().private_guest_leaders_list()

                                    } else {

                                        Toast.makeText(context, "Please Try Again", Toast.LENGTH_SHORT).show()
                                    }

                                } else {

                                    Toast.makeText(context, "Please Try Again", Toast.LENGTH_SHORT).show()
                                }

                                // Set on any matching reply, so the timeout below skips its toast.
                                check = true
                            }

                    // Stop waiting for a reply after two seconds
                    Handler(Looper.getMainLooper())
                            .postDelayed({

                                // Same timeout rule as the update branch: no reply within 2000 ms
                                // gives a toast and an early dispose.
                                if (!check){
                                    Toast.makeText(context, "Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                                    check = false
                                    if (!dispose.isDisposed){
                                        dispose.dispose()
                                    }
                                }
                            }, 2000)
                }
            }

            holder.image.setOnClickListener {

                // The homepage request fires immediately; the other five follow 200 ms later on
                // the main looper, while the activity starts at once.
                ApiCallFunctions().leader_support_homepage_api(list.user_unique_id)

                Handler(Looper.getMainLooper())
                        .postDelayed({
                            ApiCallFunctions().leader_following_api_call(list.user_unique_id)

                            ApiCallFunctions().leader_followed_api_call(list.user_unique_id)

                            ApiCallFunctions().leader_supporters_api_call(list.user_unique_id)

                            ApiCallFunctions().leader_photos_api_call(list.user_unique_id)

                            ApiCallFunctions().leader_videos_api_call(list.user_unique_id)

                        }, 200)

                val intent = Intent(context, LeaderPageActivity::class.java)
                // LeaderPageActivity receives the leader's user_unique_id under the "candi_code"
                // key.
                intent.putExtra("candi_code", list.user_unique_id)
                context.startActivity(intent)
            }
        }
    }
}
