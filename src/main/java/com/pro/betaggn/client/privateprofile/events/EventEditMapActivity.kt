/*
 * Lets the user set an event's location on a map and send the new coordinates. onCreate reads the
 * event id, a flag and a location string from the intent, requests the map, and one second later
 * places a draggable marker: it either parses the string as coordinates or geocodes it as text.
 * Dropping the marker records latitude and longitude. Save posts them through PrivatePageApi and
 * waits for a status object from RxBus, then reloads the event and opens EditEventActivity. Cancel
 * and Back reopen that screen without saving. googleMap is assigned only in onMapReady, and the
 * delayed block reads it.
 */
package com.pro.betaggn.client.privateprofile.events

import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.Toast
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.pro.betaggn.R
import com.pro.betaggn.network.HelperApiCalls
import com.pro.betaggn.network.PrivatePageApi
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.StatusCheckEventClass
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.IOException

class EventEditMapActivity : AppCompatActivity(), OnMapReadyCallback {
    /**
     * Set only by onMapReady, which runs after getMapAsync has finished loading the map.
     */
    lateinit var googleMap: GoogleMap
    /**
     * Taken from the "check" extra. When true, location is parsed as "lat,long"; when false, it is
     * geocoded as a place name.
     */
    var latlong=false
    var location=""
    /**
     * latitude and longitude stay empty until a marker drag ends, and Save treats empty values as
     * an unchanged location.
     */
    var latitude=""
    var longitude=""
    var eventid=""

    override fun onMapReady(p0: GoogleMap) {
        googleMap = p0

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_event_edit_map)
        // Both string extras are read without a default, so the starting intent is expected to
        // supply them.
        eventid=intent.getStringExtra("eventid")
        latlong = intent.getBooleanExtra("check", false)
        location=intent.getStringExtra("location")

        val mapFragment = supportFragmentManager.findFragmentById(R.id.event_map2) as SupportMapFragment
        mapFragment.getMapAsync(this)

        // Once the map is ready, give it a moment before placing the marker
        mapFragment.getMapAsync {
        Handler(Looper.getMainLooper()).postDelayed({

            if(latlong){
                // location holds "lat,long"
                val loc = location.split(",")
                // For a location of "12.5,77.6", the split gives ["12.5","77.6"], so lat is 12.5
                // and lon is 77.6.
                val lat = loc[0].toDouble()
                val lon = loc[1].toDouble()

                val latLng = LatLng(lat, lon)
                val marker = googleMap.addMarker(
                    MarkerOptions().position(latLng)
                        .title("Event Location")
                )
                marker.isDraggable = true
                // Centres the camera on the marker at zoom level 12.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,12f))
                googleMap.setOnMarkerDragListener(object : GoogleMap.OnMarkerDragListener {
                    override fun onMarkerDragStart(p0: Marker?) {

                    }

                    override fun onMarkerDrag(p0: Marker?) {

                    }

                    // Only the drop position is kept, stored as decimal strings. The start and
                    // move callbacks do nothing.
                    override fun onMarkerDragEnd(p0: Marker) {
                        latitude =  p0.position.latitude.toString()
                        longitude =  p0.position.longitude.toString()
                    }

                })
            }
            else {
                val geoCoder = Geocoder(this)
                try {
                    // Asks for up to five matches for the text, but only the first match is used.
                    val addresses: List<Address>? = geoCoder.getFromLocationName(
                        location, 5
                    )
                    if (addresses == null || addresses.isEmpty()) {
                        Toast.makeText(
                            this,
                            "Please Enter valid Location",
                            Toast.LENGTH_SHORT
                        ).show()
                        // Returns from the delayed lambda only. No marker is placed, so latitude
                        // and longitude stay empty.
                        return@postDelayed
                    }
                    // This local shadows the location field and holds the best geocoder match.
                    val location = addresses[0]

                    val latLng = LatLng(location.latitude, location.longitude)
                    val marker = googleMap.addMarker(
                        MarkerOptions().position(latLng)
                            .title("Event Location")
                    )
                    marker.isDraggable = true
                    // Same placement and drag handling as the coordinate branch, but starting from
                    // the geocoded point.
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,12f))
                    googleMap.setOnMarkerDragListener(object : GoogleMap.OnMarkerDragListener {
                        override fun onMarkerDragStart(p0: Marker?) {

                        }

                        override fun onMarkerDrag(p0: Marker?) {

                        }

                        override fun onMarkerDragEnd(p0: Marker) {
                            latitude =  p0.position.latitude.toString()
                            longitude =  p0.position.longitude.toString()
                        }

                    })
                }catch (e:IOException){
                    // A geocoder IOException is only printed, so the map is left without a marker.
                    e.printStackTrace()
                }
            }

        }, 1000)
        }

        findViewById<Button>(R.id.save).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                Log.d("check lat","save")
                // If either coordinate is still empty, the user never dropped the marker. The
                // screen then returns through onBackPressed, which still refreshes the event data.
                if (latitude.contentEquals("") || longitude.contentEquals("")){
                    Log.d("check lat","yes")
                    Toast.makeText(this@EventEditMapActivity,"Location is unchanged",Toast.LENGTH_SHORT).show()
                    onBackPressed()
                }
                else {
                    Log.d("latlong final ->", latitude + " " + longitude)
                    // Sends the new coordinates. The result arrives later as a
                    // StatusCheckEventClass published on RxBus, which the subscription below
                    // handles on the main thread.
                    PrivatePageApi().private_location_event(eventid,latitude, longitude)

                    var check = false
                    val dispose = RxBus.listen(StatusCheckEventClass::class.java)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {

                            // Success requires both status 200 and the message "LocationEvent".
                            // Anything else shows a retry toast.
                            if (it.status == 200) {
                                if (it.status_message.contentEquals("LocationEvent")) {
                                    Toast.makeText(
                                        this@EventEditMapActivity,
                                        "Location Updated",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    // Refreshes the event details and state before opening a new
                                    // EditEventActivity in place of this one.
                                    PrivatePageApi().private_edit_event(eventid)
                                    HelperApiCalls().state_api_call()
                                    val intent = Intent(this@EventEditMapActivity, EditEventActivity::class.java)
                                    finish()
                                    startActivity(intent)
                                } else
                                    Toast.makeText(
                                        this@EventEditMapActivity,
                                        "Please Try Again",
                                        Toast.LENGTH_SHORT
                                    ).show()
                            } else
                                Toast.makeText(
                                    this@EventEditMapActivity,
                                    "Please Try Again",
                                    Toast.LENGTH_SHORT
                                ).show()
                            // Records that a response arrived, so the two-second check below does
                            // not report a connection problem.
                            check = true

                        }


                    // Stop listening once the response window has passed
                    Handler(Looper.getMainLooper()).postDelayed({
                        // Two seconds after Save, if no status event has arrived, shows a
                        // connectivity toast. The subscription is disposed either way, so a
                        // response that comes later is no longer handled.
                        if (!check) {
                            Toast.makeText(
                                this@EventEditMapActivity,
                                "Check Your Internet Connection",
                                Toast.LENGTH_SHORT
                            ).show()
                            check = false
                        }
                        if (!dispose.isDisposed) {
                            dispose.dispose()
                        }

                    }, 2000)
                }

            }
        })

        findViewById<Button>(R.id.cancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Cancel shares the Back path, so it also refreshes the event and reopens the edit
                // screen.
                onBackPressed()
            }
        })
    }
    override fun onBackPressed() {

        // Back does not simply pop this screen. It refreshes the event data and state, finishes
        // this activity and starts a new EditEventActivity.
        PrivatePageApi().private_edit_event(eventid)
        HelperApiCalls().state_api_call()

        val intent = Intent(this, EditEventActivity::class.java)
        finish()
        startActivity(intent)
    }
}
