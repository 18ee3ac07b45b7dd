/*
 * Lets the user choose between photos and videos. On a tap, each button fades to half opacity,
 * asks the server for that media using the user's unique id, and opens the matching screen. The
 * user record is read once from Realm in onCreate and reused by both listeners.
 */
package com.pro.betaggn.client.photos

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.Button
import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.client.videos.VideoActivity
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.ApiCallFunctions

class GalleryActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery)

        // One animation object is shared by both buttons; it runs from full to half opacity.
        var buttonClick = AlphaAnimation(1F, 0.5F)
        val mobile = SharedPrefs(this).getmobile()
        val user_data = RealmController.getInstance().getUserData(mobile)

        findViewById<Button>(R.id.photos).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                findViewById<Button>(R.id.photos).startAnimation(buttonClick)
                // The photos request is sent before PhotoMainActivity starts, and its result is
                // not awaited here.
                ApiCallFunctions().login_user_photos_api(user_data.uniqueid)
                val intent = Intent(this@GalleryActivity, PhotoMainActivity::class.java)
                startActivity(intent)
            }
        })

        findViewById<Button>(R.id.videos).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                findViewById<Button>(R.id.videos).startAnimation(buttonClick)
                // As with photos, the videos request starts first and VideoActivity opens right
                // away without waiting for a reply.
                ApiCallFunctions().login_user_videos_api(user_data.uniqueid)
                val intent = Intent(this@GalleryActivity, VideoActivity::class.java)
                startActivity(intent)
            }
        })
    }
}
