/*
 * Binds a list of RsvpPWList rows into a RecyclerView, showing each person's name, location text
 * and profile image for one event. The add button sends an RSVP request for that row's user and
 * event id. It then listens on RxBus for a status reply tagged with the user id plus "AddRsvp". A
 * 200 status shows a toast and requests the list again, while a two-second timer reports a
 * connection problem if no reply arrived. Tapping the image starts user page API calls and opens
 * UserPageActivity.
 */
package com.pro.betaggn.client.privateprofile.events.rsvp

import android.annotation.SuppressLint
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
import com.pro.betaggn.network.privatepage.RsvpPWList
import com.squareup.picasso.Picasso
import io.reactivex.android.schedulers.AndroidSchedulers

class RsvpPWAdapter(private val data: List<RsvpPWList>, val eventid:String) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    /**
     * Set in onCreateViewHolder and read by onBindViewHolder and its click handlers, so a bind
     * before any create would hit an uninitialized lateinit.
     */
    lateinit var context: Context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        context = parent.context
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_event_rsvp_adapter, parent, false))
    }

    override fun getItemCount(): Int
    {
        return data.size
    }

    @SuppressLint("SetTextI18n", "CheckResult")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        if(holder is ViewHolder)
        {
            // Rows are recycled, so visibility is reset on every bind; the remove button is always
            // hidden here and add always shown.
            holder.add.visibility = View.VISIBLE
            holder.remove.visibility = View.GONE
            val list = data[position]
            holder.name.text = list.name
            // An empty acname shows only the state; acname "A" with statename "B" shows "A, B".
            if(list.acname.contentEquals(""))
            {
                holder.ac.text = list.statename
            }else
                holder.ac.text = "${list.acname}, ${list.statename}"

            Picasso.with(context)
                    .load(list.profile)
                    .into(holder.image)

            holder.add.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // The request is fired before the subscription below is made, and its result
                    // arrives only through RxBus.
                    PrivatePageApi().private_add_rsvp_event(eventid, list.user_unique_id, "USERS")
                    // Shared by the subscriber and the timeout runnable, both on the main thread;
                    // it becomes true once any matching reply is handled.
                    var check = false
                    // The filter ignores replies meant for other rows, and take(1) ends the
                    // subscription after the first match.
                    val disposable = RxBus.listen(StatusCheckEventClass::class.java)
                            .filter { it.status_message.contentEquals(list.user_unique_id + "AddRsvp") }
                            .take(1)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                // Any status other than 200 gets the retry toast; success also
                                // reloads the RSVP list so the adapter can be refilled.
                                if((it.status == 200)) {
                                    if(it.status_message.contentEquals(list.user_unique_id + "AddRsvp")) {
                                        Toast.makeText(context, "RSVP Added", Toast.LENGTH_SHORT).show()
                                        PrivatePageApi().private_rsvp_pw_list()
                                    }else
                                        Toast.makeText(context, "Please Try Again", Toast.LENGTH_SHORT).show()
                                }else
                                    Toast.makeText(context, "Please Try Again", Toast.LENGTH_SHORT).show()
                                check = true
                            }
                    // No reply within two seconds is treated as a connection problem
                    Handler(Looper.getMainLooper()).postDelayed({
                        if(!check)
                        {
                            Toast.makeText(context, "Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                            check = false
                            // Disposing stops a reply that comes after the timeout from also
                            // showing a toast.
                            if (!disposable.isDisposed)
                            {
                                disposable.dispose()
                            }
                        }
                    }, 2000)
                }
            })

            holder.image.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    ApiCallFunctions().user_homepage_api(list.user_unique_id)
                    // The timeline and leaders calls go out 200 ms after the homepage call, but
                    // the activity below starts at once without waiting for any of them.
                    Handler(Looper.getMainLooper()).postDelayed({
                        ApiCallFunctions().timeline_api(0)
                        ApiCallFunctions().user_leaders_api_call(list.user_unique_id)
                    }, 200)
                    val intent = Intent(context, UserPageActivity::class.java)
                    context.startActivity(intent)
                }
            })
        }
    }

    /**
     * Looks up the row's views once so binds reuse them.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    {
        var image = itemView.findViewById<ImageView>(R.id.rsvp_image)
        var name = itemView.findViewById<TextView>(R.id.rsvp_name)
        var remove = itemView.findViewById<Button>(R.id.rsvp_remove)
        var add = itemView.findViewById<Button>(R.id.rsvp_add)
        var ac = itemView.findViewById<TextView>(R.id.rsvp_ac)
    }
}
