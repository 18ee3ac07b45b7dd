/*
 * Checks ApiCallFunctions.login_api_call against the test backend. The call publishes a
 * StatusCheckEventClass on RxBus and stores the returned user in Realm, where it is read back by
 * mobile number. logIn subscribes before making the call so the event can't be missed, then waits
 * for it.
 */
package com.pro.betaggn.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pro.betaggn.RealmController;
import com.pro.betaggn.StandInTest;
import com.pro.betaggn.model.userData;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginApiCallTest extends StandInTest {

    /** Runs the app's login call and returns the status it publishes. */
    private int logIn(String number) {
        // A lambda needs an effectively final holder, and AtomicReference also makes the
        // subscriber's write visible to the thread that waits.
        AtomicReference<StatusCheckEventClass> heard = new AtomicReference<>();
        RxBus.INSTANCE.listen(StatusCheckEventClass.class).subscribe(heard::set);
        new ApiCallFunctions().login_api_call(number);
        waitFor(() -> heard.get() != null);
        return heard.get().getStatus();
    }

    @Test
    public void aRegisteredNumberLogsInAndItsUserIsStoredUnderThatNumber() {
        assertEquals(200, logIn("9876500001"));

        userData user = RealmController.getInstance().getUserData("9876500001");
        assertEquals("USR1002", user.getUniqueid());
        assertEquals("Meera S Rao", user.getName());
        assertEquals("yes", user.getAdmin());
    }

    @Test
    public void anotherLoginReplacesTheStoredUsersAndAnUnknownNumberFindsNone() {
        assertEquals(200, logIn("9876500001"));
        assertEquals(200, logIn("9876543210"));
        assertEquals("Ravi Kumar", RealmController.getInstance().getUserData("9876543210").getName());
        // The second login leaves no data for the first number, so only the latest login's users
        // are kept.
        assertNull(RealmController.getInstance().getUserData("9876500001"));

        // An unknown number publishes 404 and stores nothing under that number.
        assertEquals(404, logIn("9000000000"));
        assertNull(RealmController.getInstance().getUserData("9000000000"));
    }
}
