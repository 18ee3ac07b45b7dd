/*
 * Lets the user edit their stored profile and save it through the server. onCreate loads the
 * record for the mobile number in the intent, fills the text fields and five spinners, and
 * onItemSelected copies each spinner choice into a field. The state spinner is filled only when a
 * StatesSubsClass event arrives on RxBus. Submitting shows a blocking dialog, sends the form
 * through ApiCallFunctions and waits on RxBus for a StatusCheckEventClass; status 200 writes the
 * changes to local storage and opens ProfileActivity, and a five-second timer dismisses the dialog
 * either way.
 */
package com.pro.betaggn.client.profile

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast

import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.string
import com.pro.betaggn.model.UserModel
import com.pro.betaggn.model.userData
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.StatusCheckEventClass
import com.pro.betaggn.network.helperapi.StatesSubsClass
import com.squareup.picasso.Picasso

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.activity_profile_edit.*

import java.util.Calendar

class ProfileEditActivity : AppCompatActivity(), AdapterView.OnItemSelectedListener {

    /**
     * Current choices for the five spinners plus the state code. onCreate seeds them from
     * userInfo, onItemSelected overwrites them, and the submit handler sends them.
     */
    var language: String = ""
    var gender: String = ""
    var state: String = ""
    var state_abbr: String = ""
    var qual: String = ""
    var prof: String = ""
    lateinit var image_selected: String
    /**
     * Built fresh on each submit; both the response handler and the five-second timer dismiss it.
     */
    lateinit var pd: Dialog
    /**
     * Holds the states subscription and each submit's response subscription so onDestroy can
     * dispose them together.
     */
    var compositeDisposable = CompositeDisposable()
    lateinit var userInfo: UserModel

    var fetch_day : Int = 0
    var fetch_month : Int = 0
    var fetch_year : Int = 0
    /**
     * Date-of-birth parts sent to the API, either parsed from the stored dob or set by the date
     * picker.
     */
    var day: String = ""
    var month: String = ""
    var year: String = ""
    /**
     * Index 0 of each spinner list is a placeholder, and onItemSelected treats position 0 as "keep
     * the stored value".
     */
    var array_gender = arrayOf("Select Gender","Male", "Female", "Other")
    var array_language = arrayOf("Select Language", "Hindi", "English")
    /**
     * Parallel lists: the state name at index i pairs with the code at index i. Each starts with
     * one placeholder so list positions match spinner positions.
     */
    var array_states: ArrayList<String> = arrayListOf("Select State")
    var array_state_abbr : ArrayList<String> = arrayListOf("abbr codes")
    var array_quals = arrayOf<String>()
    var array_prof = arrayOf<String>()


    /**
     * Finds which spinner fired by its view id. A position above 0 takes the list entry, and 0
     * falls back to userInfo; for example, gender position 2 gives "Female" and position 0 gives
     * userInfo.gender. The setSelection calls in onCreate also end up here.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val spin = parent as Spinner
        when (spin.id) {
            R.id.pe_gender -> if (position> 0)  gender = array_gender[position] else gender = userInfo.gender
            R.id.pe_lang -> if (position> 0) language = array_language[position] else language = userInfo.language
            // Name and code are read at the same index so they stay a matching pair.
            R.id.pe_state -> if (position > 0) {
                                state = array_states[position]
                                state_abbr = array_state_abbr[position]
                            } else {
                                state = userInfo.state
                                state_abbr = userInfo.state_abbr
                            }
            R.id.pe_qual -> if (position> 0) qual = array_quals[position] else qual = userInfo.qualification
            R.id.pe_profession -> if (position> 0) prof = array_prof[position] else prof = userInfo.profession
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_edit)

        // The same mobile key fetches two records: userData, which is written back on success, and
        // userInfo, which seeds the form.
        val mobile = intent.getStringExtra("mobile")
        val userData = RealmController.getInstance().getUserData(mobile)
        userInfo = RealmController.getInstance().getUseinfo(mobile)

        // Captured here so the submit handler can send it.
        var img_url = userInfo.image
        var unique_id = userInfo.uniqueid
        gender = userInfo.gender
        language = userInfo.language
        state = userInfo.state
        state_abbr = userInfo.state_abbr
        qual = userInfo.qualification
        prof = userInfo.profession

        val fill_na_name = userInfo.name
        // Splits on single spaces. "A B C" fills first, middle and last; "A B" fills first and
        // last; any other count puts only the first token in the first-name field.
        val name_list = fill_na_name.split(" ")

        if (name_list.size == 3) {
            pe_fname.setText(name_list[0])
            pe_mname.setText(name_list[1])
            pe_lname.setText(name_list[2])
        } else if (name_list.size == 2) {
            pe_fname.setText(name_list[0])
            pe_lname.setText(name_list[1])
        } else {
            pe_fname.setText(name_list[0])
        }

        pe_email.setText(userInfo.email)
        pe_dob.setText(userInfo.dob)
        pe_city.setText(userInfo.city)
        pe_country.setText(userInfo.country)
        pe_address.setText(userInfo.address)
        pe_pincode.setText(userInfo.pincode)

        // Expects "day-month-year", so "5-3-1990" gives day "5", month "3", year "1990". With
        // fewer than three parts the index error is caught, and any parts read before it stay set.
        if (!userInfo.dob.contentEquals("")) {
            try {
                val dob_updated = userInfo.dob.split("-")
                day = dob_updated[0]
                month = dob_updated[1]
                year = dob_updated[2]
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The state list arrives asynchronously. Each non-empty event appends its entries to both
        // parallel lists, rebuilds the adapter and reselects the saved state by name.
        val disposable = RxBus.listen(StatesSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe { ssc ->
            if (!ssc.list.isEmpty()) {
                val states_size = ssc.list

                for (k in states_size) {
                    val state_name = k.statename
                    val abbr_code = k.state_abbr
                    array_states.add(state_name)
                    array_state_abbr.add(abbr_code)
                }
                Log.d("state list",array_states.toString())

                val adapter = ArrayAdapter<String>(this@ProfileEditActivity,
                        R.layout.layout_spinner, array_states)
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                pe_state.adapter = adapter
                pe_state.onItemSelectedListener = this
                // An empty saved state selects the placeholder at 0.
                val index_state = if (!state.contentEquals("")) array_states.indexOf(state) else 0
                pe_state.setSelection(index_state)
            }
        }
        compositeDisposable.add(disposable)

        Picasso.with(this).load(img_url).into(pe_image)
        pe_mobile.setText(mobile.toString())

        // Both string arrays are expected to start with a placeholder, matching onItemSelected's
        // position-0 rule.
        array_prof = resources.getStringArray(R.array.prof_array)
        val adapter_p = ArrayAdapter<String>(this,
                R.layout.layout_spinner, array_prof)
        adapter_p.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        pe_profession.adapter = adapter_p
        pe_profession.onItemSelectedListener = this
        val index_prof = if (!prof.contentEquals("")) array_prof.indexOf(prof) else 0
        pe_profession.setSelection(index_prof)

        array_quals = resources.getStringArray(R.array.qual_array)
        val adapter_q = ArrayAdapter<String>(this,
                R.layout.layout_spinner, array_quals)
        adapter_q.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        pe_qual.adapter = adapter_q
        pe_qual.onItemSelectedListener = this
        val index_qual = if (!qual.contentEquals("")) array_quals.indexOf(qual) else 0
        pe_qual.setSelection(index_qual)

        // Makes the dob field open a date picker that updates day, month and year.
        getDOB(pe_dob, this)

        val adapter_g = ArrayAdapter<String>(this,
                R.layout.layout_spinner, array_gender)
        adapter_g.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        pe_gender.adapter = adapter_g
        pe_gender.onItemSelectedListener = this
        val index_gender = if (!gender.contentEquals("")) array_gender.indexOf(gender) else 0
        pe_gender.setSelection(index_gender)

        val adapter_l = ArrayAdapter<String>(this,
                R.layout.layout_spinner, array_language)
        adapter_l.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        pe_lang.adapter = adapter_l
        pe_lang.onItemSelectedListener = this
        val index_lang = if (!language.contentEquals("")) array_language.indexOf(language) else 0
        pe_lang.setSelection(index_lang)


        pe_submit.setOnClickListener {

            // A full-screen dialog that cannot be cancelled blocks input until the response
            // handler or the timer dismisses it.
            pd = Dialog(this, android.R.style.Theme_Black)
            val layoutInflater = LayoutInflater.from(this)
            val promptsView = layoutInflater.inflate(R.layout.remove_border, null)
            pd.requestWindowFeature(Window.FEATURE_NO_TITLE);
            pd.setCancelable(false);
            pd.window.setBackgroundDrawableResource(R.color.transparent1)
            pd.setContentView(promptsView)
            pd.show()

            // Captured once so the response handler builds the saved name from exactly what was
            // sent.
            val fname = string(pe_fname)
            val mname = string(pe_mname)
            val lname = string(pe_lname)
            val email = string(pe_email)
            val city = string(pe_city)
            val country = string(pe_country)
            val address = string(pe_address)
            val pincode = string(pe_pincode)

            val ppInstance = ApiCallFunctions()
            // Spinner values come from the fields kept by onItemSelected. Day, month and year go
            // as separate strings.
            ppInstance.pe_api_call(unique_id, fname, mname, lname, gender, mobile, email,
                    day, month, year, prof, qual,country,state,city,address,pincode,language)

            Log.d("gender+lang", gender + language + state + qual + prof)

            // Set by the response handler and read by the timer, which decides from it whether to
            // show the connectivity toast.
            var api_response_flag = false
            // Subscribes after the request is issued and reacts to any StatusCheckEventClass
            // event.
            val dis_listener = RxBus.listen(StatusCheckEventClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe { scec ->
                api_response_flag = true
                val status_read = scec.status

                if (status_read == 200) {
                    pd.dismiss()

                    Toast.makeText(this, "Saved Successfully", Toast.LENGTH_SHORT).show()

                    // Rebuilds the display name. ("A","","C") gives "A C", ("A","B","C") gives "A
                    // B C", and an empty last name gives just the first name.
                    var name = if (mname.contentEquals("")) fname + " " + lname else fname + " " + mname + " " + lname

                    if (lname.contentEquals("")) {
                        name = fname
                    }

                    // Only these fields are written to the local record; city, address, pincode,
                    // dob, qualification and profession are not.
                    userData.state_name = state
                    userData.lang = language
                    userData.gender = gender
                    userData.email = email
                    userData.name = name
                    userData.state_abbr = state_abbr

                    // Saves the updated record and clears the user model before reopening the
                    // profile screen.
                    RealmController.getInstance().saveUserData(userData)
                    RealmController.getInstance().clearUserModel()

                    val fetch_intent = Intent(this@ProfileEditActivity, ProfileActivity::class.java)
                    startActivity(fetch_intent)
                    finish()
                } else {
                    pd.dismiss()
                    Toast.makeText(this, "Please Try Again ", Toast.LENGTH_SHORT).show()
                }
            }
            compositeDisposable.add(dis_listener)

            // Stop waiting for the save response after five seconds
            Handler(Looper.getMainLooper()).postDelayed( {
                // Runs whether or not a response came. Dismissing is harmless if the response
                // already closed the dialog. The toast shows only when no event arrived, and
                // disposing stops a later event from acting.
                pd.dismiss()
                if (!api_response_flag) {
                    Toast.makeText(this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                }
                if (!dis_listener.isDisposed) {
                    dis_listener.dispose()
                }
            }, 5000)


        }
    }


    /**
     * cal starts at today and keeps the last picked date, so the picker reopens on it. The
     * picker's month is zero-based, hence month+1: picking 5 March 1990 gives month 2, stored as
     * "3" and shown as "5 - 3 - 1990".
     */
    fun getDOB(textView: EditText, context: Context) {

        Log.d("called", "yes")

        val cal = Calendar.getInstance()

        val timeSetListener = DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
            cal.set(Calendar.YEAR, year)
            cal.set(Calendar.MONTH, month)
            cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            Log.d("year",year.toString())
            this.year = year.toString()
            this.month = (month+1).toString()
            this.day = dayOfMonth.toString()
            textView.setText(this.day + " - " + this.month + " - " + this.year)
        }

        textView.setOnClickListener {
            DatePickerDialog(context, timeSetListener, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                    cal.get(Calendar.DAY_OF_MONTH)).show()
        }

    }

    /**
     * Back opens ProfileActivity explicitly and finishes this screen, so unsaved edits are
     * dropped.
     */
    override fun onBackPressed() {
        val fetch_intent = Intent(this@ProfileEditActivity, ProfileActivity::class.java)
        startActivity(fetch_intent)
        finish()
    }

    /**
     * Disposes every subscription, so no RxBus event reaches this screen after it is destroyed.
     */
    override fun onDestroy() {
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
        super.onDestroy()
    }
}
