/*
 * Fetches one voter's education detail, using the user's uniqueid, voter code, stateAbbr and
 * pcName from the scheduling listener.
 */
package com.pro.betaggn.client.voterpage

import com.pro.betaggn.network.PartyWorkerApiCall

class EducationDetailRunnable(private val listener: EducationClickListener) : Runnable {
    override fun run() {
        val call = PartyWorkerApiCall()
        call.voter_education_detail(listener.user.uniqueid, listener.voterCode, listener.stateAbbr, listener.pcName)
    }
}
