/*
 * Shows a list of blocked matmates in a RecyclerView and lets the user unblock one or open their
 * profile. Each row reuses the suggestion layout with only the unblock button visible, and binds
 * the photo, name and location. Unblocking sends the request, then listens on RxBus for a
 * StatusCheckEventClass reply for two seconds. Tapping the name or photo starts profile data
 * requests and opens UserPageActivity.
 */
package com.pro.betaggn.client.matmates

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
import com.pro.betaggn.client.MainActivity
import com.pro.betaggn.client.userpage.UserPageActivity
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.HelperApiCalls
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.StatusCheckEventClass
import com.pro.betaggn.network.matmates.AllMatesList
import com.squareup.picasso.Picasso

import io.reactivex.android.schedulers.AndroidSchedulers

class BlockedMatmatesAdapter(private val data: List<AllMatesList>):
        RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    /**
     * Set in onCreateViewHolder, which runs before any bind, so the binding code and its click
     * handlers can use it.
     */
    lateinit var context: Context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):RecyclerView.ViewHolder
    {
        context = parent.context
        val view = LayoutInflater.from(context)
                .inflate(R.layout.layout_suggest_matmates_adapter,parent,false)
        return ViewHolder(view)
    }

    /**
     * Holds all the buttons of the shared row layout; this adapter shows only unblock and hides
     * the rest.
     */
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        var name = itemView.findViewById<TextView>(R.id.sm_name)
        var state = itemView.findViewById<TextView>(R.id.sm_state)
        var image = itemView.findViewById<ImageView>(R.id.sm_image)
        var add = itemView.findViewById<Button>(R.id.sm_add)
        var remove = itemView.findViewById<Button>(R.id.sm_remove)
        var confirm = itemView.findViewById<Button>(R.id.sm_confirm)
        var unblock = itemView.findViewById<Button>(R.id.sm_unblock)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is ViewHolder){

            // Made on each bind and played on click to dim the unblock button to half opacity.
            val animation = AlphaAnimation(1f, 0.5f)
            val list = data[position]

            // Visibility is set on every bind because recycled holders keep the state of earlier
            // rows.
            holder.unblock.visibility = View.VISIBLE
            holder.add.visibility = View.GONE
            holder.remove.visibility = View.GONE
            holder.confirm.visibility = View.GONE

            Picasso.with(context)
                    .load(list.users_imageId)
                    .into(holder.image)

            holder.name.text = list.name

            // An empty state name shows the country alone, e.g. "" and "India" give "India";
            // otherwise "Kerala" and "India" give "Kerala, India".
            if(list.user_state_name.contentEquals("")){
                holder.state.text = list.countryname
            }else{
                holder.state.text = list.user_state_name+", "+list.countryname
            }

            holder.unblock.setOnClickListener {
                holder.unblock.startAnimation(animation)
                // The result does not come back from this call; the subscription below reads the
                // next StatusCheckEventClass posted on RxBus.
                HelperApiCalls().unblock_matmates_api(MainActivity.user_id,list.matmatesconnectedID)
                // Set by the subscriber when any status event arrives, so the delayed check can
                // tell a reply from silence.
                var check = false
                val disposable = RxBus.listen(StatusCheckEventClass::class.java)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe{
                            scec ->
                            check = true
                            // Each event received within the two seconds shows a toast, and a 200
                            // also reloads the blocked list from the server.
                            if(scec.status == 200){
                                Toast.makeText(context,"Matmate Unblocked",Toast.LENGTH_SHORT).show()
                                //update blocked list from server
                                ApiCallFunctions().blocked_matmates_api(MainActivity.user_id)
                            }else{
                                Toast.makeText(context,"Please Try Again",Toast.LENGTH_SHORT).show()
                            }
                        }
                // without a status reply after two seconds, report a connection problem and stop listening
                Handler(Looper.getMainLooper()).postDelayed({
                    if(!check) {
                        Toast.makeText(context, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                    }
                    // Ends the subscription after the two-second window, so later status events no
                    // longer reach this row.
                    if(!disposable.isDisposed)
                    {
                        disposable.dispose()
                    }
                },2000)
            }

            holder.name.setOnClickListener {
                // Starts the homepage request at once and the timeline and leaders requests 200 ms
                // later, while UserPageActivity opens immediately without extras.
                ApiCallFunctions().user_homepage_api(list.user_unique_id)
                Handler(Looper.getMainLooper()).postDelayed({
                    ApiCallFunctions().timeline_api(0)
                    ApiCallFunctions().user_leaders_api_call(list.user_unique_id)
                },200)
                val intent = Intent(context, UserPageActivity::class.java)
                context.startActivity(intent)
            }

            holder.image.setOnClickListener {
                // Same profile loading and navigation as the name tap, started from the photo.
                ApiCallFunctions().user_homepage_api(list.user_unique_id)
                Handler(Looper.getMainLooper()).postDelayed({
                    ApiCallFunctions().timeline_api(0)
                    ApiCallFunctions().user_leaders_api_call(list.user_unique_id)
                },200)
                val intent = Intent(context, UserPageActivity::class.java)
                context.startActivity(intent)
            }
        }
    }

}
