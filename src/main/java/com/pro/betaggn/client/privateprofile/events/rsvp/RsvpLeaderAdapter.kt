/*
 * Shows the RSVP leaders for one event as RecyclerView rows. Each row has a name, a location, a
 * photo and an add button. Tapping add sends an add-RSVP request, then listens on RxBus for a
 * StatusCheckEventClass reply on the main thread. A matching status-200 reply shows a toast and
 * reloads the leader list. A timer on the main looper fires 2000 ms later; it warns if no reply
 * was handled and ends the subscription. Tapping the photo starts several leader API calls and
 * opens LeaderPageActivity for that leader.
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
import com.pro.betaggn.client.leaderspage.LeaderPageActivity
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.PrivatePageApi
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.StatusCheckEventClass
import com.pro.betaggn.network.privatepage.RsvpLeadersList
import com.squareup.picasso.Picasso

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class RsvpLeaderAdapter(private val data : List<RsvpLeadersList>, val eventid:String):RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set from the parent in onCreateViewHolder. The bind code and the click handlers read it, so
     * a bind before any holder is created would throw UninitializedPropertyAccessException.
     */
    lateinit var context : Context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context =parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.layout_event_rsvp_adapter,parent,false)
        return RsvpLeaderAdapter.ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is ViewHolder){
            // Every bound row shows the add button and hides remove, whatever state the reused
            // holder had before.
            holder.add.visibility = View.VISIBLE
            holder.remove.visibility = View.GONE
            val list = data[position]
            holder.name.text=list.name
            // An empty acname shows only the state name. For example, acname "X" with statename
            // "Y" gives "X, Y", and "" with "Y" gives "Y".
            if(list.acname.contentEquals("")){
                holder.ac.text=list.statename
            }
            else{
                holder.ac.text=list.acname+", "+list.statename
            }
            // Picasso fetches the profile image in the background and fills the image view when it
            // arrives.
            Picasso.with(context).load(list.profile).into(holder.image)
            holder.add.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    PrivatePageApi().private_add_rsvp_event(eventid,list.user_unique_id,"LEADERS")
                    // Both the subscriber and the timeout lambda capture this flag. Both run on
                    // the main thread, so they never touch it at the same time.
                    var check = false
                    val dispose=RxBus.listen(StatusCheckEventClass::class.java).observeOn(
                        AndroidSchedulers.mainThread()).subscribe(object : Consumer<StatusCheckEventClass> {
                        override fun accept(`object`: StatusCheckEventClass) {
                            if (`object`.status==200) {
                                // The add only counts when the message is the user id followed by
                                // AddRsvp, e.g. "u42AddRsvp" for user "u42". Any other status-200
                                // event is ignored.
                                if(`object`.status_message.contentEquals("${list.user_unique_id}"+"AddRsvp")){
                                    Toast.makeText(context,"RSVP Added",Toast.LENGTH_SHORT).show()
                                    PrivatePageApi().private_rsvp_leaders_list()
                                }
                                else{
                                    // Returning here leaves check false, so a status-200 reply for
                                    // a different user does not stop the timeout toast.
                                    return
                                }
                            }
                            else{
                                // A reply that is not status 200 still sets check, so only this
                                // retry toast appears and the timeout toast does not.
                                Toast.makeText(context,"Please Try Again",Toast.LENGTH_SHORT).show()
                            }
                            check=true
                        }
                    }
                    )
                    // Give up waiting for the response after two seconds
                    Handler(Looper.getMainLooper()).postDelayed({

                        // This is true once a reply has been handled. The subscription is
                        // disposed here once 2000 ms have passed.
                        if(!check){
                            Toast.makeText(context,"Check Your Internet Connection",Toast.LENGTH_SHORT).show()
                            check=false
                        }
                        // The subscription stays open for the whole 2000 ms. Every matching reply
                        // in that window shows its own toast and triggers its own list reload.
                        if(!dispose.isDisposed){
                            dispose.dispose()
                        }
                    },2000)

                }
            })

            holder.image.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    // This homepage call fires at once. The five calls below wait 200 ms, but the
                    // activity starts straight away with the leader id under the key "candi_code".
                    ApiCallFunctions().leader_support_homepage_api(list.user_unique_id)
                    // Preload the leader page data shortly after opening it
                    Handler(Looper.getMainLooper()).postDelayed({
                        ApiCallFunctions().leader_following_api_call(list.user_unique_id)
                        ApiCallFunctions().leader_followed_api_call(list.user_unique_id)
                        ApiCallFunctions().leader_supporters_api_call(list.user_unique_id)
                        ApiCallFunctions().leader_photos_api_call(list.user_unique_id)
                        ApiCallFunctions().leader_videos_api_call(list.user_unique_id)
                    },200)
                    val intent = Intent(context, LeaderPageActivity::class.java)
                    intent.putExtra("candi_code", list.user_unique_id)
                    context.startActivity(intent)
                }
            })
        }
    }
    /**
     * Looks up the row views once, when the holder is created. The inflated layout must contain
     * each of these IDs.
     */
    class ViewHolder(itemview : View):RecyclerView.ViewHolder(itemview) {
        var image = itemview.findViewById<ImageView>(R.id.rsvp_image)
        var name= itemview.findViewById<TextView>(R.id.rsvp_name)
        var remove = itemview.findViewById<Button>(R.id.rsvp_remove)
        var add = itemview.findViewById<Button>(R.id.rsvp_add)
        var ac = itemview.findViewById<TextView>(R.id.rsvp_ac)
    }
}
