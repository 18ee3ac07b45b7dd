/*
 * Shows the leader's contact details, which arrive as an event over RxBus, and lets the user
 * switch the shown address between three tabs. onCreate first loads the current user's avatar into
 * the toolbar. It then subscribes to AppLeaderConnectSubsClass events and caches the three
 * addresses in local variables that the click listeners also read. The general address tab starts
 * selected. Each listener highlights its own tab, resets the other two and shows the matching
 * cached address.
 */
package com.pro.betaggn.client.appleaderpage

import android.graphics.Color
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.animation.AlphaAnimation

import com.pro.betaggn.LeaderData
import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.appleader.AppLeaderConnectSubsClass
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_connect.*

class ConnectActivity : AppCompatActivity() {
    private var connectSubscription: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_connect)

        // Fades from fully opaque to half opacity; the three tabs share this one instance, so each
        // tap plays it on the tapped label.
        val buttonClick = AlphaAnimation(1f, 0.5f)

        // The mobile number kept in SharedPrefs is the key for the Realm lookup, and the returned
        // record's imageId feeds the toolbar avatar.
        val user_click = SharedPrefs(this).getmobile()
        val user_data = RealmController.getInstance().getUserData(user_click)
        Picasso.with(this).load(user_data.imageId).into(tool_bar.findViewById(R.id.user_image) as CircleImageView)

        alc_heading.text = "Connect to Shri ${LeaderData().leader_only_name}"

        // The subscription and all three listeners capture these variables. They start empty, so a
        // tab tapped before any event arrives shows empty text.
        var address : String = ""
        var resadd : String = ""
        var offadd : String = ""
        // This initial highlight matches the subscription, which fills alc_addshow with the
        // general address.
        alc_address.setTextColor(Color.parseColor("#FF9800"))
        alc_office.setTextColor(Color.parseColor("#000000"))
        alc_residential.setTextColor(Color.parseColor("#000000"))
        // Delivered on the main thread so the views can be updated; each new event overwrites
        // every field and the cached addresses.
        connectSubscription = RxBus.listen(AppLeaderConnectSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
            // Only the first element of the event's list is read.
            val list = it.list[0]
            address = list.leader_address
            resadd = list.leader_residenceaddress
            offadd = list.leader_officeaddress
            alc_addshow.text = address
            alc_whatsapp.text = list.whatsapp_userid
            alc_twitter.text = list.twitter_userid
            alc_instagram.text = list.instagram_userid
            alc_linkedin.text = list.linkedin_userid
            alc_facebook.text = list.facebook_userid
            alc_email.text = list.leader_emailid
            alc_url.text = list.leader_website
            alc_phone.text = list.leader_phoneno
            alc_mobile.text = list.leader_mobileno
        }

        //Changing UI on click
        alc_address.setOnClickListener {
            alc_address.setTextColor(Color.parseColor("#FF9800"))
            alc_office.setTextColor(Color.parseColor("#000000"))
            alc_residential.setTextColor(Color.parseColor("#000000"))
            alc_address.startAnimation(buttonClick)
            alc_addshow.text = address
        }

        alc_residential.setOnClickListener {
            alc_residential.setTextColor(Color.parseColor("#FF9800"))
            alc_office.setTextColor(Color.parseColor("#000000"))
            alc_address.setTextColor(Color.parseColor("#000000"))
            alc_residential.startAnimation(buttonClick)
            alc_addshow.text = resadd
        }

        alc_office.setOnClickListener {
            alc_office.setTextColor(Color.parseColor("#FF9800"))
            alc_address.setTextColor(Color.parseColor("#000000"))
            alc_residential.setTextColor(Color.parseColor("#000000"))
            alc_office.startAnimation(buttonClick)
            alc_addshow.text = offadd
        }
    }

    override fun onDestroy() {
        connectSubscription?.dispose()
        super.onDestroy()
    }
}
