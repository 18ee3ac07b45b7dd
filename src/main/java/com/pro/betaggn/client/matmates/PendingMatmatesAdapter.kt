/*
 * Shows a list of pending matmate requests, where each row lets the user confirm or remove the
 * request, and tapping the name or photo opens that user's page. Confirm and remove each send a
 * request through HelperApiCalls and then listen on RxBus for a StatusCheckEventClass on the main
 * thread. A 200 status shows a success toast and asks ApiCallFunctions for the pending list again;
 * any other status asks the user to retry. A two-second main-thread timer then ends the
 * subscription and warns about the connection if no status event arrived. The context captured
 * when views are created is used later by binding and by every click handler.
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
import io.reactivex.disposables.Disposable

/**
 * Each row and the item count are read straight from data by index; the adapter itself never
 * changes the list.
 */
class PendingMatmatesAdapter(private val data: List<AllMatesList>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is set on every onCreateViewHolder call from the parent, so reading it before the first
     * view is created throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.layout_suggest_matmates_adapter, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Only holders of this adapter's own ViewHolder type are bound; any other holder is left
     * untouched.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PendingMatmatesAdapter.ViewHolder) {
            // A single fade to half opacity is shared by both buttons of this row.
            val anim = AlphaAnimation(1f, 0.5f)
            val list: AllMatesList = data[position]
            // The layout is shared with other matmate lists, so this row shows only confirm and
            // remove and hides add and unblock.
            holder.confirm.visibility = View.VISIBLE
            holder.remove.visibility = View.VISIBLE
            holder.unblock.visibility = View.GONE
            holder.add.visibility = View.GONE
            Picasso.with(context).load(list.users_imageId).into(holder.image)
            holder.name.text = list.name
            // An empty state name shows only the country. Otherwise both are joined, so state
            // "Ontario" and country "Canada" give "Ontario, Canada".
            if (list.user_state_name.contentEquals("")) {
                holder.state.text = list.countryname

            } else {
                holder.state.text = list.user_state_name + ", " + list.countryname
            }
            holder.confirm.setOnClickListener {
                holder.confirm.startAnimation(anim)
                HelperApiCalls().confirm_matmates_api(MainActivity.user_id, list.matmatesconnectedID)
                // This flag records whether any status event reached the subscriber. The timer
                // below reads it.
                var check = false
                val link: Disposable = RxBus.listen(StatusCheckEventClass::class.java)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            check = true
                            if (it.status == 200) {
                                Toast.makeText(context, "Matmate Added", Toast.LENGTH_SHORT).show()
                                // After a successful confirm, the pending list is requested again
                                // for the current user.
                                ApiCallFunctions().pending_matmates_api(MainActivity.user_id)
                            } else {
                                Toast.makeText(context, "Please Try Again", Toast.LENGTH_SHORT).show()
                            }

                        }
                // Stop waiting for a status event after two seconds
                Handler(Looper.getMainLooper()).postDelayed({
                    if (!check) {
                        Toast.makeText(context, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                    }
                    // Disposing after the 2000 ms window means a status event that arrives later
                    // shows no toast.
                    if (!link.isDisposed)
                        link.dispose()
                }, 2000)
            }
            holder.remove.setOnClickListener {
                holder.remove.startAnimation(anim)
                HelperApiCalls().remove_matmates_api(MainActivity.user_id, list.matmatesconnectedID)
                // This follows the same request, listen and timeout pattern as confirm; only the
                // API call and the success text differ.
                var check = false
                val link: Disposable = RxBus.listen(StatusCheckEventClass::class.java)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            check = true
                            if (it.status == 200) {
                                Toast.makeText(context, "Matmate Removed", Toast.LENGTH_SHORT).show()
                                ApiCallFunctions().pending_matmates_api(MainActivity.user_id)
                            } else {
                                Toast.makeText(context, "Please Try Again", Toast.LENGTH_SHORT).show()
                            }

                        }
                // Stop waiting for a status event after two seconds
                Handler(Looper.getMainLooper()).postDelayed({
                    if (!check) {
                        Toast.makeText(context, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                    }
                    if (!link.isDisposed)
                        link.dispose()
                }, 2000)
            }
            holder.name.setOnClickListener {
                // The profile is requested at once, and the timeline page 0 and leaders requests
                // follow 200 ms later. The activity starts immediately without waiting for any of
                // them.
                ApiCallFunctions().user_homepage_api(list.user_unique_id)
                Handler(Looper.getMainLooper()).postDelayed({
                    ApiCallFunctions().timeline_api(0)
                    ApiCallFunctions().user_leaders_api_call(list.user_unique_id)
                }, 200)
                val intent = Intent(context, UserPageActivity::class.java)
                context.startActivity(intent)
            }
            // Tapping the photo does exactly what tapping the name does.
            holder.image.setOnClickListener {
                ApiCallFunctions().user_homepage_api(list.user_unique_id)
                Handler(Looper.getMainLooper()).postDelayed({
                    ApiCallFunctions().timeline_api(0)
                    ApiCallFunctions().user_leaders_api_call(list.user_unique_id)
                }, 200)
                val intent = Intent(context, UserPageActivity::class.java)
                context.startActivity(intent)
            }
        }

    }

    /**
     * The seven views are looked up once per inflated row and reused whenever the row is bound
     * again.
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
