/*
 * Shows each UserGuestLeadersList entry as a row with a name, a place line and a profile image,
 * and lets the current user add that leader as a guest of the event. A tap on the add button sends
 * an update or an add request through ApiCallFunctions, chosen by the update flag. It then waits
 * up to two seconds for the matching StatusCheckEventClass reply on RxBus. The reply subscriber
 * and a delayed main-thread Runnable share a local check flag, so the timeout toast shows only
 * when no reply was handled. A tap on the image starts a set of leader API calls and opens
 * LeaderPageActivity.
 */
package com.pro.betaggn.client.event.guests

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.client.leaderspage.LeaderPageActivity
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.StatusCheckEventClass
import com.pro.betaggn.network.events.UserGuestLeadersList
import com.squareup.picasso.Picasso

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

/**
 * eventid is sent with every add or update request. update picks which request the add button
 * sends. pos is passed only to the update request.
 */
class UserGuestLeaderAdapter(private val data:List<UserGuestLeadersList>,private val eventid:String,private val update:Boolean,private val pos:String): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set in onCreateViewHolder from the parent, which RecyclerView calls before any bind.
     * Binding, toasts, Picasso and the activity launch all use it.
     */
    lateinit var context: Context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context=parent.context
        val view=LayoutInflater.from(context).inflate(R.layout.layout_event_rsvp_adapter,parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            // The current user is read from Realm by the saved mobile number on every bind. Its
            // uniqueid is used later inside the click handlers.
            val mobile=SharedPrefs(context).getmobile()
            val currentUser=RealmController.getInstance().getUserData(mobile)

            // Rows are recycled, so the button visibility is set again on each bind. In this
            // adapter remove is always hidden and add is always shown.
            val remove=holder.remove
            remove.visibility=View.GONE
            val add=holder.add
            add.visibility=View.VISIBLE

            val list=data[position]
            val name=holder.name
            name.text=list.name
            // An empty acname leaves only the state. For example, acname "A" and statename "S"
            // show "A, S", while acname "" shows just "S".
            if(list.acname.contentEquals("")){
                val ac=holder.ac
                ac.text=list.statename
            }
            else{
                val ac=holder.ac
                ac.text=list.acname+", "+list.statename
            }


            val image=holder.image
            Picasso.with(context)
                    .load(list.profile)
                    .into(image)

            // Each tap sends its own request and creates its own subscription and timeout. This
            // means repeated taps each wait for a reply of their own.
            add.setOnClickListener(object :View.OnClickListener{
                override fun onClick(view: View) {
                    if(update){
                        ApiCallFunctions().user_update_guest_event(
                                currentUser.uniqueid,
                                eventid,
                                list.user_unique_id,
                                pos,
                                "LEADERS"
                        )
                        // Written by the subscriber and read by the timeout Runnable. Both run on
                        // the main thread, so no synchronisation is used.
                        var check=false

                        // The reply comes back over RxBus, not from the call. Other requests'
                        // replies are filtered out, and the first remaining StatusCheckEventClass
                        // counts as the reply. Only a 200 whose message is the guest id plus
                        // "UserUpdateGuest" is treated as success.
                        // Results are observed on the main thread so the toasts can run.
                        var dispose=RxBus.listen(StatusCheckEventClass::class.java).filter { it.status_message.contentEquals(list.user_unique_id+"UserUpdateGuest") }.take(1).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<StatusCheckEventClass> {
                            override fun accept(scec: StatusCheckEventClass) {
                                when (scec.status) {
                                    200 -> {
                                        if(scec.status_message.contentEquals(list.user_unique_id+"UserUpdateGuest")){
                                            Toast.makeText(context,"Guest Added", Toast.LENGTH_SHORT).show()
                                            // After a confirmed update, the current user's guest
                                            // leader list is requested again.
                                            ApiCallFunctions().user_guest_leaders_list(currentUser.uniqueid)
                                        }
                                        else{
                                            Toast.makeText(context,"Please Try Again", Toast.LENGTH_SHORT).show()
                                        }

                                    }
                                    else -> {
                                        Toast.makeText(context,"Please Try Again", Toast.LENGTH_SHORT).show()

                                    }
                                }
                                check = true
                            }
                        })

                        // Fires 2000 ms after the tap. If no reply has been handled by then, it
                        // shows the connection toast and disposes the subscription, so a later
                        // reply is not acted on. If a reply came first, take(1) has already ended
                        // the subscription and this does nothing.
                        Handler(Looper.getMainLooper()).postDelayed(object : Runnable{
                            override fun run() {
                                if(!check){
                                    //Timeout
                                    Toast.makeText(context,"Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                                    check=false
                                    if (!dispose.isDisposed) {
                                        dispose.dispose()
                                    }
                                }
                            }
                        },2000)
                    }
                    else{
                        // This add request carries no pos value, and its reply is told apart by
                        // the "UserAddGuest" suffix instead of "UserUpdateGuest".
                        ApiCallFunctions().user_add_guest_event(
                                currentUser.uniqueid,
                                eventid,
                                list.user_unique_id,
                                "LEADERS"
                        )
                        var check=false

                        // Only a reply whose message is the guest id plus "UserAddGuest" gets
                        // through. For example, guest id "U7" needs the message "U7UserAddGuest".
                        // The first such reply is the only one handled.
                        var dispose=RxBus.listen(StatusCheckEventClass::class.java).filter { it.status_message.contentEquals(list.user_unique_id+"UserAddGuest") }.take(1).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<StatusCheckEventClass> {
                            override fun accept(scec: StatusCheckEventClass) {
                                when (scec.status) {
                                    200 -> {
                                        if(scec.status_message.contentEquals(list.user_unique_id+"UserAddGuest")){
                                            Toast.makeText(context,"Guest Added", Toast.LENGTH_SHORT).show()
                                            Log.d("eventid",eventid)
                                            // On success, the current user's guest leader list is
                                            // requested again, the same as in the update branch.
                                            ApiCallFunctions().user_guest_leaders_list(currentUser.uniqueid)
                                        }
                                        else{
                                            Toast.makeText(context,"Please Try Again", Toast.LENGTH_SHORT).show()
                                        }

                                    }
                                    else -> {
                                        Toast.makeText(context,"Please Try Again", Toast.LENGTH_SHORT).show()

                                    }
                                }
                                check = true
                            }
                        })

                        // This is the same two-second timeout as in the update branch. It works on
                        // this branch's own check flag and subscription.
                        Handler(Looper.getMainLooper()).postDelayed(object : Runnable{
                            override fun run() {
                                if(!check){
                                    //Timeout
                                    Toast.makeText(context,"Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                                    check=false
                                    if (!dispose.isDisposed) {
                                        dispose.dispose()
                                    }
                                }
                            }
                        },2000)
                    }

                }
            })

            // One call is made at once and five more follow 200 ms later on the main thread. The
            // activity is started straight away, without waiting for any of these calls.
            image.setOnClickListener(object :View.OnClickListener{
                override fun onClick(view: View) {
                    ApiCallFunctions().leader_support_homepage_api(list.user_unique_id)
                    Handler(Looper.getMainLooper()).postDelayed(object : Runnable{
                        override fun run() {
                            ApiCallFunctions().leader_following_api_call(list.user_unique_id)
                            ApiCallFunctions().leader_followed_api_call(list.user_unique_id)
                            ApiCallFunctions().leader_supporters_api_call(list.user_unique_id)
                            ApiCallFunctions().leader_photos_api_call(list.user_unique_id)
                            ApiCallFunctions().leader_videos_api_call(list.user_unique_id)
                        }
                    },200)

                    val intent=Intent(context,LeaderPageActivity::class.java)
                    // The leader page receives the leader's user_unique_id under the "candi_code"
                    // key.
                    intent.putExtra("candi_code",list.user_unique_id)
                    context.startActivity(intent)
                }

            })
        }
    }

    /**
     * Looks up the five row views once per inflated row, so binding can reuse them without further
     * findViewById calls.
     */
    class ViewHolder(itemView:View):RecyclerView.ViewHolder(itemView){
        var image: ImageView
        var name: TextView
        var remove: Button
        var add: Button
        var ac: TextView

        init {
            image=itemView.findViewById(R.id.rsvp_image)
            name=itemView.findViewById(R.id.rsvp_name)
            remove=itemView.findViewById(R.id.rsvp_remove)
            add=itemView.findViewById(R.id.rsvp_add)
            ac=itemView.findViewById(R.id.rsvp_ac)
        }

    }

}
