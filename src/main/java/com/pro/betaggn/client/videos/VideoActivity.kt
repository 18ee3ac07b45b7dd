/*
 * Shows the signed-in user's video list and a row of profile buttons that open the related
 * screens. The mobile number stored in SharedPrefs picks the user record from RealmController, and
 * that record fills both avatars, the heading and the unique id passed to the API calls. The list
 * is not fetched here directly: a subscription on RxBus waits for a LoginUserVideosSubsClass event
 * and rebuilds the RecyclerView adapter from the list it carries. The videos button re-issues
 * login_user_videos_api for the same user and stays on this screen.
 */
package com.pro.betaggn.client.videos

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView

import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.client.electoral.ElectoralInfo
import com.pro.betaggn.client.matmates.MatmatesActivity
import com.pro.betaggn.client.photos.PhotoMainActivity
import com.pro.betaggn.client.profile.ProfileActivity
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.videos.LoginUserVideosList
import com.pro.betaggn.network.videos.LoginUserVideosSubsClass
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_video.*

class VideoActivity : AppCompatActivity() {
    private var videosSubscription: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video)
        val mobile = SharedPrefs(this@VideoActivity).getmobile()
        // The stored mobile number is the lookup key, so the shown user is whoever that preference
        // currently names.
        var user = RealmController.getInstance().getUserData(mobile)


        // The same image id feeds both the toolbar avatar and the profile bar avatar.
        Picasso.with(this@VideoActivity).load(user.imageId).into(tool_bar.findViewById(R.id.user_image) as CircleImageView)
        Picasso.with(this@VideoActivity).load(user.imageId).into(profile_bar.findViewById(R.id.profile_image) as CircleImageView)
        user_videos.text = user.name+"'s Videos"
        // One fade from full to half opacity is shared by all five profile buttons as tap
        // feedback.
        var buttonClick = AlphaAnimation(1f,0.5f)
        buttonClick.duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

        profile_bar.findViewById<ImageView>(R.id.profile_info).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                profile_bar.findViewById<ImageView>(R.id.profile_info).startAnimation(buttonClick)
                val intent= Intent(this@VideoActivity, ProfileActivity::class.java)
                startActivity(intent)

            }
        })
        profile_bar.findViewById<ImageView>(R.id.profile_electoral).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                profile_bar.findViewById<ImageView>(R.id.profile_electoral).startAnimation(buttonClick)
                val intent= Intent(this@VideoActivity, ElectoralInfo::class.java)
                startActivity(intent)

            }
        })
        profile_bar.findViewById<ImageView>(R.id.profile_matmates).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                profile_bar.findViewById<ImageView>(R.id.profile_matmates).startAnimation(buttonClick)
                // The matmates request for this user is started before the screen opens, so it is
                // already under way when MatmatesActivity starts.
                ApiCallFunctions().all_matmates_api(user.uniqueid)
                val intent= Intent(this@VideoActivity, MatmatesActivity::class.java)
                startActivity(intent)

            }
        })
        profile_bar.findViewById<ImageView>(R.id.profile_photos).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                profile_bar.findViewById<ImageView>(R.id.profile_photos).startAnimation(buttonClick)
                // The photos request is likewise started before PhotoMainActivity opens.
                ApiCallFunctions().login_user_photos_api(user.uniqueid)
                val intent= Intent(this@VideoActivity, PhotoMainActivity::class.java)
                startActivity(intent)

            }
        })
        profile_bar.findViewById<ImageView>(R.id.profile_videos).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                profile_bar.findViewById<ImageView>(R.id.profile_videos).startAnimation(buttonClick)
                // No new screen opens here; the list below changes only when a
                // LoginUserVideosSubsClass event reaches the RxBus subscription.
                ApiCallFunctions().login_user_videos_api(user.uniqueid)


            }
        })

        // Replaced on every event; it starts empty, so the list shows no rows until the first
        // event arrives.
        var videolist= listOf<LoginUserVideosList>()

        // The layout manager is set up front because the adapter only exists once an event
        // arrives.
        videos_rv.layoutManager= LinearLayoutManager(this@VideoActivity)
        // Events are moved to the main thread before the handler runs, because the handler
        // replaces the RecyclerView adapter.
        videosSubscription = RxBus.listen(LoginUserVideosSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(object: Consumer<LoginUserVideosSubsClass> {
            override fun accept(luvsc: LoginUserVideosSubsClass)  {
                videolist = luvsc.list
                // Each event builds a new adapter over its list rather than changing the old one,
                // so an empty list clears the rows.
                videos_rv.adapter= VideoAdapter(videolist)
                (videos_rv.adapter as VideoAdapter).notifyDataSetChanged()

            }
        })

        // Tapping the user's own avatar in the toolbar acts as back navigation.
        tool_bar.findViewById<CircleImageView>(R.id.user_image).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                onBackPressed()

            }
        })
    }

    override fun onDestroy() {
        videosSubscription?.dispose()
        super.onDestroy()
    }
}
