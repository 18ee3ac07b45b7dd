/*
 * Shows the councilor role-and-duties screen, with the user's avatar in the toolbar and a profile
 * bar whose five icons each open another screen. onCreate loads the stored user record once, keyed
 * by the mobile number saved in SharedPrefs. Every click handler closes over that same record and
 * reads its imageId and uniqueid. Three handlers first fire an ApiCallFunctions request for the
 * user's uniqueid and then start their activity right away, without waiting for the request. The
 * other two only navigate.
 */
package com.pro.betaggn.client.roleandduties

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.animation.AlphaAnimation
import android.widget.ImageView

import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.client.electoral.ElectoralInfo
import com.pro.betaggn.client.matmates.MatmatesActivity
import com.pro.betaggn.client.photos.PhotoMainActivity
import com.pro.betaggn.client.profile.ProfileActivity
import com.pro.betaggn.client.videos.VideoActivity
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.ApiCallFunctions
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.synthetic.main.activity_role_and_duties.*

class RoleAndDutiesOfCouncilor : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_role_and_duties)

        // A single instance is reused by all five icon handlers as tap feedback, fading the tapped
        // icon from full to half opacity.
        val buttonClick: AlphaAnimation = AlphaAnimation(1F, .5F)
        buttonClick.duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

        //toolbar
        val prefs = SharedPrefs(this)
        val mobile = prefs.getmobile()
        // The lookup depends on the mobile number stored earlier in SharedPrefs. The returned
        // record is used directly, with no null check, by both avatar loads and every handler
        // below.
        val realm = RealmController.getInstance().getUserData(mobile)
        Picasso.with(this).load(realm.imageId).into(tool_bar.findViewById<CircleImageView>(R.id.user_image))

        // Same image as the toolbar avatar, loaded a second time into the profile bar's own
        // CircleImageView.
        Picasso.with(this).load(realm.imageId).into(profile_bar.findViewById<CircleImageView>(R.id.profile_image))
        profile_bar.findViewById<ImageView>(R.id.profile_info).setOnClickListener {
            profile_bar.findViewById<ImageView>(R.id.profile_info).startAnimation(buttonClick)
            val i = Intent(this, ProfileActivity::class.java)
            startActivity(i)
        }

        profile_bar.findViewById<ImageView>(R.id.profile_electoral).setOnClickListener {
            profile_bar.findViewById<ImageView>(R.id.profile_electoral).startAnimation(buttonClick)
            val i = Intent(this, ElectoralInfo::class.java)
            startActivity(i)
        }

        profile_bar.findViewById<ImageView>(R.id.profile_matmates).setOnClickListener {
            profile_bar.findViewById<ImageView>(R.id.profile_matmates).startAnimation(buttonClick)
            val mCall = ApiCallFunctions()
            // The request is issued but not awaited, so MatmatesActivity starts immediately after
            // it. The same call-then-start order holds for the photos and videos handlers below.
            mCall.all_matmates_api(realm.uniqueid)
            val i = Intent(this, MatmatesActivity::class.java)
            startActivity(i)
        }

        profile_bar.findViewById<ImageView>(R.id.profile_photos).setOnClickListener {
            profile_bar.findViewById<ImageView>(R.id.profile_photos).startAnimation(buttonClick)
            val mCall = ApiCallFunctions()
            mCall.login_user_photos_api(realm.uniqueid)
            val i = Intent(this, PhotoMainActivity::class.java)
            startActivity(i)
        }

        profile_bar.findViewById<ImageView>(R.id.profile_videos).setOnClickListener {
            profile_bar.findViewById<ImageView>(R.id.profile_videos).startAnimation(buttonClick)
            val mCall = ApiCallFunctions()
            mCall.login_user_videos_api(realm.uniqueid)
            val i = Intent(this, VideoActivity::class.java)
            startActivity(i)
        }
    }
}
