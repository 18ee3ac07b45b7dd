/*
 * Shows a party worker's dashboard. It opens a blocking progress dialog, loads the user's photo
 * from the stored user record, then waits for a dashboard event on RxBus whose fields hold
 * comma-separated values, one per booth. Those values are split into parallel lists that share one
 * index, and the spinner shows one "number-name" entry per booth. Picking an entry copies that
 * index's secure code, full number, label and location into fields, which the three cards read
 * when tapped to send an API request and open the next screen; a fourth card opens Create Support.
 * The status button asks to activate or deactivate the current booth and listens on RxBus for the
 * reply; a matching success asks for the dashboard again.
 */
package com.pro.betaggn.client.prtywrkr

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.CardView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import com.pro.betaggn.LeaderData
import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.client.prtywrkr.createsupport.CreateSupportActivity
import com.pro.betaggn.client.prtywrkr.myvoterlist.MyVoterListActivity
import com.pro.betaggn.client.prtywrkr.pollingboothpw.PollingBoothListActivity
import com.pro.betaggn.client.prtywrkr.pollingboothvoter.PolllingBoothVoterList
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.PartyWorkerApiCall
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.StatusCheckEventClass
import com.pro.betaggn.network.prtywrkr.WorkerDashboardSubsClass
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class PartyWorkerActivity : AppCompatActivity() ,AdapterView.OnItemSelectedListener{

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    /**
     * The position indexes every parallel list at once, so status, acname, statename, polling_sc,
     * spinner_data and polling_full_no must each hold more than position entries or get throws.
     * Example: status split from "ACTIVE,INACTIVE" with position 1 gives button text "Activate"
     * and local_status "Active".
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // local_status holds the action the button will ask for next, the opposite of the booth's
        // current state. Any status other than exactly "ACTIVE" counts as inactive.
        if(status.get(position).equals("ACTIVE")){
            findViewById<Button>(R.id.pw_status).text = "Deactivate"
            local_status = "Deactive"
        }
        else {
            findViewById<Button>(R.id.pw_status).text = "Activate"
            local_status = "Active"
        }
        findViewById<TextView>(R.id.pw_location).text = acname.get(position)+", "+statename.get(position)
        // pollingfullname and selected_booth are assigned only in this callback, so the card
        // clicks send whatever the last selection stored, or an empty string if no selection has
        // run.
        pollingsecurecode = polling_sc.get(position)
        selected_booth = spinner_data.get(position)
        pollingfullname = polling_full_no.get(position)

    }

    /**
     * Until dashboard data arrives this stays "Deactive" and pollingsecurecode stays empty. A tap
     * on the status button in that window takes the deactivate branch with that empty code.
     */
    var local_status = "Deactive"
    var pollingsecurecode :String = ""
    var pollingfullname :String = ""

    val spinner_data = ArrayList<String>()
    /**
     * These lists are filled only by splitting the dashboard fields. They stay aligned by index as
     * long as every field holds the same number of comma-separated parts.
     */
    var polling_no = ArrayList<String>()
    var polling_full_no = ArrayList<String>()
    var polling_name = ArrayList<String>()
    var polling_sc = ArrayList<String>()
    var acname = ArrayList<String>()
    var statename = ArrayList<String>()
    var status = ArrayList<String>()
    var selected_booth =""
    private var dashboardSubscription: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_party_worker)

        val ctx = this@PartyWorkerActivity
        val progressDialog = Dialog(ctx, android.R.style.Theme_Black)
        val inflate = LayoutInflater.from(ctx).inflate(R.layout.remove_border, null)
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        progressDialog.setCancelable(false)
        progressDialog.window.setBackgroundDrawableResource(R.color.transparent1)
        progressDialog.setContentView(inflate)
        progressDialog.show()

        // The stored mobile number is the key for the Realm user record. Its uniqueid is the first
        // argument of every API call below.
        val mobile = SharedPrefs(ctx).getmobile()
        var realm = RealmController.getInstance().getUserData(mobile)
        Picasso.with(ctx).load(realm.imageId).into(findViewById<View>(R.id.tool_bar).findViewById<CircleImageView>(R.id.user_image))

        // Set by the dashboard subscriber and read by the 3500 ms timer, both on the main thread.
        // This is how the timer knows whether data came in time.
        var is_closed : Boolean = false
        dashboardSubscription = RxBus.listen(WorkerDashboardSubsClass::class.java).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<WorkerDashboardSubsClass> {
                    override fun accept(this_result: WorkerDashboardSubsClass) {
                        // Only the first element of the event's list is used, so an empty list
                        // throws here.
                        var result = this_result.list.get(0)
                        // Every list is cleared, so a dashboard fetched again after activate or
                        // deactivate replaces the booths instead of appending them a second time.
                        spinner_data.clear()
                        listOf(polling_full_no, polling_no, polling_name, polling_sc, acname, statename, status).forEach { it.clear() }
                        progressDialog.dismiss()
                        is_closed = true
                        Log.d("pollingno", result.polling_station_no)
                        // Each field holds comma-separated values, one per polling booth
                        var polling_full_no_split = result.polling_station_full_no.split(",")
                        polling_full_no.addAll(polling_full_no_split)
                        var polling_no_split = result.polling_station_no.split(",")
                        Log.d("number", polling_no_split.toString())
                        polling_no.addAll(polling_no_split)
                        var polling_name_split = result.polling_station_name.split(",")
                        polling_name.addAll(polling_name_split)
                        var polling_sc_spilt = result.polling_station_secure_code.split(",")
                        polling_sc.addAll(polling_sc_spilt)
                        var acname_split = result.prtywrkr_acname.split(",")
                        acname.addAll(acname_split)
                        var statename_split = result.prtywrkr_statename.split(",")
                        statename.addAll(statename_split)
                        var status_split = result.prtywrkr_status.split(",")
                        status.addAll(status_split)

                        // The loop runs over polling_no, so polling_name must be at least as long.
                        // Example: numbers "12,13" and names "A,B" give the entries "12-A" and
                        // "13-B".
                        for (i in 0..polling_no.size-1) {
                            spinner_data.add(polling_no.get(i)+"-"+polling_name.get(i))
                        }
                        var my:ArrayAdapter<String> = ArrayAdapter(this@PartyWorkerActivity, R.layout.layout_spinner, spinner_data)
                        my.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        findViewById<Spinner>(R.id.pw_dashboard_spinner).adapter = my
                        // The listener is attached after the adapter, so selection callbacks see
                        // the freshly filled lists.
                        findViewById<Spinner>(R.id.pw_dashboard_spinner).onItemSelectedListener=this@PartyWorkerActivity
                        findViewById<Spinner>(R.id.pw_dashboard_spinner).setSelection(0)

                        // Repeats the selection logic for index 0. The button, location and secure
                        // code are therefore right as soon as data arrives, before any selection
                        // callback runs.
                        if(status.get(0).equals("ACTIVE")){
                            findViewById<Button>(R.id.pw_status).text = "Deactivate"
                            local_status = "Deactive"
                        }
                        else {
                            findViewById<Button>(R.id.pw_status).text = "Activate"
                            local_status = "Active"
                        }
                        findViewById<TextView>(R.id.pw_location).text = acname.get(0)+", "+statename.get(0)
                        pollingsecurecode = polling_sc.get(0)

                        // Counts are shown in parentheses; a myVoters value of 25 displays as
                        // "(25)".
                        findViewById<TextView>(R.id.pw_myvoterlist_count).text = "("+result.MyVoters+")"
                        findViewById<TextView>(R.id.pw_pbvoter_count).text = "("+result.PollingBoothVoters+")"
                    }
                })

        // Warn and close the dialog if the dashboard data has not arrived in time
        Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
            override fun run() {
                // When data has already arrived, the timer does nothing. Otherwise it warns and
                // closes the dialog, but the subscription stays active, so a late event still
                // fills the screen.
                if(!is_closed)
                {
                    Toast.makeText(this@PartyWorkerActivity, "Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                    progressDialog.dismiss()
                }
            }
        },3500)

        findViewById<LinearLayout>(R.id.pw_pbvoter).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The voter list request is fired and the next screen started at once, without
                // waiting for a reply. The screen receives the secure code, the spinner label and
                // the full number as extras.
                PartyWorkerApiCall().voterlist_api(realm.uniqueid,pollingfullname,"0","All")
                var i = Intent(this@PartyWorkerActivity, PolllingBoothVoterList::class.java)
                i.putExtra("pbcode",pollingsecurecode)
                i.putExtra("selected_booth",selected_booth)
                i.putExtra("pollingname",pollingfullname)
                startActivity(i)
            }
        })

        findViewById<CardView>(R.id.pw_myvoterlist).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Same pattern as the booth voter card, but it calls the my-voter-list API and
                // leaves out the spinner label.
                PartyWorkerApiCall().myvoterlist_api(realm.uniqueid,pollingfullname,"0","All")
                var i = Intent(this@PartyWorkerActivity, MyVoterListActivity::class.java)
                i.putExtra("pbcode",pollingsecurecode)
                i.putExtra("pollingname",pollingfullname)
                startActivity(i)
            }
        })

        findViewById<CardView>(R.id.pw_pblist).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The booth list request is keyed by the secure code, not the full number, and
                // only the secure code is passed on.
                PartyWorkerApiCall().pollingbooth(realm.uniqueid,pollingsecurecode)
                var i = Intent(this@PartyWorkerActivity, PollingBoothListActivity::class.java)
                i.putExtra("pbcode",pollingsecurecode)
                startActivity(i)
            }
        })

        findViewById<CardView>(R.id.pw_createsupport).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Same pattern as the cards above: the request of the tab that opens highlighted
                // (app downloads) is fired, then the screen starts.
                PartyWorkerApiCall().cs_app_downloaded(realm.uniqueid, LeaderData().leader_state_abbr, LeaderData().pc_name)
                startActivity(Intent(this@PartyWorkerActivity, CreateSupportActivity::class.java))
            }
        })

        findViewById<Button>(R.id.pw_status).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Picks the request from local_status, which the last selection or the dashboard
                // event set opposite to the booth's current status.
                if (local_status.equals("Active")) {

                    PartyWorkerApiCall().active_polling_booth(realm.uniqueid,pollingsecurecode)
                    // Shared between this request's consumer and its timeout, so each tap gets its
                    // own flag and subscription.
                    var isresponded: Boolean = false
                    val subscribe = RxBus.listen(StatusCheckEventClass::class.java)
                            .take(1)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : Consumer<StatusCheckEventClass> {
                                override fun accept(sc: StatusCheckEventClass) {
                                    if(sc.status == 200){
                                        val status_message = sc.status_message
                                        // Success needs both status 200 and a message equal to the
                                        // current secure code followed by "PBActive". For example,
                                        // code "X1" expects "X1PBActive"; anything else shows the
                                        // retry toast.
                                        if (status_message.equals(pollingsecurecode+"PBActive")) {
                                            Toast.makeText(this@PartyWorkerActivity, "Polling Booth Activated", Toast.LENGTH_SHORT).show()
                                            // Asks for the dashboard again after a confirmed
                                            // change.
                                            PartyWorkerApiCall().dashboard_api(realm.uniqueid)
                                        } else {
                                            Toast.makeText(this@PartyWorkerActivity, "Please Try Again", Toast.LENGTH_SHORT).show()
                                        }
                                    }
                                    else {
                                        Toast.makeText(this@PartyWorkerActivity, "Please Try Again", Toast.LENGTH_SHORT).show()
                                    }
                                    isresponded = true
                                }
                            })

                    // If no reply has come within 1200 ms, this warns and disposes the
                    // subscription so a later reply is ignored. If a reply did come, the
                    // subscription has already ended after it.
                    Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                        override fun run() {
                            if(!isresponded)
                            {
                                isresponded = false
                                Toast.makeText(this@PartyWorkerActivity, "Check your Internet Connection", Toast.LENGTH_SHORT).show()
                                if (!subscribe.isDisposed) {
                                    subscribe.dispose()
                                }
                            }
                        }
                    },1200)
                }
                else if(local_status.equals("Deactive")) {

                    // Mirrors the activate branch with the deactivate request and the "PBDeactive"
                    // suffix.
                    PartyWorkerApiCall().deactive_polling_booth(realm.uniqueid,pollingsecurecode)
                    var isresponded: Boolean = false
                    val subscribe = RxBus.listen(StatusCheckEventClass::class.java)
                            .take(1)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : Consumer<StatusCheckEventClass> {
                                override fun accept(sc: StatusCheckEventClass) {
                                    if(sc.status == 200){
                                        val status_message = sc.status_message
                                        // Here the message must equal the secure code followed by
                                        // "PBDeactive", e.g. "X1PBDeactive" for code "X1".
                                        if (status_message.equals(pollingsecurecode+"PBDeactive")) {
                                            Toast.makeText(this@PartyWorkerActivity, "Polling Booth Dectivated", Toast.LENGTH_SHORT).show()
                                            PartyWorkerApiCall().dashboard_api(realm.uniqueid)
                                        } else {
                                            Toast.makeText(this@PartyWorkerActivity, "Please Try Again", Toast.LENGTH_SHORT).show()
                                        }
                                    }
                                    else {
                                        Toast.makeText(this@PartyWorkerActivity, "Please Try Again", Toast.LENGTH_SHORT).show()
                                    }
                                    isresponded = true
                                }
                            })

                    // Same 1200 ms timeout as the activate branch: it warns and disposes this
                    // tap's subscription when no reply has arrived.
                    Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                        override fun run() {
                            if(!isresponded)
                            {
                                isresponded = false
                                Toast.makeText(this@PartyWorkerActivity, "Check your Internet Connection", Toast.LENGTH_SHORT).show()
                                if (!subscribe.isDisposed) {
                                    subscribe.dispose()
                                }
                            }
                        }
                    },1200)
                }
            }
        })
    }

    override fun onDestroy() {
        dashboardSubscription?.dispose()
        super.onDestroy()
    }
}
