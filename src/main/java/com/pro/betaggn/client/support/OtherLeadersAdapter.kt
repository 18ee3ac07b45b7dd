/*
 * Lists leaders in a RecyclerView, binding each item's name and profile image, except at position
 * 10, which shows a separate "more" layout with no data bound. Tapping a leader's image sends a
 * support request at once, posts five more leader requests to the main looper 200 ms later, and
 * starts LeaderPageActivity with the leader's secure code as the candi_code extra. The context
 * comes from the parent in onCreateViewHolder, which runs before any bind.
 */
package com.pro.betaggn.client.support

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
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.support.LeadersDataClass
import com.squareup.picasso.Picasso

class OtherLeadersAdapter(private val data: List<LeadersDataClass>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigned in onCreateViewHolder. Reading it before any holder has been created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context

        if (viewType == 0){
            val view: View = LayoutInflater.from(context).inflate(R.layout.layout_following_leader, parent, false)
            return ViewHolder(view)
        } else {
            val view: View = LayoutInflater.from(context).inflate(R.layout.layout_supportmore_adapter, parent, false)
            return MoreLeaders(view)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // With 12 leaders, positions 0–9 and 11 use the leader layout and position 10 uses the
        // "more" layout. data[10] is counted in getItemCount but never displayed. Lists of 10 or
        // fewer never reach this case.
        if (position == 10){
            return 1
        }
        return 0
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var candiname = itemView.findViewById<TextView>(R.id.candidate_name)
        var candiimage = itemView.findViewById<ImageView>(R.id.candidate_image)
    }

    class MoreLeaders(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /**
         * The type check skips MoreLeaders holders, so position 10 gets no binding and no click
         * handler.
         */
        if (holder is ViewHolder) {
            val ldc = data[position]

            Picasso.with(context).load(ldc.candi_profile).into(holder.candiimage)
            holder.candiname.text = ldc.candi_name

            holder.candiimage.setOnClickListener {

                val mCallAPI = ApiCallFunctions()
                mCallAPI.leader_support_homepage_api(ldc.candi_secure_code)

                // These follow-up calls fire 200 ms after the tap, while the startActivity below
                // runs immediately. They therefore go out after LeaderPageActivity has been
                // launched.
                Handler(Looper.getMainLooper()).postDelayed({

                    ApiCallFunctions().leader_following_api_call(ldc.candi_secure_code)
                    ApiCallFunctions().leader_followed_api_call(ldc.candi_secure_code)
                    ApiCallFunctions().leader_supporters_api_call(ldc.candi_secure_code)
                    ApiCallFunctions().leader_photos_api_call(ldc.candi_secure_code)
                    ApiCallFunctions().leader_videos_api_call(ldc.candi_secure_code)

                }, 200)

                val intent = Intent(context, LeaderPageActivity::class.java)
                // This is the same secure code passed to all six requests, so the opened page and
                // the fetched data refer to one leader.
                intent.putExtra("candi_code", ldc.candi_secure_code)
                context.startActivity(intent)
            }
        }
    }
}
