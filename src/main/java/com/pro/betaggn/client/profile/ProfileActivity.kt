/*
 * Shows the signed-in user's profile. It finds the stored user in Realm by the mobile number from
 * SharedPrefs, loads that user's image into three views and fills the basic fields from the stored
 * record. More details arrive as a ProfileSubsClass event on RxBus, which is handled on the main
 * thread. Only a code of 200 updates the views and rebuilds userModel. The profile bar buttons
 * play a fade and open further screens, and the edit button saves userModel through
 * RealmController before opening ProfileEditActivity.
 */
package com.pro.betaggn.client.profile

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.animation.AlphaAnimation

import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.client.electoral.ElectoralInfo
import com.pro.betaggn.client.matmates.MatmatesActivity
import com.pro.betaggn.client.photos.PhotoMainActivity
import com.pro.betaggn.client.videos.VideoActivity
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.model.UserModel
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.HelperApiCalls
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.profile.ProfileSubsClass
import com.squareup.picasso.Picasso

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_profile.*
import kotlinx.android.synthetic.main.activity_profile.view.*

class ProfileActivity : AppCompatActivity() {
    // Starts as an empty UserModel and is replaced only by a 200 profile response, so pressing
    // edit before that response saves the empty model.
    var userModel: UserModel
    init {
        userModel = UserModel()
    }
    private var profileSubscription: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)

        val mobileno = SharedPrefs(this).getmobile()

        // A single fade, from full to half opacity, is shared by every profile bar button as click
        // feedback.
        val buttonClick = AlphaAnimation(1f, 0.5f)
        buttonClick.duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

        // All later fields, images and request ids are read from this stored record.
        var user = RealmController.getInstance().getUserData(mobileno)

        // The request is keyed by the stored uniqueid; the RxBus listener below handles
        // ProfileSubsClass events.
        ApiCallFunctions().pi_api_call(user.uniqueid)

        Picasso.with(this)
                .load(user.imageId)
                .into(tool_bar.user_image)
        Picasso.with(this)
                .load(user.imageId)
                .into(pi_user)
        Picasso.with(this)
                .load(user.imageId)
                .into(profile_bar.profile_image)

        // This button only plays the fade and starts nothing.
        profile_bar.profile_info.setOnClickListener {
            profile_bar.profile_info.startAnimation(buttonClick)
        }
        profile_bar.profile_electoral.setOnClickListener {
            profile_bar.profile_electoral.startAnimation(buttonClick)
            val electoral = Intent(this, ElectoralInfo::class.java)
            startActivity(electoral)
        }
        profile_bar.profile_matmates.setOnClickListener {
            profile_bar.profile_matmates.startAnimation(buttonClick)
            // The matmates request is made before MatmatesActivity starts; the photo and video
            // buttons follow the same order.
            ApiCallFunctions().all_matmates_api(user.uniqueid)
            val matmate = Intent(this, MatmatesActivity::class.java)
            startActivity(matmate)
        }
        profile_bar.profile_photos.setOnClickListener {
            profile_bar.profile_photos.startAnimation(buttonClick)
            ApiCallFunctions().login_user_photos_api(user.uniqueid)
            val photo = Intent(this, PhotoMainActivity::class.java)
            startActivity(photo)
        }
        profile_bar.profile_videos.setOnClickListener {
            profile_bar.profile_videos.startAnimation(buttonClick)
            ApiCallFunctions().login_user_videos_api(user.uniqueid)
            val video = Intent(this, VideoActivity::class.java)
            startActivity(video)
        }
        pi_name.text = user.name
        pi_gender.text = user.gender
        pi_lang.text = user.lang
        pi_mobile.text = mobileno
        pi_state.text = user.state_name

        // Fill in the remaining details once the profile response arrives and keep them for editing
        profileSubscription = RxBus.listen(ProfileSubsClass::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { psc ->
                    if (psc.code == 200) {
                        pi_address.text = psc.address
                        pi_city.text = psc.cityname
                        pi_country.text = psc.country
                        pi_pincode.text = psc.pincode
                        pi_qual.text = psc.qualification
                        pi_profs.text = psc.profession
                        // The date of birth is joined as day-month-year; for example, day 5, month
                        // 8 and year 1990 give "5-8-1990".
                        pi_dob.text = psc.date_of_birth_day + "-" + psc.date_of_birth_month + "-" + psc.date_of_birth_year
                        // The rebuilt model combines stored fields from user with the fresh fields
                        // from psc, and uses the SharedPrefs mobile number.
                        userModel = UserModel(user.uniqueid, user.name, user.imageId, mobileno, user.email,
                                psc.qualification, psc.profession, psc.date_of_birth_day + "-" + psc.date_of_birth_month + "-" + psc.date_of_birth_year, psc.cityname, user.state_name,
                                psc.country, user.lang, psc.pincode, psc.address, user.gender, user.state_abbr)

                    }
                }

        pi_edit.setOnClickListener {

            HelperApiCalls().state_api_call()
            // userModel is saved before ProfileEditActivity starts, and the mobile extra is taken
            // from user.mobileno rather than the SharedPrefs value.
            RealmController.getInstance().saveUserModel(userModel)
            val intent = Intent(this, ProfileEditActivity::class.java)
            intent.putExtra("mobile", user.mobileno)
            startActivity(intent)
            // finish closes this screen, so it is not left in the back stack behind the edit
            // screen.
            finish()
        }
    }

    override fun onDestroy() {
        profileSubscription?.dispose()
        super.onDestroy()
    }
}
