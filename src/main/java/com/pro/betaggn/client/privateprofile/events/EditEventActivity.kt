/*
 * Loads one existing event into an edit form and lets the user change its text fields, state,
 * dates, image and map location before sending the update. Data arrives over RxBus: a
 * StatesSubsClass message fills array_states, and an EditEventSubsClass message fills the views
 * and the shared strings (eventid, startdate, enddate, image_selected, img_send, location). The
 * click handlers read those strings back, so they expect the event message to have arrived before
 * the user taps. The update button passes them to PrivatePageApi and then waits for the first
 * StatusCheckEventClass message or a 15-second timeout. Every RxBus subscription goes into one
 * CompositeDisposable, which is cleared in onDestroy.
 */
package com.pro.betaggn.client.privateprofile.events

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.support.v7.app.AppCompatActivity
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.animation.AlphaAnimation
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Toast

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.client.privateprofile.events.guests.EventGuestActivity
import com.pro.betaggn.client.privateprofile.events.rsvp.EventRsvpActivity
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.PrivatePageApi
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.StatusCheckEventClass
import com.pro.betaggn.network.helperapi.StatesSubsClass
import com.pro.betaggn.network.privatepage.EditEventSubsClass
import com.pro.betaggn.string
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.activity_edit_event.*

import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

/**
 * Acts as the listener for the state spinner and as the map-ready callback for the fragment in
 * R.id.event_map.
 */
class EditEventActivity : AppCompatActivity(), AdapterView.OnItemSelectedListener, OnMapReadyCallback {

    /**
     * This is only assigned in onMapReady. Code that reaches it earlier throws, which is why
     * marker placement waits for the map callback.
     */
    lateinit var googleMap: GoogleMap

    /**
     * Holds the two RxBus listeners from onCreate and one status subscription per update tap;
     * clearing it in onDestroy stops callbacks that would touch views after the activity is gone.
     */
    private val disposables = CompositeDisposable()

    /**
     * Only stores the map. The marker code in the event handler asks the fragment again and uses
     * the map handed to that lambda rather than this field.
     */
    override fun onMapReady(map: GoogleMap) {
        googleMap = map
    }

    /**
     * Index 0 is a placeholder that stands for "no state". Each StatesSubsClass message appends
     * its names, so a repeated message adds the names a second time.
     */
    var array_states = arrayListOf("Select State")

    /**
     * Either "Upload" or "Remove"; it decides what a tap on event_img_update does and always
     * matches that button's label.
     */
    var image_status = ""
    /**
     * Holds the server photo URL, a Base64 JPEG of a newly picked image, or an empty string after
     * removal, and is sent as is with the update.
     */
    var image_selected = ""
    /**
     * Reset to "old" each time event data loads and set to "new" whenever the user removes or
     * picks an image; it is sent alongside image_selected.
     */
    var img_send = "old"
    var eventid = ""
    var state = ""
    /**
     * Either "latitude,longitude" from the loaded event or, after the map button is tapped without
     * coordinates, the typed address.
     */
    var location = ""
    /**
     * True only when location came from the event's coordinates, and passed to the map screen as
     * "check".
     */
    var locationcheck = false
    /**
     * True once the user picks a start date on this screen; the end picker uses it to choose its
     * default.
     */
    var startdatestate = false

    /**
     * Position 0 is the placeholder and clears state. For example, with the list ["Select State",
     * "A", "B"], position 2 sets state to "B".
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        state = if (position > 0) {
            array_states[position]
        } else {
            ""
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    @SuppressLint("SimpleDateFormat")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_event)

        val mob = SharedPrefs(this@EditEventActivity)
        val animation = AlphaAnimation(1f, 0.5f)
        // The mobile number is the key used to fetch the user from Realm, whose imageId fills the
        // toolbar avatar.
        val userdetail_mobile = mob.getmobile()

        val mvf = supportFragmentManager.findFragmentById(R.id.event_map) as SupportMapFragment
        // Triggers onMapReady once the map exists.
        mvf.getMapAsync(this)

        val eventlist = findViewById<LinearLayout>(R.id.event_map_layout)
        // The map stays hidden unless the event has both coordinates.
        eventlist.visibility = View.GONE

        // Locals captured by the event handler and both date pickers, so all of them share one
        // value, held in the pattern "dd MMM yyyy hh:mm aa".
        var startdate = ""
        var enddate = ""

        val realmcls = RealmController.getInstance()
        val userdetail = realmcls.getUserData(userdetail_mobile)
        Picasso.with(this@EditEventActivity).load(userdetail.imageId)
                .into(tool_bar.findViewById<CircleImageView>(R.id.user_image))


        // Appends to the same list object that the spinner adapter later wraps, so names that
        // arrive before the adapter is built show up in it.
        disposables.add(RxBus.listen(StatesSubsClass::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { re ->

                    if (!re.list.isEmpty()) {
                        for (i in re.list) {
                            array_states.add(i.statename)
                        }
                        Log.d("state list", array_states.toString())
                    }

                })

        // Reads only the first element of data.list; an empty list throws here.
        disposables.add(RxBus.listen(EditEventSubsClass::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { data ->

                    val temp = data.list[0]
                    image_selected = temp.event_uploadphotos
                    eventid = temp.events_id
                    event_id.text = temp.events_serialno
                    event_title.setText(temp.event_title)
                    // Each setSelection call puts the cursor at the end of the text it just
                    // filled.
                    event_title.setSelection(temp.event_title.length)
                    event_description.setText(temp.event_discription)
                    event_description.setSelection(temp.event_discription.length)
                    event_address.setText(temp.event_address1)
                    event_address.setSelection(temp.event_address1.length)
                    event_city.setText(temp.event_city)
                    event_city.setSelection(temp.event_city.length)
                    event_zip.setText(temp.event_zipcode)
                    event_zip.setSelection(temp.event_zipcode.length)
                    event_phone.setText(temp.event_phoneno)
                    event_phone.setSelection(temp.event_phoneno.length)
                    event_email.setText(temp.event_emailaddress)
                    event_email.setSelection(temp.event_emailaddress.length)
                    // This is the server's state name. After the spinner is bound below, its
                    // selection callback overwrites state with the name at the selected position.
                    state = temp.event_state

                    // Bind the states spinner after a short delay and preselect the event's state
                    Handler(Looper.getMainLooper()).postDelayed({
                        // The delay gives the states message time to fill array_states; if it has
                        // not arrived, the adapter holds only the placeholder.
                        val list = ArrayAdapter(this@EditEventActivity, R.layout.layout_spinner, array_states)
                        list.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

                        event_state.adapter = list
                        // Setting the listener before setSelection lets onItemSelected run for the
                        // preselected index and rewrite state from it.
                        event_state.onItemSelectedListener = this
                        // An empty state selects the placeholder at index 0.
                        val index = if (!state.contentEquals("")) {
                            array_states.indexOf(state)
                        } else {
                            0
                        }
                        event_state.setSelection(index)
                    }, 1500)
                    event_start.text = temp.event_startdate
                    startdate = temp.event_startdate
                    event_end.text = temp.event_enddate
                    enddate = temp.event_enddate
                    // False here so the end picker defaults to the stored end date until a new
                    // start is picked.
                    startdatestate = false
                    if (!temp.latitude.contentEquals("") && !temp.longitude.contentEquals("")) {
                        eventlist.visibility = View.VISIBLE
                        // For example, latitude "12.5" and longitude "77.25" give "12.5,77.25",
                        // which is passed to the map screen.
                        location = "${temp.latitude},${temp.longitude}"
                        locationcheck = true
                        val latt = temp.latitude.toDouble()
                        val longl = temp.longitude.toDouble()
                        Log.d("latlong", "$latt $longl")
                        // Places the marker once the map is ready.
                        mvf.getMapAsync { googleMap ->
                            val sydney = LatLng(latt, longl)
                            googleMap.addMarker(MarkerOptions().position(sydney).title("Event Location"))
                            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(sydney,
                                    12f))
                        }
                    }
                    img_send = "old"
                    // A non-empty photo URL switches the button to "Remove" mode; an empty one
                    // switches it to "Upload" mode.
                    if (!temp.event_uploadphotos.contentEquals("")) {
                        Log.d("no image", "yes")
                        event_image.visibility = View.VISIBLE
                        event_img_update.text = "Delete Image"
                        image_status = "Remove"
                        image_selected = temp.event_uploadphotos
                        Picasso.with(this@EditEventActivity).load(temp.event_uploadphotos).into(event_image)
                    } else {
                        Log.d("no image", "yes")
                        event_image.visibility = View.GONE
                        event_img_update.text = "Upload Image"
                        image_status = "Upload"
                        image_selected = ""
                    }
                })

        event_start.setOnClickListener {

            val dateTimeFragment = SwitchDateTimeDialogFragment.newInstance(
                    "Select Date and Time",
                    "OK",
                    "Cancel"
            )

            // This pattern must match the one used to write startdate; an unparseable string
            // throws here, and an empty one starts at the current time. "hh" with "aa" is
            // 12-hour, for example "05 Mar 2020 07:30 PM".
            val formatter = SimpleDateFormat("dd MMM yyyy hh:mm aa", Locale.ENGLISH)
            // Starts at the current time and is replaced by the parsed start date when one exists.
            val c = Calendar.getInstance()
            if (!startdate.contentEquals("")) {
                val parsed = formatter.parse(startdate)
                Log.d("date parsed as--> ", parsed.toString())
                c.time = parsed
            }
            dateTimeFragment.startAtCalendarView()
            dateTimeFragment.set24HoursMode(false)
            // Limits the start to the range from 1 January 2019 to 31 December 2050.
            dateTimeFragment.setMinimumDateTime(GregorianCalendar(2019, Calendar.JANUARY, 1).time)
            dateTimeFragment.setMaximumDateTime(GregorianCalendar(2050, Calendar.DECEMBER, 31).time)

            // Rebuilds the default from c without seconds. HOUR_OF_DAY is 24-hour, so 07:30 PM
            // becomes hour 19.
            dateTimeFragment.setDefaultDateTime(GregorianCalendar(c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                    c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)).time)

            dateTimeFragment.setOnButtonClickListener(object : SwitchDateTimeDialogFragment.OnButtonClickListener {
                @SuppressLint("SimpleDateFormat")
                override fun onPositiveButtonClick(date: Date?) {
                    Log.d("date selected", date.toString())
                    val date_convert = SimpleDateFormat("dd MMM yyyy hh:mm aa", Locale.ENGLISH)
                    // Written in the same pattern that both pickers parse, so later taps can read
                    // it back.
                    val date2String = date_convert.format(date)
                    Log.d("date found", date2String)
                    event_start.text = date2String
                    startdate = date2String
                    // Makes the next end picker default to this new start instead of the stored
                    // end date.
                    startdatestate = true
                }

                override fun onNegativeButtonClick(date: Date?) {}
            }
            )

            dateTimeFragment.show(supportFragmentManager, "dialog_time")
        }

        event_end.setOnClickListener {

            // An end date can only be picked once a start exists; otherwise the user only sees a
            // toast.
            if (!startdate.contentEquals("")) {
                val dateTimeFragment = SwitchDateTimeDialogFragment.newInstance(
                        "Select Date and Time",
                        "OK",
                        "Cancel"
                )
                val formatter = SimpleDateFormat("dd MMM yyyy hh:mm aa", Locale.ENGLISH)
                val parsed = formatter.parse(startdate)
                val c = Calendar.getInstance()
                c.time = parsed

                val formatter1 = SimpleDateFormat("dd MMM yyyy hh:mm aa", Locale.ENGLISH)
                // A stored end date must also parse, even when startdatestate is true and c1
                // goes unused. An empty end date falls back to the start.
                val parsed1 = if (!enddate.contentEquals("")) formatter1.parse(enddate) else parsed
                Log.d("date parsed as--> ", parsed1.toString())
                val c1 = Calendar.getInstance()
                c1.time = parsed1
                dateTimeFragment.startAtCalendarView()
                dateTimeFragment.set24HoursMode(false)
                // The minimum is the start time to the minute, so the picker cannot produce an end
                // before the start.
                dateTimeFragment.setMinimumDateTime(GregorianCalendar(c.get(Calendar.YEAR),
                        c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY),
                        c.get(Calendar.MINUTE)).time)
                dateTimeFragment.setMaximumDateTime(GregorianCalendar(2050, Calendar.DECEMBER, 31).time)

                // After a new start, the default is that start; otherwise it is the stored end
                // date, or the start if no end is stored.
                if (startdatestate) {
                    dateTimeFragment.setDefaultDateTime(GregorianCalendar(c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                            c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)).time)
                } else {
                    dateTimeFragment.setDefaultDateTime(GregorianCalendar(c1.get(Calendar.YEAR), c1.get(Calendar.MONTH),
                            c1.get(Calendar.DAY_OF_MONTH), c1.get(Calendar.HOUR_OF_DAY), c1.get(Calendar.MINUTE)).time)
                }

                dateTimeFragment.setOnButtonClickListener(object : SwitchDateTimeDialogFragment.OnButtonClickListener {
                    @SuppressLint("SimpleDateFormat")
                    override fun onPositiveButtonClick(date: Date?) {
                        Log.d("date selected", date.toString())
                        val date_convert = SimpleDateFormat("dd MMM yyyy hh:mm aa", Locale.ENGLISH)
                        val date2String = date_convert.format(date)
                        Log.d("date found", date2String)
                        event_end.text = date2String
                        enddate = date2String
                    }

                    override fun onNegativeButtonClick(date: Date?) {}
                }
                )
                dateTimeFragment.show(supportFragmentManager, "dialog_time")
            } else {
                Toast.makeText(this@EditEventActivity, "Please Select Start Date First", Toast.LENGTH_SHORT).show()
            }
        }

        event_editmap.setOnClickListener {
            // With no coordinates, the typed address is sent as the location with check false. A
            // location that is already set is sent unchanged.
            if (location.contentEquals("")) {
                location = string(event_address)
                locationcheck = false
            }
            val it = Intent(this@EditEventActivity, EventEditMapActivity::class.java)
            it.putExtra("eventid", eventid)
            it.putExtra("check", locationcheck)
            it.putExtra("location", location)
            // This screen closes before the map screen opens, so the map screen receives only
            // eventid, check and location.
            finish()
            startActivity(it)
        }

        event_img_update.setOnClickListener {
            Log.d("button clicked", "yes")
            // "Remove" clears the image locally and marks img_send "new". "Upload" opens the
            // gallery with request code 3, which onActivityResult matches.
            if (image_status.contentEquals("Remove")) {
                Log.d("button clicked", "inside remove")
                image_status = "Upload"
                event_img_update.text = "Upload Image"
                event_image.visibility = View.GONE
                image_selected = ""
                img_send = "new"
            } else if (image_status.contentEquals("Upload")) {
                Log.d("button clicked", "inside upload")
                startActivityForResult(
                        Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        ), 3)
            }
        }

        event_guestlist.setOnClickListener {
            // Requests the guest list for this event and then opens the guest screen with the same
            // id.
            PrivatePageApi().private_guest_list(eventid)
            val it = Intent(this@EditEventActivity, EventGuestActivity::class.java)
            it.putExtra("eventid", eventid)
            startActivity(it)
        }

        event_rsvplist.setOnClickListener {
            // Requests the RSVP list for this event and then opens the RSVP screen with the same
            // id.
            PrivatePageApi().private_rsvp_list(eventid)
            val it = Intent(this@EditEventActivity, EventRsvpActivity::class.java)
            it.putExtra("eventid", eventid)
            startActivity(it)
        }

        event_update.setOnClickListener {
            event_update.startAnimation(animation)
            // A full-screen, non-cancelable dialog blocks input until a status reply or the
            // timeout dismisses it.
            val dialog = Dialog(this@EditEventActivity, android.R.style.Theme_Black)
            val v2 = LayoutInflater.from(this@EditEventActivity).inflate(R.layout.remove_border, null)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.window.setBackgroundDrawableResource(R.color.transparent1)
            dialog.setContentView(v2)
            dialog.show()

            val title = string(event_title)
            val description = string(event_description)
            val address = string(event_address)
            val city = string(event_city)
            val zip = string(event_zip)
            val phone = string(event_phone)
            val email = string(event_email)
            // Sends the values as they stand now: state from the spinner, the image fields, the
            // shared dates and the fixed country "India".
            PrivatePageApi().private_update_event(eventid, title, address, description, city, state, zip, image_selected,
                    img_send, "India", phone, email, startdate, enddate)


            // Set by the status reply and read by the timeout, so that only one of the two acts.
            var checkapi = false
            // Each tap adds a new subscription. It ends after the first status message, so later
            // status messages do not reach it.
            val subscribe = RxBus.listen(StatusCheckEventClass::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .take(1)
                    .subscribe({ check ->
                        if (check.status == 200) {
                            // Success requires both status 200 and the message "EventUpdate"; any
                            // other reply shows a retry toast.
                            val statusmessage = check.status_message
                            if (statusmessage.contentEquals("EventUpdate")) {
                                Toast.makeText(this@EditEventActivity, "Event Updated Successfully", Toast.LENGTH_SHORT).show()
                                dialog.dismiss()
                                // Goes through this class's onBackPressed, which requests the
                                // event detail before closing.
                                onBackPressed()
                            } else {
                                dialog.dismiss()
                                Toast.makeText(this@EditEventActivity, "Please Try Again", Toast.LENGTH_SHORT).show()
                            }

                        } else {
                            dialog.dismiss()
                            Toast.makeText(this@EditEventActivity, "Please Try Again", Toast.LENGTH_SHORT).show()
                        }
                        // Marks the reply as handled so that the timeout does nothing.
                        checkapi = true
                    })
            disposables.add(subscribe)


            // No response within 15 seconds is treated as a connection failure
            Handler(Looper.getMainLooper()).postDelayed({
                // The subscription is disposed on timeout, so a late reply cannot show a
                // second toast.
                if (!checkapi) {
                    dialog.dismiss()
                    Toast.makeText(this@EditEventActivity, "Check your Internet Connection", Toast.LENGTH_SHORT).show()
                    if (!subscribe.isDisposed) {
                        subscribe.dispose()
                    }
                    checkapi = false
                }
            }, 15000)
        }
    }

    /**
     * Requests fresh details for eventid before closing, so the previous screen can receive the
     * updated event.
     */
    override fun onBackPressed() {
        PrivatePageApi().private_detail_event(eventid)
        super.onBackPressed()
        finish()
    }

    override fun onDestroy() {
        // Disposes every subscription the container holds.
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Compresses at JPEG quality 100 and encodes with Base64.DEFAULT, which inserts a line break
     * every 76 characters.
     */
    private fun encodeImage(bm: Bitmap): String {
        val byteArrayOutputStream = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
        val b = byteArrayOutputStream.toByteArray()
        return Base64.encodeToString(b, Base64.DEFAULT)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 3 with RESULT_OK loads an image; a null intent does nothing, and any
        // other result makes the image button visible.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                try {
                    // The labels and flags switch to "Remove" mode before the bitmap is read.
                    event_img_update.text = "Delete Image"
                    image_status = "Remove"
                    img_send = "new"
                    event_image.visibility = View.VISIBLE
                    val filePath = data.data
                    val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, filePath)
                    event_image.setImageBitmap(bitmap)
                    // Replaces any URL in image_selected with the encoded image, and img_send is
                    // "new" for the next update.
                    image_selected = encodeImage(bitmap)

                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        } else {
            event_img_update.visibility = View.VISIBLE
        }
    }
}
