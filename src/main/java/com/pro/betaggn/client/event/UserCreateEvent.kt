/*
 * An Android screen for entering and submitting a new event. The user types text details, picks a
 * state from a spinner filled by an RxBus broadcast, chooses start and end date-times in picker
 * dialogs, picks a gallery image that is sent as Base64 text, and places a draggable map marker
 * for the location. These listeners each write mutable fields of the activity, and the submit
 * handler reads those fields. Submit calls ApiCallFunctions.user_create_event and then waits on
 * RxBus for a UserCreateEventsSubsClass reply. A 15-second timer gives up on the wait if no reply
 * comes.
 */
package com.pro.betaggn.client.event

import android.annotation.SuppressLint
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
import android.widget.Toast
import android.app.Dialog

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.pro.betaggn.LeaderData
import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.helperapi.StatesSubsClass
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.events.UserCreateEventsSubsClass
import com.pro.betaggn.client.event.guests.UserEventGuestUnaddedActivity
import com.pro.betaggn.string
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_user_create_event.*

import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

/**
 * Acts as its own spinner listener for the state list and its own map callback, so
 * getMapAsync(this) and ec_state.onItemSelectedListener both route back here.
 */
class UserCreateEvent : AppCompatActivity(), AdapterView.OnItemSelectedListener, OnMapReadyCallback {
    /**
     * Puts one draggable marker at the coordinates read from LeaderData and zooms to level 12. The
     * latitude and longitude fields stay empty strings until the marker is dragged, so a submit
     * without a drag sends empty coordinates.
     */
    override fun onMapReady(map: GoogleMap) {

        googleMap = map
        val sydney = LatLng(LeaderData().latitude, LeaderData().longitude)

        val marker = googleMap.addMarker(MarkerOptions().position(sydney).title("Event Location"))

        marker.setDraggable(true)

        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(sydney, 12.0f))


        googleMap.setOnMarkerDragListener(object : GoogleMap.OnMarkerDragListener {
            override fun onMarkerDragStart(p0: Marker?) {

            }

            override fun onMarkerDrag(p0: Marker?) {

            }

            // Only the end of a drag writes the fields, so intermediate positions are never
            // stored. The coordinates are kept as strings because the API call takes them as
            // strings.
            override fun onMarkerDragEnd(p0: Marker) {
                latitude = p0.position.latitude.toString()
                longitude = p0.position.longitude.toString()
            }
        })


    }

    /**
     * Assigned only in onMapReady, so reading it before the map is ready throws
     * UninitializedPropertyAccessException.
     */
    lateinit var googleMap: GoogleMap
    lateinit var marker: Marker


    /**
     * Index 0 is the "Select State" placeholder, so it maps to an empty state. Any other index
     * maps straight into array_states, for example position 1 gives the first name added from the
     * broadcast.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (position > 0) {
            state = array_states.get(position)
        } else {
            state = ""
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

    /**
     * Starts with the placeholder so that spinner positions and list indices line up.
     */
    var array_states = arrayListOf<String>("Select State")
    var state: String = ""
    /**
     * Holds the Base64 JPEG text from encodeImage, or an empty string when no image has been
     * picked.
     */
    var image_selected: String = ""
    /**
     * Set once a start date-time is confirmed. The end picker uses it to decide whether to default
     * to the start value.
     */
    var checkstart: Boolean = false
    /**
     * startdate and enddate hold text in the "dd MMM yyyy hh:mm aa" pattern. The end picker parses
     * startdate back with that same pattern.
     */
    var startdate: String = ""
    var enddate: String = ""
    var latitude: String = ""
    var longitude: String = ""
    private var statesDisposable: Disposable? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_create_event)

        // Fades from full to half opacity. It is played on the submit button as click feedback.
        val animation = AlphaAnimation(1.0f, 0.5f)


        val mapFragment = supportFragmentManager.findFragmentById(R.id.ec_mapp) as SupportMapFragment

        mapFragment.getMapAsync(this)

        // The user record is looked up by the mobile number saved in SharedPrefs. Its imageId
        // fills the toolbar avatar, and its uniqueid is sent with both API calls.
        val userData = RealmController.getInstance().getUserData(
            SharedPrefs(this).getmobile()
        )



        Picasso.with(this@UserCreateEvent).load(userData.imageId).into(tool_bar.findViewById<CircleImageView>(R.id.user_image))

        // Each StatesSubsClass broadcast appends its names and rebuilds the adapter, so names from
        // repeated broadcasts accumulate in the list. An empty list leaves the spinner untouched.
        statesDisposable = RxBus.listen(StatesSubsClass::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (it.list.isNotEmpty()) {
                    for (item in it.list) {
                        array_states.add(item.statename)
                    }

                    Log.d("state list", "" + array_states)

                    val adapter = ArrayAdapter<String>(
                        this@UserCreateEvent,
                        R.layout.layout_spinner,
                        array_states
                    )

                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    ec_state.adapter = adapter
                    ec_state.onItemSelectedListener = this@UserCreateEvent
                    // Resetting to position 0 fires onItemSelected with the placeholder, which
                    // clears state.
                    ec_state.setSelection(0)

                }
            }

        // The start picker opens at the current date and time, in 12-hour mode, within fixed
        // bounds.
        ec_start.setOnClickListener {

            val dateTimeFragment = SwitchDateTimeDialogFragment.newInstance(
                "Select Date and Time",
                "OK",
                "Cancel"
            )
            val cal = Calendar.getInstance()

            dateTimeFragment.startAtCalendarView();
            dateTimeFragment.set24HoursMode(false);


            dateTimeFragment.setMinimumDateTime(GregorianCalendar(2019, Calendar.JANUARY, 1).time);
            dateTimeFragment.setMaximumDateTime(GregorianCalendar(2050, Calendar.DECEMBER, 31).time);

            //Set default date
            dateTimeFragment.setDefaultDateTime(
                GregorianCalendar(
                    cal.get(Calendar.YEAR), cal.get(
                        Calendar.MONTH
                    ), cal.get(
                        Calendar.DATE
                    ), cal.get(Calendar.HOUR_OF_DAY),
                    cal.get(Calendar.MINUTE)
                ).time
            );

            dateTimeFragment.setOnButtonClickListener(object : SwitchDateTimeDialogFragment.OnButtonClickListener {
                @SuppressLint("SimpleDateFormat")
                override fun onPositiveButtonClick(date: Date?) {

                    Log.d("date selected", date.toString())

                    // The pattern "hh" is the 12-hour clock and "aa" adds the AM/PM marker. Both
                    // are needed so the end picker can parse the value back to the same moment.
                    val dateFormat = SimpleDateFormat(
                        "dd MMM yyyy hh:mm aa", Locale.ENGLISH
                    ).format(date)

                    Log.d("date found", "" + dateFormat)


                    ec_start.text = "" + dateFormat
                    startdate = "" + dateFormat
                    checkstart = true

                }

                // Cancelling clears startdate, so the end picker refuses to open until a start is
                // confirmed again. The button text is reset to match, and checkstart keeps its
                // earlier value.
                override fun onNegativeButtonClick(date: Date?) {
                    startdate = ""
                    ec_start.text = "Start Date and Time"
                }

            });

            dateTimeFragment.show(supportFragmentManager, "dialog_time");
        }

        ec_end.setOnClickListener {

            // An end time can only be picked after a start exists, because the start becomes the
            // picker's lower bound.
            if (!startdate.contentEquals("")) {

                val dateTimeFragment = SwitchDateTimeDialogFragment.newInstance(
                    "Select Date and Time",
                    "OK",
                    "Cancel"
                )


                val dateTime = SimpleDateFormat(
                    "dd MMM yyyy hh:mm aa", Locale.ENGLISH
                )

                // Parsing uses the same pattern as formatting. If the two patterns ever differ,
                // parse throws ParseException inside the click handler.
                val parsedDate = dateTime.parse(startdate)

                val cal = Calendar.getInstance()

                cal.time = parsedDate


                dateTimeFragment.startAtCalendarView();
                dateTimeFragment.set24HoursMode(false);



                // The minimum is rebuilt from the start value to the minute and drops the seconds,
                // so an end earlier than the start cannot be chosen.
                dateTimeFragment.setMinimumDateTime(
                    GregorianCalendar(
                        cal.get(Calendar.YEAR), cal.get(
                            Calendar.MONTH
                        ), cal.get(
                            Calendar.DATE
                        ), cal.get(Calendar.HOUR_OF_DAY),
                        cal.get(Calendar.MINUTE)
                    ).time
                )

                dateTimeFragment.setMaximumDateTime(GregorianCalendar(2050, Calendar.DECEMBER, 31).time);


                //Set default date

                if (checkstart) {

                    // Defaults the picker to the start time only when checkstart is set. Otherwise
                    // the dialog's own default applies.
                    dateTimeFragment.setDefaultDateTime(
                        GregorianCalendar(
                            cal.get(Calendar.YEAR), cal.get(
                                Calendar.MONTH
                            ), cal.get(
                                Calendar.DATE
                            ), cal.get(Calendar.HOUR_OF_DAY),
                            cal.get(Calendar.MINUTE)
                        ).time
                    )
                }

                dateTimeFragment.setOnButtonClickListener(object :
                    SwitchDateTimeDialogFragment.OnButtonClickListener {
                    @SuppressLint("SimpleDateFormat")
                    override fun onPositiveButtonClick(date: Date?) {

                        Log.d("date selected", date.toString())

                        val dateFormat = SimpleDateFormat(
                            "dd MMM yyyy hh:mm aa", Locale.ENGLISH
                        ).format(date)

                        Log.d("date found", "" + dateFormat)


                        // The end picker's cancel button leaves enddate as it was, unlike the
                        // start picker's cancel.
                        ec_end.text = "" + dateFormat
                        enddate = "" + dateFormat

                    }

                    override fun onNegativeButtonClick(date: Date?) {
                    }

                });

                dateTimeFragment.show(supportFragmentManager, "dialog_time");
            } else {
                Toast.makeText(
                    this@UserCreateEvent,
                    "Please Select Start Date First",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        ec_upload.setOnClickListener {

            // The button is hidden while the gallery is open. onActivityResult shows it again when
            // nothing usable comes back.
            ec_upload.visibility = View.GONE

            // Request code 3 must match the check in onActivityResult, or the picked image is
            // ignored.
            startActivityForResult(
                Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                3
            )
        }

        ec_submit.setOnClickListener {

            ec_submit.startAnimation(animation)

            // A full-screen dialog that cannot be cancelled covers the form until a reply arrives
            // or the timer fires.
            var dialog = Dialog(this@UserCreateEvent, android.R.style.Theme_Black)

            val viewt =
                LayoutInflater.from(this@UserCreateEvent).inflate(R.layout.remove_border, null)

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

            dialog.setCancelable(false)

            dialog.window.setBackgroundDrawableResource(R.color.transparent1)

            dialog.setContentView(viewt)

            dialog.show()

            val name = string(ec_title)
            val desc = string(ec_description)
            val address = string(ec_address)
            val city = string(ec_city)
            val zip = string(ec_zip)
            val phone = string(ec_phone)
            val email = string(ec_email)

            // Arguments are positional, with description passed after address and the country
            // fixed as "India". Dates, image and coordinates come from the fields written by the
            // listeners above.
            ApiCallFunctions().user_create_event(
                userData.uniqueid, name, address, desc, city, state, zip,
                image_selected, "India", phone, email, startdate,
                enddate,latitude,longitude
            )

            // Captured by both the subscriber and the timer. It becomes true on any reply, so the
            // timer then skips its connection-error toast.
            var check = false

            // Each submit adds a new subscription. The timeout path disposes it, so a reply
            // arriving after 15 seconds is not handled by that subscription.
            val disposable = RxBus.listen(UserCreateEventsSubsClass::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .take(1)
                .subscribe {
                    // Status 200 means success, and status_message carries the new event's id,
                    // which is forwarded to the guest screen.
                    if (it.status == 200) {
                        val eventid = it.status_message
                        Toast.makeText(
                            this@UserCreateEvent,
                            "Event Created Successfully",
                            Toast.LENGTH_SHORT
                        ).show()

                        // Clears inputs and fields so another event can be entered. The spinner
                        // reset also clears state through onItemSelected.
                        ec_title.text.clear()
                        ec_description.text.clear()
                        ec_state.setSelection(0)
                        ec_city.text.clear()
                        ec_address.text.clear()
                        ec_zip.text.clear()
                        ec_phone.text.clear()
                        ec_email.text.clear()

                        ec_start.text = "Start Date and Time"
                        ec_end.text = "End Date and Time"
                        startdate = ""
                        enddate = ""
                        image_selected = ""
                        state = ""

                        ec_upload.visibility = View.VISIBLE

                        event_uploaded_image.visibility = View.GONE

                        dialog.dismiss()

                        Log.d("eventid", eventid)

                        // Requests the guest list before opening the guest screen with the event
                        // id and its extras.
                        ApiCallFunctions().user_guest_leaders_list(userData.uniqueid)

                        startActivity(
                            Intent(
                                this@UserCreateEvent,
                                UserEventGuestUnaddedActivity::class.java
                            )
                                .putExtra(
                                    "eventid",
                                    eventid
                                )
                                .putExtra("update", false)
                                .putExtra("position", "0")
                                .putExtra("skip", true)
                        )

                    } else {
                        Toast.makeText(this@UserCreateEvent, "Please Try Again", Toast.LENGTH_SHORT)
                            .show()
                        dialog.dismiss()
                    }
                    check = true


                }

            // Stop waiting for the server's answer after 15 seconds
            Handler(Looper.getMainLooper()).postDelayed({

                // Runs after 15000 ms. If no reply has set check, it hides the dialog and disposes
                // the subscription.
                if (!check) {
                    Toast.makeText(
                        this@UserCreateEvent,
                        "Check your Internet Connection",
                        Toast.LENGTH_SHORT
                    ).show()
                    dialog.dismiss()
                    if (!disposable.isDisposed) {
                        disposable.dispose()
                    }
                    check = false
                }
            }, 15000)
        }
    }

    /**
     * Compresses at JPEG quality 100 in memory. Base64.DEFAULT breaks the output into lines of 76
     * characters.
     */
    private fun encodeImage(bm: Bitmap): String {
        val baos = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val b = baos.toByteArray()
        return Base64.encodeToString(b, Base64.DEFAULT)
    }

    override fun onDestroy() {
        statesDisposable?.dispose()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Only request code 3 with RESULT_OK loads an image. A cancelled pick or any other result
        // makes the upload button visible again.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            if (data != null) {
                try {

                    // The preview is made visible before decoding, so it stays visible with its
                    // old content if the load throws.
                    event_uploaded_image.visibility = View.VISIBLE

                    val imageUri = data.data
                    // Loads the full-size bitmap. On FileNotFoundException or IOException,
                    // image_selected keeps its previous value.
                    val selectedImage = MediaStore.Images.Media.getBitmap(contentResolver, imageUri)
                    event_uploaded_image.setImageBitmap(selectedImage)
                    image_selected = encodeImage(selectedImage)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    ec_upload.visibility = View.VISIBLE
                } catch (e: IOException) {
                    e.printStackTrace()
                    ec_upload.visibility = View.VISIBLE
                }
            } else {
                ec_upload.visibility = View.VISIBLE
            }
        } else {
            ec_upload.visibility = View.VISIBLE
        }
    }
}
