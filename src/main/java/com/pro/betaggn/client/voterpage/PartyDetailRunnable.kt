/*
 * Fetches one voter's party detail, using the user's uniqueid, voter code, stateAbbr and pcName
 * from PoliticalClickListener.
 */
package com.pro.betaggn.client.voterpage

import com.pro.betaggn.network.PartyWorkerApiCall

class PartyDetailRunnable(private val listener: PoliticalClickListener) : Runnable {
    override fun run() {
        val call = PartyWorkerApiCall()
        call.voter_party_detail(listener.user.uniqueid, listener.voterCode, listener.stateAbbr, listener.pcName)
    }
}
