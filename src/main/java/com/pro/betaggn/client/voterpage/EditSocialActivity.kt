/*
 * Lets a voter's social media ids be edited and saved through an event-bus round trip. onCreate
 * reads the voter's identifiers from the intent and the signed-in user's id from the local store,
 * then listens for VoterSocialSubsClass events to prefill the five text fields. Submit shows a
 * blocking dialog, sends all five values through PartyWorkerApiCall and waits on the bus for a
 * StatusCheckEventClass reply, giving up after four seconds. Leaving through back calls
 * voter_social_detail with the same identifiers before finishing, and every subscription sits in
 * one CompositeDisposable that is disposed in onDestroy.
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
import android.widget.Toast
import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.PartyWorkerApiCall
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.StatusCheckEventClass
import com.pro.betaggn.network.prtywrkr.VoterSocialSubsClass
import com.pro.betaggn.string
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_edit_social.*

class EditSocialActivity : AppCompatActivity(){

    // These four values are sent with both the update and the detail request in onBackPressed, so
    // they must be set in onCreate before either can run.
    var votercode = ""
    var voterstate = ""
    var voterpcname = ""
    var userid =""

    // Holds the prefill subscription and each submit's reply subscription; it is disposed in
    // onDestroy.
    var compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_social)

        // Fades the submit button from full to half opacity as press feedback.
        val animation = AlphaAnimation(1f, 0.5f)

        // The launching intent must supply the keys "votercode", "state_abbr" and "pcname".
        votercode = intent.getStringExtra("votercode")
        voterstate = intent.getStringExtra("state_abbr")
        voterpcname = intent.getStringExtra("pcname")

        val mobile_num = SharedPrefs(this).getmobile()
        val userDetails = RealmController.getInstance().getUserData(mobile_num)

        userid = userDetails.uniqueid

        // Shows the signed-in user's image in the toolbar's circular avatar.
        Picasso.with(this).load(userDetails.imageId)
                .into(tool_bar.findViewById<CircleImageView>(R.id.user_image))


        // Fill in the fields with the voter's existing ids; "-" means none is set
        val edit_social = RxBus.listen(VoterSocialSubsClass::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer{
                    // A field is filled only when its id is not "-"; otherwise it keeps what it
                    // already shows.
                    val models = it.list

                    val whatsapp_id = models.voter_whatsappId
                    if(whatsapp_id.contentEquals("-")){

                    }else{
                        sm_whatsapp.setText(models.voter_whatsappId)
                    }

                    val twitter_id = models.voter_twitterId
                    if(twitter_id.contentEquals("-")){

                    }else{
                        sm_twitter.setText(models.voter_twitterId)
                    }

                    val insta_id = models.voter_instagramId
                    if(insta_id.contentEquals("-")){

                    }else{
                        sm_insta.setText(models.voter_instagramId)
                    }

                    val fb_id = models.voter_facebookId
                    if(fb_id.contentEquals("-")){

                    }else{
                        sm_fb.setText(models.voter_facebookId)
                    }

                    val linked_id = models.voter_linkedinId
                    if(linked_id.contentEquals("-")){

                    }else{
                        sm_linkedin.setText(models.voter_linkedinId)
                    }

                })
        compositeDisposable.add(edit_social)

        sm_submit.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View) {

                sm_submit.startAnimation(animation)

                // Full-screen and not cancelable, so it blocks input until the reply or the
                // timeout dismisses it.
                val dialog = Dialog(this@EditSocialActivity, android.R.style.Theme_Black)
                val inflater = LayoutInflater.from(this@EditSocialActivity)
                val dialogView = inflater.inflate(R.layout.remove_border, null)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setCancelable(false)
                dialog.window.setBackgroundDrawableResource(R.color.transparent1)
                dialog.setContentView(dialogView)
                dialog.show()

                val whats_app = string(sm_whatsapp)

                val twitter = string(sm_twitter)

                val fb = string(sm_fb)

                val linkedin = string(sm_linkedin)

                val insta = string(sm_insta)

                // The argument order puts fb before twitter and insta, unlike the order the fields
                // are read above.
                PartyWorkerApiCall().update_social_media(userid,
                        votercode, voterstate, voterpcname,
                        whats_app,fb, twitter, insta, linkedin)

                // Records whether any status event arrived, so the timeout knows whether to warn
                // about the connection.
                var check = false
                val editdispose = RxBus.listen(StatusCheckEventClass::class.java)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object: Consumer<StatusCheckEventClass> {
                            override fun accept(scec: StatusCheckEventClass) {
                                check = true
                                // Any StatusCheckEventClass on the bus counts as the reply;
                                // success needs both status 200 and the message
                                // "UpdateSocialMedia", so status 200 with a different message
                                // still shows "Please Try Again".
                                if(scec.status==200 && scec.status_message.contentEquals("UpdateSocialMedia")){
                                    dialog.dismiss()
                                    Toast.makeText(this@EditSocialActivity, "Saved Successfully",Toast.LENGTH_SHORT).show()

                                    // Leaves through onBackPressed, which also calls
                                    // voter_social_detail before finishing.
                                    onBackPressed()

                                }else{
                                    dialog.dismiss()
                                    Toast.makeText(this@EditSocialActivity, "Please Try Again ",Toast.LENGTH_SHORT).show()
                                }
                            }
                        })

                compositeDisposable.add(editdispose)

                // Give up waiting for a response after 4 seconds
                Handler(Looper.getMainLooper()).postDelayed({
                    // Runs after 4000 ms whatever happened: the dialog is dismissed, the warning
                    // appears only if no event came, and the reply subscription is disposed so
                    // later events for this submit are ignored.
                    dialog.dismiss()

                    if(!check){
                        Toast.makeText(this@EditSocialActivity,
                                "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                    }
                    if(!editdispose.isDisposed){
                        editdispose.dispose()
                    }
                }, 4000)


            }
        })


    }

    // Calls voter_social_detail with the same four identifiers before the activity finishes.
    override fun onBackPressed() {
        PartyWorkerApiCall()
                .voter_social_detail(userid, votercode, voterstate, voterpcname)
        finish()
        super.onBackPressed()
    }

    override fun onDestroy() {
        if(!compositeDisposable.isDisposed){
            compositeDisposable.dispose()
        }

        super.onDestroy()
    }

}
