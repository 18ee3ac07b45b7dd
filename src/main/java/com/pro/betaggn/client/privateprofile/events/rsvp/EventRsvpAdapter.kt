/*
 * Binds each RsvpList entry to a row with name, location and picture, and lets the user remove
 * that person's RSVP. A removal sends the request, then listens on RxBus for a
 * StatusCheckEventClass answer for up to two seconds. A matching success shows a toast and
 * re-requests the event's RSVP list, any other answer asks the user to retry, and no answer shows
 * a connection warning. The listener is disposed when the two seconds run out.
 */
package com.pro.betaggn.client.privateprofile.events.rsvp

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
import com.pro.betaggn.network.PrivatePageApi
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.StatusCheckEventClass
import com.pro.betaggn.network.privatepage.RsvpList
import com.squareup.picasso.Picasso

import io.reactivex.android.schedulers.AndroidSchedulers

class EventRsvpAdapter(private val data: List<RsvpList>, internal val eventid: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var image = itemView.findViewById<ImageView>(R.id.rsvp_image)
        var name = itemView.findViewById<TextView>(R.id.rsvp_name)
        var remove = itemView.findViewById<Button>(R.id.rsvp_remove)
        var add = itemView.findViewById<Button>(R.id.rsvp_add)
        var ac = itemView.findViewById<TextView>(R.id.rsvp_ac)
    }

    /**
     * Set in onCreateViewHolder from the parent, and used for binding and for the toasts; this
     * holds because a holder must be created before it is bound.
     */
    lateinit var context: Context


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val inflater = LayoutInflater.from(context).inflate(R.layout.layout_event_rsvp_adapter, parent, false)
        return ViewHolder(inflater)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            // Both buttons are set on every bind because holders are recycled; this list only
            // offers removal.
            holder.remove.visibility = View.VISIBLE
            holder.add.visibility = View.GONE
            val list = data.get(position)
            holder.name.text = list.name
            // Location text: acname "North" with statename "State" gives "North, State", while an
            // empty acname gives just "State".
            if(list.acname.contentEquals("")){
                holder.ac.text = list.statename
            }else {
                holder.ac.text = list.acname + ", " + list.statename
            }
            Picasso.with(context).load(list.profile).into(holder.image)
            holder.remove.setOnClickListener(object : View.OnClickListener{
                override fun onClick(p0: View?) {
                    PrivatePageApi().private_remove_rsvp_event(eventid,list.user_unique_id)
                    // Set once any answer arrives, so the timeout below can tell silence from a
                    // reply.
                    var etsubs = false
                    val st = RxBus.listen(StatusCheckEventClass::class.java).filter { !it.status.equals(200) || it.status_message.contentEquals(list.user_unique_id + "RemoveRsvp") }.take(1).observeOn(AndroidSchedulers.mainThread()).subscribe(object : io.reactivex.functions.Consumer<StatusCheckEventClass> {
                        override fun accept(result: StatusCheckEventClass?) {
                            if (result!!.status.equals(200)) {
                                // Successes for other rows are filtered out above, so success needs
                                // both code 200 and a message made of this user's id plus
                                // "RemoveRsvp"; for example, id "u7" expects "u7RemoveRsvp".
                                if (result.status_message.contentEquals(list.user_unique_id + "RemoveRsvp")) {
                                    Toast.makeText(context, "RSVP Removed", Toast.LENGTH_SHORT).show()
                                    PrivatePageApi().private_rsvp_list(eventid)
                                } else {
                                    Toast.makeText(context, "Please Try Again", Toast.LENGTH_SHORT).show()
                                }
                            } else {
                                Toast.makeText(context, "Please Try Again", Toast.LENGTH_SHORT).show()
                            }
                            etsubs = true
                        }
                    })
                    // Give up waiting for the server's answer after two seconds
                    Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                        override fun run() {
                            // No answer within 2000 ms shows the connection warning instead of a
                            // result toast.
                            if (!etsubs) {
                                Toast.makeText(context, "Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                                etsubs = false
                            }
                            // Disposing here ends the wait, so later answers are ignored and the
                            // listener does not outlive the click.
                            if (!st.isDisposed) {
                                st.dispose()
                            }
                        }
                    }, 2000)
                }

            })
        }
    }
}
