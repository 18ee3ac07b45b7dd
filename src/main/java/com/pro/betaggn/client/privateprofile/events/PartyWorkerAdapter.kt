/*
 * Shows up to eight party worker avatars for an event as a fixed set of cells, and puts a "+N"
 * counter on the final cell when there are more workers than loaded items. onCreateViewHolder
 * inflates each cell and stores the parent's context. onBindViewHolder and the click handlers
 * later use that context to load images with Picasso and to start activities. Tapping a loaded
 * avatar fires a profile request through ApiCallFunctions, schedules follow-up requests 200 ms
 * later on the main thread, and opens the user page or the leader page depending on the item's
 * Status.
 */
package com.pro.betaggn.client.privateprofile.events

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.pro.betaggn.R
import com.pro.betaggn.client.leaderspage.LeaderPageActivity
import com.pro.betaggn.client.userpage.UserPageActivity
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.privatepage.EventPartyWorkerList
import com.squareup.picasso.Picasso

/**
 * morecount is compared with data.size to decide whether the final cell shows an overflow counter
 * and what number it carries.
 */
class PartyWorkerAdapter(
    private val data: List<EventPartyWorkerList>,
    private val morecount : Int,
    private val size : Int): RecyclerView.Adapter<RecyclerView.ViewHolder>(
) {
    /**
     * Assigned in onCreateViewHolder, which RecyclerView calls before binding a new holder, so it
     * is set by the time onBindViewHolder or a click handler reads it.
     */
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.layout_events_detaillist_adapter, parent, false)
        return ViewHolder(
            view
        )
    }

    /**
     * Holds one cell's name label, avatar and overflow counter, each looked up once when the cell
     * is inflated.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        var candiname = itemView.findViewById<TextView>(R.id.candidate_name)
        var candiimage = itemView.findViewById<ImageView>(R.id.candidate_image)
        var more = itemView.findViewById<TextView>(R.id.more_text)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            // the "more" counter is measured against the number of loaded items
            val size = data.size
            // getItemCount is fixed at 8, so cells exist beyond the loaded items. With 5 items,
            // positions 5 to 7 skip this block and get no name, image or avatar click handler set
            // here.
            if (position <= size - 1) {
                // Cells are recycled, so the counter is hidden first; the check below turns it
                // back on only for the last position.
                holder.more.visibility = View.GONE
                val list = data[position]
                Picasso.with(context).load(list.profile).into(holder.candiimage)
                holder.candiname.setText(list.name)
                holder.candiimage.setOnClickListener {
                    // A tap does nothing when Status is neither USERS nor LEADERS.
                    if (list.Status.contentEquals("USERS")){
                        ApiCallFunctions().user_homepage_api(list.user_unique_id)
                        // These follow-up calls run 200 ms after the tap on the main looper, after
                        // startActivity below has already been called.
                        Handler(Looper.getMainLooper()).postDelayed(object: Runnable {
                            override fun run() {
                                ApiCallFunctions().timeline_api(0)
                                ApiCallFunctions().user_leaders_api_call(list.user_unique_id)
                            }},200)
                        // The user page is started without extras.
                        val intent = Intent(context, UserPageActivity::class.java)
                        context.startActivity(intent)
                    }
                    else if(list.Status.contentEquals("LEADERS")){
                        ApiCallFunctions().leader_support_homepage_api(list.user_unique_id)
                        Handler(Looper.getMainLooper()).postDelayed(object: Runnable {
                            override fun run() {
                                ApiCallFunctions().leader_following_api_call(list.user_unique_id)
                                ApiCallFunctions().leader_followed_api_call(list.user_unique_id)
                                ApiCallFunctions().leader_supporters_api_call(list.user_unique_id)
                                ApiCallFunctions().leader_photos_api_call(list.user_unique_id)
                                ApiCallFunctions().leader_videos_api_call(list.user_unique_id)
                            }},200)
                        val intent = Intent(context, LeaderPageActivity::class.java)
                        // The leader page receives the tapped item's id under the key candi_code.
                        intent.putExtra("candi_code",list.user_unique_id)
                        context.startActivity(intent)
                    }
                }
            }
            // The comparison uses the local data.size, not the constructor's size. With morecount
            // 12 and 5 loaded items, the label on the last cell reads "+6".
            if (morecount > size && position == itemCount - 1){
                holder.more.visibility = View.VISIBLE
                holder.more.setText("+"+ (morecount - size - 1))
            } else if (position > size - 1) {
                holder.more.visibility = View.GONE
            }
        }
    }

    /**
     * Fixed at 8 whatever data.size is, so itemCount - 1 in onBindViewHolder is always 7.
     */
    override fun getItemCount(): Int {
        return 8
    }
}
