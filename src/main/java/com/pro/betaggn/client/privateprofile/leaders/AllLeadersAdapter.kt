/*
 * Renders each followed leader as a row with a photo, a name, a party label and a follow button.
 * Tapping the photo or the name sends a homepage request at once and five more leader requests 200
 * ms later, then opens LeaderPageActivity with the leader's code as "candi_code". The add button
 * sends a follow request and listens on RxBus for a status reply, with a two-second timer for when
 * none arrives. context is set in onCreateViewHolder, and bind and every click handler depend on
 * it.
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
import com.pro.betaggn.network.privatepage.FindLeaderList
import com.squareup.picasso.Picasso

import io.reactivex.android.schedulers.AndroidSchedulers

class AllLeadersAdapter(private val data: List<FindLeaderList>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is lateinit, so reading it before the first onCreateViewHolder call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_all_leaders, parent, false))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            // The animation fades from full to half opacity and is shared by both tap targets in
            // the row.
            val buttonClick = AlphaAnimation(1.0f, 0.5f)
            // bind fills the views and returns the row's item, so each listener below captures
            // that item's candi_secure_code.
            val viewHolderData = holder.bind(position)

            holder.image.setOnClickListener {
                holder.image.startAnimation(buttonClick)
                // The activity is started right away, without waiting for either this call or the
                // five delayed calls posted on the main looper.
                ApiCallFunctions().leader_support_homepage_api(viewHolderData.candi_secure_code)
                Handler(Looper.getMainLooper()).postDelayed({
                ApiCallFunctions().leader_following_api_call(viewHolderData.candi_secure_code)
                ApiCallFunctions().leader_followed_api_call(viewHolderData.candi_secure_code)
                ApiCallFunctions().leader_supporters_api_call(viewHolderData.candi_secure_code)
                ApiCallFunctions().leader_photos_api_call(viewHolderData.candi_secure_code)
                ApiCallFunctions().leader_videos_api_call(viewHolderData.candi_secure_code)
                }, 200)
                val intent = Intent(context, LeaderPageActivity::class.java)
                intent.putExtra("candi_code", viewHolderData.candi_secure_code)
                context.startActivity(intent)
            }
            // This repeats the photo-tap sequence exactly, so any change to one handler must be
            // made in both.
            holder.name.setOnClickListener {
                holder.name.startAnimation(buttonClick)
                ApiCallFunctions().leader_support_homepage_api(viewHolderData.candi_secure_code)
                Handler(Looper.getMainLooper()).postDelayed({
                ApiCallFunctions().leader_following_api_call(viewHolderData.candi_secure_code)
                ApiCallFunctions().leader_followed_api_call(viewHolderData.candi_secure_code)
                ApiCallFunctions().leader_supporters_api_call(viewHolderData.candi_secure_code)
                ApiCallFunctions().leader_photos_api_call(viewHolderData.candi_secure_code)
                ApiCallFunctions().leader_videos_api_call(viewHolderData.candi_secure_code)
                }, 200)
                val intent = Intent(context, LeaderPageActivity::class.java)
                intent.putExtra("candi_code", viewHolderData.candi_secure_code)
                context.startActivity(intent)
            }

            holder.add.setOnClickListener {
                // The outcome is not returned; it arrives as a StatusCheckEventClass event on the
                // subscription below.
                PrivatePageApi().private_add_leader(viewHolderData.candi_secure_code)
                var check = false
                val disposable = RxBus.listen(StatusCheckEventClass::class.java).filter { it.status_message.contentEquals(viewHolderData.candi_secure_code + "AddLeader") }.take(1).observeOn(AndroidSchedulers.mainThread()).subscribe { t ->
                    if (t.status == 200) {
                        // Success needs status 200 and a message equal to the code plus
                        // "AddLeader": code "X12" expects "X12AddLeader". Other rows' successes
                        // are filtered out above; any other status shows the retry toast.
                        if (t.status_message.contentEquals(viewHolderData.candi_secure_code + "AddLeader")) {
                            Toast.makeText(context, "Leader Followed", Toast.LENGTH_SHORT).show()
                            // After a confirmed follow, the followed-leader list is requested
                            // again.
                            PrivatePageApi().private_find_followed_leaders()
                        } else {
                            Toast.makeText(context, "Please Try Again", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(context, "Please Try Again", Toast.LENGTH_SHORT).show()
                    }
                   // check records that some reply, of any kind, arrived before the timer fires.
                   check = true
                }
                // Without a status reply within two seconds, report a connection problem and stop listening
                Handler(Looper.getMainLooper()).postDelayed({
                    // The timer acts only when no event arrived. When a reply did arrive, this
                    // branch is skipped; the reply has already ended the subscription.
                    if (!check) {
                        Toast.makeText(context, "Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                        check = false
                        if (!disposable.isDisposed) disposable.dispose()
                    }
                }, 2000)
            }
        }
    }

    /**
     * active and deactive are looked up, but bind always hides them.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name = itemView.findViewById<TextView>(R.id.l_name)
        var image = itemView.findViewById<ImageView>(R.id.l_image)
        var party = itemView.findViewById<TextView>(R.id.l_party)
        var active = itemView.findViewById<Button>(R.id.l_active)
        var deactive = itemView.findViewById<Button>(R.id.l_deactive)
        var add = itemView.findViewById<Button>(R.id.l_add)
    }

    /**
     * Visibility is reset on every bind because recycled holders keep the state of earlier rows.
     * An empty abbreviation shows the party name alone; otherwise "Alpha Party" and "AP" become
     * "Alpha Party (AP)".
     */
    private fun ViewHolder.bind(position: Int): FindLeaderList {
        val temp_list = data[position]
        active.visibility = View.GONE
        deactive.visibility = View.GONE
        add.visibility = View.VISIBLE
        Picasso.with(context).load(temp_list.candi_prfl_image).into(image)
        name.text = temp_list.candidate_name
        when {
            temp_list.prty_abbr.contentEquals("") -> party.text = temp_list.prty_name
            else -> party.text = String.format("%s (%s)", temp_list.prty_name,
                    temp_list.prty_abbr)
        }
        return temp_list
    }
}
