/*
 * Receives push messages from Firebase Cloud Messaging and turns their notification part into a
 * system notification that opens the ContactMe screen. It also sends each new registration token
 * to the server, together with the mobile number stored in SharedPrefs. The platform calls
 * onMessageReceived and onNewToken. The first passes the message body to sendNotification, and the
 * second passes the token to sendRegistrationToServer. No state is kept between calls.
 */
package com.pro.betaggn.client.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.support.v4.app.NotificationCompat
import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.pro.betaggn.R
import com.pro.betaggn.client.contactme.ContactMe
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.NotificationApiCalls

class AppFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage){
        Log.d(TAG, "From: ${remoteMessage.from}")
        Log.d(TAG, "Message data payload: " + remoteMessage.data)
        // Only messages that carry a notification part produce a visible notification; data-only
        // messages are just logged.
        remoteMessage.notification?.let {
            Log.d(TAG, "Message Notification Body: ${it.body}")
            sendNotification(it.body ?: "")
        }
    }

    override fun onNewToken(token: String) {
        Log.d(TAG, "Refreshed token: $token")
        sendRegistrationToServer(token)
    }

    private fun sendRegistrationToServer(token: String?) {
        // The token is registered under the mobile number read from SharedPrefs, so the server
        // links this device to that number.
        val mobile = SharedPrefs(this).getmobile()
        NotificationApiCalls().useR_notif_register(mobile, token.toString())
    }

    private fun sendNotification(messageBody: String) {
        val intent = Intent(this, ContactMe::class.java)
        // If ContactMe is already in the task, the activities above it are closed, so tapping the
        // notification goes back to that screen instead of stacking on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // With FLAG_ONE_SHOT the pending intent can be fired only once; request code 0 is used for
        // every notification.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0 /* Request code */,
            intent,
            PendingIntent.FLAG_ONE_SHOT
        )
        val channelId = getString(R.string.default_notification_channel_id)
        val defaultSoundUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_launcher_background)
            .setContentTitle(getString(R.string.fcm_message))
            .setContentText(messageBody)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)
        val notificationManager: NotificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                getString(R.string.default_notification_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }
        // A fixed id of 0 makes each new notification replace the one before it rather than
        // stacking.
        val notificationId: Int = 0
        notificationManager.notify(notificationId, notificationBuilder.build())
    }

    companion object {
        private const val TAG = "MyFirebaseMsgService"
    }
}
