/*
 * Shows the signed-in user's matmates screen. It has a profile bar that opens related screens, a
 * search panel toggle, and five tabs (all, suggested, pending, sent, blocked) that share one
 * RecyclerView. Tapping a tab recolors the tab labels, shows a toast and fires an ApiCallFunctions
 * request, and the result comes back later as an event on RxBus. Each of the five RxBus listeners
 * registered in onCreate runs on the main thread, sets the header text and swaps in a new adapter
 * for its list type. The listeners don't check which tab is highlighted, so the last event to
 * arrive decides what the list shows.
 */
package com.pro.betaggn.client.matmates

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.Toast

import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.client.MainActivity
import com.pro.betaggn.client.electoral.ElectoralInfo
import com.pro.betaggn.client.photos.PhotoMainActivity
import com.pro.betaggn.client.profile.ProfileActivity
import com.pro.betaggn.client.videos.VideoActivity
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.matmates.AllMatesList
import com.pro.betaggn.network.matmates.BlockedMatmatesSubsClass
import com.pro.betaggn.network.matmates.MatmatesSubsClass
import com.pro.betaggn.network.matmates.PendingMatmateSubClass
import com.pro.betaggn.network.matmates.SentMatmateSubClass
import com.pro.betaggn.network.matmates.SuggestSubsClass
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.activity_matmates.*

class MatmatesActivity : AppCompatActivity() {

    // Counts taps on the search icon. Its parity decides whether the search panel is shown, which
    // is why it lives on the activity rather than inside the listener.
    var click = 0
    private val disposables = CompositeDisposable()

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_matmates)

        // One shared fade from full to half opacity, replayed on each tapped view as press
        // feedback.
        val buttonClick = AlphaAnimation(1F, 0.5F)
        buttonClick.duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        // get mobile number from shared prefs
        val mobile = SharedPrefs(this).getmobile()
        //get user object data from realm
        val user = RealmController.getInstance().getUserData(mobile)
        //user image in toolbar
        Picasso.with(this).load(user.imageId).into(tool_bar.findViewById<CircleImageView>(R.id.user_image))
        //user image in profile bar
        Picasso.with(this).load(user.imageId).into(profile_bar.findViewById<CircleImageView>(R.id.profile_image))
        // click on information
        profile_bar.findViewById<ImageView>(R.id.profile_info).setOnClickListener {
            //to give animation and seperate clicks
            profile_bar.findViewById<ImageView>(R.id.profile_info).startAnimation(buttonClick)

            // Opens the profile screen on top of this one; the intent carries no extras.
            val intent=Intent(this,ProfileActivity::class.java)
            startActivity(intent)
        }
        // click on electoral
        profile_bar.findViewById<ImageView>(R.id.profile_electoral).setOnClickListener {
            //to give animation and seperate clicks
            profile_bar.findViewById<ImageView>(R.id.profile_electoral).startAnimation(buttonClick)

            val intent=Intent(this,ElectoralInfo::class.java)
            startActivity(intent)
        }
        // click on matmates
        profile_bar.findViewById<ImageView>(R.id.profile_matmates).setOnClickListener {
            //to give animation and seperate clicks
            profile_bar.findViewById<ImageView>(R.id.profile_matmates).startAnimation(buttonClick)

        }
        // click on photos
        profile_bar.findViewById<ImageView>(R.id.profile_photos).setOnClickListener {
            //to give animation and seperate clicks
            profile_bar.findViewById<ImageView>(R.id.profile_photos).startAnimation(buttonClick)
            // The photo request starts before the photo screen opens, so it is already under way
            // when PhotoMainActivity starts. It is keyed by the Realm user's uniqueid, not
            // MainActivity.user_id.
            ApiCallFunctions().login_user_photos_api(user.uniqueid)

            val intent=Intent(this,PhotoMainActivity::class.java)
            startActivity(intent)
        }

        // click on videos
        profile_bar.findViewById<ImageView>(R.id.profile_videos).setOnClickListener {
            //to give animation and seperate clicks
            profile_bar.findViewById<ImageView>(R.id.profile_videos).startAnimation(buttonClick)
            // Same order as photos: the videos request is fired first, then VideoActivity is
            // opened.
            ApiCallFunctions().login_user_videos_api(user.uniqueid)

            val intent=Intent(this, VideoActivity::class.java)
            startActivity(intent)
        }

        // click on search
        profile_bar.findViewById<ImageView>(R.id.profile_search).setOnClickListener {
            // Odd counts show the panel and even counts hide it. The first tap makes click 1 and
            // shows search_tab, the second makes it 2 and hides it, and the third shows it again.
            click+=1

            if(click%2==0){
                search_tab.visibility=View.GONE
            }else{
                search_tab.visibility=View.VISIBLE

            }
        }


        // Vertical list. No adapter is set here; it is set by whichever RxBus event arrives first.
        matmates_rv.layoutManager = LinearLayoutManager(this)
        // Holds the most recent list from any of the five events. Each listener replaces it before
        // building its adapter, so only the latest result is kept.
        var allMatesList: List<AllMatesList> = emptyList()
        // The "all" tab starts highlighted and the other four labels are black. Each tab listener
        // below repeats this pattern with the tapped tab highlighted.
        all.setTextColor(Color.parseColor("#FF9800"))
        suggested.setTextColor(Color.parseColor("#000000"))
        pending.setTextColor(Color.parseColor("#000000"))
        sent.setTextColor(Color.parseColor("#000000"))
        blocked.setTextColor(Color.parseColor("#000000"))


        // Result of all_matmates_api. The payload list carries one wrapper object with both the
        // total count and the mates list.
        val allSub = RxBus.listen(MatmatesSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
            // The event must carry at least one element, or get(0) throws.
            val moc = it.list.get(0)
            // With totalmymatmates 12, the header reads the user name followed by "'s Matmates
            // (12)". The count comes from the server total, not from the list size.
            user_mates.setText((MainActivity.user_name + "'s ") + "Matmates (" + moc.totalmymatmates+")")
            allMatesList = moc.mymatmates
            // A new adapter is built on every event instead of updating the old one, so the rows
            // are replaced wholesale.
            matmates_rv.adapter = AllMatmatesAdapter(allMatesList)
            (matmates_rv.adapter as AllMatmatesAdapter).notifyDataSetChanged()
        }

        // Result of suggest_matmates_api. Here the event list itself is the rows, with no wrapper
        // object or total.
        val suggestSub = RxBus.listen(SuggestSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
            allMatesList = it.list
            // An empty result changes only the header. The empty adapter is still installed, so
            // rows left from another tab are cleared.
            if (allMatesList.isEmpty()){
                user_mates.setText("No Suggestions")
            }else{
                user_mates.setText((MainActivity.user_name + "'s ") + "Suggestions")
            }

            matmates_rv.adapter = SuggestMatmatesAdapter(allMatesList)
            (matmates_rv.adapter as SuggestMatmatesAdapter).notifyDataSetChanged()
        }

        // Pending requests follow the suggestions pattern: a raw list, a header chosen by
        // emptiness, and a new adapter.
        val pendingSub = RxBus.listen(PendingMatmateSubClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
            allMatesList = it.list
            if (allMatesList.isEmpty()){
                user_mates.setText("No Pending Requests")
            }else{
                user_mates.setText((MainActivity.user_name + "'s ") + "Pending Requests")
            }

            matmates_rv.adapter = PendingMatmatesAdapter(allMatesList)
            (matmates_rv.adapter as PendingMatmatesAdapter).notifyDataSetChanged()
        }

        // Sent requests follow the same pattern as pending, using SentMatmatesAdapter.
        val sentSub = RxBus.listen(SentMatmateSubClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
            allMatesList = it.list
            if (allMatesList.isEmpty()){
                user_mates.setText("No Sent Requests")
            }else{
                user_mates.setText((MainActivity.user_name + "'s ") + "Sent Requests")

            }

            matmates_rv.adapter = SentMatmatesAdapter(allMatesList)
            (matmates_rv.adapter as SentMatmatesAdapter).notifyDataSetChanged()
        }

        // The blocked list arrives wrapped like the all-matmates case. The first element must be a
        // BlockedMatmateOpenClass holding a total and the rows.
        val blockedSub = RxBus.listen(BlockedMatmatesSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
            val bmoc = it.list.get(0)
            // With totalblockmymatmates 3, the header ends in "Blocked Matmates (3)".
            user_mates.setText((MainActivity.user_name + "'s ") + "Blocked Matmates (" + bmoc.totalblockmymatmates + ")")
            allMatesList = bmoc.myblockmatmates
            matmates_rv.adapter = BlockedMatmatesAdapter(allMatesList)
            (matmates_rv.adapter as BlockedMatmatesAdapter).notifyDataSetChanged()
        }
        disposables.addAll(allSub, suggestSub, pendingSub, sentSub, blockedSub)

        // Every tab click runs in the same order: press animation, highlight itself and blacken
        // the other four, toast, then request. The list changes only when the matching RxBus event
        // comes back.
        all.setOnClickListener {
            all.startAnimation(buttonClick)
            all.setTextColor(Color.parseColor("#FF9800"))
            suggested.setTextColor(Color.parseColor("#000000"))
            pending.setTextColor(Color.parseColor("#000000"))
            sent.setTextColor(Color.parseColor("#000000"))
            blocked.setTextColor(Color.parseColor("#000000"))
            Toast.makeText(this,"Loading All Matmates..",Toast.LENGTH_SHORT).show()
            // Tab requests use MainActivity.user_id, while the photo and video calls above use the
            // Realm user's uniqueid.
            ApiCallFunctions().all_matmates_api(MainActivity.user_id)
        }

        // Suggestions tab; its result is handled by the SuggestSubsClass listener.
        suggested.setOnClickListener {
            suggested.startAnimation(buttonClick)
            suggested.setTextColor(Color.parseColor("#FF9800"))
            all.setTextColor(Color.parseColor("#000000"))
            pending.setTextColor(Color.parseColor("#000000"))
            sent.setTextColor(Color.parseColor("#000000"))
            blocked.setTextColor(Color.parseColor("#000000"))
            Toast.makeText(this,"Loading All Suggestions..",Toast.LENGTH_SHORT).show()
            ApiCallFunctions().suggest_matmates_api(MainActivity.user_id)
        }

        // Pending tab; its result is handled by the PendingMatmateSubClass listener.
        pending.setOnClickListener {
            pending.startAnimation(buttonClick)
            pending.setTextColor(Color.parseColor("#FF9800"))
            all.setTextColor(Color.parseColor("#000000"))
            suggested.setTextColor(Color.parseColor("#000000"))
            sent.setTextColor(Color.parseColor("#000000"))
            blocked.setTextColor(Color.parseColor("#000000"))
            Toast.makeText(this,"Loading Pending Requests..",Toast.LENGTH_SHORT).show()
            ApiCallFunctions().pending_matmates_api(MainActivity.user_id)
        }

        // Sent tab; its result is handled by the SentMatmateSubClass listener.
        sent.setOnClickListener {
            sent.startAnimation(buttonClick)
            sent.setTextColor(Color.parseColor("#FF9800"))
            all.setTextColor(Color.parseColor("#000000"))
            pending.setTextColor(Color.parseColor("#000000"))
            suggested.setTextColor(Color.parseColor("#000000"))
            blocked.setTextColor(Color.parseColor("#000000"))
            Toast.makeText(this,"Loading Sent Requests..",Toast.LENGTH_SHORT).show()
            ApiCallFunctions().sent_matmates_api(MainActivity.user_id)
        }

        // Blocked tab; its result is handled by the BlockedMatmatesSubsClass listener, which
        // expects the wrapped payload.
        blocked.setOnClickListener {
            blocked.startAnimation(buttonClick)
            blocked.setTextColor(Color.parseColor("#FF9800"))
            all.setTextColor(Color.parseColor("#000000"))
            pending.setTextColor(Color.parseColor("#000000"))
            suggested.setTextColor(Color.parseColor("#000000"))
            sent.setTextColor(Color.parseColor("#000000"))
            Toast.makeText(this,"Loading Blocked Matmates..",Toast.LENGTH_SHORT).show()
            ApiCallFunctions().blocked_matmates_api(MainActivity.user_id)
        }

        search_candidate.setOnClickListener {

        }


    }
}
