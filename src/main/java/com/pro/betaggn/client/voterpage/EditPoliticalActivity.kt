/*
 * Lets a party worker choose a voter's political party and send that choice to the server. Voter
 * identifiers come from the launching intent, and the user id comes from stored login data. The
 * party spinner is filled from party-list events on RxBus and built when the voter's current-party
 * event arrives, so the list must already be filled by then for the current party to be
 * preselected. Submitting calls the update API, then waits for a status event on RxBus for up to
 * four seconds. Leaving the screen requests the voter's party detail before finishing.
 */
package com.pro.betaggn.client.voterpage

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v7.app.AppCompatActivity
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
import com.pro.betaggn.network.helperapi.PoliticalListSubsClass
import com.pro.betaggn.network.prtywrkr.VoterPartySubsClass
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.activity_edit_political.*

class EditPoliticalActivity : AppCompatActivity(), AdapterView.OnItemSelectedListener {

    // These identifiers, set in onCreate, are passed unchanged to both the update call and the
    // detail call.
    var votercode = ""
    var voterstate = ""
    var voterpcname = ""
    var userid =""
    // Holds the chosen party name. An empty string means the placeholder is selected.
    var party =""
    var compositeDisposable = CompositeDisposable()

    // Index 0 is the "Select Party" placeholder, so it maps to an empty party. For example,
    // position 2 gives array_party[2].
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when((parent as Spinner).id){
            R.id.pp_party -> {
                if (position > 0){
                    party = array_party[position]
                }else{
                    party = ""
                }
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

    // The placeholder at index 0 keeps spinner positions equal to list indices.
    var array_party: ArrayList<String> = arrayListOf("Select Party")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_political)

        // Fades the submit button to half opacity when it is tapped.
        val animation = AlphaAnimation(1f, 0.5f)

        votercode = intent.getStringExtra("votercode")
        voterstate = intent.getStringExtra("state_abbr")
        voterpcname = intent.getStringExtra("pcname")
        val sessionManager = SharedPrefs(this)
        val mobile = sessionManager.getmobile()
        // The stored mobile number is the key for the cached login record, whose uniqueid becomes
        // userid.
        val loginResponse = RealmController.getInstance().getUserData(mobile)
        userid = loginResponse.uniqueid
        Picasso.with(this).load(loginResponse.imageId)
                .into(tool_bar.findViewById<CircleImageView>(R.id.user_image))


        // Each party-list event appends names after the placeholder, so a repeated event adds the
        // same names again.
        compositeDisposable.add(RxBus.listen(PoliticalListSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe{
            for (list in it.list){
                array_party.add(list.states_hr_ac_prty_name)
            }

        })
        // A party of "-" means none is set, so the selection stays at 0. Otherwise the name's
        // index is used; for example, a party at index 3 gives setSelection(3). A name missing
        // from the list gives -1.
        compositeDisposable.add(RxBus.listen(VoterPartySubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe{
            party = it.list.voter_party_name

            val dataAdapter = ArrayAdapter(this, R.layout.layout_spinner, array_party)
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

            pp_party.adapter = dataAdapter
            pp_party.onItemSelectedListener = this

            var selection : Int = 0
            if (!party.contentEquals("-")) {
                selection = array_party.indexOf(party)
            }
            pp_party.setSelection(selection)
        })
        pp_submit.setOnClickListener {
            pp_submit.startAnimation(animation)
            // A full-screen dialog that cannot be cancelled blocks input until a reply arrives or
            // the timeout fires.
            val progressBD = Dialog(this@EditPoliticalActivity, android.R.style.Theme_Black)
            val myview = LayoutInflater.from(this@EditPoliticalActivity).inflate(R.layout.remove_border, null)
            progressBD.requestWindowFeature(Window.FEATURE_NO_TITLE)
            progressBD.setCancelable(false)
            progressBD.window.setBackgroundDrawableResource(R.color.transparent1)
            progressBD.setContentView(myview)
            progressBD.show()

            val agentapi = PartyWorkerApiCall()
            agentapi.update_political_party(userid , votercode , voterstate , voterpcname , party)

            // Any status event sets this flag, so the timeout shows the connection message only
            // when no reply came at all.
            var success  = false
            val d = RxBus.listen(StatusCheckEventClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe { it ->
                success = true
                // The save counts as done only when the status is 200 and the message is
                // "UpdatePoliticalParty".
                if (it.status == 200 && it.status_message.contentEquals("UpdatePoliticalParty")) {
                    progressBD.dismiss()
                    Toast.makeText(this@EditPoliticalActivity , "Saved Successfully" , Toast.LENGTH_SHORT).show()
                    onBackPressed()
                } else {
                    progressBD.dismiss()
                    Toast.makeText(this@EditPoliticalActivity , "Please Try Again " , Toast.LENGTH_SHORT).show()
                }
            }
            // Added here so that onDestroy disposes it.
            compositeDisposable.add(d)
            // Stop waiting for the server reply after 4 seconds
            Handler(Looper.getMainLooper()).postDelayed({
                progressBD.dismiss()
                if (!success){
                    Toast.makeText(this@EditPoliticalActivity , "Please Check Your Internet Connection",Toast.LENGTH_SHORT).show()
                }
                // Disposing after the timeout means a late reply can no longer show a toast or
                // close the screen.
                if (!d.isDisposed){
                    d.dispose()
                }
            } , 4000)
        }
    }

    override fun onBackPressed() {

            // Requests the voter's party detail with the same four identifiers, then finishes.
            val api = PartyWorkerApiCall()
            api.voter_party_detail(userid , votercode , voterstate ,voterpcname)

            finish()

        super.onBackPressed()
    }

    override fun onDestroy() {
        // Released only when the screen is destroyed, because a disposed CompositeDisposable
        // disposes anything added later at once.
        if (!compositeDisposable.isDisposed){
            compositeDisposable.dispose()
        }
        super.onDestroy()
    }
}
