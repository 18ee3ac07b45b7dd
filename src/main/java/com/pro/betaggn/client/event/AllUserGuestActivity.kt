/*
 * Shows a vertical list of event guests that arrives on the RxBus rather than with the launching
 * intent. Each UserEventGuestListSubsClass posted on the bus replaces the list's adapter with a
 * new AllUserGuestAdapter. The activity shows nothing until such an event arrives.
 */
package com.pro.betaggn.client.event

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager

import com.pro.betaggn.R
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.events.UserEventGuestListSubsClass

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_all_user_guest.*

class AllUserGuestActivity : AppCompatActivity() {

    private var guestListDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_user_guest)

        // The layout manager is set once, before any adapter exists, so every adapter swapped in
        // later draws as a single vertical column.
        rv_event_all_guests.layoutManager = LinearLayoutManager(this)

        // observeOn moves delivery onto the main thread, which the RecyclerView calls below
        // require.
        guestListDisposable = RxBus.listen(UserEventGuestListSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(object :
            Consumer<UserEventGuestListSubsClass> {
            override fun accept(ueglsc: UserEventGuestListSubsClass) {
                val list = ueglsc.list
                // A new adapter is built for every event, so the latest event's list replaces the
                // earlier one instead of merging with it.
                rv_event_all_guests!!.adapter = AllUserGuestAdapter(list)
                rv_event_all_guests!!.isNestedScrollingEnabled = false
                (rv_event_all_guests!!.adapter as AllUserGuestAdapter).notifyDataSetChanged()
            }
        })
    }

    override fun onDestroy() {
        guestListDisposable?.dispose()
        super.onDestroy()
    }
}
