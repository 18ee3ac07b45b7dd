/*
 * Shows one manifesto in full and lets the viewer edit it, activate or deactivate it, or add or
 * remove their support. The data arrives as ManifestoViewSubsClass events on RxBus rather than as
 * intent extras. A single listener fills every view from the first list entry and records the
 * manifesto id and the action each button should send next. The button handlers call
 * PrivatePageApi and then open a short-lived RxBus listener for a StatusCheckEventClass reply. A
 * 1200 ms main-thread timer shows a connection toast and drops that listener if no reply came, and
 * on success the handlers request the manifesto again by id.
 */
package com.pro.betaggn.client.privateprofile.manifestos

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Toast

import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.client.photos.ShowPhotoActivity
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.PrivatePageApi
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.StatusCheckEventClass
import com.pro.betaggn.network.privatepage.ManifestoViewSubsClass

import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_manifesto_more.*

class ManifestoMoreActivity : AppCompatActivity() {
    private var viewSubs: Disposable? = null

    // All state lives in local variables captured by the lambdas below, so the RxBus listener and
    // the click handlers share manifestoId, status, supportStatus and imageList while the activity
    // runs.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manifesto_more)

        // The toolbar avatar comes from the local user record looked up by the value of
        // sp.getmobile(), not from the manifesto event.
        var sp = SharedPrefs(this)
        var mobile = sp.getmobile()
        val realm = RealmController.getInstance()
        val list = realm.getUserData(mobile)
        Picasso.with(this).load(list.imageId).
            into(tool_bar.findViewById<CircleImageView>(R.id.user_image))

        // These stay empty until the first view event arrives; until then status and supportStatus
        // match no branch in the click handlers, so those clicks send nothing.
        var manifestoId=""
        var status=""
        var supportStatus=""
        var imageList : ArrayList<String> =ArrayList<String>()

        // The action buttons stay hidden until an event decides whether this viewer gets the owner
        // controls or only the support button.
        mani_status.visibility=View.GONE
        mani_edit.visibility=View.GONE
        mani_support.visibility=View.GONE

        // Events are handled on the main thread because every step touches views, and each later
        // event redraws the screen with fresh values.
        viewSubs = RxBus.listen(ManifestoViewSubsClass::class.java).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Only li[0] is read, so the event list must contain at least one item.
                var li=it.list
                mani_name.setText(li[0].manifesto_username)
                Picasso.with(this).load(li[0].manifesto_userimage).into(mani_create_image)
                manifestoId=li[0].manifesto_id
                mani_title.setText(li[0].manifesto_tittle)
                desc.setText(li[0].manifesto_dscrptn)
                mani_date.setText("Created on : "+li[0].manifesto_date)
                mani_partyname.setText(li[0].manifesto_userprtyname+" ("+li[0].manifesto_userprtyabbr+")")
                mani_acname.setText(li[0].manifesto_useracname+", "+li[0].manifesto_userstatename)

                // An empty image string hides the picture; otherwise the URL is loaded and also
                // added to imageList for the full-screen viewer that mani_desc_image opens.
                if(li[0].manifesto_image.contentEquals("")){
                    mani_desc_image.visibility=View.GONE
                }else{
                    Picasso.with(this@ManifestoMoreActivity).load(li[0].manifesto_image).into(mani_desc_image)
                    imageList.clear()
                    imageList.add(li[0].manifesto_image)
                }

                // status holds the action the button will send, which is the opposite of the
                // current state. For example, "active" shows "Deactivate" and stores "deactive",
                // so the mani_status handler then calls private_deactive_manifestos. Any other
                // value leaves the text and status unchanged.
                if(li[0].manifesto_status.contentEquals("active")){
                    mani_status.text="Deactivate"
                    status="deactive"
                }else if(li[0].manifesto_status.contentEquals("deactive")){
                    mani_status.text="Activate"
                    status="active"
                }

                mani_id_category.setText(li[0].manifestosIDs)

                // A support_enable value of "no" shows the edit and status controls, and "yes"
                // shows only the support button; other values leave visibility as it was.
                if(li[0].support_enable.contentEquals("no")){
                    mani_status.visibility=View.VISIBLE
                    mani_edit.visibility=View.VISIBLE
                    mani_support.visibility=View.GONE
                }else if(li[0].support_enable.contentEquals("yes")){
                    mani_status.visibility=View.GONE
                    mani_edit.visibility=View.GONE
                    mani_support.visibility=View.VISIBLE
                    // The same opposite-action rule applies here: support "no" shows "Support" and
                    // stores "support", so the next click calls private_support_manifestos, while
                    // "yes" stores "remove".
                    var support_status=li[0].support
                    if(support_status.contentEquals("yes")){
                        mani_support.setText("Remove Support")
                        supportStatus="remove"
                    }else if(support_status.contentEquals("no")){
                        mani_support.setText("Support")
                        supportStatus="support"
                    }
                }

                // The counts are passed to setText exactly as they arrive in the event.
                total_supports.setText(li[0].total_peoplesupports)
                leadercount.setText(li[0].total_leaders)
                pwcount.setText(li[0].total_prtywrkrs)
                supporterscount.setText(li[0].total_supporters)
                likes_count.setText(li[0].likes)
                comments_count.setText(li[0].comment)
                views_count.setText(li[0].view)
                share_count.setText(li[0].share)
            }

        // The edit request is sent with the current id before UpdateManifestoActivity opens; that
        // activity gets no extras from here.
        mani_edit.setOnClickListener {
            PrivatePageApi().private_edit_manifestos(manifestoId)
            var intent= Intent(this,UpdateManifestoActivity::class.java)
            startActivity(intent)
        }

        // supportStatus picks the call. Both branches follow the same reply pattern and differ
        // only in the API call and the status_message they expect.
        mani_support.setOnClickListener {
            if(supportStatus.contentEquals("support")){
                PrivatePageApi().private_support_manifestos(manifestoId)
                // The reply listener and the timer below share check, and both run on the main
                // thread; the listener sets it so the timer knows a reply came.
                var check = false
                var rxBus: Disposable = RxBus.listen(StatusCheckEventClass::class.java).take(1)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe {
                        // A reply counts as success only with status 200 and status_message
                        // "ManifestoSupport"; any other reply gets a retry toast.
                        if(it.status==200){
                            if(it.status_message.contentEquals("ManifestoSupport")){
                                Toast.makeText(this,"Manifesto Supported",Toast.LENGTH_SHORT).show()
                                // Requesting the manifesto again lets the listener in onCreate
                                // redraw the screen with the new support state and counts.
                                PrivatePageApi().private_view_manifesto(manifestoId)
                            }else{
                                Toast.makeText(this,"Please Try Again",Toast.LENGTH_SHORT).show()

                            }
                        }else{
                            Toast.makeText(this,"Please Try Again",Toast.LENGTH_SHORT).show()
                        }
                        check = true
                    }
                // Without a status reply in time, report a connection problem and stop listening
                Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                    override fun run() {
                        // The timer fires 1200 ms after the click and acts only if the reply
                        // listener has not set check by then.
                        if (!check) {
                            check = false

                            Toast.makeText(
                                this@ManifestoMoreActivity,
                                "Check your Internet Connection",
                                Toast.LENGTH_SHORT
                            ).show()
                            if (!rxBus.isDisposed) {
                                rxBus.dispose()
                            }
                        }
                    }
                }, 1200)
            }else if(supportStatus.contentEquals("remove")){
                // Removal mirrors the support branch; success needs status 200 with status_message
                // "ManifestoRemoveSupport".
                PrivatePageApi().private_notsupport_manifestos(manifestoId)
                var check = false
                var rxBus: Disposable = RxBus.listen(StatusCheckEventClass::class.java)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe {
                        if(it.status==200){
                            if(it.status_message.contentEquals("ManifestoRemoveSupport")){
                                Toast.makeText(this,"Support Removed",Toast.LENGTH_SHORT).show()
                                PrivatePageApi().private_view_manifesto(manifestoId)
                            }else{
                                Toast.makeText(this,"Please Try Again",Toast.LENGTH_SHORT).show()

                            }
                        }else{
                            Toast.makeText(this,"Please Try Again",Toast.LENGTH_SHORT).show()
                        }
                        check = true
                    }
                // Without a status reply in time, report a connection problem and stop listening
                Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                    override fun run() {
                        if (!check) {
                            check = false

                            Toast.makeText(
                                this@ManifestoMoreActivity,
                                "Check your Internet Connection",
                                Toast.LENGTH_SHORT
                            ).show()
                            if (!rxBus.isDisposed) {
                                rxBus.dispose()
                            }
                        }
                    }
                }, 1200)
            }
        }

        // ShowPhotoActivity receives the collected image URLs under "imagelist" and starts at
        // index 0 through "count".
        mani_desc_image.setOnClickListener {
            var imageins = Intent(this,ShowPhotoActivity::class.java)
            imageins.putExtra("imagelist",imageList)
            imageins.putExtra("count",0)
            startActivity(imageins)
        }

        // For example, a manifesto shown as "deactive" has status "active", so a click calls
        // private_active_manifestos and expects status_message "Active".
        mani_status.setOnClickListener {
            if(status.contentEquals("active")){
                PrivatePageApi().private_active_manifestos(manifestoId)
                var check = false
                var rxBus: Disposable = RxBus.listen(StatusCheckEventClass::class.java).take(1)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe {
                        if(it.status==200){
                            if(it.status_message.contentEquals("Active")){
                                Toast.makeText(this,"Manifesto Activated",Toast.LENGTH_SHORT).show()
                                PrivatePageApi().private_view_manifesto(manifestoId)
                            }else{
                                Toast.makeText(this,"Please Try Again",Toast.LENGTH_SHORT).show()

                            }
                        }else{
                            Toast.makeText(this,"Please Try Again",Toast.LENGTH_SHORT).show()
                        }
                        check = true
                    }
                // Without a status reply in time, report a connection problem and stop listening
                Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                    override fun run() {
                        if (!check) {
                            check = false

                            Toast.makeText(
                                this@ManifestoMoreActivity,
                                "Check your Internet Connection",
                                Toast.LENGTH_SHORT
                            ).show()
                            if (!rxBus.isDisposed) {
                                rxBus.dispose()
                            }
                        }
                    }
                }, 1200)
            }else if(status.contentEquals("deactive")){
                // Deactivation expects status_message "Deactive" with status 200, under the same
                // 1200 ms timer.
                PrivatePageApi().private_deactive_manifestos(manifestoId)
                var check = false
                var rxBus: Disposable = RxBus.listen(StatusCheckEventClass::class.java)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe {
                        if(it.status==200){
                            if(it.status_message.contentEquals("Deactive")){
                                Toast.makeText(this,"Manifesto Deactivated",Toast.LENGTH_SHORT).show()
                                PrivatePageApi().private_view_manifesto(manifestoId)
                            }else{
                                Toast.makeText(this,"Please Try Again",Toast.LENGTH_SHORT).show()

                            }
                        }else{
                            Toast.makeText(this,"Please Try Again",Toast.LENGTH_SHORT).show()
                        }
                        check = true
                    }
                // Without a status reply in time, report a connection problem and stop listening
                Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                    override fun run() {
                        // This runs only when no reply arrived before the delay. Disposing the
                        // listener means a later reply shows no result toast and triggers no
                        // refresh.
                        if (!check) {
                            check = false

                            Toast.makeText(
                                this@ManifestoMoreActivity,
                                "Check your Internet Connection",
                                Toast.LENGTH_SHORT
                            ).show()
                            if (!rxBus.isDisposed) {
                                rxBus.dispose()
                            }
                        }
                    }
                }, 1200)
            }

        }

    }

    override fun onDestroy() {
        viewSubs?.dispose()
        super.onDestroy()
    }
}
