/*
 * Shows the signed-in user's photo hub: it loads the user record from Realm by the mobile number
 * saved in SharedPrefs, shows their image and name, and wires the profile bar and photo tiles to
 * other screens. Photos arrive on RxBus as LoginUserPhotosSubsClass events and are kept in a local
 * list. Each photo tile click waits 500 ms, copies the entries whose process_name matches into the
 * shared companion photosList, then opens a viewer with a matching "type" extra. Back navigation
 * fires several API calls and returns to MainActivity.
 */
package com.pro.betaggn.client.photos

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v7.app.AppCompatActivity
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.Toast

import com.pro.betaggn.LeaderData
import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.client.MainActivity
import com.pro.betaggn.client.electoral.ElectoralInfo
import com.pro.betaggn.client.matmates.MatmatesActivity
import com.pro.betaggn.client.profile.ProfileActivity
import com.pro.betaggn.client.videos.VideoActivity
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.model.userData
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.HelperApiCalls
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.photos.LoginUserPhotosList
import com.pro.betaggn.network.photos.LoginUserPhotosSubsClass
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_photo_main.*

class PhotoMainActivity : AppCompatActivity() {

    // Assigned at the start of onCreate; every click listener and onBackPressed read uniqueid from
    // it, so it must be set before any of them can run.
    lateinit var user_data: userData

    // The RxBus photo subscription made in onCreate; disposed in onDestroy.
    private var photosSubscription: Disposable? = null

    // Kept in the companion, so it outlives this instance; each photo tile click clears it and
    // refills it with one category just before starting the next screen.
    companion object {
        var photosList: ArrayList<LoginUserPhotosList> = ArrayList()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_main)

        // Holds the latest list received from RxBus; the tile handlers read it when their delayed
        // block runs, not at click time.
        var allphotoslist: ArrayList<LoginUserPhotosList> = ArrayList()
        user_data = RealmController.getInstance().getUserData(SharedPrefs(this).getmobile())

        //LOAD USER IMAGE
        Picasso.with(this).load(user_data.imageId).into(tool_bar.findViewById<CircleImageView>(R.id.user_image))
        // The same image URL goes into both the toolbar avatar and the profile bar avatar.
        Picasso.with(this).load(user_data.imageId).into(profile_bar.findViewById<CircleImageView>(R.id.profile_image))

        //PHOTOS HEADERS TEXTVIEW
        p_photos.text = user_data.name + " Folders"

        //ANIMATION
        val buttonClick = AlphaAnimation(1f, 0.5f)
        buttonClick.duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()


        //PROFILE BAR CLICKING
        //PROFILE
        profile_bar.findViewById<ImageView>(R.id.profile_info).setOnClickListener {
            // One AlphaAnimation instance is shared by all profile bar buttons and fades each to
            // half opacity on tap.
            profile_bar.findViewById<ImageView>(R.id.profile_info).startAnimation(buttonClick)
            val i = Intent(this, ProfileActivity::class.java)
            startActivity(i)
        }
        //ELECTORAL ZONE
        profile_bar.findViewById<ImageView>(R.id.profile_electoral).setOnClickListener {
            profile_bar.findViewById<ImageView>(R.id.profile_electoral).startAnimation(buttonClick)
            val i = Intent(this, ElectoralInfo::class.java)
            startActivity(i)

        }
        //MATMATES
        profile_bar.findViewById<ImageView>(R.id.profile_matmates).setOnClickListener {
            profile_bar.findViewById<ImageView>(R.id.profile_matmates).startAnimation(buttonClick)
            // The matmates request is sent and MatmatesActivity starts without waiting for a
            // result.
            ApiCallFunctions().all_matmates_api(user_data.uniqueid)
            val i = Intent(this, MatmatesActivity::class.java)
            startActivity(i)

        }
        //PHOTOS
        profile_bar.findViewById<ImageView>(R.id.profile_photos).setOnClickListener {
            profile_bar.findViewById<ImageView>(R.id.profile_photos).startAnimation(buttonClick)
            // Unlike the other buttons, this one only sends the request and opens no screen.
            ApiCallFunctions().login_user_photos_api(user_data.uniqueid)
        }
        //VIDEOS
        profile_bar.findViewById<ImageView>(R.id.profile_videos).setOnClickListener {
            profile_bar.findViewById<ImageView>(R.id.profile_videos).startAnimation(buttonClick)
            ApiCallFunctions().login_user_videos_api(user_data.uniqueid)
            val i = Intent(this, VideoActivity::class.java)
            startActivity(i)

        }


        //GETTING PHOTOS PROFILE PROCESS DATA ------
        photosSubscription = RxBus.listen(LoginUserPhotosSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe { lupsc ->
            allphotoslist.clear()
            // Each event replaces the reference with the event's list cast to ArrayList; the
            // earlier clear() empties the previous list object first. A list that is not an
            // ArrayList throws ClassCastException.
            allphotoslist = lupsc.list as ArrayList<LoginUserPhotosList>

        }


        //LOAD PROFILE PHOTOS
        p_profile.setOnClickListener {
            Toast.makeText(this, "Loading..", Toast.LENGTH_SHORT).show()
            // Filtering runs 500 ms after the click, on the main thread, with whatever
            // allphotoslist holds then; if no event has arrived, photosList stays empty. Example:
            // entries named Profile, Cover, Profile yield two entries here.
            Handler(Looper.getMainLooper()).postDelayed({

                photosList.clear()
                for (f in allphotoslist) {
                    // contentEquals is an exact, case-sensitive match, and a null process_name
                    // throws through !!.
                    if (f.process_name!!.contentEquals("Profile")) {
                        photosList.add(f)
                    }
                }

                // The "type" extra names the category that photosList now holds.
                val intent = Intent(this, ProfilePhotoActivity::class.java)
                intent.putExtra("type", "Profile")
                startActivity(intent)

            }, 500)

        }


        //LOAD COVER PHOTOS
        p_cover.setOnClickListener {
            Toast.makeText(this, "Loading..", Toast.LENGTH_SHORT).show()
            Handler(Looper.getMainLooper()).postDelayed({

                // Same flow as the profile tile, keeping only entries named Cover.
                photosList.clear()
                for (f in allphotoslist) {
                    if (f.process_name!!.contentEquals("Cover")) {
                        photosList.add(f)
                    }
                }

                val intent = Intent(this, ProfilePhotoActivity::class.java)
                intent.putExtra("type", "Cover")
                startActivity(intent)

            }, 500)

        }


        //LOAD OTHER PHOTOS
        p_others.setOnClickListener {
            Toast.makeText(this, "Loading..", Toast.LENGTH_SHORT).show()
            Handler(Looper.getMainLooper()).postDelayed({
                photosList.clear()

                for (f in allphotoslist) {
                    if (f.process_name!!.contentEquals("Other")) {
                        photosList.add(f)
                    }
                }

                // Other photos open PhotoActivity instead of ProfilePhotoActivity and add a "main"
                // extra set to true.
                val intent = Intent(this, PhotoActivity::class.java)
                intent.putExtra("type", "Other")
                intent.putExtra("main", true)
                startActivity(intent)

            }, 500)
        }


        //ALBUMS A.K.A FOLDERS
        p_album.setOnClickListener {
            // The folder request is sent, then AlbumActivity starts without waiting for it.
            HelperApiCalls().photo_folder_api(user_data.uniqueid)
            val intent = Intent(this, AlbumActivity::class.java)
            startActivity(intent)
        }
    }

    override fun onBackPressed() {
        // Four requests are sent before returning; party_worker_api pairs the leader id from a new
        // LeaderData with this user's uniqueid.
        ApiCallFunctions().leader_homepage_api()
        ApiCallFunctions().timeline_api(0)
        ApiCallFunctions().homepage_followed_api_call()
        HelperApiCalls().party_worker_api(LeaderData().leader_unique_id, user_data.uniqueid)
        val i = Intent(this, MainActivity::class.java)
        startActivity(i)
        // finishAffinity finishes this activity along with the activities below it in the current
        // task that share its affinity.
        finishAffinity()

    }

    override fun onDestroy() {
        photosSubscription?.dispose()
        photosSubscription = null
        super.onDestroy()
    }


}
