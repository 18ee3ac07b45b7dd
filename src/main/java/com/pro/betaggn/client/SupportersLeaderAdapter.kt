/*
 * Shows a list of supporters, each as a name and a profile picture loaded with Picasso, and opens
 * a user page when a picture is tapped. The adapter inflates one row layout per holder and binds
 * the item at each position. On a tap it fires the homepage request, schedules the timeline and
 * leaders requests 200 ms later on the main thread, and then starts UserPageActivity.
 */
package com.pro.betaggn.client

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
import com.pro.betaggn.client.userpage.UserPageActivity
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.timeline.HomepageSupportersList
import com.squareup.picasso.Picasso

class SupportersLeaderAdapter(private val data: List<HomepageSupportersList>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set from the parent view in onCreateViewHolder, so it must not be read before the first
     * holder is created. onBindViewHolder uses it for Picasso and for starting the activity.
     */
    lateinit var context: Context


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent!!.context
        val inflater=LayoutInflater.from(context)
        val view=inflater.inflate(R.layout.layout_supporter_main_adapter,parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only holders of this adapter's own ViewHolder type are bound; any other holder is left
        // untouched.
        if(holder is ViewHolder){
            val list =data.get(position)
            holder.name.text=list.user_name
            Picasso.with(context)
                    .load(list.user_profile)
                    .into(holder.image)

            holder.image.setOnClickListener(object:View.OnClickListener{
                override fun onClick(p0: View?) {
                    // The item captured here is the one bound at this position, so a tap always
                    // requests the pictured user's homepage and leaders by that user's user_id.
                    ApiCallFunctions().user_homepage_api(list.user_id)
                    // Refresh the timeline and leaders shortly after loading the user's homepage
                    Handler(Looper.getMainLooper()).postDelayed({
                        ApiCallFunctions().timeline_api(0)
                        ApiCallFunctions().user_leaders_api_call(list.user_id)

                    },200)
                    val i= Intent(context,UserPageActivity::class.java)
                    context.startActivity(i)
                }

            })

        }
    }


    /**
     * Looks up the name and picture views once per inflated row, so binding only sets their
     * contents.
     */
    class ViewHolder(itemView:View): RecyclerView.ViewHolder(itemView){
        var name=itemView!!.findViewById<TextView>(R.id.candidate_name)
        var image=itemView!!.findViewById<ImageView>(R.id.candidate_image)
    }

}
