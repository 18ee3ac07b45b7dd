/*
 * Shows a list of AllMatesList rows with only the remove button visible, and lets the user remove
 * a mate or open that mate's user page. A remove tap sends a request through HelperApiCalls, then
 * listens on RxBus for a StatusCheckEventClass result, shows a toast and, on status 200, calls
 * sent_matmates_api. A main-thread timer ends that listening after 2 seconds. Tapping a name or
 * image requests the user's homepage, queues timeline and leaders requests 200 ms later, and
 * starts UserPageActivity at once.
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

class SentMatmatesAdapter(private val data: List<AllMatesList>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set from the parent in onCreateViewHolder and read by every bind and click handler;
     * RecyclerView creates a holder before binding it, so it is assigned before use.
     */
    lateinit var context: Context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val v = LayoutInflater.from(context)
                .inflate(R.layout.layout_suggest_matmates_adapter, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is ViewHolder){
            val clickAnim = AlphaAnimation(1.0f, 0.5f)
            val item = data[position]
            // Visibilities are set on every bind because a recycled holder keeps whatever an
            // earlier bind left on it.
            holder.add.visibility = View.GONE
            holder.unblock.visibility = View.GONE
            holder.remove.visibility = View.VISIBLE
            holder.confirm.visibility = View.GONE
            Picasso.with(context).load(item.users_imageId).into(holder.image)
            holder.name.text = item.name

            // An empty state name shows only the country, so "" with "India" gives "India", while
            // "Ohio" with "USA" gives "Ohio, USA".
            if ((item.user_state_name as java.lang.String).contentEquals("")) {
                holder.state.text = item.countryname
            } else {
                holder.state.text = item.user_state_name + ", " + item.countryname

            }


            holder.remove.setOnClickListener {
                holder.remove.startAnimation(clickAnim)
                HelperApiCalls().remove_matmates_api(MainActivity.user_id, item.matmatesconnectedID)

                // Captured by both the subscriber and the timer; both run on the main thread, so
                // the timer sees the flag set by any earlier response.
                var check = false
                // Each click adds its own subscription, and any StatusCheckEventClass emitted
                // while it is open reaches this consumer, possibly more than once.
                val disposable = RxBus.listen(StatusCheckEventClass::class.java)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer {
                            check = true
                            if (it.status == 200) {
                                Toast.makeText(context, "Matmate Removed", Toast.LENGTH_SHORT).show()
                                // On success the adapter shows nothing new itself; it asks
                                // sent_matmates_api for fresh data.
                                ApiCallFunctions().sent_matmates_api(MainActivity.user_id)
                            }else{
                                Toast.makeText(context, "Please Try Again", Toast.LENGTH_SHORT).show()
                            }
                        })
                // Without a response within 2 seconds, report a connection problem and stop listening
                Handler(Looper.getMainLooper()).postDelayed({
                    if(!check){
                        Toast.makeText(context, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                    }
                    // Disposing ends this click's subscription so later events no longer trigger
                    // its toasts.
                    if(!disposable.isDisposed) {
                        disposable.dispose()
                    }
                },2000)

            }


            holder.name.setOnClickListener {
                // Only the homepage request starts right away.
                ApiCallFunctions().user_homepage_api(item.user_unique_id)
                // The timeline and leaders requests run 200 ms after the homepage request, and the
                // activity below has already started by then.
                Handler(Looper.getMainLooper()).postDelayed({
                    ApiCallFunctions().timeline_api(0)
                    ApiCallFunctions().user_leaders_api_call(item.user_unique_id)
                }, 200)

                val intent = Intent(context, UserPageActivity::class.java)
                context.startActivity(intent)

            }

            // Same flow as a tap on the name.
            holder.image.setOnClickListener {
                ApiCallFunctions().user_homepage_api(item.user_unique_id)
                Handler(Looper.getMainLooper()).postDelayed({
                    ApiCallFunctions().timeline_api(0)
                    ApiCallFunctions().user_leaders_api_call(item.user_unique_id)
                }, 200)

                val intent = Intent(context, UserPageActivity::class.java)
                context.startActivity(intent)

            }


        }

    }

    /**
     * Looks up the row's seven views once per inflated row so binds reuse them.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name = itemView.findViewById<TextView>(R.id.sm_name)
        var state = itemView.findViewById<TextView>(R.id.sm_state)
        var image = itemView.findViewById<ImageView>(R.id.sm_image)
        var add = itemView.findViewById<Button>(R.id.sm_add)
        var remove = itemView.findViewById<Button>(R.id.sm_remove)
        var confirm = itemView.findViewById<Button>(R.id.sm_confirm)
        var unblock = itemView.findViewById<Button>(R.id.sm_unblock)
    }
}
