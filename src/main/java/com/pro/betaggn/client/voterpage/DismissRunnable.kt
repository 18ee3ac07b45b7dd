/*
 * Ends the wait that LeaderSupportClickListener starts. It closes the progress dialog, warns when
 * no reply came, and disposes the reply subscription.
 */
package com.pro.betaggn.client.voterpage

import android.app.Dialog
import android.widget.Toast

import io.reactivex.disposables.Disposable

import kotlin.jvm.internal.Ref

class DismissRunnable(private val listener: LeaderSupportClickListener, private val dialog: Dialog,
                      private val check: Ref.BooleanRef, private val editdispose: Disposable) : Runnable {
    override fun run() {
        dialog.dismiss()
        // check stays false only when LeaderSupportConsumer never received any
        // StatusCheckEventClass event before this ran.
        if (!check.element) {
            Toast.makeText(listener.activity, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show()
        }
        // Disposing stops any later status event from reaching the consumer.
        if (!editdispose.isDisposed) {
            editdispose.dispose()
        }
    }
}
