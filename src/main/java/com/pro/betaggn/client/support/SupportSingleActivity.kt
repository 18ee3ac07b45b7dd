/*
 * Shows one supported candidate's page. The signed-in user's picture goes into three image views,
 * and the heading is built from the "type" extra. Profile-bar icons start an API request and then
 * open another screen. The candidate's details and the matmate and other-leader lists arrive later
 * as a SupportSingleSubs event on RxBus. The subscriber copies the event's first entry into local
 * variables, and the support, image and name click handlers read those variables. Until the first
 * event arrives, those handlers send empty strings.
 */
package com.pro.betaggn.client.support

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.Toast

import com.pro.betaggn.LeaderData
import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.client.MainActivity
import com.pro.betaggn.client.electoral.ElectoralInfo
import com.pro.betaggn.client.leaderspage.LeaderPageActivity
import com.pro.betaggn.client.matmates.MatmatesActivity
import com.pro.betaggn.client.photos.PhotoMainActivity
import com.pro.betaggn.client.profile.ProfileActivity
import com.pro.betaggn.client.videos.VideoActivity
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.support.Leaders
import com.pro.betaggn.network.support.Mymates
import com.pro.betaggn.network.support.SupportInsertSubs
import com.pro.betaggn.network.support.SupportSingleSubs
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_support_single.*

class SupportSingleActivity : AppCompatActivity() {

    private var singleSubscription: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_support_single)

        // The extra is put into the heading as it is read. If it is absent, Kotlin string
        // concatenation shows it as the text "null".
        val type = intent.getStringExtra("type")
        // One animation instance is shared by every tappable icon and the leader image. It fades
        // the tapped view from full to half opacity.
        val buttonClick = AlphaAnimation(1f, 0.5f)
        buttonClick.duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

        // The mobile number saved in SharedPrefs is the key for the Realm lookup. The user's
        // imageId and uniqueid from that lookup are used throughout onCreate.
        val mobile = SharedPrefs(this).getmobile()
        val realmhelper = RealmController.getInstance()
        val userInfo = realmhelper.getUserData(mobile)

        Picasso.with(this).load(userInfo.imageId).into(tool_bar.findViewById<CircleImageView>(R.id.user_image))
        Picasso.with(this).load(userInfo.imageId).into(profile_bar.findViewById<CircleImageView>(R.id.profile_image))
        Picasso.with(this).load(userInfo.imageId).into(imageset)
        // LeaderData() is constructed fresh here only to read leader_only_name.
        heading.text = "Sh. "+LeaderData().leader_only_name+" "+type+" Leaders"


        profile_bar.findViewById<ImageView>(R.id.profile_info).setOnClickListener {
            profile_bar.findViewById<ImageView>(R.id.profile_info).startAnimation(buttonClick)
            val intent = Intent(this, ProfileActivity::class.java)
            this.startActivity(intent)
        }
        profile_bar.findViewById<ImageView>(R.id.profile_electoral).setOnClickListener {
            profile_bar.findViewById<ImageView>(R.id.profile_electoral).startAnimation(buttonClick)
            val intent = Intent(this, ElectoralInfo::class.java)
            this.startActivity(intent)
        }
        profile_bar.findViewById<ImageView>(R.id.profile_matmates).setOnClickListener {
            profile_bar.findViewById<ImageView>(R.id.profile_matmates).startAnimation(buttonClick)
            // The matmates request is started, keyed by the user's uniqueid, before
            // MatmatesActivity is launched. Photos and videos below follow the same order.
            ApiCallFunctions().all_matmates_api(userInfo.uniqueid)
            val intent = Intent(this, MatmatesActivity::class.java)
            this.startActivity(intent)
        }
        profile_bar.findViewById<ImageView>(R.id.profile_photos).setOnClickListener {
            profile_bar.findViewById<ImageView>(R.id.profile_photos).startAnimation(buttonClick)
            ApiCallFunctions().login_user_photos_api(userInfo.uniqueid)
            val intent = Intent(this, PhotoMainActivity::class.java)
            this.startActivity(intent)
        }
        profile_bar.findViewById<ImageView>(R.id.profile_videos).setOnClickListener {
            profile_bar.findViewById<ImageView>(R.id.profile_videos).startAnimation(buttonClick)
            ApiCallFunctions().login_user_videos_api(userInfo.uniqueid)
            val intent = Intent(this, VideoActivity::class.java)
            this.startActivity(intent)
        }


            // These locals are captured by both the RxBus subscriber and the click listeners. They
            // start empty and are overwritten on every SupportSingleSubs event, so the listeners
            // always use the latest candidate.
            var matmatesList = emptyList<Mymates>()
            var otherLeaderList = emptyList<Leaders>()
            var cName = ""
            var cSc = ""
            var cProfile = ""
            var cParty = ""
            var cPAbbr = ""
            var cPSc = ""

            // Both lists scroll horizontally and are not reversed.
            rv_matmates.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            rv_otherleaders.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            // Events are observed on the main thread because the subscriber changes views
            // directly. Only it.list[0] is read, so each event must carry at least one entry.
            singleSubscription = RxBus.listen(SupportSingleSubs::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
               matmatesList = it.list[0].mymatmates
               otherLeaderList = it.list[0].otherleaders
               cName = it.list[0].candi_name
               cSc = it.list[0].candi_secure_code
               cProfile = it.list[0].candi_profile
               cParty = it.list[0].candi_party
               cPAbbr = it.list[0].candi_party_abbr
               cPSc = it.list[0].candi_party_secure_code

               // The matmates caption is hidden when there are no matmates. Otherwise it names the
               // candidate from this event.
               if (matmatesList.isEmpty()){
                   mymatmates.visibility = View.GONE
               }else{
                   mymatmates.visibility = View.VISIBLE
                   mymatmates.text = "My Matmates Supporting "+cName
               }

                // The other-leaders caption is shown only when that list is non-empty.
                if (otherLeaderList.isEmpty()){
                    otherleaderstxt.visibility = View.GONE
                }else{
                    otherleaderstxt.visibility = View.VISIBLE
                    otherleaderstxt.text = "Other Leaders Followed by "+LeaderData().leader_only_name
                }

               Picasso.with(this).load(it.list[0].candi_profile).into(l_image)
                name.text = it.list[0].candi_name
                pparty.text = it.list[0].candi_party_abbr


                // contentEquals is an exact, case-sensitive match. Only "Active" shows the support
                // button; any other status, such as "active", shows linear_support instead. The
                // remove view stays hidden in both branches.
                if (it.list[0].userstatus.contentEquals("Active")){
                    support.visibility = View.VISIBLE
                    remove.visibility = View.GONE
                    linear_support.visibility = View.GONE

                }else{
                    support.visibility = View.GONE
                    remove.visibility = View.GONE
                    linear_support.visibility = View.VISIBLE
                }

                // New adapters are built on every event, so each event fully replaces the rows
                // shown in both lists.
                rv_matmates.adapter = SupportMatmatesAdapter(matmatesList)
                rv_otherleaders.adapter = SupportOtherLeaderAdapter(otherLeaderList)
            }

                support.setOnClickListener {
                    // Sends the candidate fields captured from the latest event together with the
                    // static MainActivity.user_id. Each tap sends a new request.
                    ApiCallFunctions().support_insert_leader_api(cName,cSc, cProfile, cParty, cPAbbr, cPSc, MainActivity.user_id)
                    Toast.makeText(this, "Adding Support..", Toast.LENGTH_SHORT).show()

                    // A new listener is subscribed on every tap. A result counts as success only
                    // when status is 200 and its code equals this candidate's secure code. Success
                    // switches the views to the same state as a non-Active status.
                    val sub = RxBus.listen(SupportInsertSubs::class.java)
                            .take(1)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                if (it.status == 200 && it.code.contentEquals(cSc)) {
                                    Toast.makeText(this, "Supported Sucessfully", Toast.LENGTH_SHORT).show()
                                     support.visibility = View.GONE
                                    remove.visibility = View.GONE
                                    linear_support.visibility = View.VISIBLE
                                } else {
                                    Toast.makeText(this, "Support Rejected", Toast.LENGTH_SHORT).show()
                                }
                            }

                    // Stop listening for the insert result after five seconds
                    Handler(Looper.getMainLooper()).postDelayed({
                        // This disposal runs on the main looper 5000 ms after the tap. A result
                        // that arrives later is ignored, and no listener outlives that window.
                        if (!sub.isDisposed) {
                            sub.dispose()
                        }
                    }, 5000)
                }

                l_image.setOnClickListener {
                    l_image.startAnimation(buttonClick)
                    // The homepage request goes out at once. The five follow-up requests are
                    // posted 200 ms later on the main looper. The leader page opens right away
                    // with candi_code set to the captured secure code.
                    ApiCallFunctions().leader_support_homepage_api(cSc)

                    Handler(Looper.getMainLooper()).postDelayed({
                        ApiCallFunctions().leader_following_api_call(cSc)
                        ApiCallFunctions().leader_followed_api_call(cSc)
                        ApiCallFunctions().leader_supporters_api_call(cSc)
                        ApiCallFunctions().leader_photos_api_call(cSc)
                        ApiCallFunctions().leader_videos_api_call(cSc)
                    }, 200)

                    val intent = Intent(this, LeaderPageActivity::class.java)
                    intent.putExtra("candi_code", cSc)
                    this.startActivity(intent)
                }
                // Tapping the name does the same as tapping the image, without the fade animation.
                name.setOnClickListener {
                    ApiCallFunctions().leader_support_homepage_api(cSc)

                    Handler(Looper.getMainLooper()).postDelayed({
                        ApiCallFunctions().leader_following_api_call(cSc)
                        ApiCallFunctions().leader_followed_api_call(cSc)
                        ApiCallFunctions().leader_supporters_api_call(cSc)
                        ApiCallFunctions().leader_photos_api_call(cSc)
                        ApiCallFunctions().leader_videos_api_call(cSc)
                    }, 200)

                    val intent = Intent(this, LeaderPageActivity::class.java)
                    intent.putExtra("candi_code", cSc)
                    this.startActivity(intent)
                }
    }

    override fun onDestroy() {
        singleSubscription?.dispose()
        super.onDestroy()
    }
}
