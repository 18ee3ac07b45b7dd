/*
 * Lets a leader browse party workers. A polling-station event fills a booth spinner, and either a
 * selected booth's secure code or free text from the search box is sent to the party worker search
 * API. Results come back through RxBus: both search results and plain worker list events replace
 * the RecyclerView adapter with a new AppLeaderPWAdapter over the received list. The toolbar shows
 * the user's photo from the local record, looked up by the stored mobile number.
 */
package com.pro.betaggn.client.appleaderpage.partyworker

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast

import com.pro.betaggn.LeaderData
import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.appleader.PartyWorkerSearchSubsClass
import com.pro.betaggn.network.appleader.PartyWorkerSubsClass
import com.pro.betaggn.network.helperapi.PollingStationSubClass
import com.pro.betaggn.string
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.activity_app_leader_party_worker.*

class AppLeaderPartyWorker : AppCompatActivity(), AdapterView.OnItemSelectedListener {

    // Booth labels and secure codes are parallel lists. Index 0 of each holds a placeholder, and
    // entry i of one matches entry i of the other, so a spinner position maps directly to its
    // code.
    val array_pollingbooths= arrayListOf("Select Your Polling Booth")
    val array_pollingcode= arrayListOf("Booths Code")
    // Holds the last booth label and code chosen in the spinner. They are set only for real
    // booths, never for the placeholder.
    var polling_booth=""
    var polling_bcode=""
    private val disposables=CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_leader_party_worker)

        val context=this
        val phoneno=SharedPrefs(context).getmobile()
        val userdata=RealmController.getInstance().getUserData(phoneno)
        Picasso.with(context).load(userdata.imageId).into(tool_bar.findViewById<CircleImageView>(R.id.user_image))
        alp_heading.text="Party workers of Shri ${LeaderData().leader_only_name}"
        rv_alpworkers.layoutManager=LinearLayoutManager(context)

        //Polling Booth Subscriber class
        val pollingSub=RxBus.listen(PollingStationSubClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
            if(it.status == 200){
                it.list.forEach {
                    // The label uses the last three characters of the station number: 000047 with
                    // locality Town Hall gives 047 Town Hall. A number shorter than three
                    // characters is used whole. Entries are appended to whatever the lists already
                    // hold.
                    array_pollingbooths.add(it.polling_station_no.takeLast(3)+" "+it.locality_polling_station_name)
                    array_pollingcode.add(it.locality_polling_station_secure_code)
                }
            }

            // The spinner is rebuilt on every event, even when the status is not 200. In that case
            // it shows only what the lists already contain.
            val gender_adapter= ArrayAdapter(context,R.layout.layout_spinner,array_pollingbooths)
            gender_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            alp_spinner.adapter=gender_adapter
            alp_spinner.onItemSelectedListener=this
            // Position 0 is the placeholder, which onItemSelected ignores, so no search runs until
            // the user picks a real booth.
            alp_spinner.setSelection(0)

        }

        //Party worker search subscriber class
        val searchSub=RxBus.listen(PartyWorkerSearchSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
            if(it.status == 200){
                rv_alpworkers.adapter=AppLeaderPWAdapter(it.list)
                rv_alpworkers.isNestedScrollingEnabled=false
                (rv_alpworkers.adapter as AppLeaderPWAdapter).notifyDataSetChanged()
            }else{
                // A non-200 response shows the toast and then still replaces the adapter with the
                // received list.
                Toast.makeText(context,"No Party worker found",Toast.LENGTH_SHORT).show()
                rv_alpworkers.adapter=AppLeaderPWAdapter(it.list)
                rv_alpworkers.isNestedScrollingEnabled=false
                (rv_alpworkers.adapter as AppLeaderPWAdapter).notifyDataSetChanged()
            }

        }

        //Search button clicked event
        search_worker.setOnClickListener {
            // Free-text search calls the same API as booth selection, so its results arrive
            // through the search subscriber above.
            ApiCallFunctions().appleader_partyworker_search_api(string(search_text))
        }

        //Party worker list subscriber class
        val workerListSub=RxBus.listen(PartyWorkerSubsClass::class.java).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                rv_alpworkers.adapter=AppLeaderPWAdapter(it.list)
                rv_alpworkers.isNestedScrollingEnabled=false
                (rv_alpworkers.adapter as AppLeaderPWAdapter).notifyDataSetChanged()
            }

        disposables.addAll(pollingSub,searchSub,workerListSub)

    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Position 0 is the placeholder and sends no request.
        if(position>0){
            polling_bcode=array_pollingcode[position]
            polling_booth=array_pollingbooths[position]
            ApiCallFunctions().appleader_partyworker_search_api(polling_bcode)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

}
