/*
 * Shows one event's details to the signed-in user and lets them join, leave, activate, deactivate,
 * edit or remove it. onCreate sends no request for the event itself; it hides the action views and
 * subscribes to RxBus for UserEventDetailListSubsClass messages. Each message fills the texts,
 * images, five people grids, owner buttons, map marker and counts. The event id and the status to
 * send live in local variables that the subscription writes and the click listeners read, so every
 * button acts on the last event delivered. Each action sends an ApiCallFunctions request, waits on
 * RxBus for a StatusCheckEventClass reply, and on success requests the detail again so the same
 * subscription redraws the screen.
 */
package com.pro.betaggn.client.event

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.net.Uri
import android.location.LocationManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.client.photos.ShowPhotoActivity
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.model.userData
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.HelperApiCalls
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.StatusCheckEventClass
import com.pro.betaggn.network.events.UserEventDetailList
import com.pro.betaggn.network.events.UserEventDetailListSubsClass
import com.pro.betaggn.network.events.UserEventGuestList
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_user_event_more.*
import kotlinx.android.synthetic.main.dialog_remove_confirm.*

import java.util.Collections
import java.util.Comparator

/**
 * The activity is also its own map callback: getMapAsync hands the GoogleMap back through
 * onMapReady, and the delayed marker code reads it later.
 */
class UserEventMoreActivity : AppCompatActivity(), OnMapReadyCallback {
    
    
    /**
     * Assigned in onMapReady and in the delayed marker callback, and read only there; Kotlin throws
     * if a lateinit property is read before it is set.
     */
    lateinit var googleMap: GoogleMap
    /**
     * Profile loaded from Realm by the stored mobile number; its uniqueid is sent with every event
     * request made from this screen, including the one in onBackPressed.
     */
    lateinit var user_data: userData
    private var detailDisposable: Disposable? = null
    override fun onMapReady(p0: GoogleMap) {
        googleMap = p0
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_event_more)
        
        // The mobile number saved in SharedPrefs is the Realm lookup key, and user_data must be
        // set here before any listener or onBackPressed can read uniqueid.
        val mobileNo = SharedPrefs(this).getmobile()
        user_data = RealmController.getInstance().getUserData(mobileNo)
        //load image
        Picasso.with(this).load(user_data.imageId).into(tool_bar.findViewById<CircleImageView>(R.id.user_image))
        
        // The map fragment is declared in the layout; getMapAsync returns immediately and the map
        // arrives later in onMapReady.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.mapp) as SupportMapFragment
        mapFragment.getMapAsync(this)
        
        // status and eventId are captured by the RxBus subscription, which writes them, and by the
        // click listeners, which read them; until a detail message arrives both stay empty, so the
        // status button matches neither branch and requests send an empty id.
        var status = ""
        var eventId = ""
        // URLs handed to ShowPhotoActivity; entries are only ever appended, and a photo already
        // in the list is not added again when the same event is refreshed.
        val imageList = ArrayList<String>()
        
        // Every conditional view starts hidden, and the detail subscription reveals only the ones
        // the event data allows.
        event_status.visibility = View.GONE
        event_edit.visibility = View.GONE
        event_remove.visibility = View.GONE
        map_layout.visibility = View.GONE
        event_joinus.visibility = View.GONE
        event_attend.visibility = View.GONE
        // Each of the five people lists is laid out as a four-column grid.
        rv_event_guests.layoutManager = GridLayoutManager(this, 4)
        rv_event_rsvp.layoutManager = GridLayoutManager(this, 4)
        rv_event_pw.layoutManager = GridLayoutManager(this, 4)
        rv_event_supporters.layoutManager = GridLayoutManager(this, 4)
        rv_event_leaders.layoutManager = GridLayoutManager(this, 4)
        
        
        // This subscription stays active for the activity's life. Every detail message posted on
        // RxBus redraws the whole screen on the main thread, including the refreshes requested
        // after join, leave and status changes. Only the first element of it.list is read.
        detailDisposable = RxBus.listen(UserEventDetailListSubsClass::class.java).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val list: UserEventDetailList = it.list[0]
                    event_name.text = list.event_username
                    Picasso.with(this).load(list.event_userimage).into(event_create_image)
                    eventId = list.events_id
                    event_title.text = list.event_tittle
                    desc.text = list.event_dscrptn
                    
                    // Both date strings are split on single spaces. Parts 0 to 2 form the date
                    // line and parts 3 and 4 form the time line, so each string needs at least
                    // five space-separated parts.
                    val startDate = list.event_startdate.split(" ")
                    val endDate = list.event_enddate.split(" ")
                    event_date.text = "From ${startDate[0]} ${startDate[1]} ${startDate[2]} to ${endDate[0]} ${endDate[1]} ${endDate[2]}"
                    event_time.text = "${startDate[3]} ${startDate[4]} - ${endDate[3]} ${endDate[4]}"
                    event_partyname.text = "${list.event_userprtyname} (${list.event_userprtyabbr})"
                    event_acname.text = "${list.event_useracname}, ${list.event_userstatename}"
                    event_venue.text = list.event_location
                    
                    // An empty photo string hides the description image. Otherwise the URL is
                    // loaded into the view and added to imageList for the full-screen viewer.
                    if (list.event_uploadphotos.contentEquals("")) {
                        event_desc_image.visibility = View.GONE
                    } else {
                        Picasso.with(this).load(list.event_uploadphotos).into(event_desc_image)
                        if (!imageList.contains(list.event_uploadphotos)) imageList.add(list.event_uploadphotos)
                    }
                    
                    // The server's join text picks which of the two buttons shows. Any other text
                    // leaves both as they were, which on the first load means hidden.
                    if (list.event_joins.contentEquals("Click Here To Join The Event")) {
                        event_joinus.visibility = View.VISIBLE
                        event_attend.visibility = View.GONE
                    } else if (list.event_joins.contentEquals("Already Joined The Event")) {
                        event_joinus.visibility = View.GONE
                        event_attend.visibility = View.VISIBLE
                    }
                    
                    //people attending
                    event_pattending.text = "People Attending (${list.TotalPeopleParticipating})"
                    val guestList = list.GuestLists
                    // With fewer than ten guests the adapter's size argument is 8, otherwise the
                    // real count: 3 guests pass 8, 12 guests pass 12.
                    val sizeofGuestList = if (guestList.size < 10) 8 else guestList.size
                    // sortlist reorders this same list object in place, so the adapter receives
                    // the guests ordered by position_no.
                    sortlist(guestList)
                    // eventId goes to the guest and RSVP adapters only; the leader, supporter and
                    // party-worker adapters take just the list, a total and a size.
                    rv_event_guests.adapter = UserPeopleAttendingAdapter(guestList, list.TotalGuest, sizeofGuestList, eventId)
                    rv_event_guests.isNestedScrollingEnabled = false
                    (rv_event_guests.adapter as UserPeopleAttendingAdapter).notifyDataSetChanged()
                    //rsvp
                    val rsvpList = list.RsvpLists
                    // Unlike the other four grids, the RSVP adapter gets the list's own size with
                    // no minimum of 8.
                    rv_event_rsvp.adapter = UserRSVPAdapter(rsvpList, list.TotalRsvp, rsvpList.size, eventId)
                    rv_event_rsvp.isNestedScrollingEnabled = false
                    (rv_event_rsvp.adapter as UserRSVPAdapter).notifyDataSetChanged()
                    //leaders
                    val leadersList = list.Leaders
                    // Same rule as the guest grid: 5 leaders pass 8, 15 pass 15.
                    val sizeofLeadersList = if (leadersList.size < 10) 8 else leadersList.size
                    rv_event_leaders.adapter = UserLeadersAdapter(leadersList, list.TotalLeaders, sizeofLeadersList)
                    rv_event_leaders.isNestedScrollingEnabled = false
                    (rv_event_leaders.adapter as UserLeadersAdapter).notifyDataSetChanged()
                    //supporters
                    val supportersList = list.Supporters
                    val sizeofSupportersList = if (supportersList.size < 10) 8 else supportersList.size
                    rv_event_supporters.adapter = UserSupportersAdapter(supportersList, list.TotalSupporters, sizeofSupportersList)
                    rv_event_supporters.isNestedScrollingEnabled = false
                    (rv_event_supporters.adapter as UserSupportersAdapter).notifyDataSetChanged()
                    //partyworkers
                    val pwList = list.Partyworkers
                    val sizeofPwList = if (pwList.size < 10) 8 else pwList.size
                    rv_event_pw.adapter = UserPartyWorkerAdapter(pwList, list.TotalPartyworkers, sizeofPwList)
                    rv_event_pw.isNestedScrollingEnabled = false
                    (rv_event_pw.adapter as UserPartyWorkerAdapter).notifyDataSetChanged()
                    
                    // events_serialno is the id shown to the user, while events_id is the value
                    // every request sends.
                    event_id.text = list.events_serialno
                    
                    
                    //status and edit
                    val removeBtn = list.remove_btn
                    // remove_btn "yes" shows the owner controls, and the status string sets the
                    // button label and the request the status click will send. ACTIVE gives the
                    // label Deactivate and status "deactive". DEACTIVE gives Activate and status
                    // "active", and it also reveals the remove button, so removal is offered only
                    // for a deactivated event.
                    if (removeBtn.contentEquals("yes")) {
                        event_status.visibility = View.VISIBLE
                        event_edit.visibility = View.VISIBLE
                        event_status.visibility = View.VISIBLE
                        if (list.status.contentEquals("ACTIVE")) {
                            event_status.text = "Deactivate"
                            status = "deactive"
                            event_remove.visibility = View.GONE
                        } else if (list.status.contentEquals("DEACTIVE")) {
                            event_status.text = "Activate"
                            status = "active"
                            event_remove.visibility = View.VISIBLE
                        }
                        
                    } else if (removeBtn.contentEquals("no")) {
                        // On "no" the status and edit buttons are hidden; any other remove_btn
                        // value leaves them as they were.
                        event_status.visibility = View.GONE
                        event_edit.visibility = View.GONE
                    }
                    
                    //map
                    if (!list.latitude.contentEquals("") && !list.longitude.contentEquals("")) {
                        map_layout.visibility = View.VISIBLE
                        // The raw strings go into the directions request unchanged, while the
                        // parsed doubles place the marker and camera.
                        val destlatitude = list.latitude
                        val destlongitude = list.longitude
                        val lat = list.latitude.toDouble()
                        val long = list.longitude.toDouble()
                        Log.d("latlong", "$lat $long")
                        
                        
                        // The marker work runs one second later, once the map is ready, and only then
                        // is googleMap read. Each detail message posts this again, so every
                        // refresh clears the map, adds its marker and sets a fresh click listener.
                        Handler(Looper.getMainLooper()).postDelayed({ // this method will be running on UI thread
                            mapFragment.getMapAsync { readyMap ->
                            googleMap = readyMap
                            val myMarker = LatLng(lat, long)
                            googleMap.clear()
                            googleMap.addMarker(MarkerOptions().position(myMarker).title("Event Location"))
                            // A tap opens directions from the device's last known position to the
                            // event, but only when both location permissions are already granted;
                            // otherwise the tap does nothing and no permission is requested.
                            googleMap.setOnMapClickListener(object : GoogleMap.OnMapClickListener {
                                override fun onMapClick(p0: LatLng?) {
                                    
                                    if (ContextCompat.checkSelfPermission(this@UserEventMoreActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                                            ActivityCompat.checkSelfPermission(this@UserEventMoreActivity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                        
                                        val locationManager = getSystemService(
                                                LOCATION_SERVICE) as LocationManager
                                        
                                        // The passive provider only reports a fix that other apps
                                        // already obtained; no new location update is requested
                                        // here.
                                        val myLocation = locationManager.getLastKnownLocation("passive") ?: return
                                        val mylat = myLocation.getLatitude()
                                        val mylong = myLocation.getLongitude()
                                        val uri = "http://maps.google.com/maps?saddr=$mylat,$mylong&daddr=$destlatitude,$destlongitude"
                                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                                        // setPackage limits the ACTION_VIEW intent to that one
                                        // package instead of letting any app that handles the URI
                                        // take it.
                                        intent.setPackage("com.google.android.apps.maps")
                                        startActivity(intent)
                                    }
                                }
                                
                            })
                            // The camera centres on the event marker at zoom level 12.
                            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myMarker, 12.0f))
                            }
                        }, 1000)
                        
                        
                    }
                    //counts
                    likes_count.text = list.likes
                    comments_count.text = list.comments
                    views_count.text = list.views
                    share_count.text = list.shares
                    
                    
                }
        
        //REMOVE EVENT
        event_remove.setOnClickListener {
            
            // Every action below follows one pattern: send the request, subscribe for the next
            // StatusCheckEventClass, then after a delay show a connection message if no reply has
            // set check.
            val apiCalls = ApiCallFunctions()
            apiCalls.user_remove_event(user_data.uniqueid, eventId)
            
            // check is shared by the subscriber and the timeout callback; both run on the main
            // thread, so whichever runs first decides the outcome.
            var check = false
            val dispose =  RxBus.listen(StatusCheckEventClass::class.java).take(1).observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // A reply counts as success only when status is 200 and status_message
                        // matches this action's name; anything else shows the retry message.
                        if (it.status == 200) {
                            if (it.status_message.contentEquals("UserRemoveEvent")) {
                                Toast.makeText(this, "Event Removed Permanently", Toast.LENGTH_SHORT).show()
                                // Going back also runs this class's onBackPressed, so the leaders
                                // events request is sent before the activity finishes.
                                onBackPressed()
                            } else {
                                Toast.makeText(this, "Please Try Again", Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            Toast.makeText(this, "Please Try Again", Toast.LENGTH_SHORT).show()
                        }
                        check = true
                    }
            // After two seconds with no reply the subscription is disposed, so a late reply no
            // longer triggers a toast. When a reply did arrive, this block does nothing and the
            // subscription has already ended after that one reply.
            Handler(Looper.getMainLooper()).postDelayed({
                if(!check) {
                    Toast.makeText(this, "Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                    check = false
                    if (!dispose.isDisposed){
                        dispose.dispose()
                    }
                }
            }, 2000)
        }
        
        
        //EDIT EVENT
        event_edit.setOnClickListener {
            // The state list request goes out first, and the edit-event request follows half a
            // second later. UserEditEventActivity starts at once without waiting for either reply.
            val apiCalls = HelperApiCalls()
            apiCalls.state_api_call()
            Handler(Looper.getMainLooper()).postDelayed({
                val apicalls = ApiCallFunctions()
                apicalls.user_edit_event(user_data.uniqueid, eventId)
            }, 500)
            val intent = Intent(this@UserEventMoreActivity, UserEditEventActivity::class.java)
            startActivity(intent)
        }
        
        
        //DESC IMAGE
        event_desc_image.setOnClickListener {
            // The viewer opens at index 0 of imageList, which is the first photo added since the
            // activity started.
            val intent = Intent(this@UserEventMoreActivity, ShowPhotoActivity::class.java)
            intent.putExtra("imagelist", imageList)
            intent.putExtra("count", 0)
            startActivity(intent)
        }
        
        //JOIN EVENT
        event_joinus.setOnClickListener {
            val apiCalls = ApiCallFunctions()
            apiCalls.user_join_event(user_data.uniqueid, eventId)
            var check = false
            // On success the detail is requested again; the long-lived detail subscription then
            // redraws the screen and swaps Join for the attending button.
            val dispose = RxBus.listen(StatusCheckEventClass::class.java).take(1).observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        if (it.status == 200) {
                            if (it.status_message.contentEquals("UserJoinEvent")) {
                                Toast.makeText(this, "Event Joined", Toast.LENGTH_SHORT).show()
                                val apiCalls2 = ApiCallFunctions()
                                apiCalls2.user_detail_event(user_data.uniqueid, eventId)
                                
                            } else {
                                Toast.makeText(this, "Please Try Again", Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            Toast.makeText(this, "Please Try Again", Toast.LENGTH_SHORT).show()
                        }
                        check = true
                    }
            Handler(Looper.getMainLooper()).postDelayed({
                if(!check) {
                    Toast.makeText(this, "Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                    check = false
                    if (!dispose.isDisposed){
                        dispose.dispose()
                    }
                }
            }, 2000)
        }
        
        
        //REMOVE JOIN EVENT
        event_removejoin.setOnClickListener {
            // Leaving an event needs confirmation first. The dialog uses the app's dialog style,
            // and cancel only closes it.
            val builder = AlertDialog.Builder(this, R.style.dialogStyle)
            val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val layout = inflater.inflate(R.layout.dialog_remove_confirm, null)
            builder.setView(layout)
            val dialog = builder.create()
            dialog.show()
            dialog.dialog_can.setOnClickListener {
                dialog.dismiss()
            }
            // Only yes sends the request. The dialog stays open until a successful reply dismisses
            // it, so a failed or missing reply leaves it on screen.
            dialog.dialog_yes.setOnClickListener {
                val apiCalls = ApiCallFunctions()
                apiCalls.user_removejoin_event(user_data.uniqueid, eventId)
                var check = false
                val dispose = RxBus.listen(StatusCheckEventClass::class.java).take(1).observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            if (it.status == 200) {
                                if (it.status_message.contentEquals("UserRemoveJoinEvent")) {
                                    // After success the detail is fetched again, and the join text
                                    // it carries brings back the Join button.
                                    Toast.makeText(this, "Event Not Joined", Toast.LENGTH_SHORT).show()
                                    dialog.dismiss()
                                    val apiCalls = ApiCallFunctions()
                                    apiCalls.user_detail_event(user_data.uniqueid, eventId)
                                } else {
                                    Toast.makeText(this, "Please Try Again", Toast.LENGTH_SHORT).show()
                                }
                            } else {
                                Toast.makeText(this, "Please Try Again", Toast.LENGTH_SHORT).show()
                            }
                            check = true
                        }
                Handler(Looper.getMainLooper()).postDelayed({
                    if(!check) {
                        Toast.makeText(this, "Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                        check = false
                       if (!dispose.isDisposed){
                           dispose.dispose()
                       }
                    }
                }, 2000)
                
            }
            
        }
        
        //EVENT STATUS
        event_status.setOnClickListener {
            
            // status was set by the last detail message: "active" means the event is currently
            // DEACTIVE and this click activates it, while "deactive" does the reverse.
            if (status == "active") {
                val apiCalls = ApiCallFunctions()
                apiCalls.user_makeactive_event(user_data.uniqueid, eventId)
                var check = false
                val  dispose = RxBus.listen(StatusCheckEventClass::class.java).take(1).observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            if (it.status == 200) {
                                if (it.status_message.contentEquals("UserActiveEvent")) {
                                    Toast.makeText(this, "Event Activated", Toast.LENGTH_SHORT).show()
                                    // The refreshed detail flips the label and status, and it
                                    // reveals the remove button once the event is DEACTIVE.
                                    val apiCalls = ApiCallFunctions()
                                    apiCalls.user_detail_event(user_data.uniqueid, eventId)
                                    
                                } else {
                                    Toast.makeText(this, "Please Try Again", Toast.LENGTH_SHORT).show()
                                }
                            } else {
                                Toast.makeText(this, "Please Try Again", Toast.LENGTH_SHORT).show()
                            }
                            check = true
                        }
                // The status requests wait 1.2 seconds for a reply, less than the two seconds the
                // other actions allow.
                Handler(Looper.getMainLooper()).postDelayed({
                    if(!check) {
                        check = false
                        Toast.makeText(this, "Check your Internet Connection", Toast.LENGTH_SHORT).show()
                        if (!dispose.isDisposed){
                            dispose.dispose()
                        }
                    }
                }, 1200)
                
            } else if (status == "deactive") {
                val apiCalls = ApiCallFunctions()
                apiCalls.user_makedeactive_event(user_data.uniqueid, eventId)
                var check = false
                val dispose = RxBus.listen(StatusCheckEventClass::class.java).take(1).observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            if (it.status == 200) {
                                if (it.status_message.contentEquals("UserDeactiveEvent")) {
                                    Toast.makeText(this, "Event Deactivated", Toast.LENGTH_SHORT).show()
                                    val apiCalls = ApiCallFunctions()
                                    apiCalls.user_detail_event(user_data.uniqueid, eventId)
                                } else {
                                    Toast.makeText(this, "Please Try Again", Toast.LENGTH_SHORT).show()
                                }
                            } else {
                                Toast.makeText(this, "Please Try Again", Toast.LENGTH_SHORT).show()
                            }
                            check = true
                        }
                Handler(Looper.getMainLooper()).postDelayed({
                    if(!check) {
                        check = false
                        Toast.makeText(this, "Check your Internet Connection", Toast.LENGTH_SHORT).show()
                        if (!dispose.isDisposed){
                            dispose.dispose()
                        }
                    }
                }, 1200)
            }
        }
        
        
    }
    //sorting peopleatending list
    internal fun sortlist(list: List<UserEventGuestList>) {
        
        // Sorts the given list object in place, ascending by position_no, so the caller's own
        // reference sees the new order; ties keep their relative order because Collections.sort is
        // stable.
        Collections.sort(list, object : Comparator<UserEventGuestList> {
            override fun compare(o1: UserEventGuestList, o2: UserEventGuestList): Int {
                return o1.position_no.compareTo(o2.position_no)
            }
        })
    }
    
    /**
     * Every exit sends the user's leaders events request with "leaders" and "all" before the
     * default back handling finishes the activity. This includes the exit after a successful
     * removal.
     */
    override fun onBackPressed() {
        
        val apicall = ApiCallFunctions()
        apicall.user_leaders_events(user_data.uniqueid, "leaders", "all")
        super.onBackPressed()
    }
    
    override fun onDestroy() {
        detailDisposable?.dispose()
        super.onDestroy()
    }
    

}
