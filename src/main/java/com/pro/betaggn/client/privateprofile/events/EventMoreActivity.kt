/*
 * Shows one event's details and lets the user act on it. onCreate subscribes to
 * EventDetailListSubsClass on RxBus, and each delivery fills in the text, image, map and five
 * attendee grids and decides which action buttons are visible. The buttons (remove, edit, join,
 * leave, activate/deactivate) each send a PrivatePageApi request and then listen on RxBus for a
 * StatusCheckEventClass reply. A delayed Handler task shows a connectivity toast and disposes that
 * listener if no reply arrived in time. State shared between the detail subscriber and the click
 * listeners lives in captured local vars (eventid, event_status_status, imageList), and map work
 * waits for onMapReady through a delay.
 */
package com.pro.betaggn.client.privateprofile.events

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
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.Toast
import android.location.LocationManager
import android.net.Uri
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
import com.pro.betaggn.network.HelperApiCalls
import com.pro.betaggn.network.PrivatePageApi
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.StatusCheckEventClass
import com.pro.betaggn.network.privatepage.EventDetailListSubsClass
import com.pro.betaggn.network.privatepage.EventGuestList
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_event_more.*
import java.util.Collections

/**
 * Implements OnMapReadyCallback so the SupportMapFragment in the layout can hand over its
 * GoogleMap through onMapReady.
 */
class EventMoreActivity : AppCompatActivity(), OnMapReadyCallback {

    /**
     * Assigned only in onMapReady, and reading a lateinit before assignment throws
     * UninitializedPropertyAccessException, which is why the marker code in the detail subscriber
     * runs inside a delayed task.
     */
    lateinit var googleMap: GoogleMap

    private var detailDisposable: Disposable? = null

    /**
     * Only stores the map; the marker, click listener and camera position are set later from the
     * detail subscriber once coordinates are known.
     */
    override fun onMapReady(p0: GoogleMap) {
        googleMap = p0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_event_more)

        // The toolbar avatar comes from the locally stored user record, looked up by the mobile
        // number kept in SharedPrefs.
        val tool_pref = SharedPrefs(this)
        val mobile = tool_pref.getmobile()
        val users = RealmController.getInstance().getUserData(mobile)
        val imageLoader = Picasso.with(this)
        imageLoader.load(users.imageId).into(tool_bar.findViewById<CircleImageView>(R.id.user_image))

        // getMapAsync(this) makes onMapReady the receiver of the map; the cast with as throws if
        // the layout has no fragment with this id.
        val map = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        map.getMapAsync(this)

        // Both vars are captured by the RxBus subscriber and by the click listeners: the
        // subscriber writes them, and the listeners read them at click time. A status click before
        // any detail arrives therefore matches neither "active" nor "deactive" and does nothing.
        var event_status_status: String = ""
        var eventid: String = ""

        // Photo URLs passed to ShowPhotoActivity when the description image is tapped; filled only
        // by the detail subscriber.
        val imageList = ArrayList<String>()

        // Every conditional control starts hidden; the detail subscriber reveals only the ones the
        // server data allows.
        event_status.visibility = View.GONE
        event_edit.visibility = View.GONE
        event_remove.visibility = View.GONE
        map_layout.visibility = View.GONE
        event_joinus.visibility = View.GONE
        event_attend.visibility = View.GONE

        // All five attendee grids use four columns.
        rv_event_guests.layoutManager = GridLayoutManager(this, 4)
        rv_event_rsvp.layoutManager = GridLayoutManager(this, 4)
        rv_event_pw.layoutManager = GridLayoutManager(this, 4)
        rv_event_supporters.layoutManager = GridLayoutManager(this, 4)
        rv_event_leaders.layoutManager = GridLayoutManager(this, 4)


        // Runs on the main thread for every EventDetailListSubsClass posted while subscribed, so
        // any later delivery redraws the whole screen again. Only the first element of the list is
        // read, and an empty list makes get(0) throw.
        detailDisposable = RxBus.listen(EventDetailListSubsClass::class.java).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<EventDetailListSubsClass> {
                    @Throws(Exception::class)
                    override fun accept(edlsc: EventDetailListSubsClass) {
                        val event_list = edlsc.list
                        val data = event_list.get(0)


                        event_name.text = data.event_username
                        Picasso.with(this@EventMoreActivity).load(data.event_userimage).into(event_create_image)

                        // Updates the shared eventid, so every button below acts on the event
                        // currently shown rather than on the one from the first load.
                        eventid = data.events_id
                        event_title.text = data.event_tittle
                        desc.text = data.event_dscrptn
                        // Both date strings are split on single spaces and need at least five
                        // tokens: tokens 0 to 2 form the date and 3 to 4 the time. Tokens [d0, d1,
                        // d2, t0, t1] give "From d0 d1 d2 to …" and "t0 t1 - …". Fewer tokens make
                        // the index access throw.
                        val sdate = data.event_startdate.split(" ")
                        val edate = data.event_enddate.split(" ")
                        event_date.text = "From " + sdate[0] + " " + sdate[1] + " " + sdate[2] + " to " + edate[0] + " " + edate[1] + " " + edate[2]
                        event_time.text = sdate[3] + " " + sdate[4] + " - " + edate[3] + " " + edate[4]

                        event_partyname.text = data.event_userprtyname + " (" + data.event_userprtyabbr + ")"
                        event_acname.text = data.event_useracname + ", " + data.event_userstatename

                        event_venue.text = data.event_location

                        // An empty photo field hides the description image. Otherwise the image is
                        // loaded and its URL appended to imageList for the full-screen viewer.
                        imageList.clear()
                        if (data.event_uploadphotos.contentEquals("")) {
                            event_desc_image.visibility = View.GONE
                        } else {
                            Picasso.with(this@EventMoreActivity).load(data.event_uploadphotos).into(event_desc_image)
                            imageList.add(data.event_uploadphotos)
                        }

                        // The join state is matched against exact server sentences; any other text
                        // leaves both buttons as they were, which on first load means hidden.
                        if (data.event_joins.contentEquals("Click Here To Join The Event")) {
                            event_joinus.visibility = View.VISIBLE
                            event_attend.visibility = View.GONE
                        } else if (data.event_joins.contentEquals("Already Joined The Event")) {
                            event_joinus.visibility = View.GONE
                            event_attend.visibility = View.VISIBLE
                        }

                        event_pattending.text = "People Attending (" + data.TotalPeopleParticipating + ")"

                        val guests = data.GuestLists
                        // Sizes below 10 are replaced by 8 before being handed to the adapter, so
                        // 3 guests give 8, 9 give 8 and 12 give 12. Leaders, supporters and party
                        // workers follow the same rule, but RSVPs do not.
                        var guest_size: Int = guests.size
                        if (guest_size < 10) {
                            guest_size = 8
                        }
                        // Sorting Done
                        sortlist(guests)

                        // The adapter receives the guest list already ordered by sortlist, the
                        // server total, the adjusted size and the current eventid. With nested
                        // scrolling off, the grid moves with the enclosing page instead of
                        // scrolling separately.
                        rv_event_guests.adapter = PeopleAttendingAdapter(guests, data.TotalGuest, guest_size, eventid)
                        rv_event_guests.isNestedScrollingEnabled = false
                        (rv_event_guests.adapter as PeopleAttendingAdapter).notifyDataSetChanged()

                        val rsvplists = data.RsvpLists

                        // RSVPs pass their real list size, with no minimum of 8.
                        rv_event_rsvp.adapter = RSVPAdapter(rsvplists, data.TotalRsvp, rsvplists.size, eventid)
                        rv_event_rsvp.isNestedScrollingEnabled = false
                        (rv_event_rsvp.adapter as RSVPAdapter).notifyDataSetChanged()

                        val leaders = data.Leaders
                        var leader_size = leaders.size
                        if (leader_size < 10) {
                            leader_size = 8
                        }
                        // Leaders use the same below-10-becomes-8 size rule as guests, and no
                        // eventid is passed.
                        rv_event_leaders.adapter = LeadersAdapter(leaders, data.TotalLeaders, leader_size)
                        rv_event_leaders.isNestedScrollingEnabled = false
                        (rv_event_leaders.adapter as LeadersAdapter).notifyDataSetChanged()

                        val supporters = data.Supporters
                        var supporters_size = supporters.size
                        if (supporters_size < 10) {
                            supporters_size = 8
                        }
                        // Supporters follow the same size rule and adapter setup as leaders.
                        rv_event_supporters.adapter = SupportersAdapter(supporters, data.TotalSupporters, supporters_size)
                        rv_event_supporters.isNestedScrollingEnabled = false
                        (rv_event_supporters.adapter as SupportersAdapter).notifyDataSetChanged()

                        val party_workers = data.Partyworkers
                        var party_workers_size = party_workers.size
                        if (party_workers_size < 10) {
                            party_workers_size = 8
                        }
                        // Party workers follow the same size rule and adapter setup as leaders.
                        rv_event_pw.adapter = PartyWorkerAdapter(party_workers, data.TotalPartyworkers, party_workers_size)
                        rv_event_pw.isNestedScrollingEnabled = false
                        (rv_event_pw.adapter as PartyWorkerAdapter).notifyDataSetChanged()


                        // Shows the serial number; API calls use events_id instead.
                        event_id.text = data.events_serialno

                        // remove_btn "yes" reveals the owner controls. ACTIVE makes the button
                        // read Deactivate and stores "deactive" as its action, and DEACTIVE makes
                        // it read Activate, stores "active" and also reveals remove. Removal is
                        // therefore offered only for deactivated events, and any other status
                        // leaves the stored action unchanged.
                        if (data.remove_btn.contentEquals("yes")) {
                            event_status.visibility = View.VISIBLE
                            event_edit.visibility = View.VISIBLE

                            event_status.visibility = View.VISIBLE
                            if (data.status.contentEquals("ACTIVE")) {
                                event_status.text = "Deactivate"
                                event_status_status = "deactive"
                                event_remove.visibility = View.GONE
                            } else if (data.status.contentEquals("DEACTIVE")) {
                                event_status.text = "Activate"
                                event_status_status = "active"
                                event_remove.visibility = View.VISIBLE
                            }

                        } else if (data.remove_btn.contentEquals("no")) {
                            // Any remove_btn value other than "yes" or "no" leaves these buttons
                            // as they were.
                            event_status.visibility = View.GONE
                            event_edit.visibility = View.GONE
                        }


                        if (!data.latitude.contentEquals("") && !data.longitude.contentEquals("")) {
                            map_layout.visibility = View.VISIBLE

                            val destlatitude = data.latitude
                            val destlongitude = data.longitude
                            val latitude = data.latitude.toDouble()
                            val longitude = data.longitude.toDouble()
                            Log.d("latlong", latitude.toString() + " " + longitude)

                            // After a 1000 ms delay the task waits for the map through getMapAsync
                            // before it is used. It then clears the map, adds the marker, installs
                            // the tap handler and centres the camera at zoom 12.
                            Handler(Looper.getMainLooper()).postDelayed(Runnable {
                                map.getMapAsync { googleMap ->
                                val latLng = LatLng(latitude, longitude)
                                googleMap.clear()
                                googleMap.addMarker(MarkerOptions().position(latLng).title("Event Location"))
                                googleMap.setOnMapClickListener(object : GoogleMap.OnMapClickListener{
                                    // open directions from the last known location to the event
                                    override fun onMapClick(p0: LatLng?) {
                                        // A tap anywhere on the map requires both location
                                        // permissions to be granted. If either is missing, the tap
                                        // does nothing and no permission is requested here.
                                        var coarselocationper = ContextCompat.checkSelfPermission(this@EventMoreActivity,
                                                android.Manifest.permission.ACCESS_FINE_LOCATION)
                                        var finelocationper = ActivityCompat.checkSelfPermission(this@EventMoreActivity,
                                                android.Manifest.permission.ACCESS_COARSE_LOCATION)
                                        if (coarselocationper == PackageManager.PERMISSION_GRANTED && finelocationper == PackageManager.PERMISSION_GRANTED) {
                                            var locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
                                            // The start point is the last fix known to the passive
                                            // provider, which reuses locations obtained by other
                                            // requests instead of requesting its own. The
                                            // destination is the event's coordinate strings as
                                            // received.
                                            var location = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER) ?: return
                                            val uri = "http://maps.google.com/maps?saddr=" + location.latitude + "," + location.longitude + "&daddr=" + destlatitude + "," + destlongitude
                                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                                            // Restricting the intent to one package means
                                            // startActivity resolves only to that maps app.
                                            intent.setPackage("com.google.android.apps.maps")
                                            startActivity(intent)
                                        }
                                    }

                                })
                                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12f))
                                }

                            }, 1000)
                        }

                        // Counters are shown as the server strings, with no formatting.
                        likes_count.text = data.likes
                        comments_count.text = data.comments
                        views_count.text = data.views
                        share_count.text = data.shares

                    }
                })

        // Removal follows the request/listen/watchdog pattern used by every action here. Success
        // needs status 200 and the message "RemoveEvent", and it then leaves through
        // onBackPressed, which also requests the full event list.
        event_remove.setOnClickListener(View.OnClickListener {
            PrivatePageApi().private_remove_event(eventid)
            // Set to true by the reply consumer and read by the watchdog task, which both run on
            // the main thread.
            var check: Boolean = false
            val disposable = RxBus.listen(StatusCheckEventClass::class.java).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Consumer<StatusCheckEventClass> {
                        @Throws(Exception::class)
                        override fun accept(scec: StatusCheckEventClass) {


                            // Any reply, successful or not, sets check, so the watchdog stays
                            // silent once the server has answered.
                            if (scec.status == 200) {
                                if (scec.status_message.contentEquals("RemoveEvent")) {
                                    Toast.makeText(this@EventMoreActivity, "Event Removed Permanently", Toast.LENGTH_SHORT).show()
                                    onBackPressed()
                                } else {
                                    Toast.makeText(this@EventMoreActivity, "Please Try Again", Toast.LENGTH_SHORT).show()
                                }
                            } else {
                                Toast.makeText(this@EventMoreActivity, "Please Try Again", Toast.LENGTH_SHORT).show()
                            }
                            check = true
                        }
                    })
            // After 2000 ms with no reply, the user is told to check the connection and this
            // listener is disposed, so a late reply shows no toast.
            Handler(Looper.getMainLooper()).postDelayed(Runnable {
                if (!check) {
                    Toast.makeText(this@EventMoreActivity, "Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                    check = false
                    if (!disposable.isDisposed) {
                        disposable.dispose()
                    }
                } else if (!disposable.isDisposed) {
                    disposable.dispose()
                }
            }, 2000)
        })

        // The state request is sent first and the edit-event request 500 ms later.
        // EditEventActivity is started immediately, and this activity waits for neither reply.
        event_edit.setOnClickListener(View.OnClickListener {


            HelperApiCalls().state_api_call()
            Handler(Looper.getMainLooper()).postDelayed(Runnable {
                PrivatePageApi().private_edit_event(eventid)
            },500)

            val intent: Intent = Intent(this@EventMoreActivity, EditEventActivity::class.java)
            startActivity(intent)

        })

        // Opens the viewer on imageList starting at index 0. The image is only tappable while
        // visible, that is, when a photo URL was set.
        event_desc_image.setOnClickListener(View.OnClickListener {
            val intent = Intent(this@EventMoreActivity, ShowPhotoActivity::class.java)
            //PutExtras
            intent.putExtra("imagelist", imageList)
            intent.putExtra("count", 0)
            startActivity(intent)
        })

        // Join success needs status 200 and "JoinEvent", and it then re-requests details for the
        // same eventid so the join and attend buttons can be redrawn.
        event_joinus.setOnClickListener(View.OnClickListener {
            PrivatePageApi().private_join_event(eventid)
            var check: Boolean = false
            val disposable = RxBus.listen(StatusCheckEventClass::class.java).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Consumer<StatusCheckEventClass> {
                        @Throws(Exception::class)
                        override fun accept(scec: StatusCheckEventClass) {


                            if (scec.status == 200) {
                                if (scec.status_message.contentEquals("JoinEvent")) {
                                    Toast.makeText(this@EventMoreActivity, "Event Joined", Toast.LENGTH_SHORT).show()
                                    PrivatePageApi().private_detail_event(eventid)
                                } else {
                                    Toast.makeText(this@EventMoreActivity, "Please Try Again", Toast.LENGTH_SHORT).show()
                                }
                            } else {
                                Toast.makeText(this@EventMoreActivity, "Please Try Again", Toast.LENGTH_SHORT).show()
                            }
                            check = true
                        }
                    })

            Handler(Looper.getMainLooper()).postDelayed(Runnable {
                if (!check) {
                    Toast.makeText(this@EventMoreActivity, "Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                    check = false
                    if (!disposable.isDisposed) {
                        disposable.dispose()
                    }
                } else if (!disposable.isDisposed) {
                    disposable.dispose()
                }
            }, 2000)
        })

        // Leaving goes through a confirmation dialog, and only Yes sends the request. The buttons
        // are looked up after show() because the dialog's views are installed only once it is
        // shown.
        event_removejoin.setOnClickListener(View.OnClickListener {
            val dialog = AlertDialog.Builder(this, R.style.dialogStyle)
            val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val dialogView = inflater.inflate(R.layout.dialog_remove_confirm, null)
            dialog.setView(dialogView)

            var dialogs = dialog.create()
            dialogs.show()

            val dialog_can: Button = dialogs.findViewById(R.id.dialog_can)
            dialog_can.setOnClickListener {
                dialogs.dismiss()
            }

            val dialog_yes: Button = dialogs.findViewById(R.id.dialog_yes)
            dialog_yes.setOnClickListener {
                // The dialog closes only on a "RemoveJoinEvent" success. On a failure or timeout
                // it stays open so the user can press Yes again.
                PrivatePageApi().private_removejoin_event(eventid)
                var check: Boolean = false
                val disposable = RxBus.listen(StatusCheckEventClass::class.java).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Consumer<StatusCheckEventClass> {
                            @Throws(Exception::class)
                            override fun accept(scec: StatusCheckEventClass) {


                                if (scec.status == 200) {
                                    if (scec.status_message.contentEquals("RemoveJoinEvent")) {
                                        Toast.makeText(this@EventMoreActivity, "Event Not Joined", Toast.LENGTH_SHORT).show()
                                        dialogs.dismiss()
                                        PrivatePageApi().private_detail_event(eventid)
                                    } else {
                                        Toast.makeText(this@EventMoreActivity, "Please Try Again", Toast.LENGTH_SHORT).show()
                                    }
                                } else {
                                    Toast.makeText(this@EventMoreActivity, "Please Try Again", Toast.LENGTH_SHORT).show()
                                }
                                check = true
                            }
                        })

                // Same 2000 ms watchdog as join and remove: a connectivity toast plus disposal of
                // this listener when nothing came back.
                Handler(Looper.getMainLooper()).postDelayed(Runnable {
                    if (!check) {
                        Toast.makeText(this@EventMoreActivity, "Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                        check = false
                        if (!disposable.isDisposed) {
                            disposable.dispose()
                        }
                    } else if (!disposable.isDisposed) {
                        disposable.dispose()
                    }
                }, 2000)
            }
        })

        // Sends whichever action the detail subscriber stored in event_status_status. Both
        // branches use a 1200 ms watchdog, shorter than the 2000 ms of the other actions.
        event_status.setOnClickListener(View.OnClickListener {
            if (event_status_status.contentEquals("active")) {
                PrivatePageApi().private_active_events(eventid)
                var check: Boolean = false
                val disposable = RxBus.listen(StatusCheckEventClass::class.java).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Consumer<StatusCheckEventClass> {

                            override fun accept(scec: StatusCheckEventClass) {
                                if (scec.status == 200) {
                                    // Success needs "ActiveEvent" and triggers a detail
                                    // re-request, after which the subscriber flips the label to
                                    // Deactivate and hides the remove button.
                                    if (scec.status_message.contentEquals("ActiveEvent")) {
                                        Toast.makeText(this@EventMoreActivity, "Event Activated", Toast.LENGTH_SHORT).show()
                                        PrivatePageApi().private_detail_event(eventid)
                                    } else {
                                        Toast.makeText(this@EventMoreActivity, "Please Try Again", Toast.LENGTH_SHORT).show()
                                    }
                                } else {
                                    Toast.makeText(this@EventMoreActivity, "Please Try Again", Toast.LENGTH_SHORT).show()
                                }
                                check = true
                            }
                        })

                Handler(Looper.getMainLooper()).postDelayed(Runnable {
                    if (!check) {
                        check = false
                        Toast.makeText(this@EventMoreActivity, "Check your Internet Connection", Toast.LENGTH_SHORT).show()
                        if (!disposable.isDisposed) {
                            disposable.dispose()
                        }
                    } else if (!disposable.isDisposed) {
                        disposable.dispose()
                    }
                }, 1200)

            } else if (event_status_status.contentEquals("deactive")) {
                PrivatePageApi().private_deactive_event(eventid)
                var check: Boolean = false
                val disposable = RxBus.listen(StatusCheckEventClass::class.java).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Consumer<StatusCheckEventClass> {

                            override fun accept(scec: StatusCheckEventClass) {

                                if (scec.status == 200) {
                                    // Success needs "DeactiveEvent"; the re-fetched details then
                                    // switch the label to Activate and reveal the remove button.
                                    if (scec.status_message.contentEquals("DeactiveEvent")) {
                                        Toast.makeText(this@EventMoreActivity, "Event Deactivated", Toast.LENGTH_SHORT).show()
                                        PrivatePageApi().private_detail_event(eventid)
                                    } else {
                                        Toast.makeText(this@EventMoreActivity, "Please Try Again", Toast.LENGTH_SHORT).show()
                                    }
                                } else {
                                    Toast.makeText(this@EventMoreActivity, "Please Try Again", Toast.LENGTH_SHORT).show()
                                }
                                check = true
                            }
                        })

                Handler(Looper.getMainLooper()).postDelayed(Runnable {
                    if (!check) {
                        check = false
                        Toast.makeText(this@EventMoreActivity, "Check your Internet Connection", Toast.LENGTH_SHORT).show()
                        if (!disposable.isDisposed) {
                            disposable.dispose()
                        }
                    } else if (!disposable.isDisposed) {
                        disposable.dispose()
                    }
                }, 1200)
            }

        })

    }

    //   comparator to sort
    internal fun sortlist(list: List<EventGuestList>) {
        // Collections.sort reorders the list object passed in, so guests is already ordered when
        // the adapter receives it. Order is ascending by position_no's own compareTo, and entries
        // with equal position_no keep their relative order because the sort is stable.
        Collections.sort(list, object : Comparator<EventGuestList> {

            override fun compare(lhs: EventGuestList, rhs: EventGuestList): Int {
                return lhs.position_no.compareTo(rhs.position_no)
            }
        })
    }

    /**
     * Requests the full event list before finishing. Event removal also leaves through here, so
     * that request follows a successful removal too.
     */
    override fun onBackPressed() {
        PrivatePageApi().private_all_events()
        super.onBackPressed()
    }

    override fun onDestroy() {
        detailDisposable?.dispose()
        super.onDestroy()
    }

}
