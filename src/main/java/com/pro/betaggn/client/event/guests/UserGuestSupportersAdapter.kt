/*
 * Shows a list of guest supporters, each row with a name, a location line and a profile image.
 * Tapping a row's add button sends a request that either updates or adds that user as a guest of
 * an event, depending on the update flag. It then waits on RxBus for one StatusCheckEventClass
 * reply tagged with that user's id, while a two-second timer on the main looper reports a
 * connection problem if no reply arrives. Tapping the image starts user-page API calls and opens
 * UserPageActivity. The context field is set in onCreateViewHolder and read by binding and by
 * every click handler.
 */
package com.pro.betaggn.client.event.guests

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
import com.pro.betaggn.client.userpage.UserPageActivity
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.StatusCheckEventClass
import com.pro.betaggn.network.events.UserGuestSupportersList
import com.squareup.picasso.Picasso
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

/**
 * The eventid goes to both the add and the update request. The update flag picks which of the two
 * is sent. The pos value is sent only with the update request.
 */
class UserGuestSupportersAdapter(private val data : List<UserGuestSupportersList>,private val eventid : String,private val update : Boolean,private val pos: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds one row's views, looked up once when the holder is built, so binding does not search
     * the layout again.
     */
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        var image = itemView.findViewById<ImageView>(R.id.rsvp_image)
        var name = itemView.findViewById<TextView>(R.id.rsvp_name)
        var remove = itemView.findViewById<Button>(R.id.rsvp_remove)
        var add = itemView.findViewById<Button>(R.id.rsvp_add)
        var ac = itemView.findViewById<TextView>(R.id.rsvp_ac)

    }

    /**
     * RecyclerView creates holders before it binds them, so this field is set before
     * onBindViewHolder and the click handlers read it.
     */
    lateinit var context: Context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.layout_event_rsvp_adapter,parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            // The signed-in user is looked up by the mobile number kept in SharedPrefs, and that
            // user's uniqueid is sent as the acting user in both guest requests.
            val mobilenumber = SharedPrefs(context).getmobile()
            val currentUser = RealmController.getInstance().getUserData(mobilenumber)
            // Holders are recycled, so visibility is reset on every bind: add is shown and remove
            // is hidden, whatever the row held before.
            holder.add.visibility = View.VISIBLE
            holder.remove.visibility = View.GONE
            val item = data[position]

            holder.name.text = item.name
            // With an empty acname only the state is shown; with acname "A" and statename "S" the
            // line reads "A, S".
            if (item.acname.contentEquals("")) {
                holder.ac.text = item.statename
            } else {
                holder.ac.text = item.acname+", "+item.statename
            }
            Picasso.with(context).load(item.profile).into(holder.image)

            holder.add.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // A true update sends user_update_guest_event with pos; a false one sends
                    // user_add_guest_event without it. Both use the same reply and timeout
                    // handling.
                    if (update) {
                        val apiCallFunctions = ApiCallFunctions()
                        apiCallFunctions.user_update_guest_event(currentUser.uniqueid, eventid, item.user_unique_id,pos,"USERS")
                        var check: Boolean = false
                        // Only the reply whose status_message equals this row's user_unique_id
                        // plus "UserUpdateGuest" is taken, so replies for other rows are ignored.
                        // take(1) ends the subscription after the first match, and observeOn puts
                        // the Toast on the main thread.
                        val subscribe = RxBus.listen(StatusCheckEventClass::class.java)
                                .filter { it.status_message.contentEquals(item.user_unique_id + "UserUpdateGuest") }.take(1)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object : Consumer<StatusCheckEventClass> {
                                    override fun accept(t: StatusCheckEventClass?) {
                                        // A status of 200 shows a confirmation and requests a
                                        // fresh supporters list for the current user; any other
                                        // status asks the user to retry. Either way check becomes
                                        // true, so the timer stays silent.
                                        if (t!!.status == 200) {
                                            if (t!!.status_message.contentEquals(item.user_unique_id + "UserUpdateGuest")) {
                                                Toast.makeText(context, "Guest Added", Toast.LENGTH_SHORT).show()
                                                ApiCallFunctions().user_guest_supporters_list(currentUser.uniqueid)
                                            } else {
                                                Toast.makeText(context, "Please Try Again", Toast.LENGTH_SHORT).show()
                                            }
                                        } else {
                                            Toast.makeText(context, "Please Try Again", Toast.LENGTH_SHORT).show()
                                        }
                                        check = true
                                    }
                                })
                        // No reply within two seconds counts as a connection problem
                        val handler = Handler(Looper.getMainLooper())
                        // After 2000 ms, if no matching reply has set check, a connection message
                        // is shown and the subscription is disposed, so a reply that arrives later
                        // shows nothing.
                        handler.postDelayed(object : Runnable {
                            override fun run() {
                                if (!check) {
                                    Toast.makeText(context, "Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                                    check = false
                                    if (!subscribe.isDisposed) {
                                        subscribe.dispose()
                                    }
                                }
                            }
                        }, 2000)
                    } else {
                        val apiCallFunctions = ApiCallFunctions()
                        apiCallFunctions.user_add_guest_event(currentUser.uniqueid, eventid, item.user_unique_id, "USERS")
                        var check: Boolean = false
                        // Same as the update path, but matched against user_unique_id plus
                        // "UserAddGuest".
                        val subscribe = RxBus.listen(StatusCheckEventClass::class.java)
                                .filter { it.status_message.contentEquals(item.user_unique_id + "UserAddGuest") }.take(1)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object : Consumer<StatusCheckEventClass> {
                                    override fun accept(t: StatusCheckEventClass?) {
                                        if (t!!.status == 200) {
                                            if (t!!.status_message.contentEquals(item.user_unique_id + "UserAddGuest")) {
                                                Toast.makeText(context, "Guest Added", Toast.LENGTH_SHORT).show()
                                                ApiCallFunctions().user_guest_supporters_list(currentUser.uniqueid)
                                            } else {
                                                Toast.makeText(context, "Please Try Again", Toast.LENGTH_SHORT).show()
                                            }
                                        } else {
                                            Toast.makeText(context, "Please Try Again", Toast.LENGTH_SHORT).show()
                                        }
                                        check = true
                                    }
                                })
                        // Same two-second timeout as the update path, guarding the add reply.
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed(object : Runnable {
                            override fun run() {
                                if (!check) {
                                    Toast.makeText(context, "Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                                    check = false
                                    if (!subscribe.isDisposed) {
                                        subscribe.dispose()
                                    }
                                }
                            }
                        }, 2000)
                    }
                }
            })

            holder.image.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // The homepage request goes out at once. The timeline and leaders requests
                    // follow 200 ms later on the main looper. The activity starts straight away
                    // and does not wait for any of them.
                    ApiCallFunctions().user_homepage_api(item.user_unique_id)

                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed(object : Runnable{
                        override fun run() {
                            ApiCallFunctions().timeline_api(0)

                            ApiCallFunctions().user_leaders_api_call(item.user_unique_id)
                        }
                    },200)

                    // The Intent carries no extras, so the row's user id is passed only through
                    // the API calls above.
                    val intent = Intent(context, UserPageActivity::class.java)
                    context.startActivity(intent)
                }

            })

        }
    }

}
