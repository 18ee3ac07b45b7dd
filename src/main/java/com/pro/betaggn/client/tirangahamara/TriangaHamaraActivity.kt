/*
 * Shows the signed-in user's avatar in the toolbar and in the profile bar, shows a banner image,
 * and turns taps on five profile-bar icons into navigation. The mobile number stored in
 * SharedPrefs is the key for a RealmController lookup. Every click handler captures the user
 * record that lookup returns. Its imageId feeds both Picasso loads, and its uniqueid is sent with
 * the matmates, photos and videos API requests. Each of those three handlers issues its request
 * and then starts the target activity in the same tap, so the request always comes first and the
 * screen second.
 */
package com.pro.betaggn.client.tirangahamara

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

class TriangaHamaraActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tringa_hamara)


        // One animation instance, fading from full to half opacity, is shared by all five icons,
        // so each tap restarts the same object.
        val buttonClick = AlphaAnimation(1.0f, 0.5f)
        buttonClick.duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        val mobile = SharedPrefs(this).getmobile()
        val user = RealmController.getInstance().getUserData(mobile)
        val toolBar = findViewById<View>(R.id.tool_bar)
        val profileBar = findViewById<View>(R.id.profile_bar)
        // The same image URL goes into two different CircleImageViews, and each is found inside
        // its own bar by a lookup scoped to that bar.
        Picasso.with(this).load(user.imageId).into(toolBar.findViewById<CircleImageView>(R.id.user_image))
        Picasso.with(this).load(user.imageId).into(profileBar.findViewById<CircleImageView>(R.id.profile_image))

        profileBar.findViewById<ImageView>(R.id.profile_info).setOnClickListener {
            profileBar.findViewById<ImageView>(R.id.profile_info).startAnimation(buttonClick)
            val intent = Intent(this, ProfileActivity::class.java)
            startActivity(intent)
        }
        profileBar.findViewById<ImageView>(R.id.profile_electoral).setOnClickListener {
            profileBar.findViewById<ImageView>(R.id.profile_electoral).startAnimation(buttonClick)
            val intent = Intent(this, ElectoralInfo::class.java)
            startActivity(intent)
        }

        profileBar.findViewById<ImageView>(R.id.profile_matmates).setOnClickListener {
            profileBar.findViewById<ImageView>(R.id.profile_matmates).startAnimation(buttonClick)
            // A fresh ApiCallFunctions is built on each tap, keyed by the uniqueid of the record
            // captured in onCreate.
            val apiCallFunctions = ApiCallFunctions()
            apiCallFunctions.all_matmates_api(user.uniqueid)

            val intent = Intent(this, MatmatesActivity::class.java)
            startActivity(intent)
        }

        profileBar.findViewById<ImageView>(R.id.profile_photos).setOnClickListener {
            profileBar.findViewById<ImageView>(R.id.profile_photos).startAnimation(buttonClick)
            val apiCallFunctions = ApiCallFunctions()
            apiCallFunctions.login_user_photos_api(user.uniqueid)
            val intent = Intent(this, PhotoMainActivity::class.java)
            startActivity(intent)
        }

        profileBar.findViewById<ImageView>(R.id.profile_videos).setOnClickListener {
            profileBar.findViewById<ImageView>(R.id.profile_videos).startAnimation(buttonClick)
            val apiCallFunctions = ApiCallFunctions()
            apiCallFunctions.login_user_videos_api(user.uniqueid)
            val intent = Intent(this, VideoActivity::class.java)
            startActivity(intent)
        }

        // The banner comes from a fixed remote address and does not depend on the user record.
        Picasso.with(this)
                .load("https://media.example/images/leaders_upload/tiranga_hamara.jpg")
                .into(findViewById<ImageView>(R.id.tiranga_image))


    }
}
