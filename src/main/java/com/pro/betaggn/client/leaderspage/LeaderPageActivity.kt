/*
 * Builds a leader's page: a header with picture, cover, two posts and name, above five horizontal
 * lists (following, followed, supporters, photos, videos). onCreate only sets up the views and
 * subscribes, and all content arrives later as RxBus events, one event class per section, each
 * handled on the main thread. The header handler stores the leader's name in a local variable that
 * the list handlers read when they build section titles, so correct titles need the header event
 * to arrive before the list events. Each list event puts a new adapter, built from the event's
 * list, on its section's RecyclerView.
 */
package com.pro.betaggn.client.leaderspage

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.client.PhotosLeaderAdapter
import com.pro.betaggn.client.SupportersLeaderAdapter
import com.pro.betaggn.client.VideosLeaderAdapter
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.leaderpage.LeaderFollowedSubsClass
import com.pro.betaggn.network.leaderpage.LeaderFollowingSubsClass
import com.pro.betaggn.network.leaderpage.LeaderPhotosSubsClass
import com.pro.betaggn.network.leaderpage.LeaderSupportersSubsClass
import com.pro.betaggn.network.leaderpage.LeaderVideosSubsClass
import com.pro.betaggn.network.leaderpage.LeaderpageMainSubs
import com.pro.betaggn.network.leaderpage.PageData
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class LeaderPageActivity : AppCompatActivity() {
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_support_leaders)
        intent.getStringExtra("candi_code")
        // The toolbar avatar comes from the Realm user record keyed by the mobile number kept in
        // SharedPrefs.
        val mobile = SharedPrefs(this).mobile
        val userData = RealmController.getInstance().getUserData(mobile)
        Picasso.with(this).load(userData.imageId).into(findViewById<View>(R.id.tool_bar).findViewById<CircleImageView>(R.id.user_image))
        val recyclerFollowed = findViewById<RecyclerView>(R.id.rv_followed)
        // Each list scrolls horizontally and gets its own LinearLayoutManager, because one layout
        // manager cannot be attached to two RecyclerViews.
        recyclerFollowed.layoutManager =  LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val recyclerFollowing = findViewById<RecyclerView>(R.id.rv_following)
        recyclerFollowing.layoutManager =  LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val recyclerSupporters = findViewById<RecyclerView>(R.id.rv_supporters)
        recyclerSupporters.layoutManager =  LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val recyclerPhotos = findViewById<RecyclerView>(R.id.rv_photos)
        recyclerPhotos.layoutManager =  LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val recyclerVideos = findViewById<RecyclerView>(R.id.rv_videos)
        recyclerVideos.layoutManager =  LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        var name:String=""

        // Only the first PageData in the event's list is shown; the handler also fills the name
        // that the section titles below are built from.
        disposables.add(RxBus.listen(LeaderpageMainSubs::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
            val data: PageData = it.list[0]
            Picasso.with(this@LeaderPageActivity).load(data.leader_imageId).into(findViewById<CircleImageView>(R.id.sl_image))
            Picasso.with(this@LeaderPageActivity).load(data.leader_coverimage).into(findViewById<ImageView>(R.id.sl_cover))
            findViewById<TextView>(R.id.sl_post).text = data.postion1
            findViewById<TextView>(R.id.sl_post2).text=data.postion2
            // An empty party abbreviation shows the bare name; otherwise the abbreviation is added
            // in brackets, so a name N with abbreviation P becomes "N (P)".
            if (data.leader_prty_abbr.contentEquals("")) {
                findViewById<TextView>(R.id.sl_name).text = data.leader_name
            } else {
                findViewById<TextView>(R.id.sl_name).text = data.leader_name+ " (" + data.leader_prty_abbr + ")"
            }
            // Until this runs, name keeps its initial value, and any title built before then lacks
            // the leader's name.
            name = data.leader_name
        })

        disposables.add(RxBus.listen(LeaderFollowingSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
            val list = it.list
            // A non-empty list gets a titled section; an empty list hides the title, but the
            // RecyclerView still receives an adapter over that empty list.
            if (!list.isEmpty()) {
                findViewById<TextView>(R.id.title_following).text = "Support Leaders following " + name
            }else{
                findViewById<TextView>(R.id.title_following).visibility=View.GONE
            }
            val followingAdapter  = LeaderFollowingAdapter(list)
            findViewById<RecyclerView>(R.id.rv_following).adapter = followingAdapter
            // Nested scrolling is turned off so this horizontal row does not join in nested
            // scrolling with its parent while being scrolled.
            findViewById<RecyclerView>(R.id.rv_following).setNestedScrollingEnabled(false)
            followingAdapter.notifyDataSetChanged()
        })

        // Supporters use the same steps as the following section, with their own title,
        // RecyclerView and adapter.
        disposables.add(RxBus.listen(LeaderSupportersSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
            val list = it.list
            if (!list.isEmpty()) {
                findViewById<TextView>(R.id.title_supporters).text = "Supporters of " + name
            }else{
                findViewById<TextView>(R.id.title_supporters).visibility=View.GONE
            }
            val supportersAdapter  = SupportersLeaderAdapter(list)
            findViewById<RecyclerView>(R.id.rv_supporters).adapter = supportersAdapter
            findViewById<RecyclerView>(R.id.rv_supporters).setNestedScrollingEnabled(false)
            supportersAdapter.notifyDataSetChanged()
        })

        // Photos follow the same steps, and PhotosLeaderAdapter takes the event's list directly.
        disposables.add(RxBus.listen(LeaderPhotosSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
            val list = it.list
            if (!list.isEmpty()) {
                findViewById<TextView>(R.id.title_photos).text = "Photos of " + name
            }else{
                findViewById<TextView>(R.id.title_photos).visibility=View.GONE
            }
            val photoAdapter  = PhotosLeaderAdapter(list)
            findViewById<RecyclerView>(R.id.rv_photos).adapter = photoAdapter
            findViewById<RecyclerView>(R.id.rv_photos).setNestedScrollingEnabled(false)
            photoAdapter.notifyDataSetChanged()
        })

        // Followed leaders are bound with LeaderFollowedAdapter, which shows candi_name and
        // candi_image for each entry.
        disposables.add(RxBus.listen(LeaderFollowedSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
            val list = it.list
            if (!list.isEmpty()) {
                findViewById<TextView>(R.id.title_followed).text = "Support Leaders followed by " + name
            }else{
                findViewById<TextView>(R.id.title_followed).visibility=View.GONE
            }
            val followedAdapter  = LeaderFollowedAdapter(list)
            findViewById<RecyclerView>(R.id.rv_followed).adapter = followedAdapter
            findViewById<RecyclerView>(R.id.rv_followed).setNestedScrollingEnabled(false)
            followedAdapter.notifyDataSetChanged()
        })

        // Videos follow the same steps, except that the received list is also written to the debug
        // log under the tag "videolist" before the adapter is built.
        disposables.add(RxBus.listen(LeaderVideosSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
            val videolist = it.list
            if (!videolist.isEmpty()) {
                findViewById<TextView>(R.id.title_videos).text = "Videos of " + name
            }else{
                findViewById<TextView>(R.id.title_videos).visibility=View.GONE
            }
            Log.d("videolist",videolist.toString())
            val videoAdapter  = VideosLeaderAdapter(videolist)
            findViewById<RecyclerView>(R.id.rv_videos).adapter = videoAdapter
            findViewById<RecyclerView>(R.id.rv_videos).setNestedScrollingEnabled(false)
            videoAdapter.notifyDataSetChanged()
        })
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
