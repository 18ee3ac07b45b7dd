/*
 * Feeds a RecyclerView that mixes timeline entries with up to five horizontal network rows at the
 * fixed positions 1, 5, 9, 13 and 17. getItemViewType picks a row type from the position alone,
 * onCreateViewHolder inflates the matching holder and stores the parent's context in the shared
 * context field, and onBindViewHolder fills the holder. Timeline rows map their position back to
 * an entry in timelinedata and lay out zero to four image tiles, a video player or a "+N" overlay,
 * with click handlers that share the row or open photo, manifesto or event screens. Each of the
 * first four network rows sends an api request and keeps the reply in one of the four list fields
 * through an RxBus subscription. From the second network row on, each row shows the list requested
 * by the network row before it, after a fixed delay, so those rows depend on the earlier ones
 * having been bound.
 */
package com.pro.betaggn.client.userpage

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient

import com.pro.betaggn.LeaderData
import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.client.PhotosLeaderAdapter
import com.pro.betaggn.client.SupportersLeaderAdapter
import com.pro.betaggn.client.VideosLeaderAdapter
import com.pro.betaggn.client.event.UserEventMoreActivity
import com.pro.betaggn.client.getImageUri
import com.pro.betaggn.client.getScreenBitmap
import com.pro.betaggn.client.getYouTubeId
import com.pro.betaggn.client.leaderspage.LeaderFollowedAdapter
import com.pro.betaggn.client.leaderspage.LeaderFollowingAdapter
import com.pro.betaggn.client.manifesto.UserManifestoMoreActivity
import com.pro.betaggn.client.photos.ShowPhotoActivity
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.timeline.HomepageFollowedList
import com.pro.betaggn.network.timeline.HomepageFollowingList
import com.pro.betaggn.network.timeline.HomepageFollowingSubsClass
import com.pro.betaggn.network.timeline.HomepagePhotosList
import com.pro.betaggn.network.timeline.HomepagePhotosSubsClass
import com.pro.betaggn.network.timeline.HomepageSupportersList
import com.pro.betaggn.network.timeline.HomepageSupportersSubsClass
import com.pro.betaggn.network.timeline.HomepageVideosList
import com.pro.betaggn.network.timeline.HomepageVideosSubsClass
import com.pro.betaggn.network.timeline.TimelineUserClass
import com.squareup.picasso.Picasso

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.ArrayList

/**
 * timelinedata holds the entries, followeddata feeds the first network row directly, and size is
 * the item count, which the caller sets to cover both. With size 10, for example, only the network
 * rows at 1, 5 and 9 appear, and positions 0, 2 to 4 and 6 to 8 map to entries 0 to 6.
 */
class UserTimelineAdapter(private val timelinedata: List<TimelineUserClass>, private val followeddata:List<HomepageFollowedList>, private val size:Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Filled by the subscription made when the first network row binds, and read 1.5 s later by
     * the second network row's delayed runnable; it stays empty until a reply arrives.
     */
    var followinglist : List<HomepageFollowingList> = listOf()
    /**
     * Filled by the subscription made when the second network row binds, and read 2 s later by the
     * third network row.
     */
    var supporterslist : List<HomepageSupportersList> = listOf()
    /**
     * Filled by the subscription made when the third network row binds, and read 2.2 s later by
     * the fourth network row.
     */
    var photoslist : List<HomepagePhotosList> = listOf()
    /**
     * Filled by the subscription made when the fourth network row binds, and read 2.5 s later by
     * the fifth network row, which makes no request of its own.
     */
    var videoslist : List<HomepageVideosList> = listOf()
    /**
     * Each field holds the current RxBus subscription for one list. A rebind of the same row
     * disposes the stored one before storing the new one, so these fields keep at most one
     * listener per list.
     */
    private var followingSubscription: Disposable? = null
    private var supportersSubscription: Disposable? = null
    private var photosSubscription: Disposable? = null
    private var videosSubscription: Disposable? = null

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        // context is replaced on every call with the parent's context. onBindViewHolder and the
        // click listeners read it, so they rely on a holder having been created first, which
        // RecyclerView does before any bind.
        context = parent.getContext()
        // Types 1 to 5 are the network rows, which share one layout.
        when (type) {
            1 -> return SupportFollowedViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_support_followed, parent, false))
            2 -> return SupportFollowingViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_support_followed, parent, false))
            3 -> return SupportSupportersViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_support_followed, parent, false))
            4 -> return SupportPhotosViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_support_followed, parent, false))
            5 -> return SupportVideosViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_support_followed, parent, false))
        }
        // Any type outside 1 to 5, in practice 0 from getItemViewType, gets the timeline card
        // layout.
        val view: View
        view = LayoutInflater.from(context).inflate(R.layout.layout_recycler_item, parent, false)
        return TimeLineViewHolder(view)
    }

    /**
     * The padded count from the constructor: the timeline entries and the network rows among them.
     */
    override fun getItemCount(): Int = size

    /**
     * Rows 1, 5, 9, 13 and 17 are the network rows, types 1 to 5; every other row is a timeline
     * row (type 0).
     */
    override fun getItemViewType(position: Int): Int = when (position) {
        // Positions past 17 are all timeline rows, so there are at most five network rows, and
        // fewer when size is 17 or less.
        1 -> 1
        5 -> 2
        9 -> 3
        13 -> 4
        17 -> 5
        else -> 0
    }

    /**
     * Silences lint's warning for the setJavaScriptEnabled(true) call in the video branch.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Looked up on every bind, network rows included, though only the timeline branch uses
        // userdata. The later !! uses throw if no user record is stored for the saved mobile
        // number.
        val mobile = SharedPrefs(context).getmobile()
        val realmcontroller = RealmController.getInstance()
        val userdata = realmcontroller.getUserData(mobile)

        if (holder is TimeLineViewHolder) {
            // n0 is the position minus the network rows before it, so rebinding a row shows
            // the same entry again.
            val n0 = position - listOf(1, 5, 9, 13, 17).count { it < position }

            // For example, position 6 has network rows 1 and 5 before it, so n0 is 4, and position
            // 18 has all five before it, so n0 is 13.
            Log.d("position_of_timeline",position.toString())
            Log.d("position_of_n0",n0.toString())

            // A position whose n0 is at or past the end of timelinedata is not bound at all. This
            // happens when size is larger than the entries plus the network rows; with 5 entries
            // and size 10, positions 7 and 8 give n0 5 and 6 and are skipped.
            if (n0<timelinedata.size){

                val myListData: TimelineUserClass = timelinedata[n0]
                holder.user_name.setText(myListData.name)

                // Picasso loads into the views asynchronously. The avatar always comes from the
                // user record for the saved mobile number, not from the entry.
                Picasso.with(context).load(myListData.url).into(holder.post_image)
                Picasso.with(context).load(userdata!!.imageId).into(holder.user_pic)
                holder.user_area.setText(myListData.area)
                // An empty message hides the title. A non-empty one sets the text and makes it
                // visible again for recycled holders.
                if (myListData.message.contentEquals("")) {
                    holder.user_title.setVisibility(View.GONE)
                } else {
                    holder.user_title.setVisibility(View.VISIBLE)
                    holder.user_title.setText(myListData.message)
                }

                // The description follows the same hide-or-show rule as the title, so a recycled
                // holder never keeps an old description visible.
                if (myListData.desc.contentEquals("")) {
                    holder.desc.setVisibility(View.GONE)
                } else {
                    holder.desc.setVisibility(View.VISIBLE)
                    holder.desc.text = myListData.desc
                }

                holder.user_time.text = myListData.time
                holder.likes.text = myListData.likes
                holder.post_views.text = myListData.views
                holder.comments.text = myListData.comments
                Log.d("type id", myListData.type_id)
                // Set on every bind, replacing the listener left from the holder's previous entry,
                // so the closure always refers to the entry bound last.
                holder.share.setOnClickListener {
                    Log.d("invoked ", "yes")
                    // The row's itemView goes to getScreenBitmap, and the result goes with context
                    // to getImageUri; the uri it returns is sent as EXTRA_STREAM.
                    val b = getScreenBitmap(holder.itemView)
                    val uri = getImageUri(context!!, b)
                    val intent = Intent("android.intent.action.SEND")
                    intent.type = "text/plain"
                    // The shared link is built from the entry's id, the id of its poster.
                    val share_url = "http://timeline.example/profile/${myListData.id}"
                    intent.putExtra(Intent.EXTRA_SUBJECT, LeaderData().leader_only_name)
                    intent.putExtra(Intent.EXTRA_TEXT, share_url)
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    // Lets the app picked in the chooser read the image uri passed in
                    // EXTRA_STREAM.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // Overrides the text/plain type set above; the last setType wins, so the
                    // chooser offers apps that accept a PNG.
                    intent.type = "image/png"
                    context!!.startActivity(Intent.createChooser(intent, "Share Via"))
                }
                // The green tint is applied only for "yes" and cleared otherwise.
                if (myListData.isviewed.contentEquals("yes")) {
                    holder.isviewed.setColorFilter(ContextCompat.getColor((context)!!, R.color.dark_green))
                } else {
                    holder.isviewed.clearColorFilter()
                }
                // The like icon follows the same rule. Clearing matters because a recycled holder
                // may still carry the tint from another entry.
                if (myListData.isliked.contentEquals("yes")) {
                    holder.isliked.setColorFilter(ContextCompat.getColor((context)!!, R.color.dark_green))
                } else {
                    holder.isliked.clearColorFilter()
                }
                // total picks the tile layout: 0 hides everything, 1 depends on type, 2 to 4 use
                // the grid with that many tiles, and 5 or more use the four-tile grid with an
                // overlay.
                val total = myListData.images.size

                Log.d("total",total.toString())

                when(total){
                    0 ->{
                        // With no images, every tile, the player and the overlay are hidden,
                        // leaving only the text fields of the card.
                        holder.one.setVisibility(View.GONE)
                        holder.player.setVisibility(View.GONE)
                        holder.two.setVisibility(View.GONE)
                        holder.three.setVisibility(View.GONE)
                        holder.four.setVisibility(View.GONE)
                        holder.more_text.setVisibility(View.GONE)
                    }
                    // With one image, only "photos", "posts", "videos", "manifesto" and "events"
                    // set visibility. Any other type keeps the visibility left from the holder's
                    // previous bind.
                    1 ->{
                        if (myListData.type.contentEquals("photos") || myListData.type.contentEquals("posts") ) {
                            holder.one.setVisibility(View.VISIBLE)
                            holder.player.setVisibility(View.GONE)
                            holder.two.setVisibility(View.GONE)
                            holder.three.setVisibility(View.GONE)
                            holder.four.setVisibility(View.GONE)
                            holder.more_text.setVisibility(View.GONE)
                            Picasso.with(context).load(myListData.images[0]).into(holder.one)
                        } else if (myListData.type.contentEquals("videos")) {

                            holder.one.setVisibility(View.GONE)
                            holder.player.setVisibility(View.VISIBLE)
                            holder.two.setVisibility(View.GONE)
                            holder.three.setVisibility(View.GONE)
                            holder.four.setVisibility(View.GONE)
                            holder.more_text.setVisibility(View.GONE)
                            // For videos, images[0] is passed to getYouTubeId, and the player
                            // loads the embed page for that id with autoplay on.
                            val videoid = getYouTubeId(myListData.images[0])
                            holder.player.getSettings().setJavaScriptEnabled(true)
                            holder.player.getSettings().setPluginState(WebSettings.PluginState.ON)
                            Log.d("videoid", videoid)
                            holder.player.loadUrl("http://www.youtube.com/embed/" + videoid + "?autoplay=1&vq=small")
                            // A plain WebViewClient keeps page navigation inside the player
                            // instead of handing links to a browser app.
                            holder.player.setWebChromeClient(WebChromeClient())
                            holder.player.setWebViewClient(WebViewClient())

                        } else if (myListData.type.contentEquals("manifesto") || myListData.type.contentEquals("events")) {

                            // Manifesto and events use the same single tile as photos and posts;
                            // they differ only in what a click on that tile opens.
                            holder.one.setVisibility(View.VISIBLE)
                            holder.player.setVisibility(View.GONE)
                            holder.two.setVisibility(View.GONE)
                            holder.three.setVisibility(View.GONE)
                            holder.four.setVisibility(View.GONE)
                            holder.more_text.setVisibility(View.GONE)
                            Picasso.with(context).load(myListData.images[0]).into(holder.one)
                        }
                    }
                    2 ->{
                        holder.one.setVisibility(View.GONE)
                        holder.player.setVisibility(View.GONE)
                        holder.two.setVisibility(View.VISIBLE)
                        holder.three.setVisibility(View.GONE)
                        holder.four.setVisibility(View.GONE)
                        holder.more_text.setVisibility(View.GONE)
                        // fit() sizes each image to its tile's measured size, and Picasso waits
                        // for that measurement before loading.
                        Picasso.with(context).load(myListData.images[0]).fit().into(holder.one_twolayout)
                        Picasso.with(context).load(myListData.images[1]).fit().into(holder.two_twolayout)
                    }
                    3 ->{
                        holder.one.setVisibility(View.GONE)
                        holder.player.setVisibility(View.GONE)
                        holder.two.setVisibility(View.GONE)
                        holder.three.setVisibility(View.VISIBLE)
                        holder.four.setVisibility(View.GONE)
                        holder.more_text.setVisibility(View.GONE)

                        Picasso.with(context).load(myListData.images[0]).fit().into(holder.one_threelayout)
                        Picasso.with(context).load(myListData.images[1]).fit().into(holder.two_threelayout)
                        Picasso.with(context).load(myListData.images[2]).fit().into(holder.three_threelayout)

                    }
                    4 ->{
                        holder.one.setVisibility(View.GONE)
                        holder.player.setVisibility(View.GONE)
                        holder.two.setVisibility(View.GONE)
                        holder.three.setVisibility(View.GONE)
                        holder.four.setVisibility(View.VISIBLE)
                        holder.more_text.setVisibility(View.GONE)


                        Picasso.with(context).load(myListData.images[0]).fit().into(holder.one_fourlayout)
                        Picasso.with(context).load(myListData.images[1]).fit().into(holder.two_fourlayout)
                        Picasso.with(context).load(myListData.images[2]).fit().into(holder.three_fourlayout)
                        // Alpha is reset to 1 because the five-or-more case dims this tile to 0.5,
                        // and a recycled holder would otherwise keep it dim.
                        holder.four_fourlayout.setAlpha(1f)
                        Picasso.with(context).load(myListData.images[3]).fit().into(holder.four_fourlayout)



                    }
                    else  ->{
                        holder.one.setVisibility(View.GONE)
                        holder.player.setVisibility(View.GONE)
                        holder.two.setVisibility(View.GONE)
                        holder.three.setVisibility(View.GONE)
                        holder.four.setVisibility(View.VISIBLE)
                        holder.more_text.setVisibility(View.VISIBLE)

                        Picasso.with(context).load(myListData.images[0]).fit().into(holder.one_fourlayout)
                        Picasso.with(context).load(myListData.images[1]).fit().into(holder.two_fourlayout)
                        Picasso.with(context).load(myListData.images[2]).fit().into(holder.three_fourlayout)
                        // Only the first four images are shown, with the fourth dimmed under the
                        // overlay.
                        holder.four_fourlayout.setAlpha(0.5f)
                        Picasso.with(context).load(myListData.images[3]).fit().into(holder.four_fourlayout)
                        // The overlay shows total minus 3, so an entry with 7 images shows "+4".
                        holder.more_text.setText("+"+(total-3).toString())

                    }

                }

                //open the manifesto when the whole card is clicked
                holder.timeline_card.setOnClickListener {
                    // Only manifesto entries react to a card click. The api call gets the user's
                    // uniqueid and the entry's type_id, and the started activity gets no extras.
                    if (myListData.type.contentEquals("manifesto")) {
                        Log.d("type id", myListData.type_id)
                        ApiCallFunctions().user_view_manifesto(userdata!!.uniqueid, myListData.type_id)
                        Log.d("clicked on card", "yes")
                        val cit = Intent(context, UserManifestoMoreActivity::class.java)
                        context!!.startActivity(cit)
                    }
                }

                //show manifesto,event,photo when clicked on image out of any frame
                val imagelist: ArrayList<String> = myListData.images as ArrayList<String>

                // The cast above throws unless images is an ArrayList at runtime, and every tile
                // listener below sends that whole list to ShowPhotoActivity. Tile one shows only
                // for a single image. Photos and posts open the viewer at index 0; manifesto and
                // events send their api call and open their screen; any other type, such as
                // videos, does nothing.
                holder.one.setOnClickListener {
                    if (!myListData.type.contentEquals("photos") && !myListData.type.contentEquals("posts")) {
                        if (myListData.type.contentEquals("manifesto")) {
                            ApiCallFunctions().user_view_manifesto(userdata!!.uniqueid, myListData.type_id)
                            Log.d("clicked on card", "yes")
                            Log.d("type id", myListData.type_id)
                            val cit = Intent(context, UserManifestoMoreActivity::class.java)
                            context!!.startActivity(cit)
                        } else if (myListData.type.contentEquals("events")) {
                            ApiCallFunctions().user_detail_event(userdata!!.uniqueid, myListData.type_id)
                            Log.d("clicked on card", "yes")
                            Log.d("type id", myListData.type_id)
                            val cit = Intent(context, UserEventMoreActivity::class.java)
                            context!!.startActivity(cit)
                        }
                    } else {

                        val intent = Intent(context,ShowPhotoActivity::class.java)
                        intent.putExtra("imagelist",imagelist)
                        intent.putExtra("count",0)
                        context!!.startActivity(intent)
                    }


                }

                // Each grid tile opens ShowPhotoActivity with the full list and count set to the
                // tile's index, 0 to 3, so the viewer starts at that image.
                holder.one_twolayout.setOnClickListener {
                    val intent = Intent(context,ShowPhotoActivity::class.java)
                    intent.putExtra("imagelist",imagelist)
                    intent.putExtra("count",0)
                    context!!.startActivity(intent)
                }

                holder.one_threelayout.setOnClickListener {
                    val intent = Intent(context,ShowPhotoActivity::class.java)
                    intent.putExtra("imagelist",imagelist)
                    intent.putExtra("count",0)
                    context!!.startActivity(intent)
                }

                holder.one_fourlayout.setOnClickListener {
                    val intent = Intent(context,ShowPhotoActivity::class.java)
                    intent.putExtra("imagelist",imagelist)
                    intent.putExtra("count",0)
                    context!!.startActivity(intent)
                }

                holder.two_twolayout.setOnClickListener {
                    val intent = Intent(context,ShowPhotoActivity::class.java)
                    intent.putExtra("imagelist",imagelist)
                    intent.putExtra("count",1)
                    context!!.startActivity(intent)
                }

                holder.two_threelayout.setOnClickListener {
                    val intent = Intent(context,ShowPhotoActivity::class.java)
                    intent.putExtra("imagelist",imagelist)
                    intent.putExtra("count",1)
                    context!!.startActivity(intent)
                }

                holder.two_fourlayout.setOnClickListener {
                    val intent = Intent(context,ShowPhotoActivity::class.java)
                    intent.putExtra("imagelist",imagelist)
                    intent.putExtra("count",1)
                    context!!.startActivity(intent)
                }

                holder.three_threelayout.setOnClickListener {
                    val intent = Intent(context,ShowPhotoActivity::class.java)
                    intent.putExtra("imagelist",imagelist)
                    intent.putExtra("count",2)
                    context!!.startActivity(intent)
                }

                holder.three_fourlayout.setOnClickListener {
                    val intent = Intent(context,ShowPhotoActivity::class.java)
                    intent.putExtra("imagelist",imagelist)
                    intent.putExtra("count",2)
                    context!!.startActivity(intent)
                }

                holder.four_fourlayout.setOnClickListener {
                    val intent = Intent(context,ShowPhotoActivity::class.java)
                    intent.putExtra("imagelist",imagelist)
                    intent.putExtra("count",3)
                    context!!.startActivity(intent)
                }
                // The "+N" overlay opens the viewer at index 3, the same as the fourth tile.
                holder.more_text.setOnClickListener {
                    val intent = Intent(context,ShowPhotoActivity::class.java)
                    intent.putExtra("imagelist",imagelist)
                    intent.putExtra("count",3)
                    context!!.startActivity(intent)
                }

            }

        }
        else if (holder is SupportFollowedViewHolder) {
            Log.d("position_of_other",position.toString())
            // This first network row requests the following list, though it shows followeddata
            // from the constructor; the reply is meant for the second network row.
            ApiCallFunctions().homepage_following_api_call()
            // Each bind sends another request and replaces the previous subscription, which is
            // disposed first. Every delivery overwrites followinglist with the latest list.
            followingSubscription?.dispose()
            followingSubscription = RxBus.listen(HomepageFollowingSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
                    hfsc -> followinglist = hfsc.list
            }

                holder.rv_followed.layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
                holder.followed_text.text = "Support Leaders followed by " + LeaderData().leader_only_name

                // followeddata is shown at once, with no delay, and the whole card is hidden when
                // the list is empty.
                if (followeddata.isNotEmpty()){
                    holder.followed_card.visibility = View.VISIBLE
                    holder.rv_followed.adapter = LeaderFollowedAdapter(followeddata)
                    // With nested scrolling off, the inner horizontal list does not pass its
                    // scrolls on to the outer timeline as nested scroll events.
                    holder.rv_followed.isNestedScrollingEnabled = false
                    (holder.rv_followed.adapter as LeaderFollowedAdapter).notifyDataSetChanged()
                }
                else{
                    holder.followed_card.visibility = View.GONE
                }
        }
        else if (holder is SupportFollowingViewHolder) {
            Log.d("position_of_other",position.toString())

            // Requests the supporters list for the third network row, while this row shows
            // followinglist, which comes from the first network row's request.
            ApiCallFunctions().homepage_supporters_api_call()
            supportersSubscription?.dispose()
            supportersSubscription = RxBus.listen(HomepageSupportersSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
                    hssc -> supporterslist = hssc.list
                    Log.d("support list received",supporterslist.toString())
            }


            holder.rv_following.layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
            holder.following_text.text = "Support Leaders following " + LeaderData().leader_only_name

            val mHandlerHome = Handler(Looper.getMainLooper())
            // The runnable reads followinglist once, 1.5 s after this bind. If no reply has
            // arrived by then the card is hidden, and a reply that comes later is shown only when
            // the row is bound again.
            mHandlerHome.postDelayed(object : Runnable {
                override fun run() {
                    Log.d("following list",followinglist.isEmpty().toString())
                    if (followinglist.isNotEmpty()){
                        holder.following_card.visibility = View.VISIBLE

                        holder.rv_following.adapter = LeaderFollowingAdapter(followinglist)
                        holder.rv_following.isNestedScrollingEnabled = false
                        (holder.rv_following.adapter as LeaderFollowingAdapter).notifyDataSetChanged()
                    }

                    else{
                        holder.following_card.visibility = View.GONE
                    }

                }
            }, 1500)
        }
        else if (holder is SupportSupportersViewHolder) {
            Log.d("position_of_other",position.toString())
            // Requests photos for the fourth network row, while this row shows supporterslist 2 s
            // after the bind.
            ApiCallFunctions().homepage_photos_api_call()
            photosSubscription?.dispose()
            photosSubscription = RxBus.listen(HomepagePhotosSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
                    hpsc -> photoslist = hpsc.list
            }

            holder.rv_supporters.layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
            holder.supporters_text.text = "Supporters of " + LeaderData().leader_only_name

            val mHandlerHome = Handler(Looper.getMainLooper())
            // The same one-time read as in the second network row: an empty supporterslist at 2 s
            // hides the card until the next bind.
            mHandlerHome.postDelayed(object : Runnable {
                override fun run() {
                            Log.d("supporters list",supporterslist.isEmpty().toString())
                    if (supporterslist.isNotEmpty()){
                        holder.supporters_card.visibility = View.VISIBLE
                        holder.rv_supporters.adapter = SupportersLeaderAdapter(supporterslist)
                        holder.rv_supporters.isNestedScrollingEnabled = false
                        (holder.rv_supporters.adapter as SupportersLeaderAdapter).notifyDataSetChanged()
                    }
                    else{
                        holder.supporters_card.visibility = View.GONE
                    }
                }
            }, 2000)
        }
        else if (holder is SupportPhotosViewHolder) {
            Log.d("position_of_other",position.toString())

            // Requests videos for the fifth network row, while this row shows photoslist 2.2 s
            // after the bind.
            ApiCallFunctions().homepage_videos_api_call()
            videosSubscription?.dispose()
            videosSubscription = RxBus.listen(HomepageVideosSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
                    hfc -> videoslist = hfc.list
            }

            holder.rv_photos.layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
            holder.photos_text.text = "Photos of " + LeaderData().leader_only_name

            val mHandlerHome = Handler(Looper.getMainLooper())
            mHandlerHome.postDelayed(object : Runnable {
                override fun run() {

                    Log.d("photoslist",photoslist.isEmpty().toString())

                    if (photoslist.isNotEmpty()){
                        holder.photos_card.visibility = View.VISIBLE

                        holder.rv_photos.adapter = PhotosLeaderAdapter(photoslist)
                        holder.rv_photos.isNestedScrollingEnabled = false
                        (holder.rv_photos.adapter as PhotosLeaderAdapter).notifyDataSetChanged()
                    }
                    else{
                        holder.photos_card.visibility = View.GONE
                    }
                }
            }, 2200)
        }
        else if (holder is SupportVideosViewHolder) {
            // The last network row sends no request and opens no subscription. It only shows
            // videoslist 2.5 s after the bind, so it stays hidden unless the fourth network row's
            // reply has arrived by then.
            Log.d("position_of_other",position.toString())

            //videos
            holder.rv_videos.layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
            holder.videos_text.text = "Videos of " + LeaderData().leader_only_name

            val mHandlerHome = Handler(Looper.getMainLooper())
            // The delays grow from row to row, 1.5, 2, 2.2 and 2.5 s, which gives each earlier
            // request more time to be answered before its list is read.
            mHandlerHome.postDelayed(object : Runnable {
                override fun run() {


                    Log.d("videolist",videoslist.isEmpty().toString())
                    if (videoslist.isNotEmpty()){
                        holder.videos_card.visibility = View.VISIBLE
                        holder.rv_videos.adapter = VideosLeaderAdapter(videoslist)
                        holder.rv_videos.isNestedScrollingEnabled = false
                        (holder.rv_videos.adapter as VideosLeaderAdapter).notifyDataSetChanged()
                    }
                    else{
                        holder.videos_card.visibility = View.GONE
                    }

                    }
            }, 2500)
        }
    }

    /**
     * Set in onCreateViewHolder and read by onBindViewHolder, the Picasso loads, the layout
     * managers and every click listener. Reading it before any holder is created throws, as it
     * does for any unset lateinit property.
     */
    lateinit var context: Context

}
