/*
 * Shows voter records in a RecyclerView, one row per VotersList entry, and lets the signed-in
 * party worker act on each voter. Each bind uses voter_grade to choose which of three layout
 * groups is visible, loads images with Picasso, and wires three buttons. Each button sends a
 * PartyWorkerApiCall request, subscribes to RxBus for the first reply event, and posts a
 * main-thread timeout. If no reply has come by then, the timeout disposes the subscription and
 * shows a connectivity toast. The validate button opens a dialog filled from the fetched record,
 * and its submit button starts a second request, reply and timeout cycle. context is set in
 * onCreateViewHolder, so a holder must be created before any row is bound.
 */
package com.pro.betaggn.client.prtywrkr.pollingboothvoter

import android.app.AlertDialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.PartyWorkerApiCall
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.StatusCheckEventClass
import com.pro.betaggn.network.prtywrkr.VoterValidationSubsClass
import com.pro.betaggn.network.prtywrkr.VotersList
import com.pro.betaggn.string

import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

/**
 * The constructor values are passed unchanged into the API calls: pbcode goes to all four
 * requests, pollingname to remove and add-to-list, and usercode to the validation fetch and
 * submit. Remove and add-to-list send the stored user's uniqueid instead of usercode.
 */
class VoterListAdapter(private val list: List<VotersList>, val pbcode: String,val usercode:String,val pollingname:String): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigned from the parent on each onCreateViewHolder call. onBindViewHolder and every click,
     * reply and timeout handler read it, so reading it before any holder exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context

        val inflater = LayoutInflater.from(context)
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        val view = inflater.inflate(R.layout.layout_voterlist_adapter, parent, false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only holders created by this adapter are filled in; any other holder type is left
        // untouched.
        if(holder is ViewHolder){
            val voter = list[position]
            // The fade from full to half opacity uses the platform short animation time. All three
            // buttons of this row share the one instance, which is created again on every bind.
            val animation = AlphaAnimation(1.0f, 0.5f)
            animation.duration = context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

            // The user record is looked up by the stored mobile number at bind time, not at click
            // time. Its uniqueid is what the remove and add-to-list requests send.
            val mobile = SharedPrefs(context).getmobile()
            val userInfo = RealmController.getInstance().getUserData(mobile)

            // All three groups are hidden first so a recycled row keeps nothing from the voter it
            // showed before. If voter_grade matches none of the three exact strings, all three
            // stay hidden.
            holder.addedlayout.visibility = View.GONE
            holder.unaddedlayout.visibility = View.GONE
            holder.addedlistlayout.visibility = View.GONE

            // contentEquals is an exact, case-sensitive match, so for example "added" matches no
            // branch.
            if(voter.voter_grade.contentEquals("Added")){
                holder.addedlayout.visibility = View.VISIBLE
                holder.unaddedlayout.visibility = View.GONE
                holder.addedlistlayout.visibility = View.GONE
            }else if(voter.voter_grade.contentEquals("Unadded")){
                holder.addedlayout.visibility = View.GONE
                holder.unaddedlayout.visibility = View.VISIBLE
                holder.addedlistlayout.visibility = View.GONE
            } else if(voter.voter_grade.contentEquals("Added to my list")){
                holder.addedlayout.visibility = View.GONE
                holder.unaddedlayout.visibility = View.GONE
                holder.addedlistlayout.visibility = View.VISIBLE
            }

            Picasso.with(context).load(voter.voter_profile_image).into(holder.image)
            // An empty PartyWorkerProfile hides both the worker's picture and name. Any other
            // value shows both and loads the picture from that value.
            if (!voter.PartyWorkerProfile.contentEquals("")) {
                holder.userpic.visibility = View.VISIBLE
                holder.username.visibility = View.VISIBLE
                Picasso.with(context).load(voter.PartyWorkerProfile).into(holder.userpic)
            } else {
                holder.userpic.visibility = View.GONE
                holder.username.visibility = View.GONE
            }

            holder.name.text = voter.voter_name
            holder.number.text = voter.voter_srno
            holder.voterid.text = voter.voter_uniqueid
            holder.age.text = "Age - " + voter.voter_age
            holder.sex.text = "Sex - " + voter.voter_sex
            holder.fname.text = "Father's Name - " + voter.voter_fathers_name
            holder.username.text = voter.PartyWorkerName

            // "Yes" shows only the blue tick, "No" shows only the red cross, and any other value,
            // including an empty one, hides both.
            if (voter.voter_validation.contentEquals("Yes")) {
                holder.bluetick.visibility = View.VISIBLE
                holder.redcross.visibility = View.GONE
            } else if (voter.voter_validation.contentEquals("No")) {
                holder.bluetick.visibility = View.GONE
                holder.redcross.visibility = View.VISIBLE
            } else {
                holder.bluetick.visibility = View.GONE
                holder.redcross.visibility = View.GONE
            }

            // Remove flow: the request is sent first, and the reply is recognised by a status
            // message equal to this voter's secure code plus "RemoveFromList".
            holder.remove.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    holder.remove.startAnimation(animation)

                    PartyWorkerApiCall().pw_removefromlist(userInfo.uniqueid,pbcode,voter.voter_secure_code,pollingname)

                    // This flag is shared by the reply handler and the timeout. Both run on the
                    // main thread, through observeOn(mainThread) and the main-looper Handler, so
                    // they never run at the same time.
                    var check = false

                    // take(1) ends the subscription after the first event that passes the filter,
                    // so one click reacts to at most one reply.
                    val disposable = RxBus.listen(StatusCheckEventClass::class.java)
                            .filter { it.status_message.contentEquals(voter.voter_secure_code+"RemoveFromList") }
                            .take(1)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : Consumer<StatusCheckEventClass>{
                                override fun accept(scec: StatusCheckEventClass) {
                                    // Only status 200 counts as success. Any other status shows a
                                    // retry toast, but check is still set, so the timeout stays
                                    // silent because an answer did arrive.
                                    if (scec.status == 200) {
                                        val status_message = scec.status_message

                                        // RxBus is shared, so the status message must equal this
                                        // voter's secure code plus "RemoveFromList" before the row
                                        // changes; other requests' replies are filtered out above.
                                        if(status_message.contentEquals(voter.voter_secure_code+"RemoveFromList")){
                                            Toast.makeText(context,"Voter Removed",Toast.LENGTH_SHORT).show()

                                            // A successful removal switches only this holder's
                                            // views to the unadded group.
                                            holder.addedlayout.visibility = View.GONE
                                            holder.unaddedlayout.visibility = View.VISIBLE
                                            holder.addedlistlayout.visibility = View.GONE

                                        }else{
                                            Toast.makeText(context,"Please Try Again",Toast.LENGTH_SHORT).show()
                                        }
                                    } else {
                                        Toast.makeText(context,"Please Try Again",Toast.LENGTH_SHORT).show()
                                    }
                                    check = true
                                }
                            })
                    // Stop waiting for the response if none arrived in time
                    Handler(Looper.getMainLooper()).postDelayed(object : Runnable{
                        override fun run() {
                            // The check runs 2000 ms after the click. The subscription ends after
                            // its first event, or is disposed here when none came in by then, so a
                            // late reply after that point is not shown.
                            if(!(check)){
                                Toast.makeText(context,"Check Your Internet Connection",Toast.LENGTH_SHORT).show()
                                check = false
                                if(!disposable.isDisposed){
                                    disposable.dispose()
                                }
                            }
                        }
                    },2000)
                }
            })

            // Add-to-list mirrors the remove flow with the "AddToList" suffix. On success the row
            // switches to the added-to-my-list group.
            holder.addtolist.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    holder.addtolist.startAnimation(animation)

                    PartyWorkerApiCall().pw_addtomylist(userInfo.uniqueid,pbcode,voter.voter_secure_code,pollingname)

                    var check = false

                    val disposable = RxBus.listen(StatusCheckEventClass::class.java)
                            .filter { it.status_message.contentEquals(voter.voter_secure_code+"AddToList") }
                            .take(1)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : Consumer<StatusCheckEventClass>{
                                override fun accept(scec: StatusCheckEventClass) {
                                    if (scec.status == 200) {
                                        val status_message = scec.status_message

                                        if(status_message.contentEquals(voter.voter_secure_code+"AddToList")){
                                            Toast.makeText(context,"Voter Added",Toast.LENGTH_SHORT).show()

                                            holder.addedlayout.visibility = View.GONE
                                            holder.unaddedlayout.visibility = View.GONE
                                            holder.addedlistlayout.visibility = View.VISIBLE
                                        }else{
                                            Toast.makeText(context,"Please Try Again",Toast.LENGTH_SHORT).show()
                                        }
                                    } else {
                                        Toast.makeText(context,"Please Try Again",Toast.LENGTH_SHORT).show()
                                    }
                                    check = true
                                }
                            })
                    // As in the remove flow, a missing reply is reported 2000 ms after the click
                    // and the pending subscription is disposed.
                    Handler(Looper.getMainLooper()).postDelayed(object : Runnable{
                        override fun run() {
                            if(!(check)){
                                Toast.makeText(context,"Check Your Internet Connection",Toast.LENGTH_SHORT).show()
                                check = false
                                if(!disposable.isDisposed){
                                    disposable.dispose()
                                }
                            }
                        }
                    },2000)
                }
            })

            // Validate flow: fetch this voter's saved validation, show it in a dialog for editing,
            // and submit the edited result.
            holder.validate.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {

                    holder.validate.startAnimation(animation)
                    // The fetch request identifies the voter by secure code and also sends the
                    // row's state_abbr and pc_name with the user and booth codes.
                    PartyWorkerApiCall().voter_validation_fetch(usercode,voter.voter_secure_code,pbcode,voter.state_abbr,voter.pc_name)

                    var check = false
                    // No filter is applied here, so the first VoterValidationSubsClass event after
                    // the click fills the dialog.
                    val disposable = RxBus.listen(VoterValidationSubsClass::class.java)
                            .take(1)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : Consumer<VoterValidationSubsClass>{
                                override fun accept(vvsc: VoterValidationSubsClass) {
                                    // The flag is set before the dialog is built, so the 2500 ms
                                    // timeout stays silent even if building the dialog takes a
                                    // while.
                                    check = true
                                    val validation = vvsc.data

                                    // show() comes before the findViewById lookups below because
                                    // an AlertDialog installs its content views when it is first
                                    // shown.
                                    val dialogbuilder = AlertDialog.Builder(context, R.style.dialogStyle)
                                    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                                    val v: View = inflater.inflate(R.layout.dialog_voter_validation, null)
                                    dialogbuilder.setView(v)
                                    val dialog = dialogbuilder.create()
                                    dialog.show()
                                    Log.d("voterid check",validation.voter_uniqueid)
                                    dialog.findViewById<TextView>(R.id.dialog_voterid).text = validation.voter_uniqueid
                                    dialog.findViewById<TextView>(R.id.dialog_name).text = validation.voter_name

                                    // The saved validation is a comma-separated list, and each
                                    // item that exactly matches a label ticks its checkbox. For
                                    // example, "Deleted,Duplicate" ticks vv_deleted and
                                    // vv_duplicate. Items are not trimmed, so " Duplicate" with a
                                    // leading space ticks nothing, and unknown items are ignored.
                                    for(i in validation.prtywrkr_voter_validate.split(",")){
                                        if(i.contentEquals("Wrong Information")){
                                            dialog.findViewById<CheckBox>(R.id.vv_wrong).isChecked = true
                                        }
                                        else if(i.contentEquals("Deleted")){
                                            dialog.findViewById<CheckBox>(R.id.vv_deleted).isChecked = true
                                        }
                                        else if(i.contentEquals("Non Indian Citizen")){
                                            dialog.findViewById<CheckBox>(R.id.vv_nonindian).isChecked = true
                                        }
                                        else if(i.contentEquals("Under Age")){
                                            dialog.findViewById<CheckBox>(R.id.vv_underage).isChecked = true
                                        }
                                        else if(i.contentEquals("Does not Exist at the address")){
                                            dialog.findViewById<CheckBox>(R.id.vv_notexist).isChecked = true
                                        }
                                        else if(i.contentEquals("Duplicate")){
                                            dialog.findViewById<CheckBox>(R.id.vv_duplicate).isChecked = true
                                        }
                                    }

                                    dialog.findViewById<EditText>(R.id.vv_remarks).setText(validation.prtywrkr_remarks)
                                    // The cursor is placed after the prefilled remarks, so typing
                                    // continues at the end of the text.
                                    dialog.findViewById<EditText>(R.id.vv_remarks).setSelection(validation.prtywrkr_remarks.length)
                                    // Cancel only dismisses the dialog and sends nothing.
                                    dialog.findViewById<Button>(R.id.dialog_can).setOnClickListener(object : View.OnClickListener{
                                        override fun onClick(v: View?) {
                                            dialog.dismiss()
                                        }
                                    })
                                    // Submit rebuilds the list in a fixed order, whatever order
                                    // the record held. For example, ticking Wrong and Under Age
                                    // builds "Wrong Information,Under Age," which becomes "Wrong
                                    // Information,Under Age" once the comma is dropped. With
                                    // nothing ticked the value stays empty.
                                    dialog.findViewById<Button>(R.id.dialog_submit).setOnClickListener(object : View.OnClickListener{
                                        override fun onClick(v: View?) {
                                            var valid = ""
                                            if(dialog.findViewById<CheckBox>(R.id.vv_wrong).isChecked){
                                                valid += "Wrong Information,"
                                            }
                                            if(dialog.findViewById<CheckBox>(R.id.vv_deleted).isChecked){
                                                valid += "Deleted,"
                                            }
                                            if(dialog.findViewById<CheckBox>(R.id.vv_nonindian).isChecked){
                                                valid += "Non Indian Citizen,"
                                            }
                                            if(dialog.findViewById<CheckBox>(R.id.vv_underage).isChecked){
                                                valid += "Under Age,"
                                            }
                                            if(dialog.findViewById<CheckBox>(R.id.vv_notexist).isChecked){
                                                valid += "Does not Exist at the address,"
                                            }
                                            if(dialog.findViewById<CheckBox>(R.id.vv_duplicate).isChecked){
                                                valid += "Duplicate,"
                                            }
                                            // Drop the trailing comma
                                            if(valid.isNotEmpty()){
                                                valid = valid.substring(0,valid.count()-1)
                                            }

                                            val remarks = dialog.findViewById<EditText>(R.id.vv_remarks).string()

                                            // Apart from usercode, every location and identity
                                            // field comes from the fetched validation record, not
                                            // from the row's VotersList entry.
                                            PartyWorkerApiCall().voter_validation_submit(usercode,validation.voter_secure_code,valid,remarks,validation.state_name,validation.state_abbr,validation.state_secure_code,validation.pc_name,validation.pc_secure_code,validation.ac_name,validation.ac_secure_code,validation.polling_station_no,validation.polling_station_name,validation.polling_station_secure_code)
                                            // This is a separate flag for the submit cycle, so it
                                            // does not depend on the fetch cycle's check.
                                            var checked = false
                                            // This subscription has no filter and takes the first
                                            // status event after submit. Success needs both status
                                            // 200 and the message equal to the secure code plus
                                            // "ValidateVoter".
                                            val subdisposable = RxBus.listen(StatusCheckEventClass::class.java)
                                                    .take(1)
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(object : Consumer<StatusCheckEventClass>{
                                                        override fun accept(scec: StatusCheckEventClass) {
                                                            if(scec.status == 200){
                                                                val statusmessage = scec.status_message

                                                                if(statusmessage.contentEquals(validation.voter_secure_code+"ValidateVoter")){
                                                                    Toast.makeText(context,"Submitted Successfully",Toast.LENGTH_SHORT).show()
                                                                    // The dialog closes only on confirmed success. After
                                                                    // a retry toast it stays open with its selections,
                                                                    // so the user can submit again.
                                                                    dialog.dismiss()
                                                                }else{
                                                                    Toast.makeText(context,"Please Try Again",Toast.LENGTH_SHORT).show()
                                                                }
                                                            }else{
                                                                Toast.makeText(context,"Please Try Again",Toast.LENGTH_SHORT).show()
                                                            }
                                                            checked = true
                                                        }
                                                    })
                                            // If no reply arrives within 2500 ms of submit, the
                                            // user is told to check the connection and the waiting
                                            // subscription is disposed.
                                            Handler(Looper.getMainLooper()).postDelayed(object : Runnable{
                                                override fun run() {
                                                    if(!(checked)){
                                                        Toast.makeText(context,"Check Your Internet Connection",Toast.LENGTH_SHORT).show()
                                                        checked = false
                                                        if(!subdisposable.isDisposed){
                                                            subdisposable.dispose()
                                                        }
                                                    }
                                                }
                                            },2500)
                                        }
                                    })
                                }
                            })
                    // This is the timeout for the fetch step. If the fetch reply arrived within
                    // 2500 ms the dialog is already showing and this does nothing. Otherwise the
                    // subscription is disposed, so a later reply opens no dialog.
                    Handler(Looper.getMainLooper()).postDelayed(object : Runnable{
                        override fun run() {
                            if(!(check)){
                                Toast.makeText(context,"Check Your Internet Connection",Toast.LENGTH_SHORT).show()
                                check = false
                                if(!disposable.isDisposed){
                                    disposable.dispose()
                                }
                            }
                        }
                    },2500)
                }
            })
        }
    }

    /**
     * Every row view is looked up once when the holder is created, so binding does not search the
     * layout again. The ids belong to layout_voterlist_adapter.
     */
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        var voterid: TextView = itemView.findViewById(R.id.vl_voterid)
        var name: TextView = itemView.findViewById(R.id.vl_name)
        var age: TextView = itemView.findViewById(R.id.vl_age)
        var sex: TextView = itemView.findViewById(R.id.vl_sex)
        var fname: TextView = itemView.findViewById(R.id.vl_fname)
        var username: TextView = itemView.findViewById(R.id.vl_username)
        var userpic: CircleImageView = itemView.findViewById(R.id.vl_userpic)
        var image: ImageView = itemView.findViewById(R.id.vl_image)
        var number: TextView = itemView.findViewById(R.id.vl_number)
        var remove: TextView = itemView.findViewById(R.id.vl_remove)
        var validate: TextView = itemView.findViewById(R.id.vl_validation)
        var addtolist: TextView = itemView.findViewById(R.id.vl_addtolist)
        var bluetick: ImageView = itemView.findViewById(R.id.vl_bluetick)
        var redcross: ImageView = itemView.findViewById(R.id.vl_redcross)
        /**
         * These three groups represent the voter states Added, Unadded and Added to my list. The
         * bind and click handlers show at most one of them at a time.
         */
        var addedlayout: LinearLayout = itemView.findViewById(R.id.vl_addedlayout)
        var unaddedlayout: LinearLayout = itemView.findViewById(R.id.vl_unaddedlayout)
        var addedlistlayout: LinearLayout = itemView.findViewById(R.id.vl_addedtolistlayout)
        var voterlayout: LinearLayout = itemView.findViewById(R.id.vl_layout)
    }

}
