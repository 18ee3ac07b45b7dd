/*
 * Lets a signed-in user ask to join as a party worker for a polling booth, and shows which of
 * their booth requests are active or pending. onCreate loads the user record by the stored mobile
 * number and wires the profile bar icons, each of which opens another screen and some of which
 * first fire an API call. It then listens on RxBus for three event types: the user's success and
 * pending lists, which fill two cards; the polling station list, which fills the booth spinner;
 * and a status event that follows a submit. The spinner selection stores the chosen booth in the
 * polling_* fields, and the submit button reads them. Subscriptions added to compositeDisposable
 * are disposed when the user presses back or the screen is destroyed.
 */
package com.pro.betaggn.client.prtywrkr

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.CardView
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import com.pro.betaggn.LeaderData
import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.client.electoral.ElectoralInfo
import com.pro.betaggn.client.matmates.MatmatesActivity
import com.pro.betaggn.client.photos.PhotoMainActivity
import com.pro.betaggn.client.profile.ProfileActivity
import com.pro.betaggn.client.videos.VideoActivity
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.HelperApiCalls
import com.pro.betaggn.network.PartyWorkerApiCall
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.StatusCheckEventClass
import com.pro.betaggn.network.helperapi.PartyWrksSubclass
import com.pro.betaggn.network.helperapi.PollingStationSubClass
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class JoinPartyWorker : AppCompatActivity(), AdapterView.OnItemSelectedListener {

    /**
     * These three lists are parallel: index i in each describes the same station, and index 0
     * holds a placeholder so the spinner's first row reads as a prompt. onItemSelected depends on
     * all three staying the same length and order.
     */
    val array_pollingbooths = arrayListOf("Select Your Polling Booth")
    val array_pollingcode = arrayListOf("Booths Code")
    val array_pollingstation = arrayListOf("Station name")
    /**
     * These stay empty until a real spinner row is picked. The submit handler treats an empty
     * polling_booth as no booth chosen.
     */
    var polling_booth:String = ""
    var polling_bcode:String = ""
    var polling_no:String = ""
    /**
     * Disposing first stops the subscriptions held in compositeDisposable from running their
     * handlers against this activity's views after it leaves.
     */
    override fun onBackPressed() {
        if(!compositeDisposable.isDisposed){
            compositeDisposable.dispose()
        }
        super.onBackPressed()
    }

    /**
     * Holds the list and station-list subscriptions and the status subscription of the latest
     * accepted submit tap.
     */
    var compositeDisposable:CompositeDisposable = CompositeDisposable()

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        // Position 0 is the placeholder, so it is skipped and the fields keep their old values.
        // For example, picking row 2 and then row 0 still leaves row 2's booth selected.
        if(position > 0){
            polling_bcode = array_pollingcode[position]
            polling_booth = array_pollingbooths[position]
            polling_no = array_pollingstation[position]
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_join_party_worker)
        // The user record found by this mobile number supplies the name, image and uniqueid used
        // by every listener below.
        val mobile =  SharedPrefs(this).getmobile()
        // Fades the view from full to half opacity; it is played on each profile bar icon as tap
        // feedback.
        val buttonClick = AlphaAnimation(1f, 0.5f)
        buttonClick.duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        val userdata = RealmController.getInstance().getUserData(mobile)

        //Toolbar Settings
        Picasso.with(this).load(userdata.imageId).into(findViewById<View>(R.id.tool_bar).findViewById<CircleImageView>(R.id.user_image))


        //Profile Bar Settings
        Picasso.with(this).load(userdata.imageId).into(findViewById<View>(R.id.profile_bar).findViewById<CircleImageView>(R.id.profile_image))

        findViewById<View>(R.id.profile_bar).findViewById<ImageView>(R.id.profile_info).setOnClickListener {
            findViewById<View>(R.id.profile_bar).findViewById<ImageView>(R.id.profile_info).startAnimation(buttonClick)
            val intent = Intent(this, ProfileActivity::class.java)
            startActivity(intent)
        }

        findViewById<View>(R.id.profile_bar).findViewById<ImageView>(R.id.profile_electoral).setOnClickListener {
            findViewById<View>(R.id.profile_bar).findViewById<ImageView>(R.id.profile_electoral).startAnimation(buttonClick)
            val intent = Intent(this, ElectoralInfo::class.java)
            startActivity(intent)
        }
        findViewById<View>(R.id.profile_bar).findViewById<ImageView>(R.id.profile_matmates).setOnClickListener {
            findViewById<View>(R.id.profile_bar).findViewById<ImageView>(R.id.profile_matmates).startAnimation(buttonClick)
            // The API call is only started here. The new screen is opened at once and does not
            // wait for the result.
            ApiCallFunctions().all_matmates_api(userdata.uniqueid)
            val intent = Intent(this, MatmatesActivity::class.java)
            startActivity(intent)
        }
        findViewById<View>(R.id.profile_bar).findViewById<ImageView>(R.id.profile_photos).setOnClickListener {
            findViewById<View>(R.id.profile_bar).findViewById<ImageView>(R.id.profile_photos).startAnimation(buttonClick)
            ApiCallFunctions().login_user_photos_api(userdata.uniqueid)
            val intent = Intent(this, PhotoMainActivity::class.java)
            startActivity(intent)
        }
        findViewById<View>(R.id.profile_bar).findViewById<ImageView>(R.id.profile_videos).setOnClickListener {
            findViewById<View>(R.id.profile_bar).findViewById<ImageView>(R.id.profile_videos).startAnimation(buttonClick)
            ApiCallFunctions().login_user_videos_api(userdata.uniqueid)
            val intent = Intent(this, VideoActivity::class.java)
            startActivity(intent)
        }

        // Each event rebuilds both cards from scratch. An empty list hides its card together with
        // the view paired with it.
        compositeDisposable.add(RxBus.listen(PartyWrksSubclass::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {

                val successlist = it.successlist
                val pendinglist = it.pendinglist


                Log.d("successlist",successlist.toString())
                if(successlist.isEmpty()){
                    findViewById<CardView>(R.id.pw_active).visibility = View.GONE
                    findViewById<View>(R.id.pw_active_view).visibility = View.GONE
                }else{
                    findViewById<CardView>(R.id.pw_active).visibility = View.VISIBLE
                    findViewById<View>(R.id.pw_active_view).visibility = View.VISIBLE
                    val sucess = arrayListOf<String>()
                    successlist.forEach {
                        // Each row reads "number-name", so station number "12" with name "School"
                        // becomes "12-School".
                        sucess.add(it.polling_station_no.plus("-").plus(it.polling_station_name))
                    }
                    val statusadapter = ArrayAdapter(this, R.layout.layout_pw_listview, R.id.entry_list, sucess)


                    // Size the list to show every row at once
                    if (statusadapter.count > 1) {
                        val listItem = statusadapter.getView(0, null, findViewById<ListView>(R.id.pw_active_list))
                        // Measuring with 0, 0 passes UNSPECIFIED for both dimensions, so the row
                        // reports its unconstrained size.
                        listItem.measure(0, 0)
                        val calItemHeight = listItem.measuredHeight * statusadapter.count
                        val params = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, calItemHeight);
                        // LayoutParams margins are in pixels, so this is 30 px on each side, not
                        // 30 dp.
                        params.setMarginStart(30)
                        params.setMarginEnd(30)
                        findViewById<ListView>(R.id.pw_active_list).layoutParams = params
                    }

                    findViewById<ListView>(R.id.pw_active_list).adapter = statusadapter

                }
                if(pendinglist.isEmpty()){
                    findViewById<CardView>(R.id.pw_deactive).visibility = View.GONE
                    findViewById<View>(R.id.pw_deactive_view).visibility = View.GONE
                }else{
                    findViewById<CardView>(R.id.pw_deactive).visibility = View.VISIBLE
                    findViewById<View>(R.id.pw_deactive_view).visibility = View.VISIBLE
                    val pending = arrayListOf<String>()
                    pendinglist.forEach {
                        pending.add(it.polling_station_no.plus("-").plus(it.polling_station_name))
                    }
                    val pendingadapter = ArrayAdapter(this, R.layout.layout_pw_listview, R.id.entry_list, pending)
                    // Uses the same height rule as the active list: first row height times count,
                    // applied only when there is more than one row.
                    if (pendingadapter.count > 1) {
                        val listItem = pendingadapter.getView(0, null, findViewById<ListView>(R.id.pw_deactive_list))
                        listItem.measure(0, 0)
                        val calItemHeight = listItem.measuredHeight * pendingadapter.count
                        val params = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, calItemHeight);
                        params.setMarginStart(30)
                        params.setMarginEnd(30)
                        findViewById<ListView>(R.id.pw_deactive_list).layoutParams = params
                    }

                    findViewById<ListView>(R.id.pw_deactive_list).adapter = pendingadapter
                }

            })

        findViewById<TextView>(R.id.jpw_name).text = "Dear ".plus(userdata.name).plus(",")
        findViewById<TextView>(R.id.jpwd_name).text = "Dear ".plus(userdata.name).plus(",")
        findViewById<TextView>(R.id.jpwa_name).text = "Dear ".plus(userdata.name).plus(",")

        // This subscription fills the spinner. Rows are only appended when the status is 200, but
        // the adapter is rebuilt either way, so a failed response still shows the placeholder row.
        val disposable1 = RxBus.listen(PollingStationSubClass::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (it.status == 200) {
                        it.list.forEach {
                            // The label is the station number's last three characters, a space,
                            // then the locality name. For example, "S01234" with "Ward Hall"
                            // becomes "234 Ward Hall".
                            array_pollingbooths
                                    .add(it.polling_station_no.takeLast(3)
                                            .plus(" ")
                                            .plus(it.locality_polling_station_name))
                            array_pollingcode.add(it.locality_polling_station_secure_code)
                            array_pollingstation.add(it.polling_station_no)
                        }
                    }
                    val adapter = ArrayAdapter(this, R.layout.layout_spinner, array_pollingbooths)
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    findViewById<Spinner>(R.id.jpw_polling).adapter = adapter
                    // The listener is attached after the adapter, and setSelection(0) then shows
                    // the prompt row.
                    findViewById<Spinner>(R.id.jpw_polling).onItemSelectedListener = this
                    findViewById<Spinner>(R.id.jpw_polling).setSelection(0)
                }
        compositeDisposable.add(disposable1)

        var statusDisposable: Disposable? = null
        findViewById<Button>(R.id.jpw_submit).setOnClickListener {
            // Only a non-empty polling_booth lets the request go out, and the value sent is the
            // station number stored in polling_no.
            if (!polling_booth.contentEquals("")){
                ApiCallFunctions().join_as_party_worker(userdata.uniqueid, this.polling_no)
                // A status subscription replaces the previous one after each request. A 200 status
                // triggers party_worker_api and a toast naming the chosen booth label.
                statusDisposable?.let { d -> compositeDisposable.remove(d) }
                val disposable = RxBus.listen(StatusCheckEventClass::class.java)
                        .take(1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            if (it.status == 200) {
                                HelperApiCalls().party_worker_api(LeaderData().leader_unique_id, userdata.uniqueid)
                                Toast.makeText(this, "Request Sent Successfully for Polling Booth : "+ polling_booth, Toast.LENGTH_SHORT).show()

                            }
                        }
                compositeDisposable.add(disposable)
                statusDisposable = disposable
            }else {
                Toast.makeText(this, "Please Select Polling Booth", Toast.LENGTH_SHORT).show()
            }
        }
        // The dashboard call is started, PartyWorkerActivity is opened, and finish() removes this
        // screen so back does not return to it.
        findViewById<Button>(R.id.jpwa_dashboard).setOnClickListener {
            PartyWorkerApiCall().dashboard_api(userdata.uniqueid)
            val intent = Intent(this, PartyWorkerActivity::class.java)
            startActivity(intent)
            finish()
        }
    }

    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }
}
