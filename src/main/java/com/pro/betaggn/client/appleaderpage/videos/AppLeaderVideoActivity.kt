/*
 * Shows a two-column grid of the leader's videos, with the signed-in user's picture in the toolbar
 * and a heading built from the leader's name. AppLeaderPageActivity fires app_leader_videos_api and
 * then starts this screen, with no extras. Each AppLeaderVideosSubsClass event received on RxBus,
 * on the main thread, fills the grid. The rows reuse VideosLeaderAdapter: a video entry's col1 is
 * its message, col2 its link and VideosUrl its thumbnail, as in HomepageVideosList, and a tap opens
 * VideoShowActivity as page "other".
 */
package com.pro.betaggn.client.appleaderpage.videos

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager

import com.pro.betaggn.ItemOffsetDecoration
import com.pro.betaggn.LeaderData
import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.client.VideosLeaderAdapter
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.appleader.AppLeaderVideosSubsClass
import com.pro.betaggn.network.timeline.HomepageVideosList
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_app_leader_video.*

class AppLeaderVideoActivity : AppCompatActivity() {

    private var videosSubscription: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_leader_video)

        val user = RealmController.getInstance().getUserData(SharedPrefs(this).getmobile())
        Picasso.with(this).load(user.imageId).into(tool_bar.findViewById<CircleImageView>(R.id.user_image))

        alv_heading.text = "Videos of Shri " + LeaderData().leader_only_name

        rv_applvideos.layoutManager = GridLayoutManager(this, 2)
        rv_applvideos.addItemDecoration(ItemOffsetDecoration(10))

        videosSubscription = RxBus.listen(AppLeaderVideosSubsClass::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Every event installs a new adapter, so the grid shows the most recent list.
                    rv_applvideos.adapter = VideosLeaderAdapter(it.list.map { video ->
                        HomepageVideosList("", "", "", video.VideosUrl, video.col1, video.col2)
                    })
                }
    }

    override fun onDestroy() {
        videosSubscription?.dispose()
        super.onDestroy()
    }
}
