/*
 * Binds each RSVP entry of one event to a row with a picture, a name and a place, and handles
 * removing that entry. Tapping remove sends the remove request, then listens on RxBus for a
 * StatusCheckEventClass reply. A 2-second main-thread timer races that reply, and a reply that
 * arrives first sets a flag so the timer does nothing.
 */
package com.pro.betaggn.client.event.rsvp

import android.content.Context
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
import com.pro.betaggn.network.events.UserRsvpList
import com.squareup.picasso.Picasso

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class UserEventRsvpAdapter(private val data: List<UserRsvpList>, val eventid: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set in onCreateViewHolder from the parent view, so it is ready before any onBindViewHolder
     * uses it.
     */
    lateinit var context:Context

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
            // The signed-in user is looked up again for every bound row, because the remove
            // request needs its unique id.
            val mobile = SharedPrefs(context).getmobile()
            val userData = RealmController.getInstance().getUserData(mobile)
            val list = data[position]
            // Every row here is an existing RSVP, so remove is shown and add is hidden.
            holder.remove.visibility = View.VISIBLE
            holder.add.visibility = View.GONE
            holder.name.text = list.name
            // If acname is empty, the line shows only the state, e.g. "S". Otherwise it shows
            // "acname, statename", e.g. acname "A" and statename "S" give "A, S".
            if (list.acname.contentEquals("")){
                holder.ac.text = list.statename
            }else{
                holder.ac.text = list.acname+", "+list.statename
            }
            Picasso.with(context).load(list.profile).into(holder.image)
            holder.remove.setOnClickListener {
                val apicallfunctions = ApiCallFunctions()
                apicallfunctions.user_remove_rsvp_event(userData.uniqueid,eventid,list.user_unique_id)
                var check = false
                val disposable = RxBus.listen(StatusCheckEventClass::class.java).filter { it.status_message.contentEquals(list.user_unique_id+"UserRemoveRsvp") }.take(1).observeOn(AndroidSchedulers.mainThread()).
                        subscribe(Consumer<StatusCheckEventClass> { status_check_event_class ->
                    if (status_check_event_class.status == 200){
                        // Successes for other rows are filtered out above, so success needs
                        // status 200 and a message equal to this row's user id followed by
                        // "UserRemoveRsvp". For example, id "u7" expects "u7UserRemoveRsvp".
                        if (status_check_event_class.status_message.contentEquals(list.user_unique_id+"UserRemoveRsvp")){
                            Toast.makeText(context,"RSVP Removed",Toast.LENGTH_SHORT).show()
                            // After a successful removal, the event's RSVP list is requested again
                            // so the shown list can refresh.
                            ApiCallFunctions().user_rsvp_list(userData.uniqueid,eventid)
                        } else{
                            Toast.makeText(context,"Please Try Again",Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(context,"Please Try Again",Toast.LENGTH_SHORT).show()
                    }
                    // Any reply, good or bad, marks the request as answered.
                    check = true
                })
                // no response within 2 seconds is treated as a connection failure
                Handler(Looper.getMainLooper()).postDelayed({
                    // If there is still no answer after 2000 ms, the user is warned about the
                    // connection and the subscription is disposed, so a late reply shows no toast.
                    if (!check){
                        Toast.makeText(context,"Check Your Internet Connection",Toast.LENGTH_SHORT).show()
                        check = false
                        if (!disposable.isDisposed)
                        {
                            disposable.dispose()
                        }
                    }
                },2000)
            }
        }
    }

    /**
     * Finds the row's views once when the holder is created, so binding does not search the layout
     * again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var image = itemView.findViewById<ImageView>(R.id.rsvp_image)
        var name = itemView.findViewById<TextView>(R.id.rsvp_name)
        var remove = itemView.findViewById<Button>(R.id.rsvp_remove)
        var add = itemView.findViewById<Button>(R.id.rsvp_add)
        var ac = itemView.findViewById<TextView>(R.id.rsvp_ac)
    }
}
