/*
 * Shows suggested users in a RecyclerView, one row per AllMatesList entry with picture, name and
 * location, and lets the user send a request or open that person's page. onCreateViewHolder
 * inflates a row and keeps the parent's context, which onBindViewHolder later uses for Picasso,
 * toasts and starting activities. Tapping add fires a network call through HelperApiCalls, then
 * waits up to 2.5 seconds for a StatusCheckEventClass on RxBus to report the result. Tapping the
 * name or picture starts fetching profile data and opens UserPageActivity at once.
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
import io.reactivex.functions.Consumer

class SuggestMatmatesAdapter(private val data: List<AllMatesList>): RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Set on each onCreateViewHolder call; RecyclerView creates a holder before binding it, so
     * this is assigned before onBindViewHolder reads it.
     */
    lateinit var context: Context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_suggest_matmates_adapter, parent, false))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Listeners are set anew on each bind, replacing those from the row's previous item, so each
     * closure captures the entry at the current position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is ViewHolder){

            //animation for clicking
            val animation = AlphaAnimation(1f, 0.5f)
            val list = data[position]

            // Rows are recycled, so each bind resets the buttons to show only add.
            holder.add.visibility = View.VISIBLE
            holder.remove.visibility = View.GONE
            holder.confirm.visibility = View.GONE
            holder.unblock.visibility = View.GONE

            // Picasso loads the picture asynchronously into the row's image view.
            Picasso.with(context).load(list.users_imageId).into(holder.image)

            holder.name.text = list.name

            val location = list.user_state_name
            // An empty state name gives just the country, e.g. "" and "Peru" give "Peru";
            // otherwise "Lima" and "Peru" give "Lima, Peru".
            if(location.contentEquals("")){
                holder.state.text = list.countryname
            } else {
                holder.state.text = list.user_state_name + ", " + list.countryname
            }


            holder.add.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    holder.add.startAnimation(animation)
                    HelperApiCalls().add_matmates_api(MainActivity.user_id, list.user_unique_id)
                    // Set by the subscriber when any status event arrives; the delayed task reads
                    // it to decide whether to warn about the connection.
                    var check = false
                    // Subscribed right after the request is issued, and events are handled on the
                    // main thread so toasts can be shown.
                    val responseDispose = RxBus.listen(StatusCheckEventClass::class.java)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : Consumer<StatusCheckEventClass>{
                                override fun accept(scec: StatusCheckEventClass) {
                                    check = true
                                    if(scec.status==200){
                                        Toast.makeText(context, "Request Sent", Toast.LENGTH_SHORT).show()
                                        // On status 200 the suggestion list is requested again for
                                        // the current user.
                                        ApiCallFunctions().suggest_matmates_api(MainActivity.user_id)
                                    } else {
                                        Toast.makeText(context, "Please Try Again", Toast.LENGTH_SHORT).show()
                                    }
                                }
                            })
                    // no response within the delay means the request did not get through
                    Handler(Looper.getMainLooper()).postDelayed(object : Runnable{
                        // Runs 2500 ms after the tap whatever happened: warns if no event came,
                        // then disposes the subscription so it stops receiving later events.
                        override fun run() {
                            if(!check){
                                Toast.makeText(context, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                            }
                            if(!responseDispose.isDisposed){
                                responseDispose.dispose()
                            }
                        }
                    },2500)
                }
            })


            holder.name.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View?) {
                    // The profile request goes out first; the timeline and leaders requests follow
                    // 200 ms later, while the page opens immediately without waiting for any of
                    // them.
                    ApiCallFunctions().user_homepage_api(list.user_unique_id)
                    Handler(Looper.getMainLooper()).postDelayed(object : Runnable{
                        override fun run() {
                            ApiCallFunctions().timeline_api(0)
                            ApiCallFunctions().user_leaders_api_call(list.user_unique_id)
                        }
                    },200)
                    val intent = Intent(context, UserPageActivity::class.java)
                    context.startActivity(intent)
                }
            })

            // Tapping the picture behaves exactly like tapping the name.
            holder.image.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View?) {
                    ApiCallFunctions().user_homepage_api(list.user_unique_id)
                    Handler(Looper.getMainLooper()).postDelayed(object : Runnable{
                        override fun run() {
                            ApiCallFunctions().timeline_api(0)
                            ApiCallFunctions().user_leaders_api_call(list.user_unique_id)
                        }
                    },200)
                    val intent = Intent(context, UserPageActivity::class.java)
                    context.startActivity(intent)
                }
            })
        }
    }

    /**
     * Looks up the row's views once when the row is inflated so every later bind reuses them.
     */
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        var name = itemView.findViewById(R.id.sm_name) as TextView
        var state = itemView.findViewById(R.id.sm_state) as TextView

        var image = itemView.findViewById(R.id.sm_image) as ImageView

        var add = itemView.findViewById(R.id.sm_add) as Button
        var remove = itemView.findViewById(R.id.sm_remove) as Button
        var confirm = itemView.findViewById(R.id.sm_confirm) as Button
        var unblock = itemView.findViewById(R.id.sm_unblock) as Button
    }

}
