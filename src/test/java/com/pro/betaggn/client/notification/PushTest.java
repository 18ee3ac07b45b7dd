/*
 * Exercises the Firebase messaging service in one test. A new token is registered along with the
 * mobile number stored in SharedPrefs. An incoming message is then shown as a notification whose
 * tap intent targets ContactMe.
 */
package com.pro.betaggn.client.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import com.google.firebase.messaging.RemoteMessage;
import com.pro.betaggn.StandInTest;
import com.pro.betaggn.client.contactme.ContactMe;
import com.pro.betaggn.helper.SharedPrefs;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends StandInTest {

    @Test
    public void aTokenIsRegisteredWithTheStoredNumberAndAMessageOpensContactMe() {
        AppFirebaseMessagingService service = Robolectric.setupService(AppFirebaseMessagingService.class);
        // The number must be stored before onNewToken, because the registration body reads it from
        // SharedPrefs.
        new SharedPrefs(service).putmobile("9876543210");

        service.onNewToken("token-123");
        // Registration is sent off the calling thread, so the test polls until the request is
        // recorded.
        waitFor(() -> backend.last("reg_id_notif.php") != null);
        String sent = backend.last("reg_id_notif.php").body;
        // The raw body is checked for both fields, and it is passed as the message so a failure
        // shows what was sent.
        assertTrue(sent, sent.contains("\"mobilenumber\":\"9876543210\"") && sent.contains("\"regid\":\"token-123\""));

        service.onMessageReceived(new RemoteMessage("leader", Collections.emptyMap(), "Town hall at 5 pm"));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first notification posted through the system NotificationManager is the one the
        // message produced.
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Town hall at 5 pm", shadowOf(shown).getContentText().toString());
        // Tapping the notification opens ContactMe: the saved intent's component is checked by
        // class name.
        assertEquals(ContactMe.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
