/*
 * Screen that lists the party workers of the polling booth whose code arrives in the "pbcode"
 * extra. While waiting it shows a full-screen dialog that cannot be cancelled, and it loads the
 * signed-in user's photo from the Realm record found by the mobile number in SharedPrefs. onCreate
 * sends no request itself; it subscribes on RxBus for PWPollingBoothSubsClass and builds a
 * PbListAdapter from each event it receives. A five-second timer closes the dialog whatever
 * happens and reports when nothing arrived.
 */
package com.pro.betaggn.client.prtywrkr.pollingboothpw

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Toast
import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.prtywrkr.PWPollingBoothSubsClass
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class PollingBoothListActivity : AppCompatActivity() {
    private var boothListSubscription: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_polling_booth_list)
        val pollingbooth = intent.getStringExtra("pbcode")
        val context = this@PollingBoothListActivity
        val pd = Dialog(context, android.R.style.Theme_Black)
        val view = LayoutInflater.from(context).inflate(R.layout.remove_border, null)
        pd.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Not cancellable, so only the list event or the timeout below can close it.
        pd.setCancelable(false)
        pd.window.setBackgroundDrawableResource(R.color.transparent1)
        pd.setContentView(view)
        pd.show()

        val s = SharedPrefs(context).getmobile()
        // The user's uniqueid from this record becomes the adapter's worker code for add and
        // reload requests.
        val user_data = RealmController.getInstance().getUserData(s)
        Picasso.with(context).load(user_data.imageId).into(this@PollingBoothListActivity.findViewById<View>(R.id.tool_bar).findViewById<CircleImageView>(R.id.user_image))

        val view1 = findViewById<RecyclerView>(R.id.pblist_rv)
        view1.layoutManager = LinearLayoutManager(context)

        // Shared by the subscriber and the timer; set by any event, even one with an empty list.
        var loaded = false
        boothListSubscription = RxBus.listen(PWPollingBoothSubsClass::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ t ->
                    loaded = true
                    pd.dismiss()
                    val list = t.list
                    // Each event replaces the adapter, so a reload requested from a row redraws
                    // the whole list.
                    findViewById<RecyclerView>(R.id.pblist_rv).adapter = PbListAdapter(list, pollingbooth, user_data.uniqueid)
                    findViewById<RecyclerView>(R.id.pblist_rv).setNestedScrollingEnabled(false)
                    // Returns to the first row after each reload.
                    findViewById<RecyclerView>(R.id.pblist_rv).smoothScrollToPosition(0)
                    (findViewById<RecyclerView>(R.id.pblist_rv).adapter as PbListAdapter).notifyDataSetChanged()
                })

        // Give up waiting for the list after five seconds
        Handler(Looper.getMainLooper()).postDelayed({
            // Dismisses even if the event already did, so the dialog is closed either way.
            pd.dismiss()
            if (!loaded) {
                Toast.makeText(this@PollingBoothListActivity, "No Data Present", Toast.LENGTH_SHORT).show()
            }
        }, 5000)
    }

    override fun onDestroy() {
        boothListSubscription?.dispose()
        super.onDestroy()
    }
}
