/*
 * Another user's photos, opened from UserPageActivity's "Photos" entry right after
 * user_photos_api_call: a grid of the UserPhotosSubsClass list, as PhotoActivity shows the
 * signed-in user's own. A tap opens the photo with the page value "other", which hides the
 * owner's menu.
 */
package com.pro.betaggn.client.userpage.useractivities

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.view.View

import com.pro.betaggn.ItemOffsetDecoration
import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.client.photos.PhotosDataAdapter
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.photos.LoginUserPhotosList
import com.pro.betaggn.network.userpage.UserPhotosSubsClass
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_user_media.*

class UserPagePhotosActivity : AppCompatActivity() {

    // Nullable, so the ?.dispose in onDestroy also works when no subscription was made.
    private var photosSubscription: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_media)

        val user = RealmController.getInstance().getUserData(SharedPrefs(this).getmobile())
        Picasso.with(this).load(user.imageId).into(tool_bar.findViewById<CircleImageView>(R.id.user_image))

        um_title.text = "Photos"
        // Each cell gets 10 px on every side from ItemOffsetDecoration, which leaves 20 px between
        // neighbouring cells.
        um_rv.layoutManager = GridLayoutManager(this, 2)
        um_rv.addItemDecoration(ItemOffsetDecoration(10))

        photosSubscription = RxBus.listen(UserPhotosSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe { upsc ->
            val photos = upsc.list.map {
                // Copies the six fields, in the same order, into LoginUserPhotosList, the type
                // PhotosDataAdapter takes.
                LoginUserPhotosList(it.photo_unique_id, it.photo_title, it.photo_description, it.photo_URL, it.process_name, it.time_stamp)
            }
            // The "none" view is hidden again whenever a later event brings photos, so it always
            // matches the newest list.
            um_none.visibility = if (photos.isEmpty()) View.VISIBLE else View.GONE
            // A new adapter is installed even for an empty list, which clears any photos from an
            // earlier event.
            um_rv.adapter = PhotosDataAdapter(photos, "Other", "other")
        }
    }

    override fun onDestroy() {
        photosSubscription?.dispose()
        super.onDestroy()
    }
}
