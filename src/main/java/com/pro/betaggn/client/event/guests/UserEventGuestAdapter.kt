/*
 * Binds each guest slot of an event to a row. A slot with a blank name shows an add button; a
 * filled slot shows name, photo, place and a remove button. Add opens
 * UserEventGuestUnaddedActivity to fill that position. Remove sends a removal request and listens
 * on RxBus for a StatusCheckEventClass reply, with a two-second timeout that stops listening. On
 * success it asks for the guest list again, and the activity's subscription turns that list into a
 * fresh adapter. The context is captured when view holders are created, so it must be set before
 * any binding or click.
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
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.StatusCheckEventClass
import com.pro.betaggn.network.events.UserGuestList
import com.squareup.picasso.Picasso

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class UserEventGuestAdapter(private val data: List<UserGuestList>, val eventid: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Binding, toasts and click handlers all use this context; reading it before any holder is
        // created would throw, because it is lateinit.
        context = parent.context
        val view : View = LayoutInflater.from(context).inflate(R.layout.layout_event_guest_adapter,parent,false)
        return ViewHolder(view)
    }

    lateinit var context: Context

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            val entry = data.get(position)
            // The current user is looked up again on every bind, from the mobile number kept in
            // SharedPrefs.
            val mobile = SharedPrefs(context).getmobile()
            val user = RealmController.getInstance().getUserData(mobile)
            holder.position_2.text = entry.position_no
            // An empty name marks an unfilled slot, so only the add button shows and no photo is
            // loaded.
            if (entry.name.contentEquals("")) {
                holder.add.visibility = View.VISIBLE
                holder.remove.visibility = View.GONE
                Picasso.with(context).cancelRequest(holder.image)
                holder.image.setImageDrawable(null)
            } else {
                holder.add.visibility = View.GONE
                holder.remove.visibility = View.VISIBLE
                Picasso.with(context).load(entry.profile).into(holder.image)
            }
            holder.name.text = entry.name
            // For example, acname "" and statename "S" give "S", while acname "A" gives "A, S".
            if (entry.acname.contentEquals("")) {
                holder.ac.text = entry.statename
            } else {
                holder.ac.text = entry.acname + ", " + entry.statename
            }

            holder.add.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    ApiCallFunctions().user_guest_leaders_list(user.uniqueid)
                    val intent = Intent(context, UserEventGuestUnaddedActivity::class.java)
                    intent.putExtra("eventid", eventid)
                    // The value true, together with this row's position, tells the next screen to
                    // fill this existing slot.
                    intent.putExtra("update", true)
                    intent.putExtra("position", entry.position_no)
                    intent.putExtra("skip", false)
                    context.startActivity(intent)
                }
            })
            holder.remove.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    ApiCallFunctions().user_remove_guest_event(user.uniqueid, eventid, entry.user_unique_id)
                    // Both the reply subscriber and the timeout runnable read and write this flag.
                    var check = false
                    val disposable =
                            RxBus.listen(StatusCheckEventClass::class.java)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .filter { it.status_message.contentEquals(entry.user_unique_id + "UserRemoveGuest") }
                                    .take(1)
                                    .subscribe(object : Consumer<StatusCheckEventClass> {
                                        override fun accept(scec: StatusCheckEventClass) {
                                            if (scec.status == 200) {
                                                // A 200 reply counts as success only if its message
                                                // equals this guest's unique id followed by
                                                // "UserRemoveGuest"; any other reply shows the retry
                                                // toast.
                                                if (scec.status_message.contentEquals(entry.user_unique_id + "UserRemoveGuest")) {
                                                    Toast.makeText(context,"Guest Removed", Toast.LENGTH_SHORT).show()
                                                    // This asks for the list again; the activity
                                                    // rebuilds its adapter when the new list is posted.
                                                    ApiCallFunctions().user_guest_list(user.uniqueid, eventid)
                                                } else {
                                                    Toast.makeText(context,"Please Try Again", Toast.LENGTH_SHORT).show()
                                                }
                                            } else {
                                                Toast.makeText(context,"Please Try Again", Toast.LENGTH_SHORT).show()
                                            }
                                            // This records that a reply came, so the timeout stays
                                            // silent.
                                            check = true
                                        }
                                    })
                    // Without a reply within two seconds, give up and stop listening
                    Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                        override fun run() {
                            // The runnable runs on the main looper, the same thread the subscriber
                            // observes on, so the flag is not read and written at the same time.
                            // Only a missing reply leads to the toast and the dispose.
                            if (!check) {
                                Toast.makeText(context,"Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                                check = false
                                if (!disposable.isDisposed) {
                                    disposable.dispose()
                                }
                            }
                        }
                    }, 2000)

                }
            })
        }
    }

    /**
     * Looks up the row's views once by id from layout_event_guest_adapter and keeps them for
     * reuse.
     */
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        var image = itemView.findViewById<ImageView>(R.id.rsvp_image)
        var name = itemView.findViewById<TextView>(R.id.rsvp_name)
        var remove = itemView.findViewById<Button>(R.id.rsvp_remove)
        var add = itemView.findViewById<Button>(R.id.rsvp_add)
        var ac = itemView.findViewById<TextView>(R.id.rsvp_ac)
        var position_2 = itemView.findViewById<TextView>(R.id.rsvp_position)
    }
}
