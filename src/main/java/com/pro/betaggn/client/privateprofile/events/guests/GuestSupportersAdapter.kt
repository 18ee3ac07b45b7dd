/*
 * Shows a list of guest supporters in a RecyclerView, each row with a picture, a name, a place
 * line and an add button. Pressing add sends an add or update request through PrivatePageApi, then
 * waits on RxBus for a StatusCheckEventClass tagged with that row's user_unique_id. A main-thread
 * timer of 2 seconds gives up on the reply if none has come. Tapping the picture starts several
 * ApiCallFunctions requests and opens UserPageActivity.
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
import com.pro.betaggn.network.privatepage.GuestSupportersList
import com.squareup.picasso.Picasso

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

/**
 * The value of update, fixed for the adapter's lifetime, chooses between the update request, which
 * also sends pos, and the add request for every row. eventid goes with each request, and data is
 * read by position for both count and binding.
 */
class GuestSupportersAdapter(private val data: List<GuestSupportersList>, private val eventid: String, private val update: Boolean, private val pos: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set from the parent in onCreateViewHolder, so it is ready before any bind. Picasso, the
     * toasts and startActivity all use it.
     */
    lateinit var context: Context


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        this.context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.layout_event_rsvp_adapter, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holderMain: RecyclerView.ViewHolder, position: Int) {
        if (holderMain is ViewHolder) {
            // Rows are recycled, so each bind resets the buttons to add shown and remove gone.
            holderMain.add.visibility = View.VISIBLE
            holderMain.remove.visibility = View.GONE
            val list = data[position]
            holderMain.name.text = list.name
            val acname = list.acname
            // An empty acname shows only the state name. Otherwise both are joined, so acname "A"
            // and statename "S" give "A, S".
            if ((acname as java.lang.String).contentEquals("")) {
                holderMain.ac.text = list.statename
            } else {
                holderMain.ac.text = list.acname + ", " + list.statename

            }
            Picasso.with(context)
                    .load(list.profile)
                    .into(holderMain.image)


            // Each bind sets a new listener, replacing any left from an earlier row that used this
            // holder.
            holderMain.add.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (update) {
                        PrivatePageApi().private_update_guest_event(eventid, list.user_unique_id, pos, "USERS")
                        // Set to true once a matching reply has been handled. The 2-second
                        // runnable reads it to decide whether to report a timeout.
                        var check = false
                        // The filter keys on user_unique_id plus "UpdateGuest", so replies for
                        // other rows or other request kinds pass by. take(1) ends the subscription
                        // after the first match.
                        val dispose = RxBus.listen(StatusCheckEventClass::class.java)
                                .filter { it.status_message.contentEquals(list.user_unique_id + "UpdateGuest") }.take(1)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object : Consumer<StatusCheckEventClass> {
                                    override fun accept(scec: StatusCheckEventClass) {
                                        if (scec.status == 200) {
                                            val status_message = scec.status_message
                                            // Success needs status 200 and a message equal to this
                                            // row's user_unique_id plus "UpdateGuest". Any other
                                            // event let through shows "Please Try Again".
                                            if ((status_message as java.lang.String).contentEquals(list.user_unique_id + "UpdateGuest")) {

                                                Toast.makeText(context, "Guest Added", Toast.LENGTH_SHORT).show()
                                                // Asks for the supporters list again after a
                                                // successful update. This adapter does not change
                                                // data itself.
                                                PrivatePageApi().private_guest_supporters_list()


                                            } else {
                                                Toast.makeText(context, "Please Try Again", Toast.LENGTH_SHORT).show()
                                            }
                                        } else {
                                            Toast.makeText(context, "Please Try Again", Toast.LENGTH_SHORT).show()

                                        }
                                        // Runs for success and failure alike, so the timer stays
                                        // silent once any matching reply has arrived.
                                        check = true
                                    }
                                })

                        // No response within 2 seconds: report and stop listening
                        Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                            override fun run() {
                                // With no reply yet, the subscription is disposed, so a reply
                                // arriving after 2 seconds shows no toast.
                                if (!check) {
                                    Toast.makeText(context, "Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                                    check = false
                                    if (!dispose.isDisposed) {
                                        dispose.dispose()
                                    }
                                }
                            }
                        }, 2000)
                    } else {
                        // The same flow as the update branch, but without pos and with the
                        // "AddGuest" suffix as the reply key.
                        PrivatePageApi().private_add_guest_event(eventid, list.user_unique_id, "USERS")
                        var check = false
                        val dispose = RxBus.listen(StatusCheckEventClass::class.java)
                                .filter { it.status_message.contentEquals(list.user_unique_id + "AddGuest") }.take(1)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object : Consumer<StatusCheckEventClass> {
                                    override fun accept(scec: StatusCheckEventClass) {
                                        if (scec.status == 200) {
                                            val status_message = scec.status_message
                                            if ((status_message as java.lang.String).contentEquals(list.user_unique_id + "AddGuest")) {

                                                Toast.makeText(context, "Guest Added", Toast.LENGTH_SHORT).show()
                                                PrivatePageApi().private_guest_supporters_list()


                                            } else {
                                                Toast.makeText(context, "Please Try Again", Toast.LENGTH_SHORT).show()
                                            }
                                        } else {
                                            Toast.makeText(context, "Please Try Again", Toast.LENGTH_SHORT).show()

                                        }
                                        check = true
                                    }
                                })

                        // No response within 2 seconds: report and stop listening
                        Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                            override fun run() {
                                if (!check) {
                                    Toast.makeText(context, "Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                                    check = false
                                    if (!dispose.isDisposed) {
                                        dispose.dispose()
                                    }
                                }
                            }
                        }, 2000)
                    }
                }
            })
            // user_homepage_api is called at once. The timeline and leaders calls follow 200 ms
            // later on the main looper.
            holderMain.image.setOnClickListener {
                ApiCallFunctions().user_homepage_api(list.user_unique_id)
                Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                    override fun run() {
                        ApiCallFunctions().timeline_api(0)
                        ApiCallFunctions().user_leaders_api_call(list.user_unique_id)

                    }

                }, 200)
                // The activity starts right away and does not wait for any of the three requests.
                val intent = Intent(context, UserPageActivity::class.java)
                context.startActivity(intent)
            }
        }
    }

    /**
     * Each field is looked up once per inflated row from layout_event_rsvp_adapter. A missing id
     * or a view of another type makes the cast throw when the holder is created.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var image = itemView.findViewById(R.id.rsvp_image) as ImageView
        var name = itemView.findViewById(R.id.rsvp_name) as TextView
        var remove = itemView.findViewById(R.id.rsvp_remove) as Button
        var add = itemView.findViewById(R.id.rsvp_add) as Button
        var ac = itemView.findViewById(R.id.rsvp_ac) as TextView
    }

}
