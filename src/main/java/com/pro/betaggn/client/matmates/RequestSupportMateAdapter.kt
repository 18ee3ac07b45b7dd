/*
 * Binds each leader row of the request-for-support list and handles its send button. A row shows
 * exactly one status from the request and confirmation flags: a send button, a pending label with
 * a cancel button, or a sent label. A send posts the request, then listens on RxBus for a matching
 * success status for one second. If that status arrives in time, the adapter shows a toast and
 * asks request_for_support_api to reload this matmate's data. Otherwise it shows a retry toast and
 * drops the listener.
 */
package com.pro.betaggn.client.matmates

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.HelperApiCalls
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.StatusCheckEventClass
import com.pro.betaggn.network.matmates.RequestForSupportLeaderList
import com.squareup.picasso.Picasso

import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The row list and matmate code are fixed for the adapter's lifetime; new data arrives as a whole
 * new adapter.
 */
class RequestSupportMateAdapter(private val data: List<RequestForSupportLeaderList>, val matmatecode: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * RecyclerView always creates a holder before binding one, so this is set before
     * onBindViewHolder or any click handler reads it.
     */
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        context = parent.context

        // attachToRoot is false because RecyclerView adds the row view to itself.
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_requestsupport, parent, false))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            val itemdata = data[position]

            // Holders are recycled, so all four status views are hidden first; otherwise a
            // previous row's status could stay visible.
            holder.send.visibility = View.GONE
            holder.sent.visibility = View.GONE
            holder.cancel.visibility = View.GONE
            holder.pending.visibility = View.GONE

            Picasso.with(context)
                    .load(itemdata.candi_prfl_image)
                    .into(holder.image)

            holder.name.text = itemdata.candidate_name

            // State name "X" with abbreviation "Y" shows "X (Y)"; an empty abbreviation shows the
            // name alone.
            if (itemdata.state_abbr.contentEquals(""))
                holder.state.text = itemdata.statename
            else
                holder.state.text = "${itemdata.statename} (${itemdata.state_abbr})"

            // resquestSend "No" shows send; "Yes" with confirmButton "No" shows pending and
            // cancel; "Yes" with "Yes" shows sent. Any other pair leaves all four hidden.
            if (itemdata.ResquestSend.contentEquals("No"))
                holder.send.visibility = View.VISIBLE
            else
                if (itemdata.ResquestSend.contentEquals("Yes") && itemdata.ConfirmButton.contentEquals("No")) {
                    holder.pending.visibility = View.VISIBLE
                    holder.cancel.visibility = View.VISIBLE
                } else
                    if (itemdata.ResquestSend.contentEquals("Yes") && itemdata.ConfirmButton.contentEquals("Yes"))
                        holder.sent.visibility = View.VISIBLE

            holder.send.setOnClickListener {
                val sharedPref = SharedPrefs(context)
                val userData = RealmController.getInstance().getUserData(sharedPref.getmobile())
                // The request carries the signed-in user's id, this row's candi_secure_code and
                // the adapter's matmate code.
                HelperApiCalls().send_requestforsupport(userData.uniqueid, itemdata.candi_secure_code, matmatecode)

                // This flag is shared between the subscriber and the timer below and tells the
                // timer whether a success event arrived.
                var check = false
                // The first StatusCheckEventClass event with the message "SendRequestForSupport" is
                // received here; only status 200 counts as success.
                val dispose = RxBus.listen(StatusCheckEventClass::class.java).filter { it.status_message.contentEquals("SendRequestForSupport") }.take(1).observeOn(AndroidSchedulers.mainThread()).subscribe {
                    if (it.status == 200) {
                        if (it.status_message.contentEquals("SendRequestForSupport")) {
                            // On success, the request-for-support data is fetched again for the
                            // same user and matmate.
                            ApiCallFunctions().request_for_support_api(usercode = userData.uniqueid, matmatecode = matmatecode)
                            Toast.makeText(context, "Request Sent Successfully", Toast.LENGTH_SHORT).show()
                            check = true
                        }
                    }
                }
                // After 1000 ms with no success, a retry toast is shown and the subscription is
                // disposed. After a success the subscription has already ended with that reply and
                // only the flag is reset.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (!check) {
                        Toast.makeText(context, "Try Again Later", Toast.LENGTH_SHORT).show()

                        if (!dispose.isDisposed) {
                            dispose.dispose()
                        }
                    }
                    check = false
                }, 1000)
            }
            holder.cancel.setOnClickListener {

            }
        }
    }

    /**
     * Each view is looked up once when a holder is made and reused on every bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name = itemView.findViewById<TextView>(R.id.r_name)
        var state = itemView.findViewById<TextView>(R.id.r_state)
        var image = itemView.findViewById<ImageView>(R.id.r_image)
        var send = itemView.findViewById<Button>(R.id.r_send)
        var sent = itemView.findViewById<TextView>(R.id.r_sent)
        var pending = itemView.findViewById<TextView>(R.id.r_pending)
        var cancel = itemView.findViewById<Button>(R.id.r_cancel)
    }
}
