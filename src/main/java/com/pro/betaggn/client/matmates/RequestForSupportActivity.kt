/*
 * Shows the signed-in user's profile bar and a list of leaders the user can ask for support on
 * behalf of one matmate. The user record is loaded from Realm by the mobile number kept in
 * SharedPrefs, and its picture fills both avatars. Its unique id is passed to the API calls made
 * by the profile-bar icons. The list content comes only from RequestForSupportSubsClass events on
 * RxBus, handled on the main thread. Each event fills the matmate header and installs a fresh
 * RequestSupportMateAdapter built from that event's leader list and the matmate's unique id.
 */
package com.pro.betaggn.client.matmates

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.animation.AlphaAnimation
import android.widget.ImageView

import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.client.electoral.ElectoralInfo
import com.pro.betaggn.client.photos.PhotoMainActivity
import com.pro.betaggn.client.profile.ProfileActivity
import com.pro.betaggn.client.videos.VideoActivity
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.matmates.RequestForSupportLeaderList
import com.pro.betaggn.network.matmates.RequestForSupportSubsClass
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_request_for_support.*

class RequestForSupportActivity : AppCompatActivity() {

    private var busDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_request_for_support)

        val sharedPref = SharedPrefs(this@RequestForSupportActivity)

        // Every later step reads this one record, including the click listeners, which capture it
        // when they are created here: imageId for the avatars and uniqueid for the API calls.
        val userData = RealmController.getInstance().getUserData(sharedPref.getmobile())

        Picasso.with(this@RequestForSupportActivity)
                .load(userData.imageId)
                .into(tool_bar.findViewById<CircleImageView>(R.id.user_image))

        // The same picture is loaded a second time into the profile bar's own avatar view.
        Picasso.with(this@RequestForSupportActivity)
                .load(userData.imageId)
                .into(profile_bar.findViewById<CircleImageView>(R.id.profile_image))

        //animation for button click
        val buttonClick = AlphaAnimation(1f, 0.5f)
        buttonClick.duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        //profile bar listener
        profile_bar.findViewById<ImageView>(R.id.profile_info).setOnClickListener {
            // All five icons share the single AlphaAnimation created above; each click replays it
            // on the tapped icon before navigating.
            profile_bar.findViewById<ImageView>(R.id.profile_info).startAnimation(buttonClick)
            startActivity(Intent(this@RequestForSupportActivity, ProfileActivity::class.java))

        }
        profile_bar.findViewById<ImageView>(R.id.profile_electoral).setOnClickListener {
            profile_bar.findViewById<ImageView>(R.id.profile_electoral).startAnimation(buttonClick)
            startActivity(Intent(this@RequestForSupportActivity, ElectoralInfo::class.java))
        }
        profile_bar.findViewById<ImageView>(R.id.profile_matmates).setOnClickListener {
            profile_bar.findViewById<ImageView>(R.id.profile_matmates).startAnimation(buttonClick)
            //API for getting all matmates
            ApiCallFunctions().all_matmates_api(userid = userData.uniqueid)
            // The matmates request is started just before the next screen opens, and nothing here
            // waits for it to finish.
            startActivity(Intent(this@RequestForSupportActivity, MatmatesActivity::class.java))
        }
        profile_bar.findViewById<ImageView>(R.id.profile_photos).setOnClickListener {
            profile_bar.findViewById<ImageView>(R.id.profile_photos).startAnimation(buttonClick)
            // The photos request is fired with the user's unique id just before PhotoMainActivity
            // is started.
            ApiCallFunctions().login_user_photos_api(usercode = userData.uniqueid)
            startActivity(Intent(this@RequestForSupportActivity, PhotoMainActivity::class.java))
        }
        profile_bar.findViewById<ImageView>(R.id.profile_videos).setOnClickListener {
            profile_bar.findViewById<ImageView>(R.id.profile_videos).startAnimation(buttonClick)
            ApiCallFunctions().login_user_videos_api(usercode = userData.uniqueid)
            startActivity(Intent(this@RequestForSupportActivity, VideoActivity::class.java))
        }

        // Both values are overwritten by every event, and an adapter is only created inside the
        // subscriber, so these empty starting values never reach the list.
        var sslist = listOf<RequestForSupportLeaderList>()
        var matmateCode = ""
        // Until the first event arrives, the list has a layout manager but no adapter, so it shows
        // no rows.
        val recyclerView = findViewById<RecyclerView>(R.id.rv_request)

        recyclerView.layoutManager = LinearLayoutManager(this@RequestForSupportActivity)

        //data from Network API
        busDisposable = RxBus.listen(RequestForSupportSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {

            sslist = it.requestForSupportLeaderList

            // Only the first entry of matmateList is read, so each event must carry at least one
            // matmate.
            val matelist = it.matmateList[0]
            matmateCode = matelist.user_unique_id

            Picasso.with(this@RequestForSupportActivity)
                    .load(matelist.users_imageId)
                    .into(request_image)
            request_name.text = matelist.name

            // An empty abbreviation shows the party name alone; name "X" with abbreviation "Y"
            // shows "X (Y)".
            if (matelist.user_prty_abbr.contentEquals(""))
                request_party.text = matelist.user_prty_name
            else
                request_party.text = "${matelist.user_prty_name} (${matelist.user_prty_abbr})"

            // Each event builds a new adapter instead of updating the old one. Passing matmateCode
            // makes every send from a row target the matmate shown in the header.
            recyclerView.adapter = RequestSupportMateAdapter(sslist, matmateCode)

            recyclerView.isNestedScrollingEnabled = false

            (recyclerView.adapter as RequestSupportMateAdapter).notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        busDisposable?.dispose()
        super.onDestroy()
    }
}
