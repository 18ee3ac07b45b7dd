/*
 * Robolectric tests of the matmates screen, opened from the home screen's matmates button.
 * matmates() follows that tap and waits for two rows; tap() presses one button inside a given row.
 * The tabs (all, suggested, pending, sent, blocked) reload the list and change its heading. Each
 * row action sends a connection id or a user code to its own endpoint and shows a toast; tests
 * check both the toast and the sent fields.
 */
package com.pro.betaggn.client.matmates;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import com.pro.betaggn.R;
import com.pro.betaggn.client.AreaCScreenTest;
import com.pro.betaggn.client.MainActivity;
import com.pro.betaggn.client.userpage.UserPageActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MatmatesScreensTest extends AreaCScreenTest {

    /** The home screen's matmates button: all my matmates. */
    private MatmatesActivity matmates() {
        MainActivity home = start(MainActivity.class);
        // This clears any activities MainActivity started on creation, so follow sees only the one
        // launched by the button tap.
        shadowOf(home).clearNextStartedActivities();
        click(home, R.id.profile_matmates);
        MatmatesActivity mates = follow(home, MatmatesActivity.class);
        // The list is ready only when both rows are bound, so the row lookups in the tests have
        // views to find.
        waitFor(() -> count(mates, R.id.matmates_rv) == 2);
        return mates;
    }

    /**
     * This finds the view holder at pos and clicks the given button inside it, which is how each
     * row action is triggered.
     */
    private static void tap(MatmatesActivity mates, int pos, int button) {
        row(mates, R.id.matmates_rv, pos).findViewById(button).performClick();
    }

    @Test
    public void allMyMatmatesAreListedWithTheirCount() {
        MatmatesActivity mates = matmates();
        // The list request carries the signed-in user's code.
        assertEquals("USR1001", sent("usermatmates_api.php").get("txtusercode").getAsString());
        // The heading shows the owner's name and the row count in parentheses, so two rows give
        // "(2)".
        assertEquals("Ravi Kumar's Matmates (2)", text(mates, R.id.user_mates));
        assertEquals("Anita Singh (5)", text(row(mates, R.id.matmates_rv, 1), R.id.m_name));
        assertEquals("Haryana, India", text(row(mates, R.id.matmates_rv, 1), R.id.m_state));
    }

    @Test
    public void aSuggestedUserIsSentARequest() {
        MatmatesActivity mates = matmates();
        click(mates, R.id.suggested);
        // The heading ends with the tab name once that tab's list has loaded.
        waitFor(() -> text(mates, R.id.user_mates).endsWith("Suggestions"));
        // Suggestion rows offer an add button instead of the remove and block buttons of the main
        // list.
        assertEquals(View.VISIBLE, row(mates, R.id.matmates_rv, 0).findViewById(R.id.sm_add).getVisibility());

        tap(mates, 1, R.id.sm_add);
        // Row 1 of the suggestions is user USR2003, sent as the request's receiver.
        assertEquals("USR2003", sent("add_usermatmates_api.php").get("to_user_Id").getAsString());
        waitForToast("Request Sent");
    }

    @Test
    public void aPendingRequestIsConfirmedOrRejected() {
        MatmatesActivity mates = matmates();
        click(mates, R.id.pending);
        waitFor(() -> text(mates, R.id.user_mates).endsWith("Pending Requests"));

        // The same pending row, connection CON303, is confirmed and then removed, and each request
        // carries that id.
        tap(mates, 0, R.id.sm_confirm);
        assertEquals("CON303", sent("confirm_usermatmates_api.php").get("txtuserconnectId").getAsString());
        waitForToast("Matmate Added");
        tap(mates, 0, R.id.sm_remove);
        assertEquals("CON303", sent("delete_usermatmates_api.php").get("txtuserconnectId").getAsString());
        waitForToast("Matmate Removed");
    }

    @Test
    public void aSentRequestIsCancelled() {
        MatmatesActivity mates = matmates();
        click(mates, R.id.sent);
        waitFor(() -> text(mates, R.id.user_mates).endsWith("Sent Requests"));

        tap(mates, 0, R.id.sm_remove);
        assertEquals("CON302", sent("delete_usermatmates_api.php").get("txtuserconnectId").getAsString());
        waitForToast("Matmate Removed");
    }

    @Test
    public void aBlockedMatmateIsUnblocked() {
        MatmatesActivity mates = matmates();
        click(mates, R.id.blocked);
        // The blocked tab has its own heading form, with the count in parentheses.
        waitFor(() -> "Ravi Kumar's Blocked Matmates (2)".equals(text(mates, R.id.user_mates)));

        tap(mates, 1, R.id.sm_unblock);
        assertEquals("CON303", sent("unblocked_usermatmates_api.php").get("txtuserconnectId").getAsString());
        waitForToast("Matmate Unblocked");
    }

    @Test
    public void aMatmateIsRemovedOrBlockedAndTheListFetchedAgain() {
        MatmatesActivity mates = matmates();
        tap(mates, 0, R.id.m_remove);
        assertEquals("CON301", sent("delete_usermatmates_api.php").get("txtuserconnectId").getAsString());
        waitForToast("Matmate Removed");
        tap(mates, 1, R.id.m_block);
        assertEquals("CON302", sent("blocked_usermatmates_api.php").get("txtuserconnectId").getAsString());
        waitForToast("Matmate Blocked");
        // At least three list requests are expected: the first load and one refetch after each of
        // remove and block.
        waitFor(() -> backend.requests().stream().filter(r -> r.path.equals("usermatmates_api.php")).count() >= 3);
    }

    @Test
    public void aMatmatesNameOpensTheirPage() {
        MatmatesActivity mates = matmates();
        tap(mates, 0, R.id.m_name);
        next(mates, UserPageActivity.class);
        sentWith("Userprofile/user_api.php", "USR2001");
        // The leaders request for the opened page is checked only after 200 ms of idling.
        idleFor(200);
        sentWith("Userprofile/user_myleaders_api.php", "USR2001");
    }

    @Test
    public void aMatmateIsAskedToSupportALeader() {
        MatmatesActivity mates = matmates();
        tap(mates, 0, R.id.m_request);
        RequestForSupportActivity request = follow(mates, RequestForSupportActivity.class);
        waitFor(() -> count(request, R.id.rv_request) == 2);
        assertEquals("Sunil Yadav", text(request, R.id.request_name));
        assertEquals(View.VISIBLE, row(request, R.id.rv_request, 1).findViewById(R.id.r_pending).getVisibility());

        row(request, R.id.rv_request, 0).findViewById(R.id.r_send).performClick();
        // The request pairs the candidate code from request row 0 with the receiver USR2001, the
        // matmate in row 0 of the list.
        assertEquals("CAND01", sent("insert_ldr_request_for_support_api.php").get("txtcandicode").getAsString());
        assertEquals("USR2001", sent("insert_ldr_request_for_support_api.php").get("txtreceivercode").getAsString());
        waitForToast("Request Sent Successfully");
    }
}
