/*
 * Lets the user change the state, parliamentary constituency (PC) and assembly constituency (AC)
 * on a voter record, then submits the change. Three cascading spinners are filled from RxBus list
 * events. Choosing a state requests its PCs, and choosing a PC requests its ACs. Each level keeps
 * parallel name and code lists whose index 0 is a placeholder, so a spinner position reads the
 * same entry from every list. Submitting sends the chosen codes, or the codes from the intent if
 * no AC was picked, and waits up to five seconds for a status event before giving up.
 */
package com.pro.betaggn.client.electoral

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.Toast

import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.HelperApiCalls
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.StatusCheckEventClass
import com.pro.betaggn.network.helperapi.PcAcSubClass
import com.pro.betaggn.network.helperapi.PcSubsClass
import com.pro.betaggn.network.helperapi.StatesSubsClass
import com.pro.betaggn.string
import com.squareup.picasso.Picasso

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.activity_electoral_edit.*

class ElectoralEdit : AppCompatActivity(), AdapterView.OnItemSelectedListener {

    // The current selection, or empty strings while a level has no real entry chosen. A new state
    // or PC choice clears everything below it, so a stale AC never goes with a different state.
    var state: String = ""
    var state_code: String = ""
    var state_abbr: String = ""
    var pc: String = ""
    var pc_code: String = ""
    var ac: String = ""
    var ac_code: String = ""
    // Codes taken from the launching intent. They are sent unchanged when the user submits without
    // picking a new AC.
    var intent_s_code:String=""
    var intent_pc_code:String=""
    var intent_ac_code:String=""
    // Each list starts with one placeholder, and every list event appends a name, code (and abbr)
    // together. For example, after a states event with A and B, array_states is [Select State, A,
    // B] and array_states_code is [State Codes, a, b], so position 2 gives B and b.
    var array_states: ArrayList<String> = arrayListOf("Select State")
    var array_state_abbr: ArrayList<String> = arrayListOf("state abbr")
    var array_pc: ArrayList<String> = arrayListOf("Select Parliament Constituency")
    var array_ac: ArrayList<String> = arrayListOf("Select State Assembly Constituency")
    var array_states_code: ArrayList<String> = arrayListOf("State Codes")
    var array_pc_code: ArrayList<String> = arrayListOf("PC code")
    var array_ac_code: ArrayList<String> = arrayListOf("AC Code")
    var compositeDisposable = CompositeDisposable()
    // One listener serves all three spinners and branches on the view id. Position 0 is always the
    // placeholder and means nothing is selected.
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val spinner = parent as Spinner

        if (spinner.id == R.id.ee_state) {
            if (position > 0) {

                // Both lower levels go back to a lone placeholder before the new PC request. The
                // PcSubsClass subscription in onCreate then appends behind it, so position 0 stays
                // the placeholder.
                array_pc.clear()
                array_pc_code.clear()
                array_ac.clear()
                array_ac_code.clear()

                array_pc.add("Select Parliament Constituency")
                array_pc_code.add("pccodes")
                array_ac.add("Select State Assembly Constituency")
                array_ac_code.add("ac  code")

                state = array_states[position]
                state_code = array_states_code[position]
                state_abbr = array_state_abbr[position]
                pc = ""
                pc_code = ""
                ac = ""
                ac_code = ""

                // Resets the lower spinners' visible choice to match the cleared lists and fields.
                ee_pc.setSelection(0)
                ee_ac.setSelection(0)
                var helper_api_calls = HelperApiCalls()
                // Requests the PC list for the chosen state's code. The new PCs reach the screen
                // only through the PcSubsClass subscription.
                helper_api_calls.pc_api_call(state_code)
            } else {
                state = ""
                state_code = ""
                state_abbr = ""
                pc = ""
                pc_code = ""
                ac = ""
                ac_code = ""
            }
        }
        // Same cascade one level down: only the AC lists are rebuilt, while the state selection is
        // kept.
        if (spinner.id == R.id.ee_pc) {
            if (position > 0) {

                array_ac.clear()
                array_ac_code.clear()

                array_ac.add("Select State Assembly Constituency")
                array_ac_code.add("ac  code")

                pc = array_pc[position]
                pc_code = array_pc_code[position]
                ac = ""
                ac_code = ""

                ee_ac.setSelection(0)

                var helper_api_calls_pcac = HelperApiCalls()
                // Sends both the state code and the PC code. state_code is still set here, because
                // a PC can only be picked after a state.
                helper_api_calls_pcac.pc_ac_api_call(state_code, pc_code)
            } else {
                pc = ""
                pc_code = ""
                ac = ""
                ac_code = ""
            }
        }
        // AC is the last level, so picking one only records the name and code and makes no
        // request.
        if (spinner.id == R.id.ee_ac) {
            if (position > 0) {
                ac = array_ac[position]
                ac_code = array_ac_code[position]
            } else {
                ac = ""
                ac_code = ""
            }
        }
    }

    // Nothing to do here, because placeholder selections are already handled in onItemSelected.
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_electoral_edit)

        // The mobile number is the key for loading the stored user record, and voterid fills the
        // editable field.
        val mobile = intent.getStringExtra("mobile")
        var voterid = intent.getStringExtra("voterid")
        intent_s_code=intent.getStringExtra("state_sc")
        intent_pc_code=intent.getStringExtra("pc_sc")
        intent_ac_code=intent.getStringExtra("ac_sc")
        val user_data = RealmController.getInstance().getUserData(mobile)

        // Names already saved on the record. Each list subscription uses them to preselect the
        // matching entry by name once its list arrives.
        var initialstate = user_data.state_name
        var initialpc = user_data.pc_name
        var initialac = user_data.ac_name

        var image_data = user_data.imageId

        Picasso
                .with(this)
                .load(image_data)
                .into(ee_image)
        ee_name.setText(user_data.name)
        ee_voterid.setText(voterid)
        // Subscriptions run on the main thread because they rebuild adapters and change spinners.
        // An empty list event is ignored and leaves the spinner as it was.
        val subscribe = RxBus.listen(StatesSubsClass::class.java).observeOn(AndroidSchedulers.mainThread())
                .subscribe { stateslistdata ->
                    if (!stateslistdata.list.isEmpty()) {
                        for (notes in stateslistdata.list) {
                            array_states.add(notes.statename)
                            array_states_code.add(notes.state_secure_code)
                            array_state_abbr.add(notes.state_abbr)
                        }
                        Log.d("state list", "" + array_states.toString())
                        val spinner_stateAdapter = ArrayAdapter<String>(this, R.layout.layout_spinner, array_states)
                        spinner_stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        ee_state.setAdapter(spinner_stateAdapter)
                        ee_state.setOnItemSelectedListener(this)

                        // An empty saved name leaves the placeholder at position 0. Otherwise the
                        // entry is found by its name in the list built so far.
                        var position = 0
                        if(!initialstate.contentEquals("")) {
                            position = array_states.indexOf(initialstate)
                        }
                        // Selecting a real state here fires onItemSelected, which requests that
                        // state's PCs. This chains the initial PC and then AC preselection.
                        ee_state.setSelection(position)
                    }
                }
        // Each subscription is kept so onDestroy can end them all together.
        compositeDisposable.add(subscribe)

        // Fills the PC spinner. Each answer starts the lists afresh behind their placeholder, so
        // a repeated request or an earlier state's entries never add rows twice.
        val subscribe_pc = RxBus.listen(PcSubsClass::class.java).observeOn(AndroidSchedulers.mainThread())
                .subscribe { pclistdata ->
                    if (!pclistdata.list.isEmpty()) {
                        array_pc.clear()
                        array_pc_code.clear()
                        array_pc.add("Select Parliament Constituency")
                        array_pc_code.add("pccodes")
                        for (notes in pclistdata.list) {
                            array_pc.add(notes.pc_name)
                            array_pc_code.add(notes.pc_secure_code)
                        }
                        Log.d("pc list", "" + array_pc.toString())
                        val spinner_pcAdapter = ArrayAdapter<String>(this, R.layout.layout_spinner, array_pc)
                        spinner_pcAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        ee_pc.setAdapter(spinner_pcAdapter)
                        ee_pc.setOnItemSelectedListener(this)

                        var position = 0
                        if(!initialpc.contentEquals("")) {
                            position = array_pc.indexOf(initialpc)
                        }
                        ee_pc.setSelection(position)
                    }
                }
        compositeDisposable.add(subscribe_pc)

        // Fills the AC spinner in the same way, preselecting the saved AC name.
        val subscribe_pcac = RxBus.listen(PcAcSubClass::class.java).observeOn(AndroidSchedulers.mainThread())
                .subscribe { pcaclistdata ->
                    if (!pcaclistdata.list.isEmpty()) {
                        array_ac.clear()
                        array_ac_code.clear()
                        array_ac.add("Select State Assembly Constituency")
                        array_ac_code.add("ac  code")
                        for (notes in pcaclistdata.list) {
                            array_ac.add(notes.pc_ac_name)
                            array_ac_code.add(notes.pc_ac_secure_code)
                        }
                        Log.d("ac list", "" + array_ac.toString())
                        val spinner_pcacAdapter = ArrayAdapter<String>(this, R.layout.layout_spinner, array_ac)
                        spinner_pcacAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        ee_ac.setAdapter(spinner_pcacAdapter)
                        ee_ac.setOnItemSelectedListener(this)

                        var position = 0
                        if(!initialac.contentEquals("")) {
                            position = array_ac.indexOf(initialac)
                        }
                        ee_ac.setSelection(position)
                    }
                }
        compositeDisposable.add(subscribe_pcac)



        // Submit shows a blocking dialog, starts the update call, and then waits for one
        // StatusCheckEventClass event or a five-second timeout, whichever comes first.
        ee_submit.setOnClickListener {
            voterid = string(ee_voterid)
            // The dialog cannot be cancelled, so it closes only from the status handler or the
            // timeout.
            val dialogview= Dialog(this, android.R.style.Theme_Black)
            val view = LayoutInflater.from(this).inflate(R.layout.remove_border, null)
            dialogview.requestWindowFeature(1)
            dialogview.setCancelable(false)
            dialogview.window.setBackgroundDrawableResource(R.color.transparent1)
            dialogview.setContentView(view)
            dialogview.show()
            Log.d("checkinfo", state + pc + ac)
            // No new assembly constituency chosen: resend the codes the screen was opened with
            if (ac.contentEquals("")) {
                ApiCallFunctions().ee_api_call(user_data.uniqueid, intent_s_code,intent_pc_code,intent_ac_code,voterid)
            } else {
                ApiCallFunctions().ee_api_call(user_data.uniqueid, state_code,pc_code,ac_code,voterid)
            }
            // Set by any status event, whatever its code. The timeout reads it to decide whether
            // to show the connection message.
            var result=false
            // This listener is added only after the call has started. Only events published after
            // this subscription are handled.
            val disposable=RxBus.listen(StatusCheckEventClass::class.java).
                    observeOn(AndroidSchedulers.mainThread()).subscribe {
                        eventtoken->
                        result=true
                        // Status 200 is the only success case, and any other status shows a retry
                        // message while keeping the screen open.
                        if (eventtoken.status==200){
                            dialogview.dismiss()
                            Toast.makeText(this,"Saved Successfully",Toast.LENGTH_SHORT).show()
                            // The local record is updated only when a new AC was chosen. Otherwise
                            // the intent codes that were sent already match what is stored.
                            if(!ac.contentEquals("")) {
                                user_data.state_name = state
                                user_data.state_abbr = state_abbr
                                user_data.state_sc = state_code
                                user_data.voterid = voterid
                                user_data.pc_name = pc
                                user_data.ac_name = ac
                                user_data.pc_sc = pc_code
                                user_data.ac_sc = ac_code
                                RealmController.getInstance().saveUserData(user_data)
                            }
                            // Runs after the save and on every success, whether or not a new AC
                            // was chosen, before returning to ElectoralInfo.
                            RealmController.getInstance().clearUserModel()
                            val intent_home = Intent(this, ElectoralInfo::class.java)
                            startActivity(intent_home)
                            finish()

                        }
                        else {
                            dialogview.dismiss()
                            Toast.makeText(this,"Please Try Again ", Toast.LENGTH_SHORT).show()
                        }
                    }
            compositeDisposable.add(disposable)

            // Give up waiting for the status response after five seconds
            val handler= Handler(Looper.getMainLooper())
            // Runs on the main looper after 5000 ms, even if a status event already arrived.
            // Dismissing an already closed dialog at that point does nothing visible.
            handler.postDelayed(object : Runnable {
                override fun run() {
                    dialogview.dismiss()
                    // Shown only when no status event arrived in time.
                    if (result==false){
                        Toast.makeText(this@ElectoralEdit,"Please Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                    }
                    // Ends the status listener, so a reply that arrives late can no longer save or
                    // navigate.
                    if (!disposable.isDisposed) {
                        disposable.dispose()
                    }
                }
            },5000)
        }
    }

    // Back opens ElectoralInfo explicitly and closes this screen, instead of only popping the
    // stack.
    override fun onBackPressed() {
        val intent = Intent(this, ElectoralInfo::class.java)
        startActivity(intent)
        finish()
    }

    // Clearing the composite ends every list subscription and any pending submit listener, so no
    // RxBus event reaches this screen after it is destroyed.
    override fun onDestroy() {
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.clear()
        }
        super.onDestroy()
    }

}
