/*
 * Shows everyone who answered an event's RSVP. The screen sets up a vertical RecyclerView, then
 * listens on RxBus for a UserEventRsvpListSubsClass event and fills the list from it. Nothing
 * appears until such an event is posted after this subscription is made.
 */
package com.pro.betaggn.client.event

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager

import com.pro.betaggn.R
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.events.UserEventRsvpListSubsClass

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_all_user_rsvp.*

class AllUserRsvpActivity : AppCompatActivity() {

    private var rsvpSubscription: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_user_rsvp)
        rv_event_all_rsvp.layoutManager= LinearLayoutManager(this)
        rsvpSubscription = RxBus.listen(UserEventRsvpListSubsClass::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<UserEventRsvpListSubsClass> {
                    override fun accept(uerlsc: UserEventRsvpListSubsClass) {
                        val list=uerlsc.list
                        // Each incoming event replaces the adapter with a new AllUserRSVPAdapter
                        // over its list, so the screen always shows the most recently posted list.
                        rv_event_all_rsvp.adapter=AllUserRSVPAdapter(list)
                        rv_event_all_rsvp.isNestedScrollingEnabled=false
                        (rv_event_all_rsvp.adapter as AllUserRSVPAdapter).notifyDataSetChanged()
                    }
                });
    }

    override fun onDestroy() {
        rsvpSubscription?.dispose()
        rsvpSubscription = null
        super.onDestroy()
    }
}
