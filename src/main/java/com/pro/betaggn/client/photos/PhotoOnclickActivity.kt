/*
 * Shows one photo whose URL, caption, id and origin page arrive as intent extras, and offers a
 * menu to set it as the profile photo, set it as the cover photo, or delete it. Each action sends
 * a request through HelperApiCalls and then listens on RxBus for a StatusCheckEventClass. A status
 * of 200 with the expected status_message updates the local user record, triggers refresh calls
 * and moves to another screen. A 1400 ms main-thread timer disposes the listener and asks the user
 * to retry if no event arrived in time.
 */
package com.pro.betaggn.client.photos

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast

import com.pro.betaggn.LeaderData
import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.client.MainActivity
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.HelperApiCalls
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.StatusCheckEventClass
import com.squareup.picasso.Picasso

import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_photo_onclick.*

class PhotoOnclickActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_onclick)

        var photoUrl = ""
        var imageId=""

        // The parity of count tracks the list state: even means hidden, so the first tap (count 0)
        // shows the list.
        var count =0
        // PhotosDataAdapter fills these four extras, always sending page as "home".
        photoUrl = intent.getStringExtra("photourl")
        val message: String =intent.getStringExtra("message")
         imageId = intent.getStringExtra("imageid")
        val page: String=intent.getStringExtra("page")

        Picasso.with(this).load(photoUrl).into(poc_image)


        // The order matters: onItemClick maps positions 0, 1 and 2 to exactly these labels.
        val list = arrayListOf<String>("Set as Profile Photo","Set as Cover Photo","Delete Photo")

        // An empty caption hides the message view instead of showing a blank one.
        if(message.contentEquals("")) {
            poc_message.visibility = View.GONE
        }else{
            poc_message.visibility = View.VISIBLE
            poc_message.text=message
        }



            // Only the exact value "other" hides the action menu; "home" or any other value shows
            // it.
            if(page.contentEquals("other")){
                poc_menu.visibility=View.GONE
            }else{
                poc_menu.visibility=View.VISIBLE
            }



        // The user record is looked up once, keyed by the stored mobile number, and the profile
        // and cover branches change and save this same object.
        val mobile = SharedPrefs(this).getmobile()
        val userData = RealmController.getInstance().getUserData(mobile)


        // Each tap toggles the action list's visibility
        poc_menu.setOnClickListener {

            Log.d("count",count.toString())
            // Example: count 0 shows the list and becomes 1, the next tap sees odd 1, hides it and
            // becomes 2; the adapter is rebuilt on every show.
            if (count%2==0){
                Log.d("countinside",count.toString())
                count++
                poc_list.visibility=View.VISIBLE
                val adapter = ArrayAdapter(this,R.layout.layout_listview,list)
                poc_list.adapter=adapter
            }else {
                count++
                poc_list.visibility=View.GONE
            }
        }

        poc_list.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // A fresh flag for each item tap: the RxBus subscriber sets it when a successful
                // reply arrives, and the timeout runnable reads it.
                var check = false
                when (position){
                    0 -> {
                        Toast.makeText(this@PhotoOnclickActivity,"Updating Profile Photo...",Toast.LENGTH_SHORT).show()
                        // The call returns no result here; the outcome comes back later as an
                        // event on RxBus.
                        HelperApiCalls().update_profilepic_api(userData.uniqueid, imageId)


                        // The subscription starts right after the request is sent, and only a
                        // 200 with message "profile" sets check and changes anything.
                        val disposable = RxBus.listen(StatusCheckEventClass::class.java)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe { scec ->

                                    if(scec.status==200){
                                        if(!check && scec.status_message.contentEquals("profile")){
                                            check = true
                                            Toast.makeText(this@PhotoOnclickActivity,"Profile Photo Updated",Toast.LENGTH_SHORT).show()
                                            // The imageId field of the user record is given the
                                            // photo URL, not the imageId extra.
                                            userData.imageId=photoUrl
                                            RealmController().saveUserData(userData)
                                            // These refresh requests run before the restart so the
                                            // home, timeline and followed data reflect the new
                                            // photo.
                                            ApiCallFunctions().leader_homepage_api()
                                            ApiCallFunctions().timeline_api(0)
                                            ApiCallFunctions().homepage_followed_api_call()

                                            HelperApiCalls().party_worker_api(LeaderData().leader_unique_id,userData.uniqueid)

                                            val intent = Intent(this@PhotoOnclickActivity, MainActivity::class.java)
                                            // NEW_TASK with CLEAR_TASK empties the current task,
                                            // so MainActivity becomes the only screen and back
                                            // cannot return here.
                                            intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                            startActivity(intent)
                                        }
                                    }
                                }

                        // Give up waiting for the server response after a short timeout
                        val handler = Handler(Looper.getMainLooper())
                        // After 1400 ms, if no successful reply arrived, the user sees a retry
                        // toast; the subscription is disposed either way, so a late reply no
                        // longer updates data or navigates.
                        handler.postDelayed(Runnable {
                            if (!check){
                                Toast.makeText(this@PhotoOnclickActivity,"Please Try Again Later..",Toast.LENGTH_SHORT).show()
                            }
                            if(!disposable.isDisposed){
                                disposable.dispose()
                            }
                            // The flag is reset whether or not an event came in.
                            check = false
                        }, 1400)




                    }

                    // Same flow as the profile case, but the URL is written to cover_image and
                    // only a status_message of "cover" is accepted.
                    1 ->{
                        Toast.makeText(this@PhotoOnclickActivity,"Updating Cover Photo...",Toast.LENGTH_SHORT).show()
                        HelperApiCalls().update_cover_api(userData.uniqueid,imageId)


                        val disposable =  RxBus.listen(StatusCheckEventClass::class.java)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe { scec ->

                                    if(scec.status==200){
                                        if(!check && scec.status_message.contentEquals("cover")){
                                            check = true
                                            Toast.makeText(this@PhotoOnclickActivity,"Cover Photo Updated",Toast.LENGTH_SHORT).show()
                                            userData.cover_image=photoUrl
                                            RealmController().saveUserData(userData)
                                            ApiCallFunctions().leader_homepage_api()
                                            ApiCallFunctions().timeline_api(0)
                                            ApiCallFunctions().homepage_followed_api_call()

                                            HelperApiCalls().party_worker_api(LeaderData().leader_unique_id,userData.uniqueid)

                                            val intent = Intent(this@PhotoOnclickActivity, MainActivity::class.java)
                                            intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                            startActivity(intent)
                                        }
                                    }
                                }

                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed(Runnable {
                            if (!check){
                                Toast.makeText(this@PhotoOnclickActivity,"Please Try Again Later..",Toast.LENGTH_SHORT).show()
                            }
                            if (!disposable.isDisposed){
                                disposable.dispose()
                            }
                            check = false
                        }, 1400)
                    }

                    // Deleting refreshes the photo list instead of the user record, and only a
                    // status_message of "delete" is accepted.
                    2 -> {
                        Toast.makeText(this@PhotoOnclickActivity,"Deleting photo...",Toast.LENGTH_SHORT).show()
                        HelperApiCalls().delete_pic_api(userData.uniqueid, imageId)

                        val disposable =   RxBus.listen(StatusCheckEventClass::class.java)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe { scec ->

                                    if(scec.status==200){
                                        if(!check && scec.status_message.contentEquals("delete")){
                                            check = true
                                            Toast.makeText(this@PhotoOnclickActivity,"Photo Deleted",Toast.LENGTH_SHORT).show()
                                            ApiCallFunctions().login_user_photos_api(userData.uniqueid)
                                            val intent = Intent(this@PhotoOnclickActivity, PhotoMainActivity::class.java)
                                            startActivity(intent)
                                            // finishAffinity closes this activity and those below
                                            // it with the same affinity, leaving PhotoMainActivity
                                            // as the screen the user sees.
                                            finishAffinity()
                                        }
                                    }
                                }

                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed(Runnable {
                            if (!check){
                                Toast.makeText(this@PhotoOnclickActivity,"Please Try Again Later..",Toast.LENGTH_SHORT).show()
                            }
                            if(!disposable.isDisposed){
                                disposable.dispose()
                            }
                            check = false
                        }, 1400)
                    }
                }
            }
        })





        // The on-screen back button behaves the same as the system back key.
        poc_back.setOnClickListener {
            onBackPressed()
        }

    }

}
