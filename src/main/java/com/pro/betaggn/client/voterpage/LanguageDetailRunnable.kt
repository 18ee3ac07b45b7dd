/*
 * Fetches one voter's language detail, using the user's uniqueid, voter code, stateAbbr and pcName
 * from the scheduling listener.
 */
package com.pro.betaggn.client.voterpage

import com.pro.betaggn.network.PartyWorkerApiCall

class LanguageDetailRunnable(private val listener: LanguageClickListener) : Runnable {
    override fun run() {
        val call = PartyWorkerApiCall()
        call.voter_language_detail(listener.user.uniqueid, listener.voterCode, listener.stateAbbr, listener.pcName)
    }
}
