/*
 * Hosts a screen for browsing and submitting civic complaints and suggestions for the logged-in
 * user, who is looked up by the mobile number kept in SharedPrefs. Tab clicks fire
 * ApiCallFunctions requests, and their results come back as typed events on RxBus, which
 * subscriptions made once in onCreate turn into a list adapter or an empty-state view. The submit
 * form fills a subject spinner from a string resource and an area spinner from an area-list event.
 * It may attach a Base64 JPEG taken from the gallery. Each submit shows a blocking overlay, waits
 * for a status-200 event, and gives up after twenty seconds.
 */
package com.pro.betaggn.client.complaint

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.animation.AlphaAnimation
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.client.electoral.ElectoralInfo
import com.pro.betaggn.client.matmates.MatmatesActivity
import com.pro.betaggn.client.photos.PhotoMainActivity
import com.pro.betaggn.client.profile.ProfileActivity
import com.pro.betaggn.client.videos.VideoActivity
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.HelperApiCalls
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.StatusCheckEventClass
import com.pro.betaggn.network.complaint.ComplaintAllSubsClass
import com.pro.betaggn.network.complaint.ComplaintSubsClass
import com.pro.betaggn.network.complaint.SuggestionAllSubsClass
import com.pro.betaggn.network.complaint.SuggestionSubsClass
import com.pro.betaggn.network.helperapi.AreaListSubsClass
import com.pro.betaggn.string
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Predicate

import kotlinx.android.synthetic.main.activity_complaint.*

import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.IOException

/**
 * The activity is its own spinner listener, so the subject and area spinners both report into
 * onItemSelected, which tells them apart by view id.
 */
class ComplaintActivity : AppCompatActivity() ,AdapterView.OnItemSelectedListener{
    /**
     * Holds the chosen complaint subject; an empty string means nothing has been chosen, and
     * c_submit checks for that before it sends anything.
     */
    var subject = ""
    /**
     * Holds the chosen area in the same way as subject; the value "Others" also drives the extra
     * dialog shown after a successful submit.
     */
    var area = ""
    /**
     * Holds the Base64 text of the attached picture, or an empty string when there is none; it is
     * sent as is with the complaint and cleared after a successful submit.
     */
    var image_selected = ""
    /**
     * Index 0 is the placeholder, and area names from the server are appended after it, so a
     * spinner position maps straight onto this list.
     */
    var array_area = arrayListOf("Select Area")
    /**
     * Filled from R.array.complaint_subjects when the form opens; spinner positions index into it
     * directly.
     */
    var array_subject = arrayOf<String>()
    private val disposables = CompositeDisposable()
    private var areaDisposable: Disposable? = null

   /**
    * The position p2 indexes the same array that fed the spinner's adapter, so the value stored is
    * the exact label the user saw.
    */
   override fun onItemSelected(parent: AdapterView<*>?, view: View?, p2: Int, l: Long) {
        val sp = parent as Spinner
        if (sp.id == R.id.c_subject) {
            // Position 0 is the placeholder entry, so choosing it resets the value to empty rather
            // than storing the placeholder text.
            if (p2 > 0) {
                subject = array_subject[p2]
                // "Others" reveals the free-text box c_subject2, and any other choice hides it
                // again; isEmpty later requires that box to be filled only in this case.
                if (subject == "Others") {
                    c_subject2.visibility = View.VISIBLE
                }
                else {
                    c_subject2.visibility = View.GONE
                }
            } else {
                subject = ""
            }
        }
        if (sp.id == R.id.c_area) {
            if (p2 > 0) {
                // For example, with array_area holding "Select Area", "A" and "Others", position 2
                // sets area to "Others" and shows c_area2, while position 1 sets "A" and hides it.
                area = array_area[p2]
                if (area == "Others") {
                    c_area2.visibility = View.VISIBLE
                }
                else {
                    c_area2.visibility = View.GONE
                }
            } else {
                area = ""
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }


    /**
     * All RxBus subscriptions and click listeners are set up here once, and the closures share the
     * local type and user values for as long as the activity lives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_complaint)
        // When the "complaint" extra is true, the screen opens straight on the complaint form
        // instead of the list; otherwise it starts on the "all complaints" tab.
        val from_home = intent.getBooleanExtra("complaint",false)
        val alpha = AlphaAnimation(1F, 0.5F) // change values as you want
        alpha.duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        val context = this
        val mobile = SharedPrefs(this).getmobile()
        // The user record found by mobile number supplies the avatar and the unique id passed to
        // every API call below.
        val user = RealmController.getInstance().getUserData(mobile)
        Picasso.with(context).load(user.imageId).into(tool_bar.findViewById<CircleImageView>(R.id.user_image))
        rv_complaint.layoutManager = LinearLayoutManager(this)
        rv_complaint.visibility = View.VISIBLE
        var category = "all"
        // The type value is either "complaints" or "suggestions"; the mine, all and submit
        // handlers read it to pick which endpoint to call or which form to show.
        var type = "complaints"
        if(from_home){
            // The area list is requested here and arrives later as an AreaListSubsClass event; the
            // subscription just below fills the spinner when it comes in.
            HelperApiCalls().area_list()
            complaint_layout_submit.visibility = View.VISIBLE
            suggestion_layout_submit.visibility = View.GONE
            rv_complaint.visibility = View.GONE
            norecord.visibility = View.GONE
            category = "submit"
            c_complaints.setTextColor(Color.parseColor("#FF9800"))
            c_suggestions.setTextColor(Color.parseColor("#000000"))
            complaint_submit.setTextColor(Color.parseColor("#FF9800"))
            complaint_mine.setTextColor(Color.parseColor("#000000"))
            complaint_all.setTextColor(Color.parseColor("#000000"))
            array_subject = resources.getStringArray(R.array.complaint_subjects )
            val subject_adapter = ArrayAdapter<String>(context, R.layout.layout_spinner, array_subject)
            subject_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            c_subject.adapter = subject_adapter
            c_subject.onItemSelectedListener = this
            // Each area from the event is appended after the placeholder, and a new adapter is
            // built, so the spinner shows the whole list at once.
            areaDisposable?.dispose()
            areaDisposable = RxBus.listen(AreaListSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe({
                array_area = arrayListOf("Select Area")
                for(list in it.list){
                    array_area.add(list.area)
                }
                val area_adapter = ArrayAdapter<String>(context, R.layout.layout_spinner, array_area)
                area_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                c_area.adapter = area_adapter
                c_area.onItemSelectedListener = this
            })
        }
        else{
            rv_complaint.visibility = View.VISIBLE
            complaint_layout_submit.visibility = View.GONE
            suggestion_layout_submit.visibility = View.GONE
            norecord.visibility = View.GONE
            category = "all"
            c_complaints.setTextColor(Color.parseColor("#FF9800"))
            c_suggestions.setTextColor(Color.parseColor("#000000"))
            complaint_all.setTextColor(Color.parseColor("#FF9800"))
            complaint_mine.setTextColor(Color.parseColor("#000000"))
            complaint_submit.setTextColor(Color.parseColor("#000000"))
        }
        // The search icon of the shared profile bar has no use on this screen, so it is hidden;
        // the other icons open the related screens.
        profile_bar.findViewById<ImageView>(R.id.profile_search).visibility = View.GONE
        profile_bar.findViewById<ImageView>(R.id.profile_info).setOnClickListener {
            profile_bar.findViewById<ImageView>(R.id.profile_info).startAnimation(alpha)
            var intent = Intent(context, ProfileActivity::class.java)
            startActivity(intent)
        }

        profile_bar.findViewById<ImageView>(R.id.profile_electoral).setOnClickListener {
            profile_bar.findViewById<ImageView>(R.id.profile_electoral).startAnimation(alpha)
            var intent = Intent(context, ElectoralInfo::class.java)
            startActivity(intent)
        }
        profile_bar.findViewById<ImageView>(R.id.profile_matmates).setOnClickListener {
            profile_bar.findViewById<ImageView>(R.id.profile_matmates).startAnimation(alpha)
            // The matmates request is fired before the next activity starts, so loading begins
            // while that screen opens.
            ApiCallFunctions().all_matmates_api(user.uniqueid)
            var intent = Intent(context, MatmatesActivity::class.java)
            startActivity(intent)
        }
        profile_bar.findViewById<ImageView>(R.id.profile_photos).setOnClickListener {
            profile_bar.findViewById<ImageView>(R.id.profile_photos).startAnimation(alpha)
            ApiCallFunctions().login_user_photos_api(user.uniqueid)
            var intent = Intent(context, PhotoMainActivity::class.java)
            startActivity(intent)
        }
        profile_bar.findViewById<ImageView>(R.id.profile_videos).setOnClickListener {
            profile_bar.findViewById<ImageView>(R.id.profile_videos).startAnimation(alpha)
            ApiCallFunctions().login_user_videos_api(user.uniqueid)
            var intent = Intent(context, VideoActivity::class.java)
            startActivity(intent)
        }
        // A status of 101 with the "ComplaintEmpty" message means there is nothing to list, so
        // every content panel is hidden and the no-record view is shown.
        disposables.add(RxBus.listen(StatusCheckEventClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe({
            if(it.status == 101){
                var message = it.status_message
                if(message == "ComplaintEmpty"){
                    norecord.visibility = View.VISIBLE
                    complaint_layout_submit.visibility = View.GONE
                    suggestion_layout_submit.visibility = View.GONE
                    rv_complaint.visibility = View.GONE
                }
            }
        }))
        // The list events for mine and all complaints are handled the same way: each one swaps in
        // a fresh ComplaintAdapter over the delivered list, whichever tab asked for it.
        disposables.add(RxBus.listen(ComplaintSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe({
            var list = it.list
            rv_complaint.adapter = ComplaintAdapter(list)
            rv_complaint.isNestedScrollingEnabled = false
            (rv_complaint.adapter as ComplaintAdapter).notifyDataSetChanged()
        }))
        disposables.add(RxBus.listen(ComplaintAllSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe({
            var list = it.list
            rv_complaint.adapter = ComplaintAdapter(list)
            rv_complaint.isNestedScrollingEnabled = false
            (rv_complaint.adapter as ComplaintAdapter).notifyDataSetChanged()
        }))
        // Suggestion results use SuggestionAdapter over the same RecyclerView, so the adapter type
        // follows the event class and not the selected tab.
        disposables.add(RxBus.listen(SuggestionSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe({
            var list = it.list
            rv_complaint.adapter = SuggestionAdapter(list)
            rv_complaint.isNestedScrollingEnabled = false
            (rv_complaint.adapter as SuggestionAdapter).notifyDataSetChanged()
        }))
        disposables.add(RxBus.listen(SuggestionAllSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe({
            var list = it.list
            rv_complaint.adapter = SuggestionAdapter(list)
            rv_complaint.isNestedScrollingEnabled = false
            (rv_complaint.adapter as SuggestionAdapter).notifyDataSetChanged()
        }))

        // Switching to complaints resets the sub-tab to "all", relabels the submit button, and
        // reloads all complaints, so the list always matches the highlighted tabs.
        c_complaints.setOnClickListener {
            c_complaints.startAnimation(alpha)
            rv_complaint.visibility = View.VISIBLE
            complaint_layout_submit.visibility = View.GONE
            suggestion_layout_submit.visibility = View.GONE
            norecord.visibility = View.GONE
            category = "all"
            type = "complaints"
            complaint_submit.setText("Submit Complaint")
            c_complaints.setTextColor(Color.parseColor("#FF9800"))
            c_suggestions.setTextColor(Color.parseColor("#000000"))
            complaint_all.setTextColor(Color.parseColor("#FF9800"))
            complaint_mine.setTextColor(Color.parseColor("#000000"))
            complaint_submit.setTextColor(Color.parseColor("#000000"))
            ApiCallFunctions().user_all_complaint(user.uniqueid)
        }
        // This mirrors the complaints tab, but for suggestions, and it sets type first so that
        // later mine, all and submit clicks act on suggestions.
        c_suggestions.setOnClickListener {
            c_suggestions.startAnimation(alpha)
            type = "suggestions"
            rv_complaint.visibility = View.VISIBLE
            complaint_layout_submit.visibility = View.GONE
            suggestion_layout_submit.visibility = View.GONE
            norecord.visibility = View.GONE
            category = "all"
            complaint_submit.setText("Submit Suggestion")
            c_suggestions.setTextColor(Color.parseColor("#FF9800"))
            c_complaints.setTextColor(Color.parseColor("#000000"))
            complaint_all.setTextColor(Color.parseColor("#FF9800"))
            complaint_mine.setTextColor(Color.parseColor("#000000"))
            complaint_submit.setTextColor(Color.parseColor("#000000"))
            ApiCallFunctions().user_all_suggestions(user.uniqueid)
        }
        // The mine and all sub-tabs keep the current type and only change the scope, calling the
        // complaint or the suggestion endpoint to match.
        complaint_mine.setOnClickListener {
            complaint_mine.startAnimation(alpha)
            rv_complaint.visibility = View.VISIBLE
            complaint_layout_submit.visibility = View.GONE
            suggestion_layout_submit.visibility = View.GONE
            norecord.visibility = View.GONE
            category = "mine"
            complaint_mine.setTextColor(Color.parseColor("#FF9800"))
            complaint_all.setTextColor(Color.parseColor("#000000"))
            complaint_submit.setTextColor(Color.parseColor("#000000"))
            if (type=="complaints") {
                ApiCallFunctions().user_mine_complaint(user.uniqueid)
            }
            else {
                ApiCallFunctions().user_mine_suggestions(user.uniqueid)}
        }
        complaint_all.setOnClickListener {
            complaint_all.startAnimation(alpha)
            complaint_layout_submit.visibility = View.GONE
            suggestion_layout_submit.visibility = View.GONE
            rv_complaint.visibility = View.VISIBLE
            norecord.visibility = View.GONE
            category = "all"
            complaint_all.setTextColor(Color.parseColor("#FF9800"))
            complaint_mine.setTextColor(Color.parseColor("#000000"))
            complaint_submit.setTextColor(Color.parseColor("#000000"))
            if (type=="complaints") ApiCallFunctions().user_all_complaint(user.uniqueid)
            else ApiCallFunctions().user_all_suggestions(user.uniqueid)
        }
        // For complaints the form needs both spinners, so the area list is fetched again and the
        // subject adapter is rebuilt; the suggestion form has only free-text fields, so it is just
        // shown.
        complaint_submit.setOnClickListener {
            complaint_submit.startAnimation(alpha)
            if(type == "complaints"){
                HelperApiCalls().area_list()
                complaint_layout_submit.visibility = View.VISIBLE
                suggestion_layout_submit.visibility = View.GONE
                rv_complaint.visibility = View.GONE
                norecord.visibility = View.GONE
                category = "submit"
                complaint_submit.setTextColor(Color.parseColor("#FF9800"))
                complaint_mine.setTextColor(Color.parseColor("#000000"))
                complaint_all.setTextColor(Color.parseColor("#000000"))
                array_subject = resources.getStringArray(R.array.complaint_subjects )
                val subject_adapter = ArrayAdapter<String>(context, R.layout.layout_spinner, array_subject)
                subject_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                c_subject.adapter = subject_adapter
                c_subject.onItemSelectedListener = this
                areaDisposable?.dispose()
                areaDisposable = RxBus.listen(AreaListSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe({
                    array_area = arrayListOf("Select Area")
                    for(list in it.list){
                            array_area.add(list.area)
                    }
                    val area_adapter = ArrayAdapter<String>(context, R.layout.layout_spinner, array_area)
                    area_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    c_area.adapter = area_adapter
                    c_area.onItemSelectedListener = this
                })
            }
            else if(type == "suggestions"){
                complaint_layout_submit.visibility = View.GONE
                suggestion_layout_submit.visibility = View.VISIBLE
                rv_complaint.visibility = View.GONE
                norecord.visibility = View.GONE
                category = "submit"
                complaint_submit.setTextColor(Color.parseColor("#FF9800"))
                complaint_mine.setTextColor(Color.parseColor("#000000"))
                complaint_all.setTextColor(Color.parseColor("#000000"))
            }
        }
        // The upload button is hidden while the picker is open; onActivityResult shows it again if
        // no image comes back.
        c_upload.setOnClickListener {
            c_upload.visibility = View.GONE
            var pickImage = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            // request code 3 identifies the gallery pick in onActivityResult
            startActivityForResult(pickImage, 3)
        }
        // The overlay is shown once the request is sent; it closes only on a ComplaintSubmit
        // success event or after the timeout below.
        c_submit.setOnClickListener {
            // A full-screen, non-cancelable dialog with a transparent background works as a busy
            // overlay that blocks touches on the form.
            var dialog = Dialog(context, android.R.style.Theme_Black)
            var layout = LayoutInflater.from(context).inflate(R.layout.remove_border, null)
            dialog.requestWindowFeature((Window.FEATURE_NO_TITLE))
            dialog!!.setCancelable(false)
            dialog.getWindow()!!.setBackgroundDrawableResource(R.color.transparent1)
            dialog!!.setContentView(layout)
            val address = c_address.string()
            val messagestring = c_message.string()
            val areastring = c_area2.string()
            val subjectstring = c_subject2.string()
            // isEmpty returns true when the required free text is present. After that, the subject
            // is checked before the area, so at most one toast shows, and the request is sent only
            // when both are chosen.
            if(isEmpty(c_subject2,c_area2,c_message)) {
                if(subject=="") Toast.makeText(context,"Please Select Subject",Toast.LENGTH_SHORT).show()
                else if(area=="") Toast.makeText(context,"Please Select Area",Toast.LENGTH_SHORT).show()
                else {
                    dialog?.show()
                    ApiCallFunctions().user_complaint_submit(user.uniqueid, subject,address,messagestring,image_selected, area,areastring,subjectstring)
                }
            }
            // The check flag is shared between the status subscription and the delayed timeout, so
            // the timeout can tell whether a success already arrived.
            var check = false
            // The subscription is kept in status_code_made so that the timeout can dispose it when
            // no success comes.
            var status_code_made = RxBus.listen(StatusCheckEventClass::class.java).takeUntil(Predicate<StatusCheckEventClass> { it.status == 200 && it.status_message == "ComplaintSubmit" }).observeOn(AndroidSchedulers.mainThread()).subscribe({
                    if (it.status == 200) {
                        val status_message = it.status_message
                        if (status_message == "ComplaintSubmit") {
                            dialog!!.dismiss()
                            check = true
                            // For an "Others" area, an extra info dialog with a fixed image and
                            // the complaint_other text follows the toast; any other area gets the
                            // toast only.
                            if(area == "Others") {
                                Toast.makeText(context, "Submitted Successfully", Toast.LENGTH_SHORT).show()
                                val alertDialog = AlertDialog.Builder(context,R.style.dialogStyle)
                                val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                                val dialog_layout = inflater.inflate(R.layout.dialog_layout_info, null)
                                alertDialog.setView(dialog_layout)
                                val dialog_create = alertDialog.create()
                                dialog_create.show()
                                val default = Picasso.with(context).load("https://assets.example/nng/images/leaders_upload/reg_pic.jpg")
                                default.into(dialog_create.findViewById<ImageView>(R.id.dialog_image))
                                dialog_create.findViewById<TextView>(R.id.dialog_info_title).text = getString(R.string.complaint_other)
                            } else Toast.makeText(context, "Your Complaint submitted Successfully", Toast.LENGTH_SHORT).show()
                            // After success the form returns to its starting state: the text is
                            // cleared, both spinners go back to placeholder 0, the stored choices
                            // and image are emptied, and the upload button returns.
                            c_address.text.clear()
                            c_message.text.clear()
                            c_area2.text.clear()
                            c_area2.visibility = View.GONE
                            c_area.setSelection(0)
                            c_subject.setSelection(0)
                            area = ""
                            subject = ""
                            image_selected = ""
                            c_upload.visibility = View.VISIBLE
                            c_uploaded_image.visibility = View.GONE
                        }
                    }
            })
            // After 20000 ms (20 seconds), if no success was seen, the user whose request was sent
            // gets a connection toast, the overlay is closed, and the listener is dropped so that a late reply no
            // longer touches the form.
            Handler(Looper.getMainLooper()).postDelayed({
                if (!check) {
                    if (dialog.isShowing) Toast.makeText(context, "Check your Internet Connection", Toast.LENGTH_SHORT).show()
                    dialog!!.dismiss()
                    if (!status_code_made.isDisposed) status_code_made.dispose()
                    check = false
                }
            }, 20000)


        }
        // Suggestions follow the same overlay, success-event and timeout pattern as complaints,
        // with "SuggestionSubmit" as the success message.
        s_submit.setOnClickListener {
            var dialog = Dialog(context, android.R.style.Theme_Black)
            var layout = LayoutInflater.from(context).inflate(R.layout.remove_border, null)
            dialog.requestWindowFeature((Window.FEATURE_NO_TITLE))
            dialog!!.setCancelable(false)
            dialog.getWindow()!!.setBackgroundDrawableResource(R.color.transparent1)
            dialog!!.setContentView(layout)
            val topicstring = s_topic.string()
            val messagestring = s_desc.string()
            // The topic is checked before the description, so only the first missing field gets an
            // error, and the request is sent only when both have text.
            if (TextUtils.isEmpty(s_topic.string())) {
                s_topic.error = "Topic cannot be empty"
            }
            else if (TextUtils.isEmpty(s_desc.string())) {
                s_desc.error = "Description cannot be empty"
            }
            else {
                dialog?.show()
                ApiCallFunctions().user_suggestion_submit(user.uniqueid,topicstring,messagestring)
            }
            var check = false
            var status_code_made = RxBus.listen(StatusCheckEventClass::class.java).takeUntil(Predicate<StatusCheckEventClass> { it.status == 200 && it.status_message == "SuggestionSubmit" }).observeOn(AndroidSchedulers.mainThread()).subscribe({
                if (it.status == 200) {
                    val status_message = it.status_message
                    if (status_message == "SuggestionSubmit") {
                        dialog!!.dismiss()
                        check = true
                        s_topic.text.clear()
                        s_desc.text.clear()
                        Toast.makeText(context, "Thank you for your kind suggestion.Let's make Gurugram better & civilized place for all,together." , Toast.LENGTH_SHORT).show()
                    }
                }
            })
            // This is the same 20-second fallback as for complaints: the overlay is closed and the
            // status subscription disposed if SuggestionSubmit did not arrive in time.
            Handler(Looper.getMainLooper()).postDelayed({
                if (!check) {
                    if (dialog.isShowing) Toast.makeText(context, "Check your Internet Connection", Toast.LENGTH_SHORT).show()
                    dialog!!.dismiss()
                    if (!status_code_made.isDisposed) status_code_made.dispose()
                    check = false
                }
            }, 20000)
        }
    }
    /**
     * Returns true when valid and false after setting an error on the first invalid field. The
     * subject text is checked when subject is "Others", then the area text when area is "Others",
     * and the message is always checked.
     */
    fun isEmpty(subjectother: EditText,areaother: EditText,message: EditText ): Boolean{
        if(subject == "Others" && TextUtils.isEmpty(subjectother.string())) {
                        subjectother.error = "Subject cannot be empty"
                        return false
                    }
        if(area == "Others" && TextUtils.isEmpty(areaother.string())) {
                        areaother.error = "Area cannot be empty"
                        return false
                    }
        if(TextUtils.isEmpty(message.string())) {
                        message.error = "Please Enter Message"
                        return false
                    } else return true
    }
    /**
     * Compresses at JPEG quality 100 and encodes with Base64.DEFAULT, which wraps the output in
     * lines, so the string sent with the complaint contains line breaks.
     */
    private fun encodeImage(bm: Bitmap): String {
        val baos = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val b = baos.toByteArray()
        return Base64.encodeToString(b, Base64.DEFAULT)
    }


    /**
     * Request code 3 matches the gallery pick started by c_upload. On success the picture is
     * previewed and its Base64 form is kept for the next submit. A failed read is logged and the
     * upload button returns, and image_selected keeps its earlier value.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                try {
                    val selectedImage = data.data
                    val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, selectedImage)
                    c_uploaded_image.setImageBitmap(bitmap)
                    c_uploaded_image.visibility = View.VISIBLE
                    image_selected = encodeImage(bitmap)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    c_upload.visibility = View.VISIBLE
                } catch (e: IOException) {
                    e.printStackTrace()
                    c_upload.visibility = View.VISIBLE
                }

            }
        }
        else {
            // Any cancelled or other result brings the upload button back, since the click handler
            // hid it before the picker opened.
            c_upload.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        disposables.clear()
        areaDisposable?.dispose()
        super.onDestroy()
    }

}
