/*
 * Shows the guest list for one event and lets the user add or remove guests. The event id comes
 * from the launching intent, and the signed-in user's avatar is loaded into the toolbar. The list
 * is never loaded here: it is rebuilt each time an EventGuestListSubsClass message arrives on
 * RxBus, so it only fills once something posts one.
 */
package com.pro.betaggn.client.privateprofile.events.guests

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.PrivatePageApi
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.privatepage.EventGuestListSubsClass
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_event_guest.*

class EventGuestActivity : AppCompatActivity() {
    private var guestListSubscription: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_event_guest)

        val eventId = intent.getStringExtra("eventid")

        val getmobile = SharedPrefs(this).getmobile()

        // The user record is looked up by the mobile number saved in SharedPrefs.
        val userData = RealmController.getInstance().getUserData(getmobile)

        Picasso.with(this).load(userData.imageId).into(this.tool_bar.findViewById<CircleImageView>(R.id.user_image))

        rv_guest_event.layoutManager = LinearLayoutManager(this)

        // Each message replaces the adapter with a new EventGuestAdapter over that message's list;
        // observing on the main thread is required because the RecyclerView is touched.
        guestListSubscription = RxBus.listen(EventGuestListSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {

            val list = it.list
            this.rv_guest_event.adapter = EventGuestAdapter(list, eventId)
            this.rv_guest_event.isNestedScrollingEnabled = false
            (this.rv_guest_event.adapter as EventGuestAdapter).notifyDataSetChanged()

        }

        this.guest_addnew.setOnClickListener {
            PrivatePageApi().private_guest_leaders_list()
            // The extras update false and position "0" mark a plain add, unlike the adapter's
            // per-slot add, which sends update true and that slot's position number.
            val i = Intent(this,EventGuestUnaddedActivity::class.java).putExtra("eventid",eventId).putExtra("update",false).putExtra("position","0").putExtra("skip",false)
            startActivity(i)
        }



    }

    override fun onDestroy() {
        guestListSubscription?.dispose()
        guestListSubscription = null
        super.onDestroy()
    }

}
