/*
 * Lists all guests of an event in a vertical RecyclerView, filled only from
 * EventGuestListSubsClass events received through RxBus. Nothing appears until such an event
 * arrives.
 */
package com.pro.betaggn.client.privateprofile.events

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager

import com.pro.betaggn.R
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.privatepage.EventGuestListSubsClass

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_all_guests.*

class AllGuestsActivity : AppCompatActivity() {
    private var guestListSubscription: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_guests)

        rv_event_all_guests.layoutManager = LinearLayoutManager(this)

        // Events are moved onto the main thread because the handler changes views.
        guestListSubscription = RxBus.listen(EventGuestListSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
            val list = it.list


            // Each event installs a new adapter over its own list, so the latest event replaces
            // whatever was shown before.
            rv_event_all_guests.adapter = AllGuestAdapter(list)
            rv_event_all_guests.isNestedScrollingEnabled = false
            (rv_event_all_guests.adapter as AllGuestAdapter).notifyDataSetChanged()

        }
    }

    override fun onDestroy() {
        guestListSubscription?.dispose()
        guestListSubscription = null
        super.onDestroy()
    }
}
