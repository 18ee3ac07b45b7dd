/*
 * Loads one event's details from RxBus into an edit form, lets the user change the dates, state,
 * image and map location, and sends the changes to the API. onCreate subscribes to
 * StatesSubsClass, which fills array_states, and to UserEditEventSubsClass, which fills the form.
 * It also wires every button. The fields state, image_selected, img_send, eventid and location are
 * shared by the listeners, the gallery result in onActivityResult and the update call. The Update
 * button calls user_update_event and then waits up to 15 seconds for one StatusCheckEventClass
 * reply. Both a successful update and the back key go through onBackPressed, which requests this
 * event's details again before closing.
 */
package com.pro.betaggn.client.event

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.animation.AlphaAnimation
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import android.support.v7.app.AppCompatActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment
import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.client.event.guests.UserEventGuestActivity
import com.pro.betaggn.client.event.rsvp.UserEventRsvpActivity
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.StatusCheckEventClass
import com.pro.betaggn.network.events.UserEditEventSubsClass
import com.pro.betaggn.network.helperapi.StatesSubsClass
import com.pro.betaggn.string
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.activity_user_edit_event.*
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

/**
 * The activity serves as its own spinner selection listener and as the map-ready callback for the
 * fragment found in onCreate.
 */
class UserEditEventActivity : AppCompatActivity(), AdapterView.OnItemSelectedListener, OnMapReadyCallback {
    override fun onMapReady(googleMap: GoogleMap) {
        // Stores the map passed in by getMapAsync(this) in onCreate; the marker code further down
        // asks the fragment for the map again instead of reading this field.
        this.googleMap = googleMap
    }

    /**
     * Position 0 is the "Select State" placeholder, so choosing it clears state; any other
     * position copies that name, e.g. with list ["Select State", "A", "B"] and p2 = 2, state
     * becomes "B".
     */
    override fun onItemSelected(adapterView: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
        var item = ""
        if (p2 > 0) {
            item = array_states.get(p2)
        }
        state = item
    }

    override fun onNothingSelected(p0: AdapterView<*>?) {

    }

    lateinit var googleMap: GoogleMap
    /**
     * Becomes true once stored coordinates are loaded; it is passed to the map screen as the
     * "check" extra.
     */
    var locationcheck = false
    /**
     * True only after the user picks a new start date on this screen; the end-date picker uses it
     * to choose its default.
     */
    var startdatestate = false
    /**
     * The placeholder stays at index 0 and state names are appended after it, so spinner positions
     * line up with this list.
     */
    var array_states = arrayListOf("Select State")
    /**
     * Holds "Upload" or "Remove" and decides what the image button does on its next tap.
     */
    var image_status = ""
    /**
     * Holds the stored photo reference, Base64 JPEG text from the gallery, or an empty string
     * after removal; it is sent as the image argument of the update.
     */
    var image_selected = ""
    /**
     * Stays "old" until the user removes or picks an image, then becomes "new"; it is sent with
     * the update next to image_selected.
     */
    var img_send = "old"
    var eventid = ""
    /**
     * Sent as the event's state on update; it is set first from the loaded details and then by the
     * spinner.
     */
    var state = ""
    /**
     * Holds "lat,lng" built from the loaded coordinates, or the address text when no coordinates
     * exist; it is passed to the map screen.
     */
    var location = ""
    private val disposables = CompositeDisposable()
    /**
     * The stored mobile number and its user record are read at first use, once the activity has
     * its context.
     */
    val SharedPrefs = SharedPrefs(this)
    val mobileno by lazy { SharedPrefs.getmobile() }
    /**
     * Supplies the toolbar image and the uniqueid that every API call in this activity sends.
     */
    val user_data by lazy { RealmController.getInstance().getUserData(mobileno) }

    @SuppressLint("SimpleDateFormat")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_edit_event)

        // Fades the Update button from full to half opacity when it is pressed.
        val animation1 = AlphaAnimation(1f, 0.5f)
        val mapFragment = supportFragmentManager
                .findFragmentById(R.id.event_mapp) as SupportMapFragment
        mapFragment.getMapAsync(this)
        val map = event_map_layout
        // The map stays hidden unless the loaded event has both a latitude and a longitude.
        map.visibility = View.GONE
        // These locals are captured by the details subscription and by both date pickers, which
        // share them. They hold text in the "dd MMM yyyy hh:mm aa" pattern, e.g. "05 Mar 2021
        // 07:30 PM".
        var startdate = ""
        var enddate = ""
        Picasso.with(this).load(user_data.imageId).into(tool_bar.findViewById<CircleImageView>(R.id.user_image))
        // Each StatesSubsClass event appends its names after the placeholder in arrival order; an
        // empty list leaves the spinner with only the placeholder.
        disposables.add(RxBus.listen(StatesSubsClass::class.java).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (!it.list.isEmpty()) {
                        for (state_data in it.list) {
                            array_states.add(state_data.statename)
                        }
                        Log.d("state list", array_states.toString())
                    }

                })
        disposables.add(RxBus.listen(UserEditEventSubsClass::class.java).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Only the first event in the list is used. Each text field below gets its
                    // value and then moves its cursor to the end with setSelection(length).
                    val event_details = it.list.get(0)
                    image_selected = event_details.event_uploadphotos!!
                    eventid = event_details.events_id!!
                    event_id.text = event_details.events_serialno
                    event_title.setText(event_details.event_title!!)
                    event_title.setSelection(event_details.event_title!!.length)
                    event_description.setText(event_details.event_discription!!)
                    event_description.setSelection(event_details.event_discription!!.length)
                    event_address.setText(event_details.event_address1!!)
                    event_address.setSelection(event_details.event_address1!!.length)
                    event_city.setText(event_details.event_city!!)
                    event_city.setSelection(event_details.event_city!!.length)
                    event_zip.setText(event_details.event_zipcode!!)
                    event_zip.setSelection(event_details.event_zipcode!!.length)
                    event_phone.setText(event_details.event_phoneno!!)
                    event_phone.setSelection(event_details.event_phoneno!!.length)
                    event_email.setText(event_details.event_emailaddress!!)
                    event_email.setSelection(event_details.event_emailaddress!!.length)
                    state = event_details.event_state!!
                    // The spinner adapter wraps array_states as it stands 1.5 seconds after the
                    // details arrive, so the saved state can be found by name among the names
                    // loaded by then.
                    Handler(Looper.getMainLooper()).postDelayed({
                        val adapter = ArrayAdapter<String>(this, R.layout.layout_spinner, array_states)
                        // set simple layout resource file
                        // for each item of spinner
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        event_state.adapter = adapter
                        event_state.setOnItemSelectedListener(this)
                        // With no saved state the spinner shows the placeholder at 0; otherwise it
                        // selects the position where the saved name sits in array_states.
                        var index = 0
                        if (!state.contentEquals("")) {
                            index = array_states.indexOf(state)
                        }
                        event_state.setSelection(index)

                    }, 1500)
                    // The dates are shown as received and copied into the shared locals, which the
                    // pickers later parse with the same pattern.
                    event_start.text = event_details.event_startdate!!
                    startdate = event_details.event_startdate!!

                    event_end.text = event_details.event_enddate!!
                    enddate = event_details.event_enddate!!
                    // Loading details resets this flag, so the end picker opens on the stored end
                    // date until a new start is chosen.
                    startdatestate = false

                    if(!event_details.latitude.contentEquals("")&&!event_details.longitude.contentEquals("")){
                        map.visibility = View.VISIBLE
                        // e.g. latitude "12.97" and longitude "77.59" give location "12.97,77.59".
                        location = event_details.latitude+","+ event_details.longitude
                        locationcheck = true
                        val lat = event_details.latitude.toDouble()
                        val lng = event_details.longitude.toDouble()
                        Log.d("latlong", "$lat $lng")
                        // The marker is added after a delay, once the map is ready. The camera is
                        // zoomed to level 12 on the point.
                        Handler(Looper.getMainLooper()).postDelayed({
                            val latlong = LatLng(lat, lng)
                            mapFragment.getMapAsync { readyMap ->
                                readyMap.addMarker(MarkerOptions().position(latlong).title("Event Location"))
                                readyMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlong, 12f))
                            }
                        }, 1000)
                    }
                    // Resetting to "old" means an update without image changes sends back the
                    // stored photo reference.
                    img_send = "old"
                    // A stored photo puts the button in "Remove" mode and shows the image; no
                    // photo puts it in "Upload" mode with image_selected empty.
                    if (!event_details.event_uploadphotos!!.contentEquals("")) {
                        Log.d("no image", "yes")
                        event_image.visibility = View.VISIBLE
                        event_img_update.text = "Delete Image"
                        image_status = "Remove"
                        image_selected = event_details.event_uploadphotos!!
                        Picasso.with(this).load(event_details.event_uploadphotos).into(event_image)
                    } else {
                        Log.d("no image", "yes")
                        event_image.visibility = View.GONE
                        event_img_update.text = "Upload Image"
                        image_status = "Upload"
                        image_selected = ""
                    }

                })
        // The start picker opens on the current start date, or on now when none is set, and allows
        // dates from 1 Jan 2019 to 31 Dec 2050.
        event_start.setOnClickListener {
            val dateTimeFragment = SwitchDateTimeDialogFragment.newInstance(
                    "Select Date and Time",
                    "OK",
                    "Cancel"
            )
            val df = SimpleDateFormat("dd MMM yyyy hh:mm aa", Locale.ENGLISH)
            val calendar_a = Calendar.getInstance()
            val date_start_db = if (startdate.contentEquals("")) Date() else df.parse(startdate)
            Log.d("date parsed as--> ", date_start_db.toString())
            calendar_a.time = date_start_db
            dateTimeFragment.startAtCalendarView()
            dateTimeFragment.set24HoursMode(false)
            dateTimeFragment.minimumDateTime = GregorianCalendar(2019, Calendar.JANUARY, 1).time
            dateTimeFragment.maximumDateTime = GregorianCalendar(2050, Calendar.DECEMBER, 31).time
            // Only year, month, day, hour and minute are copied, so seconds are dropped from the
            // default.
            dateTimeFragment.setDefaultDateTime(
                    GregorianCalendar(
                            calendar_a.get(Calendar.YEAR),
                            calendar_a.get(Calendar.MONTH),
                            calendar_a.get(Calendar.DATE),
                            calendar_a.get(Calendar.HOUR_OF_DAY),
                            calendar_a.get(Calendar.MINUTE)
                    ).time
            )

            dateTimeFragment.setOnButtonClickListener(object : SwitchDateTimeDialogFragment.OnButtonClickListener {
                override fun onPositiveButtonClick(date: Date?) {
                    Log.d("date selected", "$date")
                    val format = SimpleDateFormat("dd MMM yyyy hh:mm aa", Locale.ENGLISH)
                    // The chosen date is written back in the same pattern the pickers parse, so it
                    // can be reopened later and sent as-is. Setting startdatestate makes the end
                    // picker default to this new start.
                    val output = format.format(date)
                    Log.d("date found", output.toString())
                    event_start.text = output.toString()
                    startdate = output.toString()
                    startdatestate = true
                }

                override fun onNegativeButtonClick(date: Date?) {

                }
            })

            dateTimeFragment.show(supportFragmentManager, "dialog_time")
        }
        event_end.setOnClickListener {
            // The end picker needs a start date, because the start becomes the earliest date it
            // allows.
            if (!startdate.contentEquals("")) {
                val dateTimeFragment = SwitchDateTimeDialogFragment.newInstance(
                        "Select Date and Time",
                        "OK",
                        "Cancel"
                )
                val df = SimpleDateFormat("dd MMM yyyy hh:mm aa", Locale.ENGLISH)
                val calendar_a = Calendar.getInstance()
                val date_start_db = df.parse(startdate)
                calendar_a.time = date_start_db

                val df2 = SimpleDateFormat("dd MMM yyyy hh:mm aa", Locale.ENGLISH)
                val calendar_b = Calendar.getInstance()
                val date_end_db = df2.parse(enddate)
                Log.d("date parsed as--> ", date_end_db.toString())
                calendar_b.time = date_end_db
                dateTimeFragment.startAtCalendarView()
                dateTimeFragment.set24HoursMode(false)
                // The earliest allowed end is the start date to the minute, e.g. start "10 Jan
                // 2021 10:00 AM" blocks any end before 10:00 on 10 Jan 2021.
                dateTimeFragment.minimumDateTime = GregorianCalendar(
                        calendar_a.get(Calendar.YEAR),
                        calendar_a.get(Calendar.MONTH),
                        calendar_a.get(Calendar.DATE),
                        calendar_a.get(Calendar.HOUR_OF_DAY),
                        calendar_a.get(Calendar.MINUTE)
                ).time
                dateTimeFragment.maximumDateTime = GregorianCalendar(2050, Calendar.DECEMBER, 31).time
                // If the start was changed on this screen, the picker opens on the new start;
                // otherwise it opens on the stored end date.
                if (startdatestate == true) {
                    dateTimeFragment.setDefaultDateTime(
                            GregorianCalendar(
                                    calendar_a.get(Calendar.YEAR),
                                    calendar_a.get(Calendar.MONTH),
                                    calendar_a.get(Calendar.DATE),
                                    calendar_a.get(Calendar.HOUR_OF_DAY),
                                    calendar_a.get(Calendar.MINUTE)
                            ).time
                    )
                } else {
                    dateTimeFragment.setDefaultDateTime(
                            GregorianCalendar(
                                    calendar_b.get(Calendar.YEAR),
                                    calendar_b.get(Calendar.MONTH),
                                    calendar_b.get(Calendar.DATE),
                                    calendar_b.get(Calendar.HOUR_OF_DAY),
                                    calendar_b.get(Calendar.MINUTE)
                            ).time
                    )
                }

                dateTimeFragment.setOnButtonClickListener(object : SwitchDateTimeDialogFragment.OnButtonClickListener {
                    override fun onPositiveButtonClick(date: Date?) {
                        Log.d("date selected", "$date")
                        val format = SimpleDateFormat("dd MMM yyyy hh:mm aa", Locale.ENGLISH)
                        val output = format.format(date)
                        Log.d("date found", output.toString())
                        event_end.text = output.toString()
                        // Picking an end date does not reset startdatestate, so a later reopen
                        // still defaults to the start while the flag is set.
                        enddate = output.toString()
                    }

                    override fun onNegativeButtonClick(date: Date?) {

                    }
                })

                dateTimeFragment.show(supportFragmentManager, "dialog_time")
            } else {
                Toast.makeText(this, "Please Select Start Date First", Toast.LENGTH_SHORT).show()
            }
        }
        event_editmap.setOnClickListener {
            // Without loaded coordinates the typed address is sent instead, and check is false so
            // the map screen receives an address rather than coordinates.
            if (location.contentEquals("")) {
                location = event_address.string()
                locationcheck = false
            }
            val intent = Intent(this, UserEventEditMapActivity::class.java)
            intent.putExtra("eventid", eventid)
            intent.putExtra("check", locationcheck)
            intent.putExtra("location", location)
            // This screen is closed before the map screen opens, so returning from there does not
            // come back to this instance.
            finish()
            startActivity(intent)
        }
        event_img_update.setOnClickListener {
            Log.d("button clicked", "yes")
            // Removing clears image_selected and marks img_send "new", so the next update sends an
            // empty image with "new". Uploading opens the gallery with request code 3, which
            // onActivityResult checks.
            if (image_status.contentEquals("Remove")) {
                Log.d("button clicked", "inside remove")
                image_status = "Upload"
                event_img_update.text = "Upload Image"
                event_image.visibility = View.GONE
                image_selected = ""
                img_send = "new"
            } else if (image_status.contentEquals("Upload")) {
                Log.d("button clicked", "inside upload")
                val i = Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                startActivityForResult(i, 3)
            }
        }
        event_guestlist.setOnClickListener {
            // The guest list request is fired before the guest screen opens; that screen gets only
            // eventid.
            ApiCallFunctions().user_guest_list(user_data.uniqueid, eventid)
            val intent = Intent(this, UserEventGuestActivity::class.java)
            intent.putExtra("eventid", eventid)
            startActivity(intent)
        }
        event_rsvplist.setOnClickListener {
            // Same pattern as the guest list: the RSVP request goes out, then the RSVP screen
            // opens with eventid.
            ApiCallFunctions().user_rsvp_list(user_data.uniqueid, eventid)
            val intent = Intent(this, UserEventRsvpActivity::class.java)
            intent.putExtra("eventid", eventid)
            startActivity(intent)
        }
        event_update.setOnClickListener {
            event_update.startAnimation(animation1)
            // A full-screen dialog that cannot be cancelled covers the form until a reply arrives
            // or the 15-second timeout fires.
            val dialog = Dialog(this@UserEditEventActivity,
                    android.R.style.Theme_Black)
            val view = LayoutInflater.from(this).inflate(R.layout.remove_border, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.window.setBackgroundDrawableResource(R.color.transparent1)
            dialog.setContentView(view)
            dialog.show()
            val event_title = event_title.string()
            val event_description = event_description.string()
            val event_address = event_address.string()
            val event_city = event_city.string()
            // The state comes from the shared field set by the spinner or the loaded details, not
            // from reading the spinner view.
            val event_state = state
            val event_zip = event_zip.string()
            // The country is sent as this fixed text for every update.
            val event_country = "India"
            val event_phone = event_phone.string()
            val event_email = event_email.string()
            // In the argument list the address comes before the description, and the dates are the
            // shared start and end strings.
            ApiCallFunctions().user_update_event(user_data.uniqueid, eventid, event_title, event_address, event_description, event_city, event_state, event_zip, image_selected, img_send, event_country, event_phone, event_email, startdate, enddate)

            // Shared by the reply subscriber and the timeout, so the timeout can tell whether a
            // reply came in.
            var check = false
            // This subscription takes only the first status. The timeout branch disposes it if no
            // reply came in.
            val status_check = RxBus.listen(StatusCheckEventClass::class.java).take(1).observeOn(AndroidSchedulers.mainThread()).subscribe {
                // Success needs both status 200 and the message "UserEventUpdate"; it then leaves
                // through onBackPressed, which requests fresh details and closes the screen.
                if (it.status == 200) {
                    if (it.status_message.contentEquals("UserEventUpdate")) {
                        Toast.makeText(this, "Event Updated Successfully", Toast.LENGTH_SHORT).show()
                        dialog.dismiss()
                        onBackPressed()
                    } else {
                        dialog.dismiss()
                        Toast.makeText(this, "Please Try Again", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    dialog.dismiss()
                    Toast.makeText(this, "Please Try Again", Toast.LENGTH_SHORT).show()
                }
                // Set after any reply, success or not, so the timeout below skips its error path.
                check = true
            }
            disposables.add(status_check)
            // After 15000 ms without a reply, the dialog is closed, a connection message is shown
            // and the pending subscription is disposed so a late reply is ignored.
            Handler(Looper.getMainLooper()).postDelayed({
                if (!check) {
                    dialog.dismiss()
                    Toast.makeText(this, "Check your Internet Connection", Toast.LENGTH_SHORT).show()
                    if (!status_check.isDisposed) {
                        status_check.dispose()
                    }
                    check = false
                }

            }, 15000)
        }
    }

    override fun onBackPressed() {
        // The details request for this event is sent before the screen closes, both on the back
        // key and after a successful update.
        ApiCallFunctions().user_detail_event(user_data.uniqueid, eventid)
        super.onBackPressed()
        finish()
    }

    override fun onDestroy() {
        // Disposing every subscription here stops later RxBus events from reaching this activity's
        // views.
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * Compresses the bitmap to JPEG at quality 100 and returns Base64 text; the DEFAULT flag
     * inserts line breaks into long output.
     */
    private fun encodeImage(bm: Bitmap): String {
        val baos = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos)

        val b = baos.toByteArray()

        return Base64.encodeToString(b, Base64.DEFAULT)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful result for request code 3 is handled; any other result just makes the
        // image button visible.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                try {
                    // The UI switches to "Remove" mode only after decoding. If decoding throws,
                    // the mode and image_selected keep their earlier values.
                    val selectedImage = data.data
                    // Loads the full-size bitmap for the picked content URI through the content
                    // resolver.
                    val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, selectedImage)
                    event_image.setImageBitmap(bitmap)
                    // Replaces the stored photo reference with Base64 JPEG data. img_send is set
                    // to "new" right after.
                    image_selected = encodeImage(bitmap)
                    event_img_update.text = "Delete Image"
                    image_status = "Remove"
                    img_send = "new"
                    event_image.visibility = View.VISIBLE
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        } else
            event_img_update.visibility = View.VISIBLE


    }
}
