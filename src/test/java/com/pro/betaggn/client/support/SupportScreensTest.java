/*
 * Robolectric tests of the support screens: the list opened from the home drawer, one candidate's
 * page, and a supporting matmate's page. The helper single() builds on support(). Each helper
 * waits for its list or name to appear before checking the request that produced it. This lets a
 * test start from a loaded screen and reuse the requests already checked. The waits, taps and
 * request checks all go through helpers inherited from AreaCScreenTest.
 */
package com.pro.betaggn.client.support;

import static com.pro.betaggn.client.ScreenTest.fromDrawer;
import static com.pro.betaggn.client.ScreenTest.home;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import com.google.gson.JsonObject;
import com.pro.betaggn.R;
import com.pro.betaggn.client.AreaCScreenTest;
import com.pro.betaggn.client.leaderspage.LeaderPageActivity;
import com.pro.betaggn.client.userpage.UserPageActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SupportScreensTest extends AreaCScreenTest {

    /** The support list as the home drawer's entry opens it, filled with the user's candidates. */
    private SupportActivity support() {
        // The list is reached the way a user reaches it, through the support entry on the home
        // screen's drawer for the MOBILE user.
        SupportActivity support = fromDrawer(home(MOBILE), R.id.support_leaders, SupportActivity.class);
        // The list fills only when its answer arrives, so two rows show that the request on the
        // next line has been made.
        waitFor(() -> count(support, R.id.support_rv) == 2);
        // The following list is asked for with the signed-in user's code.
        assertEquals("USR1001", sent("ldr_support_following_api.php").get("txtusercode").getAsString());
        return support;
    }

    /** The page of the list's supported candidate, opened from its row's supported block. */
    private SupportSingleActivity single() {
        SupportActivity support = support();
        // Row 1 is the already supported candidate, the one whose supported block the search test
        // also finds visible.
        row(support, R.id.support_rv, 1).findViewById(R.id.linear_support).performClick();
        SupportSingleActivity single = follow(support, SupportSingleActivity.class);
        // The candidate's name appears only after the page's own request is answered, which is
        // checked next with that candidate's code.
        waitFor(() -> "Rajesh Verma".equals(text(single, R.id.name)));
        assertEquals("CAND02", sent("ldr_index_supportfollowing_api.php").get("txtcandicode").getAsString());
        return single;
    }

    @Test
    public void candidatesAreSearchedAndOneIsSupported() {
        SupportActivity support = support();
        // The search icon reveals the search tab, which must be visible before text can be typed
        // and sent.
        click(support, R.id.profile_search);
        assertEquals(View.VISIBLE, support.findViewById(R.id.search_tab).getVisibility());
        ((EditText) support.findViewById(R.id.search_text)).setText("Ra");
        click(support, R.id.search_candidate);
        // The typed text goes to the search call unchanged as search_candidate.
        assertEquals("Ra", sent("search_ldr_support_following_api.php").get("search_candidate").getAsString());
        waitFor(() -> count(support, R.id.support_rv) == 2);
        assertEquals(View.VISIBLE, row(support, R.id.support_rv, 1).findViewById(R.id.linear_support).getVisibility());
        assertEquals("My Matmates Supporting Rajesh Verma", text(row(support, R.id.support_rv, 0), R.id.mymatmates));

        // The row is kept in a local because its supported block is checked again after the
        // support call.
        View first = row(support, R.id.support_rv, 0);
        // Supporting row 0 sends that row's candidate code together with the signed-in user's id.
        first.findViewById(R.id.support).performClick();
        JsonObject body = sent("insert_ldr_support_following_api.php");
        assertEquals("CAND01", body.get("candi_secure_code").getAsString());
        assertEquals("USR1001", body.get("user_unique_id").getAsString());
        waitForToast("Supported Sucessfully");
        // After the success toast, the same row's supported block is shown without reloading the
        // list.
        assertEquals(View.VISIBLE, first.findViewById(R.id.linear_support).getVisibility());

        first.findViewById(R.id.l_image).performClick();
        // Tapping the candidate's image opens the leader page and hands it the row's candidate
        // code.
        assertEquals("CAND01", next(support, LeaderPageActivity.class).getStringExtra("candi_code"));
    }

    @Test
    public void oneCandidateIsShownWithMatmatesAndOtherLeadersAndSupported() {
        SupportSingleActivity single = single();
        assertEquals("Sh. Asha Verma Supported Leaders", text(single, R.id.heading));
        assertEquals("My Matmates Supporting Rajesh Verma", text(single, R.id.mymatmates));
        assertEquals(2, count(single, R.id.rv_otherleaders));

        row(single, R.id.rv_otherleaders, 0).findViewById(R.id.candidate_image).performClick();
        // Tapping another leader reloads this same page, so the test waits until the latest page
        // request names CAND01 instead of CAND02.
        waitFor(() -> "CAND01".equals(sent("ldr_index_supportfollowing_api.php").get("txtcandicode").getAsString()));

        click(single, R.id.support);
        // The support button then acts on the candidate now shown, CAND01.
        assertEquals("CAND01", sent("insert_ldr_support_following_api.php").get("candi_secure_code").getAsString());
        waitForToast("Supported Sucessfully");
        assertEquals(View.VISIBLE, single.findViewById(R.id.linear_support).getVisibility());
    }

    @Test
    public void aSupportingMatmatesPageShowsTheirMatmatesAndLeaders() {
        SupportSingleActivity single = single();
        row(single, R.id.rv_matmates, 0).findViewById(R.id.candidate_image).performClick();
        // Tapping a matmate in the supporting matmates list opens that matmate's page.
        SupportMatmatesActivity mate = follow(single, SupportMatmatesActivity.class);
        waitFor(() -> "My Matmate - Sunil Yadav".equals(text(mate, R.id.heading)));
        // That page asks for the matmate's own user code, not the signed-in user's code.
        assertEquals("USR2001", sent("ldr_usermatmates_singlesupport_api.php").get("txtusercode").getAsString());
        assertEquals(2, count(mate, R.id.rv_othermates));

        row(mate, R.id.rv_leaders, 1).findViewById(R.id.candidate_image).performClick();
        // Row 1 of the matmate's leaders carries CAND02 into the leader page.
        assertEquals("CAND02", next(mate, LeaderPageActivity.class).getStringExtra("candi_code"));
        click(mate, R.id.u_image);
        next(mate, UserPageActivity.class);
        // The matmate's user page asks for the profile with the same user code USR2001.
        sentWith("Userprofile/user_api.php", "USR2001");
    }
}
