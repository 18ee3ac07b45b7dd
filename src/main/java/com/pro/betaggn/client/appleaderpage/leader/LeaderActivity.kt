/*
 * Shows the signed-in user's leaders as either the "followed" list or the "following" list, with a
 * name search over whichever list is selected. onCreate finds the user record by the mobile number
 * stored in shared preferences and then subscribes to four RxBus event types. The button handlers
 * only start API calls. Their results come back later as those events, and each event puts a new
 * LeaderDataAdapter on the list, so the reply that arrives last decides what is shown. The
 * selected list is a local string that the click listeners capture.
 */
package com.pro.betaggn.client.appleaderpage.leader

import android.graphics.Color
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.animation.AlphaAnimation
import android.widget.Toast

import com.pro.betaggn.LeaderData
import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.appleader.AppLeaderFollowedSearchSubs
import com.pro.betaggn.network.appleader.AppLeaderFollowedSubs
import com.pro.betaggn.network.appleader.AppLeaderFollowingSearchSubs
import com.pro.betaggn.network.appleader.AppLeaderFollowingSubs
import com.pro.betaggn.string
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.activity_leader.*

class LeaderActivity : AppCompatActivity() {

    private val disposables = CompositeDisposable()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_leader)

        // It starts as "followed" to match the orange highlight set below, and only the two button
        // handlers reassign it.
        var FtoF:String = "followed" //The currently selected list, used to pick the search query

        // The dim from full to half opacity is one shared instance that all three buttons start.
        val buttonClick= AlphaAnimation(1F,0.5F)

        val mobile=SharedPrefs(this).getmobile()
        // user_data gives the avatar URL and the uniqueid that every API call and every adapter
        // receives.
        val user_data= RealmController.getInstance().getUserData(mobile)
        Picasso.with(this).load(user_data.imageId).into(tool_bar.findViewById<CircleImageView>(R.id.user_image))

        //Following List
        rv_alleaders.layoutManager=LinearLayoutManager(this)

        // observeOn moves delivery to the main thread because views may only be touched there. All
        // four subscriptions work the same way: they build a new adapter from the event's list and
        // the user's uniqueid, which replaces any adapter shown before.
        disposables.add(RxBus.listen(AppLeaderFollowedSubs::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe{
            rv_alleaders.adapter= LeaderDataAdapter(it.list,user_data.uniqueid)
            rv_alleaders.setNestedScrollingEnabled(false)
            rv_alleaders.adapter!!.notifyDataSetChanged()
        })
        // FOLLOWERS
        //Follower List
        disposables.add(RxBus.listen(AppLeaderFollowingSubs::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe{
            rv_alleaders.adapter= LeaderDataAdapter(it.list,user_data.uniqueid)
            rv_alleaders.setNestedScrollingEnabled(false)
            rv_alleaders.adapter!!.notifyDataSetChanged()
        })


        //Following Search
        disposables.add(RxBus.listen(AppLeaderFollowedSearchSubs::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe{
            rv_alleaders.adapter= LeaderDataAdapter(it.list,user_data.uniqueid)
            rv_alleaders.setNestedScrollingEnabled(false)
            rv_alleaders.adapter!!.notifyDataSetChanged()
        })
        //Follower Search
        disposables.add(RxBus.listen(AppLeaderFollowingSearchSubs::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe{
            rv_alleaders.adapter= LeaderDataAdapter(it.list,user_data.uniqueid)
            rv_alleaders.setNestedScrollingEnabled(false)
            rv_alleaders.adapter!!.notifyDataSetChanged()
        })


        // Orange marks the selected tab and black the other one. Each click handler sets this same
        // pair, swapped to match its own tab.
        all_followed.setTextColor(Color.parseColor("#FF9800"))
        all_following.setTextColor(Color.parseColor("#000000"))

        //Follow To Follower Button
        all_followed.setOnClickListener {

            all_followed.startAnimation(buttonClick)
            FtoF = "followed"
            search_text.text.clear() //when clicked the search field is cleared since field is used for both FollowfromF,Follower Search functions
            all_followed.setTextColor(Color.parseColor("#FF9800"))
            all_following.setTextColor(Color.parseColor("#000000"))
            Toast.makeText(this, "Loading Leaders Followed by ${LeaderData().leader_only_name}" , Toast.LENGTH_SHORT).show()
            // The list does not come back from this call. It arrives later through the
            // AppLeaderFollowedSubs subscription above.
            ApiCallFunctions().appleader_followed_api(user_data.uniqueid)
        }


        //Follower Button
        all_following.setOnClickListener {

            all_following.startAnimation(buttonClick)
            FtoF = "following"
            search_text.text.clear()//when clicked the search field is cleared since field is used for both FollowfromF,Follower Search functions
            all_following.setTextColor(Color.parseColor("#FF9800"))
            all_followed.setTextColor(Color.parseColor("#000000"))
            Toast.makeText(this, "Loading Followers of ${LeaderData().leader_only_name}" , Toast.LENGTH_SHORT).show()
            // The reply arrives later as an AppLeaderFollowingSubs event.
            ApiCallFunctions().appleader_following_api(user_data.uniqueid)
        }

        //Searching
        search_candidate.setOnClickListener {

            search_candidate.startAnimation(buttonClick)
            // The text is passed on without any check, so an empty field is still sent as the
            // query.
            val search_flagaux = search_text.string //the name queried

            // For example, after all_following is tapped, FtoF is "following", so this test fails
            // and the follower search runs. Its results arrive as AppLeaderFollowingSearchSubs.
            // Any other value would match neither branch, and the tap would then do nothing beyond
            // the animation.
            if(FtoF.contentEquals("followed")) //condition to query Following search results
            {
                Toast.makeText(this,"Searching.. ", Toast.LENGTH_SHORT).show()
                ApiCallFunctions().appleader_followed_search_api(user_data.uniqueid,search_flagaux)
            }

            else if(FtoF.contentEquals("following")) //condition to query follower search results
            {
                Toast.makeText(this,"Searching.. ", Toast.LENGTH_SHORT).show()
                ApiCallFunctions().appleader_following_search_api(user_data.uniqueid,search_flagaux)
            }

        }

    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

}
