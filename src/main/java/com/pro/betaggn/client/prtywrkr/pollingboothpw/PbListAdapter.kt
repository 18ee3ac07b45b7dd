/*
 * Shows the party workers of one polling booth as rows with photo, name and party abbreviation,
 * constituency names and state, and lets the user send an "Add Matmate" request from a row. Each
 * row's control is picked from the item's submit_btn text: a sent label, an add button or a
 * matmate layout. Tapping add sends the request, then waits on RxBus for a StatusCheckEventClass
 * reply and, on a matching success, asks for the booth's list again with the same worker and booth
 * codes. A two-second timer reports a connection problem if no reply came. The context captured
 * when holders are created is used for image loading and every toast.
 */
package com.pro.betaggn.client.prtywrkr.pollingboothpw

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.pro.betaggn.R
import com.pro.betaggn.network.PartyWorkerApiCall
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.StatusCheckEventClass
import com.pro.betaggn.network.prtywrkr.PwPollingBoothList
import com.squareup.picasso.Picasso
import io.reactivex.android.schedulers.AndroidSchedulers

class PbListAdapter(private val list: List<PwPollingBoothList>, val pbcode: String, val workercode:String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set in onCreateViewHolder, so binding and click handling only work once a holder has been
     * created; reading it earlier throws because it is lateinit.
     */
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.layout_pblist_adapter, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is ViewHolder){
            // Shadows the list field with the single item for this row.
            val list = list[position]
            // Rows are recycled, so all three controls are hidden first; if submit_btn matches
            // none of the three exact, case-sensitive strings, the row shows none of them.
            holder.sent.visibility = View.GONE
            holder.add.visibility = View.GONE
            holder.added.visibility = View.GONE
            Picasso.with(context).load(list.prtywrkr_imageId).into(holder.image)
            holder.name.text = list.prtywrkr_name + " (" + list.prtywrkr_prty_abbr + ")"
            holder.pc.text = list.prtywrkr_ac_name + ", " + list.prtywrkr_pc_name
            holder.state.text = list.prtywrkr_state_name + " (" + list.prtywrkr_state_abbr + ")"

            if(list.submit_btn.contentEquals("Matmate Request Sent")){
                holder.sent.visibility = View.VISIBLE
                holder.add.visibility = View.GONE
                holder.added.visibility = View.GONE
            }else if(list.submit_btn.contentEquals("Add Matmate")){
                holder.sent.visibility = View.GONE
                holder.add.visibility = View.VISIBLE
                holder.added.visibility = View.GONE
            }else if(list.submit_btn.contentEquals("Matmate")){
                holder.sent.visibility = View.GONE
                holder.add.visibility = View.GONE
                holder.added.visibility = View.VISIBLE
            }

            // The listener is set again on every bind so it captures this row's item rather than
            // one from a recycled row.
            holder.add.setOnClickListener {
                PartyWorkerApiCall().pw_addmatmate(workercode, list.registered_user_id)
                // Shared by the subscriber and the timeout runnable; any reply, success or not,
                // sets it so the timeout stays silent.
                var check = false
                // Other requests' replies are filtered out, and a reply counts as success only with
                // status 200 and a message equal to the item's id plus "AddMatmate", e.g. id "42"
                // needs "42AddMatmate".
                val disposable = RxBus.listen(StatusCheckEventClass::class.java)
                        .filter { it.status_message.contentEquals(list.registered_user_id + "AddMatmate") }
                        .take(1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ t ->
                            if(t.status == 200){
                                if(t.status_message.contentEquals(list.registered_user_id + "AddMatmate")){
                                    Toast.makeText(context, "Request Sent", Toast.LENGTH_SHORT).show()
                                    // Requests the booth list again so the rows can show the
                                    // updated button states.
                                    PartyWorkerApiCall().pollingbooth(workercode, pbcode)
                                }else{
                                    Toast.makeText(context, "Please Try Again", Toast.LENGTH_SHORT).show()
                                }
                            }else{
                                Toast.makeText(context, "Please Try Again", Toast.LENGTH_SHORT).show()
                            }
                            check = true
                        })
                // Stop waiting for the response if none arrived within two seconds
                Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                    override fun run() {
                        // Runs on the main thread after 2000 ms; with no reply yet, the
                        // subscription is disposed so a late reply produces no toast.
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

    /**
     * Looks up each row view once when the holder is built; added is the layout shown for
     * "Matmate" items.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name = itemView.findViewById<TextView>(R.id.pb_name)
        var state = itemView.findViewById<TextView>(R.id.pb_state)
        var add = itemView.findViewById<Button>(R.id.pb_add)
        var added = itemView.findViewById<LinearLayout>(R.id.pb_mate)
        var sent = itemView.findViewById<TextView>(R.id.pb_sent)
        var image = itemView.findViewById<ImageView>(R.id.pb_image)
        var pc = itemView.findViewById<TextView>(R.id.pb_pc)
    }

}
