package com.pro.betaggn.helper

import android.content.Context
import com.pro.betaggn.network.RxBus
import phoneauth.PhoneSignIn

/**
 * Verifies a mobile number through the phone sign-in service and publishes the reply on RxBus as
 * a MobileEventClass: "Success" when the number is confirmed, the service's reason otherwise.
 */
class MobileAuth(val context: Context?) {

    /** number: the 10 digits the user typed; the country code is added here. */
    fun PhoneAuthVerify(number: String) {
        PhoneSignIn.verify("+91$number", object : PhoneSignIn.Callbacks {
            override fun onVerified(phoneNumber: String) {
                RxBus.publish(MobileEventClass("Success"))
            }

            override fun onFailed(phoneNumber: String, reason: String) {
                RxBus.publish(MobileEventClass(reason))
            }
        })
    }
}
