/*
 * Shows a list of leaders as RecyclerView rows, each with a profile image, a name and party text,
 * and one action button chosen by the adapter's type string. Tapping the image or name fires a set
 * of leader-page API calls and opens LeaderPageActivity for that leader. The action buttons call a
 * PrivatePageApi method, then wait on RxBus for a StatusCheckEventClass whose message carries that
 * leader's id. A two-second main-thread timer reports a connection problem if no such event has
 * come.
 */
package com.pro.betaggn.client.privateprofile.leaders

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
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
import com.pro.betaggn.network.privatepage.LeadersList
import com.squareup.picasso.Picasso
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

/**
 * type sets the row mode: "deactive" shows the activate button; any other value shows the
 * deactivate button. Only "following" and "followed" make the deactivate button do more than
 * animate.
 */
class LeaderAdapter(private val data: List<LeadersList>, val type: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set from the parent in onCreateViewHolder and then used by Picasso, the toasts and the
     * intents, so onBindViewHolder depends on a holder having been created first.
     */
    lateinit var context:Context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val layout: View = LayoutInflater.from(context).inflate(R.layout.layout_all_leaders, parent, false)
        return ViewHolder(layout)
    }

    /**
     * An empty list gives zero rows, so no click handlers are ever bound.
     */
    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only returns this ViewHolder type, so the check passes for every row
        // this adapter creates.
        if(holder is ViewHolder) {
            // One animation per bind is shared by all clickable views of the row and fades a view
            // from full to half opacity.
            val buttonClick = AlphaAnimation(1f, 0.5f)
            val list = data[position]
            // Holders are reused for other positions, so all three buttons are hidden first and
            // one is then shown again for this row.
            holder.active.visibility = View.GONE
            holder.deactive.visibility = View.GONE
            holder.add.visibility = View.GONE
            // Example: type "deactive" shows only the activate button, while "following" or
            // "followed" shows only the deactivate button; the add button stays hidden in every
            // mode.
            if (type.contentEquals("deactive")) {
                holder.active.visibility = View.VISIBLE
                holder.deactive.visibility = View.GONE
                holder.add.visibility = View.GONE
            } else {
                holder.active.visibility = View.GONE
                holder.deactive.visibility = View.VISIBLE
                holder.add.visibility = View.GONE
            }
            Picasso.with(context).load(list.profile).into(holder.image)
            holder.name.text = list.name
            // With prtyname "Party" and an empty prtyabbr the text is "Party"; with prtyabbr "P"
            // it becomes "Party (P)".
            if (list.prtyabbr.contentEquals("")) {
                holder.party.text = list.prtyname
            } else {
                holder.party.text = list.prtyname + " (${list.prtyabbr})"
            }
            // Opening a leader page: the support call goes out at once, the five follow-up calls
            // run on the main thread 200 ms later, and the activity starts right away without
            // waiting for them.
            holder.image.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    holder.image.startAnimation(buttonClick)
                    ApiCallFunctions().leader_support_homepage_api(list.user_unique_id)
                    Handler(Looper.getMainLooper()).postDelayed({
                        ApiCallFunctions().leader_following_api_call(list.user_unique_id)
                        ApiCallFunctions().leader_followed_api_call(list.user_unique_id)
                        ApiCallFunctions().leader_supporters_api_call(list.user_unique_id)
                        ApiCallFunctions().leader_photos_api_call(list.user_unique_id)
                        ApiCallFunctions().leader_videos_api_call(list.user_unique_id)
                    }, 200)
                    val intent = Intent(context, LeaderPageActivity::class.java)
                    // LeaderPageActivity gets the leader's id under the "candi_code" key.
                    intent.putExtra("candi_code", list.user_unique_id)
                    context.startActivity(intent)
                }
            })
            // The name follows the same flow as the image, so both open the same leader page with
            // the same calls.
            holder.name.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    holder.name.startAnimation(buttonClick)
                    ApiCallFunctions().leader_support_homepage_api(list.user_unique_id)
                    Handler(Looper.getMainLooper()).postDelayed({
                        ApiCallFunctions().leader_following_api_call(list.user_unique_id)
                        ApiCallFunctions().leader_followed_api_call(list.user_unique_id)
                        ApiCallFunctions().leader_supporters_api_call(list.user_unique_id)
                        ApiCallFunctions().leader_photos_api_call(list.user_unique_id)
                        ApiCallFunctions().leader_videos_api_call(list.user_unique_id)
                    }, 200)
                    val intent = Intent(context, LeaderPageActivity::class.java)
                    intent.putExtra("candi_code", list.user_unique_id)
                    context.startActivity(intent)
                }
            })

            // Activating a leader sends the request first and then listens for its reply on RxBus.
            holder.active.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    holder.active.startAnimation(buttonClick)
                    // The leader's current status is sent along with the id.
                    PrivatePageApi().private_activate_leader(list.user_unique_id, list.status)
                    // This flag is shared by the subscriber and the timeout; both run on the main
                    // thread, so the reply and the timer never run at the same time.
                    var check=false
                    // This hears only this leader's StatusCheckEventClass. A reply counts as success
                    // only when the status is 200 and the message is the leader id plus
                    // "ActiveLeader", e.g. id "U12" expects "U12ActiveLeader".
                    val dispose = RxBus.listen(StatusCheckEventClass::class.java)
                            .observeOn(AndroidSchedulers.mainThread())
                            .filter { it.status_message.contentEquals(list.user_unique_id+"ActiveLeader") }
                            .take(1)
                            .subscribe(object : Consumer<StatusCheckEventClass> {
                                // take(1) ends the subscription after the first matching event, so
                                // this runs once at most per click.
                                override fun accept(scec: StatusCheckEventClass) {
                                    // Only status 200 counts as success; any other status shows
                                    // "Please Try Again" and still marks the reply as handled.
                                    if (scec.status == 200) {
                                        if (scec.status_message.contentEquals(list.user_unique_id+"ActiveLeader")) {
                                            Toast.makeText(context, "Leader Activated", Toast.LENGTH_SHORT).show()
                                            // After a successful activation the deactive leader
                                            // list is requested again.
                                            PrivatePageApi().private_deactive_leaders()
                                        } else {
                                            Toast.makeText(context, "Please Try Again", Toast.LENGTH_SHORT).show()
                                        }
                                    } else {
                                        Toast.makeText(context, "Please Try Again", Toast.LENGTH_SHORT).show()
                                    }
                                    // Marks the click as answered so the two-second timer stays
                                    // silent.
                                    check=true
                                }
                            })
                    // no status event within two seconds counts as a connection failure
                    Handler(Looper.getMainLooper()).postDelayed({
                        // Example: a reply at 1.5 s sets check and the timer does nothing; with no
                        // reply by 2 s the toast shows and the subscription is dropped, so a reply
                        // at 2.5 s goes unheard.
                        if(!check) {
                            Toast.makeText(context, "Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                            check=false
                            // If a reply already came, take(1) has ended the subscription and
                            // there is nothing left to dispose.
                            if(!dispose.isDisposed) {
                                dispose.dispose()
                            }
                        }
                    }, 2000)
                }
            })

            // Deactivating picks the API call, the expected reply message and the list to reload
            // from type; for other types only the animation runs.
            holder.deactive.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    holder.deactive.startAnimation(buttonClick)
                    // For "following" the expected message is the id plus
                    // "DeactiveFollowingLeader", e.g. "U12DeactiveFollowingLeader".
                    if(type.contentEquals("following")) {
                        PrivatePageApi().private_deactivate_following_leader(list.user_unique_id)
                        var check = false
                        val dispose = RxBus.listen(StatusCheckEventClass::class.java)
                                .observeOn(AndroidSchedulers.mainThread())
                                .filter { it.status_message.contentEquals(list.user_unique_id + "DeactiveFollowingLeader") }
                                .take(1)
                                .subscribe(object : Consumer<StatusCheckEventClass> {
                                    override fun accept(scec: StatusCheckEventClass) {
                                        if (scec.status == 200) {
                                            if (scec.status_message.contentEquals(list.user_unique_id + "DeactiveFollowingLeader")) {
                                                Toast.makeText(context, "Leader Deactivated", Toast.LENGTH_SHORT).show()
                                                // After success the following list is requested
                                                // again.
                                                PrivatePageApi().private_following_leaders()
                                            } else {
                                                Toast.makeText(context, "Please Try Again", Toast.LENGTH_SHORT).show()
                                            }
                                        } else {
                                            Toast.makeText(context, "Please Try Again", Toast.LENGTH_SHORT).show()
                                        }
                                        // Any matching reply, success or not, stops the timeout
                                        // toast.
                                        check=true
                                    }
                                })
                        // no status event within two seconds counts as a connection failure
                        Handler(Looper.getMainLooper()).postDelayed({
                            // Same two-second timeout as activation: no reply means a connection
                            // toast and an ended subscription.
                            if (!check) {
                                Toast.makeText(context, "Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                                check=false
                                if(!dispose.isDisposed) {
                                    dispose.dispose()
                                }
                            }
                        }, 2000)
                    }else if(type.contentEquals("followed")){
                        PrivatePageApi().private_deactivate_followed_leader(list.user_unique_id)
                        var check = false
                        val dispose = RxBus.listen(StatusCheckEventClass::class.java)
                                .observeOn(AndroidSchedulers.mainThread())
                                .filter { it.status_message.contentEquals(list.user_unique_id + "DeactiveFollowedLeader") }
                                .take(1)
                                .subscribe(object : Consumer<StatusCheckEventClass> {
                                    override fun accept(scec: StatusCheckEventClass) {
                                        if (scec.status == 200) {
                                            if (scec.status_message.contentEquals(list.user_unique_id + "DeactiveFollowedLeader")) {
                                                Toast.makeText(context, "Leader Deactivated", Toast.LENGTH_SHORT).show()
                                                PrivatePageApi().private_followed_leaders()
                                            } else {
                                                Toast.makeText(context, "Please Try Again", Toast.LENGTH_SHORT).show()
                                            }
                                        } else {
                                            Toast.makeText(context, "Please Try Again", Toast.LENGTH_SHORT).show()
                                        }
                                        // Any matching reply, success or not, stops the timeout
                                        // toast.
                                        check=true
                                    }
                                })
                        // no status event within two seconds counts as a connection failure
                        Handler(Looper.getMainLooper()).postDelayed({
                            // Same two-second timeout: no reply means a connection toast and an
                            // ended subscription.
                            if (!check) {
                                Toast.makeText(context, "Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                                check=false
                                if(!dispose.isDisposed) {
                                    dispose.dispose()
                                }
                            }
                        }, 2000)
                    }
                }
            })
        }
    }

    /**
     * Finds the six row views once per inflated layout so that binding only sets their content and
     * listeners.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name:TextView =itemView.findViewById(R.id.l_name)
        var image:ImageView=itemView.findViewById(R.id.l_image)
        var party: TextView =itemView.findViewById(R.id.l_party)
        var active:Button=itemView.findViewById(R.id.l_active)
        var deactive:Button=itemView.findViewById(R.id.l_deactive)
        /**
         * The add button is found here, but onBindViewHolder always hides it.
         */
        var add:Button =itemView.findViewById(R.id.l_add)
    }
}
