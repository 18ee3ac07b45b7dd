/*
 * Shows users as recycled rows with a name, a location line and a picture, and lets the signed-in
 * user add a listed user to an event as a guest or open that user's page. Tapping "add" sends one
 * of two API requests, chosen by the update flag, then listens on RxBus for one matching status
 * event. A main-thread timer runs two seconds later and, if no reply has come, shows a connection
 * toast and disposes the subscription. A successful reply asks the API for the guest list again,
 * and tapping the picture sends three API calls and opens the user page activity.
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
import com.pro.betaggn.network.events.UserGuestPWList
import com.squareup.picasso.Picasso
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * data backs each row by position; eventid goes with every add request; update picks the update
 * request over the add request; pos is sent only with the update request.
 */
class UserGuestPWAdapter(private val data: List<UserGuestPWList>,val eventid:String,val update:Boolean,val pos:String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set from the parent in onCreateViewHolder and read by every bind and click, so it is
     * uninitialized until a holder has been created.
     */
    lateinit var context: Context

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var image: ImageView = itemView.findViewById(R.id.rsvp_image)
        var name: TextView = itemView.findViewById(R.id.rsvp_name)
        var remove: Button = itemView.findViewById(R.id.rsvp_remove)
        var add: Button = itemView.findViewById(R.id.rsvp_add)
        /**
         * The location line, built from acname and statename in onBindViewHolder.
         */
        var ac: TextView = itemView.findViewById(R.id.rsvp_ac)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_event_rsvp_adapter, parent, false))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates this class, so the check always passes for holders made
        // here.
        if (holder is ViewHolder)
        {
            // Rows are recycled, so visibility is reset on every bind: "add" shown, "remove" hidden.
            holder.add.visibility=View.VISIBLE
            holder.remove.visibility=View.GONE
            val list=data[position]
            holder.name.text=list.name
            // An empty acname shows only the state name, e.g. acname "" with statename "S" gives
            // "S", while acname "A" gives "A, S".
            if(list.acname.contentEquals("")){
                holder.ac.text=list.statename
            }
            else {
                holder.ac.text = list.acname + ", " + list.statename
            }
            Picasso.with(context).load(list.profile).into(holder.image)
            // The signed-in user, sent as the caller on the requests below.
            val currentUser = RealmController.getInstance().getUserData(SharedPrefs(context).getmobile())
            holder.add.setOnClickListener(object :View.OnClickListener
            {
                override fun onClick(p0: View?) {
                    // Both branches follow the same flow and differ only in the request sent and
                    // in the status message suffix they wait for.
                    if(update)
                    {
                        ApiCallFunctions().user_update_guest_event(currentUser.uniqueid,eventid,list.user_unique_id,pos,"USERS")
                        // Shared by the reply consumer and the timer closure: the consumer sets
                        // it, and the timer only acts while it is still false.
                        var check=false
                        // The filter passes only events whose message names this row's user, and
                        // take(1) ends the stream after the first one, so a single reply is
                        // handled per tap.
                        var dispose= RxBus.listen(StatusCheckEventClass::class.java)
                                .filter { it.status_message.contentEquals(list.user_unique_id+"UserUpdateGuest") }.take(1)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object : io.reactivex.functions.Consumer<StatusCheckEventClass> {
                                    override fun accept(scecobj: StatusCheckEventClass?) {
                                        // The !! throws if a null event reaches the consumer; any
                                        // status other than 200 shows the retry toast.
                                        if (scecobj!!.status==200)
                                        {
                                            // Only a reply whose message is this row's user id
                                            // plus "UserUpdateGuest" counts as success, e.g. id "u42"
                                            // gives "u42UserUpdateGuest". Any other status event
                                            // reaching this listener shows the retry toast.
                                            if(scecobj.status_message.contentEquals(list.user_unique_id+"UserUpdateGuest")) {
                                                Toast.makeText(context,"Guest Added",Toast.LENGTH_SHORT).show()
                                                // Only requests a fresh guest list for the signed-in
                                                // user; this adapter's data list is not changed
                                                // here.
                                                ApiCallFunctions().user_guest_pw_list(currentUser.uniqueid)
                                            }
                                            else
                                            {
                                                Toast.makeText(context,"Please Try Again",Toast.LENGTH_SHORT).show()
                                            }
                                        }
                                        else
                                        {
                                            Toast.makeText(context,"Please Try Again",Toast.LENGTH_SHORT).show()
                                        }
                                        // Set for every reply, whatever the status, so the
                                        // two-second timer shows no connection toast once an
                                        // answer has come.
                                        check=true
                                    }
                                })
                        // No answer after two seconds: report a connection problem and stop listening
                        Handler(Looper.getMainLooper()).postDelayed({
                            if(!check)
                            {
                                Toast.makeText(context,"Check Your Internet Connection",Toast.LENGTH_SHORT).show()
                                check=false
                                // Disposing stops a late reply from showing a second toast after
                                // the connection message.
                                if(!dispose.isDisposed)
                                {
                                    dispose.dispose()
                                }
                            }},2000)
                    }
                    else {
                         // Same as the update request but without pos.
                         ApiCallFunctions().user_add_guest_event(currentUser.uniqueid,eventid,list.user_unique_id,"USERS")
                        var check=false
                        // Waits for the suffix "UserAddGuest" instead of "UserUpdateGuest", so
                        // replies to the two requests are told apart.
                        var dispose= RxBus.listen(StatusCheckEventClass::class.java)
                                .filter { it.status_message.contentEquals(list.user_unique_id+"UserAddGuest") }.take(1)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object : io.reactivex.functions.Consumer<StatusCheckEventClass> {
                                    override fun accept(scecobj: StatusCheckEventClass?) {
                                        if (scecobj!!.status==200)
                                        {
                                            // Same matching as the update branch, but the expected
                                            // suffix is "UserAddGuest", e.g. "u42UserAddGuest".
                                            if(scecobj.status_message.contentEquals(list.user_unique_id+"UserAddGuest")) {
                                                Toast.makeText(context,"Guest Added",Toast.LENGTH_SHORT).show()
                                                ApiCallFunctions().user_guest_pw_list(currentUser.uniqueid)
                                            }
                                            else
                                            {
                                                Toast.makeText(context,"Please Try Again",Toast.LENGTH_SHORT).show()
                                            }
                                        }
                                        else
                                        {
                                            Toast.makeText(context,"Please Try Again",Toast.LENGTH_SHORT).show()
                                        }
                                        check=true
                                    }
                                })
                        // No answer after two seconds: report a connection problem and stop listening
                        Handler(Looper.getMainLooper()).postDelayed({
                            // Runs on the main thread, the same thread the consumer observes on,
                            // so check is read after any reply delivered within two seconds.
                            if(!check)
                            {
                                Toast.makeText(context,"Check Your Internet Connection",Toast.LENGTH_SHORT).show()
                                check=false
                                if(!dispose.isDisposed)
                                {
                                    dispose.dispose()
                                }
                            }},2000)
                    }
                }

            })
            holder.image.setOnClickListener(object :View.OnClickListener
            {
                override fun onClick(p0: View?) {
                    // The homepage request goes out at once, and the timeline (page 0) and leaders
                    // requests follow 200 ms later on the main thread.
                    ApiCallFunctions().user_homepage_api(list.user_unique_id)
                    Handler(Looper.getMainLooper()).postDelayed({
                        ApiCallFunctions().timeline_api(0)
                        ApiCallFunctions().user_leaders_api_call(list.user_unique_id)
                    },200)
                    // The activity starts at once without waiting for any reply, and the intent
                    // carries no extras about the tapped user.
                    val new_intent = Intent(context, UserPageActivity::class.java)
                    context.startActivity(new_intent)
                }

            })
        }
    }
}
