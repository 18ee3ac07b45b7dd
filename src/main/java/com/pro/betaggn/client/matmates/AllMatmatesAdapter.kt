/*
 * Shows each matmate as a row with a photo, a name with a count, a location line and buttons for
 * remove, block and request for support. onCreateViewHolder stores the parent's context in
 * `context`, and onBindViewHolder uses it for Picasso, toasts and starting activities, so a row
 * must be created before it is bound. Remove and block share one pattern: start the API call,
 * listen on RxBus for StatusCheckEventClass results, and after two seconds show a connection toast
 * if nothing arrived, then stop listening. Tapping the name or the photo opens UserPageActivity
 * after starting the profile API calls.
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

class AllMatmatesAdapter(private val data: List<AllMatesList>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set on every onCreateViewHolder call from the parent, so it holds the context of the last
     * parent that created a row.
     */
    lateinit var context: Context

    /**
     * Looks up its six child views once per inflated row, so binding does not call findViewById
     * again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var name: TextView = itemView.findViewById(R.id.m_name)
        var button_request: Button = itemView.findViewById(R.id.m_request)
        var state: TextView = itemView.findViewById(R.id.m_state)
        var image: ImageView = itemView.findViewById(R.id.m_image)
        var remove: Button = itemView.findViewById(R.id.m_remove)
        var block: Button = itemView.findViewById(R.id.m_block)

    }

    /**
     * Inflates with attachToRoot false because the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        context = parent.context
        val view = LayoutInflater.from(context).inflate(
            R.layout.layout_all_matmates,
            parent, false
        )
        return ViewHolder(view)

    }

    override fun getItemCount(): Int {

        return data.size

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Only holders of this adapter's ViewHolder type are filled in; any other holder is left
        // as it is.
        if (holder is AllMatmatesAdapter.ViewHolder) {

            //code to add fading animation to buttons whenever user taps on them
            val animation = AlphaAnimation(1f, 0.5f) // Change alpha from fully visible to half visible


            val post = data[position]
            Picasso.with(context).load(post.users_imageId).into(holder.image)
            // Appends the mate's total in brackets, for example "Ana" with 12 becomes "Ana (12)".
            holder.name.text = post.name + " (" + post.matmatestotalmatmates + ")"
            // An empty state name shows only the country, for example "France"; otherwise both are
            // shown, as in "Texas, USA".
            if (post.user_state_name.contentEquals(""))
            holder.state.text = post.countryname
            else
            holder.state.text = post.user_state_name + ", " + post.countryname

            holder.button_request.setOnClickListener {
                holder.button_request.startAnimation(animation)
            }


            holder.remove.setOnClickListener {

                holder.remove.startAnimation(animation)

                Toast.makeText(context,"Removing Matmate..",Toast.LENGTH_SHORT).show()

                HelperApiCalls().remove_matmates_api(MainActivity.user_id, post.matmatesconnectedID)

                // Captured by both lambdas below, so the delayed check can see whether any status
                // event arrived.
                var check = false

                // The subscription starts after the API call, so only events posted after this
                // point are seen; every event received before disposal shows a toast, and a status
                // of 200 also reloads the list.
                val responsedispose = RxBus.listen(StatusCheckEventClass::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe{scec->

                        check = true
                        if(scec.status==200) {
                            Toast.makeText(context, "Matmate Removed", Toast.LENGTH_SHORT).show()
                            ApiCallFunctions().all_matmates_api(MainActivity.user_id)
                        }

                        else Toast.makeText(context,"Please Try Again",Toast.LENGTH_SHORT).show()

                    }

                // After 2000 ms the listener is disposed whether or not an event came, so a later
                // reply shows no toast.
                Handler(Looper.getMainLooper()).postDelayed({

                    if(!check)
                        Toast.makeText(context,"Please Check Your Internet Connection",Toast.LENGTH_SHORT).show()

                    if(!responsedispose.isDisposed)
                        responsedispose.dispose()

                },2000L)

            }

            holder.name.setOnClickListener {

                // Loads the profile now; the timeline from page 0 and the leaders list are
                // requested 200 ms later, while the activity starts right away without waiting for
                // either.
                ApiCallFunctions().user_homepage_api(post.user_unique_id)

                Handler(Looper.getMainLooper()).postDelayed({

                    ApiCallFunctions().timeline_api(0)

                    ApiCallFunctions().user_leaders_api_call(post.user_unique_id)

                }, 200L)

                val intent = Intent(context, UserPageActivity::class.java)
                context.startActivity(intent)

            }

            // Does the same as tapping the name, so both views open the same profile.
            holder.image.setOnClickListener {

                ApiCallFunctions().user_homepage_api(post.user_unique_id)

                Handler(Looper.getMainLooper()).postDelayed({

                    ApiCallFunctions().timeline_api(0)

                    ApiCallFunctions().user_leaders_api_call(post.user_unique_id)

                }, 200L)

                val intent = Intent(context, UserPageActivity::class.java)
                context.startActivity(intent)

            }

            holder.block.setOnClickListener {
                holder.block.startAnimation(animation)

                Toast.makeText(context,"Blocking Matmate..",Toast.LENGTH_SHORT).show()

                // Follows the same status check and two second timeout as remove, with a blocked
                // message on success.
                HelperApiCalls().block_matmates_api(MainActivity.user_id, post.matmatesconnectedID)

                var check = false

                val responsedispose =RxBus.listen(StatusCheckEventClass::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe{scec->

                        check = true
                        if(scec.status==200) {
                            Toast.makeText(context, "Matmate Blocked", Toast.LENGTH_SHORT).show()
                            ApiCallFunctions().all_matmates_api(MainActivity.user_id)
                        }

                        else Toast.makeText(context,"Please Try Again",Toast.LENGTH_SHORT).show()

                    }

                Handler(Looper.getMainLooper()).postDelayed({

                    if(!check)
                        Toast.makeText(context,"Please Check Your Internet Connection",Toast.LENGTH_SHORT).show()

                    if(!responsedispose.isDisposed)
                        responsedispose.dispose()

                },2000L)

            }

            // Sends the support request for the current user and this mate, then opens
            // RequestForSupportActivity without waiting for a reply.
            holder.button_request.setOnClickListener {

                ApiCallFunctions().request_for_support_api(MainActivity.user_id, post.user_unique_id)

                val intent = Intent(context, RequestForSupportActivity::class.java)
                context.startActivity(intent)

            }

        }

    }

}
