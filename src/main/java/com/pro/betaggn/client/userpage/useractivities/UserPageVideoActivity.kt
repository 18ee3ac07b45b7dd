/*
 * Another user's videos, opened from UserPageActivity's "Videos" entry right after
 * user_videos_api_call: the UserVideosSubsClass list, as VideoActivity shows the signed-in user's
 * own. A tap plays the video with the page value "other", which hides the owner's delete.
 */
package com.pro.betaggn.client.userpage.useractivities

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.client.videos.VideoAdapter
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.userpage.UserVideosSubsClass
import com.pro.betaggn.network.videos.LoginUserVideosList
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_user_media.*

class UserPageVideoActivity : AppCompatActivity() {

    // Nullable, so the ?.dispose in onDestroy also works when no subscription was made.
    private var videosSubscription: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_media)

        val user = RealmController.getInstance().getUserData(SharedPrefs(this).getmobile())
        Picasso.with(this).load(user.imageId).into(tool_bar.findViewById<CircleImageView>(R.id.user_image))

        um_title.text = "Videos"
        // Videos are listed one per row, not in a grid like the photos screen that shares this
        // layout.
        um_rv.layoutManager = LinearLayoutManager(this)

        videosSubscription = RxBus.listen(UserVideosSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe { uvsc ->
            val videos = uvsc.list.map { LoginUserVideosList(it.message, it.video_url, it.VideosImageUrl) }
            // Shown only when the newest event has no videos, and hidden again when a later one
            // has some.
            um_none.visibility = if (videos.isEmpty()) View.VISIBLE else View.GONE
            // Each event replaces the adapter, so an empty list clears the videos shown before.
            um_rv.adapter = VideoAdapter(videos, "other")
        }
    }

    override fun onDestroy() {
        videosSubscription?.dispose()
        super.onDestroy()
    }
}
