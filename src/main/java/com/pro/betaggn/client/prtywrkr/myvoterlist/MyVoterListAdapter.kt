/*
 * Binds a party worker's voter list into RecyclerView rows and turns row taps into server requests
 * whose results come back later over RxBus. Most actions follow the same order. They call a
 * PartyWorkerApiCall method, subscribe to RxBus for the first matching event with take(1), and
 * handle that event on the main thread. They also post a main-looper timeout that disposes the
 * subscription if nothing arrived. A successful support or mobile update edits the row's
 * MyVotersList item and views in place, so later dialogs and rebinds see the new values. The
 * logged-in user's uniqueid, looked up on each bind, identifies the caller in every request.
 */
package com.pro.betaggn.client.prtywrkr.myvoterlist

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.AppCompatRadioButton
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.client.voterpage.VoterPageActivity
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.PartyWorkerApiCall
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.StatusCheckEventClass
import com.pro.betaggn.network.prtywrkr.MyVotersList
import com.pro.betaggn.network.prtywrkr.VoterValidationSubsClass
import com.pro.betaggn.string
import com.squareup.picasso.Picasso

import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The success handlers change fields on the list's items, so the objects the caller passed in
 * change too. pbcode is forwarded only with the validation fetch.
 */
class MyVoterListAdapter(private val list: List<MyVotersList>, val pbcode: String, private val category: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{

    /**
     * Set from the parent in onCreateViewHolder. RecyclerView always creates a holder before
     * binding it, so onBindViewHolder can use this. All dialogs, toasts and intents below use it.
     */
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        context = parent.context
        // attachToRoot is false because RecyclerView adds the row view itself. Passing parent
        // still gives the row the correct layout params.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_myvoterlist_adapter, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int
    {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        // Only this adapter's own ViewHolder is bound; any other holder type is left as it is.
        if (holder is ViewHolder)
        {
            val data = list[position]
            // Fades from full to half opacity over the platform's short animation time. It is
            // started only by the validate tap, as feedback that the fetch was sent.
            val anim = AlphaAnimation(1.0f, 0.5f)
            anim.duration = context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
            // The stored mobile number is the key for the Realm lookup of the logged-in user. That
            // user is captured by every click listener below, so it is read at bind time, not at
            // click time.
            val sp = SharedPrefs(context).getmobile()
            val user = RealmController.getInstance().getUserData(sp)
            // Picasso loads the profile image asynchronously into the recycled ImageView,
            // replacing whatever the previous row showed.
            Picasso.with(context).load(data.voter_profile_image).into(holder.image)
            holder.name.text = data.voter_name
            holder.number.text = data.voter_srno
            holder.voterid.text = data.voter_uniqueid
            // Age, sex and father's name are shown with fixed English labels in front of the raw
            // values.
            holder.age.text = "Age - " + data.voter_age
            holder.sex.text = "Sex - " + data.voter_sex
            holder.fname.text = "Father's Name - " + data.voter_fathers_name
            val vmn = data.voter_mobileno
            // A mobile number of exactly "-" means none is on record. The dial icon is then hidden
            // and the number-entry text is shown instead, so exactly one of the two is visible.
            if (vmn.contentEquals("-"))
            {
                holder.mobile.visibility = View.GONE
                holder.mobileno.visibility = View.VISIBLE
            }
            else
            {
                holder.mobile.visibility = View.VISIBLE
                holder.mobileno.visibility = View.GONE
            }
            val support = data.Support_Status
            // Support_Status "Yes" means a level was already saved. The row then shows the already
            // block with that level, for example "Opposition", in place of the support button.
            if (support.contentEquals("Yes"))
            {
                holder.support.visibility = View.GONE
                holder.already.visibility = View.VISIBLE
                holder.already_text.text = data.leader_vtr_support
            }
            else
            {
                holder.support.visibility = View.VISIBLE
                holder.already.visibility = View.GONE
            }

            // Tapping the already block reopens the support dialog with the saved level
            // preselected, so a worker can change it.
            holder.already.setOnClickListener { v: View? ->
                val builder = AlertDialog.Builder(context, R.style.dialogStyle)
                val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val view: View = inflater.inflate(R.layout.dialog_support_leader, null)
                // The radios are looked up through the dialog after show(), once its content view
                // has been installed.
                val dialog: Dialog = builder.setView(view).create()
                dialog.show()
                // Presets only the radio whose label equals the saved text exactly. For any other
                // value, including an empty one, the code leaves the radios as the layout defines
                // them.
                if (data.leader_vtr_support.contentEquals("Supporter"))
                {
                    (dialog.findViewById(R.id.ls_support) as AppCompatRadioButton).isChecked = true
                    (dialog.findViewById(R.id.ls_oppose) as AppCompatRadioButton).isChecked = false
                    (dialog.findViewById(R.id.ls_undecided) as AppCompatRadioButton).isChecked = false
                }
                else if (data.leader_vtr_support.contentEquals("Opposition"))
                {
                    (dialog.findViewById(R.id.ls_support) as AppCompatRadioButton).isChecked = false
                    (dialog.findViewById(R.id.ls_oppose) as AppCompatRadioButton).isChecked = true
                    (dialog.findViewById(R.id.ls_undecided) as AppCompatRadioButton).isChecked = false
                }
                else if (data.leader_vtr_support.contentEquals("Undecided"))
                {
                    (dialog.findViewById(R.id.ls_support) as AppCompatRadioButton).isChecked = false
                    (dialog.findViewById(R.id.ls_oppose) as AppCompatRadioButton).isChecked = false
                    (dialog.findViewById(R.id.ls_undecided) as AppCompatRadioButton).isChecked = true
                }
                val submit = dialog.findViewById<Button>(R.id.ls_submit)
                submit.setOnClickListener {

                    // A full-screen, non-cancelable, borderless dialog covers the screen while the
                    // request is pending. It is dismissed by a reply or by the timeout below.
                    val pd = Dialog(context, android.R.style.Theme_Black)
                    val view1 = LayoutInflater.from(context).inflate(R.layout.remove_border, null)
                    pd.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    pd.setCancelable(false)
                    pd.window!!.setBackgroundDrawableResource(R.color.transparent1)
                    pd.setContentView(view1)
                    pd.show()

                    // Maps the checked radio to the text sent to the server. If none is checked,
                    // the empty string is sent.
                    var support1 = ""
                    if ((dialog.findViewById(R.id.ls_support) as AppCompatRadioButton).isChecked)
                    {
                        support1 = "Supporter"
                    }
                    else if ((dialog.findViewById(R.id.ls_oppose) as AppCompatRadioButton).isChecked)
                    {
                        support1 = "Opposition"
                    }
                    else if ((dialog.findViewById(R.id.ls_undecided) as AppCompatRadioButton).isChecked)
                    {
                        support1 = "Undecided"
                    }
                    // Only fires the request; the result arrives later as a StatusCheckEventClass
                    // on RxBus, not as a return value.
                    PartyWorkerApiCall().update_leader_support(user.uniqueid, data.voter_secure_code, data.state_abbr, data.pc_name, support1)
                    // Set when the matching reply is handled, so the timeout can tell whether to
                    // report a connection problem. It is read and written only on the main thread.
                    var check = false
                    // The bus is shared, so other requests' replies are filtered out before the
                    // first reply is taken. Success requires status 200 and a message of
                    // "UpdateLeaderSupport" followed by this voter's secure code.
                    val dispose = RxBus.listen(StatusCheckEventClass::class.java).filter { it.status_message.contentEquals("UpdateLeaderSupport${data.voter_secure_code}") }.take(1).observeOn(AndroidSchedulers
                            .mainThread()).subscribe { scec ->
                        check = true
                        if (scec.status == 200)
                        {
                            if (scec.status_message.contentEquals("UpdateLeaderSupport${data.voter_secure_code}"))
                            {
                                pd.dismiss()
                                dialog.dismiss()
                                // On success the row switches to the "already" state in place,
                                // with no list reload. The dialog presets come from data, which
                                // this block updates as well.
                                holder.support.visibility = View.GONE
                                holder.already.visibility = View.VISIBLE
                                holder.already_text.text = support1
                                data.Support_Status = "Yes"
                                data.leader_vtr_support = support1
                                Toast.makeText(context, "Saved Successfully", Toast.LENGTH_SHORT).show()
                            }
                            else
                            {
                                pd.dismiss()
                                Toast.makeText(context, "Please Try Again ", Toast.LENGTH_SHORT).show()
                            }
                        }
                        else
                        {
                            // A non-200 status leaves the support dialog open, so the worker can
                            // submit again.
                            pd.dismiss()
                            Toast.makeText(context, "Please Try Again ", Toast.LENGTH_SHORT).show()
                        }
                    }
                    // Gives up waiting for the server reply after the timeout
                    Handler(Looper.getMainLooper()).postDelayed({
                        // The progress dialog is dismissed at 4000 ms whether or not a reply came.
                        // After a success it is already gone, and dismiss() on a dismissed dialog
                        // does nothing.
                        pd.dismiss()
                        if (!check)
                        {
                            Toast.makeText(context, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                        }
                        // After a handled reply, take(1) has already completed the subscription.
                        // So this only drops a listener that is still waiting, and a reply later
                        // than 4000 ms is then ignored.
                        if (!dispose.isDisposed)
                        {
                            dispose.dispose()
                        }
                    }, 4000)


                }
            }

            // Same flow as the already block, used to set a level for the first time. On success
            // this button hides itself and the already block takes its place, so later changes go
            // through the listener above.
            holder.support.setOnClickListener { v: View? ->
                val builder = AlertDialog.Builder(context, R.style.dialogStyle)
                val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val view: View = inflater.inflate(R.layout.dialog_support_leader, null)
                val dialog: Dialog = builder.setView(view).create()
                dialog.show()
                // This button shows only when Support_Status is not "Yes". The preset still
                // applies if leader_vtr_support already holds one of the three levels.
                if (data.leader_vtr_support.contentEquals("Supporter"))
                {
                    (dialog.findViewById(R.id.ls_support) as AppCompatRadioButton).isChecked = true
                    (dialog.findViewById(R.id.ls_oppose) as AppCompatRadioButton).isChecked = false
                    (dialog.findViewById(R.id.ls_undecided) as AppCompatRadioButton).isChecked = false
                }
                else if (data.leader_vtr_support.contentEquals("Opposition"))
                {
                    (dialog.findViewById(R.id.ls_support) as AppCompatRadioButton).isChecked = false
                    (dialog.findViewById(R.id.ls_oppose) as AppCompatRadioButton).isChecked = true
                    (dialog.findViewById(R.id.ls_undecided) as AppCompatRadioButton).isChecked = false
                }
                else if (data.leader_vtr_support.contentEquals("Undecided"))
                {
                    (dialog.findViewById(R.id.ls_support) as AppCompatRadioButton).isChecked = false
                    (dialog.findViewById(R.id.ls_oppose) as AppCompatRadioButton).isChecked = false
                    (dialog.findViewById(R.id.ls_undecided) as AppCompatRadioButton).isChecked = true
                }
                val submit = dialog.findViewById<Button>(R.id.ls_submit)
                submit.setOnClickListener {

                    val pd = Dialog(context, android.R.style.Theme_Black)
                    val view1 = LayoutInflater.from(context).inflate(R.layout.remove_border, null)
                    pd.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    pd.setCancelable(false)
                    pd.window!!.setBackgroundDrawableResource(R.color.transparent1)
                    pd.setContentView(view1)
                    pd.show()

                    var support1 = ""
                    if ((dialog.findViewById(R.id.ls_support) as AppCompatRadioButton).isChecked)
                    {
                        support1 = "Supporter"
                    }
                    else if ((dialog.findViewById(R.id.ls_oppose) as AppCompatRadioButton).isChecked)
                    {
                        support1 = "Opposition"
                    }
                    else if ((dialog.findViewById(R.id.ls_undecided) as AppCompatRadioButton).isChecked)
                    {
                        support1 = "Undecided"
                    }
                    // Same request, sender and tagging as in the already flow, so both replies
                    // look the same.
                    PartyWorkerApiCall().update_leader_support(user.uniqueid, data.voter_secure_code, data.state_abbr, data.pc_name, support1)
                    var check = false
                    // Takes only the reply tagged with "UpdateLeaderSupport" plus this voter's
                    // secure code, so a reply for another row is skipped.
                    val dispose = RxBus.listen(StatusCheckEventClass::class.java).filter { it.status_message.contentEquals("UpdateLeaderSupport${data.voter_secure_code}") }.take(1).observeOn(AndroidSchedulers
                            .mainThread()).subscribe { scec ->
                        check = true
                        if (scec.status == 200)
                        {
                            if (scec.status_message.contentEquals("UpdateLeaderSupport${data.voter_secure_code}"))
                            {
                                pd.dismiss()
                                dialog.dismiss()
                                holder.support.visibility = View.GONE
                                holder.already.visibility = View.VISIBLE
                                holder.already_text.text = support1
                                data.Support_Status = "Yes"
                                data.leader_vtr_support = support1
                                Toast.makeText(context, "Saved Successfully", Toast.LENGTH_SHORT).show()
                            }
                            else
                            {
                                pd.dismiss()
                                Toast.makeText(context, "Please Try Again ", Toast.LENGTH_SHORT).show()
                            }
                        }
                        else
                        {
                            pd.dismiss()
                            Toast.makeText(context, "Please Try Again ", Toast.LENGTH_SHORT).show()
                        }
                    }
                    // Same 4000 ms cutoff and cleanup as the already flow.
                    Handler(Looper.getMainLooper()).postDelayed({
                        pd.dismiss()
                        if (!check)
                        {
                            Toast.makeText(context, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                        }
                        if (!dispose.isDisposed)
                        {
                            dispose.dispose()
                        }
                    }, 4000)


                }
            }
            // Shown only when no number is on record; lets the worker enter one for this voter.
            holder.mobileno.setOnClickListener { v: View? ->
                val builder = AlertDialog.Builder(context, R.style.dialogStyle)
                val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val view: View = inflater.inflate(R.layout.dialog_mobile_no, null)
                val dialog: Dialog = builder.setView(view).create()
                dialog.show()
                val dailog_cancel = dialog.findViewById<Button>(R.id.dialog_cancel)
                // Cancel closes the dialog without sending anything.
                dailog_cancel.setOnClickListener { v: View? -> dialog.dismiss() }
                val dialog_submitt = dialog.findViewById<Button>(R.id.dialog_submitt)
                dialog_submitt.setOnClickListener { v: View? ->
                    val dialog_mobile = dialog.findViewById<EditText>(R.id.dialog_mobile)
                    val mobile = dialog_mobile.string()
                    // Only the length is checked on the text returned by string(). Exactly 10
                    // characters sends the request; 9 or 11 shows the invalid toast and sends
                    // nothing.
                    if (mobile.length == 10)
                    {
                        PartyWorkerApiCall().update_mobile_no(user.uniqueid, data.voter_secure_code, data.state_abbr, data.pc_name, mobile)
                        var check = false
                        // Unlike the support flows there is no filter, so the first
                        // StatusCheckEventClass posted after subscribing is taken. Only a message
                        // of exactly "UpdateMobile" counts as success.
                        val dispose = RxBus.listen(StatusCheckEventClass::class.java).take(1).observeOn(AndroidSchedulers
                                .mainThread()).subscribe { scec ->
                            if (scec.status == 200)
                            {
                                if (scec.status_message.contentEquals("UpdateMobile"))
                                {
                                    Toast.makeText(context, "Mobile Number Updated", Toast.LENGTH_SHORT).show()
                                    dialog.dismiss()
                                    // Storing the number on the item and swapping the views makes
                                    // the row behave as one that has a number, so tapping the dial
                                    // icon now calls it without a reload.
                                    data.voter_mobileno = mobile
                                    holder.mobile.visibility = View.VISIBLE
                                    holder.mobileno.visibility = View.GONE
                                }
                                else
                                {
                                    Toast.makeText(context, "Please Try Again", Toast.LENGTH_SHORT).show()
                                }
                            }
                            else
                            {
                                Toast.makeText(context, "Please Try Again", Toast.LENGTH_SHORT).show()
                            }
                            // Set after any reply, failures included, so the timeout shows its
                            // connection toast only when nothing arrived.
                            check = true
                        }
                        // The subscription is disposed here only when no reply arrived within
                        // 2000 ms. After a reply, it has already ended.
                        Handler(Looper.getMainLooper()).postDelayed({
                            if (!check)
                            {
                                Toast.makeText(context, "Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                                check = false
                                if (!dispose.isDisposed)
                                {
                                    dispose.dispose()
                                }
                            }
                        }, 2000)
                    }
                    else
                    {
                        Toast.makeText(context, "Invalid Mobile Number", Toast.LENGTH_SHORT).show()
                    }
                }
            }

            // Tapping the dial icon reports the call to the server, then opens the dialer with the
            // stored number. The dialer opens at once, without waiting for the reply.
            holder.mobile.setOnClickListener {
                PartyWorkerApiCall().update_mobile_no_count(user.uniqueid, data.voter_secure_code, data.state_abbr, data.pc_name, data.voter_mobileno)
                var check = false
                // The reply is only consumed: a matching success sets check, and nothing is shown
                // to the user either way.
                val dispose = RxBus.listen(StatusCheckEventClass::class.java).take(1).observeOn(AndroidSchedulers
                        .mainThread()).subscribe { scec ->
                    if (scec.status == 200)
                    {
                        if (scec.status_message.contentEquals("UpdateMobileCount"))
                        {
                            check = true
                        }
                    }
                }
                // After 2000 ms, a subscription that saw no success reply is disposed. No toast is
                // shown here, unlike the other timeouts.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (!check)
                    {
                        check = false
                        if (!dispose.isDisposed)
                        {
                            dispose.dispose()
                        }
                    }
                }, 2000)
                val intent = Intent(Intent.ACTION_DIAL)
                // ACTION_DIAL only fills in the dialer with the tel: number; the user still places
                // the call.
                intent.data = Uri.parse("tel:" + data.voter_mobileno)
                context.startActivity(intent)
            }


            // Tapping the row body sends a voter_personal_detail request and opens
            // VoterPageActivity straight away. No RxBus listener is set up for that request in
            // this adapter.
            holder.layout.setOnClickListener {
                PartyWorkerApiCall().voter_personal_detail(user.uniqueid, data.voter_secure_code, data.state_abbr, data.pc_name)
                Log.d("check click", "yes")
                val intent = Intent(context, VoterPageActivity::class.java)

                // These extras identify the voter to the next screen. Their keys, such as
                // "votercode", must match the keys the receiving activity reads.
                intent.putExtra("image", data.voter_profile_image)
                intent.putExtra("name", data.voter_name)
                intent.putExtra("votercode", data.voter_secure_code)
                intent.putExtra("state_abbr", data.state_abbr)
                intent.putExtra("pcname", data.pc_name)

                context.startActivity(intent)
            }

            // Validation has two steps. First it fetches the voter's saved validation record. Then
            // it shows that record in an editable dialog whose submit sends the changes.
            holder.validate.setOnClickListener {
                holder.validate.startAnimation(anim as Animation)
                PartyWorkerApiCall().voter_validation_fetch(user.uniqueid, data.voter_secure_code, pbcode, data.state_abbr, data.pc_name)
                // Set once the fetched record arrives, so the 2500 ms fetch timeout below reports
                // a problem only when nothing came.
                var check = false
                // A dialog opens for the first VoterValidationSubsClass event received while
                // subscribed, and the event is not matched to this voter.
                val dispose = RxBus.listen(VoterValidationSubsClass::class.java).take(1).observeOn(AndroidSchedulers
                        .mainThread()).subscribe { vvsc ->
                    check = true
                    // This data shadows the row item. From here on, including the submit request
                    // and its reply tag, every field comes from the fetched record, not from the
                    // list.
                    val data = vvsc.data

                    val builder = AlertDialog.Builder(context, R.style.dialogStyle)
                    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val view: View = inflater.inflate(R.layout.dialog_voter_validation, null)
                    val dialog: Dialog = builder.setView(view).create()
                    dialog.show()

                    Log.d("voterid check", data.voter_uniqueid)

                    (dialog.findViewById(R.id.dialog_voterid) as TextView).text = data.voter_uniqueid
                    (dialog.findViewById(R.id.dialog_name) as TextView).text = data.voter_name
                    // The saved reasons are one comma-joined string, and each piece that equals a
                    // label exactly ticks its box. For example, "Deleted,Under Age" ticks two
                    // boxes. An empty string splits into one empty piece that matches nothing.
                    for (i in data.prtywrkr_voter_validate.split(","))
                    {
                        if (i == "Wrong Information")
                        {
                            (dialog.findViewById(R.id.vv_wrong) as CheckBox).isChecked = true
                        }
                        else if (i == "Deleted")
                        {
                            (dialog.findViewById(R.id.vv_deleted) as CheckBox).isChecked = true
                        }
                        else if (i == "Non Indian Citizen")
                        {
                            (dialog.findViewById(R.id.vv_nonindian) as CheckBox).isChecked = true
                        }
                        else if (i == "Under Age")
                        {
                            (dialog.findViewById(R.id.vv_underage) as CheckBox).isChecked = true
                        }
                        else if (i == "Does not Exist at the address")
                        {
                            (dialog.findViewById(R.id.vv_notexist) as CheckBox).isChecked = true
                        }
                        else if (i == "Duplicate")
                        {
                            (dialog.findViewById(R.id.vv_duplicate) as CheckBox).isChecked = true
                        }
                    }
                    (dialog.findViewById(R.id.vv_remarks) as EditText).setText(data.prtywrkr_remarks)
                    (dialog.findViewById(R.id.vv_remarks) as EditText).setSelection(data.prtywrkr_remarks.length)
                    // Cancel closes the dialog without submitting. The fetch subscription has
                    // already completed by this point.
                    val dialog_can = dialog.findViewById<Button>(R.id.dialog_can)
                    dialog_can.setOnClickListener { dialog.dismiss() }
                    val dialog_submit = dialog.findViewById<Button>(R.id.dialog_submit)
                    // Rebuilds the reasons in a fixed order, each followed by a comma. It uses the
                    // same labels the loader above splits on, so a saved value reloads to the same
                    // boxes.
                    dialog_submit.setOnClickListener {
                        var checks = ""
                        if ((dialog.findViewById(R.id.vv_wrong) as CheckBox).isChecked)
                        {
                            checks += "Wrong Information,"
                        }
                        if ((dialog.findViewById(R.id.vv_deleted) as CheckBox).isChecked)
                        {
                            checks += "Deleted,"
                        }
                        if ((dialog.findViewById(R.id.vv_nonindian) as CheckBox).isChecked)
                        {
                            checks += "Non Indian Citizen,"
                        }
                        if ((dialog.findViewById(R.id.vv_underage) as CheckBox).isChecked)
                        {
                            checks += "Under Age,"
                        }
                        if ((dialog.findViewById(R.id.vv_notexist) as CheckBox).isChecked)
                        {
                            checks += "Does not Exist at the address,"
                        }
                        if ((dialog.findViewById(R.id.vv_duplicate) as CheckBox).isChecked)
                        {
                            checks += "Duplicate,"
                        }
                        // Drop the trailing comma
                        if (checks.isNotEmpty())
                        {
                            // Ticking "Wrong Information" and "Duplicate" gives "Wrong
                            // Information,Duplicate," and then "Wrong Information,Duplicate". With
                            // no box ticked, the empty string is sent as it is.
                            checks = checks.substring(0, checks.length - 1)
                        }
                        val remarks = (dialog.findViewById(R.id.vv_remarks) as EditText).string()
                        // The state, pc, ac and polling station fields sent here come from the
                        // fetched record, together with the free-text remarks.
                        PartyWorkerApiCall().voter_validation_submit(user.uniqueid, data.voter_secure_code, checks, remarks, data.state_name, data.state_abbr, data.state_secure_code, data.pc_name, data.pc_secure_code, data.ac_name, data.ac_secure_code, data.polling_station_no, data.polling_station_name, data.polling_station_secure_code)
                        var check = false
                        // The reply is matched by the voter's secure code followed by
                        // "ValidateVoter", the reverse order of the support tag.
                        val dispose = RxBus.listen(StatusCheckEventClass::class.java).filter { it.status_message.contentEquals("${data.voter_secure_code}ValidateVoter") }.take(1).observeOn(AndroidSchedulers
                                .mainThread()).subscribe { scec ->
                            if (scec.status == 200)
                            {
                                if (scec.status_message.contentEquals("${data.voter_secure_code}ValidateVoter"))
                                {
                                    Toast.makeText(context, "Submitted Successfully", Toast.LENGTH_SHORT).show()
                                    // The dialog closes only on success; on other statuses it
                                    // stays open for another try.
                                    dialog.dismiss()
                                }
                                else
                                {
                                    Toast.makeText(context, "Please Try Again", Toast.LENGTH_SHORT).show()
                                }
                            }
                            else
                            {
                                Toast.makeText(context, "Please Try Again", Toast.LENGTH_SHORT).show()
                            }
                            check = true
                        }
                        // Timeout for the submit, separate from the fetch timeout below. Each one
                        // has its own check flag and subscription.
                        Handler(Looper.getMainLooper()).postDelayed({
                            if (!check)
                            {
                                Toast.makeText(context, "Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                                check = false
                                if (!dispose.isDisposed)
                                {
                                    dispose.dispose()
                                }
                            }
                        }, 2500)
                    }

                }
                // Timeout for the fetch. If no record arrived within 2500 ms, the listener is
                // dropped, so a late reply cannot open a validation dialog.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (!check)
                    {
                        Toast.makeText(context, "Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                        check = false
                        if (!dispose.isDisposed)
                        {
                            dispose.dispose()
                        }
                    }
                }, 2500)

            }
        }
    }


    /**
     * Finds each row view once, when the holder is created, so each bind only sets text,
     * visibility and listeners.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    {
        var voterid = itemView.findViewById<TextView>(R.id.vl_voterid)
        var name = itemView.findViewById<TextView>(R.id.vl_name)
        var age = itemView.findViewById<TextView>(R.id.vl_age)
        var sex = itemView.findViewById<TextView>(R.id.vl_sex)
        var fname = itemView.findViewById<TextView>(R.id.vl_fname)
        /**
         * Button shown while no support level is saved. It opens the support dialog.
         */
        var support = itemView.findViewById<TextView>(R.id.mv_support)
        var invite = itemView.findViewById<TextView>(R.id.mv_invite)
        var mobile = itemView.findViewById<ImageView>(R.id.mv_mobile)
        var image = itemView.findViewById<ImageView>(R.id.vl_image)
        var number = itemView.findViewById<TextView>(R.id.vl_number)
        /**
         * Text shown in place of the dial icon when the number is "-". It opens the number-entry
         * dialog.
         */
        var mobileno = itemView.findViewById<TextView>(R.id.mv_number)
        /**
         * Block shown once a level is saved. It holds already_text and reopens the support dialog.
         */
        var already = itemView.findViewById<LinearLayout>(R.id.already_support)
        var already_text = itemView.findViewById<TextView>(R.id.already_text)
        var validate = itemView.findViewById<TextView>(R.id.vl_validation)
        var layout = itemView.findViewById<LinearLayout>(R.id.vl_layout)
    }
}
