/*
 * Binds a list of UserManifestosList entries to card rows in a RecyclerView, filling in text, an
 * optional image, counts and a star toggle. Tapping a card calls user_view_manifesto and opens
 * UserManifestoMoreActivity. Tapping a star sends a star or unstar request, then waits on RxBus
 * for a StatusCheckEventClass whose message is the manifesto id plus a fixed suffix. A 200 reply
 * flips the icons and the entry's star field. A main-thread Handler checks two seconds later and,
 * if no reply came, shows a connection toast and disposes the subscription. The context captured
 * in onCreateViewHolder serves every bind and callback.
 */
package com.pro.betaggn.client.manifesto

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.pro.betaggn.R
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.StatusCheckEventClass
import com.pro.betaggn.network.manifesto.UserManifestosList
import com.squareup.picasso.Picasso

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

/**
 * data backs both the item count and each bind by position; userid is sent with every view, star
 * and unstar request.
 */
class UserManifestoAdapter(private val data: List<UserManifestosList>,
                           private val category: String,
                           private val type: String,
                           private val userid: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set in onCreateViewHolder from the parent; a lateinit property throws if read before it is
     * set, so binding relies on a holder having been created first, which RecyclerView always
     * does.
     */
    lateinit var context: Context

    /**
     * Looks up each child view once per inflated row, so rebinds reuse the references instead of
     * searching the layout again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var click = itemView.findViewById<LinearLayout>(R.id.mani_click)
        var id_category = itemView.findViewById<TextView>(R.id.mani_id_category)
        var total_support = itemView.findViewById<TextView>(R.id.total_supports)
        var likes = itemView.findViewById<TextView>(R.id.likes_count)
        var share = itemView.findViewById<TextView>(R.id.share_count)
        var views = itemView.findViewById<TextView>(R.id.views_count)
        var title = itemView.findViewById<TextView>(R.id.title)
        var desc = itemView.findViewById<TextView>(R.id.desc)
        var maniimage = itemView.findViewById<ImageView>(R.id.manifesto_image)
        var createdby = itemView.findViewById<TextView>(R.id.createdby)
        var star_filled = itemView.findViewById<ImageView>(R.id.mani_star_filled)
        var star_empty = itemView.findViewById<ImageView>(R.id.mani_star_empty)
    }

    /**
     * Each call overwrites the shared context with the parent's, so all rows and their click
     * handlers use the most recent one.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.layout_manifesto_adapter, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // onCreateViewHolder only ever returns this ViewHolder, so the check passes for every
        // holder this adapter creates.
        if (holder is ViewHolder) {
            val entry: UserManifestosList = data.get(position)

            // Both stars start hidden on every bind because views are recycled; the one that
            // matches the entry's star flag is then shown.
            holder.star_empty.visibility = View.GONE
            holder.star_filled.visibility = View.GONE
            // Only the exact string "yes" shows the filled star; any other value shows the empty
            // one.
            if (entry.star == "yes") holder.star_filled.visibility = View.VISIBLE else holder.star_empty.visibility = View.VISIBLE

            holder.title.text = entry.manifesto_tittle
            holder.createdby.text = "Created By : " + entry.manifesto_username
            holder.desc.text = entry.manifesto_dscrptn

            // An empty image string hides the ImageView so the card collapses; any other value is
            // passed to Picasso to load. VISIBLE is set again here because a recycled row may have
            // been hidden by an earlier bind.
            if (!(entry.manifesto_image as java.lang.String).contentEquals("")) {
                holder.maniimage.visibility = View.VISIBLE
                Picasso.with(context).load(entry.manifesto_image).into(holder.maniimage)
            } else {
                holder.maniimage.visibility = View.GONE
            }

            // Counts are wrapped in parentheses, so a likes value of 12 shows as "(12)".
            holder.likes.text = "(" + entry.likes + ")"
            holder.share.text = "(" + entry.share + ")"
            holder.views.text = "(" + entry.view + ")"

            // The view request is sent and the activity is started in the same tap without waiting
            // for any reply; the Intent carries no extras.
            holder.click.setOnClickListener {
                ApiCallFunctions().user_view_manifesto(userid, entry.manifesto_id)

                Log.d("clicked on card", "yes")

                val intent = Intent(context, UserManifestoMoreActivity::class.java)
                context.startActivity(intent)
            }

            // Tapping the filled star asks the server to remove the star for this user and
            // manifesto.
            holder.star_filled.setOnClickListener {

                ApiCallFunctions().user_notstar_manifestos(userid, entry.manifesto_id)

                // This local flag is shared by the subscriber and the timeout Runnable. Both run
                // on the main thread, so the Runnable sees any value the subscriber set before it
                // runs.
                var check = false

                // Other requests' replies are filtered out and the subscription ends after the
                // first event let through; only events whose message equals the manifesto id plus
                // "UserManifestoNotStar" change this row.
                val disposable = RxBus.listen(StatusCheckEventClass::class.java)
                        .filter { it.status_message.contentEquals(entry.manifesto_id + "UserManifestoNotStar") }.take(1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer<StatusCheckEventClass> { scec ->

                            if (scec.status == 200) {
                                if ((scec.status_message as java.lang.String).contentEquals(entry.manifesto_id + "UserManifestoNotStar")) {
                                    Toast.makeText(context, "Manifesto Starred Removed", Toast.LENGTH_SHORT).show()

                                    // The icons are switched directly on this holder rather than
                                    // through a rebind.
                                    holder.star_empty.visibility = View.VISIBLE
                                    holder.star_filled.visibility = View.GONE

                                    // Only the in-memory entry is updated; a rebind shows the star
                                    // from this value.
                                    entry.star = "no"
                                } else {
                                    Toast.makeText(context, "Please Try Again", Toast.LENGTH_SHORT).show()
                                }

                            } else {
                                Toast.makeText(context, "Please Try Again", Toast.LENGTH_SHORT).show()
                            }

                            // Set for this row's reply, success or not, so the timeout only fires
                            // when no reply arrived.
                            check = true
                        })

                // Stop waiting for the server reply after two seconds
                val handler = Handler(Looper.getMainLooper())
                // Runs 2000 ms after the tap; if check is still false, it shows the toast and
                // disposes, so a reply arriving later no longer reaches the subscriber.
                handler.postDelayed(object : Runnable {
                    override fun run() {

                        if (!check) {
                            Toast.makeText(context, "Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                            check = false
                            // The subscription can still be open here only because no matching
                            // event has passed take(1) yet.
                            if (!disposable.isDisposed) {
                                disposable.dispose()
                            }
                        }
                    }
                }, 2000)
            }

            // Tapping the empty star asks the server to add the star for this user and manifesto.
            holder.star_empty.setOnClickListener {
                ApiCallFunctions().user_star_manifestos(userid, entry.manifesto_id)

                var check = false

                // Same pattern as the unstar handler, matching the manifesto id plus
                // "UserManifestoStar"; a failure that arrives first shows "Please Try Again" and
                // still counts as a reply.
                val disposable = RxBus.listen(StatusCheckEventClass::class.java)
                        .filter { it.status_message.contentEquals(entry.manifesto_id + "UserManifestoStar") }.take(1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer<StatusCheckEventClass> { scec ->

                            if (scec.status == 200) {
                                if ((scec.status_message as java.lang.String).contentEquals(entry.manifesto_id + "UserManifestoStar")) {
                                    Toast.makeText(context, "Manifesto Starred", Toast.LENGTH_SHORT).show()

                                    // Mirrors the unstar case: the filled icon is shown and the
                                    // entry is marked "yes", so later binds of this position keep
                                    // it.
                                    holder.star_empty.visibility = View.GONE
                                    holder.star_filled.visibility = View.VISIBLE

                                    entry.star = "yes"
                                } else {
                                    Toast.makeText(context, "Please Try Again", Toast.LENGTH_SHORT).show()
                                }

                            } else {
                                Toast.makeText(context, "Please Try Again", Toast.LENGTH_SHORT).show()
                            }

                            check = true
                        })

                // Stop waiting for the server reply after two seconds
                val handler = Handler(Looper.getMainLooper())
                // Same two-second timeout as the unstar handler, disposing this handler's own
                // subscription.
                handler.postDelayed(object : Runnable {
                    override fun run() {

                        if (!check) {
                            Toast.makeText(context, "Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                            check = false
                            if (!disposable.isDisposed) {
                                disposable.dispose()
                            }
                        }
                    }
                }, 2000)
            }
        }
    }
}
