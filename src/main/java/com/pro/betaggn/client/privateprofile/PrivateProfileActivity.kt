/*
 * Builds a private profile screen for the signed-in user and routes taps to other screens.
 * onCreate looks up the user record by the mobile number kept in SharedPrefs. It fills the
 * toolbar, user bar and drawer header with that user's name and image, and shows a horizontal row
 * of fixed choices through PrivateProfileAdapter. Each tile click fires a request through
 * PrivatePageApi or ApiCallFunctions and then starts the matching activity, so the request is
 * always issued before the next screen opens. The drawer stays locked closed until the user bar's
 * selector is tapped, and drawer menu selections reach this activity only after that tap.
 */
package com.pro.betaggn.client.privateprofile

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.NavigationView
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.TextView

import com.pro.betaggn.LeaderData
import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.client.MainActivity
import com.pro.betaggn.client.appleaderpage.AppLeaderPageActivity
import com.pro.betaggn.client.privateprofile.events.EventActivity
import com.pro.betaggn.client.privateprofile.leaders.PrivateLeaderActivity
import com.pro.betaggn.client.privateprofile.manifestos.ManifestosActivity
import com.pro.betaggn.client.privateprofile.supporters.PrivateSupportersActivity
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.login.LoginActivity
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.HelperApiCalls
import com.pro.betaggn.network.PrivatePageApi
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.synthetic.main.activity_private_profile.*

class PrivateProfileActivity:AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener  {
    private var drawerToggle: ActionBarDrawerToggle? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_private_profile)

        // One shared fade from full to half opacity, replayed as click feedback on the manifestos,
        // events and leaders tiles; the supporters tile does not play it.
        val buttonClick = AlphaAnimation(1F, 0.5F)

        var mobile = SharedPrefs(this).getmobile()
        // The record found for the stored mobile number supplies the name and image used on all
        // the views below.
        val user = RealmController.getInstance().getUserData(mobile)

        val headerView = nav_view.getHeaderView(0)

        val navUsername = headerView.findViewById(R.id.user_name) as TextView

        navUsername.setText(user.name)


        // The same image source is loaded into three places: the toolbar avatar, the drawer header
        // image and the user bar.
        Picasso.with(this)
                .load(user.imageId)
                .into(tool_bar.findViewById<CircleImageView>(R.id.user_image))


        val headerView1 = nav_view.getHeaderView(0)

        val userImage = headerView1.findViewById(R.id.header_image) as CircleImageView

        Picasso.with(this)
                .load(user.imageId)
                .into(userImage)

        Picasso.with(this)
                .load(user.imageId)
                .into(user_bar.findViewById<ImageView>(R.id.user))

        user_bar.findViewById<TextView>(R.id.name).setText("Welcome " + user.name)

        // Locked closed so the drawer cannot be swiped open; it opens only through the navselector
        // click below, which calls openDrawer directly.
        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        val privateHeading=findViewById<TextView>(R.id.private_heading)
        // The heading text comes from a newly constructed LeaderData instance, not from the user
        // record fetched above.
        privateHeading.text=LeaderData().leader_constituency
        // Fixed labels for the horizontal strip; the adapter shows one item per entry, so six
        // items.
        val choices= listOf("Ask Me", "Notification", "Message", "People", "choice5", "choice6")

        rv_private.layoutManager= LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rv_private.adapter= PrivateProfileAdapter(choices)
        rv_private.setNestedScrollingEnabled(false);

        (rv_private.adapter as PrivateProfileAdapter).notifyDataSetChanged()

        tool_bar.findViewById<ImageView>(R.id.facebook).setVisibility(View.VISIBLE);
        tool_bar.findViewById<ImageView>(R.id.notification).setVisibility(View.VISIBLE);
        tool_bar.findViewById<ImageView>(R.id.notification).setVisibility(View.VISIBLE);

        user_bar.findViewById<ImageView>(R.id.navselector).setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {

                // The listener that routes menu taps to onNavigationItemSelected is registered
                // inside this handler, so selections are handled only after this click has run at
                // least once.
                drawer_layout.openDrawer(Gravity.LEFT)

                var testDrawerToggle = ActionBarDrawerToggle(this@PrivateProfileActivity,drawer_layout,tool_bar.findViewById<Toolbar>(R.id.my_toolbar),R.string.navigation_drawer_open, R.string.navigation_drawer_close);

                drawerToggle?.let { drawer_layout.removeDrawerListener(it) }
                drawerToggle = testDrawerToggle
                drawer_layout.addDrawerListener(testDrawerToggle)

                nav_view.setNavigationItemSelectedListener(this@PrivateProfileActivity)

            }
        })

        tool_bar.findViewById<CircleImageView>(R.id.leader).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // These three requests are issued before the leader page opens; the switch_to_user
                // drawer item runs the same sequence.
                ApiCallFunctions().leader_homepage_api()
                ApiCallFunctions().timeline_api(0)
                ApiCallFunctions().homepage_followed_api_call()

                var intent = Intent(this@PrivateProfileActivity, AppLeaderPageActivity::class.java)

                startActivity(intent)
            }
        })

        private_manifestos.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?)
            {
                private_manifestos.startAnimation(buttonClick)

                // Requests manifestos with the arguments "all" and "my" before ManifestosActivity
                // starts.
                PrivatePageApi().private_all_manifestos("all","my")

                var intent = Intent(this@PrivateProfileActivity, ManifestosActivity::class.java)

                startActivity(intent)
            }
        })

        private_events.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?)
            {
                private_events.startAnimation(buttonClick)

                PrivatePageApi().private_all_events()

                var intent = Intent(this@PrivateProfileActivity, EventActivity::class.java)

                startActivity(intent)
            }
        })

        private_leaders.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?)
            {
                private_leaders.startAnimation(buttonClick)

                PrivatePageApi().private_followed_leaders()

                var intent = Intent(this@PrivateProfileActivity, PrivateLeaderActivity::class.java)

                startActivity(intent)
            }
        })

        private_supporters.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?)
            {
                PrivatePageApi().private_all_supporters()

                var intent = Intent(this@PrivateProfileActivity, PrivateSupportersActivity::class.java)

                startActivity(intent)
            }
        })

    }

    // Both handled items leave this screen through finish, and any other id only closes the
    // drawer; returning true marks the selection as handled.
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.switch_to_user -> {
                ApiCallFunctions().leader_homepage_api()
                ApiCallFunctions().timeline_api(0)
                ApiCallFunctions().homepage_followed_api_call()
                // The leader unique id is read from two separate LeaderData instances and passed
                // as both arguments to party_worker_api.
                var id = LeaderData().getLeader_unique_id()
                HelperApiCalls().party_worker_api(id, LeaderData().getLeader_unique_id())
                startActivity(Intent(this,MainActivity::class.java))
                finish()
            }
            R.id.private_logout -> {
                var intent = Intent(this@PrivateProfileActivity, LoginActivity::class.java)
                // Stores false as the type preference before returning to the login screen, and
                // finish then removes this activity from the back stack.
                SharedPrefs(this).puttype(false)
                startActivity(intent)
                finish()
            }

        }

        // Runs for every item, including ids that match neither branch above.
        drawer_layout.closeDrawer(Gravity.START)

        return true
    }

    override fun onBackPressed() {
        // finishAffinity finishes this activity and every activity below it with the same
        // affinity, so back leaves the app's stack rather than returning to an earlier screen.
        finishAffinity()
        super.onBackPressed()
    }


}
