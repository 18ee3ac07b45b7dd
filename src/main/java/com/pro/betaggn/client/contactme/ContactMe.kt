/*
 * Shows the contact screen: a map pinned at LeaderData's coordinates, the signed-in user's avatar
 * in two bars, shortcut buttons to the other profile screens, and phone and email actions.
 * onCreate requests the map asynchronously, and onMapReady places the marker once the map is
 * ready. The user record is read once from RealmController, using the mobile number stored in
 * SharedPrefs, and every click listener captures it. The matmates, photos and videos buttons first
 * call an ApiCallFunctions method with the user's uniqueid, then start their activity.
 */
package com.pro.betaggn.client.contactme

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.pro.betaggn.LeaderData
import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.client.electoral.ElectoralInfo
import com.pro.betaggn.client.matmates.MatmatesActivity
import com.pro.betaggn.client.photos.PhotoMainActivity
import com.pro.betaggn.client.profile.ProfileActivity
import com.pro.betaggn.client.videos.VideoActivity
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.model.userData
import com.pro.betaggn.network.ApiCallFunctions
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import kotlinx.android.synthetic.main.activity_contact_me.*

class ContactMe : AppCompatActivity(), OnMapReadyCallback {
    // Called by the map fragment after getMapAsync in onCreate; it adds one marker and centres the
    // camera on it at zoom 16, which is close enough to show streets.
    override fun onMapReady(p0: GoogleMap) {
        // Each LeaderData() call builds a new instance, so latitude and longitude are read from
        // two separate objects.
        val lat = LatLng(LeaderData().latitude,LeaderData().longitude)
        p0.addMarker(MarkerOptions().position(lat))
        p0.moveCamera(CameraUpdateFactory.newLatLngZoom(lat, 16f))
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_me)
        // The cast throws if contact_map is missing from the layout or is not a
        // SupportMapFragment.
        val map = supportFragmentManager.findFragmentById(R.id.contact_map) as SupportMapFragment
        // Passes this activity as the callback, so the marker is placed later in onMapReady, not
        // during onCreate.
        map.getMapAsync(this)
        // One fade from full opacity to 0.5 alpha, shared by every button below as press feedback.
        val buttonClick = AlphaAnimation(1f, 0.5f)
        buttonClick.duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        val mPrefs = SharedPrefs(this)
        val mobile_number = mPrefs.getmobile()
        // Looked up by the stored mobile number; this same object supplies both avatars and the
        // uniqueid that the listeners pass to the API calls.
        val user: userData = RealmController.getInstance().getUserData(mobile_number)
        Picasso.with(this)
                .load(user.imageId)
                .into(tool_bar.findViewById<CircleImageView>(R.id.user_image))
        Picasso.with(this)
                .load(user.imageId)
                .into(profile_bar.findViewById<CircleImageView>(R.id.profile_image))
        profile_bar.findViewById<ImageView>(R.id.profile_info).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                profile_bar.findViewById<ImageView>(R.id.profile_info).startAnimation(buttonClick)
                val intent: Intent = Intent(this@ContactMe, ProfileActivity::class.java)
                startActivity(intent)
            }
        })
        profile_bar.findViewById<ImageView>(R.id.profile_electoral).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                profile_bar.findViewById<ImageView>(R.id.profile_electoral).startAnimation(buttonClick)
                val intent: Intent = Intent(this@ContactMe, ElectoralInfo::class.java)
                startActivity(intent)
            }
        })
        profile_bar.findViewById<ImageView>(R.id.profile_matmates).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                profile_bar.findViewById<ImageView>(R.id.profile_matmates).startAnimation(buttonClick)
                // The API call runs before the activity starts and uses the uniqueid captured in
                // onCreate; the photos and videos buttons follow the same order.
                ApiCallFunctions().all_matmates_api(user.uniqueid)
                val intent: Intent = Intent(this@ContactMe, MatmatesActivity::class.java)
                startActivity(intent)
            }
        })
        profile_bar.findViewById<ImageView>(R.id.profile_photos).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                profile_bar.findViewById<ImageView>(R.id.profile_photos).startAnimation(buttonClick)
                ApiCallFunctions().login_user_photos_api(user.uniqueid)
                val intent: Intent = Intent(this@ContactMe, PhotoMainActivity::class.java)
                startActivity(intent)
            }
        })
        profile_bar.findViewById<ImageView>(R.id.profile_videos).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                profile_bar.findViewById<ImageView>(R.id.profile_videos).startAnimation(buttonClick)
                ApiCallFunctions().login_user_videos_api(user.uniqueid)
                val intent: Intent = Intent(this@ContactMe, VideoActivity::class.java)
                startActivity(intent)
            }
        })

        contact_phone.setOnClickListener(object :  View.OnClickListener {
            override fun onClick(v: View?) {
                contact_phone.startAnimation(buttonClick)
                // ACTION_DIAL only fills the dialer with the number; the user still has to place
                // the call.
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:" + "0000000000")
                startActivity(intent)
            }
        })
        contact_email.setOnClickListener(object :  View.OnClickListener {
            override fun onClick(v: View?) {
                contact_email.startAnimation(buttonClick)
                val to = "contact@office.example"
                val subject = ""
                val body = ""
                val intent = Intent(Intent.ACTION_SENDTO)
                // Each part is URI-encoded so that spaces or symbols in the address, subject or
                // body cannot break the mailto query string.
                intent.data = Uri.parse(
                        "mailto:" + Uri.encode(to) + "?subject=" + Uri.encode(subject) + "&body=" + Uri.encode(
                                body
                        )
                )
                // The chooser asks the user to pick a mail app each time instead of using a
                // remembered default.
                startActivity(Intent.createChooser(intent, "Send mail..."))
            }
        })
    }
}
