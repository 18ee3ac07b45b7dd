/*
 * Shows the signed-in user's political party page. The mobile number from SharedPrefs selects the
 * stored user record in Realm, and that record's photo, name and party fill the toolbar, profile
 * bar and main view. Each profile bar button plays the shared fade animation and opens another
 * screen. Some of them first fire an API request keyed by the user's unique id. The edit button
 * starts the party list request and passes the mobile number to PoliticalPartyEdit, which reads
 * the same Realm record.
 */
package com.pro.betaggn.client.political

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.animation.AlphaAnimation
import android.widget.ImageView

import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.client.electoral.ElectoralInfo
import com.pro.betaggn.client.matmates.MatmatesActivity
import com.pro.betaggn.client.photos.PhotoMainActivity
import com.pro.betaggn.client.profile.ProfileActivity
import com.pro.betaggn.client.videos.VideoActivity
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.HelperApiCalls
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import kotlinx.android.synthetic.main.activity_political_party.*

class PoliticalParty : AppCompatActivity()
{
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_political_party)

        val context = this

        val mobileno = SharedPrefs(context).getmobile()

        // Shared by every profile bar button; it fades the tapped icon from full to half opacity.
        val buttonClick = AlphaAnimation(1f, .5f)
        buttonClick.duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

        // Everything below is drawn from this record; its imageId is loaded by Picasso into three
        // image views.
        val userdata = RealmController.getInstance().getUserData(mobileno)

        Picasso.with(context).load(userdata.imageId).into(tool_bar.findViewById<CircleImageView>(R.id.user_image))

        Picasso.with(context).load(userdata.imageId).into(profile_bar.findViewById<CircleImageView>(R.id.profile_image))

        profile_bar.findViewById<ImageView>(R.id.profile_info).setOnClickListener {
            profile_bar.findViewById<ImageView>(R.id.profile_info).startAnimation(buttonClick)
            val intent = Intent(this, ProfileActivity::class.java)
            startActivity(intent)
        }

        profile_bar.findViewById<ImageView>(R.id.profile_electoral).setOnClickListener {
            profile_bar.findViewById<ImageView>(R.id.profile_electoral).startAnimation(buttonClick)

            val intent = Intent(this, ElectoralInfo::class.java)
            startActivity(intent)
        }

        profile_bar.findViewById<ImageView>(R.id.profile_matmates).setOnClickListener {
            profile_bar.findViewById<ImageView>(R.id.profile_matmates).startAnimation(buttonClick)
            // The matmates request is only started here, so the new activity opens without waiting
            // for its result.
            ApiCallFunctions().all_matmates_api(userdata.uniqueid)
            val intent = Intent(this, MatmatesActivity::class.java)

            startActivity(intent)
        }

        profile_bar.findViewById<ImageView>(R.id.profile_photos).setOnClickListener {
            profile_bar.findViewById<ImageView>(R.id.profile_photos).startAnimation(buttonClick)
            ApiCallFunctions().login_user_photos_api(userdata.uniqueid)
            val intent = Intent(this, PhotoMainActivity::class.java)
            startActivity(intent)
        }

        profile_bar.findViewById<ImageView>(R.id.profile_videos).setOnClickListener {
            profile_bar.findViewById<ImageView>(R.id.profile_videos).startAnimation(buttonClick)
            ApiCallFunctions().login_user_videos_api(userdata.uniqueid)
            val intent = Intent(this, VideoActivity::class.java)
            startActivity(intent)
        }

        Picasso.with(context).load(userdata.imageId).into(pp_user)

        pp_name.text = userdata.name

        // An empty party name shows None even if an abbreviation is stored. Name Green Party with
        // abbreviation GP shows Green Party (GP); with an empty abbreviation it shows just Green
        // Party.
        if(!(userdata.party_name).contentEquals(""))
        {
            val partyNameAgain = userdata.party_name

            if(userdata.party_abbr.contentEquals("")){
                pp_party.text = partyNameAgain
            }
            else {
                pp_party.text = partyNameAgain +" ("+ userdata.party_abbr +")"
            }
        }
        else{
            pp_party.text = "None"
        }

        pp_edit.setOnClickListener {
            // Called before PoliticalPartyEdit opens; that screen waits on RxBus for a party list
            // event to fill its spinner.
            HelperApiCalls().political_party_list()
            val intent = Intent(this, PoliticalPartyEdit::class.java)
            intent.putExtra("mobile",mobileno)
            startActivity(intent)
            // This screen closes itself because the edit screen returns by starting a new
            // PoliticalParty on submit or back, so no stale copy stays on the stack.
            finish()
        }
    }
}
