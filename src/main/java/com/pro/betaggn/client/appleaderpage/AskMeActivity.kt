/*
 * Lets the user send a subject and a question to the leader in a private message. The heading and
 * an info dialog name the leader from LeaderData. Submitting sends the request through
 * HelperApiCalls and then listens on RxBus for StatusCheckEventClass events. Only a status of 200
 * with the message "Askme" shows a success toast and leaves the screen.
 */
package com.pro.betaggn.client.appleaderpage

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.pro.betaggn.LeaderData
import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.HelperApiCalls
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.StatusCheckEventClass
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_ask_me.*

class AskMeActivity : AppCompatActivity() {
    private var askMeSubscription: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ask_me)

        val context = this
        // The user is found in Realm by the mobile number stored in SharedPrefs; its uniqueid goes
        // with the question.
        val user = RealmController.getInstance().getUserData(SharedPrefs(context).getmobile())

        Picasso.with(context).load(user.imageId)
                .into(tool_bar.findViewById<CircleImageView>(R.id.user_image))

        am_heading.text = "Please ask Shri ${LeaderData().leader_only_name}"
        am_info.setOnClickListener {
            val builder = AlertDialog.Builder(this, R.style.dialogStyle)
            val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            builder.setView(inflater.inflate(R.layout.dialog_layout_info, null))
            val dialog = builder.create()
            // The title is set after show(), because the AlertDialog installs the inflated view
            // during creation and only then can findViewById find it.
            dialog.show()
            dialog.findViewById<TextView>(R.id.dialog_info_title).text = "This is the private communication between You and Shri ${LeaderData().leader_only_name}"

        }

        am_submit.setOnClickListener {
            // Subject and question are sent exactly as typed, including when blank.
            val subject = am_subject.text.toString()
            val question = am_question.text.toString()

            HelperApiCalls().ask_me_leader(user.uniqueid,subject,question)

            // A new subscription replaces the previous one on every tap, after the request has
            // been sent. Any
            // status event on the bus reaches it, so the message check below tells this reply
            // apart from other 200 responses.
            askMeSubscription?.dispose()
            askMeSubscription = RxBus.listen(StatusCheckEventClass::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        if(it.status==200)
                            if(it.status_message.contentEquals("Askme"))
                        {
                            Toast.makeText(this,"Submitted Successfully",Toast.LENGTH_SHORT).show()
                            // Leaving through onBackPressed returns to the leader page once the
                            // submission is confirmed.
                            onBackPressed()
                        }
                    }

        }

    }

    override fun onDestroy() {
        askMeSubscription?.dispose()
        askMeSubscription = null
        super.onDestroy()
    }
}
