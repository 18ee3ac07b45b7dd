/*
 * Shows a fading splash image, then after a fixed delay routes the user based on the stored user
 * record. An admin record goes to PrivateProfileActivity. Any other user goes to MainActivity; in
 * parallel, a socket probe checks reachability on an IO thread and, only if the probe succeeds,
 * fires three homepage and timeline requests on the main thread. In both branches the splash calls
 * finish after starting the next screen, so it is removed from the back stack.
 */
package com.pro.betaggn.client.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import com.pro.betaggn.LeaderData
import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.client.MainActivity
import com.pro.betaggn.client.privateprofile.PrivateProfileActivity
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.ApiCallFunctions
import com.squareup.picasso.Picasso

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket

import kotlinx.android.synthetic.main.activity_splash.*

class SplashActivity : AppCompatActivity(), Animation.AnimationListener {

    private val handler = Handler()
    private lateinit var navigate: Runnable
    private var delay: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        StartAnimations()

        // 2500 ms gives the fade-in started just above time to run before the delayed block
        // navigates away.
        val duration:Long = 2500
        delay = duration
        navigate = Runnable {
            val prefs = SharedPrefs(this)
            val mobile = prefs.getmobile()
            val realm = RealmController.getInstance().getUserData(mobile)
            val admin = realm.admin

            // contentEquals makes this an exact, case-sensitive match, so "Yes" or "yes " takes
            // the non-admin branch.
            if (admin.contentEquals("yes")){
                val i = Intent(this, PrivateProfileActivity::class.java)
                startActivity(i)
            } else {
                // The probe completes asynchronously, so the startActivity below runs without
                // waiting for it. Any requests go out after MainActivity has been launched, and a
                // false result simply skips them.
                hasInternetConnection().subscribe({ hasInternet ->
                    if (hasInternet) {

                        ApiCallFunctions().leader_homepage_api()
                        ApiCallFunctions().timeline_api(0)
                        ApiCallFunctions().homepage_followed_api_call()

                    }
                })

                val i = Intent(this, MainActivity::class.java)
                startActivity(i)
            }

            // This must follow startActivity for the custom transition to apply to that launch.
            overridePendingTransition(R.anim.open_next, R.anim.close_next)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        handler.postDelayed(navigate, delay)
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(navigate)
    }

    // Called from onCreate before the delayed routing is posted. Picasso loads the image
    // asynchronously, so it may appear only partway through the fade or after it.
    fun StartAnimations() {
        val anim = AnimationUtils.loadAnimation(applicationContext, R.anim.fade_in)

        Picasso.with(this).load("https://media.example/entry/app-entry-image.jpg").into(splash_image)

        splash_image.visibility = View.VISIBLE
        splash_image.startAnimation(anim)
    }

    override fun onAnimationEnd(animation: Animation?) {}

    override fun onAnimationRepeat(animation: Animation?) {}

    override fun onAnimationStart(animation: Animation?) {}

    // Resolves to true if a TCP connection to port 53 opens within 1.5 seconds, and to false on
    // any IOException. The work runs on the IO scheduler and the result arrives on the main
    // thread, so subscribers may touch views. Nothing runs until the Single is subscribed.
    fun hasInternetConnection(): Single<Boolean> {
        return Single.fromCallable {
            try {
                // Connect to Google DNS to check for connection
                val timeoutMs = 1500
                val socket = Socket()
                val socketAddress = LeaderData.reachabilityAddress()

                // A timeout throws SocketTimeoutException, which is an IOException, so an
                // unreachable host yields false after 1500 ms instead of hanging.
                socket.connect(socketAddress, timeoutMs)
                socket.close()

                true
            } catch (e: IOException) {
                false
            }

        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
