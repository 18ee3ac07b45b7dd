/*
 * Lets the user pick a political party from a server list and save it. onCreate shows a blocking
 * progress dialog, fills the spinner when a party list event arrives on RxBus, and has a ten
 * second fallback that dismisses the dialog. Choosing an entry copies its name, abbreviation and
 * secure code into fields. Submit sends the code, waits up to five seconds for a status event, and
 * on 200 writes the choice into the Realm user record. Every exit starts a fresh PoliticalParty,
 * and all subscriptions are disposed in onDestroy.
 */
package com.pro.betaggn.client.political

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast

import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.StatusCheckEventClass
import com.pro.betaggn.network.helperapi.PartyListSubClass
import com.squareup.picasso.Picasso

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.activity_political_party_edit.*

class PoliticalPartyEdit : AppCompatActivity(), AdapterView.OnItemSelectedListener
{
    // Required by the listener interface; the last selection stays in the fields.
    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

    // The four lists are parallel. Index 0 of each is a placeholder, and index i+1 holds the i-th
    // party from the list event, so one spinner position indexes all of them.
    val array_party = arrayListOf("Political Party")

    // Only this list is shown in the spinner; it holds display labels such as Green Party (GP).
    val array_party_show = arrayListOf("Select Your Political Party")

    val array_party_abbr = arrayListOf("party abbr")

    val array_party_code = arrayListOf("party code")

    // An empty party means nothing is selected, and submit refuses to proceed.
    var party = ""

    var party_abbr = ""

    var party_s_code = ""

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Position 0 is the prompt entry, so choosing it clears all three fields instead of
        // copying the placeholder strings.
        if(position>0) {
            party = array_party[position]
            party_abbr = array_party_abbr[position]
            party_s_code = array_party_code[position]
        }
        else{
            party = ""
            party_abbr = ""
            party_s_code = ""
        }
    }

    // Holds both RxBus subscriptions so onDestroy can release them together.
    var compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_political_party_edit)

        // The mobile number passed by PoliticalParty, used as the Realm lookup key.
        val stringExtra = intent.getStringExtra("mobile")

        val context = this

        // A full-screen loading dialog that cannot be cancelled; it stays up until the party list
        // arrives or the ten second timer fires.
        val pd = Dialog(context,android.R.style.Theme_Black)

        val view_progress = LayoutInflater.from(context).inflate(R.layout.remove_border, null)

        pd.requestWindowFeature(Window.FEATURE_NO_TITLE)

        pd.setCancelable(false)

        pd.window.setBackgroundDrawableResource(R.color.transparent1)

        pd.setContentView(view_progress)

        pd.show()

        Toast.makeText(context,"Loading...",Toast.LENGTH_SHORT).show()

        val userdata = RealmController.getInstance().getUserData(stringExtra)

        // Captured now so the spinner can preselect the user's current party once the list
        // arrives.
        val partyName = userdata.party_name

        Picasso.with(context).load(userdata.imageId).into(ppe_image)

        // Set by the list subscriber and read by the timeout; both run on the main thread.
        var check = false

        val disposable = RxBus.listen(PartyListSubClass::class.java)
                .observeOn(AndroidSchedulers.mainThread()).subscribe {
                    listCreate ->
                    check = true
                    // An empty list leaves the dialog for the timer to close, and no connection
                    // toast appears because check is already true.
                    if(!listCreate.list.isEmpty())
                    {
                        for (partylist in listCreate.list)
                        {
                            if(partylist.prty_abbr.contentEquals(""))
                                array_party_show.add(partylist.prty_name)
                            else
                                array_party_show.add(partylist.prty_name +" ("+partylist.prty_abbr+")")
                            array_party_abbr.add(partylist.prty_abbr)
                            array_party.add(partylist.prty_name)
                            array_party_code.add(partylist.prty_secure_code)
                        }

                        val adapter = ArrayAdapter(this,R.layout.layout_spinner, array_party_show)
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        ppe_party.adapter = adapter
                        ppe_party.onItemSelectedListener = this

                        // Preselects by matching the stored name against array_party, using the
                        // first match. With no stored party, the prompt at 0 is chosen. The
                        // spinner then reports the choice through onItemSelected, which fills the
                        // fields.
                        ppe_party.setSelection(if(partyName.contentEquals("")) 0 else array_party.indexOf(partyName))
                        pd.dismiss()
                    }
                }

        // Stop waiting for the party list after 10 seconds
        Handler(Looper.getMainLooper()).postDelayed({
            // Dismissing runs even if the list already closed the dialog; the toast appears only
            // when no list event came at all.
            pd.dismiss()
            if(!check){
                Toast.makeText(this,"Please Check Your Internet Connection",Toast.LENGTH_SHORT).show()
            }
        },10000)

        compositeDisposable.add(disposable)

        ppe_submit.setOnClickListener {
            // Checked against the name field, which onItemSelected clears for the prompt entry.
            if(party.contentEquals(""))
                Toast.makeText(this,"Please Select Political Party",Toast.LENGTH_SHORT).show()
            else {
                val dialog = Dialog(this,android.R.style.Theme_Black)

                val view_progress = LayoutInflater.from(this).inflate(R.layout.remove_border, null)

                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

                dialog.setCancelable(false)

                dialog.window.setBackgroundDrawableResource(R.color.transparent1)

                dialog.setContentView(view_progress)

                dialog.show()

                // Sends the selected party's secure code, not its name, along with the user's
                // unique id.
                ApiCallFunctions().update_political_party(userdata.uniqueid,party_s_code)

                var responded = false

                val editdispose = RxBus.listen(StatusCheckEventClass::class.java)
                        .observeOn(AndroidSchedulers.mainThread()).subscribe { scec ->

                            responded = true
                            // Any reply closes the dialog before this screen finishes. Only status
                            // 200 updates the local record. Any other status still leaves for
                            // PoliticalParty without saving.
                            dialog.dismiss()
                            if (scec.status == 200) {
                                Toast.makeText(this, "Saved Successfully", Toast.LENGTH_SHORT).show()
                                // The Realm copy gets the same name, abbreviation and code, so
                                // PoliticalParty shows the new party on its next start.
                                userdata.party_name = party
                                userdata.party_abbr = party_abbr
                                userdata.party_sc = party_s_code
                                RealmController.getInstance().saveUserData(userdata)
                            }
                            val intent = Intent(this, PoliticalParty::class.java)
                            startActivity(intent)
                            finish()
                        }

                compositeDisposable.add(editdispose)

                // Stop waiting for the update response after 5 seconds
                Handler(Looper.getMainLooper()).postDelayed({

                    dialog.dismiss()
                    if (!responded) {
                        Toast.makeText(this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                    }
                    // Once the listener is disposed after five seconds, a late status event no
                    // longer saves or navigates.
                    if (!editdispose.isDisposed) {
                        editdispose.dispose()
                    }
                }, 5000)
            }
        }
    }

    override fun onBackPressed() {
        // Back starts a new PoliticalParty because that screen finished itself when it opened this
        // one.
        val intent =  Intent(this,PoliticalParty::class.java)
        startActivity(intent)
        finish()
    }

    override fun onDestroy() {
        // A disposed CompositeDisposable cannot be reused, so it is released only when the screen
        // is destroyed.
        if(!compositeDisposable.isDisposed)
            compositeDisposable.dispose()
        super.onDestroy()
    }
}
