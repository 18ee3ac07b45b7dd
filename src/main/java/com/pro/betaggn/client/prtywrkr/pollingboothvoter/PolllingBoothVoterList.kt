/*
 * Shows one polling booth's voters as a paged list in a RecyclerView and a bar chart of counts by
 * gender, age band or constitutional category. onCreate shows a blocking progress dialog and
 * subscribes to RxBus for VoterListSubsClass events. Each event stores its counts in the activity
 * fields, redraws the chart with the total breakdown, and appends or replaces voter rows. The
 * filter and "show more" handlers call PartyWorkerApiCall.voterlist_api and return nothing, so
 * their results reach the screen only through the bus subscription. The chart tab handlers redraw
 * from the stored counts without a request, and a five-second timer warns when no event has
 * arrived.
 */
package com.pro.betaggn.client.prtywrkr.pollingboothvoter

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.utils.ColorTemplate
import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.model.userData
import com.pro.betaggn.network.PartyWorkerApiCall
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.prtywrkr.VoterListSubsClass
import com.pro.betaggn.network.prtywrkr.VotersList
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * The fields hold the counts from the latest bus event, so the chart tab handlers can rebuild a
 * chart at any time without fetching again.
 */
class PolllingBoothVoterList : AppCompatActivity() {

    /**
     * The chart builders share these two lists, clearing and refilling them each time, so the
     * label at index i names the bar whose BarEntry has x index i.
     */
    val barentry = ArrayList<BarEntry>()
    val barlabels = ArrayList<String>()
    /**
     * These come from the event's totalcount and stay 0 until the first event arrives.
     */
    var voterscount = 0
    var malecount = 0
    var femalecount = 0
    var othercount = 0
    var postalcount = 0
    /**
     * There is one field per age bar, in order: eighteencount feeds "18-25", twentyfivecount
     * "25-35" and so on, up to sixtyfivecount for "65+".
     */
    var eighteencount = 0
    var twentyfivecount = 0
    var thirtyfivecount = 0
    var fortyfivecount = 0
    var fiftyfivecount = 0
    var sixtyfivecount = 0
    /**
     * These feed the GEN, SC, ST and OBC bars of the category chart, in that order.
     */
    var gencount = 0
    var sccount = 0
    var stcount = 0
    var obccount = 0
    private var voterListSubscription: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pollling_booth_voter_list)
        // pbcode is only handed to the adapter, while pollingname is sent with every voter list
        // request.
        val pbcode = intent.getStringExtra("pbcode")
        val toolbartitle = intent.getStringExtra("selected_booth")
        val pollingname = intent.getStringExtra("pollingname")
        // startindex is the paging offset for "show more". The click lambda captures it and adds
        // 10 on each click.
        var startindex = 0

        // The dialog is full screen and cannot be cancelled, so it blocks the screen until an
        // event or the timeout dismisses it.
        val pd = Dialog(this, android.R.style.Theme_Black)
        val v = LayoutInflater.from(this).inflate(R.layout.remove_border, null)
        pd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pd.setCancelable(false);
        pd.window!!.setBackgroundDrawableResource(R.color.transparent1);
        pd.setContentView(v)
        pd.show()
        //-----------------------------------------------------------------------------------------
        //setting the image
        val userdata: userData? = RealmController.getInstance().getUserData(SharedPrefs(this).getmobile())
        Picasso.with(this).load(userdata!!.imageId).into(findViewById<View>(R.id.tool_bar).findViewById<CircleImageView>(R.id.user_image))

        //-----------------------------------------------------------------------------------------
        val voterlist = findViewById<RecyclerView>(R.id.voterlist_rv)
        voterlist.layoutManager = LinearLayoutManager(this)

        // category is the filter of the latest request, and oldcategory is the filter of the rows
        // now held in list. Each event compares the two to choose between appending rows and
        // replacing them.
        var category = "All"
        var oldcategory = "All"


        // The starting highlight marks the "All" filter and the total chart tab, which matches
        // what the first event draws.
        findViewById<TextView>(R.id.voters).setTextColor(Color.parseColor("#FF9800"))
        findViewById<TextView>(R.id.male).setTextColor(Color.parseColor("#000000"))
        findViewById<TextView>(R.id.female).setTextColor(Color.parseColor("#000000"))
        findViewById<TextView>(R.id.unadded).setTextColor(Color.parseColor("#000000"))
        findViewById<TextView>(R.id.total).setTextColor(Color.parseColor("#FF9800"))
        findViewById<TextView>(R.id.age_demography).setTextColor(Color.parseColor("#000000"))
        findViewById<TextView>(R.id.ccategory).setTextColor(Color.parseColor("#000000"))

        // list builds up rows across pages, and each new adapter gets this same instance. check
        // turns true on each event, and the timeout that every request restarts reads it.
        var list = ArrayList<VotersList>()
        var check = false
        //Setting the Heading
        findViewById<TextView>(R.id.pb_heading).text = toolbartitle


        // Events are observed on the main thread because the handler updates views. Each event
        // dismisses the dialog, then refreshes the counts, the chart and the list.
        voterListSubscription = RxBus.listen(VoterListSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe { v ->
            pd.dismiss()
            check = true
            //-----------------------------------------------------------------------------------------
            //setting the totalcount
            val totalcount = v!!.totalcount
            // Every count is force-unwrapped, so a null field in the event throws here.
            voterscount = totalcount!!.Voters!!
            malecount = totalcount.Male!!
            femalecount = totalcount.Female!!
            othercount = totalcount.Other!!
            postalcount = totalcount.Postal!!

            //------------------------------------------------------------------------------------------
            //age demography
            val agelist = v.agelist
            eighteencount = agelist!!.eighteen!!
            twentyfivecount = agelist.twentyfive!!
            thirtyfivecount = agelist.thirtyfive!!
            fortyfivecount = agelist.fortyfive!!
            fiftyfivecount = agelist.fiftyfive!!
            sixtyfivecount = agelist.sixtyfive!!
            //------------------------------------------------------------------------------------------
            //Constitutional Category
            val cclist = v.cclist
            gencount = cclist!!.GEN!!
            sccount = cclist.SC!!
            stcount = cclist.ST!!
            obccount = cclist.OBC!!

            // The filter labels show the event's counts, for example "Male(120)".
            findViewById<TextView>(R.id.voters).text = "All(" + totalcount.Voters + ")"
            findViewById<TextView>(R.id.female).text = "Female(" + totalcount.Female + ")"
            findViewById<TextView>(R.id.male).text = "Male(" + totalcount.Male + ")"
            findViewById<TextView>(R.id.unadded).text = "Unadded(" + totalcount.Other + ")"
            // The highlight is reset to the total tab because the chart below is redrawn with the
            // total breakdown, whichever tab was selected before.
            findViewById<TextView>(R.id.total).setTextColor(Color.parseColor("#FF9800"))
            findViewById<TextView>(R.id.age_demography).setTextColor(Color.parseColor("#000000"))
            findViewById<TextView>(R.id.ccategory).setTextColor(Color.parseColor("#000000"))


            //Setting the total labels
            barlabels.clear()
            barlabels.add("All")
            barlabels.add("Male")
            barlabels.add("Female")
            barlabels.add("Others")
            barlabels.add("Postal")

            barentry.clear()
            // BarEntry takes the value first and the x index second. The index must match the
            // label's position in barlabels.
            barentry.add(BarEntry(voterscount.toFloat(), 0))
            barentry.add(BarEntry(malecount.toFloat(), 1))
            barentry.add(BarEntry(femalecount.toFloat(), 2))
            barentry.add(BarEntry(othercount.toFloat(), 3))
            barentry.add(BarEntry(postalcount.toFloat(), 4))

            var bardataset = BarDataSet(barentry, "Voters")
            // BarData pairs each label in barlabels with the entry that has the same x index.
            var data = BarData(barlabels, bardataset)
            bardataset.setColors(ColorTemplate.COLORFUL_COLORS)
            findViewById<BarChart>(R.id.barchart).setData(data)
            findViewById<BarChart>(R.id.barchart).setDescription("")
            // The bars rise over 2000 ms.
            findViewById<BarChart>(R.id.barchart).animateY(2000)

            Log.d("oldcategory",oldcategory)
            // A changed filter or a request from offset 0 replaces the rows, while a later page of
            // the same filter is appended. For example, after pages of "All", tapping Male sets
            // category to "Male". The next event sees oldcategory "All", so it clears list and adds
            // the Male rows, and later "show more" pages with Male are appended.
            if (oldcategory!=category || startindex == 0)
            {
                list.clear()
            }

            list.addAll(v.list)
            oldcategory=category

            // A new adapter is built on every event over the shared list, and the view then
            // scrolls back to the top.
            findViewById<RecyclerView>(R.id.voterlist_rv).adapter = VoterListAdapter(list, pbcode, userdata.uniqueid, pollingname)
            findViewById<RecyclerView>(R.id.voterlist_rv).setNestedScrollingEnabled(false)
            findViewById<RecyclerView>(R.id.voterlist_rv).smoothScrollToPosition(0);
            (findViewById<RecyclerView>(R.id.voterlist_rv).adapter as VoterListAdapter).notifyDataSetChanged()


        }
        //------------------------------------------------------------------------------------------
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
        //------------------------------------------------------------------------------------------
        //ClickListeners
        findViewById<Button>(R.id.vl_showmore).setOnClickListener {

            pd.show()
            startTimeout()
            // The offset grows before the request, so the first click asks for offset 10 and the
            // second for 20. The request carries the current category.
            startindex += 10
            PartyWorkerApiCall().voterlist_api(userdata.uniqueid,pollingname,startindex.toString(),category)
        }
        // Each filter handler highlights its own label and turns the other three black. It then
        // shows the dialog, sets category, puts startindex back to 0 and requests from offset "0",
        // and the category string is sent to the API as it is.
        findViewById<TextView>(R.id.male).setOnClickListener {
            findViewById<TextView>(R.id.male).setTextColor(Color.parseColor("#FF9800"))
            findViewById<TextView>(R.id.voters).setTextColor(Color.parseColor("#000000"))
            findViewById<TextView>(R.id.female).setTextColor(Color.parseColor("#000000"))
            findViewById<TextView>(R.id.unadded).setTextColor(Color.parseColor("#000000"))

            pd.show()
            startTimeout()
            category = "Male"
            startindex = 0
            PartyWorkerApiCall().voterlist_api(userdata.uniqueid,pollingname,"0",category)

        }
        findViewById<TextView>(R.id.female).setOnClickListener {
            findViewById<TextView>(R.id.female).setTextColor(Color.parseColor("#FF9800"))
            findViewById<TextView>(R.id.voters).setTextColor(Color.parseColor("#000000"))
            findViewById<TextView>(R.id.male).setTextColor(Color.parseColor("#000000"))
            findViewById<TextView>(R.id.unadded).setTextColor(Color.parseColor("#000000"))

            pd.show()
            startTimeout()
            category = "Female"
            startindex = 0
            PartyWorkerApiCall().voterlist_api(userdata.uniqueid,pollingname,"0",category)
        }
        findViewById<TextView>(R.id.unadded).setOnClickListener {
            findViewById<TextView>(R.id.unadded).setTextColor(Color.parseColor("#FF9800"))
            findViewById<TextView>(R.id.voters).setTextColor(Color.parseColor("#000000"))
            findViewById<TextView>(R.id.female).setTextColor(Color.parseColor("#000000"))
            findViewById<TextView>(R.id.male).setTextColor(Color.parseColor("#000000"))

            pd.show()
            startTimeout()
            category = "Unadded"
            startindex = 0
            PartyWorkerApiCall().voterlist_api(userdata.uniqueid,pollingname,"0",category)
        }
        findViewById<TextView>(R.id.voters).setOnClickListener {
            findViewById<TextView>(R.id.voters).setTextColor(Color.parseColor("#FF9800"))
            findViewById<TextView>(R.id.male).setTextColor(Color.parseColor("#000000"))
            findViewById<TextView>(R.id.female).setTextColor(Color.parseColor("#000000"))
            findViewById<TextView>(R.id.unadded).setTextColor(Color.parseColor("#000000"))

            pd.show()
            startTimeout()
            category = "All"
            startindex = 0
            PartyWorkerApiCall().voterlist_api(userdata.uniqueid,pollingname,"0",category)
        }

        // The chart tab handlers only rebuild the chart from the stored fields and make no network
        // call. They change the highlight of the three chart tabs only.
        findViewById<TextView>(R.id.total).setOnClickListener {
            findViewById<TextView>(R.id.total).setTextColor(Color.parseColor("#FF9800"))
            findViewById<TextView>(R.id.age_demography).setTextColor(Color.parseColor("#000000"))
            findViewById<TextView>(R.id.ccategory).setTextColor(Color.parseColor("#000000"))

            barlabels.clear()
            barlabels.add("All")
            barlabels.add("Male")
            barlabels.add("Female")
            barlabels.add("Others")
            barlabels.add("Postal")

            barentry.clear()
            barentry.add(BarEntry(voterscount.toFloat(), 0))
            barentry.add(BarEntry(malecount.toFloat(), 1))
            barentry.add(BarEntry(femalecount.toFloat(), 2))
            barentry.add(BarEntry(othercount.toFloat(), 3))
            barentry.add(BarEntry(postalcount.toFloat(), 4))

            var bardataset = BarDataSet(barentry, "Voters")
            var data = BarData(barlabels, bardataset)
            bardataset.setColors(ColorTemplate.COLORFUL_COLORS)
            findViewById<BarChart>(R.id.barchart).setData(data)
            findViewById<BarChart>(R.id.barchart).setDescription("")
            findViewById<BarChart>(R.id.barchart).animateY(2000)
        }

        findViewById<TextView>(R.id.age_demography).setOnClickListener {
            findViewById<TextView>(R.id.age_demography).setTextColor(Color.parseColor("#FF9800"))
            findViewById<TextView>(R.id.total).setTextColor(Color.parseColor("#000000"))
            findViewById<TextView>(R.id.ccategory).setTextColor(Color.parseColor("#000000"))

            // The age chart has six bars, so labels and entries use indexes 0 to 5.
            barlabels.clear()
            barlabels.add("18-25")
            barlabels.add("25-35")
            barlabels.add("35-45")
            barlabels.add("45-55")
            barlabels.add("55-65")
            barlabels.add("65+")


            barentry.clear()
            barentry.add(BarEntry(eighteencount.toFloat(), 0))
            barentry.add(BarEntry(twentyfivecount.toFloat(), 1))
            barentry.add(BarEntry(thirtyfivecount.toFloat(), 2))
            barentry.add(BarEntry(fortyfivecount.toFloat(), 3))
            barentry.add(BarEntry(fiftyfivecount.toFloat(), 4))
            barentry.add(BarEntry(sixtyfivecount.toFloat(), 5))

            var bardataset = BarDataSet(barentry, "Voters")
            var data = BarData(barlabels, bardataset)
            bardataset.setColors(ColorTemplate.COLORFUL_COLORS)
            findViewById<BarChart>(R.id.barchart).setData(data)
            findViewById<BarChart>(R.id.barchart).setDescription("")
            findViewById<BarChart>(R.id.barchart).animateY(2000)
        }

        findViewById<TextView>(R.id.ccategory).setOnClickListener {

            findViewById<TextView>(R.id.ccategory).setTextColor(Color.parseColor("#FF9800"))
            findViewById<TextView>(R.id.total).setTextColor(Color.parseColor("#000000"))
            findViewById<TextView>(R.id.age_demography).setTextColor(Color.parseColor("#000000"))

            // The category chart has four bars, at indexes 0 to 3.
            barlabels.clear()
            barlabels.add("GEN")
            barlabels.add("SC")
            barlabels.add("ST")
            barlabels.add("OBC")


            barentry.clear()
            barentry.add(BarEntry(gencount.toFloat(), 0))
            barentry.add(BarEntry(sccount.toFloat(), 1))
            barentry.add(BarEntry(stcount.toFloat(), 2))
            barentry.add(BarEntry(obccount.toFloat(), 3))


            var bardataset = BarDataSet(barentry, "Voters")
            var data = BarData(barlabels, bardataset)
            bardataset.setColors(ColorTemplate.COLORFUL_COLORS)
            findViewById<BarChart>(R.id.barchart).setData(data)
            findViewById<BarChart>(R.id.barchart).setDescription("")
            findViewById<BarChart>(R.id.barchart).animateY(2000)
        }


    }

    override fun onDestroy() {
        voterListSubscription?.dispose()
        super.onDestroy()
    }
}
