/*
 * Runs the sign-up form: two spinners store the chosen gender and language in fields, the verify
 * button starts a phone check, and the submit button validates the form and sends the sign-up
 * call. Both network replies arrive as events on RxBus. Each tap creates its own listener, and a
 * delayed main-thread task ends it if no reply arrives in time. The sign-up call is sent only
 * after a success reply to the verify listener has set the local verify flag, which the submit
 * handler reads through the shared closure. A 200 status swaps the container to LoginFragment.
 */
package com.pro.betaggn.login.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast

import com.pro.betaggn.R
import com.pro.betaggn.login.LoginActivity
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.StatusCheckEventClass
import com.pro.betaggn.helper.MobileAuth
import com.pro.betaggn.helper.MobileEventClass
import com.pro.betaggn.replaceFragment
import com.pro.betaggn.string

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.fragment_signup.*
import kotlinx.android.synthetic.main.fragment_signup.view.*

class SignUpFragment : Fragment(), AdapterView.OnItemSelectedListener {
    // Index 0 of each array is the prompt shown before a choice, and onItemSelected maps it to an
    // empty value, so the prompt must stay first.
    var array_gender :Array<String> = arrayOf("Select Gender", "Male", "Female", "Other")
    var array_language :Array<String> = arrayOf("Select Language", "Hindi", "English")
    // Starts as English but becomes empty if the language spinner reports position 0; an empty
    // value then blocks submission.
    var language :String ="English"
    var gender :String =""
    // Holds only the current mobile-verify listener; onDestroy disposes it.
    var compositeDisposable : CompositeDisposable = CompositeDisposable()


    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, l: Long) {
        // One listener serves both spinners, so the spinner's view id picks which field to update;
        // for example, position 2 on the gender spinner sets gender to Female.
        val spnId = (parent as Spinner).id
        if(spnId == R.id.gender){
            if(position>0){
                gender = array_gender.get(position)
            }else{gender=""}
        }
        if(spnId == R.id.language){
            if(position>0){
                language = array_language.get(position)
            }else{language=""}
        }

    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set once the mobile number has been verified
        var verify = false
        // Inflate the layout for this fragment
        var rootview = inflater.inflate(R.layout.fragment_signup, container,false)
        // context!! throws if the fragment is not attached; the custom layout draws the closed
        // spinner and the platform layout draws the drop-down rows.
        var gender_adapter= ArrayAdapter(context!!, R.layout.layout_spinner, array_gender)
        gender_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        rootview.gender.adapter=gender_adapter
        rootview.gender.onItemSelectedListener=this

        var lang_adapter= ArrayAdapter(context!!, R.layout.layout_spinner, array_language)
        lang_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        rootview.language.adapter = lang_adapter
        rootview.language.onItemSelectedListener=this

        rootview.submit.setOnClickListener {
            // check is true only when first name, password and mobile all have text; the other
            // arguments do not change the result.
            var check = isEmpty(
                first_name,
                last_name,
                email_id,
                mobile,
                gender, language,
                e_password)
            // Language is tested before gender, so only one toast shows; with both empty the user
            // sees just the language message.
            if (language.contentEquals("")){
                Toast.makeText(context,"Please Select Language",Toast.LENGTH_SHORT).show()
                check=false
            }else if(gender.contentEquals("")){
                Toast.makeText(context,"Please Select Gender",Toast.LENGTH_SHORT).show()
                check=false}
            // A valid form without a verified number gets the verify toast, while a failed check
            // with a verified number shows only the field error or toast raised above.
            if(verify && check) {
                val fname = string(rootview.first_name)
                val midname =string(rootview.mid_name)
                val lname = string(rootview.last_name)
                val email = string(rootview.email_id)
                val password= string(rootview.e_password)
                val number = string(rootview.mobile)
                Log.d("midname",midname)
                var submitCheck =false
                // The call's outcome reaches this screen only as a StatusCheckEventClass event on
                // RxBus, heard by the listener created next.
                ApiCallFunctions().signup_api_call(
                        fname,midname,lname,
                        email,number,language,
                        gender,password)
                val submitdispose = RxBus.listen(StatusCheckEventClass::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { scec ->
                        if (scec.status.equals(200)) {
                            Toast.makeText(context,"Successfully Submitted. Please Login.",Toast.LENGTH_SHORT).show()
                            // LoginActivity.setState gets true only for status 200 and false for
                            // any other status.
                            LoginActivity.setState(true)
                            replaceFragment(getActivity() as AppCompatActivity,LoginFragment(),R.id.container)}
                        else
                        {
                            Toast.makeText(context,"Already Registered. Please Login",Toast.LENGTH_SHORT).show()
                            LoginActivity.setState(false)
                        }
                        // Marks that a reply came, so the delayed task skips its failure toast.
                        submitCheck=true

                    }
                // If no status event arrives within 2500 ms, the user is asked to resubmit (unless
                // the fragment has left its activity) and the listener is disposed, so a later reply
                // is ignored.
                Handler(Looper.getMainLooper()).postDelayed({

                    if(!submitCheck && context != null){
                        Toast.makeText(context,"Something went wrong. Please Submit Again",Toast.LENGTH_SHORT).show()
                    }
                    if(!submitdispose.isDisposed)
                    {submitdispose.dispose()}
                },2500)

            }
            else if(!verify) {
                Toast.makeText(context,"Please Verify Mobile Number.",Toast.LENGTH_SHORT).show()
            }
        }
        rootview.mobile_verify.setOnClickListener { view ->
            val mobile_number = string(rootview.mobile)
            Log.d("number length",mobile_number.length.toString())
            // Only input of exactly 10 characters starts phone verification; any other length puts
            // an error on the field, yet the reply listener below is still created.
            if(mobile_number.length == 10) {
                MobileAuth(context).PhoneAuthVerify(mobile_number)
            }else{
                mobile.error="Please Enter Valid Mobile Number"
            }
            var check =false
            var rxdispose = RxBus.listen(MobileEventClass::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { mec ->
                    if (mec.reply.contentEquals("Success")) {
                        Toast.makeText(context, "Verified", Toast.LENGTH_SHORT).show()
                        // Success unlocks submit and sets the flag the submit handler reads, then
                        // locks the number field and verify button so the verified number cannot
                        // be edited.
                        rootview.submit.isEnabled = true
                        verify=true
                        rootview.mobile.isEnabled = false
                        rootview.mobile_verify.isEnabled = false
                        rootview.mobile_verify.text = "Verified"
                    }
                    else {Toast.makeText(context,"Please Try Again..",Toast.LENGTH_SHORT).show()}
                    // Any reply, success or not, counts as arrival and silences the connection
                    // warning.
                    check=true}
            // Because it is held in the composite, destroying the fragment ends this listener, and a
            // new tap replaces the listener of the earlier one.
            compositeDisposable.clear()
            compositeDisposable.add(rxdispose)
            // The verification reply has 200000 ms (200 seconds) to arrive before the connection
            // warning shows, unless the fragment has left or a newer tap took over, and the listener
            // is disposed.
            Handler(Looper.getMainLooper()).postDelayed({
                if(!check && context != null && !rxdispose.isDisposed)
                {Toast.makeText(context,"Please Check Your Internet Connection",Toast.LENGTH_SHORT).show()}
                if(!rxdispose.isDisposed)
                {rxdispose.dispose()}
            },200000)
        }
        return rootview
    }

    // Returns true when the fields it tests are filled, despite its name. It tests first name,
    // then password, then mobile, stops at the first empty one and puts the error on that field
    // only.
    fun isEmpty(first: EditText,last:EditText,email:EditText ,mobile:EditText,
                gender:String,lang:String,pass:EditText):Boolean {
        if (string(first).isEmpty()) {
            first.error = "Please Enter First Name"
            return false}
        else if (string(pass).isEmpty()) {
            pass.error = "Please Enter Password"
            return false }
        else if (string(mobile).isEmpty()) {
            mobile.error = "Please Enter Mobile number"
            return false
        }else return true
    }
    override fun onDestroy() {
        Log.d("ondestroy","yes")
        // Ends the verify listener still held in the composite; the submit listener is not held
        // there and relies on its own 2500 ms timeout.
        if(!compositeDisposable.isDisposed)
        {compositeDisposable.dispose()}
        super.onDestroy()
    }

}
