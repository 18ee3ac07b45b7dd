/*
 * Robolectric test of phone-number verification: MobileAuth is asked to verify a number, and the
 * reply arrives as a MobileEventClass event on RxBus. verify() makes the request before
 * subscribing and then waits for the first event it sees.
 */
package com.pro.betaggn.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.pro.betaggn.StandInTest;
import com.pro.betaggn.network.RxBus;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MobileAuthTest extends StandInTest {

    private String verify(String number) {
        // An AtomicReference lets the subscriber lambda store the reply for the waiting code.
        AtomicReference<MobileEventClass> reply = new AtomicReference<>();
        // As LoginFragment does: ask first, then listen; the reply comes later.
        new MobileAuth(RuntimeEnvironment.getApplication()).PhoneAuthVerify(number);
        RxBus.INSTANCE.listen(MobileEventClass.class).subscribe(reply::set);
        waitFor(() -> reply.get() != null);
        // The reply text is "Success" only for a confirmed number.
        return reply.get().getReply();
    }

    @Test
    public void aTenDigitNumberIsConfirmedAndAShortOneIsNot() {
        assertEquals("Success", verify("9876543210"));
        // A five-digit number gets a reply other than "Success".
        assertNotEquals("Success", verify("98765"));
    }
}
