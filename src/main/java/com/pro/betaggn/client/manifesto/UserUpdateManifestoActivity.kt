/*
 * Edits an existing manifesto: the form is filled from a UserManifestoEditSubsClass event on
 * RxBus, the user can drop or replace the image, and the edit is sent through
 * ApiCallFunctions.user_update_manifestos. The three string fields below carry the image state
 * between the image button, the gallery result and the update call. Pressing update shows a
 * blocking dialog and then waits on RxBus for a StatusCheckEventClass reply, with a 15-second
 * timer that gives up if none arrives. manifesto_id is set only by the edit event, so that event
 * has to arrive before an update means anything.
 */
package com.pro.betaggn.client.manifesto

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.support.v7.app.AppCompatActivity
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.animation.AlphaAnimation
import android.widget.Toast

import com.pro.betaggn.LeaderData
import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.StatusCheckEventClass
import com.pro.betaggn.network.manifesto.UserManifestoEditSubsClass
import com.pro.betaggn.string
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_user_update_manifesto.*

import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.IOException

class UserUpdateManifestoActivity : AppCompatActivity() {
    /**
     * "Remove" when an image is shown, so the button deletes it, and "Upload" when there is none,
     * so the button opens the gallery. It starts empty, so the button does nothing until the edit
     * event or a picked image sets it.
     */
    var image_status=""
    /**
     * Holds the existing image value from the edit event, a Base64 JPEG of a newly picked picture,
     * or empty after removal. It is sent as-is with the update.
     */
    var image_selected=""
    /**
     * "old" while the image is unchanged from the edit event. It becomes "new" after a removal or
     * a pick and is passed alongside image_selected in the update call.
     */
    var img_send="old"
    private var edit_subs: Disposable? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_update_manifesto)

        // Fades the update button to half opacity when it is tapped, as press feedback.
        val animation = AlphaAnimation(1F, 0.5F)

        var mobile=SharedPrefs(this).getmobile()
        // The stored user record is found by the mobile number from SharedPrefs. Its imageId fills
        // the toolbar avatar, and its uniqueid goes with both the update and the refresh calls.
        var realmController = RealmController.getInstance().getUserData(mobile)
        Picasso.with(this).load(realmController.imageId)
                .into(tool_bar.findViewById(R.id.user_image) as CircleImageView)

        // Stays empty until the edit event arrives. The update click reads it through the closure,
        // both for the request and for the refresh after success.
        var manifesto_id=""
        edit_subs = RxBus.listen(UserManifestoEditSubsClass::class.java).observeOn(AndroidSchedulers.mainThread())
                .subscribe{umesc->

                    var list = umesc.list[0]
                    image_selected=list.manifesto_image
                    manifesto_id=list.manifesto_id
                    mc_id.text=list.manifestosIDs

                    mc_title.setText(list.manifesto_tittle)
                    // Puts the cursor at the end of the loaded text so typing continues after it.
                    mc_title.setSelection( mc_title.getText().length)
                    mc_description.setText(list.manifesto_dscrptn)
                    mc_description.setSelection( mc_description.getText().length)
                    img_send="old"
                    // An empty manifesto_image means there is no image, so the button switches to
                    // upload mode. Otherwise the image is shown and the button switches to delete
                    // mode.
                    if(list.manifesto_image!=""){
                        Log.d("no image","yes")
                        mani_image.visibility=View.VISIBLE
                        mc_img_update.text="Delete Image"
                        image_status="Remove"
                        image_selected=list.manifesto_image
                        Picasso.with(this).load(list?.manifesto_image)
                                .into(mani_image)
                    }else{
                        Log.d("no image","yes")
                        mani_image.visibility=View.GONE
                        mc_img_update.text="Upload Image"
                        image_status="Upload"
                        image_selected=""
                    }
                    // The category strings must match exactly. Any other value leaves every radio
                    // button unchecked, so pressing update then shows the select-category toast.
                    if(list.manifesto_category=="National"){
                        mc_nationall.isChecked=true
                    }else if(list.manifesto_category=="State"){
                        mc_statee.isChecked=true
                    }else if(list.manifesto_category=="Assembly Constituency"){
                        mc_assemblyy.isChecked=true
                    }


                }
        mc_img_update.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Log.d("button clicked","yes")
                // Removing only clears local state and marks img_send "new". Nothing reaches the
                // server until update is pressed.
                if(image_status=="Remove"){
                    Log.d("button clicked","inside remove")
                    image_status="Upload"
                    mc_img_update.setText("Upload Image")
                    mani_image.visibility=View.GONE
                    image_selected=""
                    img_send="new"
                }else if(image_status=="Upload"){
                    Log.d("button clicked","inside upload")
                    val intent = Intent("android.intent.action.PICK",
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    // Request code 3 must match the check in onActivityResult.
                    startActivityForResult(intent, 3)

                }

            }
        })
        mc_update.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mc_update.startAnimation(animation)
                // A full-screen, non-cancelable dialog blocks input while the request runs. Every
                // reply path and the timeout dismiss it.
                var dialog = Dialog(this@UserUpdateManifestoActivity, android.R.style.Theme_Black)
                var layout = LayoutInflater.from(this@UserUpdateManifestoActivity).inflate(R.layout.remove_border, null)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setCancelable(false)
                dialog.window.setBackgroundDrawableResource(R.color.transparent1)
                dialog.setContentView(layout)
                dialog.show()
                var mc_title_s=mc_title.string()
                var mc_description_s=mc_description.string()
                var category=""
                var country=""
                var state=""
                var ac=""


                // Example: choosing State sends category "State", an empty country and ac, and
                // state from a new LeaderData. Only National sets country to "India".
                when (mc_radio.checkedRadioButtonId) {
                    R.id.mc_nationall->{
                        category="National"
                        country="India"
                    }
                    R.id.mc_statee->{
                        category="State"
                        state= LeaderData().leader_state
                    }
                    R.id.mc_assemblyy->{
                        category="Assembly Constituency"
                        state= LeaderData().leader_state
                        ac=LeaderData().assembly
                    }
                    else->{
                        Toast.makeText(this@UserUpdateManifestoActivity,
                                "Please Select Category",
                                Toast.LENGTH_SHORT).show()
                    }

                }
                var check=false
                Log.d("data->",category+country+state+ac)
                // With no category chosen the request is skipped, the dialog is closed and the
                // click returns before the listener and timer below are set up.
                if(category!=""){
                    ApiCallFunctions().user_update_manifestos(realmController.uniqueid,
                            manifesto_id,mc_title_s,category,mc_description_s,country,state,ac,image_selected,img_send)

                }else{
                    dialog.dismiss()
                    return
                }
                // The first StatusCheckEventClass reply is handled here. Only status 200 with the
                // message "UserManifestoUpdate" counts as success, which requests a fresh
                // manifesto view, closes the dialog and finishes the screen.
                var routing_number = RxBus.listen(StatusCheckEventClass::class.java).observeOn(AndroidSchedulers.mainThread())
                        .take(1)
                        .subscribe{scec->
                            if (scec.status == 200) {
                                when (scec.status_message) {
                                    "UserManifestoUpdate" -> {
                                        Toast.makeText(this@UserUpdateManifestoActivity,
                                                "Manifesto Updated Successfully",
                                                Toast.LENGTH_SHORT).show()
                                        ApiCallFunctions().user_view_manifesto(realmController.uniqueid,manifesto_id)
                                        dialog.dismiss()
                                        finish()


                                    }
                                    else -> {
                                        dialog.dismiss()
                                        Toast.makeText(this@UserUpdateManifestoActivity,
                                                "Please Try Again",
                                                Toast.LENGTH_SHORT).show()
                                    }
                                }


                            } else {
                                dialog.dismiss()
                                Toast.makeText(this@UserUpdateManifestoActivity,
                                        "Please Try Again",
                                        Toast.LENGTH_SHORT).show()
                            }
                            // Marks that some reply arrived, so the timer below does nothing.
                            check=true
                        }
                // Give up waiting for the server's reply after 15 seconds
                Handler(Looper.getMainLooper()).postDelayed({
                    // If no reply came within 15 seconds, the dialog is closed and the listener is
                    // disposed, so a late reply no longer acts on this screen.
                    if(check==false) {

                        dialog.dismiss()
                        Toast.makeText(this@UserUpdateManifestoActivity,
                                "Check your Internet Connection",
                                Toast.LENGTH_SHORT).show()

                        if (routing_number != null && !routing_number.isDisposed){
                            routing_number.dispose()
                        }
                        check=false
                    }

                },15000)


            }
        })
    }

    /**
     * Compresses at JPEG quality 100 and Base64-encodes the bytes with DEFAULT flags, which insert
     * line breaks into long output.
     */
    private fun encodeImage(bm: Bitmap): String {
        val baos = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos)


        val b = baos.toByteArray()

        return Base64.encodeToString(b, Base64.DEFAULT)
    }
    override fun onDestroy() {
        edit_subs?.dispose()
        super.onDestroy()
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {



        // Only a successful pick with request code 3 changes the image.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {

            if (data != null) {
                try {

                        // The button and state switch to delete mode only after the bitmap is read.
                        // If reading throws, only the stack trace is printed and the image state
                        // keeps its previous value.
                        var uri = data.data


                        var bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri)

                        mani_image.setImageBitmap(bitmap)
                        image_selected= encodeImage(bitmap)
                        mc_img_update.text="Delete Image"
                        image_status = "Remove"
                        img_send="new"
                        mani_image.visibility=View.VISIBLE

                } catch (ex:FileNotFoundException){

                    ex.printStackTrace()
                }catch (ex: IOException) {
                    ex.printStackTrace()
                }

            }

        }else{
            // A cancelled or unrelated result only makes sure the image button is visible.
            mc_img_update.visibility=View.VISIBLE
        }

    }
}
