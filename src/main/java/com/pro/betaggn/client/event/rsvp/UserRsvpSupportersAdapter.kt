/*
 * Fills each row of an RSVP supporters list with a supporter's name, location and picture, and
 * wires two taps per row. The add button sends an RSVP request through ApiCallFunctions, then
 * listens on RxBus for the StatusCheckEventClass whose message names this supporter; a two-second
 * main-thread timer reports a connection problem and cancels the listener if no such reply has
 * arrived. Tapping the picture fires the homepage request, then the timeline and leaders requests
 * 200 ms later, and opens UserPageActivity. onCreateViewHolder sets the shared context, so it must
 * run before any binding.
 */
package com.pro.betaggn.client.event.rsvp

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
import com.pro.betaggn.network.events.UserRsvpSupportersList
import com.squareup.picasso.Picasso

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class UserRsvpSupportersAdapter(private val data: List<UserRsvpSupportersList> , val eventid : String) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Set from the parent in onCreateViewHolder and read by binding and every click handler;
     * reading it before a holder is created throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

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

            // The current user is looked up by the stored mobile on every bind; its uniqueid
            // becomes the requester in the add call and in the list refresh.
            val mobile = SharedPrefs(context).getmobile()
            val currentUser = RealmController.getInstance().getUserData(mobile)

            // Holders are recycled, so the visibility of both buttons is reset on each bind; in
            // this adapter remove always stays hidden.
            holder.add.visibility = View.VISIBLE
            holder.remove.visibility = View.GONE

            val item = data.get(position)

            holder.name.text = item.name
            // With statename "S", an empty acname shows "S" and acname "A" shows "A, S".
            if(item.acname.contentEquals("")){
                holder.ac.text = item.statename
            }else{
                holder.ac.text = item.acname+", "+item.statename
            }

            // Picasso loads the profile value into the row's image asynchronously.
            Picasso.with(context).load(item.profile).into(holder.image)


            holder.add.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {

                    ApiCallFunctions().user_add_rsvp_event(currentUser.uniqueid , eventid, item.user_unique_id , "USERS")

                    // Shared by the subscriber and the timeout runnable: the subscriber sets it
                    // once a reply is handled, and the runnable shows the connection toast only
                    // while it is still false.
                    var check = false
                    // Listens on the shared RxBus; other requests' replies are filtered out, so the
                    // first StatusCheckEventClass left is taken as the reply to the call above.
                    val dispose = RxBus.listen(StatusCheckEventClass::class.java)
                            .filter { it.status_message.contentEquals(item.user_unique_id + "UserAddRsvp") }
                            .take(1)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : Consumer<StatusCheckEventClass> {
                                override fun accept(scec: StatusCheckEventClass) {

                                    if (scec.status == 200) {
                                        // A response counts as this row's success only when its
                                        // message is this supporter's user_unique_id followed by
                                        // "UserAddRsvp"; events for other requests are filtered
                                        // out above.
                                        if (scec.status_message.contentEquals(item.user_unique_id + "UserAddRsvp")) {
                                            Toast.makeText(context, "RSVP Added", Toast.LENGTH_SHORT).show()
                                            // On success the current user's supporters list is
                                            // requested again.
                                            ApiCallFunctions().user_rsvp_supporters_list(currentUser.uniqueid)
                                        } else {
                                            Toast.makeText(context, "Please Try Again", Toast.LENGTH_SHORT).show()
                                        }
                                    }else{
                                        Toast.makeText(context, "Please Try Again", Toast.LENGTH_SHORT).show()
                                    }

                                    // Set for every reply that reaches the subscriber, success or
                                    // not, so the timeout stays silent afterwards.
                                    check = true

                                }

                            })

                    // Give up waiting for a response after two seconds
                    Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                        override fun run() {
                            // If a reply was handled, take(1) has already ended the subscription
                            // and nothing happens here. Otherwise disposing it means a reply
                            // arriving after the two seconds is dropped without a toast.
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

            })


            holder.image.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {

                    // Starts the homepage request for the supporter whose picture was tapped.
                    ApiCallFunctions().user_homepage_api(item.user_unique_id)

                    // Load the timeline and leaders shortly after the homepage request
                    Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                        override fun run() {
                            ApiCallFunctions().timeline_api(0)
                            ApiCallFunctions().user_leaders_api_call(item.user_unique_id)
                        }

                    }, 200)

                    // The activity is opened at once, without waiting for the three requests, and
                    // the intent carries no extras.
                    val intent = Intent(context, UserPageActivity::class.java)
                    context.startActivity(intent)
                }

            })

        }
    }

    /**
     * Looks up the row's five views once per inflated layout, so later binds reuse them instead of
     * searching the view tree again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var image :  ImageView
        var name : TextView
        var remove : Button
        var add : Button
        var ac : TextView
        init {
            image=itemView.findViewById(R.id.rsvp_image)
            name=itemView.findViewById(R.id.rsvp_name)
            remove=itemView.findViewById(R.id.rsvp_remove)
            add=itemView.findViewById(R.id.rsvp_add)
            ac=itemView.findViewById(R.id.rsvp_ac)
        }

    }
}
