/*
 * Shows one of three lists in a single RecyclerView: app downloads, send requests or pending
 * requests. Three text-view tabs choose which list is shown. A tab click does not fill the list
 * itself. It starts a PartyWorkerApiCall request, and the result comes back as an RxBus event. The
 * subscriptions made in onCreate then put a new adapter on the main thread. A separate status
 * event, code 101 with message "CSEmpty", hides the list and shows the no-record view until a tab
 * is clicked again.
 */
package com.pro.betaggn.client.prtywrkr.createsupport

import android.graphics.Color
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.Toast

import com.pro.betaggn.LeaderData
import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.PartyWorkerApiCall
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.StatusCheckEventClass
import com.pro.betaggn.network.prtywrkr.AppDownloadSubsClass
import com.pro.betaggn.network.prtywrkr.PendingRequestSubsClass
import com.pro.betaggn.network.prtywrkr.SendRequestSubsClass
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.activity_create_support.*

class CreateSupportActivity : AppCompatActivity() {

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_support)
        // One fade animation, from full to half opacity, shared by all three tabs and played on
        // whichever tab is clicked.
        val buttonClick = AlphaAnimation(1F, 0.5F)
        var sharedPrefs: SharedPrefs? = SharedPrefs(this)

        // Finds the user in Realm by the mobile number stored in SharedPrefs. Its imageId fills
        // the toolbar avatar, and its uniqueid is sent with every tab request below.
        var user = RealmController.getInstance().getUserData(sharedPrefs!!.getmobile())
        Picasso.with(this).load(user.imageId).into(tool_bar.findViewById<CircleImageView>(R.id.user_image))
        rv_cs.layoutManager = LinearLayoutManager(this)
        // At start the app-downloads tab is highlighted, but no request is sent until a tab is
        // clicked.
        cs_ad.setTextColor(Color.parseColor("#FF9800"))
        cs_pr.setTextColor(Color.parseColor("#000000"))
        cs_sr.setTextColor(Color.parseColor("#000000"))



        // Only status 101 with the exact message "CSEmpty" acts. Every other status event is
        // ignored.
        disposables.add(RxBus.listen(StatusCheckEventClass::class.java).observeOn(AndroidSchedulers.mainThread())
                .subscribe { value ->

                    if (value.status == 101) {
                        if (value.status_message.contentEquals("CSEmpty")) {
                            rv_cs.visibility = View.GONE
                            norecord.visibility = View.VISIBLE
                            Toast.makeText(this, "No Record", Toast.LENGTH_SHORT).show();

                        }
                    }

                })
        // Each result replaces the whole adapter instead of updating the existing one. observeOn
        // moves the work to the main thread because it changes views.
        disposables.add(RxBus.listen(AppDownloadSubsClass::class.java).observeOn(AndroidSchedulers.mainThread())
                .subscribe { value ->
                    var list = value.list
                    Log.d("list is main", list.size.toString())
                    rv_cs.adapter = AppDownloadsAdapter(list)
                    rv_cs.isNestedScrollingEnabled = false

                })

        // Pending-request results go through the same steps, using PendingRequestAdapter.
        disposables.add(RxBus.listen(PendingRequestSubsClass::class.java).observeOn(AndroidSchedulers.mainThread())
                .subscribe { value ->
                    var list = value.list
                    rv_cs.adapter = PendingRequestAdapter(list)
                    rv_cs.isNestedScrollingEnabled = false
                    (rv_cs.adapter as PendingRequestAdapter).notifyDataSetChanged()
                })

        // Send-request results go through the same steps, using SendRequestAdapter.
        disposables.add(RxBus.listen(SendRequestSubsClass::class.java).observeOn(AndroidSchedulers.mainThread())
                .subscribe { value ->
                    var list = value.list
                    rv_cs.adapter = SendRequestAdapter(list)
                    rv_cs.isNestedScrollingEnabled = false
                    (rv_cs.adapter as SendRequestAdapter).notifyDataSetChanged()
                })










        // Each tab runs the same steps in order. It animates, shows the list and hides the
        // no-record view, moves the orange highlight to itself, and then sends its request. The
        // data arrives later through the RxBus subscriptions above.
        cs_ad.setOnClickListener {
            cs_ad.startAnimation(buttonClick)
            rv_cs.visibility = View.VISIBLE
            norecord.visibility = View.GONE
            cs_ad.setTextColor(Color.parseColor("#FF9800"))
            cs_pr.setTextColor(Color.parseColor("#000000"))
            cs_sr.setTextColor(Color.parseColor("#000000"))
            // The leader fields are read from a new LeaderData instance for each argument.
            PartyWorkerApiCall().cs_app_downloaded(user.uniqueid
                    , LeaderData().leader_state_abbr, LeaderData().pc_name)

        }
        cs_sr.setOnClickListener {
            cs_sr.startAnimation(buttonClick)
            rv_cs.visibility = View.VISIBLE
            norecord.visibility = View.GONE
            cs_sr.setTextColor(Color.parseColor("#FF9800"))
            cs_pr.setTextColor(Color.parseColor("#000000"))
            cs_ad.setTextColor(Color.parseColor("#000000"))
            // Of the three requests, only the send request also passes leader_ac_code.
            PartyWorkerApiCall().cs_send_request(user.uniqueid
                    , LeaderData().leader_state_abbr, LeaderData().leader_ac_code
                    , LeaderData().pc_name)

        }
        cs_pr.setOnClickListener {
            cs_pr.startAnimation(buttonClick)
            rv_cs.visibility = View.VISIBLE
            norecord.visibility = View.GONE
            cs_pr.setTextColor(Color.parseColor("#FF9800"))
            cs_ad.setTextColor(Color.parseColor("#000000"))
            cs_sr.setTextColor(Color.parseColor("#000000"))
            // The pending request sends the same arguments as the app-downloads request.
            PartyWorkerApiCall().cs_pending_request(user.uniqueid
                    , LeaderData().leader_state_abbr, LeaderData().pc_name)

        }
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

}
