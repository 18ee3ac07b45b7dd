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

import kotlinx.android.synthetic.main.activity_app_leader_pwjoined.*

class AppLeaderPWJoined : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_leader_pwjoined)

        val context=this

        // The stored mobile number is the key used to look up the local user record.
        val phoneno=SharedPrefs(context).getmobile()
        val userdata=RealmController.getInstance().getUserData(phoneno)
        Picasso.with(context).load(userdata.imageId).into(tool_bar.findViewById<CircleImageView>(R.id.user_image))

        // These start empty and are captured by the bus callback below, which reassigns them from
        // each event it receives.
        var pollingno:String=""
        var pollingname:String=""
        var acname:String=""
        var statename:String=""

        //Exist Party worker subscriber class
        RxBus.listen(PartyWorkerExistSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
            // Only the first record of each event is read.
            val pwesc=it.list[0]
            pollingname=pwesc.polling_station_name
            pollingno=pwesc.polling_station_no
            acname=pwesc.prtywrkr_acname
            statename=pwesc.prtywrkr_statename

        }

        // Splitting an empty string gives a one-element list holding an empty string, so each list
        // has at least one entry. The lists stay index-aligned only when every string has the same
        // number of commas.
        val pollingnos=pollingno.split(",")
        val pollingnames=pollingname.split(",")
        val acnames=acname.split(",")
        val statenames=statename.split(",")
        Log.d("data->","$pollingnos $pollingnames $acnames $statenames")
        rv_joinedlist.layoutManager=LinearLayoutManager(context)
        rv_joinedlist.adapter=PwJoinedAdapter(pollingnos,pollingnames,acnames,statenames,userdata.uniqueid)
        rv_joinedlist.isNestedScrollingEnabled=false
        (rv_joinedlist.adapter as PwJoinedAdapter).notifyDataSetChanged()

    }

}
