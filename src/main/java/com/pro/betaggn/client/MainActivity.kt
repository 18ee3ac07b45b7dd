/*
 * Shows the signed-in user's home screen: a profile header, a leader card, a paged timeline and a
 * navigation drawer that opens the app's other screens. onCreate reads the stored user into the
 * companion fields, shows a blocking loading dialog and subscribes to RxBus events for the leader
 * header, followed list and timeline pages. Those events are published elsewhere, so the API calls
 * made here only start requests, and the screen updates when matching events arrive. Timeline
 * pages build up in timelinedata and startindex as "show more" and pull-to-refresh fire, while
 * every network check runs off the main thread and reports back on it.
 */
package com.pro.betaggn.client

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.design.widget.NavigationView
import android.support.v4.view.GravityCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.animation.AlphaAnimation
import android.widget.TextView
import android.widget.Toast

import com.google.android.youtube.player.YouTubeBaseActivity
import com.pro.betaggn.LeaderData
import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.client.appleaderpage.AppLeaderPageActivity
import com.pro.betaggn.client.complaint.ComplaintActivity
import com.pro.betaggn.client.contactme.ContactMe
import com.pro.betaggn.client.electoral.ElectoralInfo
import com.pro.betaggn.client.event.UserEventActivity
import com.pro.betaggn.client.home.ProfilePhotoActivity
import com.pro.betaggn.client.knowcouncillor.KnowCouncillorActivity
import com.pro.betaggn.client.manifesto.UserManifestoActivity
import com.pro.betaggn.client.matmates.MatmatesActivity
import com.pro.betaggn.client.photos.PhotoMainActivity
import com.pro.betaggn.client.political.PoliticalParty
import com.pro.betaggn.client.privateprofile.PrivateProfileActivity
import com.pro.betaggn.client.profile.ProfileActivity
import com.pro.betaggn.client.prtywrkr.JoinPartyWorker
import com.pro.betaggn.client.roleandduties.RoleAndDutiesOfCouncilor
import com.pro.betaggn.client.support.SupportActivity
import com.pro.betaggn.client.tirangahamara.TriangaHamaraActivity
import com.pro.betaggn.client.videos.VideoActivity
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.login.LoginActivity
import com.pro.betaggn.model.userData
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.HelperApiCalls
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.timeline.HomepageFollowedList
import com.pro.betaggn.network.timeline.HomepageFollowedSubsClass
import com.pro.betaggn.network.timeline.LeaderHomepageMainSubs
import com.pro.betaggn.network.timeline.TimelineSubs
import com.pro.betaggn.network.timeline.TimelineUserClass
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.net.InetSocketAddress

import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.android.synthetic.main.activity_main.view.*

class MainActivity : YouTubeBaseActivity(), NavigationView.OnNavigationItemSelectedListener,
    SwipeRefreshLayout.OnRefreshListener {

    // Offset sent to timeline_api for the next page. It starts at 0, grows by 20 after each
    // timeline event, and onRefresh sets it back to 0 after clearing the list.
    var startindex: Int = 0
    // Static copies of the signed-in user's name, image URL and id, filled in onCreate. They are
    // lateinit, so reading them before any MainActivity has run onCreate throws
    // UninitializedPropertyAccessException.
    companion object {
        lateinit var user_name: String
        lateinit var user_image_url: String
        lateinit var user_id: String
    }

    // Assigned at the top of onCreate, before any listener or menu handler reads it.
    lateinit var user_data: userData
    // Collects every timeline page received so far. Each TimelineSubs event appends to it, and
    // onRefresh and the leader header taps clear it.
    var timelinedata: ArrayList<TimelineUserClass> = arrayListOf()
    // Swapped out whole on each followed-list event. The adapter only gets it when the next
    // timeline event rebuilds the adapter.
    var followeddata: List<HomepageFollowedList> = listOf()
    private val disposables = CompositeDisposable()

    // Wires every view and listener in one pass. The loading dialog shown here closes at the first
    // of three events: a failed connectivity check, the first timeline event, or the 5000 ms
    // fallback further down.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // One fade animation is shared by all tappable header icons as press feedback.
        val buttonClick = AlphaAnimation(1F, 0.5F)
        buttonClick.duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        Log.d("position", intent.getIntExtra("position", 0).toString())
        val context = this
        // The user record is looked up in Realm by the mobile number stored in SharedPrefs, so a
        // login must have stored that number first.
        user_data = RealmController.getInstance().getUserData(SharedPrefs(context).getmobile())
        swipe_refresh_layout.setOnRefreshListener(this)

        // A full-screen dialog that cannot be cancelled and has a transparent background. It
        // blocks input until the first timeline page arrives.
        val pd = Dialog(context, android.R.style.Theme_Black)
        val view = LayoutInflater.from(context).inflate(R.layout.remove_border, null)
        pd.requestWindowFeature(Window.FEATURE_NO_TITLE)
        pd.setCancelable(false)
        pd.window!!.setBackgroundDrawableResource(R.color.transparent1)
        pd.setContentView(view)
        pd.show()

        // The check result comes back on the main thread, so the views can be changed directly. On
        // failure the dialog closes at once instead of waiting for the fallback timer.
        hasInternetConnection()
            .subscribe { result: Boolean ->
                if (result) {
                    nointernet.visibility = View.GONE
                    rv.visibility = View.VISIBLE
                    showmore.visibility = View.VISIBLE
                } else {
                    pd.dismiss()
                    Toast.makeText(this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                    rv.visibility = View.GONE
                    showmore.visibility = View.GONE
                    nointernet.visibility = View.VISIBLE
                }
            }

        // The companion fields are filled only after user_data is loaded, so they always match the
        // record shown on this screen.
        user_name = user_data.name
        user_image_url = user_data.imageId
        user_id = user_data.uniqueid

        val headerView = nav_view.getHeaderView(0)
        headerView.findViewById<TextView>(R.id.user_name).text = user_data.name
        // The same profile image URL is loaded into five views: toolbar, profile bar, drawer
        // header, user bar and, on the next lines, the cover image from cover_image.
        Picasso.with(context)
            .load(user_data.imageId)
            .into(tool_bar.user_image)//set user image
        Picasso.with(context)
            .load(user_data.imageId)
            .into(profile_bar.profile_image)

        Picasso.with(context)
            .load(user_data.cover_image)
            .into(l_cover)

        Picasso.with(context)
            .load(user_data.imageId)
            .into(nav_view.getHeaderView(0).findViewById<CircleImageView>(R.id.header_image))

        Picasso.with(context)
            .load(user_data.imageId)
            .into(user_bar.user)

        // The drawer-header avatar and the user-bar avatar both open the same profile photo
        // screen.
        nav_view.getHeaderView(0).findViewById<CircleImageView>(R.id.header_image).setOnClickListener() {
            val intent = Intent(this, ProfilePhotoActivity::class.java)
            startActivity(intent)
        }
        user_bar.user.setOnClickListener() {
            val intent = Intent(this, ProfilePhotoActivity::class.java)
            startActivity(intent)
        }

        user_bar.name.text = "Welcome ${user_data.name}"
        profile_bar.profile_search.visibility = View.GONE


        profile_bar.profile_info.setOnClickListener() {
            profile_bar.profile_info.startAnimation(buttonClick)
            val intent = Intent(this, ProfileActivity::class.java)
            startActivity(intent)
        }

        profile_bar.profile_electoral.setOnClickListener() {
            profile_bar.profile_electoral.startAnimation(buttonClick)
            val intent = Intent(this, ElectoralInfo::class.java)
            startActivity(intent)
        }

        // For matmates, photos and videos, the matching API request starts before the target
        // activity opens. Its result presumably arrives by event while the new screen is loading.
        profile_bar.profile_matmates.setOnClickListener() {
            profile_bar.profile_matmates.startAnimation(buttonClick)
            ApiCallFunctions().all_matmates_api(user_data.uniqueid)
            val intent = Intent(this, MatmatesActivity::class.java)
            startActivity(intent)
        }

        profile_bar.profile_photos.setOnClickListener() {
            profile_bar.profile_photos.startAnimation(buttonClick)
            ApiCallFunctions().login_user_photos_api(user_data.uniqueid)
            val intent = Intent(this, PhotoMainActivity::class.java)
            startActivity(intent)
        }

        profile_bar.profile_videos.setOnClickListener() {
            profile_bar.profile_videos.startAnimation(buttonClick)
            ApiCallFunctions().login_user_videos_api(user_data.uniqueid)
            val intent = Intent(this, VideoActivity::class.java)
            startActivity(intent)
        }

        timeline_bar.cardView_thoughts.setOnClickListener() {
            val intent = Intent(this, TimeLineHeader::class.java)
            startActivity(intent)
        }

        timeline_bar.timelinebar_image_upload.setOnClickListener() {
            val intent = Intent(this, UploadPhotoActivity::class.java)
            startActivity(intent)
        }

        timeline_bar.timelinebar_video_upload.setOnClickListener() {
            val intent = Intent(this, TimeLineHeader::class.java)
            startActivity(intent)
        }

        tool_bar.facebook.visibility = View.VISIBLE
        tool_bar.instagram.visibility = View.VISIBLE
        tool_bar.notification.visibility = View.VISIBLE



        // getFacebookPageURL picks an app-specific URI or a plain web URL, depending on whether
        // the app is installed.
        tool_bar.facebook.setOnClickListener() {
            tool_bar.facebook.startAnimation(buttonClick)
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(getFacebookPageURL(this))
            startActivity(intent)

        }

        tool_bar.instagram.setOnClickListener() {
            tool_bar.instagram.startAnimation(buttonClick)
            val uri = Uri.parse("http://instagram.com/_u/SampleLeaderPage")
            val likeIng = Intent(Intent.ACTION_VIEW, uri)

            // Setting the package sends the intent only to the Instagram app. If that app is
            // missing, startActivity throws ActivityNotFoundException, and the catch opens the web
            // profile without a package restriction.
            likeIng.setPackage("com.instagram.android")

            try {
                startActivity(likeIng)
            } catch (e: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://instagram.com/SampleLeaderPage")))
            }

        }

        // The drawer's item listener is attached here, so menu taps reach onNavigationItemSelected
        // only after the drawer has been opened with this button. The "switch to leader" entry is
        // hidden when the user's admin flag equals "no".
        val toggle = ActionBarDrawerToggle(
            this, drawer_layout, tool_bar.my_toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        drawer_layout.addDrawerListener(toggle)
        user_bar.navselector.setOnClickListener() {
            user_bar.navselector.startAnimation(buttonClick)
            drawer_layout.openDrawer(Gravity.LEFT)

            nav_view.setNavigationItemSelectedListener(this)
            if (user_data.admin.contentEquals("no")) {
                nav_view.menu.findItem(R.id.switch_to_leader).isVisible = false
            }

        }

        // The extra "complaint" is true from this button and false from the drawer's complaint
        // entry, which tells ComplaintActivity which entry point was used.
        fab_icon.setOnClickListener() {
            Log.d("icon", " clicked")
            val intent = Intent(this, ComplaintActivity::class.java)
            intent.putExtra("complaint", true)
            startActivity(intent)
        }
        rv.layoutManager = LinearLayoutManager(context)

        var name = ""
        var position1 = ""
        var position2 = ""
        var imageid = ""
        var coverid = ""

        // Fills the leader card from the first entry of each LeaderHomepageMainSubs event. The
        // party abbreviation is added in parentheses only when it is not empty, and each position
        // line is hidden when its text is empty.
        disposables.add(RxBus.listen(LeaderHomepageMainSubs::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { events ->
                val mainData = events.list[0]
                imageid = mainData.leader_imageId
                coverid = mainData.leader_coverimage
                Picasso.with(this).load(mainData.leader_imageId).into(l_image)
                if (mainData.leader_prty_abbr.contentEquals("")) {
                    l_name.text = "${LeaderData().leader_only_name}"
                    name = LeaderData().leader_only_name
                } else {
                    l_name.text = "${LeaderData().leader_only_name} (${mainData.leader_prty_abbr})"
                    name = LeaderData().leader_only_name + " (" + mainData.leader_prty_abbr + ")"
                }
                position1 = mainData.postion1
                position2 = mainData.postion2

                if (mainData.postion1.contentEquals("")) {
                    l_post.visibility = View.GONE
                } else {
                    l_post.visibility = View.VISIBLE
                    l_post.text = mainData.postion1
                }

                if (mainData.postion2.contentEquals("")) {
                    l_post2.visibility = View.GONE

                } else {
                    l_post2.visibility = View.VISIBLE
                    l_post2.text = mainData.postion2
                }

            })

        // The header and the data area do the same thing: they ask for the leader homepage, the
        // first timeline page and the followed list, then open the leader page.
        l_header.setOnClickListener() {
            timelinedata.clear()
            startindex = 0
            ApiCallFunctions().leader_homepage_api()
            ApiCallFunctions().timeline_api(0)
            ApiCallFunctions().homepage_followed_api_call()
            l_image.startAnimation(buttonClick)
            val intent = Intent(this, AppLeaderPageActivity::class.java)
            startActivity(intent)
        }

        l_data.setOnClickListener() {
            timelinedata.clear()
            startindex = 0
            ApiCallFunctions().leader_homepage_api()
            ApiCallFunctions().timeline_api(0)
            ApiCallFunctions().homepage_followed_api_call()
            val intent = Intent(this, AppLeaderPageActivity::class.java)
            startActivity(intent)
        }

        // Only stores the list; the view does not change until the next timeline event.
        disposables.add(RxBus.listen(HomepageFollowedSubsClass::class.java).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                events ->
                followeddata = events.list
            })

        // Each event appends a page and then rebuilds the adapter with everything collected so
        // far.
        disposables.add(RxBus.listen(TimelineSubs::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                events ->
                timelinedata.addAll(events.list)
                // Extra count passed to the adapter, based on total size: 1 becomes 2, 5–8 adds 2,
                // 9–12 adds 3, 13–16 adds 4, 17 and above adds 5, and other sizes pass unchanged.
                // For example, 20 items give 25 and 10 items give 13.
                var number = timelinedata.size

                when (number) {
                    1 -> number += 1
                    in 5..8 -> number += 2
                    in 9..12 -> {
                        number += 3
                    }
                    in 13..16 -> {
                        number += 4
                    }
                    else -> if (number >= 17) {
                        number += 5
                    }
                }

                // Arriving data ends both the loading dialog and the refresh spinner.
                pd.dismiss()
                Log.d("timelinedata", timelinedata.toString())
                swipe_refresh_layout.isRefreshing = false
                rv.adapter = AppTimelineAdapter(timelinedata, followeddata, number)
                rv.isNestedScrollingEnabled = false
                // Scrolls to where the new page starts: 0 for the first page, 20 for the second.
                // startindex moves forward only after this, so the next request asks for the page
                // after the one just shown.
                rv.scrollToPosition(startindex)
                (rv.adapter as AppTimelineAdapter).notifyDataSetChanged()
                startindex += 20
            })

        // Fallback so the dialog cannot stay up forever if no timeline event arrives. Calling
        // dismiss on a dialog that is already closed does nothing.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            pd.dismiss()//dismiss dialog
        }, 5000)
        // Asks for the page at the current offset. The result comes back through the TimelineSubs
        // subscription above.
        showmore.setOnClickListener() {
            ApiCallFunctions().timeline_api(startindex)
        }
    }

    // Any handled or unhandled item closes the drawer and returns true, so the item always shows
    // as selected.
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Handle navigation view item clicks here.


        when (item.itemId) {
            R.id.profile -> {
                val intent = Intent(this, ProfileActivity::class.java)
                startActivity(intent)
            }
            R.id.complaint -> {
                // As with the profile bar, the data request starts before the activity that shows
                // it opens.
                ApiCallFunctions().user_all_complaint(user_data.uniqueid)
                val intent = Intent(this, ComplaintActivity::class.java)
                intent.putExtra("complaint", false)
                startActivity(intent)
            }
            R.id.link -> {
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.leader-site.example"))
                startActivity(browserIntent)
            }
            R.id.tiranga -> {
                val intent = Intent(this, TriangaHamaraActivity::class.java)
                startActivity(intent)
            }
            R.id.political_party -> {
                val intent = Intent(this, PoliticalParty::class.java)
                startActivity(intent)
            }
            R.id.support_leaders -> {
                ApiCallFunctions().support_leader_api(user_data.uniqueid)
                val intent = Intent(this, SupportActivity::class.java)
                startActivity(intent)
            }
            R.id.user_manifesto -> {
                ApiCallFunctions().user_all_manifesto(user_data.uniqueid, "all", "my")
                val intent = Intent(this, UserManifestoActivity::class.java)
                startActivity(intent)
            }
            R.id.user_event -> {
                ApiCallFunctions().user_leaders_events(user_data.uniqueid, "leaders", "all")
                val intent = Intent(this, UserEventActivity::class.java)
                startActivity(intent)
            }
            // finish removes this screen, so Back from the leader profile does not return here.
            R.id.switch_to_leader -> {
                val intent = Intent(this, PrivateProfileActivity::class.java)
                startActivity(intent)
                finish()
            }
            R.id.contactme -> {
                val intent = Intent(this, ContactMe::class.java)
                startActivity(intent)
            }
            // The stored type flag is cleared before the login screen opens. finish then removes
            // this screen from the back stack.
            R.id.logout -> {
                val context = this
                var intent = Intent(context, LoginActivity::class.java)
                SharedPrefs(context).puttype(false)
                startActivity(intent)
                finish()
            }
            R.id.kyc -> {
                Log.d("kyc selected", "yes")
                val intent = Intent(this, KnowCouncillorActivity::class.java)
                startActivity(intent)
            }
            R.id.rnd -> {
                val intent = Intent(this, RoleAndDutiesOfCouncilor::class.java)
                startActivity(intent)
            }
            R.id.matmates -> {
                ApiCallFunctions().all_matmates_api(user_data.uniqueid)
                val intent = Intent(this, MatmatesActivity::class.java)
                startActivity(intent)
            }
            R.id.photos -> {
                ApiCallFunctions().login_user_photos_api(user_data.uniqueid)
                val intent = Intent(this, PhotoMainActivity::class.java)
                startActivity(intent)
            }
            // The party-worker request starts at once, and the polling booth request is posted 100
            // ms later on the main looper, so the two run in that order. The join screen opens
            // right away without waiting for either.
            R.id.vol_dash -> {
                val pwapi = HelperApiCalls()
                pwapi.party_worker_api(LeaderData().leader_unique_id, user_data.uniqueid)
                val mainHandler = Handler(Looper.getMainLooper())

                val myRunnable = Runnable {
                    HelperApiCalls().polling_booth_api()

                }

                mainHandler.postDelayed(myRunnable, 100)
                val intent = Intent(this, JoinPartyWorker::class.java)
                startActivity(intent)
            }
            R.id.videos -> {
                ApiCallFunctions().login_user_videos_api(user_data.uniqueid)
                val intent = Intent(this, VideoActivity::class.java)
                startActivity(intent)
            }
        }

        drawer_layout.closeDrawer(GravityCompat.START)
        return true
    }

    // finishAffinity closes this activity and every activity below it in the same task, so Back
    // leaves the app instead of returning to an earlier screen.
    override fun onBackPressed() {
        finishAffinity()
        super.onBackPressed()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
    // A fresh connectivity check decides whether to reload. Success resets paging and requests
    // page 0, the followed list and the leader header. The spinner then stops when the first
    // timeline event arrives or after 5000 ms, whichever comes first.
    override fun onRefresh() {
        Log.d("onrefresh", "executed")
        hasInternetConnection()
            .subscribe { result: Boolean ->
                if (result) {
                    swipe_refresh_layout.isRefreshing = true
                    nointernet.visibility = View.GONE
                    rv.visibility = View.VISIBLE
                    showmore.visibility = View.VISIBLE
                    // The list is cleared and startindex set to 0 before the request, so the next
                    // event starts a new list instead of appending to old pages.
                    timelinedata.clear()
                    startindex = 0
                    ApiCallFunctions().timeline_api(startindex)
                    ApiCallFunctions().homepage_followed_api_call()
                    ApiCallFunctions().leader_homepage_api()

                    Handler(Looper.getMainLooper()).postDelayed({
                        swipe_refresh_layout.isRefreshing = false
                    }, 5000)

                } else {
                    swipe_refresh_layout.isRefreshing = false
                    Toast.makeText(this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                    rv.visibility = View.GONE
                    showmore.visibility = View.GONE
                    nointernet.visibility = View.VISIBLE
                }
            }
    }

    // getPackageInfo throws when the Facebook app is not installed, and the catch then returns the
    // web URL. If the app is installed, its versionCode is compared with a fixed threshold to
    // choose between the two fb: URI forms.
    fun getFacebookPageURL(context: Context): String {
        val FACEBOOK_URL = "https://www.facebook.com/sampleleaderpage"
        val FACEBOOK_PAGE_ID = "sampleleaderpage"
        val packageManager = context.packageManager
        return try {
            val versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode
            if (versionCode >= 3002850) { //newer versions of fb app
                "fb://facewebmodal/f?href=" + FACEBOOK_URL
            } else { //older versions of fb app
                "fb://page/$FACEBOOK_PAGE_ID"
            }
        } catch (e: Exception) {
            FACEBOOK_URL //normal web url

        }

    }

    // Tests reachability by opening a TCP socket to a fixed address and port with a 1500 ms
    // connect timeout. This tests real network access rather than just the device's connection
    // state.
    fun hasInternetConnection(): Single<Boolean> {

        // fromCallable runs the check lazily, once per subscription. It runs on the io scheduler
        // and delivers the result on the main thread, so callers can touch views in their
        // subscriber.
        return Single.fromCallable {
            try {
                val timeoutMs = 1500
                val socket = java.net.Socket()
                val socketAddress = LeaderData.reachabilityAddress()

                // Any IOException, including a timeout, is reported as false. The socket is closed
                // only after a successful connect.
                socket.connect(socketAddress, timeoutMs)
                socket.close()
                true
            } catch (e: IOException) {
                false
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

}
