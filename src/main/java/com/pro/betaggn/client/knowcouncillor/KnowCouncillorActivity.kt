/*
 * Builds the know-councillor screen: it shows the signed-in user's photo in the toolbar and
 * profile bar, then wires five profile-bar icons to other screens. The user record comes from
 * Realm, keyed by the mobile number kept in SharedPrefs, and its uniqueid is captured by the
 * handlers. Each icon plays the same fade animation before navigating. The matmates, photos and
 * videos icons first start an ApiCallFunctions request for that uniqueid, then open their activity
 * without waiting for a result.
 */
package com.pro.betaggn.client.knowcouncillor

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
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
import kotlinx.android.synthetic.main.activity_know_councillor.*

class KnowCouncillorActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_know_councillor)
        // One AlphaAnimation instance is shared by all five icons. It takes a tapped icon from
        // full to half opacity, and no fill-after is set, so the icon returns to full opacity when
        // it ends.
        val buttonClick = AlphaAnimation(1.0f, 0.5f)
        buttonClick.duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        val  user_mobile = SharedPrefs(this).getmobile() //To get user mobile number
        val  user_data = RealmController.getInstance().getUserData(user_mobile)
        // The same imageId is loaded into two CircleImageViews found inside the included toolbar
        // and profile bar layouts.
        Picasso.with(this).load(user_data.imageId).into(tool_bar.findViewById<CircleImageView>(R.id.user_image))
        Picasso.with(this).load(user_data.imageId).into(profile_bar.findViewById<CircleImageView>(R.id.profile_image))

        // The profile and electoral icons just open their screens; no request is started first.
        profile_bar.findViewById<ImageView>(R.id.profile_info).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                profile_bar.findViewById<ImageView>(R.id.profile_info).startAnimation(buttonClick)
                val intent = Intent(this@KnowCouncillorActivity, ProfileActivity::class.java)
                startActivity(intent)
            }
        })

        profile_bar.findViewById<ImageView>(R.id.profile_electoral).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                profile_bar.findViewById<ImageView>(R.id.profile_electoral).startAnimation(buttonClick)
                val intent = Intent(this@KnowCouncillorActivity, ElectoralInfo::class.java)
                startActivity(intent)
            }
        })

        profile_bar.findViewById<ImageView>(R.id.profile_matmates).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                profile_bar.findViewById<ImageView>(R.id.profile_matmates).startAnimation(buttonClick)
                // The matmates request starts before the activity launches and is not awaited
                // here, so MatmatesActivity may open before its data arrives.
                ApiCallFunctions().all_matmates_api(user_data.uniqueid)
                val intent = Intent(this@KnowCouncillorActivity, MatmatesActivity::class.java)
                startActivity(intent)
            }
        })

        profile_bar.findViewById<ImageView>(R.id.profile_photos).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                profile_bar.findViewById<ImageView>(R.id.profile_photos).startAnimation(buttonClick)
                // As with matmates, the photos request is fired and PhotoMainActivity starts right
                // away.
                ApiCallFunctions().login_user_photos_api(user_data.uniqueid)
                val intent = Intent(this@KnowCouncillorActivity, PhotoMainActivity::class.java)
                startActivity(intent)
            }
        })

        profile_bar.findViewById<ImageView>(R.id.profile_videos).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                profile_bar.findViewById<ImageView>(R.id.profile_videos).startAnimation(buttonClick)
                // The videos request follows the same fire-then-navigate order, keyed by the same
                // captured uniqueid.
                ApiCallFunctions().login_user_videos_api(user_data.uniqueid)
                val intent = Intent(this@KnowCouncillorActivity, VideoActivity::class.java)
                startActivity(intent)
            }
        })

    }

}
