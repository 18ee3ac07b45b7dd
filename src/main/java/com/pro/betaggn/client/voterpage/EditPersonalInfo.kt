/*
 * Shows and saves a voter's personal details: the intent supplies the voter's keys, and the
 * logged-in user comes from the mobile number in SharedPrefs, looked up through RealmController.
 * Two RxBus subscriptions fill the form as events arrive: one carries the voter's saved details,
 * the other the list of states. The submit button collects the form, calls update_personal_detail
 * and waits on the bus for a status event, with a 4-second timeout. All subscriptions sit in one
 * CompositeDisposable, which onDestroy disposes.
 */
package com.pro.betaggn.client.voterpage

import android.app.Dialog
import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.animation.AlphaAnimation
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast

import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.PartyWorkerApiCall
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.StatusCheckEventClass
import com.pro.betaggn.network.helperapi.StatesSubsClass
import com.pro.betaggn.network.prtywrkr.VoterPersonalSubsClass
import com.pro.betaggn.string
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.Calendar

/**
 * Acts as the single selection listener for the gender, marital-status and state spinners, and
 * keeps the chosen values in fields that the submit handler reads.
 */
class EditPersonalInfo : AppCompatActivity(), AdapterView.OnItemSelectedListener {

    /**
     * Index 0 of each array is a prompt, not a value; onItemSelected maps position 0 to an empty
     * string.
     */
    var array_sex = arrayOf("Select Gender", "Male", "Female", "Other")
    var array_marital = arrayOf("Select Marital Status", "Single", "Married", "Other")

    /**
     * These two lists are parallel: each starts with a placeholder, so a state and its
     * abbreviation share an index. For example, the first state received sits at index 1 in both
     * lists.
     */
    var array_states = arrayListOf("Select State")
    var array_state_abbr = arrayListOf("abbr codes")

    /**
     * Holds every bus subscription made by this screen, including one added on each submit.
     */
    var compositeDisposable = CompositeDisposable()

    /**
     * Current form selections; an empty string means nothing chosen. They can also hold "-" when
     * the server sends it.
     */
    var sex = ""
    var state = ""
    var marital = ""
    var state_abbr = ""

    /**
     * Date of birth parts stored as unpadded strings, set either from the server or from the date
     * picker.
     */
    var day = ""
    var month = ""
    var year = ""

    /**
     * Voter keys from the launching intent, sent with both the update and the reload in
     * onBackPressed.
     */
    var votercode = ""
    var voterstate = ""
    var voterpcname = ""
    var userid = ""


    /**
     * Tells the spinners apart by view id. The setSelection calls made after filling a spinner
     * also come through here, so a value of "-" from the server is replaced by "" once position 0
     * is selected.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, rowPosition: Int, rowId: Long) {

        val spinner = parent as Spinner

        if(spinner.id == R.id.pd_sex) {
            if(rowPosition>0){
                sex = array_sex.get(rowPosition)
            }else{
                sex = ""
            }
        }

        if(spinner.id == R.id.pd_marital) {
            if(rowPosition>0){
                marital = array_marital.get(rowPosition)
            }else{
                marital = ""
            }
        }

        // Keeps state and state_abbr in step by reading the same position from both parallel
        // lists.
        if(spinner.id == R.id.pd_state) {
            if(rowPosition>0){
                state = array_states.get(rowPosition)
                state_abbr = array_state_abbr.get(rowPosition)
            }else{
                state = ""
                state_abbr =""
            }
        }
    }


    override fun onNothingSelected(parent: AdapterView<*>?) {}


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_personal_info)

        // Fades the submit button to half opacity on each press as visual feedback.
        val animation = AlphaAnimation(1F, 0.5F)

        votercode = intent.getStringExtra("votercode")
        voterstate = intent.getStringExtra("state_abbr")
        voterpcname = intent.getStringExtra("pcname")

        val sharedPrefs = SharedPrefs(this@EditPersonalInfo)
        val mobile = sharedPrefs.getmobile()
        // userData is the stored user for the saved mobile number; its uniqueid is both the userid
        // field and the id sent in the update.
        val userData = RealmController.getInstance().getUserData(mobile)

        userid = userData.uniqueid

        Picasso.with(this@EditPersonalInfo)
                .load(userData.imageId)
                .into(findViewById<View>(R.id.tool_bar).findViewById<CircleImageView>(R.id.user_image))

        // When a details event arrives, it fills the text fields and builds the gender and marital
        // spinners, then selects the saved values.
        val voterpersonalDisposable = RxBus.listen(VoterPersonalSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<VoterPersonalSubsClass>{
            override fun accept(vpsc: VoterPersonalSubsClass) {
                val voter_personal_details = vpsc.list

                // Both "-" and "" count as no birth date, so the DOB field and its parts stay
                // untouched. A saved date shows as "d-m-y" without spaces.
                if( voter_personal_details.voter_day!="-" && voter_personal_details.voter_day!="" ){
                    findViewById<EditText>(R.id.pd_dob).setText(voter_personal_details.voter_day+"-"+voter_personal_details.voter_month+"-"+voter_personal_details.voter_year)
                    day = voter_personal_details.voter_day
                    month = voter_personal_details.voter_month
                    year = voter_personal_details.voter_year
                }

                sex = voter_personal_details.voter_sex

                // "-" marks an empty field, so those text boxes are left blank rather than showing
                // a dash.
                if(voter_personal_details.voter_prestent_address!="-") findViewById<EditText>(R.id.pd_address).setText(voter_personal_details.voter_prestent_address)
                state = voter_personal_details.voter_prestent_state
                if (findViewById<Spinner>(R.id.pd_state).adapter != null) findViewById<Spinner>(R.id.pd_state).setSelection(array_states.indexOf(state))
                if(voter_personal_details.voter_prestent_city!="-") findViewById<EditText>(R.id.pd_city).setText(voter_personal_details.voter_prestent_city)
                if(voter_personal_details.voter_prestent_pincode!="-") findViewById<EditText>(R.id.pd_pin).setText(voter_personal_details.voter_prestent_pincode)
                if(voter_personal_details.voter_mobileno!="-") findViewById<EditText>(R.id.pd_mobile).setText(voter_personal_details.voter_mobileno)
                if(voter_personal_details.voter_email_id!="-") findViewById<EditText>(R.id.pd_email).setText(voter_personal_details.voter_email_id)
                marital = voter_personal_details.voter_material_status

                val ad_sex = ArrayAdapter(this@EditPersonalInfo, R.layout.layout_spinner, array_sex)
                ad_sex.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                findViewById<Spinner>(R.id.pd_sex).adapter = ad_sex
                findViewById<Spinner>(R.id.pd_sex).setOnItemSelectedListener(this@EditPersonalInfo)
                // A "-" value selects the prompt at position 0; any other value is looked up by
                // its exact text in the array.
                val check_sex = if(sex.contentEquals("-")) 0 else array_sex.indexOf(sex)
                findViewById<Spinner>(R.id.pd_sex).setSelection(check_sex)

                val ad_marital = ArrayAdapter(this@EditPersonalInfo, R.layout.layout_spinner, array_marital)
                ad_marital.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                findViewById<Spinner>(R.id.pd_marital).adapter = ad_marital
                findViewById<Spinner>(R.id.pd_marital).setOnItemSelectedListener(this@EditPersonalInfo)
                val marital_check = if(marital.contentEquals("-")) 0 else array_marital.indexOf(marital)
                findViewById<Spinner>(R.id.pd_marital).setSelection(marital_check)

            }
        })


        compositeDisposable.add(voterpersonalDisposable)


        // Each non-empty states event appends to both lists without clearing them, so a second
        // event adds the states again. It then rebuilds the state spinner.
        val statelistDisposable = RxBus.listen(StatesSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<StatesSubsClass>{
            override fun accept(ssc: StatesSubsClass) {
                if(ssc.list.isNotEmpty()){
                    for(data in ssc.list){
                        array_states.add(data.statename)
                        array_state_abbr.add(data.state_abbr)
                    }
                    Log.d("state list",array_states.toString())
                    // Spinner Drop down elements
                    val ar_ad_state = ArrayAdapter(this@EditPersonalInfo, R.layout.layout_spinner, array_states)
                    ar_ad_state.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    findViewById<Spinner>(R.id.pd_state).adapter = ar_ad_state
                    findViewById<Spinner>(R.id.pd_state).setOnItemSelectedListener(this@EditPersonalInfo)

                    // Selects whatever `state` holds when the list arrives. If the details event
                    // comes later, it selects the saved state itself.
                    val state_check = if(state.contentEquals("-")) 0 else array_states.indexOf(state)
                    findViewById<Spinner>(R.id.pd_state).setSelection( state_check)
                }
            }
        })



        compositeDisposable.add(statelistDisposable)




        // Wires the DOB field to open a date picker instead of relying on typed input.
        getDOB(findViewById<EditText>(R.id.pd_dob), this@EditPersonalInfo)
        findViewById<Button>(R.id.pd_submit).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                findViewById<Button>(R.id.pd_submit).startAnimation(animation)


                // Full-screen dialog that can't be cancelled, shown as a progress overlay. It is
                // dismissed either by the status event or by the 4-second timer, whichever runs
                // first.
                val dialog = Dialog(this@EditPersonalInfo, android.R.style.Theme_Black)
                val inflater = LayoutInflater.from(this@EditPersonalInfo)
                val dialogview = inflater.inflate(R.layout.remove_border, null)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setCancelable(false)

                dialog.window.setBackgroundDrawableResource(R.color.transparent1)

                dialog.setContentView(dialogview)
                dialog.show()

                val address = findViewById<EditText>(R.id.pd_address).string()
                val city = findViewById<EditText>(R.id.pd_city).string()
                val pin = findViewById<EditText>(R.id.pd_pin).string()
                val mobile = findViewById<EditText>(R.id.pd_mobile).string()
                val email = findViewById<EditText>(R.id.pd_email).string()

                // Sends the current field values as they stand; empty strings are sent for
                // anything not chosen.
                PartyWorkerApiCall().update_personal_detail(
                        userData.uniqueid, votercode, voterstate, voterpcname,
                        sex, day, month, year,
                        state, address, city, pin,
                        mobile, email, marital
                )

                // Set by any status event, so the timer can tell a server reply from no reply at
                // all.
                var check = false

                val statusCheckdisposable: Disposable = RxBus.listen(StatusCheckEventClass::class.java)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object: Consumer<StatusCheckEventClass> {
                            override fun accept(scec: StatusCheckEventClass) {
                                check = true
                                // Success needs both status 200 and the message "UpdatePersonal";
                                // any other pair shows "Please Try Again".
                                if(scec.status==200){
                                    val status_message = scec.status_message
                                    when(status_message){
                                     "UpdatePersonal"->{
                                            dialog.dismiss()
                                            Toast.makeText(this@EditPersonalInfo,"Saved Successfully",Toast.LENGTH_SHORT).show()
                                            // Goes through this class's onBackPressed, which
                                            // requests the voter's details again before finishing.
                                            this@EditPersonalInfo.onBackPressed()
                                        }
                                        else -> {
                                            dialog.dismiss()
                                            Toast.makeText(this@EditPersonalInfo,"Please Try Again ",Toast.LENGTH_SHORT).show()
                                        }
                                    }
                                }else{
                                    dialog.dismiss()
                                    Toast.makeText(this@EditPersonalInfo,"Please Try Again ",Toast.LENGTH_SHORT).show()
                                }
                            }
                        })

                compositeDisposable.add(statusCheckdisposable)

                // After 4000 ms it closes the dialog and ends this submit's status subscription,
                // so repeated taps don't leave listeners stacked up. If no event set `check`, it
                // shows the connectivity toast.
                Handler(Looper.getMainLooper()).postDelayed(object : Runnable{
                    override fun run() {
                        dialog.dismiss()
                        if(!check){
                            Toast.makeText(this@EditPersonalInfo,"Please Check Your Internet Connection",Toast.LENGTH_SHORT).show()
                        }
                        if(!statusCheckdisposable.isDisposed){
                            statusCheckdisposable.dispose()
                        }
                    }
                    }, 4000)
            }
        })

    }


    /**
     * Shared Calendar `cal` starts at today and stores each picked date, so the picker reopens on
     * the last choice. Picking a date sets the day, month and year fields and rewrites the text
     * box.
     */
    fun getDOB(textView: EditText, context: Context){
        Log.d("called","yes")
        val cal = Calendar.getInstance()

        val listener: DatePickerDialog.OnDateSetListener = object : DatePickerDialog.OnDateSetListener{
            override fun onDateSet(v: DatePicker?, year: Int, month: Int, day: Int) {

                cal.set(Calendar.YEAR, year )
                cal.set(Calendar.MONTH, month)
                cal.set(Calendar.DAY_OF_MONTH, day)

                Log.d("year", year.toString())
                this@EditPersonalInfo.year =  year.toString()
                // The picker's month is zero-based, so March arrives as 2 and is stored as "3".
                this@EditPersonalInfo.month = "${1 + month}"
                this@EditPersonalInfo.day = day.toString()
                // Picked dates show with spaces and no padding; 5 March 1990 becomes "5 - 3 -
                // 1990".
                textView.setText(this@EditPersonalInfo.day.toString()+" - "+ this@EditPersonalInfo.month.toString()+" - "+  this@EditPersonalInfo.year.toString())
            }
        }

        textView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                DatePickerDialog(context, listener, cal[Calendar.YEAR], cal[Calendar.MONTH],
                        cal[Calendar.DAY_OF_MONTH]).show()
            }
        })

    }

    /**
     * Asks for the voter's personal details again with the same keys, then closes the screen.
     */
    override fun onBackPressed() {
        PartyWorkerApiCall().voter_personal_detail(userid, votercode, voterstate, voterpcname)
        finish()
        super.onBackPressed()

    }


    /**
     * Disposing the composite ends every bus subscription, so no later event touches the views of
     * this screen.
     */
    override fun onDestroy() {
        if(!compositeDisposable.isDisposed){
            compositeDisposable.dispose()
        }
        super.onDestroy()
    }
}
