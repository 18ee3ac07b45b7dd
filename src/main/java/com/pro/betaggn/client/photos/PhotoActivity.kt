/*
 * Shows a two-column grid of the signed-in user's photos and lets the user pick images to upload.
 * The user is looked up by the mobile number saved in SharedPrefs, and that user's image fills the
 * toolbar avatar. With the "main" extra set, the grid is filled at once from
 * PhotoMainActivity.photosList. Otherwise it waits for a LoginUserAlbumsSubsClass event on RxBus.
 * Picked images come back through onActivityResult, which keeps them as a Base64 string or as
 * decoded bitmaps.
 */
package com.pro.betaggn.client.photos

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.util.Base64
import android.util.Log
import android.view.View

import com.pro.betaggn.ItemOffsetDecoration
import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.client.UploadPhotoActivity
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.photos.LoginUserAlbumsSubsClass
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_photo.*

import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.IOException

class PhotoActivity : AppCompatActivity() {

    /**
     * Decoded bitmaps from the latest multi-image result, refilled from empty on each one.
     */
    val list = ArrayList<Bitmap>()
    /**
     * Base64 JPEG of the last single picked image, empty until a pick succeeds.
     */
    var single_selected: String = ""
    private var albumsDisposable: Disposable? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo)
        // "type" only labels the heading and is passed to the adapter, while "main" picks where
        // the list comes from.
        val photoType = intent.getStringExtra("type")
        val isMainScreen = intent.getBooleanExtra("main", false)

        val user = RealmController.getInstance().getUserData(SharedPrefs(this).getmobile())
        Picasso.with(this).load(user.imageId).into(tool_bar.findViewById(R.id.user_image) as CircleImageView)
        photos_rv.layoutManager = GridLayoutManager(this, 2)
        photos_rv.addItemDecoration(ItemOffsetDecoration(10))

        // Both branches toggle the same pair of views, so photos_no shows exactly when the list is
        // empty.
        if (isMainScreen) {
            user_photos.text = "${user.name}'s $photoType Photos"
            val listUsers = PhotoMainActivity.photosList
            if (listUsers.isEmpty()) {
                photos_no.visibility = View.VISIBLE
                photos_rv.visibility = View.GONE
            } else {
                photos_no.visibility = View.GONE
                photos_rv.visibility = View.VISIBLE
                photos_rv.adapter = PhotosDataAdapter(listUsers, photoType)
                photos_rv.adapter!!.notifyDataSetChanged()
            }
        } else {
            // Each event sets a new adapter, so the latest event wins, and observeOn keeps view
            // access on the main thread.
            albumsDisposable = RxBus.listen(LoginUserAlbumsSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe({ data ->
                val listUsers = data.list
                user_photos.text = photoType
                if (listUsers.isEmpty()) {
                    photos_no.visibility = View.VISIBLE
                    photos_rv.visibility = View.GONE
                } else {
                    photos_no.visibility = View.GONE
                    photos_rv.visibility = View.VISIBLE
                    photos_rv.adapter = PhotosDataAdapter(listUsers, photoType)
                    photos_rv.adapter!!.notifyDataSetChanged()
                }
            })
        }



        photos_upload.setOnClickListener({
            val intent = Intent(this, UploadPhotoActivity::class.java)
            startActivity(intent)
        })

        (tool_bar.findViewById(R.id.user_image) as CircleImageView).setOnClickListener(View.OnClickListener {
            // The avatar works as a back button.
            onBackPressed()
        })

    }

    override fun onDestroy() {
        albumsDisposable?.dispose()
        super.onDestroy()
    }

    private fun encodeImage(bm: Bitmap): String {
        val baos = ByteArrayOutputStream()
        // Quality 100 keeps the full JPEG, and Base64.DEFAULT wraps the encoded output with line
        // breaks.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val b = baos.toByteArray()
        return Base64.encodeToString(b, Base64.DEFAULT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Request 10 reads one URI from data.data, while request 20 reads several from clipData.
        if (requestCode == 10 && resultCode == android.app.Activity.RESULT_OK) {
            try {
                // With no data, the upload button is shown again and the save button hidden.
                if (data == null) {
                    photos_upload.visibility = View.VISIBLE
                    photos_save.visibility = View.GONE
                } else {
                    val imageUri = data.data
                    val bm = MediaStore.Images.Media.getBitmap(this.contentResolver, imageUri)
                    single_selected = encodeImage(bm)
                    photos_upload.visibility = View.GONE
                    photos_save.visibility = View.VISIBLE

                }
            } catch (fne: FileNotFoundException) {
                fne.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        } else if (requestCode == 20 && resultCode == android.app.Activity.RESULT_OK) {
            try {
                if (data != null) {
                    val count: Int
                    val mData = data.clipData
                    count = mData.itemCount
                    Log.d("count->", count.toString())
                    list.clear()
                    // The range runs from 0 to count - 1, so three clips give indices 0, 1 and 2.
                    for (i in 0..count - 1) {
                        val mDataInner = data.clipData.getItemAt(i)
                        val mImageUri = mDataInner.uri
                        val bmp = MediaStore.Images.Media.getBitmap(this.contentResolver, mImageUri)
                        list.add(bmp)
                    }
                    Log.d("bitmap list", list.toString())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
