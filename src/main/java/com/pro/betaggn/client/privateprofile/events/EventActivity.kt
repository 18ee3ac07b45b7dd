/*
 * Lists events under several filter tabs and hosts a form for creating a new event. Each tab tap
 * sends a PrivatePageApi request, and the reply later arrives as a typed object on RxBus.
 * Subscriptions set up in onCreate turn each reply into a fresh EventListAdapter on rv_events. The
 * create form keeps its inputs in the activity's string fields until submit: a state from a
 * spinner filled by a states reply, start and end dates from picker dialogs, a gallery image
 * Base64-encoded in onActivityResult, and a location from a draggable map marker. Submit sends
 * everything, waits up to 15 seconds for a CreateEventsSubsClass reply, and on success opens the
 * guest screen with the new event id.
 */
package com.pro.betaggn.client.privateprofile.events

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.animation.AlphaAnimation
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.pro.betaggn.LeaderData
import com.pro.betaggn.R
import com.pro.betaggn.client.privateprofile.events.guests.EventGuestUnaddedActivity
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.HelperApiCalls
import com.pro.betaggn.network.PrivatePageApi
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.helperapi.StatesSubsClass
import com.pro.betaggn.network.privatepage.CreateEventsSubsClass
import com.pro.betaggn.network.privatepage.EventDeactivatedListSubsClass
import com.pro.betaggn.network.privatepage.EventList
import com.pro.betaggn.network.privatepage.EventListSubsClass
import com.pro.betaggn.network.privatepage.EventMostPopularListSubsClass
import com.pro.betaggn.network.privatepage.EventOtherListSubsClass
import com.pro.betaggn.network.privatepage.EventSearchListSubsClass
import com.pro.betaggn.RealmController
import com.pro.betaggn.string
import com.squareup.picasso.Picasso
import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_event.*
import kotlinx.android.synthetic.main.activity_event.view.*
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Comparator
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

/**
 * The activity is its own spinner listener, where onItemSelected sets state, and its own map
 * callback, where onMapReady wires the marker that sets latitude and longitude.
 */
class EventActivity : AppCompatActivity(), AdapterView.OnItemSelectedListener, OnMapReadyCallback {


    /**
     * Index 0 is a placeholder prompt. The states handler keeps it and replaces everything after
     * it, and onItemSelected treats position 0 as no state chosen.
     */
    var array_states = arrayListOf("Select State")
    /**
     * Holds the chosen state name, or an empty string while the placeholder is selected. Submit
     * sends it as it stands.
     */
    var state = ""
    /**
     * Base64 JPEG text of the picked image, or empty when none is picked. It is cleared after a
     * successful create.
     */
    var image_selected = ""
    /**
     * startdate and enddate hold text in the "dd MMM yyyy hh:mm aa" pattern. The end picker parses
     * startdate back with that same pattern, so both must keep the same format.
     */
    var startdate = ""
    var enddate = ""
    /**
     * latitude and longitude are written only when a marker drag ends. Until then they stay empty
     * and are sent empty on submit.
     */
    var latitude=""
    var longitude=""
    /**
     * Set once a start date is confirmed. The end picker uses the start time as its default only
     * while this is true.
     */
    var checkstart=false
    /**
     * Holds the five list subscriptions so onDestroy can clear them together.
     */
    private val disposables = CompositeDisposable()
    /**
     * Replaced on every Create tab tap, so only one states listener is live at a time.
     */
    private var statesDisposable: Disposable? = null
    /**
     * Replaced on every submit, so only the latest create listener reacts to a reply.
     */
    private var createDisposable: Disposable? = null

    /**
     * Assigned in onMapReady, which runs only after getMapAsync delivers the map.
     */
    lateinit var googleMap: GoogleMap
    lateinit var marker: Marker

    @SuppressLint("SimpleDateFormat")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_event)
        val buttonClick = AlphaAnimation(1f, .5f)
        val context = this
        // The stored mobile number is the key used to look up the cached user record whose image
        // fills the toolbar avatar.
        val mobile = SharedPrefs(context).getmobile()

        // The map arrives asynchronously through onMapReady. Nothing else in onCreate waits for
        // it.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.ec_map) as SupportMapFragment
        mapFragment.getMapAsync(this)


        val creator = Picasso.with(context).load(RealmController.getInstance().getUserData(mobile).imageId)
        creator.into(tool_bar.user_image)

        // The screen opens in list mode with the create form hidden, matching the All tab that is
        // highlighted below.
        rv_events.layoutManager = LinearLayoutManager(context)
        rv_events.visibility = View.VISIBLE
        e_create_screen.visibility = View.GONE


        // When the activity is opened with a data URI, the fixed prefix is removed and the rest is
        // sent as a search query, so its results arrive through the search subscription. If the
        // prefix is absent, the whole URI text is searched. Any exception here is only logged.
        try {
            val uriData = intent.data.toString()
            Log.d("uri dataa", uriData)
            val event_id = uriData.replace("http://events.example/event/", "", false)

            Log.d("check data", event_id)

            PrivatePageApi().private_seach_events(event_id)
        }catch (e: Exception){
            e.printStackTrace()
        }


        // Exactly one tab shows the highlight colour at a time. Every tab handler below colours
        // itself and sets the other four to black.
        e_all.setTextColor(Color.parseColor("#FF9800"))
        e_others.setTextColor(Color.parseColor("#000000"))
        e_mp.setTextColor(Color.parseColor("#000000"))
        e_deactive.setTextColor(Color.parseColor("#000000"))
        e_create.setTextColor(Color.parseColor("#000000"))

        // Every list reply builds a new adapter instead of updating the old one. Whichever reply
        // arrives last fills the list, whatever tab is currently highlighted.
        val listSub = RxBus.listen(EventListSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
            val data = it.list
            rv_events.adapter = EventListAdapter(data)
            // Turns off the list's own nested scrolling. Each of the five handlers repeats this
            // after swapping the adapter.
            rv_events.setNestedScrollingEnabled(false)
            val adapter = rv_events.adapter
            (adapter as EventListAdapter).notifyDataSetChanged()
        }

        val otherSub = RxBus.listen(EventOtherListSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
            val data = it.list
            rv_events.adapter = EventListAdapter(data)
            rv_events.setNestedScrollingEnabled(false)
            val adapter = rv_events.adapter
            (adapter as EventListAdapter).notifyDataSetChanged()
        }

        val deactivatedSub = RxBus.listen(EventDeactivatedListSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
            val data = it.list
            rv_events.adapter = EventListAdapter(data)
            rv_events.setNestedScrollingEnabled(false)
            val adapter = rv_events.adapter
            (adapter as EventListAdapter).notifyDataSetChanged()
        }

        // Popular results are reordered by count before display, highest first.
        val popularSub = RxBus.listen(EventMostPopularListSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
            val data = it.list
            sortlist(data)
            rv_events.adapter = EventListAdapter(data)
            rv_events.setNestedScrollingEnabled(false)
            val adapter = rv_events.adapter
            (adapter as EventListAdapter).notifyDataSetChanged()
        }

        // An empty search result shows a toast but still installs an empty adapter, which clears
        // the rows shown before.
        val searchSub = RxBus.listen(EventSearchListSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
            val data = it.list
            if (data.isEmpty()){
                Toast.makeText(this,"No Results Found", Toast.LENGTH_SHORT).show()
            }
            rv_events.adapter = EventListAdapter(data)
            rv_events.setNestedScrollingEnabled(false)
            val adapter = rv_events.adapter
            (adapter as EventListAdapter).notifyDataSetChanged()
        }

        // Registering all five here lets onDestroy release them with one clear call.
        disposables.addAll(listSub, otherSub, deactivatedSub, popularSub, searchSub)

        // A search result belongs to no tab, so every tab is set back to black. The visible panel
        // is left as it is.
        search_candidate.setOnClickListener {
            val search = search_text.string()
            e_all.setTextColor(Color.parseColor("#000000"))
            e_deactive.setTextColor(Color.parseColor("#000000"))
            e_create.setTextColor(Color.parseColor("#000000"))
            e_others.setTextColor(Color.parseColor("#000000"))
            e_mp.setTextColor(Color.parseColor("#000000"))
            PrivatePageApi().private_seach_events(search)
        }

        // The four list tabs share one pattern: show the list and search bar, hide the form, move
        // the highlight, then request that tab's data.
        e_all.setOnClickListener {
            e_all.startAnimation(buttonClick)
            rv_events.visibility = View.VISIBLE
            e_create_screen.visibility = View.GONE
            search_tab.visibility = View.VISIBLE
            e_all.setTextColor(Color.parseColor("#FF9800"))
            e_deactive.setTextColor(Color.parseColor("#000000"))
            e_create.setTextColor(Color.parseColor("#000000"))
            e_others.setTextColor(Color.parseColor("#000000"))
            e_mp.setTextColor(Color.parseColor("#000000"))
            PrivatePageApi().private_all_events()
        }

        e_others.setOnClickListener {
            e_others.startAnimation(buttonClick)
            rv_events.visibility = View.VISIBLE
            e_create_screen.visibility = View.GONE
            search_tab.visibility = View.VISIBLE
            e_others.setTextColor(Color.parseColor("#FF9800"))
            e_deactive.setTextColor(Color.parseColor("#000000"))
            e_create.setTextColor(Color.parseColor("#000000"))
            e_all.setTextColor(Color.parseColor("#000000"))
            e_mp.setTextColor(Color.parseColor("#000000"))
            PrivatePageApi().private_other_events()
        }

        e_mp.setOnClickListener {
            e_mp.startAnimation(buttonClick)
            rv_events.visibility = View.VISIBLE
            e_create_screen.visibility = View.GONE
            search_tab.visibility = View.VISIBLE
            e_mp.setTextColor(Color.parseColor("#FF9800"))
            e_deactive.setTextColor(Color.parseColor("#000000"))
            e_create.setTextColor(Color.parseColor("#000000"))
            e_all.setTextColor(Color.parseColor("#000000"))
            e_others.setTextColor(Color.parseColor("#000000"))
            PrivatePageApi().private_mostpopular_events()
        }

        e_deactive.setOnClickListener {
            e_deactive.startAnimation(buttonClick)
            rv_events.visibility = View.VISIBLE
            e_create_screen.visibility = View.GONE
            search_tab.visibility = View.VISIBLE
            e_deactive.setTextColor(Color.parseColor("#FF9800"))
            e_all.setTextColor(Color.parseColor("#000000"))
            e_create.setTextColor(Color.parseColor("#000000"))
            e_others.setTextColor(Color.parseColor("#000000"))
            e_mp.setTextColor(Color.parseColor("#000000"))
            PrivatePageApi().private_deactivated_events()
        }

        // Create asks for the state list on every tap, then swaps the list and search bar for the
        // form.
        e_create.setOnClickListener {
            e_create.startAnimation(buttonClick)
            HelperApiCalls().state_api_call()
            rv_events.visibility = View.GONE
            e_create_screen.visibility = View.VISIBLE
            search_tab.visibility = View.GONE
            e_create.setTextColor(Color.parseColor("#FF9800"))
            e_all.setTextColor(Color.parseColor("#000000"))
            e_deactive.setTextColor(Color.parseColor("#000000"))
            e_others.setTextColor(Color.parseColor("#000000"))
            e_mp.setTextColor(Color.parseColor("#000000"))

            // Disposing the old listener first stops repeated taps from stacking handlers that
            // would each rebuild the spinner.
            statesDisposable?.dispose()
            statesDisposable = RxBus.listen(StatesSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
                val data = it.list

                // An empty states reply leaves the spinner and array_states as they were.
                if (data.isNotEmpty()) {

                    // Removes everything after the placeholder before adding the new names, so
                    // repeated replies do not duplicate entries. For example, ["Select
                    // State","A","B"] shrinks to ["Select State"] and then grows again. With only
                    // the placeholder present, subList(1,1) is empty and nothing is removed.
                    array_states.subList(1, array_states.size).clear()
                    for (f in data) {
                        array_states.add(f.statename)
                    }

                    Log.d("state list", array_states.toString())


                    // A new adapter plus setSelection(0) returns the spinner to the placeholder
                    // each time the states reply arrives.
                    val adapter = ArrayAdapter(this, R.layout.layout_spinner, array_states)
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    ec_state.adapter = adapter
                    ec_state.setOnItemSelectedListener(this)
                    ec_state.setSelection(0)

                }
            }
        }

        // The start picker allows any minute from 1 Jan 2019 through 31 Dec 2050, and it opens at
        // the current time.
        ec_start.setOnClickListener {

            // Construct SwitchDateTimePicker
            val dateTimeFragment = SwitchDateTimeDialogFragment.newInstance(
                    "Select Date and Time",
                    "OK",
                    "Cancel"
            )
            val getCalendar = Calendar.getInstance()


            // Assign values
            dateTimeFragment.startAtCalendarView()
            dateTimeFragment.set24HoursMode(false)
            dateTimeFragment.setMinimumDateTime(GregorianCalendar(2019, Calendar.JANUARY, 1).time)
            dateTimeFragment.setMaximumDateTime(GregorianCalendar(2050, Calendar.DECEMBER, 31).time)
            dateTimeFragment.setDefaultDateTime(GregorianCalendar(getCalendar[Calendar.YEAR], getCalendar[Calendar.MONTH],
                    getCalendar[Calendar.DATE], getCalendar[Calendar.HOUR_OF_DAY], getCalendar[Calendar.MINUTE]).time)

            dateTimeFragment.setOnButtonClickListener(object : SwitchDateTimeDialogFragment.OnButtonClickListener {
                @SuppressLint("SimpleDateFormat")
                override fun onPositiveButtonClick(date: Date?) {
                    Log.d("date selected", date.toString())
                    // Locale.ENGLISH keeps month abbreviations in the form the end picker parses
                    // back, whatever the device locale. For example, 5 March 2024 at 14:30 becomes
                    // "05 Mar 2024 02:30 PM".
                    val sdf = SimpleDateFormat("dd MMM yyyy hh:mm aa", Locale.ENGLISH)
                    val currentDateandTime = sdf.format(date)
                    Log.d("date found", currentDateandTime.toString())
                    ec_start.text=currentDateandTime.toString()
                    startdate=currentDateandTime.toString()
                    checkstart=true
                }

                override fun onNegativeButtonClick(date: Date?) {
                    // Cancelling the start picker empties startdate, so the end picker refuses to
                    // open. The button text is reset to match.
                    startdate=""
                    ec_start.text="Start Date and Time"
                }
            })
            dateTimeFragment.show(supportFragmentManager, "dialog_time")

             }

        // The end picker only opens once startdate holds text. Otherwise a toast asks for the
        // start date first.
        ec_end.setOnClickListener {
            try {
                if (!startdate.contentEquals("")) {

                val dateTimeFragment = SwitchDateTimeDialogFragment.newInstance(
                        "Select Date and Time",
                        "OK",
                        "Cancel"
                )

                // Parses the start text back so the end picker's minimum equals the start minute,
                // so no end earlier than the start can be picked.
                val sdf = SimpleDateFormat("dd MMM yyyy hh:mm aa", Locale.ENGLISH)
                val date = sdf.parse(startdate)
                val c = Calendar.getInstance()
                c.time = date

                // Assign values
                dateTimeFragment.startAtCalendarView()
                dateTimeFragment.set24HoursMode(false)
                dateTimeFragment.setMinimumDateTime(GregorianCalendar(c[Calendar.YEAR], c[Calendar.MONTH],
                        c[Calendar.DATE], c[Calendar.HOUR_OF_DAY], c[Calendar.MINUTE]).time)
                dateTimeFragment.setMaximumDateTime(GregorianCalendar(2050, Calendar.DECEMBER, 31).time)

                // When a start was confirmed, the end picker opens at the start time instead of
                // its own default.
                if (checkstart) {
                    dateTimeFragment.setDefaultDateTime(GregorianCalendar(c[Calendar.YEAR], c[Calendar.MONTH],
                            c[Calendar.DATE], c[Calendar.HOUR_OF_DAY], c[Calendar.MINUTE]).time)
                }

                dateTimeFragment.setOnButtonClickListener(object : SwitchDateTimeDialogFragment.OnButtonClickListener {
                    @SuppressLint("SimpleDateFormat")
                    override fun onPositiveButtonClick(date: Date?) {
                        Log.d("date selected", date.toString())
                        val sdf = SimpleDateFormat("dd MMM yyyy hh:mm aa", Locale.ENGLISH)
                        val currentDateandTime = sdf.format(date)
                        Log.d("date found", currentDateandTime.toString())
                        ec_end.text=currentDateandTime.toString()
                        enddate=currentDateandTime.toString()
                    }

                    override fun onNegativeButtonClick(date: Date?) {

                    }
                })

                dateTimeFragment.show(supportFragmentManager, "dialog_time")
            } else{
                Toast.makeText(this,"Please Select Start Date First",Toast.LENGTH_SHORT).show()
            }
            } finally {

            }
        }

        // The upload button hides while the gallery is open. onActivityResult shows it again on
        // cancel or read failure. Request code 3 is the value matched there.
        ec_upload.setOnClickListener {
            ec_upload.visibility = View.GONE
            val gallaryintent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            startActivityForResult(gallaryintent, 3)
        }

        ec_submit.setOnClickListener {
            ec_submit.startAnimation(buttonClick)
            // A full-screen loader that cannot be cancelled. It stays up until the create reply
            // arrives or the 15-second timeout dismisses it.
            val loaderDialog = Dialog(this, android.R.style.Theme_Black)
            val inflater = LayoutInflater.from(this)
            val dialogLayout = inflater.inflate(R.layout.remove_border, null)
            loaderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            loaderDialog.setCancelable(false)
            loaderDialog.window!!.setBackgroundDrawableResource(R.color.transparent1)
            loaderDialog.setContentView(dialogLayout)
            loaderDialog.show()

            val eTitle=ec_title.string()
            val eDescription=ec_description.string()
            val eAddress=ec_address.string()
            val eCity=ec_city.string()
            val eZip=ec_zip.string()
            val ePhone=ec_phone.string()
            val eEmail=ec_email.string()
            // The arguments go positionally, with the country fixed to "India". Nothing is
            // validated here, so empty fields are sent as empty strings.
            PrivatePageApi().private_create_event(eTitle,eAddress,eDescription,eCity,state,eZip,image_selected,"India",ePhone,eEmail,startdate,enddate,latitude,longitude)

            // Set by the reply handler so the delayed timeout can tell whether a reply came in
            // time.
            var check=false

            // Drops any listener left from an earlier submit, so one reply cannot run two
            // handlers.
            createDisposable?.dispose()
            val disposable=RxBus.listen(CreateEventsSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
                // Status 200 means success, and status_message then carries the new event id
                // handed to the guest screen.
                if (it.status==200){
                    val eventid = it.status_message
                    Toast.makeText(this,"Event Created Successfully", Toast.LENGTH_SHORT).show()
                    // Resets both the form widgets and the backing fields, so the next event
                    // starts blank and the end picker is blocked again until a start is chosen.
                    ec_title.text.clear()
                    ec_description.text.clear()
                    ec_state.setSelection(0)
                    ec_city.text.clear()
                    ec_address.text.clear()
                    ec_zip.text.clear()
                    ec_phone.text.clear()
                    ec_email.text.clear()
                    ec_start.text="Start Date and Time"
                    ec_end.text="End Date and Time"
                    startdate=""
                    enddate=""
                    image_selected=""
                    state=""
                    ec_upload.visibility = View.VISIBLE
                    event_uploaded_image.visibility = View.GONE
                    loaderDialog.dismiss()

                    Log.d("eventid", eventid)
                    // Requests the guest leaders list, then opens EventGuestUnaddedActivity with
                    // the new id and fixed update, position and skip extras.
                    PrivatePageApi().private_guest_leaders_list()

                    val intent = Intent(this, EventGuestUnaddedActivity::class.java)
                    intent.putExtra("eventid",eventid)
                    intent.putExtra("update",false)
                    intent.putExtra("position","0")
                    intent.putExtra("skip",true)
                    startActivity(intent)

                }else{
                    Toast.makeText(this,"Please Try Again", Toast.LENGTH_SHORT).show()
                    loaderDialog.dismiss()
                }
                check=true
            }
            createDisposable = disposable
            // Give up waiting for the create response after 15 seconds
            Handler(Looper.getMainLooper()).postDelayed({

                if (!check) {
                    Toast.makeText(this,"Check your Internet Connection", Toast.LENGTH_SHORT).show()
                    loaderDialog.dismiss()
                    if (!disposable.isDisposed) {
                        disposable.dispose()
                    }
                check=false
                }

            }, 15000)


        }

    }

    /**
     * Sorts the list in place in descending order of the number in count, so the highest count
     * comes first. The list passed in must be mutable at runtime.
     */
    private fun sortlist(list: List<EventList>) {


        // Counts are parsed as numbers, so "10" ranks above "9". A count that does not parse
        // becomes null, and compareValues places null below any number, so those events go last.
        // For example, counts "3", "x", "10" become "10", "3", "x".
        Collections.sort(list, Comparator { meetup1, meetup2 -> compareValues(meetup2.count.toIntOrNull(), meetup1.count.toIntOrNull()) })

    }

    /**
     * Compresses at JPEG quality 100. Base64.DEFAULT inserts line breaks into the output, and that
     * text is what submit sends.
     */
    private fun encodeImage(bm: Bitmap): String {
        val baos = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val b = baos.toByteArray()
        return Base64.encodeToString(b, Base64.DEFAULT)
    }

    /**
     * Only request code 3 with RESULT_OK loads an image. Any other result just shows the upload
     * button again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 3 && resultCode == RESULT_OK) {
            if (data != null) {
                try {
                    event_uploaded_image.visibility = View.VISIBLE
                    val imageUri = data.data
                    // Loads the full-size bitmap. On failure the preview hides and the upload
                    // button returns, while image_selected keeps whatever it held before.
                    val bitmap = MediaStore.Images.Media.getBitmap(this.contentResolver, imageUri)
                    event_uploaded_image.setImageBitmap(bitmap)
                    image_selected = encodeImage(bitmap)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    event_uploaded_image.visibility = View.GONE
                    ec_upload.visibility = View.VISIBLE
                } catch (e: IOException) {
                    e.printStackTrace()
                    event_uploaded_image.visibility = View.GONE
                    ec_upload.visibility = View.VISIBLE
                }
            }
        } else {
            ec_upload.visibility = View.VISIBLE
        }
    }

    /**
     * Position 0 is the placeholder, so it maps to an empty state. Any other position reads the
     * name from array_states.
     */
    override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
        if (position > 0) {
            state = array_states[position]
        } else {
            state = ""
        }

    }

    override fun onNothingSelected(p0: AdapterView<*>?) {
    }

    /**
     * Releases every RxBus subscription before the views go away, so a late reply cannot touch a
     * destroyed screen.
     */
    override fun onDestroy() {
        disposables.clear()
        statesDisposable?.dispose()
        createDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * Centres the map at zoom 12 on LeaderData's coordinates and drops one draggable marker there.
     * Only the end of a drag writes the marker position into latitude and longitude as text.
     */
    override fun onMapReady(p0: GoogleMap) {
        googleMap=p0;
        val userlatlng=LatLng(LeaderData().latitude,LeaderData().longitude)

        val marker=googleMap.addMarker(MarkerOptions().position(userlatlng).title("Event Location"))
        marker.setDraggable(true)
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(userlatlng,12f))
        googleMap.setOnMarkerDragListener(object : GoogleMap.OnMarkerDragListener {

            override fun onMarkerDrag(marker: Marker?) {}

            override fun onMarkerDragEnd(marker: Marker) {
                latitude = marker.position.latitude .toString()
                longitude = marker.position.longitude .toString()
            }
            override fun onMarkerDragStart(p0: Marker?) {

            }
        })

    }

}
