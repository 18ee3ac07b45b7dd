/*
 * Stand-in for Firebase Cloud Messaging's service base, the push host, which no registry serves in
 * a form that runs here: a plain Service whose two hooks do nothing until the app overrides them.
 * A run creates the app's service (it is in the manifest) and hands it a token with onNewToken and
 * a message with onMessageReceived, as the push host would.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
