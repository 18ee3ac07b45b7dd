/*
 * Handles the status event for a leader support save. Any event at all marks that a reply came and
 * closes the dialog. Only a matching success shows a saved toast and reloads this voter's leader
 * support detail.
 */
package com.pro.betaggn.client.voterpage

import android.app.Dialog
import android.widget.Toast

import com.pro.betaggn.network.PartyWorkerApiCall
import com.pro.betaggn.network.StatusCheckEventClass

import io.reactivex.functions.Consumer

import kotlin.jvm.internal.Ref

class LeaderSupportConsumer(private val listener: LeaderSupportClickListener,
                            private val check: Ref.BooleanRef,
                            private val dialog: Dialog): Consumer<StatusCheckEventClass> {
    override fun accept(scec: StatusCheckEventClass) {
        check.element = true
        // Success needs status 200 and a message equal to "UpdateLeaderSupport" plus the voter
        // code. For voter code V1 that is "UpdateLeaderSupportV1". Any other event takes the retry
        // branch.
        if (scec.status== 200 && scec.status_message.contentEquals("UpdateLeaderSupport" + listener.voterCode)) {
            dialog.dismiss()
            Toast.makeText(listener.activity, "Saved Successfully", Toast.LENGTH_SHORT).show()
            val call = PartyWorkerApiCall()
            call.voter_leader_support_detail(listener.user.uniqueid, listener.voterCode, listener.stateAbbr, listener.pcName)
        } else {
            dialog.dismiss()
            Toast.makeText(listener.activity, "Please Try Again ", Toast.LENGTH_SHORT).show()
        }
    }
}
