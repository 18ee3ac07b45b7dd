/*
 * Lets the signed-in user view their profile header, jump to related screens, and replace their
 * profile or cover photo. onCreate loads the stored user record, draws the images and wires the
 * click handlers. An edit tap opens the system image picker, and onActivityResult turns the chosen
 * picture into a Base64 JPEG string in image_selected or cover_selected. Save uploads whichever of
 * the two strings is non-empty and waits on RxBus for the result. On success the new image is
 * stored on the user record, several feeds are reloaded, and MainActivity starts in a fresh task.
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
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.Toast
import com.pro.betaggn.LeaderData
import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.client.MainActivity
import com.pro.betaggn.client.electoral.ElectoralInfo
import com.pro.betaggn.client.matmates.MatmatesActivity
import com.pro.betaggn.client.photos.PhotoMainActivity
import com.pro.betaggn.client.profile.ProfileActivity
import com.pro.betaggn.client.videos.VideoActivity
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.model.userData
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.HelperApiCalls
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.UploadApiCallFunctions
import com.pro.betaggn.network.photos.LoginUserUploadSubsClass
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_home.*
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.IOException

/**
 * Holds the pending profile and cover picks between onActivityResult and the Save handler, so they
 * must stay activity fields rather than locals.
 */
class HomeActivity : AppCompatActivity() {
    /**
     * Base64 JPEG of the picked profile picture; it stays empty until a pick decodes, and Save
     * skips the profile upload while it is empty.
     */
    var image_selected:String = ""
    /**
     * Base64 JPEG of the picked cover picture, set in onActivityResult and checked by Save in the
     * same way as image_selected.
     */
    var cover_selected:String = ""
    private var profileDisposable: Disposable? = null
    private var coverDisposable: Disposable? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        val context=this
        val mobile=SharedPrefs(context).getmobile()
        // The user record is looked up by the mobile number kept in SharedPrefs; every click
        // handler below captures this one object, and the upload handlers change it and save it
        // back.
        val user=RealmController.getInstance().getUserData(mobile)
        // The same imageId URL fills three circular views (toolbar, profile bar and page header),
        // so one profile image change shows up in all three after the reload.
        Picasso.with(context).load(user.imageId).into(tool_bar.findViewById(R.id.user_image) as CircleImageView)
        Picasso.with(context).load(user.imageId).into(profile_bar.findViewById(R.id.profile_image) as CircleImageView)
        Picasso.with(context).load(user.imageId).into(home_image as CircleImageView)
        Picasso.with(context).load(user.cover_image).into(home_cover as ImageView)


        // One fade from full to half opacity is shared by all five profile-bar buttons and
        // replayed on each tap as press feedback.
        val buttonClick = AlphaAnimation(1f, .5f)
        buttonClick.duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        (profile_bar.findViewById(R.id.profile_info) as ImageView)
                .setOnClickListener(object:View.OnClickListener
                {
                    override fun onClick(view: View) {
                        (profile_bar.findViewById(R.id.profile_info) as ImageView)
                                .startAnimation(buttonClick)
                        startActivity(Intent(this@HomeActivity,ProfileActivity::class.java))

                    }
                })
        (profile_bar.findViewById(R.id.profile_electoral) as ImageView)
                .setOnClickListener(object:View.OnClickListener
                {
                    override fun onClick(view: View) {
                        (profile_bar.findViewById(R.id.profile_electoral) as ImageView)
                                .startAnimation(buttonClick)
                        startActivity(Intent(this@HomeActivity,ElectoralInfo::class.java))

                    }
                })
        (profile_bar.findViewById(R.id.profile_matmates) as ImageView)
                .setOnClickListener(object:View.OnClickListener
                {
                    override fun onClick(view: View) {
                        (profile_bar.findViewById(R.id.profile_matmates) as ImageView)
                                .startAnimation(buttonClick)
                        // The matmates request is only started here and not awaited, so it runs
                        // while MatmatesActivity opens.
                        ApiCallFunctions().all_matmates_api(user.uniqueid)
                        startActivity(Intent(this@HomeActivity,MatmatesActivity::class.java))
                    }
                })
        (profile_bar.findViewById(R.id.profile_photos) as ImageView)
                .setOnClickListener(object:View.OnClickListener
                {
                    override fun onClick(view: View) {
                        (profile_bar.findViewById(R.id.profile_photos) as ImageView)
                                .startAnimation(buttonClick)
                        // As with matmates, the photo list request starts before PhotoMainActivity
                        // opens and its result is not waited for.
                        ApiCallFunctions().login_user_photos_api(user.uniqueid)
                        startActivity(Intent(this@HomeActivity,PhotoMainActivity::class.java))

                    }
                })
        (profile_bar.findViewById(R.id.profile_videos) as ImageView)
                .setOnClickListener(object:View.OnClickListener
                {
                    override fun onClick(view: View) {
                        (profile_bar.findViewById(R.id.profile_videos) as ImageView)
                                .startAnimation(buttonClick)
                        // Starts the video list request for this user, then opens VideoActivity
                        // without waiting for it.
                        ApiCallFunctions().login_user_videos_api(user.uniqueid)
                        startActivity(Intent(this@HomeActivity,VideoActivity::class.java))

                    }
                })

        home_name.text= user.name
        home_user_edit
                .setOnClickListener(object:View.OnClickListener {
                    override fun onClick(p0: View?) {
                        // Save is shown as soon as the profile picker opens; the cover path only
                        // shows it once a pick comes back in onActivityResult.
                        home_save.visibility = View.VISIBLE
                        val i = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                        // request code 3: profile image pick
                        startActivityForResult(i, 3)
                    }
                })
        home_cover_edit
                .setOnClickListener(object:View.OnClickListener {
                    override fun onClick(p0: View?) {
                        val i = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                        // request code 5: cover image pick
                        startActivityForResult(i, 5)
                    }
                })
        home_save
                .setOnClickListener(object:View.OnClickListener {
                    override fun onClick(p0: View?) {
                        // The profile and cover blocks are independent, so if both pictures were
                        // picked, both uploads start and two blocking dialogs are stacked.
                        if (!image_selected.contentEquals(""))
                        {
                            // A full-screen, non-cancelable dialog with a transparent background
                            // blocks input until the bus event dismisses it.
                            val dialogBuilder = Dialog(this@HomeActivity, android.R.style.Theme_Black)
                            val inflater = LayoutInflater.from(this@HomeActivity)
                            val dialogView = inflater.inflate(R.layout.remove_border, null)
                            dialogBuilder.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            dialogBuilder.setCancelable(false)

                            dialogBuilder.window!!.setBackgroundDrawableResource(R.color.transparent1)
                            dialogBuilder.setContentView(dialogView)
                            dialogBuilder.show()

                            Toast.makeText(this@HomeActivity,"Uploading...",Toast.LENGTH_SHORT).show()
                            UploadApiCallFunctions().upload_profile_api(user.uniqueid,image_selected)
                            // The handler tells events apart by status 200 plus the message
                            // "UploadProfile"; any other event on this bus type, except a cover
                            // result, takes the else branch.
                            profileDisposable?.dispose()
                            profileDisposable = RxBus.listen(LoginUserUploadSubsClass::class.java).subscribe(object: Consumer<LoginUserUploadSubsClass>{
                                override fun accept(subsclass: LoginUserUploadSubsClass?) {
                                  if (subsclass!!.status==200&& subsclass.message.contentEquals("UploadProfile"))
                                  {
                                      dialogBuilder.dismiss()
                                      Toast.makeText(this@HomeActivity,"Profile Photo Updated",Toast.LENGTH_SHORT).show()
                                      // subsclass.data is written into imageId and then saved to
                                      // Realm, so the next screen reads the new picture from local
                                      // storage.
                                      user.imageId=subsclass.data
                                      RealmController.getInstance().saveUserData(user)
                                      // These calls refresh the leader page, the timeline from
                                      // offset 0, followed items and party-worker data so that the
                                      // rebuilt home shows the new image.
                                      ApiCallFunctions().leader_homepage_api()
                                      ApiCallFunctions().timeline_api(0)
                                      ApiCallFunctions().homepage_followed_api_call()
                                      HelperApiCalls().party_worker_api(LeaderData().leader_unique_id,user.uniqueid)
                                      val intent=Intent(this@HomeActivity,MainActivity::class.java)
                                      // The two flags are separate bits, so adding them equals
                                      // or-ing them; together they clear the back stack and make
                                      // MainActivity the root of a new task.
                                      intent.flags=Intent.FLAG_ACTIVITY_CLEAR_TASK+Intent.FLAG_ACTIVITY_NEW_TASK
                                      startActivity(intent)
                                  }else if (!subsclass.message.contentEquals("UploadCover"))
                                  {
                                      dialogBuilder.dismiss()
                                      Toast.makeText(this@HomeActivity,"Please try again..",Toast.LENGTH_SHORT).show()
                                  }
                                }

                            })

                        }
                        if (!cover_selected.contentEquals(""))
                        {
                            val dialogBuilder = Dialog(this@HomeActivity, android.R.style.Theme_Black)
                            val inflater = LayoutInflater.from(this@HomeActivity)
                            val dialogView = inflater.inflate(R.layout.remove_border, null)
                            dialogBuilder.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            dialogBuilder.setCancelable(false)

                            dialogBuilder.window!!.setBackgroundDrawableResource(R.color.transparent1)
                            dialogBuilder.setContentView(dialogView)
                            dialogBuilder.show()

                            Toast.makeText(this@HomeActivity,"Uploading...",Toast.LENGTH_SHORT).show()
                            UploadApiCallFunctions().upload_cover_api(user.uniqueid,cover_selected)
                            // This subscription delivers on the Android main thread before
                            // touching the dialog and toasts, and it accepts only status 200 with
                            // the message "UploadCover".
                            coverDisposable?.dispose()
                            coverDisposable = RxBus.listen(LoginUserUploadSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(object: Consumer<LoginUserUploadSubsClass>{
                                override fun accept(subsclass: LoginUserUploadSubsClass?) {
                                    if (subsclass!!.status==200&& subsclass.message.contentEquals("UploadCover"))
                                    {
                                        dialogBuilder.dismiss()
                                        Toast.makeText(this@HomeActivity,"Cover Photo Updated",Toast.LENGTH_SHORT).show()
                                        // The returned URL becomes cover_image, and the record is
                                        // saved before the same refresh and restart as the profile
                                        // path.
                                        user.cover_image=subsclass.data
                                        RealmController.getInstance().saveUserData(user)
                                        ApiCallFunctions().leader_homepage_api()
                                        ApiCallFunctions().timeline_api(0)
                                        ApiCallFunctions().homepage_followed_api_call()
                                        HelperApiCalls().party_worker_api(LeaderData().leader_unique_id,user.uniqueid)
                                        val intent=Intent(this@HomeActivity,MainActivity::class.java)
                                        intent.flags=Intent.FLAG_ACTIVITY_CLEAR_TASK+Intent.FLAG_ACTIVITY_NEW_TASK
                                        startActivity(intent)
                                    }else if (!subsclass.message.contentEquals("UploadProfile"))
                                    {
                                        dialogBuilder.dismiss()
                                        Toast.makeText(this@HomeActivity,"Please try again..",Toast.LENGTH_SHORT).show()
                                    }
                                }

                            })

                        }

                    }
                })


    }
    /**
     * Compresses at JPEG quality 100 into memory, then Base64-encodes it. Every 3 bytes become 4
     * characters, so a 300 KB JPEG becomes about 400 KB of text. With Base64.DEFAULT, line breaks
     * are also inserted along the way.
     */
    private fun encodeImage(bm: Bitmap): String {
        val baos = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val b = baos.toByteArray()
        return Base64.encodeToString(b, Base64.DEFAULT)
    }

    /**
     * Request codes 3 and 5 match the two pickers in onCreate; only a RESULT_OK with non-null data
     * reaches the decoding steps.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                try {
                    // Save is made visible before decoding; a failed decode hides it again unless
                    // another pick is pending.
                    home_save.visibility = View.VISIBLE
                    val uri = data!!.data
                    // getBitmap reads the whole picked image through the content resolver; a
                    // missing file or read error is caught and printed, leaving home_image and
                    // image_selected as they were.
                    val bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri)

                    home_image.setImageBitmap(bitmap)
                    // The preview is shown immediately, and the Base64 string stays pending until
                    // Save is tapped.
                    image_selected= encodeImage(bitmap)

                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    onPickFailed()
                } catch (e: IOException) {
                    e.printStackTrace()
                    onPickFailed()
                }
            }
        } else if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                try {
                    home_save.visibility = View.VISIBLE
                    val uri = data!!.data
                    val bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri)

                    // The cover preview updates right away, and cover_selected now makes Save run
                    // the cover upload.
                    home_cover.setImageBitmap(bitmap)
                    cover_selected= encodeImage(bitmap)

                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        
        }else{
            // A cancelled pick or any other request code hides Save, unless an earlier pick left
            // image_selected or cover_selected non-empty.
            if (image_selected.contentEquals("") && cover_selected.contentEquals(""))
                home_save.visibility = View.GONE
        }
    }

    private fun onPickFailed() {
        Toast.makeText(this, "Please try again..", Toast.LENGTH_SHORT).show()
        if (image_selected.contentEquals("") && cover_selected.contentEquals(""))
            home_save.visibility = View.GONE
    }

    override fun onDestroy() {
        profileDisposable?.dispose()
        coverDisposable?.dispose()
        super.onDestroy()
    }
}
