/*
 * Shows the signed-in user's photo albums as a two-column grid. The user record is looked up in
 * Realm by the mobile number from SharedPrefs, and it fills both avatar images and the heading.
 * The folder list arrives later as a PhotoFoldersSubsClass event on RxBus. That event is observed
 * on the main thread, so the views can be touched directly. Each event builds a fresh
 * FolderListAdapter for the grid.
 */
package com.pro.betaggn.client.photos

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.pro.betaggn.ItemOffsetDecoration
import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.photos.FolderDataList
import com.pro.betaggn.network.photos.PhotoFoldersSubsClass
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class AlbumActivity : AppCompatActivity() {

    private var folderDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_album)

        val mobile = SharedPrefs(this).getmobile()
        val user_data = RealmController.getInstance().getUserData(mobile)

        // The same profile image is loaded into the small toolbar avatar and the larger profile
        // avatar.
        Picasso.with(this).load(user_data.imageId).into(findViewById<View>(R.id.tool_bar).findViewById<CircleImageView>(R.id.user_image))
        Picasso.with(this).load(user_data.imageId).into(findViewById<View>(R.id.profile_bar).findViewById<CircleImageView>(R.id.profile_image))

        // The heading is the user's name followed by "'s Albums", so a name "A" gives "A's
        // Albums".
        findViewById<TextView>(R.id.a_folders).text = user_data.name + "'s Albums"

        findViewById<RecyclerView>(R.id.rv_folders).layoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.rv_folders).addItemDecoration(ItemOffsetDecoration(10))

        // This list holds whatever the most recent event delivered; it starts empty until the
        // first event arrives.
        var folderlist: List<FolderDataList> = listOf()

        folderDisposable = RxBus.listen(PhotoFoldersSubsClass::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<PhotoFoldersSubsClass> {
                // Every event replaces the whole adapter, so the grid always shows only the latest
                // list, and an empty list leaves the grid blank.
                override fun accept(pfsc: PhotoFoldersSubsClass) {
                    folderlist = pfsc.list
                    findViewById<RecyclerView>(R.id.rv_folders).adapter = FolderListAdapter(folderlist)
                    (findViewById<RecyclerView>(R.id.rv_folders).adapter as FolderListAdapter).notifyDataSetChanged()
                }
            })
    }

    override fun onDestroy() {
        folderDisposable?.dispose()
        super.onDestroy()
    }
}
