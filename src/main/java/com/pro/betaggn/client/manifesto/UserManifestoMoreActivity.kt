/*
 * Shows one manifesto in detail and lets the user edit it, switch its active state, or give or
 * withdraw support. onCreate hides the action buttons, then waits for a
 * UserManifestosMoreSubsClass event on RxBus to fill the views. That handler also stores the id,
 * the next status and support actions, and the image list in local variables that the click
 * listeners capture and read later. Each status or support click sends a request, then listens for
 * a StatusCheckEventClass reply, with a 1200 ms timer that gives up if no reply has come.
 */
package com.pro.betaggn.client.manifesto

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.client.photos.ShowPhotoActivity
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.StatusCheckEventClass
import com.pro.betaggn.network.manifesto.UserManifestosMoreSubsClass
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_user_manifesto_more.*

class UserManifestoMoreActivity : AppCompatActivity(){

    private var manifestoSubscription: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_manifesto_more)

        // The signed-in user's record is looked up in Realm by the mobile number kept in
        // SharedPrefs; its uniqueid goes with every request below and its imageId fills the
        // toolbar avatar.
        val userInfo=RealmController.getInstance().getUserData(SharedPrefs(this@UserManifestoMoreActivity).getmobile())
        Picasso.with(this@UserManifestoMoreActivity).load(userInfo.imageId).into(tool_bar.findViewById<CircleImageView>(R.id.user_image))

        val rv_manifesto_peoples=findViewById<RecyclerView>(R.id.rv_mani_peoples)
        // Supporters are laid out as a single horizontal row rather than a vertical list.
        rv_manifesto_peoples.layoutManager=LinearLayoutManager(this@UserManifestoMoreActivity,LinearLayoutManager.HORIZONTAL,false)

        // These locals are shared state between the RxBus handler, which writes them, and the
        // click listeners, which read them. Until the first event arrives they stay empty, so
        // neither the support nor the status branch matches and a click does nothing.
        var manifesto_id=""
        var check_status=""
        var check_support=""
        var Images=ArrayList<String>()


        // All three action buttons start hidden; only the support branch in the event handler
        // makes any of them visible again.
        mani_status.visibility= View.GONE
        mani_edit.visibility= View.GONE
        mani_support.visibility= View.GONE

        manifestoSubscription=RxBus.listen(UserManifestosMoreSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(object:Consumer<UserManifestosMoreSubsClass>{
            override fun accept(data: UserManifestosMoreSubsClass?) {

                // Only the first element of the event's list is shown; any later elements are
                // ignored.
                val item=data!!.list[0]
                findViewById<TextView>(R.id.mani_name).setText(item.manifesto_username)
                Picasso.with(this@UserManifestoMoreActivity).load(item.manifesto_userimage).into(findViewById<ImageView>(R.id.mani_create_image))
                manifesto_id=item.manifesto_id
                findViewById<TextView>(R.id.mani_title).setText(item.manifesto_tittle)
                findViewById<TextView>(R.id.desc).setText(item.manifesto_dscrptn)
                // Labels are built by concatenation. A party name and abbreviation therefore read
                // as "Name (ABBR)", and the constituency and state as "Constituency, State".
                findViewById<TextView>(R.id.mani_date).setText("Created on : "+item.manifesto_date)
                findViewById<TextView>(R.id.mani_partyname).setText(item.manifesto_userprtyname + " (" + item.manifesto_userprtyabbr + ")")
                findViewById<TextView>(R.id.mani_acname).setText(item.manifesto_useracname + ", " + item.manifesto_userstatename)


                // An empty image string hides the picture instead of loading it. Only a non-empty
                // one is added to Images, which the picture's click listener hands to
                // ShowPhotoActivity.
                Images.clear()
                if(item.manifesto_image!=""){
                    Picasso.with(this@UserManifestoMoreActivity).load(item.manifesto_image).into(findViewById<ImageView>(R.id.mani_desc_image))
                    Images.add(item.manifesto_image)
                }else{

                    findViewById<ImageView>(R.id.mani_desc_image).visibility=View.GONE
                }

                // check_status holds the action the button will perform, which is the opposite of
                // the current status. For example, "active" labels the button "Deactivate" and
                // stores "deactive". Any other status value leaves check_status unchanged.
                if(item.manifesto_status=="active"){

                    findViewById<Button>(R.id.mani_status).setText("Deactivate")
                    check_status="deactive"

                }else if(item.manifesto_status=="deactive"){
                    findViewById<Button>(R.id.mani_status).setText("Activate")
                    check_status="active"
                }

                findViewById<TextView>(R.id.mani_id_category).setText(item.manifestosIDs)


                // When support is enabled, the edit and status buttons are hidden and only the
                // support button is shown. When it is not, they are shown and the support button is
                // hidden. The label and check_support follow the same inverse pattern as the status
                // button: already supported ("yes") leads to the "remove" action.
                val supportstatus=item.support_enable
                if(supportstatus=="no") {
                    findViewById<Button>(R.id.mani_status).visibility=View.VISIBLE
                    findViewById<Button>(R.id.mani_edit).visibility=View.VISIBLE
                    findViewById<Button>(R.id.mani_support).visibility = View.GONE
                }else if(supportstatus=="yes"){
                    findViewById<Button>(R.id.mani_status).visibility=View.GONE
                    findViewById<Button>(R.id.mani_edit).visibility=View.GONE
                    findViewById<Button>(R.id.mani_support).visibility=View.VISIBLE
                    val supported=item.support
                    if(supported=="yes"){
                        findViewById<Button>(R.id.mani_support).setText("Remove Support")
                        check_support="remove"
                    }else if(supported=="no"){
                        findViewById<Button>(R.id.mani_support).setText("Give Your Support")
                        check_support="support"
                    }

                }

                findViewById<TextView>(R.id.leadercount).setText(item.total_leaders)
                findViewById<TextView>(R.id.pwcount).setText(item.total_prtywrkrs)
                findViewById<TextView>(R.id.supporterscount).setText(item.total_supporters)

                findViewById<TextView>(R.id.likes_count).setText(item.likes)
                findViewById<TextView>(R.id.comments_count).setText(item.comment)
                findViewById<TextView>(R.id.views_count).setText(item.view)
                findViewById<TextView>(R.id.share_count).setText(item.share)


                val supporter_list_count=item.PeopleSupportersCount
                var supporter_list=item.PeopleSupporters
                // The supporter header and row are shown only when the list has entries; otherwise
                // both are hidden.
                if(!supporter_list.isEmpty()){
                    findViewById<TextView>(R.id.people_head).visibility=View.VISIBLE
                    findViewById<RecyclerView>(R.id.rv_mani_peoples).visibility=View.VISIBLE


                    // The count given to the adapter is capped at 11, so that the eleventh cell
                    // (position 10) is the adapter's "more" entry. For example, 25 supporters
                    // gives 11, exactly 10 gives 10, and 7 gives 7.
                    var count=if(supporter_list_count>10){
                        11
                    }else{
                        supporter_list_count
                    }
                    // The adapter receives the whole list, the capped count and the manifesto's
                    // secure code. Nested scrolling is turned off so the row does not take over
                    // scroll gestures from the enclosing layout.
                    findViewById<RecyclerView>(R.id.rv_mani_peoples).adapter= UserPeopleSupportAdapter(supporter_list,count,item.manifesto_secure_code)
                    findViewById<RecyclerView>(R.id.rv_mani_peoples).isNestedScrollingEnabled=false
                    (findViewById<RecyclerView>(R.id.rv_mani_peoples).adapter as UserPeopleSupportAdapter).notifyDataSetChanged()

                }else{
                    findViewById<TextView>(R.id.people_head).visibility=View.GONE
                    findViewById<RecyclerView>(R.id.rv_mani_peoples).visibility=View.GONE
                }

            }
        })

        findViewById<Button>(R.id.mani_edit).setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View) {
                // The edit request is sent with the current user and manifesto ids before the
                // update screen opens. No reply is awaited here.
                ApiCallFunctions().user_edit_manifestos(userInfo.uniqueid,manifesto_id)
                startActivity(Intent(this@UserManifestoMoreActivity, UserUpdateManifestoActivity::class.java))
            }
        })

        findViewById<ImageView>(R.id.mani_desc_image).setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View) {
                var intent=Intent(this@UserManifestoMoreActivity,ShowPhotoActivity::class.java)
                // The list passed on holds the manifesto image collected by the event handler, and
                // count is always 0.
                intent.putExtra("imagelist",Images)
                intent.putExtra("count",0)
                startActivity(intent)
            }
        })



        findViewById<Button>(R.id.mani_support).setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {

                // check_support decides which request is sent: "support" calls
                // user_support_manifestos and "remove" calls user_notsupport_manifestos. An empty
                // value from before any data arrived sends nothing.
                if(check_support=="support"){
                    ApiCallFunctions().user_support_manifestos(userInfo.uniqueid,manifesto_id)

                    var check:Boolean=false

                    // A fresh subscription is made for each click. The reply counts as success
                    // only with status 200 and the message "UserManifestoSupport". Any other
                    // message or status shows a retry toast. On success the manifesto is requested
                    // again with user_view_manifesto.
                    val bus_manifesto_create=RxBus.listen(StatusCheckEventClass::class.java).take(1).observeOn(AndroidSchedulers.mainThread()).subscribe(object:Consumer<StatusCheckEventClass>{
                        override fun accept(data: StatusCheckEventClass?) {
                            if(data!!.status==200){
                                if(data.status_message=="UserManifestoSupport"){

                                    Toast.makeText(this@UserManifestoMoreActivity,"Manifesto Supported",Toast.LENGTH_SHORT).show()
                                    ApiCallFunctions().user_view_manifesto(userInfo.uniqueid,manifesto_id)

                                }else {

                                    Toast.makeText(this@UserManifestoMoreActivity,"Please Try Again",Toast.LENGTH_SHORT).show()
                                }
                            }else{
                                Toast.makeText(this@UserManifestoMoreActivity,"Please Try Again",Toast.LENGTH_SHORT).show()
                            }
                            // Any reply, successful or not, marks the request as answered so the
                            // timer below stays silent.
                            check=true
                        }
                    })

                    // Without a response in time, report a connection problem and stop listening
                    Handler(Looper.getMainLooper()).postDelayed(object:Runnable{
                        override fun run() {
                            // The timer runs on the main looper 1200 ms after the click. If no
                            // reply has set check by then, it shows a connection toast and
                            // disposes the subscription, so a reply arriving later is not handled.
                            if(check==false){
                                check=false
                                Toast.makeText(this@UserManifestoMoreActivity,"Check your Internet Connection",Toast.LENGTH_SHORT).show()
                                if(!bus_manifesto_create.isDisposed()){
                                    bus_manifesto_create.dispose()
                                }
                            }
                        }
                    },1200)


                }else if(check_support=="remove"){


                    // This is the same request, reply and timeout pattern as the support branch,
                    // but it expects the message "UserManifestoRemoveSupport" and shows "Support
                    // Removed".
                    ApiCallFunctions().user_notsupport_manifestos(userInfo.uniqueid,manifesto_id)

                    var check:Boolean=false

                    val bus_manifesto_create=RxBus.listen(StatusCheckEventClass::class.java).take(1).observeOn(AndroidSchedulers.mainThread()).subscribe(object:Consumer<StatusCheckEventClass>{
                        override fun accept(data: StatusCheckEventClass?) {
                            if(data!!.status==200){
                                if(data.status_message=="UserManifestoRemoveSupport"){

                                    Toast.makeText(this@UserManifestoMoreActivity,"Support Removed",Toast.LENGTH_SHORT).show()
                                    ApiCallFunctions().user_view_manifesto(userInfo.uniqueid,manifesto_id)

                                }else {

                                    Toast.makeText(this@UserManifestoMoreActivity,"Please Try Again",Toast.LENGTH_SHORT).show()
                                }
                            }else{
                                Toast.makeText(this@UserManifestoMoreActivity,"Please Try Again",Toast.LENGTH_SHORT).show()
                            }
                            // Setting check here is what stops the 1200 ms timer from reporting a
                            // connection problem for this request.
                            check=true
                        }
                    })

                    Handler(Looper.getMainLooper()).postDelayed(object:Runnable{
                        override fun run() {
                            // The timeout only acts when no reply arrived in time: it toasts and
                            // disposes the listener for this request.
                            if(check==false){
                                check=false
                                Toast.makeText(this@UserManifestoMoreActivity,"Check your Internet Connection",Toast.LENGTH_SHORT).show()
                                if(!bus_manifesto_create.isDisposed()){
                                    bus_manifesto_create.dispose()
                                }
                            }
                        }
                    },1200)



                }

            }
        })


        findViewById<Button>(R.id.mani_status).setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View) {

                // check_status was set by the event handler to the action opposite the current
                // status. "active" calls user_active_manifestos and expects "UserActive";
                // "deactive" calls user_deactive_manifestos and expects "UserDeactive".
                if(check_status=="active"){

                    ApiCallFunctions().user_active_manifestos(userInfo.uniqueid,manifesto_id)

                    var check:Boolean=false

                    // The reply is accepted only with status 200 and the message "UserActive". On
                    // success the manifesto is fetched again with the same ids.
                    val bus_manifesto_create=RxBus.listen(StatusCheckEventClass::class.java).take(1).observeOn(AndroidSchedulers.mainThread()).subscribe(object:Consumer<StatusCheckEventClass>{
                        override fun accept(data: StatusCheckEventClass?) {
                            if(data!!.status==200){
                                if(data.status_message=="UserActive"){

                                    Toast.makeText(this@UserManifestoMoreActivity,"Manifesto Activated",Toast.LENGTH_SHORT).show()
                                    ApiCallFunctions().user_view_manifesto(userInfo.uniqueid,manifesto_id)

                                }else {

                                    Toast.makeText(this@UserManifestoMoreActivity,"Please Try Again",Toast.LENGTH_SHORT).show()
                                }
                            }else{
                                Toast.makeText(this@UserManifestoMoreActivity,"Please Try Again",Toast.LENGTH_SHORT).show()
                            }
                            // Whatever the outcome, a reply marks this request as answered.
                            check=true
                        }
                    })

                    Handler(Looper.getMainLooper()).postDelayed(object:Runnable{
                        override fun run() {
                            // If no status reply has come within 1200 ms, the user sees a
                            // connection toast and the listener is disposed.
                            if(check==false){
                                check=false
                                Toast.makeText(this@UserManifestoMoreActivity,"Check your Internet Connection",Toast.LENGTH_SHORT).show()
                                if(!bus_manifesto_create.isDisposed()){
                                    bus_manifesto_create.dispose()
                                }
                            }
                        }
                    },1200)

                }else if(check_status=="deactive"){

                    // This mirrors the activate branch, but sends the deactivate request.
                    ApiCallFunctions().user_deactive_manifestos(userInfo.uniqueid,manifesto_id)

                    var check:Boolean=false

                    val bus_manifesto_create=RxBus.listen(StatusCheckEventClass::class.java).take(1).observeOn(AndroidSchedulers.mainThread()).subscribe(object:Consumer<StatusCheckEventClass>{
                        override fun accept(data: StatusCheckEventClass?) {
                            if(data!!.status==200){
                                // Only status 200 with "UserDeactive" counts as success and
                                // triggers a refetch of the manifesto. Every other reply shows the
                                // retry toast.
                                if(data.status_message=="UserDeactive"){

                                    Toast.makeText(this@UserManifestoMoreActivity,"Manifesto Deactivated",Toast.LENGTH_SHORT).show()
                                    ApiCallFunctions().user_view_manifesto(userInfo.uniqueid,manifesto_id)

                                }else {

                                    Toast.makeText(this@UserManifestoMoreActivity,"Please Try Again",Toast.LENGTH_SHORT).show()
                                }
                            }else{
                                Toast.makeText(this@UserManifestoMoreActivity,"Please Try Again",Toast.LENGTH_SHORT).show()
                            }
                            // Any reply, successful or not, marks this request as answered so the
                            // timer stays silent.
                            check=true
                        }
                    })

                    Handler(Looper.getMainLooper()).postDelayed(object:Runnable{
                        override fun run() {
                            // If nothing arrived within 1200 ms, the deactivate listener is
                            // disposed after warning about the connection, so any later reply is
                            // ignored.
                            if(check==false){
                                check=false
                                Toast.makeText(this@UserManifestoMoreActivity,"Check your Internet Connection",Toast.LENGTH_SHORT).show()
                                if(!bus_manifesto_create.isDisposed()){
                                    bus_manifesto_create.dispose()
                                }
                            }
                        }
                    },1200)
                }

            }
        })


    }

    override fun onDestroy() {
        manifestoSubscription?.dispose()
        super.onDestroy()
    }

}
