/*
 * Shows guests in a RecyclerView, each row with a photo, a name and a location line, plus an add
 * button that sends a guest request for the event. The update flag chooses between two requests,
 * an update call that also carries pos or a plain add call. The server's reply comes back on RxBus
 * as a StatusCheckEventClass whose status_message is the user id plus a suffix. The first matching
 * reply shows a toast and reloads the guest list, while a two-second main-thread timer warns about
 * the connection and drops the listener if no reply arrives. Tapping the photo fires user page API
 * calls and opens UserPageActivity.
 */
package com.pro.betaggn.client.privateprofile.events.guests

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
import com.pro.betaggn.client.userpage.UserPageActivity
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.PrivatePageApi
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.StatusCheckEventClass
import com.pro.betaggn.network.privatepage.GuestPWList
import com.squareup.picasso.Picasso
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

/**
 * eventid goes with every request, update picks the update call over the add call, and pos is sent
 * only by the update call.
 */
class GuestPWAdapter(private val data: List<GuestPWList>, private val eventid: String, private val update: Boolean, private val pos: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigned from the parent in onCreateViewHolder; binding and all click handlers read it, so
     * it must be set before any of them run, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    /**
     * Looks up the row's views once per inflated row; the remove button is only ever hidden by
     * this adapter.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        //views for image,name and details
        var image: ImageView = itemView.findViewById(R.id.rsvp_image)
        var name: TextView = itemView.findViewById(R.id.rsvp_name)
        var remove: Button = itemView.findViewById(R.id.rsvp_remove)
        var add: Button = itemView.findViewById(R.id.rsvp_add)
        var ac: TextView = itemView.findViewById(R.id.rsvp_ac)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context

        // attachToRoot is false because RecyclerView attaches the row itself.
        val view: View = LayoutInflater.from(context).inflate(R.layout.layout_event_rsvp_adapter, parent, false)

        return ViewHolder(view)

    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only returns this ViewHolder, so the branch is taken for every row.
        if (holder is ViewHolder) {
            //Setting into views
            holder.add.visibility = View.VISIBLE
            holder.remove.visibility = View.GONE
            val entry = data[position]
            holder.name.setText(entry.name)
            // An empty acname leaves only the state, e.g. acname "A" and statename "S" gives "A,
            // S", while acname "" gives "S".
            if(entry.acname.contentEquals("")){
                holder.ac.setText(entry.statename)
            }
            else{
                holder.ac.setText(entry.acname + ", " + entry.statename)
            }
            // Picasso loads the profile URL in the background and fills the image when it arrives.
            Picasso.with(context)
                    .load(entry.profile)
                    .into(holder.image)



            // A new listener is set on every bind, so a recycled row acts on the entry it was last
            // bound to.
            holder.add.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    //Api Calling for adding guests
                    if(update) {
                        // The reply for this call is told apart by the suffix "UpdateGuest".
                        // The add branch expects "AddGuest" instead.
                        PrivatePageApi().private_update_guest_event(eventid, entry.user_unique_id, pos, "USERS")

                        //code for checking response and  giving message to user
                        var check = false
                        // Listens on the bus for this guest's reply only; take(1) ends the stream
                        // after the first match, and observeOn moves the callback to the main
                        // thread where toasts and check are handled.
                        val disposablebk = RxBus.listen(StatusCheckEventClass::class.java)
                                .filter { it.status_message.contentEquals(entry.user_unique_id + "UpdateGuest") }.take(1)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object : Consumer<StatusCheckEventClass> {
                                    override fun accept(t: StatusCheckEventClass) {
                                        var msg = ""
                                        // Events that get here have already passed the filter, so
                                        // status alone decides which message is shown.
                                        if (t.status == 200) {
                                            // Only the reply for this guest counts as success,
                                            // e.g. user_unique_id "u42" gives
                                            // "u42UpdateGuest".
                                            if (t.status_message.contentEquals(entry.user_unique_id + "UpdateGuest")) {
                                                msg = "Guest Added"
                                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                                                // Asks the server for the guest list again so the
                                                // screen can show the new guest.
                                                PrivatePageApi().private_guest_pw_list()

                                            } else {
                                                msg = "Please Try Again"
                                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                                            }
                                        } else {
                                            msg = "Please Try Again"
                                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()

                                        }
                                        // Set for this guest's reply, success or not, so the
                                        // reply stops the timeout message.
                                        check = true
                                    }
                                })
                        // check is a local captured by both the subscriber and this timer, both on
                        // the main thread. If no reply came within 2000 ms, a toast warns and the
                        // subscription is disposed, so a reply at 2500 ms shows nothing.
                        val handler: Handler = Handler(Looper.getMainLooper())
                        handler.postDelayed({
                            if (!check) {
                                val msg = "Check Your Internet Connection"
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                                check = false
                                if (!disposablebk.isDisposed) {
                                    disposablebk.dispose();
                                }
                            }
                        }, 2000)
                    }
                    else{
                        // Same pattern as the update branch, but without pos and with replies
                        // keyed by the "AddGuest" suffix.
                        PrivatePageApi().private_add_guest_event(eventid, entry.user_unique_id,"USERS")
                        //code for checking response and  giving message to user
                        var check = false
                        // Matches the user id plus "AddGuest", e.g. "u42AddGuest", and stops after
                        // the first such reply.
                        val disposablebk = RxBus.listen(StatusCheckEventClass::class.java)
                                .filter { it.status_message.contentEquals(entry.user_unique_id + "AddGuest") }.take(1)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object : Consumer<StatusCheckEventClass> {
                                    override fun accept(t: StatusCheckEventClass) {
                                        var msg = ""
                                        if (t.status == 200) {
                                            if (t.status_message.contentEquals(entry.user_unique_id + "AddGuest")) {
                                                msg = "Guest Added"
                                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                                                PrivatePageApi().private_guest_pw_list()

                                            } else {
                                                msg = "Please Try Again"
                                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                                            }
                                        } else {
                                            msg = "Please Try Again"
                                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()

                                        }
                                        // Marks the reply as received so the timer below does not
                                        // warn.
                                        check = true
                                    }
                                })
                        // Same 2000 ms timeout as the update branch: no reply in time gives the
                        // connection toast and disposes the listener.
                        val handler: Handler = Handler(Looper.getMainLooper())
                        handler.postDelayed({
                            if (!check) {
                                val msg = "Check Your Internet Connection"
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                                check = false
                                if (!disposablebk.isDisposed) {
                                    disposablebk.dispose();
                                }
                            }
                        }, 2000)
                    }
                }
            })

            // The intent carries no extras; the chosen user's id reaches the server only through
            // the calls made here before the activity starts.
            holder.image.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    ApiCallFunctions().user_homepage_api(entry.user_unique_id)
                    val handler: Handler = Handler(Looper.getMainLooper())
                    // The timeline call with 0 and the leaders call run 200 ms after the home page
                    // call is sent, while the activity is started at once.
                    handler.postDelayed({
                        ApiCallFunctions().timeline_api(0)
                        ApiCallFunctions().user_leaders_api_call(entry.user_unique_id)
                    }, 200)
                    val intent = Intent(context, UserPageActivity::class.java)
                    context.startActivity(intent)
                }

            })


        }
    }
}
