/*
 * Shows one event's RSVP supporters as rows, each with a photo, a name, a location line and an add
 * button. Tapping add sends an RSVP request, then waits on RxBus for a status event whose message
 * is the row's user id plus "AddRsvp". A toast reports the outcome, and on success the supporters
 * list is requested again. A two-second main-thread timer warns about the connection and drops the
 * subscription if no reply has come by then. Tapping the photo fires user page API calls and opens
 * UserPageActivity.
 */
package com.pro.betaggn.client.privateprofile.events.rsvp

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
import com.pro.betaggn.network.privatepage.RsvpSupportersList
import com.squareup.picasso.Picasso

import io.reactivex.android.schedulers.AndroidSchedulers

class RsvpSupportersAdapter (private val data: List<RsvpSupportersList>,val eventid : String): RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    /**
     * Set from the parent in onCreateViewHolder and later used for Picasso, toasts and starting
     * the activity, so a holder must be created before any bind uses it.
     */
    lateinit var context: Context

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
    {
        var image = itemView.findViewById<ImageView>(R.id.rsvp_image)
        var name = itemView.findViewById<TextView>(R.id.rsvp_name)
        var remove = itemView.findViewById<Button>(R.id.rsvp_remove)
        var add = itemView.findViewById<Button>(R.id.rsvp_add)
        /**
         * Holds the location line that onBindViewHolder builds from acname and statename.
         */
        var ac = itemView.findViewById<TextView>(R.id.rsvp_ac)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val view: View = LayoutInflater.from(context).inflate(R.layout.layout_event_rsvp_adapter,parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only this adapter's own ViewHolder is bound; any other holder type is left as it is.
        if(holder is ViewHolder)
        {
            // Reset on every bind because holders are recycled: add is always shown and remove
            // always hidden here.
            holder.add.visibility = View.VISIBLE
            holder.remove.visibility = View.GONE
            val list: RsvpSupportersList = data[position]
            holder.name.text = list.name
            val acname = list.acname
            // An empty acname shows only the state; acname "North" with statename "East" gives
            // "North, East".
            if((acname as java.lang.String).contentEquals(""))
            {
                holder.ac.text = list.statename
            }
            else{
                holder.ac.text = list.acname+", "+list.statename
            }
            Picasso.with(context).load(list.profile).into(holder.image)

            holder.add.setOnClickListener {
                PrivatePageApi().private_add_rsvp_event(eventid,list.user_unique_id,"USERS")

                // Shared by the bus subscriber and the delayed timer, and both run on the main
                // thread. Once it is true, the timer's warning is skipped.
                var check = false
                // Listens for this row's status event on the shared bus and handles it on the main
                // thread, so the toasts and the check flag are only touched from the UI thread.
                val disposable = RxBus.listen(StatusCheckEventClass::class.java).filter { it.status_message.contentEquals(list.user_unique_id+"AddRsvp") }.take(1).observeOn(AndroidSchedulers.mainThread()).subscribe { scec ->
                    if(scec.status == 200)
                    {
                        val status_message = scec.status_message
                        // Success needs this row's id plus "AddRsvp", e.g. id "42" must match
                        // "42AddRsvp"; other requests' replies are filtered out above.
                        if((status_message as java.lang.String).contentEquals(list.user_unique_id+"AddRsvp"))
                        {
                            Toast.makeText(context,"RSVP Added",Toast.LENGTH_SHORT).show()
                            // After a successful add, this fetches the supporters list again.
                            PrivatePageApi().private_rsvp_supporters_list()
                        }
                        else{
                            Toast.makeText(context,"Please Try Again",Toast.LENGTH_SHORT).show()
                        }
                    }
                    else{
                        Toast.makeText(context,"Please Try Again",Toast.LENGTH_SHORT).show()
                    }
                    check = true
                }
                // No response within two seconds is treated as a connection problem
                val handler = Handler(Looper.getMainLooper())
                // Runs 2000 ms after the tap. If the reply was already handled, it does nothing.
                // Otherwise it warns and disposes the subscription so a later reply shows no
                // toast.
                handler.postDelayed({
                    if(!check) {
                        Toast.makeText(context, "Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                        check = false
                        // take(1) ends the subscription after the first matching event, so it may
                        // already be disposed here.
                        if(!disposable.isDisposed)
                        {
                            disposable.dispose()
                        }
                    }
                },2000)
            }

            holder.image.setOnClickListener {
                // The homepage call runs at once, while the timeline and leaders calls run 200 ms
                // later.
                ApiCallFunctions().user_homepage_api(list.user_unique_id)
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    ApiCallFunctions().timeline_api(0)
                    ApiCallFunctions().user_leaders_api_call(list.user_unique_id)
                },200)
                // The activity starts without extras and without waiting for any of these calls to
                // finish.
                val intent = Intent(context,UserPageActivity::class.java)
                context.startActivity(intent)
            }
        }
    }
}
