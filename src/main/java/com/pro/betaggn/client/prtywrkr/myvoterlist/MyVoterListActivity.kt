/*
 * Shows a voter list with per-category counts and a bar chart. onCreate shows a blocking loading
 * dialog, then subscribes to RxBus for MyVoterListSubsClass events. Each event refreshes the tab
 * labels, the chart and the RecyclerView, then dismisses the dialog. The tab and show-more clicks
 * call PartyWorkerApiCall, and their results come back only through that subscription, not as
 * return values. The listeners and the subscriber share the captured locals category,
 * old_category, startindex and Final_List.
 */
package com.pro.betaggn.client.prtywrkr.myvoterlist

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.LayoutInflater
import android.view.Window
import android.widget.Toast

import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.PartyWorkerApiCall
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.prtywrkr.MyVoterListSubsClass
import com.pro.betaggn.network.prtywrkr.MyVotersList
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_my_voter_list.*

class MyVoterListActivity : AppCompatActivity() {
    // Holds the five bar entries, which are cleared and refilled on every event, and each entry's
    // index must match the same position in barlabels.
    val barentry: ArrayList<BarEntry> = ArrayList()
    val barlabels: ArrayList<String> = ArrayList()
    private var voterListSubscription: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_voter_list)
        // Only pbcode goes to the adapter, while pollingname is what every list request sends.
        var pollingboothcode = intent.getStringExtra("pbcode")
        var pollingname = intent.getStringExtra("pollingname")
        // Holds the paging offset for show-more, which grows by 10 on each tap.
        var startindex = 0
        // Full-screen, untitled, non-cancelable dialog used as a loading overlay; every request
        // path shows it, and the bus subscriber or the request's timeout dismisses it.
        val pd = Dialog(this, android.R.style.Theme_Black)
        val view = LayoutInflater.from(this).inflate(R.layout.remove_border, null)
        pd.requestWindowFeature(Window.FEATURE_NO_TITLE)
        pd.setCancelable(false)
        pd.window!!.setBackgroundDrawableResource(R.color.transparent1)
        pd.setContentView(view)
        pd.show()
        // The user record found by the stored mobile number supplies imageId for the toolbar
        // avatar and uniqueid for every list request.
        var moblie = SharedPrefs(this).getmobile()
        var userInfo = RealmController.getInstance().getUserData(moblie)
        Picasso.with(this).load(userInfo.imageId).into(tool_bar.findViewById<CircleImageView>(R.id.user_image))
        voterlist_rv.layoutManager = LinearLayoutManager(this)
        // category is the filter of the latest request, and old_category is the filter of the last
        // response applied; comparing them decides whether a response replaces or extends the
        // list.
        var category = "All"
        var old_category = "All"

        // Starts with All highlighted to match the default category, and each tab listener below
        // repeats this pattern for its own tab.
        mv_all.setTextColor(Color.parseColor("#FF9800"))
        mv_sprtr.setTextColor(Color.parseColor("#000000"))
        mv_ud.setTextColor(Color.parseColor("#000000"))
        mv_oppose.setTextColor(Color.parseColor("#000000"))
        mv_pending.setTextColor(Color.parseColor("#000000"))


        // Collects rows across show-more pages of one category, and the same instance is shared by
        // every adapter created below.
        var Final_List = ArrayList<MyVotersList>()
        // check turns true on each event, and the timeout that every request restarts reads it.
        var check = false
        // Events are observed on the main thread, so this block can update views directly.
        voterListSubscription = RxBus.listen(MyVoterListSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
            pd.dismiss()
            check = true
            var countdata = it.countdata
            mv_all.text = "All (" + countdata.All + ")"
            mv_sprtr.text = "Sptr (" + countdata.Supporters + ")"
            mv_ud.text = "Ud (" + countdata.Undecided + ")"
            mv_oppose.text = "Opp (" + countdata.Opposition + ")"
            mv_pending.text = "Pnd (" + countdata.NotKnow + ")"

            barlabels.clear()
            barlabels.add("All")
            barlabels.add("Supporters")
            barlabels.add("Undecided")
            barlabels.add("Opposition")
            barlabels.add("Pending")

            barentry.clear()
            // BarEntry takes a value and then an x index; a supporters count of 12, for example,
            // becomes a bar of height 12 at index 1, labelled Supporters.
            barentry.add(BarEntry(countdata.All.toFloat(), 0))
            barentry.add(BarEntry(countdata.Supporters.toFloat(), 1))
            barentry.add(BarEntry(countdata.Undecided.toFloat(), 2))
            barentry.add(BarEntry(countdata.Opposition.toFloat(), 3))
            barentry.add(BarEntry(countdata.NotKnow.toFloat(), 4))

            var set = BarDataSet(barentry, "Voters")
            set.setColors(intArrayOf(Color.parseColor("#3366CC"), Color.parseColor("#109618"), Color.parseColor("#FF8000"), Color.parseColor("#DC3912"), Color.parseColor("#708090")))
            var data = BarData(barlabels, set)
            barchart.setData(data)
            barchart.setDescription("")
            // Fixing the visible range at five and disabling drag keeps all five bars on screen at
            // once.
            barchart.setVisibleXRange(5f, 5f);
            barchart.setDragEnabled(false);
            barchart.animateY(2000)
            barchart.invalidate()
            barchart.refreshDrawableState()

            Log.d("oldcategory", old_category)
            // Example: after All plus two show-more pages, tapping Supporters sets category first.
            // When the response arrives, "All" differs from "Supporters", so the list is cleared
            // and filled with supporters rows. The next show-more then appends. A request from
            // offset 0 also replaces the rows, so tapping the current tab again does not repeat
            // them.
            if (!old_category.contentEquals(category) || startindex == 0)
                Final_List.clear()
            Final_List.addAll(it.list)
            old_category = category

            // A new adapter is built on every event over the same shared list, and it also
            // receives the booth code and the current category.
            voterlist_rv.adapter = MyVoterListAdapter(Final_List, pollingboothcode, category)
            voterlist_rv.isNestedScrollingEnabled = false;
            // Scrolls back to the top even after a show-more append.
            voterlist_rv.smoothScrollToPosition(0)
            (voterlist_rv.adapter as MyVoterListAdapter).notifyDataSetChanged()
        }
        val timeoutHandler = Handler(Looper.getMainLooper())
        fun startTimeout() {
            check = false
            timeoutHandler.removeCallbacksAndMessages(null)
            timeoutHandler.postDelayed(Runnable {
                if (!check) {
                    pd.dismiss()
                    Toast.makeText(this, "Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                }
            }, 5000)
        }
        startTimeout()

        vl_showmore.setOnClickListener {
            pd.show()
            startTimeout()
            // The offset is advanced before the request, which uses whatever category is current.
            startindex += 10
            PartyWorkerApiCall().myvoterlist_api(userInfo.uniqueid, pollingname, startindex.toString(), category)
        }


        // Each tab tap highlights itself, resets the other tabs and startindex, and requests its
        // category from offset "0".
        mv_all.setOnClickListener {
            mv_all.setTextColor(Color.parseColor("#FF9800"))
            mv_sprtr.setTextColor(Color.parseColor("#000000"))
            mv_ud.setTextColor(Color.parseColor("#000000"))
            mv_oppose.setTextColor(Color.parseColor("#000000"))
            mv_pending.setTextColor(Color.parseColor("#000000"))
            pd.show()
            startTimeout()
            category = "All"
            startindex = 0
            PartyWorkerApiCall().myvoterlist_api(userInfo.uniqueid, pollingname, "0", category)
        }
        mv_sprtr.setOnClickListener {
            mv_sprtr.setTextColor(Color.parseColor("#FF9800"))
            mv_all.setTextColor(Color.parseColor("#000000"))
            mv_ud.setTextColor(Color.parseColor("#000000"))
            mv_oppose.setTextColor(Color.parseColor("#000000"))
            mv_pending.setTextColor(Color.parseColor("#000000"))
            pd.show()
            startTimeout()
            category = "Supporters"
            startindex = 0
            PartyWorkerApiCall().myvoterlist_api(userInfo.uniqueid, pollingname, "0", category)
        }
        mv_ud.setOnClickListener {
            mv_ud.setTextColor(Color.parseColor("#FF9800"))
            mv_all.setTextColor(Color.parseColor("#000000"))
            mv_sprtr.setTextColor(Color.parseColor("#000000"))
            mv_oppose.setTextColor(Color.parseColor("#000000"))
            mv_pending.setTextColor(Color.parseColor("#000000"))
            pd.show()
            startTimeout()
            category = "Undecided"
            startindex = 0
            PartyWorkerApiCall().myvoterlist_api(userInfo.uniqueid, pollingname, "0", category)
        }
        mv_oppose.setOnClickListener {
            mv_oppose.setTextColor(Color.parseColor("#FF9800"))
            mv_all.setTextColor(Color.parseColor("#000000"))
            mv_sprtr.setTextColor(Color.parseColor("#000000"))
            mv_ud.setTextColor(Color.parseColor("#000000"))
            mv_pending.setTextColor(Color.parseColor("#000000"))
            pd.show()
            startTimeout()
            category = "Opposition"
            startindex = 0
            PartyWorkerApiCall().myvoterlist_api(userInfo.uniqueid, pollingname, "0", category)
        }
        mv_pending.setOnClickListener {
            mv_pending.setTextColor(Color.parseColor("#FF9800"))
            mv_all.setTextColor(Color.parseColor("#000000"))
            mv_sprtr.setTextColor(Color.parseColor("#000000"))
            mv_ud.setTextColor(Color.parseColor("#000000"))
            mv_oppose.setTextColor(Color.parseColor("#000000"))
            pd.show()
            startTimeout()
            // The Pending tab sends "NotKnow", which matches the countdata.NotKnow field shown on
            // its label.
            category = "NotKnow"
            startindex = 0
            PartyWorkerApiCall().myvoterlist_api(userInfo.uniqueid, pollingname, "0", category)
        }
    }

    override fun onDestroy() {
        voterListSubscription?.dispose()
        super.onDestroy()
    }
}
