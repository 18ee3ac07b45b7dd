/*
 * Turns a list of GuestList entries into rows, where each row is either an open numbered slot or a
 * filled guest. An empty name marks an open slot, which shows only an add button; a filled slot
 * shows a remove button and the guest's profile image. Adding opens EventGuestUnaddedActivity for
 * that slot. Removing sends a request through PrivatePageApi and then waits on RxBus for a
 * matching StatusCheckEventClass reply. If one matches, the guest list for the event is requested
 * again; if none comes within two seconds, the wait is dropped.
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
import com.pro.betaggn.network.PrivatePageApi
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.StatusCheckEventClass
import com.pro.betaggn.network.privatepage.GuestList
import com.squareup.picasso.Picasso
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.layout_event_guest_adapter.view.*

class EventGuestAdapter( private val data: List<GuestList>, private val eventid:String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    // Taken from the parent in onCreateViewHolder, which RecyclerView always calls before any
    // bind, so binds can use it for Picasso, toasts and starting activities.
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.layout_event_guest_adapter, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            val entry = data[position]

            holder.position_2.text = entry.position_no

            val name = entry.name

            // For example, name "" gives add visible, remove gone and no image load, while any
            // other name shows remove and loads the profile image.
            if (name.contentEquals("")) {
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

            val acname = entry.acname
            // With acname "A" and statename "S" the text is "A, S"; with acname "" it is just "S".
            if (acname.contentEquals("")) {
                holder.ac.text = entry.statename
            } else {
                holder.ac.text = entry.acname + ", " + entry.statename
            }

            holder.add.setOnClickListener {
                PrivatePageApi().private_guest_leaders_list()
                // update true together with this entry's position_no tells the next screen which
                // slot to fill.
                val i = Intent(context,EventGuestUnaddedActivity::class.java).putExtra("eventid",eventid).putExtra("update",true).putExtra("position",entry.position_no).putExtra("skip",false)
                context.startActivity(i)


            }
            holder.remove.setOnClickListener {
                PrivatePageApi().private_remove_guest_event(eventid,entry.user_unique_id)

                var check = false

                // A new subscription is made for each click. Success needs both status 200 and a
                // status_message equal to this guest's user_unique_id plus "RemoveGuest"; a
                // reply about another request is filtered out.
                val listen = RxBus.listen(StatusCheckEventClass::class.java).filter { it.status_message.contentEquals(entry.user_unique_id +"RemoveGuest") }.take(1).observeOn(AndroidSchedulers.mainThread()).subscribe{

                    if(it.status==200){
                        if(it.status_message.contentEquals(entry.user_unique_id +"RemoveGuest") ){
                            Toast.makeText(context,"Guest Removed",Toast.LENGTH_SHORT).show()
                            // Asking for the event's guest list again is what refreshes the screen
                            // after a removal.
                            PrivatePageApi().private_guest_list(eventid)
                        }else{
                            Toast.makeText(context,"Please Try Again",Toast.LENGTH_SHORT).show()
                        }
                    }else{
                        Toast.makeText(context,"Please Try Again",Toast.LENGTH_SHORT).show()
                    }
                    // Records that a reply arrived, which stops the timeout below from acting.
                    check = true
                }

                // Give up waiting for the response after two seconds
                Handler(Looper.getMainLooper()).postDelayed({
                    // If no reply has come after 2000 ms, a connection toast is shown and the
                    // subscription is disposed, so a late reply is ignored.
                    if(!check){
                        Toast.makeText(context,"Check Your Internet Connection",Toast.LENGTH_SHORT).show()
                        check = false
                        if(!listen.isDisposed)listen.dispose()
                    }
                },2000)

            }
        }

    }

    // Holds the row's views, found once through their synthetic layout ids, so binding does not
    // search the layout again.
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var image: ImageView = itemView.rsvp_image
        var name: TextView = itemView.rsvp_name
        var remove: Button = itemView.rsvp_remove
        var add: Button = itemView.rsvp_add
        var ac: TextView = itemView.rsvp_ac
        var position_2: TextView = itemView.rsvp_position
    }
}
