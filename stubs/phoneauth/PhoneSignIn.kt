/*
 * Stand-in for the phone sign-in service that helper.MobileAuth wraps (an SMS one-time-code
 * verification service, which needs a phone, a SIM and the vendor's device services; none can be
 * had here). It confirms any well-formed number ("+" and 10 to 15 digits) and rejects any other,
 * answering on the main thread after the call returns, as the real service answers later.
 */
package phoneauth

import android.os.Handler
import android.os.Looper

object PhoneSignIn {

    interface Callbacks {
        fun onVerified(phoneNumber: String)
        fun onFailed(phoneNumber: String, reason: String)
    }

    private val wellFormed = Regex("\\+[0-9]{10,15}")

    fun verify(phoneNumber: String, callbacks: Callbacks) {
        Handler(Looper.getMainLooper()).post {
            if (wellFormed.matches(phoneNumber)) {
                callbacks.onVerified(phoneNumber)
            } else {
                callbacks.onFailed(phoneNumber, "Invalid phone number")
            }
        }
    }
}
