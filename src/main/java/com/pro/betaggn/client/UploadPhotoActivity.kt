/*
 * Lets the signed-in user pick one or more images from the device, preview them in a three-column
 * grid, and send them to the server as Base64 JPEG strings with a title, description and album.
 * onCreate looks up the user record and fills both avatar views. It also wires the profile bar
 * icons to other screens. The pick button opens a chooser, and the result arrives in
 * onActivityResult, which refills the shared bitmap list. The save button encodes that list,
 * starts the upload and listens on RxBus for a status event that closes the dialog and, on
 * success, the screen.
 */
package com.pro.betaggn.client

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.Toast

import com.google.gson.JsonArray
import com.pro.betaggn.ItemOffsetDecoration
import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.client.electoral.ElectoralInfo
import com.pro.betaggn.client.matmates.MatmatesActivity
import com.pro.betaggn.client.photos.PhotoMainActivity
import com.pro.betaggn.client.profile.ProfileActivity
import com.pro.betaggn.client.videos.VideoActivity
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.StatusCheckEventClass
import com.pro.betaggn.network.UploadApiCallFunctions
import com.pro.betaggn.string
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_upload_photo.*

import java.io.ByteArrayOutputStream

class UploadPhotoActivity : AppCompatActivity()
{
    /**
     * Bitmaps from the last pick. onActivityResult clears and refills it, the grid adapter shows
     * it by reference, and the save handler encodes every entry, so its order is the upload order.
     * While it is empty, tapping save does nothing.
     */
    val list = ArrayList<Bitmap>()

    private var statusDisposable: Disposable? = null

    override fun onDestroy()
    {
        statusDisposable?.dispose()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upload_photo)

        val context = this@UploadPhotoActivity

        // The user record is found by the mobile number kept in shared preferences. Its imageId
        // feeds both avatars and its uniqueid feeds every API call below.
        val prefs = SharedPrefs(context)
        val usermobile = prefs.getmobile()
        val RC = RealmController.getInstance()
        val user = RC.getUserData(usermobile)

        Picasso.with(context).load(user.imageId).into(tool_bar.findViewById<CircleImageView>(R.id.user_image))

        Picasso.with(context).load(user.imageId).into(profile_bar.findViewById<CircleImageView>(R.id.profile_image))

        // Shared tap feedback for the profile bar icons: each click fades its icon from full
        // opacity to half.
        val buttonClick = AlphaAnimation(1f, 0.5f)
        buttonClick.duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

        profile_bar.findViewById<ImageView>(R.id.profile_info) //for profile information
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        profile_bar.findViewById<ImageView>(R.id.profile_info).startAnimation(buttonClick)
                        var intent = Intent(this@UploadPhotoActivity, ProfileActivity::class.java)
                        startActivity(intent)
                    }
                })

        profile_bar.findViewById<ImageView>(R.id.profile_electoral) //for electoral information
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        profile_bar.findViewById<ImageView>(R.id.profile_electoral).startAnimation(buttonClick)
                        var intent = Intent(this@UploadPhotoActivity, ElectoralInfo::class.java)
                        startActivity(intent)
                    }
                })

        profile_bar.findViewById<ImageView>(R.id.profile_matmates) //for matmates information
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        profile_bar.findViewById<ImageView>(R.id.profile_matmates).startAnimation(buttonClick)
                        val AC = ApiCallFunctions()
                        // The matmates request is only started here. The next screen opens at
                        // once, without waiting for the call to finish.
                        AC.all_matmates_api(user.uniqueid)
                        var intent = Intent(this@UploadPhotoActivity, MatmatesActivity::class.java)
                        startActivity(intent)
                    }
                })

        profile_bar.findViewById<ImageView>(R.id.profile_photos)
                .setOnClickListener(object : View.OnClickListener //for users photos in profile
                {
                    override fun onClick(v: View?) {
                        profile_bar.findViewById<ImageView>(R.id.profile_photos)
                                .startAnimation(buttonClick)
                        val AC = ApiCallFunctions()

                        // This user's photos are requested by uniqueid before PhotoMainActivity
                        // opens, and the call's outcome is not checked here.
                        AC.login_user_photos_api(user.uniqueid)

                        var intent = Intent(this@UploadPhotoActivity, PhotoMainActivity::class.java)
                        startActivity(intent)
                    }
                })

        profile_bar.findViewById<ImageView>(R.id.profile_videos) //for users' videos in profile
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        profile_bar.findViewById<ImageView>(R.id.profile_videos).startAnimation(buttonClick)
                        val AC = ApiCallFunctions()
                        // Same pattern as photos: the request is fired by uniqueid, then
                        // VideoActivity opens without waiting.
                        AC.login_user_videos_api(user.uniqueid)

                        var intent = Intent(this@UploadPhotoActivity, VideoActivity::class.java)
                        startActivity(intent)
                    }
                })

        // Three columns, with ItemOffsetDecoration(10) adding spacing around each cell.
        rv_uploadphotos.setLayoutManager(GridLayoutManager(context, 3))
        rv_uploadphotos.addItemDecoration(ItemOffsetDecoration(10))

        up_button.setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(view: View?)
            {
                // The pick button hides itself until a result comes back. onActivityResult shows
                // it again only on cancel or a different request code.
                up_button.setVisibility(View.GONE)
                var intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.setType("image/*")
                // EXTRA_ALLOW_MULTIPLE lets the picker return several images in clip data. Pickers
                // that return a single image send one uri in data instead, and onActivityResult
                // handles both.
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                // Request code 20 must match the check in onActivityResult, or the result falls
                // into its else branch.
                startActivityForResult(Intent.createChooser(intent, "Select Pictures"), 20)
            }
        })

        up_save.setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(view: View?)
            {
                // The fields are read when save is tapped, so edits made after picking photos are
                // included.
                var title=up_title.string()
                var desc=up_desc.string()
                var album=up_album.string()

                if (!list.isEmpty())
                {
                    // A full-screen, non-cancelable dialog covers the screen during the upload.
                    // Only the status listener below dismisses it.
                    val dialog = Dialog(this@UploadPhotoActivity, android.R.style.Theme_Black)
                    val inflate = LayoutInflater.from(this@UploadPhotoActivity).inflate(R.layout.remove_border, null)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setCancelable(false)
                    dialog.getWindow().setBackgroundDrawableResource(R.color.transparent1)
                    dialog.setContentView(inflate)
                    dialog.show()
                    var photo = JsonArray()

                    // Each bitmap becomes one Base64 string in list order. For example, three
                    // picked images give a three-element array and a count of "3".
                    for (i in list)
                    {
                        photo.add(encodeImage(i))
                    }
                    Toast.makeText(this@UploadPhotoActivity,"Please wait. It may take a while..",Toast.LENGTH_SHORT).show()
                    val api = UploadApiCallFunctions()
                    api.upload_photo_api(user.uniqueid, photo,title,desc,album,list.size.toString())

                    // upload_photo_api returns no result here. The outcome arrives as a
                    // StatusCheckEventClass on RxBus, and observeOn moves handling to the main
                    // thread so the dialog and toasts can be touched.
                    statusDisposable?.dispose()
                    statusDisposable = RxBus.listen(StatusCheckEventClass::class.java)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : Consumer<StatusCheckEventClass>
                            {
                                override fun accept(scec: StatusCheckEventClass)
                                {
                                    // Only status 200 with the message UploadPhoto counts as
                                    // success. Any other event just dismisses the dialog and
                                    // leaves the picked photos in place for another try.
                                    if(scec.status==200)
                                    {
                                        if (scec.status_message.contentEquals("UploadPhoto"))
                                        {
                                            dialog.dismiss()
                                            Toast.makeText(this@UploadPhotoActivity, "Uploaded", Toast.LENGTH_SHORT).show()
                                            // After the success toast, onBackPressed and finish
                                            // both close this screen.
                                            this@UploadPhotoActivity.onBackPressed()
                                            this@UploadPhotoActivity.finish()
                                        }
                                        else
                                        {
                                            dialog.dismiss()
                                        }
                                    }
                                    else
                                    {
                                        dialog.dismiss()
                                    }
                                }
                            })
                }
            }
        })
    }

    /**
     * Compresses the bitmap at JPEG quality 100 into memory, then Base64-encodes the bytes with
     * DEFAULT flags, which wrap the output into lines. The text is about four thirds the JPEG
     * size: 300000 bytes become about 400000 characters.
     */
    internal fun encodeImage(bm: Bitmap): String
    {
        val baos = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val b = baos.toByteArray()
        return Base64.encodeToString(b, Base64.DEFAULT)
    }

    /**
     * Handles the picker result for request code 20. A multi-pick fills list from clip data and a
     * single pick from the data uri; either way, the grid gets a new adapter over list. A cancel
     * or any other request code instead restores the pick button and hides save.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        if (requestCode==20 && resultCode == RESULT_OK)
        {
            val count: Int
            if (data!=null)
            {
                try
                {
                    // Save becomes visible before any image loads, so it stays visible even if
                    // every load below fails.
                    up_save.setVisibility(View.VISIBLE)

                    // When clipData is null, reading itemCount throws before the list is cleared,
                    // and the catch block takes the single uri path.
                    var clip = data.clipData
                    count = clip.itemCount
                    Log.d("count->", count.toString())
                    // Each pick replaces the earlier selection instead of adding to it.
                    list.clear()

                    for (i in 0 until count)
                    {
                        val item = data.clipData.getItemAt(i)
                        val uri = item.uri
                        // getBitmap decodes the full image into memory. A failure on any item also
                        // lands in the catch block, which reloads the list from data.data.
                        val bm = MediaStore.Images.Media.getBitmap(this.contentResolver, uri)
                        list.add(bm)
                    }
                    Log.d("bitmap list", list.toString())
                    // A new adapter is set over the same list on every pick, so the grid shows the
                    // latest selection.
                    rv_uploadphotos.setAdapter(UploadPhotosAdapter(list))
                }
                catch (e: Exception)
                {
                    // a single picked image comes without clip data
                    if (data != null)
                    {
                        try
                        {
                            // Clears anything the clip loop added before it failed, so a partly
                            // loaded multi-pick is replaced by the single uri.
                            list.clear()

                            val imageUri = data.data
                            val bitmap = MediaStore.Images.Media.getBitmap(this@UploadPhotoActivity
                                    .contentResolver, imageUri)

                            list.add(bitmap)

                            Log.d("bitmap list", list.toString())
                            rv_uploadphotos.setAdapter(UploadPhotosAdapter(list))
                        }
                        catch (e: Exception)
                        {
                            // If the single uri also fails, the list stays empty, save is hidden
                            // and the pick button comes back.
                            e.printStackTrace()
                            up_save.setVisibility(View.GONE)
                            up_button.setVisibility(View.VISIBLE)
                            Toast.makeText(this@UploadPhotoActivity, "Could not load the selected images", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
        else
        {
            // Reached on cancel or a different request code. The pick button comes back and save
            // is hidden, but the earlier list and grid are kept.
            Log.d("it is clicked", "yes")
            up_save.setVisibility(View.GONE)
            up_button.setVisibility(View.VISIBLE)
        }
    }
}
