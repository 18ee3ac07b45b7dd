/*
 * Binds each supporter to a row with picture, name, location and one of three status views, and
 * turns taps into API calls. The list and the viewing user's id are fixed at construction, while
 * the context is taken from the parent in onCreateViewHolder and used later by binds and click
 * handlers. Tapping add sends a request and listens on RxBus for a StatusCheckEventClass for 2.5
 * seconds, and a success requests the supporters list again. Tapping the name or picture starts
 * loading that user's data and opens UserPageActivity.
 */
package com.pro.betaggn.client.appleaderpage.supporters

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.Toast

import com.pro.betaggn.R
import com.pro.betaggn.client.userpage.UserPageActivity
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.HelperApiCalls
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.StatusCheckEventClass
import com.pro.betaggn.network.appleader.AppLeaderSupportersList
import com.squareup.picasso.Picasso

import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.android.synthetic.main.layout_applsupporters_adapter.view.*

class AppLeaderSupportersAdapter(private val data: List<AppLeaderSupportersList>,
                                  val userid:String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Assigned in onCreateViewHolder, which RecyclerView calls before any bind, so binds and click
    // handlers see it set.
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_applsupporters_adapter, parent, false))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            val animation = AlphaAnimation(1f, .5f)
            val list = data.get(position)
            // All three status views are hidden first because a recycled holder keeps the previous
            // row's visibility; exactly one is shown again below.
            holder.add.visibility = View.GONE
            holder.added.visibility = View.GONE
            holder.pending.visibility = View.GONE

            // contentEquals needs the exact text, so any other status, empty included, falls
            // through to pending.
            if (list.userstatus.contentEquals("Add Matmate")) {
                holder.add.visibility = View.VISIBLE
            } else if (list.userstatus.contentEquals("My Matmate")) {
                holder.added.visibility = View.VISIBLE
            } else {
                holder.pending.visibility = View.VISIBLE
            }

            Picasso.with(context).load(list.user_profile).into(holder.image)
            holder.name.text=list.user_name

            // An empty state name shows only the country, for example "India"; otherwise both are
            // joined, for example "Goa, India".
            if (list.user_state_name.contentEquals("")){
                holder.state.text=list.countryname
            }
            else{
                holder.state.text=list.user_state_name+", "+list.countryname
            }


            holder.add.setOnClickListener {
                holder.add.startAnimation(animation)
                HelperApiCalls().add_matmates_api(userid, list.user_id)
                // Set by the listener below and read by the delayed task to tell whether any reply
                // arrived within the 2.5 second window.
                var check=false
                // Any StatusCheckEventClass posted during the window counts as the reply to this
                // tap, and status 200 is treated as success.
                val disposable=RxBus.listen(StatusCheckEventClass::class.java)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            check=true
                            if (it.status==200)
                            {
                                Toast.makeText(context,"Request Sent", Toast.LENGTH_SHORT).show()
                                ApiCallFunctions().appleader_supporters_api(userid)

                            }
                            else
                            {
                                Toast.makeText(context, "Please Try Again", Toast.LENGTH_SHORT).show()
                            }
                        }
                // After 2500 ms a missing reply is reported as a connection problem, and the
                // subscription is disposed either way so later status events raise no toasts for
                // this tap.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (check==false)
                    {
                        Toast.makeText(context, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                    }
                    if(disposable.isDisposed==false)
                    {
                        disposable.dispose()
                    }
                },2500)

                }

            holder.name.setOnClickListener {
                ApiCallFunctions().user_homepage_api(list.user_id)
                // The timeline and leaders calls run 200 ms after the homepage call, while
                // UserPageActivity opens at once without waiting for any of them.
                Handler(Looper.getMainLooper()).postDelayed({
                    ApiCallFunctions().timeline_api(0)
                    ApiCallFunctions().user_leaders_api_call(list.user_id)
                },200)
                val intent = Intent(context, UserPageActivity::class.java)
                context.startActivity(intent)
            }

            // Same steps as a tap on the name.
            holder.image.setOnClickListener {
                ApiCallFunctions().user_homepage_api(list.user_id)
                Handler(Looper.getMainLooper()).postDelayed({
                    ApiCallFunctions().timeline_api(0)
                    ApiCallFunctions().user_leaders_api_call(list.user_id)
                },200)
                val intent = Intent(context, UserPageActivity::class.java)
                context.startActivity(intent)
            }

        }

    }

    // Looks up the row's views once per inflated row so binds can reuse them.
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name = itemView.als_name
        var state = itemView.als_state

        var image = itemView.als_image
        var add = itemView.als_add
        var pending = itemView.als_pending
        var added = itemView.als_ll_added

    }

}
