/*
 * The app's start (the manifest's launcher). A user who logged in on this device and has not
 * logged out goes on to SplashActivity, which routes by the stored user; anyone else gets
 * LoginFragment in R.id.container, from where SignUpFragment can take its place and hand back.
 */
package com.pro.betaggn.login

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.pro.betaggn.R
import com.pro.betaggn.client.splash.SplashActivity
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.login.fragments.LoginFragment
import com.pro.betaggn.replaceFragment

class LoginActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // LoginFragment stores puttype(true) on login; logout stores false.
        if (SharedPrefs(this).gettype()) {
            startActivity(Intent(this, SplashActivity::class.java))
            finish()
            return
        }

        setContentView(R.layout.activity_login)
        if (savedInstanceState == null) {
            replaceFragment(LoginFragment(), R.id.container)
        }
    }

    companion object {
        // The last sign-up's outcome: true when the number was registered just now, false when it
        // was registered already.
        var registered = false

        @JvmStatic
        fun setState(state: Boolean) {
            registered = state
        }
    }
}
