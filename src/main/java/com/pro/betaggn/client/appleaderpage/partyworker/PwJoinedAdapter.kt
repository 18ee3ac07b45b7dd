/*
 * Shows a list of party workers, one row per index across four parallel string lists, with a
 * remove button on each row. Tapping remove fades the button and calls remove_as_pw with the
 * adapter's userid. It then listens on RxBus for a StatusCheckEventClass reply on the main thread
 * and shows a toast based on that reply. A two-second main-thread timer reads a flag that the
 * listener sets, so silence from the server becomes a connection message.
 */
package com.pro.betaggn.client.appleaderpage.partyworker

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import com.pro.betaggn.R
import com.pro.betaggn.network.HelperApiCalls
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.StatusCheckEventClass

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Rows read name, ac and state at the same position as no. Since only no sets the row count, the
 * other three lists must be at least as long as no.
 */
class PwJoinedAdapter(private val no: List<String>, private val name: List<String>, private val ac: List<String>, private val state: List<String>, private val userid: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var context: Context
    /**
     * Fades from full to half opacity. A single instance is shared by every row's remove button.
     */
    val buttonClick = AlphaAnimation(1F, 0.5F)

    private var removeSubscription: Disposable? = null

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        removeSubscription?.dispose()
        removeSubscription = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Kept so the click handlers can build toasts. It is set only once a holder has been
        // created, taken from that parent.
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.layout_pw_joined, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return no.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            holder.polno.text = no[position]
            holder.polname.text = name[position]
            holder.polac.text = ac[position]
            holder.polstate.text = state[position]

            holder.remove.setOnClickListener {

                holder.remove.startAnimation(buttonClick)
                HelperApiCalls().remove_as_pw(userid)
                // The bus listener sets this on any reply. The delayed check below reads it to
                // tell a reply apart from silence.
                var check = false
                removeSubscription?.dispose()
                removeSubscription = RxBus.listen(StatusCheckEventClass::class.java)
                        .observeOn(AndroidSchedulers.mainThread())
                        .take(1)
                        .subscribe { scec ->
                            if (scec.status == 200) {
                                // A 200 status counts as a removal only when status_message is
                                // "PwRemove", the tag remove_as_pw publishes. Any other text, or
                                // any other status, gives the retry toast.
                                if (scec.status_message.contentEquals("PwRemove")) {
                                    Toast.makeText(context, "Removed Successfully", Toast.LENGTH_SHORT).show()
                                    // A successful removal is followed by a join_as_pw_exist call
                                    // for the same userid.
                                    HelperApiCalls().join_as_pw_exist(userid)
                                } else {
                                    Toast.makeText(context, "Please Try Again", Toast.LENGTH_SHORT).show()
                                }

                            } else {
                                Toast.makeText(context, "Please Try Again", Toast.LENGTH_SHORT).show()
                            }
                            check = true
                        }

                // No response within the delay is treated as a connection problem
                Handler(Looper.getMainLooper()).postDelayed({
                    // This runs 2 * 1000 = 2000 ms after the tap. Because the subscription stays
                    // active, a reply that arrives later still shows its own toast.
                    if (!check) {
                        Toast.makeText(context, "Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                        check = false
                    }
                }, (2 * 1000).toLong())
            }
        }
    }

    /**
     * Finds the four text fields and the remove button once per inflated layout_pw_joined view, so
     * binding only sets text and listeners.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val polno = itemView.findViewById<TextView>(R.id.joined_no)
        val polname = itemView.findViewById<TextView>(R.id.joined_name)
        val polac = itemView.findViewById<TextView>(R.id.joined_ac)
        val polstate = itemView.findViewById<TextView>(R.id.joined_state)
        val remove = itemView.findViewById<Button>(R.id.joined_remove)
    }
}
