/*
 * Shows the signed-in user's electoral details and opens the edit screen. onCreate loads the user
 * from RealmController by the mobile number in SharedPrefs, fills the avatars and the ei_ text
 * fields from that record, and wires the profile-bar buttons to the sibling screens. The edit
 * button passes the voter id, the mobile number and the three *_sc values to ElectoralEdit as
 * extras, then closes this screen. Reopening the screen runs onCreate again, which reloads the
 * record.
 */
package com.pro.betaggn.client.electoral

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView

import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.client.matmates.MatmatesActivity
import com.pro.betaggn.client.photos.PhotoMainActivity
import com.pro.betaggn.client.profile.ProfileActivity
import com.pro.betaggn.client.videos.VideoActivity
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.model.userData
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.HelperApiCalls
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import kotlinx.android.synthetic.main.activity_electoral_info.*

class ElectoralInfo : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_electoral_info)
        val buttonClick = AlphaAnimation(1f, 0.5f)
        buttonClick.duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        val mPrefs = SharedPrefs(this)
        val mobile_number = mPrefs.getmobile()
        // Every field and listener below reads this one user object, so changes saved elsewhere
        // appear only after the activity is recreated.
        val user: userData = RealmController.getInstance().getUserData(mobile_number)
        // An empty voter id is shown as "NULL"
        val voterid_user = if(!user.voterid.contentEquals("")) user.voterid else "NULL"

        Picasso.with(this)
                .load(user.imageId)
                .into(tool_bar.findViewById<CircleImageView>(R.id.user_image))
        Picasso.with(this)
                .load(user.imageId)
                .into(profile_bar.findViewById<CircleImageView>(R.id.profile_image))
        profile_bar.findViewById<ImageView>(R.id.profile_info).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                profile_bar.findViewById<ImageView>(R.id.profile_info).startAnimation(buttonClick)
                val intent: Intent = Intent(this@ElectoralInfo, ProfileActivity::class.java)
                startActivity(intent)
            }
        })
        // This button only plays the press animation; it starts no activity.
        profile_bar.findViewById<ImageView>(R.id.profile_electoral).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                profile_bar.findViewById<ImageView>(R.id.profile_electoral).startAnimation(buttonClick)

            }
        })
        profile_bar.findViewById<ImageView>(R.id.profile_matmates).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                profile_bar.findViewById<ImageView>(R.id.profile_matmates).startAnimation(buttonClick)
                // Like the photos and videos buttons, this calls its ApiCallFunctions method with
                // the user's uniqueid before starting the target activity, the same order as in
                // ContactMe.
                ApiCallFunctions().all_matmates_api(user.uniqueid)
                val intent: Intent = Intent(this@ElectoralInfo, MatmatesActivity::class.java)
                startActivity(intent)
            }
        })
        profile_bar.findViewById<ImageView>(R.id.profile_photos).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                profile_bar.findViewById<ImageView>(R.id.profile_photos).startAnimation(buttonClick)
                ApiCallFunctions().login_user_photos_api(user.uniqueid)
                val intent: Intent = Intent(this@ElectoralInfo, PhotoMainActivity::class.java)
                startActivity(intent)
            }
        })
        profile_bar.findViewById<ImageView>(R.id.profile_videos).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                profile_bar.findViewById<ImageView>(R.id.profile_videos).startAnimation(buttonClick)
                ApiCallFunctions().login_user_videos_api(user.uniqueid)
                val intent: Intent = Intent(this@ElectoralInfo, VideoActivity::class.java)
                startActivity(intent)
            }
        })

        // A third copy of the avatar, loaded from the same imageId as the two bar images.
        Picasso.with(this).load(user.imageId).into(ei_user)
        ei_voterid.text = voterid_user
        ei_name.text = user.name
        ei_pc_name.text = user.pc_name
        ei_ac_name.text = user.ac_name
        // The abbreviation is upper-cased for display: party_name "Example Party" with party_abbr
        // "ep" shows as "Example Party (EP)". The state line below uses the same format.
        ei_pp_name.text = "${user.party_name} (${user.party_abbr.toUpperCase()})"
        ei_state_name.text = "${user.state_name} (${user.state_abbr.toUpperCase()})"
        ei_edit.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                val helper_api = HelperApiCalls()
                // Called before the edit screen is started.
                helper_api.state_api_call()
                val intent = Intent(this@ElectoralInfo, ElectoralEdit::class.java)
                // Because voterid_user is sent rather than user.voterid, an empty voter id reaches
                // ElectoralEdit as "NULL".
                intent.putExtra("voterid", voterid_user)
                intent.putExtra("mobile", mobile_number)
                intent.putExtra("state_sc", user.state_sc)
                intent.putExtra("pc_sc", user.pc_sc)
                intent.putExtra("ac_sc", user.ac_sc)
                startActivity(intent)
                // Removes this screen from the back stack, so pressing back in ElectoralEdit does
                // not return to the details shown before the edit.
                finish()
            }
        })
    }
}
