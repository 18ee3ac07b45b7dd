/*
 * Lets the user edit an existing manifesto. The form is filled from a ManifestoEditSubsClass event
 * on RxBus, the user can remove the image or pick a new one, and the update button sends the edits
 * through PrivatePageApi and then waits for a StatusCheckEventClass reply. Three string fields
 * carry the image state between the bus listener, the image button and the gallery result. A
 * blocking dialog stays up until a reply arrives, the category turns out empty, or 15 seconds
 * pass.
 */
package com.pro.betaggn.client.privateprofile.manifestos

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
import android.widget.ImageView
import android.widget.Toast

import com.pro.betaggn.LeaderData
import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.PrivatePageApi
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.StatusCheckEventClass
import com.pro.betaggn.network.privatepage.ManifestoEditSubsClass
import com.pro.betaggn.string
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_update_manifesto.*

import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.IOException

class UpdateManifestoActivity : AppCompatActivity() {
    /**
     * Holds "Upload" or "Remove" once the form is filled and decides what the image button does.
     * It stays empty until an event arrives, so until then a click on the image button does
     * nothing.
     */
    var image_status = ""
    /**
     * Holds either the stored image URL from the event or a base64 JPEG of a newly picked image.
     * It is empty when there is no image.
     */
    var image_selected = ""
    /**
     * "old" tells the server to keep the stored image. It becomes "new" whenever the user removes
     * an image or picks one.
     */
    var img_send = "old"
    private var editDisp: Disposable? = null
    private var statusDisp: Disposable? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_manifesto)
        val anim = AlphaAnimation(1.0f, 0.5f)
        val logintype = SharedPrefs(this).getmobile()
        val mvalue = RealmController.getInstance().getUserData(logintype)
        Picasso.with(this).load(mvalue.imageId).into(tool_bar.findViewById<CircleImageView>(R.id.user_image))
        // Both listeners capture this local, so each update sends the id set by the most recent
        // event. It stays empty if no event has arrived.
        var manifestoid = ""
        // Only the first list element is used, so an empty list throws at get(0).
        editDisp = RxBus.listen(ManifestoEditSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<ManifestoEditSubsClass> {
            override fun accept(mesc: ManifestoEditSubsClass) {
                val data = mesc.list.get(0)
                image_selected = data.manifesto_image
                manifestoid = data.manifesto_id
                mc_id.setText(data.manifestosIDs)
                mc_title.setText(data.manifesto_tittle)
                // Places the cursor after the pre-filled text instead of at its start.
                mc_title.setSelection(data.manifesto_tittle.length)
                mc_description.setText(data.manifesto_dscrptn)
                mc_description.setSelection(data.manifesto_dscrptn.length)
                img_send = "old"
                // An empty image string means the manifesto has none, so the button offers an
                // upload; any other value is loaded into the preview and the button offers
                // deletion.
                if (data.manifesto_image.contentEquals("")) {
                    Log.d("no image", "yes")
                    mani_image.visibility = View.GONE
                    mc_img_update.setText("Upload Image")
                    image_status = "Upload"
                    image_selected = ""
                } else {
                    Log.d("no image", "yes")
                    mani_image.visibility = View.VISIBLE
                    mc_img_update.setText("Delete Image")
                    image_status = "Remove"
                    image_selected = data.manifesto_image
                    Picasso.with(this@UpdateManifestoActivity).load(data.manifesto_image).into(findViewById<ImageView>(R.id.mani_image))
                }
                // Any category other than these three exact strings leaves every radio button
                // unchecked. Pressing update then hits the empty-category branch.
                if (data.manifesto_category.contentEquals("National")) {
                    mc_nationall.isChecked = true
                } else if (data.manifesto_category.contentEquals("State")) {
                    mc_statee.isChecked = true
                } else if (data.manifesto_category.contentEquals("Assembly Constituency")) {
                    mc_assemblyy.isChecked = true
                }
            }
        })
        mc_img_update.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                Log.d("button clicked", "yes")
                // Remove hides the preview, clears image_selected and marks the image as "new", so
                // the request carries an empty image with the changed flag.
                if (image_status.contentEquals("Remove")) {
                    Log.d("button clicked", "inside remove")
                    image_status = "Upload"
                    mc_img_update.setText("Upload Image")
                    mani_image.visibility = View.GONE
                    image_selected = ""
                    img_send = "new"
                } else if (image_status.contentEquals("Upload")) {
                    Log.d("button clicked", "inside upload")
                    // Request code 3 is the one onActivityResult checks for.
                    startActivityForResult(Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 3)
                }
            }
        })
        mc_update.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                mc_update.startAnimation(anim)
                val category: String
                var countrys = ""
                var states = ""
                var assembly = ""
                // The non-cancelable full-screen dialog blocks input until a reply comes, the
                // category proves empty, or the timeout fires.
                val dialog = Dialog(this@UpdateManifestoActivity, android.R.style.Theme_Black)
                val inflater = LayoutInflater.from(this@UpdateManifestoActivity)
                val dialogd = inflater.inflate(R.layout.remove_border, null)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setCancelable(false)
                dialog.window.setBackgroundDrawableResource(R.color.transparent1)
                dialog.setContentView(dialogd)
                dialog.show()
                val title = mc_title.string()
                val description = mc_description.string()
                val checked = mc_radio.checkedRadioButtonId
                // Example: with the State button checked, category becomes "State", states comes
                // from LeaderData, and countrys and assembly stay empty in the request.
                if (checked == R.id.mc_nationall) {
                    category = "National"
                    countrys = "India"
                } else if (checked == R.id.mc_statee) {
                    category = "State"
                    states = LeaderData().getLeader_state()
                } else if (checked == R.id.mc_assemblyy) {
                    category = "Assembly Constituency"
                    states = LeaderData().getLeader_state()
                    assembly = LeaderData().getAssembly()
                } else {
                    category = ""
                    Toast.makeText(this@UpdateManifestoActivity, "Please Select Category", Toast.LENGTH_SHORT).show()
                }
                var check = false
                Log.d("data->", category + countrys + states + assembly)
                // With no category no request is sent, and the dialog closes straight away.
                if (!category.contentEquals("")) {
                    PrivatePageApi().private_update_manifestos(manifestoid, title, category, description, countrys, states, assembly, image_selected, img_send)
                } else {
                    dialog.dismiss()
                    return
                }
                // Each click adds a new subscription. Success needs status 200 and the message
                // "ManifestoUpdate"; it reloads the manifesto through private_view_manifesto and
                // closes the screen. Any other reply closes the dialog and asks the user to try
                // again.
                val disp = RxBus.listen(StatusCheckEventClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<StatusCheckEventClass> {
                    override fun accept(event: StatusCheckEventClass) {
                        if (event.status == 200) {
                            if (event.status_message.contentEquals("ManifestoUpdate")) {
                                Toast.makeText(this@UpdateManifestoActivity, "Manifesto Updated Successfully", Toast.LENGTH_SHORT).show()
                                PrivatePageApi().private_view_manifesto(manifestoid)
                                dialog.dismiss()
                                this@UpdateManifestoActivity.finish()
                            } else {
                                dialog.dismiss()
                                Toast.makeText(this@UpdateManifestoActivity, "Please Try Again", Toast.LENGTH_SHORT).show()
                            }

                        } else {
                            dialog.dismiss()
                            Toast.makeText(this@UpdateManifestoActivity, "Please Try Again", Toast.LENGTH_SHORT).show()
                        }
                        // Tells the delayed check below that a reply already arrived.
                        check = true
                        statusDisp?.dispose()
                    }

                })
                statusDisp = disp
                // Stop waiting for the server response after 15 seconds
                Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                    override fun run() {
                        // After 15000 ms with no reply, the dialog closes, a connection warning
                        // shows and the listener is disposed, so a later reply no longer reaches
                        // it.
                        if (!check) {
                            dialog.dismiss()
                            Toast.makeText(this@UpdateManifestoActivity, "Check your Internet Connection", Toast.LENGTH_SHORT).show()
                            if (!disp.isDisposed) {
                                disp.dispose()
                            }
                            check = false
                        }

                    }
                }, 15000)
            }
        })

    }

    /**
     * Compresses at JPEG quality 100 and encodes with Base64.DEFAULT, which wraps the output with
     * line breaks. The result is sent as image_selected.
     */
    private fun encodeImage(bm: Bitmap): String {
        val baos = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val b = baos.toByteArray()
        return Base64.encodeToString(b, Base64.DEFAULT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 3 with RESULT_OK is handled. Any other result, such as a cancelled
        // pick, just makes the image button visible.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            if (data != null) {
                try {
                    // The button text and flags change before the bitmap is decoded. If getBitmap
                    // throws, the button still reads "Delete Image" and img_send is "new", while
                    // image_selected keeps its earlier value.
                    mc_img_update.setText("Delete Image")
                    image_status = "Remove"
                    img_send = "new"
                    mani_image.visibility = View.VISIBLE
                    val filepath = data.data
                    val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, filepath)
                    findViewById<ImageView>(R.id.mani_image).setImageBitmap(bitmap)
                    image_selected = encodeImage(bitmap)
                } catch (fnfe: FileNotFoundException) {
                    fnfe.printStackTrace()
                } catch (ie: IOException) {
                    ie.printStackTrace()
                }
            }
        } else {
            mc_img_update.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        editDisp?.dispose()
        statusDisp?.dispose()
        super.onDestroy()
    }
}
