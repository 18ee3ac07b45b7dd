/*
 * Lets the user move an event's location on a map and send the new position to the server.
 * onCreate reads the event id and location from the Intent and requests the map. Once the map is ready
 * it drops a draggable marker, either at a "lat,lng" string or at the first geocoder match for an
 * address. Dragging the marker fills latitude and longitude; Save sends them and waits up to two
 * seconds on RxBus for a status reply. Every way out, including Back, re-requests the event data
 * and reopens UserEditEventActivity.
 */
package com.pro.betaggn.client.event

import android.content.Intent
import android.location.Geocoder
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.View
import android.widget.Toast

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.HelperApiCalls
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.StatusCheckEventClass

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_user_event_edit_map.*

import java.io.IOException

/**
 * Implements OnMapReadyCallback so that getMapAsync in onCreate hands the map back through
 * onMapReady.
 */
class UserEventEditMapActivity : AppCompatActivity(), OnMapReadyCallback {

    /**
     * Only stores the map; the marker code and the drag listeners read it from googleMap.
     */
    override fun onMapReady(p0: GoogleMap) {
        googleMap=p0
    }

    /**
     * True when location holds coordinates as "lat,lng" rather than an address to geocode; it is
     * set from the "check" Intent extra.
     */
    var latlong=false
    var location=""
    /**
     * latitude and longitude stay empty until the marker has been dragged at least once, and Save
     * treats empty as no change.
     */
    var latitude=""
    var longitude=""
    var eventid=""
    lateinit var googleMap: GoogleMap
    private var statusSubscription: Disposable?=null
    /**
     * Read at first use, once the activity has its context. user_data is the stored user found by
     * the saved mobile number, and its uniqueid is sent with every API call here.
     */
    val SharedPrefs= com.pro.betaggn.helper.SharedPrefs(this)
    val mobileno by lazy { SharedPrefs.getmobile() }
    val user_data by lazy { RealmController.getInstance().getUserData(mobileno) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_event_edit_map)
        eventid=intent.getStringExtra("eventid")
        latlong=intent.getBooleanExtra("check",false)
        location=intent.getStringExtra("location")
        val mapFragment = supportFragmentManager.findFragmentById(R.id.event_mapp2) as SupportMapFragment
        mapFragment.getMapAsync(this)
        // Place the draggable marker once the map is ready
        mapFragment.getMapAsync {
            googleMap=it
            if(latlong){
                // For example, "28.45,77.02" splits into 28.45 and 77.02; only the first two parts
                // are read, and each must parse as a Double.
                val latlong=location.split(",")
                var latt=latlong[0].toDouble()
                var longg=latlong[1].toDouble()
                var loc = LatLng(latt, longg)
                // The marker starts at the parsed point and can be dragged, and the camera centres
                // on it at zoom level 12.
                val marker = googleMap.addMarker(MarkerOptions().position(loc).title("Event Location"))
                marker.setDraggable(true)
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(loc, 12.0f))
                googleMap.setOnMarkerDragListener(object : GoogleMap.OnMarkerDragListener {
                    override fun onMarkerDragStart(mark: Marker?) {
                    }
                    override fun onMarkerDrag(mark: Marker?) {
                    }
                    override fun onMarkerDragEnd(mark: Marker) {
                        val mark_pos = mark.position
                        latitude=mark_pos.latitude.toString()
                        longitude=mark_pos.longitude.toString()
                    }
                })
            }
            else{
                val geocoder = Geocoder(this)
                try {
                    // Asks for up to five matches for the typed address and uses only the first.
                    var addressList = geocoder.getFromLocationName(location, 5)
                    if (addressList == null || addressList.isEmpty()) {
                        Toast.makeText(this, "Please Enter valid Location", Toast.LENGTH_SHORT).show()
                        // Returns from the map callback lambda only, so the activity stays open with no
                        // marker and latitude and longitude remain empty.
                        return@getMapAsync
                    }
                    val address = addressList.get(0)
                    var loc = LatLng(address.latitude, address.longitude)
                    val marker = googleMap.addMarker(MarkerOptions().position(loc).title("Event Location"))
                    marker.setDraggable(true)
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(loc, 12.0f))
                    googleMap.setOnMarkerDragListener(object : GoogleMap.OnMarkerDragListener {
                        override fun onMarkerDragStart(mark: Marker?) {
                        }
                        override fun onMarkerDrag(mark: Marker?) {
                        }
                        override fun onMarkerDragEnd(mark: Marker) {
                            val mark_pos = mark.position
                            latitude=mark_pos.latitude.toString()
                            longitude=mark_pos.longitude.toString()
                        }
                    })
                } catch (e: IOException) {
                    // A geocoder I/O failure is logged and reported, and no marker is placed.
                    e.printStackTrace()
                    Toast.makeText(this, "Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                }
            }
        }
        save.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                Log.d("check lat","save")
                // Empty coordinates mean the marker was never dragged, so nothing is sent and the
                // screen leaves through onBackPressed.
                if(latitude.contentEquals("") || longitude.contentEquals("") ){
                    Log.d("check lat","yes")
                    Toast.makeText(this@UserEventEditMapActivity, "Location is unchanged", Toast.LENGTH_SHORT).show()
                    onBackPressed()
                }
                else{
                    Log.d("latlong final ->",latitude+" "+longitude)
                    ApiCallFunctions().user_location_event(user_data.uniqueid,eventid,latitude,longitude)
                    var check=false
                    // The subscription is kept so the timeout below can dispose of it if no reply
                    // comes; it ends after the first reply and replaces any earlier one.
                    statusSubscription?.dispose()
                    val subscribe=RxBus.listen(StatusCheckEventClass::class.java)
                            .take(1)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : Consumer<StatusCheckEventClass> {
                                override fun accept(scec: StatusCheckEventClass) {
                                    if(scec.status==200){
                                        // Success needs both a 200 status and the
                                        // "UserLocationEvent" message; any other
                                        // StatusCheckEventClass reply shows a retry toast.
                                        if(scec.status_message.contentEquals("UserLocationEvent")){
                                            Toast.makeText(this@UserEventEditMapActivity, "Location Updated", Toast.LENGTH_SHORT).show()
                                            // Re-requests the event and state data before
                                            // reopening the edit screen, the same steps
                                            // onBackPressed takes.
                                            ApiCallFunctions().user_edit_event(user_data.uniqueid,eventid)
                                            HelperApiCalls().state_api_call()
                                            val intent= Intent(this@UserEventEditMapActivity, UserEditEventActivity::class.java)
                                            finish()
                                            startActivity(intent)
                                        }
                                        else{
                                            Toast.makeText(this@UserEventEditMapActivity, "Please Try Again", Toast.LENGTH_SHORT).show()
                                        }
                                    }
                                    else{
                                        Toast.makeText(this@UserEventEditMapActivity, "Please Try Again", Toast.LENGTH_SHORT).show()
                                    }
                                    // Records that a reply arrived, so the two-second timeout does
                                    // not report a connection problem.
                                    check=true
                                }
                            })
                    statusSubscription=subscribe
                    // Stop waiting for the server reply after two seconds
                    Handler(Looper.getMainLooper()).postDelayed({
                        // If no reply has arrived by then, the user is warned and the subscription
                        // is disposed, so a later reply is ignored.
                        if(!check && !subscribe.isDisposed){
                            Toast.makeText(this@UserEventEditMapActivity, "Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                            check=false
                            if (!subscribe.isDisposed) {
                                subscribe.dispose();
                            }
                        }
                    },2000)
                }
            }
        })
        cancel.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
    }
    /**
     * Back, Cancel and the unchanged-location case all end here. Instead of just closing, it
     * refreshes the event data, finishes this activity and starts a new UserEditEventActivity.
     */
    override fun onBackPressed() {
        ApiCallFunctions().user_edit_event(user_data.uniqueid,eventid)
        HelperApiCalls().state_api_call()
        val intent= Intent(this, UserEditEventActivity::class.java)
        finish()
        startActivity(intent)
    }

    override fun onDestroy() {
        statusSubscription?.dispose()
        super.onDestroy()
    }
}
