/*
 * A screen for editing a voter's religion, caste, subcaste and category. The voter's identity
 * comes from intent extras, and the user id comes from the stored user record for the saved mobile
 * number. A VoterReligionSubsClass event fills the religion and category spinners and the subcaste
 * field, then requests the caste list for that religion. The resulting CasteListSubsClass event
 * rebuilds the caste spinner and reselects the stored caste. Spinner choices write into the
 * religion, caste and category fields, and submit sends them with the subcaste text, then waits up
 * to four seconds for a StatusCheckEventClass reply.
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
import android.widget.Button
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
import com.pro.betaggn.network.helperapi.CasteListSubsClass
import com.pro.betaggn.network.prtywrkr.VoterReligionSubsClass
import com.pro.betaggn.string
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class EditReligionActivity : AppCompatActivity(), AdapterView.OnItemSelectedListener {

    /**
     * Set once from intent extras in onCreate and passed unchanged to both PartyWorkerApiCall
     * methods.
     */
    var votercode = ""
    var voterstate = ""
    var voterpcname = ""
    var userid = ""

    /**
     * Index 0 is always the "Select Caste" placeholder, so caste names start at position 1.
     * onItemSelected reads caste names from this list by spinner position, so it must stay the
     * list the caste adapter shows.
     */
    val array_caste = arrayListOf("Select Caste")
    /**
     * Holds "-" when the loaded record has no caste, and "" after the placeholder is chosen.
     */
    var caste = ""

    /**
     * Position 0 is a placeholder. A stored religion is matched against these entries by exact
     * string.
     */
    val array_religion = arrayOf("Select Religion", "Hindu", "Buddhist", "Christian", "Jain", "Muslim", "Parsi", "Sikh", "Inter-Religion", "No Religion", "Others")
    var religion = ""

    val array_category = arrayOf("Select Category", "GEN", "SC", "ST", "OBC")
    var category = ""
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_religion)

        val anim = AlphaAnimation(1.0f, 0.5f)

        votercode = intent.getStringExtra("votercode")
        voterstate = intent.getStringExtra("state_abbr")
        voterpcname = intent.getStringExtra("pcname")
        val mobile = SharedPrefs(this).getmobile()
        val user = RealmController.getInstance().getUserData(mobile)
        userid = user.uniqueid
        // Loads the user's image into the avatar inside the toolbar.
        Picasso.with(this).load(user.imageId).into(findViewById<View>(R.id.tool_bar).findViewById<CircleImageView>(R.id.user_image))

        // Both listeners are registered here, but the spinners stay unfilled until the matching
        // event arrives.
        disposables.add(RxBus.listen(VoterReligionSubsClass::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<VoterReligionSubsClass> {
                override fun accept(vrsc: VoterReligionSubsClass) {
                    val list = vrsc.list
                    religion = list.voter_religion
                    caste = list.voter_caste
                    val subcaste = list.voter_subcaste
                    // "-" marks an empty value, so the field is left blank. Otherwise the cursor
                    // is placed after the loaded text.
                    if (!subcaste.contentEquals("-")) {
                        findViewById<EditText>(R.id.rnc_subcaste).setText(list.voter_subcaste)
                        findViewById<EditText>(R.id.rnc_subcaste).setSelection(list.voter_subcaste.length)
                    }
                    category = list.voter_category

                    val ad_religion = ArrayAdapter(this@EditReligionActivity, R.layout.layout_spinner, array_religion)
                    ad_religion.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    findViewById<Spinner>(R.id.rnc_religion)!!.adapter = ad_religion!!
                    findViewById<Spinner>(R.id.rnc_religion)!!.onItemSelectedListener = this@EditReligionActivity
                    // A religion of "Sikh" selects index 7, and "-" selects the placeholder at 0.
                    val spinner_religion = if (religion != "-") {
                        array_religion!!.indexOf(religion)
                    } else {
                        0
                    }
                    findViewById<Spinner>(R.id.rnc_religion)!!.setSelection(spinner_religion)

                    val ad_category = ArrayAdapter(this@EditReligionActivity, R.layout.layout_spinner, array_category)
                    ad_category.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    findViewById<Spinner>(R.id.rnc_category)!!.adapter = ad_category!!
                    findViewById<Spinner>(R.id.rnc_category)!!.onItemSelectedListener = this@EditReligionActivity
                    // A category of "OBC" selects index 4.
                    val spinner_category = if (category != "-") {
                        array_category!!.indexOf(category)
                    } else {
                        0
                    }
                    findViewById<Spinner>(R.id.rnc_category)!!.setSelection(spinner_category)

                    // The caste spinner is only filled by the caste list event, so that list is
                    // requested only when a religion is known.
                    if (religion != "-") {
                        HelperApiCalls().caste_list(religion)
                    }
                }
            }))

        disposables.add(RxBus.listen(CasteListSubsClass::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<CasteListSubsClass> {
                override fun accept(clsc: CasteListSubsClass) {
                    val list = clsc.list

                    // Clearing and then re-adding the placeholder keeps index 0 reserved on every
                    // rebuild. For example, a list of two castes puts them at positions 1 and 2.
                    array_caste.clear()
                    array_caste.add("Select Caste")
                    for (i in list) {
                        array_caste.add(i.caste)
                    }
                    val ad_caste = ArrayAdapter(this@EditReligionActivity, R.layout.layout_spinner, array_caste)
                    ad_caste.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    findViewById<Spinner>(R.id.rnc_caste)!!.adapter = ad_caste!!
                    findViewById<Spinner>(R.id.rnc_caste)!!.onItemSelectedListener = this@EditReligionActivity
                    // The stored caste is found by its exact name in the rebuilt list.
                    val spinner_caste = if (caste != "-") {
                        array_caste!!.indexOf(caste)
                    } else {
                        0
                    }
                    findViewById<Spinner>(R.id.rnc_caste)!!.setSelection(spinner_caste)

                }
            }))

        // A full-screen dialog that cannot be cancelled blocks the screen while the update is
        // pending.
        findViewById<Button>(R.id.rnc_submit).setOnClickListener {
            findViewById<Button>(R.id.rnc_submit)!!.startAnimation(anim)
            val dialog = Dialog(this@EditReligionActivity, android.R.style.Theme_Black)
            val dialogView = LayoutInflater.from(this@EditReligionActivity).inflate(R.layout.remove_border, null)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.window!!.setBackgroundDrawableResource(R.color.transparent1)
            dialog.setContentView(dialogView)
            dialog.show()

            // The subcaste is read from the text field at submit time. The other three values come
            // from fields already set by spinner selections.
            val subcaste = findViewById<EditText>(R.id.rnc_subcaste).string()

            PartyWorkerApiCall().update_religion_caste(userid, votercode, voterstate, voterpcname, religion, caste, subcaste, category)

            // The status listener sets this flag so the timeout can tell whether any status event
            // arrived.
            var check = false
            // Each click adds its own subscription, and the delayed task below disposes of it.
            val disposable = RxBus.listen(StatusCheckEventClass::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<StatusCheckEventClass> {
                    override fun accept(scec: StatusCheckEventClass) {
                        check = true
                        // A save counts as successful only with status 200 and the exact message
                        // "UpdateReligionCaste". Any other status event shows a retry toast and
                        // keeps the screen open.
                        if (scec.status == 200 && scec.status_message.contentEquals("UpdateReligionCaste")) {
                            dialog.dismiss()
                            Toast.makeText(this@EditReligionActivity, "Saved Successfully", Toast.LENGTH_SHORT).show()
                            onBackPressed()
                        } else {
                            dialog.dismiss()
                            Toast.makeText(this@EditReligionActivity, "Please Try Again ", Toast.LENGTH_SHORT).show()
                        }
                    }
                })
            // Stop waiting for the server response after four seconds
            Handler(Looper.getMainLooper()).postDelayed({
                // The dialog is dismissed here whether or not the listener already did so. The
                // connection toast appears only if no status event came within 4000 ms.
                dialog.dismiss()
                if (!check) {
                    Toast.makeText(this@EditReligionActivity, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                }
                // Disposing ends this click's listener, so later status events no longer reach it.
                if (!disposable.isDisposed) {
                    disposable!!.dispose()
                }
            }, 4000)
        }

    }

    override fun onBackPressed() {
        // Requests voter_religion_caste_detail for the same voter before finishing. The success
        // branch of the status listener also reaches this method.
        PartyWorkerApiCall().voter_religion_caste_detail(userid, votercode, voterstate, voterpcname)
        finish()
        super.onBackPressed()
    }

    /**
     * The spinner is identified by its view id. In every spinner, position 0 is the placeholder
     * and sets its field to "".
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if ((parent as Spinner).id == R.id.rnc_religion) {
            if (position > 0) {
                religion = array_religion[position]
                // Choosing a religion requests its caste list. The caste event then rebuilds the
                // caste spinner and tries to reselect the current caste.
                HelperApiCalls().caste_list(religion)
            } else {
                // Clearing the religion also clears the caste directly and moves the caste spinner
                // back to its placeholder.
                religion = ""
                caste = ""
                findViewById<Spinner>(R.id.rnc_caste)!!.setSelection(0)
            }
        }
        if (parent.id == R.id.rnc_caste) {
            if (position > 0) {
                caste = array_caste[position]
            } else {
                caste = ""
            }
        }
        if (parent.id == R.id.rnc_category) {
            if (position > 0) {
                category = array_category[position]
            } else {
                category = ""
            }
        }
    }

    /**
     * When nothing is selected, the fields keep their last values.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
