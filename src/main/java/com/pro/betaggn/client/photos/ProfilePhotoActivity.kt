/*
 * Lets the user view and replace their profile or cover photo, depending on the "type" extra.
 * onCreate loads the logged-in user from Realm by the mobile number in SharedPrefs and shows their
 * current photo. It splits PhotoMainActivity.photosList into the entry matching that photo (kept
 * in currentphoto) and the rest, which fill a two-column grid. Tapping upload opens the gallery,
 * and onActivityResult shows the picked bitmap, stores it Base64-encoded in image_selected and
 * swaps the upload button for save. Save sends that string to the upload API and waits on RxBus;
 * on success it updates and saves the user record, refreshes feeds and restarts MainActivity as a
 * new task.
 */
package com.pro.betaggn.client.photos

import android.app.Activity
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
import android.widget.TextView
import android.widget.Toast

import com.pro.betaggn.ItemOffsetDecoration
import com.pro.betaggn.LeaderData
import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.client.MainActivity
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.HelperApiCalls
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.UploadApiCallFunctions
import com.pro.betaggn.network.photos.LoginUserPhotosList
import com.pro.betaggn.network.photos.LoginUserUploadSubsClass
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_profile_photo.*

import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.IOException

class ProfilePhotoActivity : AppCompatActivity() {
    /**
     * Base64 JPEG of the picked image. It stays empty until a pick succeeds, and the save button
     * uploads nothing while it is empty.
     */
    var image_selected = ""
    /**
     * Assigned in onCreate to the list entry whose photo_URL equals the user's current image for
     * this type, and left unset when none matches. The current_profile tap handler reads its URL,
     * id and description.
     */
    lateinit var currentphoto: LoginUserPhotosList

    private var uploadSubscription: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_photo)
        val intent = getIntent()
        // Expected to be "Profile" or "Cover". It fills the heading texts and decides which user
        // field counts as the current photo.
        val type = intent.getStringExtra("type")
        val prefs = SharedPrefs(this)
        val mobile_no = prefs.getmobile()
        val userData= RealmController.getInstance().getUserData(mobile_no)
        val pic = findViewById<View>(R.id.tool_bar)
        val user_img = pic.findViewById<CircleImageView>(R.id.user_image)
        val url_image=userData.imageId
        Picasso.with(this).load(url_image).into(user_img)

        val heading = findViewById<TextView>(R.id.ph_heading)
        heading.text = userData.name+"'s $type Photos"

        val current = findViewById<TextView>(R.id.ph_current)
        current.text = "Current $type Photo"

        val other = findViewById<TextView>(R.id.ph_other)
        other.text = "Other $type Photos"

        val photosList = PhotoMainActivity.photosList
        val photos = ArrayList<LoginUserPhotosList>()


        profilephoto_rv.layoutManager = GridLayoutManager(this, 2)

        profilephoto_rv.addItemDecoration(ItemOffsetDecoration(10))
        // Any type other than "Profile" is treated as cover for display. Each URL is compared with
        // the current image. With URLs a, b, c and imageId b, the grid gets a and c and
        // currentphoto becomes b. If several entries match, the last one wins.
        if(type.contentEquals("Profile")){
            Picasso.with(this).load(userData.imageId).into(current_profile)
            for (k in photosList){
                val photourl = k.photo_URL
                if(photourl != userData.imageId){
                    photos.add(k)
                }else{
                    currentphoto=k
                }
            }
        }
        else{
            Picasso.with(this).load(userData.cover_image).into(current_profile)
            for (k in photosList){
                val photourl = k.photo_URL
                if(photourl != userData.cover_image){
                    photos.add(k)
                }else{
                    currentphoto=k
                }
            }
        }

        with(profilephoto_rv)
        {
            // The adapter receives only the filtered list, so the current photo never appears in
            // the grid.
            adapter = PhotosDataAdapter(photos,type)
            isNestedScrollingEnabled = false

        }
        (profilephoto_rv.adapter as PhotosDataAdapter).notifyDataSetChanged()
        profile_upload.setOnClickListener {
            // Opens the gallery picker over external storage. Request code 4 must match the check
            // in onActivityResult.
            val i = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            startActivityForResult(i, 4)
        }
        current_profile.setOnClickListener {
            // Opens the detail screen for the current photo with page "home"; a current image
            // that no listed photo matches opens nothing.
            if (!::currentphoto.isInitialized) return@setOnClickListener
            val intent = Intent(this,PhotoOnclickActivity::class.java)
            intent.putExtra("photourl",currentphoto.photo_URL)
            intent.putExtra("imageid",currentphoto.photo_unique_id)
            intent.putExtra("message",currentphoto.photo_description)
            intent.putExtra("page","home")
            startActivity(intent)
        }
        profile_save.setOnClickListener {
            Log.d("check click",type)
            Log.d("image selected",image_selected)
            if(type.contentEquals("Profile")){
                // Uploads only after onActivityResult has filled image_selected; otherwise the tap
                // just logs.
                if(image_selected != "")
                {
                    // A full-screen, non-cancelable dialog with a transparent background blocks
                    // input until the RxBus result dismisses it.
                    val dialog = Dialog(this,android.R.style.Theme_Black)
                    val inflater= LayoutInflater.from(this).inflate(R.layout.remove_border, null)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setCancelable(false)
                    dialog.getWindow()!!.setBackgroundDrawableResource(R.color.transparent1)
                    dialog.setContentView(inflater)
                    dialog.show()

                    Toast.makeText(this,"Uploading...", Toast.LENGTH_SHORT).show()
                    UploadApiCallFunctions().upload_profile_api(userData.uniqueid, image_selected)
                    // The upload result arrives as a LoginUserUploadSubsClass event. Only status
                    // 200 with message "UploadProfile" counts as success; any other status or
                    // message dismisses the dialog and asks for a retry.
                    uploadSubscription?.dispose()
                    uploadSubscription = RxBus.listen(LoginUserUploadSubsClass::class.java).subscribe({
                        if(it.status==200)
                        {
                            when(it.message)
                            {
                                "UploadProfile" -> {
                                    dialog.dismiss()
                                    Toast.makeText(this,"Profile Photo Updated", Toast.LENGTH_SHORT).show()
                                    // it.data becomes the new imageId and is saved to Realm before
                                    // the home, timeline, followed and party worker calls run.
                                    userData.imageId = it.data
                                    RealmController.getInstance().saveUserData(userData)
                                    ApiCallFunctions().leader_homepage_api()
                                    ApiCallFunctions().timeline_api(0)
                                    ApiCallFunctions().homepage_followed_api_call()
                                    HelperApiCalls().party_worker_api(LeaderData().leader_unique_id,userData.uniqueid)
                                    val intent = Intent(this,MainActivity::class.java)
                                    // NEW_TASK with CLEAR_TASK clears the whole back stack, so
                                    // MainActivity starts fresh and this screen is gone.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                    startActivity(intent)
                                }
                                else -> {
                                    dialog.dismiss()
                                    Toast.makeText(this,"Please try again..", Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                        else{
                            dialog.dismiss()
                            Toast.makeText(this,"Please try again..", Toast.LENGTH_SHORT).show()
                        }
                    })
                }
            }
            else if(type.contentEquals("Cover"))
            {
                Log.d("cover selected",image_selected)
                if(image_selected != "")
                {
                    // Same flow as the profile branch, except that it calls the cover endpoint,
                    // expects message "UploadCover" and updates cover_image.
                    val dialog = Dialog(this,android.R.style.Theme_Black)
                    val inflater= LayoutInflater.from(this).inflate(R.layout.remove_border, null)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setCancelable(false)
                    dialog.getWindow()!!.setBackgroundDrawableResource(R.color.transparent1)
                    dialog.setContentView(inflater)
                    dialog.show()

                    Toast.makeText(this,"Uploading...", Toast.LENGTH_SHORT).show()
                    UploadApiCallFunctions().upload_cover_api(userData.uniqueid, image_selected)
                    // Result callbacks are delivered on the main thread, where the dialog and
                    // toasts are touched.
                    uploadSubscription?.dispose()
                    uploadSubscription = RxBus.listen(LoginUserUploadSubsClass::class.java).observeOn(
                            AndroidSchedulers.mainThread()).subscribe({
                        if(it.status==200)
                        {
                            when(it.message)
                            {
                                "UploadCover" -> {
                                    dialog.dismiss()
                                    Toast.makeText(this,"Cover Photo Updated", Toast.LENGTH_SHORT).show()
                                    userData.cover_image = it.data
                                    RealmController.getInstance().saveUserData(userData)
                                    ApiCallFunctions().leader_homepage_api()
                                    ApiCallFunctions().timeline_api(0)
                                    ApiCallFunctions().homepage_followed_api_call()
                                    HelperApiCalls().party_worker_api(LeaderData().leader_unique_id,userData.uniqueid)
                                    val intent = Intent(this,MainActivity::class.java)
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                    startActivity(intent)

                                }
                                else -> {
                                    dialog.dismiss()
                                    Toast.makeText(this,"Please try again..", Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                        else{
                            dialog.dismiss()
                            Toast.makeText(this,"Please try again..", Toast.LENGTH_SHORT).show()
                        }
                    })
                }
            }
        }
    }


    /**
     * Compresses the bitmap to JPEG at quality 100 and returns it as Base64 with the DEFAULT flag,
     * which splits the output into lines. This string is what the upload calls receive.
     */
    private fun encodeImage(bm: Bitmap): String {
        val baos = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val b = baos.toByteArray()
        return Base64.encodeToString(b, Base64.DEFAULT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Acts only on the gallery pick from request 4, and only when the user confirmed a choice.
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            if (data!= null) {
                try {
                    profile_upload.visibility = View.GONE
                    profile_save.visibility = View.VISIBLE
                    val uri = data.getData()
                    // Loads the full-size bitmap from the content URI. A missing file or read
                    // error is printed and leaves image_selected unchanged, and the upload button
                    // is shown again.
                    val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri)
                    current_profile.setImageBitmap(bitmap)
                    image_selected = encodeImage(bitmap)
                    Toast.makeText(this,"Please Press Save..", Toast.LENGTH_SHORT).show()
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    profile_upload.visibility = View.VISIBLE
                } catch (e: IOException) {
                    e.printStackTrace()
                    profile_upload.visibility = View.VISIBLE
                }

            }
        }else{
            // Any other result, such as a cancelled pick, shows the upload button again and hides
            // save.
            profile_upload.visibility = View.VISIBLE
            profile_save.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        uploadSubscription?.dispose()
        super.onDestroy()
    }
}
