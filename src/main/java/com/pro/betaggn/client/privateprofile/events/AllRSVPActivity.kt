/*
 * Lists all RSVPs of an event in a vertical RecyclerView, filled only from EventRsvpListSubsClass
 * events received through RxBus. Nothing appears until such an event arrives.
 */
package com.pro.betaggn.client.privateprofile.events

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager

import com.pro.betaggn.R
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.privatepage.EventRsvpListSubsClass

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_all_rsvp.*

class AllRSVPActivity : AppCompatActivity() {
    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_rsvp)

        rv_event_all_rsvp.layoutManager = LinearLayoutManager(this)

        // Events are observed on the main thread because the handler sets the adapter on a view.
        disposable = RxBus.listen(EventRsvpListSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
            val list = it.list


            // A new AllRSVPAdapter is created for every event, so the list from the latest event
            // replaces the previous one.
            rv_event_all_rsvp.adapter = AllRSVPAdapter(list)
            rv_event_all_rsvp.isNestedScrollingEnabled = false
            (rv_event_all_rsvp.adapter as AllRSVPAdapter).notifyDataSetChanged()

        }
    }

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }
}
