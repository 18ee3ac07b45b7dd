/*
 * Shows a two-column grid of leader photos, with the signed-in user's picture in the toolbar and a
 * heading built from the leader's name. The grid has no data when the screen is created. Each
 * AppLeaderPhotoSubsClass event received on RxBus, on the main thread, fills it by installing an
 * adapter over that event's list.
 */
package com.pro.betaggn.client.appleaderpage.photos

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager

import com.pro.betaggn.ItemOffsetDecoration
import com.pro.betaggn.LeaderData
import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.appleader.AppLeaderPhotoSubsClass
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_app_leader_photo.*

class AppLeaderPhotoActivity : AppCompatActivity() {

    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_leader_photo)

        //circle ImageView
        val sp = SharedPrefs(this@AppLeaderPhotoActivity).getmobile()
        // The mobile number stored in SharedPrefs is the key for the Realm user record. That
        // record's image URL fills the toolbar's CircleImageView.
        val userData1 = RealmController.getInstance().getUserData(sp)
        val creator = Picasso.with(this@AppLeaderPhotoActivity)
                .load(userData1.imageId)
        creator.into(tool_bar.findViewById<CircleImageView>(R.id.user_image))

        alph_heading.text = "Photos of Shri "+LeaderData().getLeader_only_name()

        rv_applphotos.layoutManager = GridLayoutManager(this@AppLeaderPhotoActivity,2)
        val itemDecoration = ItemOffsetDecoration(10)
        rv_applphotos.addItemDecoration(itemDecoration)

        disposable = RxBus.listen(AppLeaderPhotoSubsClass::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { alpsc: AppLeaderPhotoSubsClass? ->
                    val pois_list = alpsc!!.list
                    // Every event installs a new adapter instead of updating the old one, so the
                    // grid shows exactly the most recent list.
                    rv_applphotos.adapter = AppLeaderPhotoAdapter(pois_list)
                    (rv_applphotos.adapter as AppLeaderPhotoAdapter).notifyDataSetChanged()
                }
    }

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }
}
