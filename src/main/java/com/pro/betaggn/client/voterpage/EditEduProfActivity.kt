/*
 * Lets a voter's education and profession details be edited. onCreate reads the voter keys from
 * the intent, then subscribes on the main thread to RxBus events for the stored education record,
 * the profession list and the state list, filling the spinners and text fields and preselecting
 * stored values. The education event is what requests the profession list, so the stored
 * profession is known before the profession spinner is filled. Spinner choices flow through
 * onItemSelected into the string fields, and the submit button sends them with the text fields. A
 * status event or a four-second timer then closes the progress dialog, and the subscriptions held
 * in compositeDisposable are disposed in onDestroy.
 */
package com.pro.betaggn.client.voterpage

import android.app.Dialog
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
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast

import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.HelperApiCalls
import com.pro.betaggn.network.PartyWorkerApiCall
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.StatusCheckEventClass
import com.pro.betaggn.network.helperapi.ProfessionListSubsClass
import com.pro.betaggn.network.helperapi.StatesSubsClass
import com.pro.betaggn.network.prtywrkr.VoterEducationSubsClass
import com.pro.betaggn.string
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_edit_edu_prof.*

class EditEduProfActivity : AppCompatActivity(), AdapterView.OnItemSelectedListener {
    // array_states and array_state_abbr are parallel lists: the same position holds a state's name
    // and its abbreviation, with a placeholder at index 0 in both, so one spinner position reads
    // both lists.
    var array_states = arrayListOf("Select State")
    var array_state_abbr = arrayListOf("abbr codes")
    // Index 0 of each option list is a prompt, and onItemSelected treats position 0 as no choice
    // by storing an empty string.
    val array_ai = arrayOf("Select Annual Income", "Under Rs.50,000", "Rs.50,001 - 1,00,000", "Rs.1,00,001 - 2,00,000", "Rs.2,00,001 - 3,00,000", "Rs.3,00,001 - 4,00,000", "Rs.4,00,001 - 5,00,000", "Rs.5,00,001 - 7,50,000", "Rs.7,50,001 - 10,00,000", "Rs.10,00,001 and above", "No Income")
    var array_education = arrayOf("Select Education", "Trade school", " Less than high school", " High school", " Diploma", " Bachelors", " Undergraduate", " Masters", " Honours degree", " Doctorate")
    var array_profession = arrayListOf("Select Profession")
    // These strings hold the current choice for each spinner. They are first set from the server
    // record, where "-" marks an empty value, and are then overwritten by onItemSelected.
    var profession = ""
    var income = ""
    var compositeDisposable = CompositeDisposable()
    var state = ""
    var state_abbr = ""
    var education = ""
    // The voter keys come from the intent and are reused both for the update call and for the
    // detail request in onBackPressed.
    var votercode = ""
    var voterstate = ""
    var voterpcname = ""
    var userid = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_edu_prof)


        // Fades the submit button from full to half opacity when it is pressed.
        val mAnimation = AlphaAnimation(1f, .5f)

        votercode = intent.getStringExtra("votercode")
        voterstate = intent.getStringExtra("state_abbr")
        voterpcname = intent.getStringExtra("pcname")
        // Looks up the logged-in user by the mobile number kept in shared preferences. Its
        // uniqueid identifies who makes the update, and its imageId fills the toolbar avatar.
        val userData = RealmController.getInstance().getUserData(SharedPrefs(this@EditEduProfActivity).getmobile())
        userid=userData.uniqueid
        Picasso.with(this@EditEduProfActivity)
                .load(userData.imageId)
                .into(tool_bar.findViewById<CircleImageView>(R.id.user_image))
        compositeDisposable.add(RxBus.listen(ProfessionListSubsClass::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object: Consumer<ProfessionListSubsClass> {
                    override fun accept(plsc: ProfessionListSubsClass) {
                        // Each delivery appends names after the placeholder, so spinner position n
                        // maps to array_profession[n].
                        plsc.list.forEach {
                            array_profession.add(it.name)
                        }
                        val aa_prof = ArrayAdapter(this@EditEduProfActivity, R.layout.layout_spinner, array_profession)
                        aa_prof.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        ep_occupation.adapter = aa_prof
                        ep_occupation.onItemSelectedListener = this@EditEduProfActivity
                        // A stored value of "-" selects the placeholder. Otherwise the position of
                        // the matching name is used: for example, a stored name sitting at index 3
                        // of array_profession selects position 3.
                        val ind = if (!profession.contentEquals("-")) {
                            array_profession.indexOf(profession)
                        } else
                            0
                        ep_occupation.setSelection(ind)

                    }

                }))

        val disposable2 = RxBus.listen(VoterEducationSubsClass::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object: Consumer<VoterEducationSubsClass>{
                    override fun accept(vesc: VoterEducationSubsClass) {
                        val ep= vesc.list
                        // The profession list is requested only once the stored record has
                        // arrived, so profession already holds its stored value when the
                        // profession handler looks it up.
                        val hpa= HelperApiCalls()
                        hpa.profession_list()
                        education=ep.voter_education
                        profession=ep.voter_profession
                        // Each text field is filled only when the server value is not the "-"
                        // placeholder, and is left empty otherwise.
                        if(!ep.voter_company_org_city.contentEquals("-")){
                            findViewById<EditText>(R.id.ep_city).setText(ep.voter_company_org_city)
                        }
                        if(!ep.voter_company_org.contentEquals("-"))
                        {
                            findViewById<EditText>(R.id.ep_organisation).setText(ep.voter_company_org)
                        }
                        if(!ep.voter_designation.contentEquals("-")){
                            findViewById<EditText>(R.id.ep_desig).setText(ep.voter_designation)
                        }
                        income=ep.voter_annualincome
                        state=ep.voter_company_org_state
                        if (ep_state.adapter != null) ep_state.setSelection(maxOf(array_states.indexOf(state), 0))
                        // The income and education spinners use fixed arrays, so they are built
                        // here as soon as the record arrives rather than waiting for another
                        // event.
                        val aa = ArrayAdapter(this@EditEduProfActivity, R.layout.layout_spinner, array_ai)
                        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        ep_ai.adapter = aa
                        ep_ai.onItemSelectedListener = this@EditEduProfActivity
                        val ind = if (!income.contentEquals("-")) {
                            array_ai.indexOf(income)
                        } else
                            0
                        ep_ai.setSelection(ind)
                        val aa_edu = ArrayAdapter(this@EditEduProfActivity, R.layout.layout_spinner, array_education)
                        aa_edu.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        ep_education.adapter = aa_edu
                        ep_education.onItemSelectedListener = this@EditEduProfActivity
                        // indexOf compares whole strings, so a stored education value must match
                        // an entry exactly, including the leading space most entries carry.
                        val ind1 = if (!education.contentEquals("-")) {
                            array_education.indexOf(education)
                        } else
                            0
                        ep_education.setSelection(ind1)


                    }

                })
        compositeDisposable.add(disposable2)




        val disposable = RxBus.listen(StatesSubsClass::class.java).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<StatesSubsClass> {
                    override fun accept(ssc: StatesSubsClass) {
                        // An empty state list leaves the spinner untouched. Otherwise names and
                        // abbreviations are appended in the same step, which keeps the two lists
                        // aligned.
                        if(!ssc.list.isEmpty()){
                            ssc.list.forEach{ ld->
                               array_states.add(ld.statename)
                                array_state_abbr.add(ld.state_abbr)

                            }
                            Log.d("state list",array_states.toString())
                            val aa_state = ArrayAdapter(this@EditEduProfActivity, R.layout.layout_spinner, array_states)
                            aa_state.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                            ep_state.adapter = aa_state
                            ep_state.onItemSelectedListener = this@EditEduProfActivity
                            // Uses the same placeholder rule as the other spinners, based on
                            // whatever state currently holds.
                            val ind = if (!state.contentEquals("-")) {
                                maxOf(array_states.indexOf(state), 0)
                            } else
                                0
                            ep_state.setSelection(ind)

                        }

                    }

                })
        compositeDisposable.add(disposable)




        ep_submit.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {

                    ep_submit.startAnimation(mAnimation)
                    // Shows a full-screen, non-cancelable dialog with the remove_border layout as
                    // a busy indicator while the update is in flight.
                    val builder = Dialog(this@EditEduProfActivity, android.R.style.Theme_Black)
                    val view = LayoutInflater.from(this@EditEduProfActivity).inflate(R.layout.remove_border, null)
                    builder.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    builder.setCancelable(false)
                    builder.window!!.setBackgroundDrawableResource(R.color.transparent1)
                    builder.setContentView(view)
                    builder.show()
                    val ip = PartyWorkerApiCall()
                    val org =ep_organisation.string()
                    val city=ep_city.string()
                    val desgn=ep_desig.string()
                    // Sends the current selection fields, so any spinner left on its prompt is
                    // sent as an empty string.
                    ip.update_education_profession(userData.uniqueid,votercode,voterstate,voterpcname,education,profession,org,city,state,desgn,income)
                    // The status handler sets this flag and the timer reads it, which tells the
                    // timer whether any reply arrived within the wait.
                    var response =false
                    val disposable1 = RxBus.listen(StatusCheckEventClass::class.java).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : Consumer<StatusCheckEventClass> {
                                override fun accept(scec: StatusCheckEventClass) {
                                    response=true
                                    // Only a 200 status with the message "UpdateEduProf" counts as
                                    // success. On success the dialog closes, and onBackPressed
                                    // requests the detail again and finishes. Any other status
                                    // event shows the retry message instead.
                                    if(scec.status==200 && scec.status_message.contentEquals("UpdateEduProf")){
                                        builder.dismiss()
                                        Toast.makeText(this@EditEduProfActivity, "Saved Successfully", Toast.LENGTH_SHORT).show()
                                        onBackPressed()
                                        return
                                    }
                                    builder.dismiss()
                                    Toast.makeText(this@EditEduProfActivity, "Please Try Again ", Toast.LENGTH_SHORT).show()

                                }

                            })
                    compositeDisposable.add(disposable1)
                    // Stop waiting for the update result after 4 seconds
                    val handler = Handler(Looper.getMainLooper())
                    // After 4000 ms the dialog is dismissed in every case. The connection message
                    // appears only if no status event came, and the status subscription is
                    // disposed so that later status events no longer reach this handler.
                    handler.postDelayed({

                        builder.dismiss()
                        if(!response){
                            Toast.makeText(this@EditEduProfActivity, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                        }
                        if (!disposable1.isDisposed) {

                            disposable1.dispose()
                        }

                    }, 4000)

                }
            }
        )


    }
    override fun onBackPressed() {
            // Requests the voter's education detail again with the same keys before the activity
            // closes.
            val ppa = PartyWorkerApiCall()
        ppa.voter_education_detail(userid,votercode,voterstate,voterpcname)
        finish()
        super.onBackPressed()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

    // One listener serves all four spinners: the spinner's id picks which field to update, and
    // position indexes the same list its adapter was built from. For example, position 2 on ep_ai
    // stores array_ai[2], the Rs.50,001 - 1,00,000 band.
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val spin = parent as Spinner
        if (spin.id == R.id.ep_ai) {
            if (position > 0)
                income = array_ai[position]
            else
                income = ""

        }
        if (spin.id == R.id.ep_occupation) {
            if (position > 0) {
                profession = array_profession[position]
            } else {
                profession = ""
            }
        }
        if (spin.id == R.id.ep_state) {
            if (position > 0) {
                state = array_states[position]
                // The abbreviation is read at the same position as the name, which relies on the
                // two lists having been appended together.
                state_abbr=array_state_abbr[position]
            } else {
                state = ""
                state_abbr = ""
            }
        }
        if(spin.id==R.id.ep_education){
            if(position>0)
            {
                education = array_education[position]
            }
            else
            {
                education= ""
            }
        }

    }
    // Disposing the composite ends every subscription added to it, including a pending status
    // listener, once the activity is destroyed.
    override fun onDestroy() {
        if (!compositeDisposable.isDisposed) {

            compositeDisposable.dispose()
        }
        super.onDestroy()
    }
}
