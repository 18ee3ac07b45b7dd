/*
 * Shows the current user's photo in the toolbar and lists the polling stations they joined as a
 * party worker. Booth numbers, booth names, constituency names and state names come as
 * comma-separated strings in the first record of a PartyWorkerExistSubsClass event. They are split
 * into parallel lists and passed to PwJoinedAdapter together with the user's unique id.
 */
package com.pro.betaggn.client.appleaderpage.partyworker

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.util.Log

import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.appleader.PartyWorkerExistSubsClass
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_app_leader_pwjoined.*

class AppLeaderPWJoined : AppCompatActivity() {

    private var pwExistSubscription: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_leader_pwjoined)

        val context=this

        // The stored mobile number is the key used to look up the local user record.
        val phoneno=SharedPrefs(context).getmobile()
        val userdata=RealmController.getInstance().getUserData(phoneno)
        Picasso.with(context).load(userdata.imageId).into(tool_bar.findViewById<CircleImageView>(R.id.user_image))

        rv_joinedlist.layoutManager=LinearLayoutManager(context)

        //Exist Party worker subscriber class
        pwExistSubscription = RxBus.listen(PartyWorkerExistSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
            // Only the first record of each event is read.
            val pwesc=it.list[0]
            // Each field holds comma-separated values, one per joined booth; the lists stay
            // index-aligned only when every string has the same number of commas. Every event
            // rebuilds the list, so a removal's refresh shows at once.
            val pollingnos=pwesc.polling_station_no.split(",")
            val pollingnames=pwesc.polling_station_name.split(",")
            val acnames=pwesc.prtywrkr_acname.split(",")
            val statenames=pwesc.prtywrkr_statename.split(",")
            Log.d("data->","$pollingnos $pollingnames $acnames $statenames")
            rv_joinedlist.adapter=PwJoinedAdapter(pollingnos,pollingnames,acnames,statenames,userdata.uniqueid)
        }
        rv_joinedlist.isNestedScrollingEnabled=false

    }

    override fun onDestroy() {
        pwExistSubscription?.dispose()
        super.onDestroy()
    }

}
