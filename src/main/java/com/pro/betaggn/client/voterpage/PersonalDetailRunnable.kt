/*
 * Fetches one voter's personal detail, using the user's uniqueid, voter code, stateAbbr and pcName
 * from the scheduling listener.
 */
package com.pro.betaggn.client.voterpage

import com.pro.betaggn.network.PartyWorkerApiCall

class PersonalDetailRunnable(private val listener: PersonalInfoClickListener) : Runnable {
    override fun run() {
        val call = PartyWorkerApiCall()
        call.voter_personal_detail(listener.user.uniqueid, listener.voterCode, listener.stateAbbr, listener.pcName)
    }
}
