/*
 * Feeds a home timeline RecyclerView that mixes post rows with five horizontal carousel sections
 * at fixed positions. getItemViewType maps positions 1, 5, 9, 13 and 17 to types 1 to 5, and
 * onCreateViewHolder turns each type into its own holder class. onBindViewHolder fills post rows
 * from timelinedata and section rows from the followed list or from list fields the adapter
 * shares. Those fields are filled asynchronously: binding one section fires an API call and
 * listens on RxBus for the list that a later section shows, and that later section reads the field
 * after a fixed delay. Taps on a post open photo, video, manifesto or event screens, or a share
 * chooser.
 */
package com.pro.betaggn.client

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
import android.widget.ImageView
import android.widget.LinearLayout
import com.pro.betaggn.LeaderData
import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.client.event.UserEventMoreActivity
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
import java.io.Serializable

/**
 * Row count comes only from size, not from either list. timelinedata feeds post rows and
 * followeddata feeds the first section row directly. The other four sections read the mutable list
 * fields below, which are filled while other rows bind.
 */
@Suppress("DEPRECATION")
class AppTimelineAdapter(
        private  val timelinedata: List<TimelineUserClass>,
        private val followeddata: List<HomepageFollowedList>,
        private  val size: Int

): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigned from the parent in onCreateViewHolder and read by every bind and click listener, so
     * a holder must be created before any bind runs. RecyclerView always creates a holder before
     * binding it. Each create overwrites the field with the latest parent's context.
     */
    lateinit var context: Context
    /**
     * Filled by the RxBus subscriptions below and read by delayed runnables in onBindViewHolder.
     * They start empty, so a delayed read that runs before any delivery hides that section's card.
     * The subscriptions observe on the main thread, so writes and reads happen on the same thread.
     */
    var followinglist : List<HomepageFollowingList> = emptyList()
    var supporterslist : List<HomepageSupportersList> = emptyList()
    var photoslist: List<HomepagePhotosList> = emptyList()
    var videoslist: List<HomepageVideosList> = emptyList()
    /**
     * At most one live subscription per list kind. Each bind of the requesting section disposes
     * the old one before subscribing again, so repeated binds of the same row do not stack
     * listeners.
     */
    private var followingSubscription: Disposable? = null
    private var supportersSubscription: Disposable? = null
    private var photosSubscription: Disposable? = null
    private var videosSubscription: Disposable? = null



    /**
     * Types 1 to 5 all inflate the same section layout and differ only in the holder class that
     * wraps it. Any other type, which in practice is 0, gets a post row. Inflating with
     * attachToRoot false leaves it to RecyclerView to add the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context= parent.context

        when (viewType) {
            1 -> {
                val v: View = LayoutInflater.from(context).inflate(R.layout.layout_support_followed, parent, false)

                return SupportFollowedViewHolder(v)
            }
            2 -> {
                val v: View = LayoutInflater.from(context).inflate(R.layout.layout_support_followed, parent, false)

                return SupportFollowingViewHolder(v)
            }
            3 -> {
                val v: View = LayoutInflater.from(context).inflate(R.layout.layout_support_followed, parent, false)

                return SupportSupportersViewHolder(v)
            }
            4 -> {
                val v: View = LayoutInflater.from(context).inflate(R.layout.layout_support_followed, parent, false)

                return SupportPhotosViewHolder(v)
            }
            5 -> {
                val v: View = LayoutInflater.from(context).inflate(R.layout.layout_support_followed, parent, false)

                return SupportVideosViewHolder(v)
            }
        }

        val v: View = LayoutInflater.from(context).inflate(R.layout.layout_recycler_item, parent, false)

        return TimeLineViewHolder(v)
    }

    /**
     * Example: with 3 posts and size 20, rows 0 to 19 exist. Five of them are section rows, and
     * post rows whose computed index is 3 or more bind nothing.
     */
    override fun getItemCount(): Int {

        return size
    }


    /**
     * Branches on the holder's class rather than on the view type. A post row is filled in full
     * and its listeners are set on every bind. Each section row, except the last, starts an API
     * call and a subscription, then schedules a delayed read of a shared list. These steps run
     * again every time a row scrolls back into view.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Looks up the stored user record by the saved mobile number on every bind. Its uniqueid
        // goes to the manifesto and event API calls, and its imageId is loaded into user_pic.
        var mobile = SharedPrefs(context).getmobile()
        val userInfo = RealmController.getInstance().getUserData(mobile)
        if (holder is TimeLineViewHolder){
            // Index into timelinedata for this row: its position less the section rows before it
            val n0 = position - listOf(1, 5, 9, 13, 17).count { it < position }
            Log.d("position_of_timeline" , position.toString())
            Log.d("position_of_n0" , n0.toString())
            // Example: position 0 gives index 0 and position 2 skips row 1 to give 1. Position 6
            // skips rows 1 and 5 to give 4, and position 20 skips all five to give 15. When the
            // index runs past the list, nothing is bound, so a recycled holder keeps whatever it
            // showed before.
            if(n0 < timelinedata.size) {
                var getting = timelinedata[n0]
                holder.user_name.setText(getting.name)
                Picasso.with(context).load(getting.url).into(holder.post_image as ImageView)
                Picasso.with(context).load(userInfo.imageId).into(holder.user_pic as ImageView)
                holder.user_area.setText(getting.area)
                var user_title = getting.message
                // An empty message hides the title view. The non-empty branch sets the view
                // back to VISIBLE for recycled holders.
                if (user_title.contentEquals("")) {
                    holder.user_title.visibility = View.GONE
                }
                else{
                    holder.user_title.visibility = View.VISIBLE
                    holder.user_title.setText(getting.message)
                }
                var desc = getting.desc
                // The same applies to the description: it is hidden when empty and made
                // visible again otherwise.
                if (desc.contentEquals("")) {
                    holder.desc.visibility = View.GONE
                }
                else{
                    holder.desc.visibility = View.VISIBLE
                    holder.desc.setText(getting.desc)
                }
                holder.user_time.setText(getting.time)
                holder.likes.setText(getting.likes)
                holder.post_views.setText(getting.views)
                holder.comments.setText(getting.comments)

                Log.d("type id", getting.type_id)

                // The listener captures this row's post, so the link and image reflect the post
                // that was bound when the tap happens.
                holder.share.setOnClickListener {
                    Log.d("invoked ", "yes")
                    val view = holder.itemView
                    // Renders the row's current on-screen view into a bitmap and turns it into a
                    // Uri through getImageUri. The shared image is therefore the row as displayed,
                    // with any pictures that have finished loading.
                    val bitmap = getScreenBitmap(view)
                    val uri = getImageUri(context, bitmap)

                    val shareIntent = Intent()
                    shareIntent.action = Intent.ACTION_SEND
                    shareIntent.type = "text/plain"
                    // The link is built from the post's id, the id of its poster.
                    val share_message = "http://share.example/leader/${getting.id}"
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, LeaderData().leader_only_name)
                    shareIntent.putExtra(Intent.EXTRA_TEXT, share_message)
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                    // Lets the app chosen in the chooser read the stream Uri, which it could not
                    // open otherwise.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // This assignment replaces the earlier text/plain, so the intent goes out as
                    // image/png, with the subject and link carried as extras.
                    shareIntent.type = "image/png"
                    context.startActivity(Intent.createChooser(shareIntent, "Share Via"))
                }

                // The green tint is applied only for "yes" and cleared otherwise.
                if (getting.isviewed.contentEquals("yes")){
                    holder.isviewed.setColorFilter(ContextCompat.getColor(context, R.color.dark_green))
                } else {
                    holder.isviewed.clearColorFilter()
                }
                if (getting.isliked.contentEquals("yes")){
                    holder.isliked.setColorFilter(ContextCompat.getColor(context, R.color.dark_green))
                } else {
                    holder.isliked.clearColorFilter()
                }


                // The number of entries in images picks the media layout. Each branch sets all six
                // media views, so a recycled holder does not keep a previous row's layout, except
                // in the one-image case described below.
                val totalimage = getting.images.size
                Log.d("total" , totalimage.toString())
                when (totalimage){
                    // No media at all: every media view is hidden, leaving only the text parts of
                    // the card.
                    0 -> {
                        holder.one.visibility = View.GONE
                        holder.player.visibility = View.GONE
                        holder.two.visibility = View.GONE
                        holder.three.visibility = View.GONE
                        holder.four.visibility = View.GONE
                        holder.more_text.visibility = View.GONE
                    }
                    // With one image, a type outside photos, posts, videos, manifesto and events
                    // changes no visibility. The holder keeps the layout from its previous bind.
                    1 -> {
                        if(getting.type.contentEquals("photos") || getting.type.contentEquals("posts")) {
                            holder.one.visibility = View.VISIBLE
                            holder.player.visibility = View.GONE
                            holder.two.visibility = View.GONE
                            holder.three.visibility = View.GONE
                            holder.four.visibility = View.GONE
                            holder.more_text.visibility = View.GONE
                            Picasso.with(context).load(getting.images[0]).into(holder.one)

                        }
                        else if (getting.type.contentEquals("videos")) {
                            holder.one.visibility = View.GONE
                            holder.player.visibility = View.VISIBLE
                            holder.two.visibility = View.GONE
                            holder.three.visibility = View.GONE
                            holder.four.visibility = View.GONE
                            holder.more_text.visibility = View.GONE
                            var video_id = getYouTubeId(getting.images[0])
                            // JavaScript and the plugin state are set before the embed page loads.
                            // The query string asks the page for autoplay and a small quality
                            // setting.
                            holder.player.settings.setJavaScriptEnabled(true);
                            holder.player.settings.setPluginState(WebSettings.PluginState.ON)
                            Log.d("videoid", video_id)
                            holder.player.loadUrl("http://www.youtube.com/embed/" + video_id + "?autoplay=1" + "&vq=" + "small");

                            // A plain WebViewClient keeps page navigation inside this WebView
                            // instead of passing it to another app.
                            holder.player.webChromeClient = WebChromeClient()
                            holder.player.webViewClient = WebViewClient()

                        }
                        else if (getting.type.contentEquals("manifesto") || getting.type.contentEquals("events")){
                            holder.one.visibility = View.VISIBLE
                            holder.player.visibility = View.GONE
                            holder.two.visibility = View.GONE
                            holder.three.visibility = View.GONE
                            holder.four.visibility = View.GONE
                            holder.more_text.visibility = View.GONE

                            Picasso.with(context).load(getting.images[0]).into(holder.one)

                        }
                    }
                    // Two images use the two-tile group. fit() has Picasso wait until each tile is
                    // measured and then size the image to it.
                    2 -> {
                        holder.one.visibility = View.GONE
                        holder.player.visibility = View.GONE
                        holder.two.visibility = View.VISIBLE
                        holder.three.visibility = View.GONE
                        holder.four.visibility = View.GONE
                        holder.more_text.visibility = View.GONE

                        Picasso.with(context).load(getting.images[0]).fit().into(holder.one_twolayout)
                        Picasso.with(context).load(getting.images[1]).fit().into(holder.two_twolayout)
                    }
                    3 -> {
                        holder.one.visibility = View.GONE
                        holder.player.visibility = View.GONE
                        holder.two.visibility = View.GONE
                        holder.three.visibility = View.VISIBLE
                        holder.four.visibility = View.GONE
                        holder.more_text.visibility = View.GONE

                        Picasso.with(context).load(getting.images[0]).fit().into(holder.one_threelayout)
                        Picasso.with(context).load(getting.images[1]).fit().into(holder.two_threelayout)
                        Picasso.with(context).load(getting.images[2]).fit().into(holder.three_threelayout)
                    }
                    4 -> {
                        holder.one.visibility = View.GONE
                        holder.player.visibility = View.GONE
                        holder.two.visibility = View.GONE
                        holder.three.visibility = View.GONE
                        holder.four.visibility = View.VISIBLE
                        holder.more_text.visibility = View.GONE

                        Picasso.with(context).load(getting.images[0]).fit().into(holder.one_fourlayout)
                        Picasso.with(context).load(getting.images[1]).fit().into(holder.two_fourlayout)
                        Picasso.with(context).load(getting.images[2]).fit().into(holder.three_fourlayout)
                        // Resets full opacity, because a holder reused from a row with five or
                        // more images still has the fourth tile dimmed to 0.5.
                        holder.four_fourlayout.alpha = 1f
                        Picasso.with(context).load(getting.images[3]).fit().into(holder.four_fourlayout)
                    }
                    else ->{
                        holder.one.visibility = View.GONE
                        holder.player.visibility = View.GONE
                        holder.two.visibility = View.GONE
                        holder.three.visibility = View.GONE
                        holder.four.visibility = View.VISIBLE
                        holder.more_text.visibility = View.VISIBLE

                        Picasso.with(context).load(getting.images[0]).fit().into(holder.one_fourlayout)
                        Picasso.with(context).load(getting.images[1]).fit().into(holder.two_fourlayout)
                        Picasso.with(context).load(getting.images[2]).fit().into(holder.three_fourlayout)
                        holder.four_fourlayout.alpha = 0.5f
                        Picasso.with(context).load(getting.images[3]).fit().into(holder.four_fourlayout)
                        holder.more_text.text = "+"+(totalimage-3)
                    }
                }

                // Only manifesto posts react to a tap on the whole card. The post's type_id goes
                // to the API call, and the screen is started without extras.
                holder.timeline_card.setOnClickListener {

                    if (getting.type.contentEquals("manifesto")) {
                        Log.d("type id", getting.type_id)
                        ApiCallFunctions().user_view_manifesto(userInfo.uniqueid , getting.type_id)
                        Log.d("clicked on card" , "yes")

                            val moreIntent = Intent(context, UserManifestoMoreActivity::class.java)

                            context.startActivity(moreIntent)

                    }
                }
                // Both names refer to the same images list. The cast throws ClassCastException
                // during bind if that list is not an ArrayList at runtime. Because ArrayList is
                // Serializable, the later putExtra calls accept it.
                val imagelist = getting.images  as ArrayList<*>
                val videolist = getting.images  as ArrayList<*>

                // The single-image tile opens the photo viewer at index 0 for photos and posts.
                // For manifesto and event posts, it makes the matching API call and then opens
                // that screen. Video posts do nothing here, and their bind hides this tile anyway.
                holder.one.setOnClickListener {
                    if (getting.type.contentEquals("photos") || getting.type.contentEquals("posts")) {
                        val showphoto = Intent(context, ShowPhotoActivity::class.java)
                        showphoto.putExtra("imagelist" , imagelist as Serializable)
                        showphoto.putExtra("count" , 0)
                        context.startActivity(showphoto)
                    }
                    else if (getting.type.contentEquals("manifesto")){
                       ApiCallFunctions().user_view_manifesto(userInfo.uniqueid , getting.type_id)
                        Log.d("clicked on card" , "yes")
                        Log.d("type id" , getting.type_id)

                        val moreIntent = Intent(context, UserManifestoMoreActivity::class.java)

                        context.startActivity(moreIntent)
                    }
                    else if (getting.type.contentEquals("events")){
                        ApiCallFunctions().user_detail_event(userInfo.uniqueid, getting.type_id)
                        Log.d("clicked on card" , "yes")
                        Log.d("type id" , getting.type_id)

                        val moreIntent = Intent(context, UserEventMoreActivity::class.java)
                        context.startActivity(moreIntent)

                    }
                }
                // Each tile listener passes its tile's place as count: 0 for the first tile, 1 for
                // the second, 2 for the third and 3 for the fourth. A video post opens
                // PlayVideoActivity with the list, and every other type opens ShowPhotoActivity
                // with the same list.
                holder.one_twolayout.setOnClickListener {
                    if (getting.type.contentEquals("videos")) {
                        val playvideo = Intent(context, PlayVideoActivity::class.java)
                        playvideo.putExtra("videolist" , videolist as Serializable)
                        playvideo.putExtra("count" , 0)
                        context.startActivity(playvideo)
                    }
                    else{
                         val showphoto = Intent(context, ShowPhotoActivity::class.java)
                        showphoto.putExtra("imagelist" , imagelist as Serializable)
                        showphoto.putExtra("count" , 0)
                        context.startActivity(showphoto)
                    }
               }
                holder.one_threelayout.setOnClickListener {
                    if (getting.type.contentEquals("videos")) {
                        val playvideo = Intent(context, PlayVideoActivity::class.java)
                        playvideo.putExtra("videolist" , videolist as Serializable)
                        playvideo.putExtra("count" , 0)
                        context.startActivity(playvideo)
                    }
                    else{
                        val showphoto = Intent(context, ShowPhotoActivity::class.java)
                        showphoto.putExtra("imagelist" , imagelist as Serializable)
                        showphoto.putExtra("count" , 0)
                        context.startActivity(showphoto)
                    }
                }
                holder.one_fourlayout.setOnClickListener {
                    if (getting.type.contentEquals("videos")) {
                        val playvideo = Intent(context, PlayVideoActivity::class.java)
                        playvideo.putExtra("videolist" , videolist as Serializable)
                        playvideo.putExtra("count" , 0)
                        context.startActivity(playvideo)
                    }
                    else{
                        val showphoto = Intent(context, ShowPhotoActivity::class.java)
                        showphoto.putExtra("imagelist" , imagelist as Serializable)
                        showphoto.putExtra("count" , 0)
                        context.startActivity(showphoto)
                    }
                }
                holder.two_twolayout.setOnClickListener {
                    if (getting.type.contentEquals("videos")) {
                        val playvideo = Intent(context, PlayVideoActivity::class.java)
                        playvideo.putExtra("videolist" , videolist as Serializable)
                        playvideo.putExtra("count" , 1)
                        context.startActivity(playvideo)
                    }
                    else {

                         val showphoto = Intent(context, ShowPhotoActivity::class.java)
                        showphoto.putExtra("imagelist", imagelist as Serializable)
                        showphoto.putExtra("count", 1)
                        context.startActivity(showphoto)
                    }
                }
                holder.two_threelayout.setOnClickListener {
                    if (getting.type.contentEquals("videos")) {
                        val playvideo = Intent(context, PlayVideoActivity::class.java)
                        playvideo.putExtra("videolist" , videolist as Serializable)
                        playvideo.putExtra("count" , 1)
                        context.startActivity(playvideo)
                    }
                    else {

                        val showphoto = Intent(context, ShowPhotoActivity::class.java)
                        showphoto.putExtra("imagelist", imagelist as Serializable)
                        showphoto.putExtra("count", 1)
                        context.startActivity(showphoto)
                    }
                }
                holder.two_fourlayout.setOnClickListener {
                    if (getting.type.contentEquals("videos")) {
                        val playvideo = Intent(context, PlayVideoActivity::class.java)
                        playvideo.putExtra("videolist" , videolist as Serializable)
                        playvideo.putExtra("count" , 1)
                        context.startActivity(playvideo)
                    }
                    else {
                        val showphoto = Intent(context, ShowPhotoActivity::class.java)
                        showphoto.putExtra("imagelist", imagelist as Serializable)
                        showphoto.putExtra("count", 1)
                        context.startActivity(showphoto)
                    }
                }
                holder.three_threelayout.setOnClickListener {
                    if (getting.type.contentEquals("videos")) {
                        val playvideo = Intent(context, PlayVideoActivity::class.java)
                        playvideo.putExtra("videolist" , videolist as Serializable)
                        playvideo.putExtra("count" , 2)
                        context.startActivity(playvideo)
                    }
                    else {
                        val showphoto = Intent(context, ShowPhotoActivity::class.java)
                        showphoto.putExtra("imagelist", imagelist as Serializable)
                        showphoto.putExtra("count", 2)
                        context.startActivity(showphoto)
                    }
                }
                holder.three_fourlayout.setOnClickListener {
                    if (getting.type.contentEquals("videos")) {
                        val playvideo = Intent(context, PlayVideoActivity::class.java)
                        playvideo.putExtra("videolist" , videolist as Serializable)
                        playvideo.putExtra("count" , 2)
                        context.startActivity(playvideo)
                    }
                    else {
                        val showphoto = Intent(context, ShowPhotoActivity::class.java)
                        showphoto.putExtra("imagelist", imagelist as Serializable)
                        showphoto.putExtra("count", 2)
                        context.startActivity(showphoto)
                    }
                }
                holder.four_fourlayout.setOnClickListener {
                    if (getting.type.contentEquals("videos")) {
                        val playvideo = Intent(context, PlayVideoActivity::class.java)
                        playvideo.putExtra("videolist" , videolist as Serializable)
                        playvideo.putExtra("count" , 3)
                        context.startActivity(playvideo)
                    }
                    else {
                        val showphoto = Intent(context, ShowPhotoActivity::class.java)
                        showphoto.putExtra("imagelist", imagelist as Serializable)
                        showphoto.putExtra("count", 3)
                        context.startActivity(showphoto)
                    }
                }
                // The "+N" label opens at index 3, the same as the fourth tile it covers.
                holder.more_text.setOnClickListener {
                    if (getting.type.contentEquals("videos")) {
                        val playvideo = Intent(context, PlayVideoActivity::class.java)
                        playvideo.putExtra("videolist" , videolist as Serializable)
                        playvideo.putExtra("count" , 3)
                        context.startActivity(playvideo)
                    }
                    else {
                        val showphoto = Intent(context, ShowPhotoActivity::class.java)
                        showphoto.putExtra("imagelist" , imagelist as Serializable)
                        showphoto.putExtra("count" , 3)
                        context.startActivity(showphoto)
                    }
                }
            }
        }
        else if (holder is SupportFollowedViewHolder) {
            Log.d("position_of_other" , position.toString())

            ApiCallFunctions().homepage_following_api_call()

            // The following list is fetched while the followed row binds, not the following row.
            // SupportFollowingViewHolder sits four positions later, at row 5, and reads
            // followinglist after its own delay. Each bind replaces the previous RxBus
            // subscription, which is disposed first.
            followingSubscription?.dispose()
            followingSubscription = RxBus.listen(HomepageFollowingSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
                followinglist = it.list
            }



            // The followed list comes from the constructor, so this section is filled at once,
            // with no delay, and its card is hidden when that list is empty.
            holder.rv_followed.layoutManager = LinearLayoutManager(context, LinearLayout.HORIZONTAL, false)
            holder.followed_text.text = "Support Leaders followed by "+LeaderData().leader_only_name
            if (followeddata.isNotEmpty()) {
                holder.followed_card.visibility = View.VISIBLE
                holder.rv_followed.adapter = LeaderFollowedAdapter(followeddata)
                // Turning nested scrolling off keeps the inner horizontal list from joining the
                // outer list's nested scrolling.
                holder.rv_followed.isNestedScrollingEnabled = false
                (holder.rv_followed.adapter as LeaderFollowedAdapter)?.notifyDataSetChanged()
            }
            else{
                holder.followed_card.visibility = View.GONE
            }

        }
        else if (holder is SupportFollowingViewHolder){
            // This row requests the supporters list for the row at position 9. After 1500 ms it
            // shows whatever the subscription started by row 1 has stored in followinglist. If
            // that response has not arrived by then, the card is hidden, and nothing in this code
            // shows it again when the data comes later.
            Log.d("position_of_other" , position.toString())

            ApiCallFunctions().homepage_supporters_api_call()

            supportersSubscription?.dispose()
            supportersSubscription = RxBus.listen(HomepageSupportersSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
                supporterslist = it.list
                Log.d("support list received", supporterslist.toString())
            }



            holder.rv_following.layoutManager = LinearLayoutManager(context, LinearLayout.HORIZONTAL, false)
            holder.following_text.text = "Support Leaders following " + LeaderData().leader_only_name

            // The runnable captures this holder and runs on the main thread once the delay ends.
            // It reads the shared field at that moment, not at bind time.
            Handler(Looper.getMainLooper()).postDelayed({
                Log.d("following list", followinglist.isEmpty().toString())
                if (followinglist.isNotEmpty()) {
                    holder.following_card.visibility = View.VISIBLE
                    holder.rv_following.adapter = LeaderFollowingAdapter(followinglist)
                    holder.rv_following.isNestedScrollingEnabled = false
                    (holder.rv_following.adapter as LeaderFollowingAdapter)?.notifyDataSetChanged()
                } else {
                    holder.following_card.visibility = View.GONE
                }

            }, 1500)
        }
        else if (holder is SupportSupportersViewHolder){
            // This row requests the photos list for the row at position 13. After 2000 ms it shows
            // supporterslist, which the subscription from row 5 fills.
            Log.d("position_of_other" , position.toString())

            ApiCallFunctions().homepage_photos_api_call()

            photosSubscription?.dispose()
            photosSubscription = RxBus.listen(HomepagePhotosSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
                photoslist = it.list
            }



            holder.rv_supporters.layoutManager = LinearLayoutManager(context, LinearLayout.HORIZONTAL, false)
            holder.supporters_text.text = "Supporters of " + LeaderData().leader_only_name

            // The card is shown only if supporterslist holds entries when the timer fires.
            // Otherwise it is hidden.
            Handler(Looper.getMainLooper()).postDelayed({
                Log.d("supporters list", supporterslist.isEmpty().toString())
                if (supporterslist.isNotEmpty()) {
                    holder.supporters_card.visibility = View.VISIBLE
                    holder.rv_supporters.adapter = SupportersLeaderAdapter(supporterslist)
                    holder.rv_supporters.isNestedScrollingEnabled = false
                    (holder.rv_supporters.adapter as SupportersLeaderAdapter)?.notifyDataSetChanged()
                } else {
                    holder.supporters_card.visibility = View.GONE
                }
            }, 2000)
        }
        else if (holder is SupportPhotosViewHolder){
            // This row requests the videos list for the row at position 17. After 2200 ms it shows
            // photoslist, which the subscription from row 9 fills.
            Log.d("position_of_other" , position.toString())

            ApiCallFunctions().homepage_videos_api_call()

            videosSubscription?.dispose()
            videosSubscription = RxBus.listen(HomepageVideosSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
                videoslist = it.list
            }

            holder.rv_photos.layoutManager = LinearLayoutManager(context, LinearLayout.HORIZONTAL, false)
            holder.photos_text.text = "Photos of " + LeaderData().leader_only_name

            Handler(Looper.getMainLooper()).postDelayed({
                Log.d("photoslist", photoslist.isEmpty().toString())
                if (photoslist.isNotEmpty()) {
                    holder.photos_card.visibility = View.VISIBLE
                    holder.rv_photos.adapter = PhotosLeaderAdapter(photoslist)
                    holder.rv_photos.isNestedScrollingEnabled = false
                    (holder.rv_photos.adapter as PhotosLeaderAdapter)?.notifyDataSetChanged()
                } else {
                    holder.photos_card.visibility = View.GONE
                }
            }, 2200)
        }
        else if (holder is SupportVideosViewHolder){
            // The last section starts no request or subscription of its own. After 2500 ms it
            // relies on videoslist having been filled by the subscription from row 13.
            Log.d("position_of_other" , position.toString())
            holder.rv_videos.layoutManager = LinearLayoutManager(context, LinearLayout.HORIZONTAL, false)
            holder.videos_text.text = "Videos of " + LeaderData().leader_only_name

            Handler(Looper.getMainLooper()).postDelayed({
                Log.d("videolist", videoslist.isEmpty().toString())
                if (videoslist.isNotEmpty()) {
                    holder.videos_card.visibility = View.VISIBLE
                    holder.rv_videos.adapter = VideosLeaderAdapter(videoslist)
                    holder.rv_videos.isNestedScrollingEnabled = false
                    (holder.rv_videos.adapter as VideosLeaderAdapter)?.notifyDataSetChanged()
                } else {
                    holder.videos_card.visibility = View.GONE
                }
            }, 2500)
        }
    }

    /**
     * Fixed section positions: 1, 5, 9, 13 and 17 map to types 1 to 5, and every other position is
     * a post row. Example: position 9 gives 3, a SupportSupportersViewHolder, and position 10
     * gives 0. The same five positions are listed in the index calculation in onBindViewHolder,
     * and the two lists must match or post rows will read the wrong items.
     */
    override fun getItemViewType(position: Int): Int {
       if (position==1) {
           return 1
       }
       else if (position==5){
           return 2
       }
       else if (position==9){
           return 3
       }
       else if (position==13){
           return 4
       }
       else if (position==17){
           return 5
       }
        return 0
    }

}
