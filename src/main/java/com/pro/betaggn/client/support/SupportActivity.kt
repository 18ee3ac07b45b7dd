/*
 * Shows the signed-in user's support screen. The user record is looked up by the mobile number
 * stored in SharedPrefs, and its image fills both the toolbar and the profile bar. The profile
 * bar's buttons open other screens, and several of them fire an API request before starting their
 * activity. The support list is filled only by SupportSubs events from RxBus, and the search
 * button sends the typed name together with the user's unique id.
 */
package com.pro.betaggn.client.support

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.Toast

import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.client.electoral.ElectoralInfo
import com.pro.betaggn.client.matmates.MatmatesActivity
import com.pro.betaggn.client.photos.PhotoMainActivity
import com.pro.betaggn.client.profile.ProfileActivity
import com.pro.betaggn.client.videos.VideoActivity
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.model.userData
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.support.SupportList
import com.pro.betaggn.network.support.SupportSubs
import com.pro.betaggn.string
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_support.*

class SupportActivity : AppCompatActivity() {

    // Counts search-button taps; an odd count shows the search tab and an even count hides it.
    var click = 0
    // Assigned early in onCreate because every click handler reads its uniqueid or imageId.
    lateinit var user_data:userData
    private var supportSubscription: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_support)
        val context = this@SupportActivity

        val mobile = SharedPrefs(context).getmobile()

        // A single shared animation fading from full to half opacity, played on whichever profile
        // button is tapped.
        val buttonClick = AlphaAnimation(1f, .5f)
        buttonClick.duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        // The lateinit field is read straight away for the images, so getUserData must return a
        // record for the stored mobile number.
        user_data = RealmController.getInstance().getUserData(mobile)
        // Starts empty and is replaced only inside the RxBus subscriber; no adapter is set before
        // the first event arrives.
        var supportdatalist:List<SupportList> = listOf()
        support_rv.layoutManager = LinearLayoutManager(context)

        Picasso.with(context).load(user_data.imageId).into(tool_bar.findViewById<CircleImageView>(R.id.user_image))
        Picasso.with(context).load(user_data.imageId).into(profile_bar.findViewById<CircleImageView>(R.id.profile_image))

        profile_bar.findViewById<ImageView>(R.id.profile_info).setOnClickListener(){
            profile_bar.findViewById<ImageView>(R.id.profile_info).startAnimation(buttonClick)
            val intent = Intent(this@SupportActivity,ProfileActivity::class.java)
            startActivity(intent)
        }
        profile_bar.findViewById<ImageView>(R.id.profile_electoral).setOnClickListener(){
            profile_bar.findViewById<ImageView>(R.id.profile_electoral).startAnimation(buttonClick)
            val intent = Intent(this@SupportActivity,ElectoralInfo::class.java)
            startActivity(intent)
        }
        profile_bar.findViewById<ImageView>(R.id.profile_matmates).setOnClickListener(){
            profile_bar.findViewById<ImageView>(R.id.profile_matmates).startAnimation(buttonClick)
            // The request is sent before the activity starts, and its result is not used here.
            ApiCallFunctions().all_matmates_api(user_data.uniqueid)
            val intent = Intent(this@SupportActivity,MatmatesActivity::class.java)
            startActivity(intent)
        }
        profile_bar.findViewById<ImageView>(R.id.profile_photos).setOnClickListener(){
            profile_bar.findViewById<ImageView>(R.id.profile_photos).startAnimation(buttonClick)
            ApiCallFunctions().login_user_photos_api(user_data.uniqueid)
            val intent = Intent(this@SupportActivity,PhotoMainActivity::class.java)
            startActivity(intent)
        }
        profile_bar.findViewById<ImageView>(R.id.profile_videos).setOnClickListener(){
            profile_bar.findViewById<ImageView>(R.id.profile_videos).startAnimation(buttonClick)
            ApiCallFunctions().login_user_videos_api(user_data.uniqueid)
            val intent = Intent(this@SupportActivity,VideoActivity::class.java)
            startActivity(intent)
        }
        profile_bar.findViewById<ImageView>(R.id.profile_search).setOnClickListener(){
            // Example: the first tap makes click 1, so the tab becomes visible; the second tap
            // makes it 2 and hides it again.
            click++
            if (click%2 == 0){
                search_tab.visibility = View.GONE
            }else{
                search_tab.visibility = View.VISIBLE
            }
        }

        // Switched to the main thread because the handler touches support_rv. Each event builds a
        // fresh SupportDataAdapter from its list rather than updating the old one.
        supportSubscription = RxBus.listen(SupportSubs::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
            supportdatalist = it.list
            support_rv.adapter = SupportDataAdapter(supportdatalist)
            (support_rv.adapter as SupportDataAdapter).notifyDataSetChanged()
        }

        search_candidate.setOnClickListener(){
            val candidate_name = string(search_text)
            // No result is handled here; the list changes only when a later SupportSubs event
            // reaches the subscriber above.
            ApiCallFunctions().support_search_api(candidate_name,user_data.uniqueid)
            Toast.makeText(context, "Searching..", Toast.LENGTH_SHORT).show()
        }

    }

    override fun onDestroy() {
        supportSubscription?.dispose()
        super.onDestroy()
    }
}
