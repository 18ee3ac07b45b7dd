/*
 * Shows the RSVP list of the event whose id arrives in the "eventid" extra, with the signed-in
 * user's picture in the toolbar. The activity never asks for the list itself. Each
 * EventRsvpListSubsClass posted on RxBus is rendered by building a fresh EventRsvpAdapter. The add
 * button requests the leaders list and opens EventRsvpUnaddedActivity for the same event.
 */
package com.pro.betaggn.client.privateprofile.events.rsvp

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.PrivatePageApi
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.privatepage.EventRsvpListSubsClass
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_event_rsvp.*

@Suppress("DEPRECATION")
class EventRsvpActivity : AppCompatActivity() {

    private var rsvpSubscription: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_event_rsvp)
        // Both listeners below capture this value, so the adapter's remove requests and the next
        // screen use the same event id.
        val eventid = intent.getStringExtra("eventid")
        // The user record is looked up in Realm by the mobile number kept in SharedPrefs.
        val dataobject = RealmController.getInstance().getUserData(SharedPrefs(this@EventRsvpActivity).getmobile())
        Picasso.with(this@EventRsvpActivity).load(dataobject.imageId).into(tool_bar.findViewById<CircleImageView>(R.id.user_image))
        rv_rsvp_event.layoutManager = LinearLayoutManager(this@EventRsvpActivity)
        // Rebuild the list whenever a fresh RSVP list arrives on the bus
        rsvpSubscription = RxBus.listen(EventRsvpListSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(object : io.reactivex.functions.Consumer<EventRsvpListSubsClass> {
            override fun accept(result: EventRsvpListSubsClass?) {
                val rsvpList = result!!.list
                // A new adapter replaces the old one on every post, so the rows always match only
                // the latest list.
                rv_rsvp_event.adapter = EventRsvpAdapter(rsvpList, eventid)
                rv_rsvp_event.isNestedScrollingEnabled = false
                (rv_rsvp_event.adapter as EventRsvpAdapter).notifyDataSetChanged()
            }
        })

        rsvp_addnew.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                PrivatePageApi().private_rsvp_leaders_list()
                val intent = Intent(this@EventRsvpActivity, EventRsvpUnaddedActivity::class.java)
                intent.putExtra("eventid", eventid)
                intent.putExtra("skip", false)
                startActivity(intent)
            }
        })

    }

    override fun onDestroy() {
        rsvpSubscription?.dispose()
        super.onDestroy()
    }
}
