/*
 * Runs the login screen: a ten-character number sent from the verify button triggers a login
 * request, whose first StatusCheckEventClass reply on RxBus decides between phone verification and
 * a sign-up prompt. A 200 status starts MobileAuth verification and a second listener for
 * MobileEventClass, whose "Success" reply stores the number, fires the homepage requests if a
 * socket check passes, and opens the admin or regular screen. Each listener is paired with a
 * main-looper timeout (2.5 s and 200 s) that warns about connectivity when no reply came, and is
 * held in compositeDisposable, which onDestroy disposes.
 */
package com.pro.betaggn.login.fragments

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.Toast
import com.pro.betaggn.LeaderData
import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.client.MainActivity
import com.pro.betaggn.client.privateprofile.PrivateProfileActivity
import com.pro.betaggn.helper.MobileAuth
import com.pro.betaggn.helper.MobileEventClass
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.HelperApiCalls
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.StatusCheckEventClass
import com.pro.betaggn.replaceFragment
import com.pro.betaggn.string
import com.squareup.picasso.Picasso
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_login.view.*
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.Callable

// This class have functionalities of the Login Page..

class LoginFragment : Fragment()
{

    /**
     * Shared by both buttons: each tap fades the button from full to half opacity.
     */
    var buttonClick = AlphaAnimation(1f, 0.5f)

    /**
     * Holds the status listener and the verification listeners, so clearing or disposing it stops
     * their handlers and silences their timeout toasts.
     */
    var compositeDisposable = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val rootview = inflater.inflate(R.layout.fragment_login, container, false)

        // Captured by every listener created below and overwritten on each tap, so a listener
        // still waiting sees the number from the latest tap.
        var username = ""

        // Keeps the previous tap's status listener so a new tap can dispose it before subscribing
        // again.
        var statusDisposable: Disposable? = null

        SharedPrefs(context!!).getmobile()

        Picasso.with(context).load("https://assets.example/images/leaders_upload/reg_pic.jpg").into(rootview.login_leader_image)

        rootview.verify.setOnClickListener {

            rootview.verify.startAnimation(buttonClick)

            // Only length is checked: any ten characters pass, while nine give the "Invalid Mobile
            // Number" toast.
            username = rootview.e_username.string()

            if (username.length == 10)
            {
                ApiCallFunctions().login_api_call(username)

                // Set by the status listener and read by the 2.5 s timer to tell a reply from
                // silence.
                var check1 = false

                statusDisposable?.dispose()

                // take(1) handles only the first status event after subscribing; the listener then
                // completes.
                val disposable = RxBus.listen(StatusCheckEventClass::class.java).take(1).observeOn(AndroidSchedulers.mainThread()).subscribe {

                    check1 = true

                    val reply = it.status

                    // Any status other than 200 falls through to the sign-up toast.
                    if (reply == 200)
                    {
                        RealmController.getInstance().getUserData(username)

                        // Starts verification of the entered number; its outcome is awaited below
                        // as a MobileEventClass reply.
                        MobileAuth(context).PhoneAuthVerify(username)

                        var check = false

                        // Subscribed only after a 200 status, so each verify tap with a registered
                        // number adds a listener that replaces the earlier one; each is also added
                        // to compositeDisposable so onDestroy can drop it.
                        val rxdispose = RxBus.listen(MobileEventClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {

                            val reply = it.reply

                            // Exact, case-sensitive match; every other reply shows "Please Try
                            // Again..".
                            if (reply.contentEquals("Success"))
                            {
                                val prefs = SharedPrefs(context!!)

                                val userData1 = RealmController.getInstance().getUserData(username)

                                // The socket check runs on an io thread, so the prefs writes and
                                // activity start below go ahead without waiting; the four requests
                                // fire only if it reports true.
                                hasInternetConnection().subscribe { hasInternet ->
                                    if (hasInternet)
                                    {
                                        ApiCallFunctions().leader_homepage_api()

                                        ApiCallFunctions().timeline_api(0)

                                        ApiCallFunctions().homepage_followed_api_call()

                                        HelperApiCalls().party_worker_api(LeaderData().leader_unique_id, userData1.uniqueid)
                                    }
                                }

                                prefs.putmobile(username)

                                prefs.puttype(true)

                                val admin = userData1.admin

                                Toast.makeText(context,"Logging in",Toast.LENGTH_SHORT).show()

                                // Only the exact string "yes" opens the private profile; every
                                // other value opens MainActivity at position 0.
                                if (admin.contentEquals("yes"))
                                {
                                    val intent = Intent(context, PrivateProfileActivity::class.java)

                                    startActivity(intent)
                                }
                                else
                                {
                                    val intent = Intent(context, MainActivity::class.java)

                                    intent.putExtra("position",0)

                                    startActivity(intent)
                                }
                            }
                            else
                            {
                                Toast.makeText(context,"Please Try Again..",Toast.LENGTH_SHORT).show()
                            }

                            // Set after any reply, success or not, so the 200 s timer shows no
                            // connectivity warning once a reply came.
                            check=true
                        }

                        // Disposes every tracked listener, including earlier verification
                        // listeners and the status listener, before the new one is added.
                        compositeDisposable.clear()

                        compositeDisposable.add(rxdispose)

                        // 200000 ms is 200 s; the toast also needs the fragment to still have a
                        // context.
                        Handler(Looper.getMainLooper()).postDelayed({

                            if (!check && context != null && !rxdispose.isDisposed) { Toast.makeText(context,"Please Check Your Internet Connection",Toast.LENGTH_SHORT).show() }

                            if (!rxdispose.isDisposed) { rxdispose.dispose() }

                        }, 200000)
                    }
                    else
                    {
                        Toast.makeText(activity,"Mobile No. is not registered. Please Sign up..",Toast.LENGTH_SHORT).show()
                    }
                }

                statusDisposable = disposable

                compositeDisposable.add(disposable)

                // 2500 ms after the tap: if no status event arrived, warn and stop listening.
                Handler(Looper.getMainLooper()).postDelayed({

                    if (!check1 && !disposable.isDisposed) { Toast.makeText(activity,"Please Check Your Internet Connection",Toast.LENGTH_SHORT).show() }

                    if (!disposable.isDisposed) { disposable.dispose() }

                }, 2500)
            }
            else
            {
                Toast.makeText(activity,"Invalid Mobile Number",Toast.LENGTH_SHORT).show()
            }
        }

        rootview.signup.setOnClickListener {

            rootview.signup.startAnimation(buttonClick)

            (activity as AppCompatActivity).replaceFragment(SignUpFragment(),R.id.container)
        }

        return rootview
    }

    fun hasInternetConnection(): Single<Boolean>
    {
        // Deferred until subscribed; each subscription opens a new socket.
        return Single.fromCallable(object : Callable<Boolean>
        {
            override fun call(): Boolean
            {
                try
                {
                    // connect to port 53 (TCP)
                    val socket = Socket()
                    val socketAddress = LeaderData.reachabilityAddress()
                    // Waits at most 1500 ms for the connection.
                    socket.connect(socketAddress, 1500)
                    socket.close()
                    return true
                }
                catch (e: IOException)
                {
                    // Any IOException, a timeout included, reports no connection.
                    return false
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Disposing the composite drops the status listener and every phone-verification listener
     * still active, so their pending Handler callbacks show no toast; the callbacks stay queued.
     */
    override fun onDestroy()
    {
        Log.d("ondestroyl","yes")

        // After dispose the composite cannot be reused: anything added later is disposed at once.
        if (!compositeDisposable.isDisposed){ compositeDisposable.dispose() }

        super.onDestroy()
    }
}
