/*
 * Lets a user edit a voter's mother tongue, second language, third language and home state by
 * filling four spinners from lists delivered over RxBus and sending the choices to the server.
 * onCreate reads the voter's identifiers from the intent, then subscribes to three bus events: the
 * voter's saved values, the state list and the language list. The two list handlers build adapters
 * and preselect the saved values held in the shared selection fields. onItemSelected overwrites
 * those fields as the user picks. The submit button posts them and waits on a status event with a
 * 4000 ms timeout, and onDestroy disposes every subscription.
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
import android.widget.Spinner
import android.widget.Toast

import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.PartyWorkerApiCall
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.StatusCheckEventClass
import com.pro.betaggn.network.helperapi.LanguageListSubsClass
import com.pro.betaggn.network.helperapi.StatesSubsClass
import com.pro.betaggn.network.prtywrkr.VoterLanguageSubsClass
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.Arrays

import kotlinx.android.synthetic.main.activity_edit_language.*

class EditLanguageActivity:AppCompatActivity(),AdapterView.OnItemSelectedListener {

    // Does nothing, so the selection fields keep whatever value they last held.
    override fun onNothingSelected(p0: AdapterView<*>?) {

    }

    // Routes by spinner id to the matching list and field, using the position as a list index.
    // Position 0 is always the prompt entry and maps to "". Example: picking position 2 on lang_mt
    // stores array_language[2], which is the second language appended from the server list.
    override fun onItemSelected(spins: AdapterView<*>?, p1: View?, pos: Int, id1: Long) {
        val spinner = spins as Spinner

        if (spinner.id == R.id.lang_mt) {
            mothertongue = if(pos>0){array_language.get(pos)}else{""}
        }
        if (spinner.id == R.id.lang_second) {
            second = if(pos>0){array_language_second.get(pos)}else{""}
        }
        if (spinner.id == R.id.lang_third) {
            third = if(pos>0){array_language_third.get(pos)}else{""}
        }
        if (spinner.id == R.id.lang_homestate) {
            state = if(pos>0){array_states.get(pos)}else{""}
        }

    }

    // Read from the intent extras in onCreate and passed unchanged to both the update call and the
    // detail call.
    var votercode: String =""
    var voterstate: String=""
    var voterpcname: String=""
    var userid: String=""

    // Index 0 always holds the prompt label and server entries are appended after it. This keeps
    // each spinner position equal to its list index.
    var array_language:ArrayList<String> = ArrayList(Arrays.asList("Select Mother Tongue"))
    var array_language_second:ArrayList<String> = ArrayList(Arrays.asList("Select Second Language"))
    var array_language_third:ArrayList<String> = ArrayList(Arrays.asList("Select Third Language"))

    var array_states:ArrayList<String> = ArrayList(Arrays.asList("Select Home State"))
    // Grows in step with array_states, one abbreviation per state name at the same index, behind a
    // placeholder at index 0.
    var array_state_abbr: ArrayList<String> = ArrayList(Arrays.asList("abbr codes"))
    // Holds every bus subscription made here, including the one for each submit click, so that
    // onDestroy can dispose them all at once.
    var compositeDisposable : CompositeDisposable = CompositeDisposable()

    // The current choices, where "" means nothing is selected. They are seeded by the
    // voter-language event, overwritten by onItemSelected, and sent as they stand on submit.
    var mothertongue: String = ""
    var second: String = ""
    var third: String = ""
    var state: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_language)

        // Fades from full to half opacity and is replayed on the submit button at every click.
        var in1 = AlphaAnimation(1f,.5f)

        votercode = intent.getStringExtra("votercode")
        voterstate = intent.getStringExtra("state_abbr")
        voterpcname = intent.getStringExtra("pcname")

        val sharedPrefs = SharedPrefs(this)
        var mobile = sharedPrefs.getmobile()
        // Looks up the stored user by the mobile number in SharedPrefs. Its uniqueid becomes the
        // userid sent with both API calls.
        var user_data = RealmController.getInstance().getUserData(mobile)
        userid = user_data.uniqueid
        Picasso.with(this).load(user_data.imageId).into(tool_bar.findViewById<CircleImageView>(R.id.user_image))


        // Stores the voter's saved values and selects them in the spinners whose lists have
        // already arrived; the list handlers preselect them in the others.
        var disposable: Disposable = RxBus.listen(VoterLanguageSubsClass::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    it.list.let {
                        mothertongue = it.voter_language
                        second = it.voter_language_second
                        third = it.voter_language_third
                        state = it.voter_homestate
                    }
                    if (lang_mt.adapter != null) {
                        lang_mt.setSelection(array_language.indexOf(mothertongue))
                        lang_second.setSelection(array_language_second.indexOf(second))
                        lang_third.setSelection(array_language_third.indexOf(third))
                    }
                    if (lang_homestate.adapter != null) lang_homestate.setSelection(array_states.indexOf(state))

                }
                )
        compositeDisposable.add(disposable)
        // Appends each state's name and abbreviation, then binds the home-state spinner. Each
        // event appends again, so repeated events add repeated entries.
        var disposable2 : Disposable = RxBus.listen(StatesSubsClass::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { state_class->
                    state_class.list.let {
                        // An empty list leaves the spinner without an adapter and state unchanged.
                        if(!it.isEmpty()){
                            for (data in it){
                                array_states.add(data.statename)
                                array_state_abbr.add(data.state_abbr)
                            }

                            Log.d("state list",array_states.toString())
                            var adapter0 = ArrayAdapter<String>(this@EditLanguageActivity, R.layout.layout_spinner, array_states as List<String>?)
                            adapter0.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                            lang_homestate.adapter = adapter0
                            // The listener is attached before setSelection, so the selection below
                            // calls onItemSelected. That call writes the chosen entry back into
                            // state.
                            lang_homestate.onItemSelectedListener = this@EditLanguageActivity


                            // A saved value of "-" keeps the prompt at position 0. Otherwise the
                            // position is where the saved name sits in the list. For example, a
                            // name appended third is at index 3, because the prompt occupies index
                            // 0.
                            var pos=0
                            if(!state.contentEquals("-")){
                                pos = array_states.indexOf(state)
                            }

                            lang_homestate.setSelection(pos)

                        }
                    }
                })
        compositeDisposable.add(disposable2)
        // Appends each language name to all three lists, so the three spinners offer the same
        // options, each behind its own prompt.
        var disposable3 : Disposable = RxBus.listen(LanguageListSubsClass::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { language->
                    language.list.let {
                        if(!it.isEmpty()){
                            for (data in it){
                                array_language.add(data.languages)
                                array_language_second.add(data.languages)
                                array_language_third.add(data.languages)
                            }

                            var adapter0 = ArrayAdapter<String>(this@EditLanguageActivity, R.layout.layout_spinner, array_language as List<String>?)
                            adapter0.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                            lang_mt.adapter = adapter0
                            lang_mt.onItemSelectedListener = this@EditLanguageActivity

                            // Uses the same "-" rule as the state spinner, applied to
                            // mothertongue.
                            var pos=0
                            if(!mothertongue.contentEquals("-")){
                                pos = array_language.indexOf(mothertongue)
                            }

                            lang_mt.setSelection(pos)

                            var adapter1 = ArrayAdapter<String>(this@EditLanguageActivity, R.layout.layout_spinner, array_language_second as List<String>?)
                            adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                            lang_second.adapter = adapter1
                            lang_second.onItemSelectedListener = this@EditLanguageActivity


                            // Applies the same rule to the second-language spinner using the
                            // second field.
                            var pos_second=0
                            if(!second.contentEquals("-")){
                                pos_second = array_language_second.indexOf(second)
                            }

                            lang_second.setSelection(pos_second)

                            var adapter2 = ArrayAdapter<String>(this@EditLanguageActivity, R.layout.layout_spinner, array_language_third as List<String>?)
                            adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                            lang_third.adapter = adapter2
                            lang_third.onItemSelectedListener = this@EditLanguageActivity


                            // Applies the same rule to the third-language spinner using the third
                            // field.
                            var pos_third=0
                            if(!third.contentEquals("-")){
                                pos_third = array_language_third.indexOf(third)
                            }

                            lang_third.setSelection(pos_third)
                        }
                    }


                })
        compositeDisposable.add(disposable3)

        lang_submit.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                lang_submit.startAnimation(in1)
                // Shows a full-screen dialog that cannot be cancelled, blocking input while the
                // request is pending. Either the status listener or the timeout dismisses it.
                var dialog: Dialog = Dialog(this@EditLanguageActivity, android.R.style.Theme_Black)
                var view: View = LayoutInflater.from(this@EditLanguageActivity).inflate(R.layout.remove_border,null)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setCancelable(false)
                dialog.window.setBackgroundDrawableResource(R.color.transparent1)
                dialog.setContentView(view)
                dialog.show()

                // Sends the current field values. The outcome arrives later as a
                // StatusCheckEventClass on RxBus, not as a return value.
                PartyWorkerApiCall().update_language(userid,votercode,voterstate,voterpcname,mothertongue,second,third,state)

                // Set by any status event, even a failing one, so that the timeout shows the
                // connection toast only when no reply arrived at all.
                var flag_check_timeout = false
                var editdispose: Disposable = RxBus.listen(StatusCheckEventClass::class.java)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer { statuschecking ->
                            flag_check_timeout = true
                            // A save counts as successful only with status 200 and the message
                            // "UpdateLanguage". Every other combination dismisses the dialog and
                            // asks the user to retry.
                            if (statuschecking.status == 200) {

                                if (statuschecking.status_message.contentEquals("UpdateLanguage")){
                                    dialog.dismiss()
                                    Toast.makeText(this@EditLanguageActivity, "Saved Successfully", Toast.LENGTH_SHORT).show()
                                    // On success this leaves through onBackPressed, which also
                                    // requests the voter's language details again.
                                    onBackPressed()
                                }else{
                                    dialog.dismiss()
                                    Toast.makeText(this@EditLanguageActivity, "Please Try Again ", Toast.LENGTH_SHORT).show()
                                }
                            }else{
                                dialog.dismiss()
                                Toast.makeText(this@EditLanguageActivity, "Please Try Again ", Toast.LENGTH_SHORT).show()
                            }



                        })

                compositeDisposable.add(editdispose)

                // Timeout: close the dialog and stop listening if no status arrived
                Handler(Looper.getMainLooper()).postDelayed(Runnable {
                    // Dismissal happens after 4000 ms even if a reply was already handled.
                    dialog.dismiss()
                    if (!flag_check_timeout){
                        Toast.makeText(this@EditLanguageActivity,"Please Check Your Internet Connection",
                                Toast.LENGTH_SHORT).show()
                    }
                    // Stops this click's listener after the timeout, so late replies are ignored
                    // and listeners from earlier clicks do not pile up.
                    if (!editdispose.isDisposed) {
                        editdispose.dispose()
                    }
                }, 4000)

            }
        })

    }

    // Asks the server for the voter's language details using the same identifiers as the update,
    // then finishes the activity.
    override fun onBackPressed() {
        PartyWorkerApiCall().voter_language_detail(userid,votercode,voterstate,voterpcname)
        finish()
        super.onBackPressed()
    }

    // Disposes the whole container, covering the three list listeners and any submit listener
    // still pending.
    override fun onDestroy() {
        if (!compositeDisposable.isDisposed){
            compositeDisposable.dispose()
        }

        super.onDestroy()
    }
}
