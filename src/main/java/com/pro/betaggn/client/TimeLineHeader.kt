/*
 * Lets the signed-in user write a timeline post and send it, then waits up to five seconds for a
 * status event before warning about the connection. On create it reads the stored mobile number,
 * looks up the user record by it, and shows that user's picture and name. The post button sends
 * the text through ApiCallFunctions, subscribes to status events on RxBus, and closes the screen
 * when one reports status 200. An image returned to onActivityResult is shown in the header image
 * view.
 */
package com.pro.betaggn.client

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.pro.betaggn.string
import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.StatusCheckEventClass
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.FileNotFoundException
import java.io.IOException

class TimeLineHeader : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_time_line_header)

        // The user record is found by the mobile number saved in shared preferences; its imageId,
        // name and uniqueid are used below.
        val mobile=SharedPrefs(this@TimeLineHeader).getmobile()
        val u=RealmController.getInstance().getUserData(mobile)


        Picasso.with(this)
                .load(u.imageId)
                .into(findViewById<CircleImageView>(R.id.th_user))
        findViewById<TextView>(R.id.th_username).text=u.name


        val v=findViewById<View>(R.id.timeline_header_bar)
        val back=v.findViewById<ImageView>(R.id.td_back)
        back.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
        v.findViewById<Button>(R.id.td_post).setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                // Toggles the soft keyboard before the text is read and sent.
                val view=getSystemService(Context.INPUT_METHOD_SERVICE)
                (view as InputMethodManager).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
                val para=findViewById<EditText>(R.id.th_thoughts).string()
                ApiCallFunctions().timeline_header_api(u.uniqueid,para)
                // Set by the subscriber when any status event arrives, including a non-200 one, so
                // the timeout toast only appears when no event came at all.
                var check:Boolean
                check=false
                val statusdisposable=RxBus.listen(StatusCheckEventClass::class.java)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            check=true
                            // Only status 200 counts as success: it shows a toast and goes back,
                            // while other codes leave the screen open with no message.
                            if(it.status==200){
                                Toast.makeText(this@TimeLineHeader,"Posted Successfully",Toast.LENGTH_SHORT).show()
                                onBackPressed()
                            }
                        })


                // Give up waiting for the post response after five seconds
                Handler(Looper.getMainLooper()).postDelayed({
                    // Runs 5000 ms after the tap. The subscription is disposed here in every case,
                    // so status events after the window are ignored.
                    if(!check){
                        Toast.makeText(this@TimeLineHeader,"Please Check Your Internet Connection",Toast.LENGTH_SHORT).show()
                    }
                    if(!statusdisposable.isDisposed){
                        statusdisposable.dispose()
                    }

                },5000)
            }

        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only handles request code 3 with an OK result and an intent carrying data. The returned
        // URI is decoded into a bitmap and placed in th_image, and a missing or unreadable file
        // only prints a stack trace.
        if(requestCode==3&&resultCode==Activity.RESULT_OK && data!=null){
            try {
                val uri=data.data
                val bitmap=MediaStore.Images.Media.getBitmap(contentResolver,uri)
                findViewById<ImageView>(R.id.th_image).setImageBitmap(bitmap)
                bitmap.toString()
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }

    }
}
