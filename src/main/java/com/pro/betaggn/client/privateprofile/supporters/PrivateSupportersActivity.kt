/*
 * Shows the signed-in user's supporters as a three-bar chart (total, male, female) above a list,
 * and redraws both whenever a matching event arrives on RxBus. onCreate first loads the user's
 * avatar into the toolbar. It then subscribes three handlers: one swaps in the "no record" text
 * when the supporter list is empty, and two rebuild the chart and attach a fresh
 * SupportersAdapter, one for the full list and one for search results. The two list handlers share
 * barEntries and barLabels. The search button only sends a request and changes nothing on screen
 * itself.
 */
package com.pro.betaggn.client.privateprofile.supporters

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.utils.ColorTemplate
import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.PrivatePageApi
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.StatusCheckEventClass
import com.pro.betaggn.network.privatepage.SupportersSearchSubsClass
import com.pro.betaggn.network.privatepage.SupportersSubsClass
import com.pro.betaggn.string
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.activity_supporters.*

class PrivateSupportersActivity : AppCompatActivity(){
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_supporters)

        val barEntries = ArrayList<BarEntry>()
        val barLabels = ArrayList<String>()

        // The stored mobile number is the key for fetching the user record from Realm, whose
        // imageId is drawn into the toolbar's round user_image.
        val mobile = SharedPrefs(this).mobile
        val user = RealmController.getInstance().getUserData(mobile)
        Picasso.with(this).load(user.imageId).into(tool_bar.findViewById(R.id.user_image) as CircleImageView)

        // Label order must match the x index given to each BarEntry below: 0 is Total, 1 is Male,
        // 2 is Female.
        barLabels.add("Total")
        barLabels.add("Male")
        barLabels.add("Female")

        // The list needs a layout manager before any adapter can lay out rows.
        rv_psupporters.layoutManager= LinearLayoutManager(this)

        disposables.add(RxBus.listen(StatusCheckEventClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
            scec ->
            val status = scec.status
            // Only status 101 with the message "SupportersEmpty" changes the screen; any other
            // status event is ignored here.
            if (status==101){
                val status_msg = scec.status_message
                if (status_msg.contentEquals("SupportersEmpty")){
                    (this.findViewById(R.id.norecord) as TextView).visibility= View.VISIBLE
                    (this.findViewById(R.id.barchart) as BarChart).visibility= View.GONE
                    (this.findViewById(R.id.rv_psupporters) as RecyclerView).visibility= View.GONE
                }
            }
        })
        // observeOn makes this run on the main thread, so views are touched directly; each event
        // replaces the chart and the adapter rather than adding to them.
        disposables.add(RxBus.listen(SupportersSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
            ssc ->
            val slist = ssc.list
            (this.findViewById(R.id.norecord) as TextView).visibility= View.GONE
            (this.findViewById(R.id.rv_psupporters) as RecyclerView).visibility= View.VISIBLE
            (this.findViewById(R.id.barchart) as BarChart).visibility= View.VISIBLE
            // barEntries outlives each event, so without this clear a second event would leave six
            // entries; for totals 10, 6 and 4 the chart shows Total=10, Male=6, Female=4.
            barEntries.clear()
            barEntries.add(BarEntry(ssc.TotalSupporters.toFloat(),0))
            barEntries.add(BarEntry(ssc.TotalMale.toFloat(),1))
            barEntries.add(BarEntry(ssc.TotalFemale.toFloat(),2))
            val barDataSet = BarDataSet(barEntries,"Supporters")
            // BarData pairs each label with the entry of the same x index.
            val data= BarData(barLabels,barDataSet)
            barDataSet.setColors(ColorTemplate.COLORFUL_COLORS)
            (this.findViewById(R.id.barchart) as BarChart).data=data
            (this.findViewById(R.id.barchart) as BarChart).setDescription("")
            (this.findViewById(R.id.barchart) as BarChart).animateY(2000)
            (this.findViewById(R.id.rv_psupporters) as RecyclerView).adapter = SupportersAdapter(slist,"supporters")
            (this.findViewById(R.id.rv_psupporters) as RecyclerView).isNestedScrollingEnabled = false
            ((this.findViewById(R.id.rv_psupporters) as RecyclerView).adapter as SupportersAdapter).notifyDataSetChanged()

        })
        // Same steps as the full-list handler, fed by search results, so the chart shows the
        // counts carried by that result.
        disposables.add(RxBus.listen(SupportersSearchSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
            sssc ->
            val slist = sssc.list
            (this.findViewById(R.id.norecord) as TextView).visibility= View.GONE
            (this.findViewById(R.id.rv_psupporters) as RecyclerView).visibility= View.VISIBLE
            (this.findViewById(R.id.barchart) as BarChart).visibility= View.VISIBLE
            barEntries.clear()
            barEntries.add(BarEntry(sssc.TotalSupporters.toFloat(),0))
            barEntries.add(BarEntry(sssc.TotalMale.toFloat(),1))
            barEntries.add(BarEntry(sssc.TotalFemale.toFloat(),2))
            val barDataSet = BarDataSet(barEntries,"Supporters")
            val data= BarData(barLabels,barDataSet)
            barDataSet.setColors(ColorTemplate.COLORFUL_COLORS)
            (this.findViewById(R.id.barchart) as BarChart).data=data
            (this.findViewById(R.id.barchart) as BarChart).setDescription("")
            (this.findViewById(R.id.barchart) as BarChart).animateY(2000)
            (this.findViewById(R.id.rv_psupporters) as RecyclerView).adapter = SupportersAdapter(slist,"supporters")
            (this.findViewById(R.id.rv_psupporters) as RecyclerView).isNestedScrollingEnabled = false
            ((this.findViewById(R.id.rv_psupporters) as RecyclerView).adapter as SupportersAdapter).notifyDataSetChanged()

        })
        search_candidate.setOnClickListener {
            val text = (this.findViewById(R.id.search_text) as EditText)
            // The text is sent as typed; no reply is read here, and the screen updates only
            // through the RxBus handlers above.
            val s = text.string()
            PrivatePageApi().private_search_supporters(s)
        }
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
