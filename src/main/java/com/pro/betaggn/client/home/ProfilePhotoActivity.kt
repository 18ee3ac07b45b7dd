/*
 * Lets the signed-in user pick a gallery image, preview it and upload it as their profile photo.
 * onCreate loads the stored user record through the saved mobile number and wires two buttons. The
 * picker result arrives in onActivityResult, which Base64-encodes the bitmap into image_selected.
 * The save button only uploads once that field has been filled. It then waits on RxBus for a
 * LoginUserUploadSubsClass event; on success it stores the returned image id, refreshes several
 * feeds and restarts MainActivity.
 */
package com.pro.betaggn.client.home

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.support.v7.app.AppCompatActivity
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Toast
import com.pro.betaggn.LeaderData
import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.client.MainActivity
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.HelperApiCalls
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.UploadApiCallFunctions
import com.pro.betaggn.network.photos.LoginUserUploadSubsClass
import com.squareup.picasso.Picasso
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_profile_photo2.*
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.IOException

class ProfilePhotoActivity : AppCompatActivity() {

    /**
     * Holds the Base64 JPEG of the chosen image. It keeps its initial value until onActivityResult
     * stores an encoding, so the save handler can tell whether anything has been picked.
     */
    var image_selected : String = ""

    private var uploadSubscription : Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_photo2)
        val  user_mobile = SharedPrefs(this).getmobile() //To get user mobile number
        // user_data is captured by both click handlers below. The upload uses its uniqueid, and
        // the success path writes the new imageId back into it.
        val  user_data = RealmController.getInstance().getUserData(user_mobile)
        Picasso.with(this).load(user_data.imageId).into(show_image)

        show_camera.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // The save button is shown before the picker opens; onActivityResult hides it
                // again if nothing usable comes back.
                image_save.visibility = View.VISIBLE
                val intent = Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                // Request code 3 must match the check in onActivityResult, or the picked image is
                // ignored.
                startActivityForResult(intent, 3)


            }
        })

        image_save.setOnClickListener(object :View.OnClickListener{

            override fun onClick(v: View?) {

                if(image_selected != ""){
                    val dialog = Dialog(this@ProfilePhotoActivity, android.R.style.Theme_Black)
                    val remove_stub = LayoutInflater.from(this@ProfilePhotoActivity).inflate(R.layout.remove_border, null)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    // The non-cancelable dialog blocks input while the upload runs; only the RxBus
                    // callback dismisses it.
                    dialog.setCancelable(false)
                    dialog.window!!.setBackgroundDrawableResource(R.color.transparent1)
                    dialog.setContentView(remove_stub)
                    dialog.show()

                    Toast.makeText(this@ProfilePhotoActivity, "Uploading...", Toast.LENGTH_SHORT).show()

                    val upload_api = UploadApiCallFunctions()
                    // The upload's outcome is not returned here; it comes back as an RxBus event
                    // handled by the subscription below.
                    upload_api.upload_profile_api(user_data.uniqueid,image_selected)

                    uploadSubscription?.dispose()
                    uploadSubscription = RxBus.listen(LoginUserUploadSubsClass::class.java).subscribe(object : Consumer<LoginUserUploadSubsClass> {
                        override fun accept(luusc: LoginUserUploadSubsClass?) {

                            // Success needs both status 200 and the message "UploadProfile". Any
                            // other event from this bus type falls through to the retry toast, and
                            // a null event throws at the non-null assertion.
                            if(luusc!!.status == 200){
                                if(luusc.message.contentEquals("UploadProfile")){

                                    dialog.dismiss()
                                    Toast.makeText(this@ProfilePhotoActivity, "Profile Photo Updated", Toast.LENGTH_SHORT).show()
                                    // The server's data field becomes the new imageId and is
                                    // persisted to Realm before other screens reload it.
                                    user_data.imageId = luusc.data
                                    RealmController.getInstance().saveUserData(user_data)
                                    ApiCallFunctions().leader_homepage_api()
                                    ApiCallFunctions().timeline_api(0)
                                    ApiCallFunctions().homepage_followed_api_call()
                                    HelperApiCalls().party_worker_api(LeaderData().leader_unique_id, user_data.uniqueid)
                                    val intent = Intent(this@ProfilePhotoActivity, MainActivity::class.java)
                                    // NEW_TASK with CLEAR_TASK makes MainActivity the only
                                    // activity in a fresh task, so Back cannot return to this
                                    // screen.
                                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    startActivity(intent)
                                    return
                                }
                            }
                            dialog.dismiss()
                            Toast.makeText(this@ProfilePhotoActivity, "Please try again..", Toast.LENGTH_SHORT).show()

                        }
                    })
                }else{
                    Toast.makeText(this@ProfilePhotoActivity, "Something Went Wrong..Please Try Again", Toast.LENGTH_SHORT).show()
                }
            }
        })

    }

    private fun encodeImage(bm: Bitmap): String {
        val baos = ByteArrayOutputStream()
        // The JPEG is written at quality 100 and Base64.DEFAULT inserts line breaks, so the string
        // is larger than the raw file.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                try {
                    image_save.visibility= View.VISIBLE
                    val imageUri = data.data
                    // A failed load throws before image_selected is assigned; the catch blocks
                    // log it, clear any earlier selection and hide the save button.
                    val selectedImage = MediaStore.Images.Media.getBitmap( contentResolver, imageUri )
                    image_selected = encodeImage(selectedImage)
                    show_image.setImageBitmap(selectedImage)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    image_selected = ""
                    image_save.visibility= View.GONE
                    Toast.makeText(this@ProfilePhotoActivity, "Something Went Wrong..Please Try Again", Toast.LENGTH_SHORT).show()
                } catch (e: IOException) {
                    e.printStackTrace()
                    image_selected = ""
                    image_save.visibility= View.GONE
                    Toast.makeText(this@ProfilePhotoActivity, "Something Went Wrong..Please Try Again", Toast.LENGTH_SHORT).show()
                }

            }
        }else{
            // Any cancelled pick, or a result for another request code, hides the save button
            // again.
            image_save.visibility= View.GONE
        }
    }

    override fun onDestroy() {
        uploadSubscription?.dispose()
        super.onDestroy()
    }
}
