/*
 * Opens the app leader's public page through the home screen's leader header and drives the
 * screens the page leads to: ask me, connect, join me, the joined booths, the leaders list, party
 * workers, photos, videos and supporters. Helpers page(), joinMe(), leaders() and supporters()
 * chain one screen into the next with follow(). Tests then tap views, read row texts and check
 * request bodies through sent(). sent() hands out the requests to each path one at a time in order
 * and keeps its count per test instance, so a second call for a path reads that path's second
 * request. Most tests sign in with the number whose requests carry USR1001; one uses the number
 * that sends USR1002.
 */
package com.pro.betaggn.client.appleaderpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.pro.betaggn.R;
import com.pro.betaggn.client.MainActivity;
import com.pro.betaggn.client.ScreenTest;
import com.pro.betaggn.client.appleaderpage.joinme.JoinMeActivity;
import com.pro.betaggn.client.appleaderpage.leader.LeaderActivity;
import com.pro.betaggn.client.appleaderpage.partyworker.AppLeaderPWJoined;
import com.pro.betaggn.client.appleaderpage.partyworker.AppLeaderPartyWorker;
import com.pro.betaggn.client.appleaderpage.photos.AppLeaderPhotoActivity;
import com.pro.betaggn.client.appleaderpage.supporters.AppLeaderSupportersActivity;
import com.pro.betaggn.client.appleaderpage.videos.AppLeaderVideoActivity;
import com.pro.betaggn.client.leaderspage.LeaderPageActivity;
import com.pro.betaggn.client.photos.PhotoOnclickActivity;
import com.pro.betaggn.client.prtywrkr.JoinPartyWorker;
import com.pro.betaggn.client.userpage.UserPageActivity;
import com.pro.betaggn.client.videos.VideoShowActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The app leader's public page and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class AppLeaderPageTest extends ScreenTest {

    /**
     * The page as the home screen's leader header opens it: that header asks for the page, the
     * first timeline page and the followed leaders, then starts the page.
     */
    private AppLeaderPageActivity page() {
        // The default number is the ordinary user whose code is USR1001.
        return page("9876543210");
    }

    private AppLeaderPageActivity page(String number) {
        // home() signs in, starts the home screen and opens its drawer before the header is
        // tapped.
        MainActivity home = home(number);
        home.findViewById(R.id.l_header).performClick();
        // follow() builds the screen that the header tap started.
        AppLeaderPageActivity page = follow(home, AppLeaderPageActivity.class);
        // The leader's name arrives after the page is built, so nothing is read until it is
        // filled.
        waitFor(() -> ((TextView) page.findViewById(R.id.al_name)).getText().length() > 0);
        return page;
    }

    @Test
    public void thePageShowsTheLeaderAndTheTimelineAndTogglesMore() {
        AppLeaderPageActivity page = page();
        assertEquals("Asha Verma (PPP)", text(page.getWindow().getDecorView(), R.id.al_name));
        // Lets 200 ms of main-looper time pass so the page's delayed timeline work runs before its
        // rows are awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitFor(() -> rows(page, R.id.rv) > 0);

        ListView more = page.findViewById(R.id.al_morelist);
        // al_ll_more toggles the extra list: the first tap shows it and the second sets it to
        // GONE.
        page.findViewById(R.id.al_ll_more).performClick();
        assertEquals(View.VISIBLE, more.getVisibility());
        // Item 1 is Videos; the photos and videos tests below pick items 0 and 1 for that reason.
        assertEquals("Videos", more.getAdapter().getItem(1));
        page.findViewById(R.id.al_ll_more).performClick();
        assertEquals(View.GONE, more.getVisibility());
    }

    @Test
    public void askMeSendsTheQuestionAndGoesBack() {
        AppLeaderPageActivity page = page();
        page.findViewById(R.id.al_ask).performClick();
        AskMeActivity ask = follow(page, AskMeActivity.class);
        // The heading and the info dialog both use the leader's name with the title Shri.
        assertEquals("Please ask Shri Asha Verma", text(ask.getWindow().getDecorView(), R.id.am_heading));
        ask.findViewById(R.id.am_info).performClick();
        // The info tap opens a dialog, found through ShadowDialog as the latest one shown.
        assertEquals("This is the private communication between You and Shri Asha Verma",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_info_title)).getText().toString());

        ((EditText) ask.findViewById(R.id.am_subject)).setText("Water supply");
        ((EditText) ask.findViewById(R.id.am_question)).setText("When will Sector 4 get piped water?");
        // Submitting sends the subject and question; the toast shows once the answer is handled.
        ask.findViewById(R.id.am_submit).performClick();
        waitFor(() -> toasted("Submitted Successfully"));
        // Read after the toast, so the request is already recorded and sent() returns it as this
        // test's first request to the path.
        JsonObject body = sent("AppLeaderPublicProfile/ldrs_add_askme.php");
        assertEquals("Water supply", body.get("askme_subject").getAsString());
        assertEquals("USR1001", body.get("txtusercode").getAsString());
        // The ask screen closes itself after a successful submit.
        assertTrue(ask.isFinishing());
    }

    @Test
    public void connectShowsTheLeadersContactsAndSwitchesAddresses() {
        AppLeaderPageActivity page = page();
        page.findViewById(R.id.al_connect).performClick();
        // The connect tap asks for the leader's contacts before the screen is built. sent() waits
        // without running the looper, so the answer stays queued for ConnectActivity.
        assertEquals("LDR1001", sent("AppLeaderPublicProfile/ldrs_connect_api.php").get("txtldrcode").getAsString());
        ConnectActivity connect = follow(page, ConnectActivity.class);
        View screen = connect.getWindow().getDecorView();
        // The address arrives with the queued answer, so it is awaited before the fields are read.
        waitFor(() -> text(screen, R.id.alc_addshow).length() > 0);
        // The address shown first differs from both the residential one and the office one that
        // the two buttons switch to.
        assertEquals("12 Civil Lines, Gurgaon, Haryana 122001", text(screen, R.id.alc_addshow));
        assertEquals("asha.verma@office.example", text(screen, R.id.alc_email));
        assertEquals("9876001234", text(screen, R.id.alc_mobile));

        connect.findViewById(R.id.alc_residential).performClick();
        assertEquals("45 Sector 14, Gurgaon, Haryana 122001", text(screen, R.id.alc_addshow));
        connect.findViewById(R.id.alc_office).performClick();
        assertEquals("Constituency Office, Old Court Road, Gurgaon, Haryana 122001", text(screen, R.id.alc_addshow));
    }

    /** JoinMe as the page's join entry opens it, right after asking what this user has joined. */
    private JoinMeActivity joinMe(String number) {
        AppLeaderPageActivity page = page(number);
        // The join tap asks what this user has joined before JoinMe starts.
        page.findViewById(R.id.al_join).performClick();
        return follow(page, JoinMeActivity.class);
    }

    @Test
    public void joinMeShowsWhatTheUserHasJoinedAndJoinsAsVolunteer() {
        JoinMeActivity joinMe = joinMe("9876543210");
        // The views change only after the joined-state answer, so the test waits on alj_pwj
        // becoming visible before checking the others.
        waitFor(() -> joinMe.findViewById(R.id.alj_pwj).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, joinMe.findViewById(R.id.alj_pw).getVisibility());
        assertEquals(View.VISIBLE, joinMe.findViewById(R.id.alj_v).getVisibility());
        assertEquals("Join Shri Asha Verma", text(joinMe.getWindow().getDecorView(), R.id.alj_heading));

        // Joining as a volunteer sends the user code; on success, alj_vj replaces alj_v.
        joinMe.findViewById(R.id.alj_v).performClick();
        waitFor(() -> toasted("Successfully Joined"));
        assertEquals("USR1001", sent("AppLeaderPublicProfile/joinme_as_volunteer_api.php").get("txtusercode").getAsString());
        assertEquals(View.VISIBLE, joinMe.findViewById(R.id.alj_vj).getVisibility());
        assertEquals(View.GONE, joinMe.findViewById(R.id.alj_v).getVisibility());
    }

    @Test
    public void aUserWhoHasNotJoinedAsksToJoinAsPartyWorkerAndSeesTheirBoothRequests() {
        // The admin, on the user side, has not joined as a party worker.
        JoinMeActivity joinMe = joinMe("9876500001");
        // For this user alj_pw stays visible, which the first join-me test shows hidden for
        // USR1001.
        assertEquals(View.VISIBLE, joinMe.findViewById(R.id.alj_pw).getVisibility());
        joinMe.findViewById(R.id.alj_pw).performClick();
        // The tap makes two requests before JoinPartyWorker starts: the party-worker one with
        // USR1002 and the booth list for state HR.
        assertEquals("USR1002", sent("prtywrkr_api.php").get("txtusercode").getAsString());
        assertEquals("HR", sent("ldr_prtywrkr_pollingbooths_api.php").get("txtldrstateabbr").getAsString());
        JoinPartyWorker join = follow(joinMe, JoinPartyWorker.class);
        // For this user the screen ends with pw_deactive shown and pw_active hidden.
        waitFor(() -> join.findViewById(R.id.pw_deactive).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, join.findViewById(R.id.pw_active).getVisibility());
    }

    @Test
    public void theJoinedBoothsListAndRemovingOneRefreshesIt() {
        JoinMeActivity joinMe = joinMe("9876543210");
        // alj_pwj opens the list of booths the user has joined, which holds two rows.
        joinMe.findViewById(R.id.alj_pwj).performClick();
        AppLeaderPWJoined joined = follow(joinMe, AppLeaderPWJoined.class);
        waitFor(() -> rows(joined, R.id.rv_joinedlist) == 2);
        View second = row(joined, R.id.rv_joinedlist, 1);
        assertEquals("PS0612002", text(second, R.id.joined_no));
        assertEquals("Community Hall Sector 7", text(second, R.id.joined_name));
        assertEquals("Gurgaon", text(second, R.id.joined_ac));
        assertEquals("Haryana", text(second, R.id.joined_state));

        // Removing the second booth sends the user code and shows a toast.
        second.findViewById(R.id.joined_remove).performClick();
        waitFor(() -> toasted("Removed Successfully"));
        assertEquals("USR1001", sent("AppLeaderPublicProfile/remove_prtywrkr_api.php").get("txtusercode").getAsString());
        // The join-me path reaching three requests is taken as the list being asked for again
        // after the removal.
        waitFor(() -> count("AppLeaderPublicProfile/ldrs_joinme_prtywrkr_api.php") >= 3);
    }

    private LeaderActivity leaders() {
        AppLeaderPageActivity page = page();
        page.findViewById(R.id.al_ll_leader).performClick();
        // The leaders entry asks for the followed leaders with the user code before the screen is
        // built.
        assertEquals("USR1001", sent("AppLeaderPublicProfile/ldrs_followed_api.php").get("txtusercode").getAsString());
        LeaderActivity leaders = follow(page, LeaderActivity.class);
        waitFor(() -> rows(leaders, R.id.rv_alleaders) == 2);
        return leaders;
    }

    @Test
    public void theLeadersTabsListFollowedAndFollowersAndSearchTheShownOne() {
        LeaderActivity leaders = leaders();
        View first = row(leaders, R.id.rv_alleaders, 0);
        assertEquals("Rakesh Tomar", text(first, R.id.all_name));
        // Row 0 offers the support button, while row 1 shows its supported layout instead.
        assertEquals(View.VISIBLE, first.findViewById(R.id.all_support).getVisibility());
        assertEquals(View.VISIBLE, row(leaders, R.id.rv_alleaders, 1).findViewById(R.id.all_ll_support).getVisibility());

        // The following tab replaces the rows, so the wait is on its first name appearing.
        leaders.findViewById(R.id.all_following).performClick();
        waitFor(() -> "Harish Bedi".equals(text(row(leaders, R.id.rv_alleaders, 0), R.id.all_name)));
        ((EditText) leaders.findViewById(R.id.search_text)).setText("Har");
        leaders.findViewById(R.id.search_candidate).performClick();
        // The search goes to the following path because that tab is shown, and the typed text is
        // sent as the keywords.
        assertEquals("Har", sent("AppLeaderPublicProfile/search_following_api.php").get("searchkeywords").getAsString());
        waitFor(() -> "Harish Rawat".equals(text(row(leaders, R.id.rv_alleaders, 1), R.id.all_name)));
    }

    @Test
    public void aListedLeaderOpensThatLeadersPage() {
        LeaderActivity leaders = leaders();
        row(leaders, R.id.rv_alleaders, 0).findViewById(R.id.all_name).performClick();
        // The name tap asks for that leader by candidate code, then starts LeaderPageActivity with
        // the same code as an extra.
        assertEquals("CND2001", sent("Leaders/leader_api.php").get("txtcandicode").getAsString());
        Intent next = shadowOf(leaders).getNextStartedActivity();
        assertEquals(LeaderPageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("CND2001", next.getStringExtra("candi_code"));
        // Lets the started leader page's delayed work run; that page then asks for the leader's
        // videos and photos by the same code.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitFor(() -> backend.last("Leaders/leader_videos_ldrs_api.php") != null);
        assertTrue(backend.last("Leaders/leader_photos_ldrs_api.php").body.contains("CND2001"));
    }

    @Test
    public void supportingAListedLeaderShowsItAsSupported() {
        LeaderActivity leaders = leaders();
        View first = row(leaders, R.id.rv_alleaders, 0);
        // Supporting sends the candidate code; on success the row swaps all_support for
        // all_ll_support.
        first.findViewById(R.id.all_support).performClick();
        waitFor(() -> toasted("Supported Sucessfully"));
        JsonObject body = sent("insert_ldr_support_following_api.php");
        assertEquals("CND2001", body.get("candi_secure_code").getAsString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.all_ll_support).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.all_support).getVisibility());
    }

    @Test
    public void partyWorkersNarrowByBoothOrTextAndANoMatchSaysSo() {
        AppLeaderPageActivity page = page();
        page.findViewById(R.id.al_ll_pw).performClick();
        AppLeaderPartyWorker workers = follow(page, AppLeaderPartyWorker.class);
        Spinner booths = workers.findViewById(R.id.alp_spinner);
        // Waits for both the three workers and the spinner's four entries, since the list and the
        // booth choices come from separate answers.
        waitFor(() -> rows(workers, R.id.rv_alpworkers) == 3 && booths.getAdapter() != null && booths.getAdapter().getCount() == 4);
        View first = row(workers, R.id.rv_alpworkers, 0);
        // The name shows with the party in brackets, and the booth shows as number and name.
        assertEquals("Ravi Kumar (PPP)", text(first, R.id.alp_name));
        assertEquals("PS0612001 : Govt School Sector 4", text(first, R.id.alp_polling));
        assertEquals("Active", text(first, R.id.alp_status));
        assertEquals("Deactive", text(row(workers, R.id.rv_alpworkers, 1), R.id.alp_status));

        // Picking entry 2 asks for that booth's workers, sending the booth code as the search
        // keywords.
        booths.setSelection(2);
        waitFor(() -> backend.last("AppLeaderPublicProfile/search_pollingbooth_prtywrkr_api.php") != null);
        assertEquals("PB0612002", sent("AppLeaderPublicProfile/search_pollingbooth_prtywrkr_api.php").get("searchkeywords").getAsString());
        waitFor(() -> rows(workers, R.id.rv_alpworkers) == 2);

        ((EditText) workers.findViewById(R.id.search_text)).setText("Nobody");
        workers.findViewById(R.id.search_worker).performClick();
        waitFor(() -> rows(workers, R.id.rv_alpworkers) == 0);
        assertTrue(toasted("No Party worker found"));
    }

    @Test
    public void thePhotosOpenFromMoreAndAPhotoOpensFullSize() {
        AppLeaderPageActivity page = page();
        page.findViewById(R.id.al_ll_more).performClick();
        ListView more = page.findViewById(R.id.al_morelist);
        // Item 0 of the extra list asks for the leader's photos by leader code.
        more.performItemClick(null, 0, 0);
        assertEquals("LDR1001", sent("AppLeaderPublicProfile/ldrs_photos_api.php").get("txtldrcode").getAsString());
        AppLeaderPhotoActivity photos = follow(page, AppLeaderPhotoActivity.class);
        waitFor(() -> rows(photos, R.id.rv_applphotos) == 3);
        assertEquals("Photos of Shri Asha Verma", text(photos.getWindow().getDecorView(), R.id.alph_heading));

        // Tapping the second photo starts the full-size screen with its URL, its message and the
        // page marker "other".
        row(photos, R.id.rv_applphotos, 1).findViewById(R.id.photo_image).performClick();
        Intent full = shadowOf(photos).getNextStartedActivity();
        assertEquals(PhotoOnclickActivity.class.getName(), full.getComponent().getClassName());
        assertEquals("https://media.example/leaders/asha/photo2.jpg", full.getStringExtra("photourl"));
        assertEquals("Tree plantation drive", full.getStringExtra("message"));
        assertEquals("other", full.getStringExtra("page"));
    }

    @Test
    public void theVideosOpenFromMoreAndAVideoPlays() {
        AppLeaderPageActivity page = page();
        page.findViewById(R.id.al_ll_more).performClick();
        ((ListView) page.findViewById(R.id.al_morelist)).performItemClick(null, 1, 1);
        assertEquals("LDR1001", sent("AppLeaderPublicProfile/ldrs_videos_api.php").get("txtldrcode").getAsString());
        AppLeaderVideoActivity videos = follow(page, AppLeaderVideoActivity.class);
        waitFor(() -> rows(videos, R.id.rv_applvideos) == 2);
        assertEquals("Videos of Shri Asha Verma", text(videos.getWindow().getDecorView(), R.id.alv_heading));

        // Tapping the second video starts the player with its URL, its message and the page marker
        // "other".
        row(videos, R.id.rv_applvideos, 1).findViewById(R.id.photos_layout).performClick();
        Intent play = shadowOf(videos).getNextStartedActivity();
        assertEquals(VideoShowActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("https://youtu.be/vid0000002", play.getStringExtra("videourl"));
        assertEquals("Budget explained", play.getStringExtra("message"));
        assertEquals("other", play.getStringExtra("page"));
    }

    private AppLeaderSupportersActivity supporters() {
        AppLeaderPageActivity page = page();
        page.findViewById(R.id.al_ll_supporters).performClick();
        // The supporters entry sends the user code, and the screen is built once three rows show.
        assertEquals("USR1001", sent("AppLeaderPublicProfile/ldrs_supporters_api.php").get("txtusercode").getAsString());
        AppLeaderSupportersActivity supporters = follow(page, AppLeaderSupportersActivity.class);
        waitFor(() -> rows(supporters, R.id.rv_alsupporters) == 3);
        return supporters;
    }

    @Test
    public void theSupportersListAndItsSearch() {
        AppLeaderSupportersActivity supporters = supporters();
        View first = row(supporters, R.id.rv_alsupporters, 0);
        assertEquals("Neha Singh", text(first, R.id.als_name));
        assertEquals("Haryana, India", text(first, R.id.als_state));
        // Each row shows one state: add on row 0, added on row 1, pending on row 2.
        assertEquals(View.VISIBLE, first.findViewById(R.id.als_add).getVisibility());
        assertEquals(View.VISIBLE, row(supporters, R.id.rv_alsupporters, 1).findViewById(R.id.als_ll_added).getVisibility());
        View third = row(supporters, R.id.rv_alsupporters, 2);
        // The third supporter shows only the country, with no state before it.
        assertEquals("India", text(third, R.id.als_state));
        assertEquals(View.VISIBLE, third.findViewById(R.id.als_pending).getVisibility());

        ((EditText) supporters.findViewById(R.id.search_text)).setText("Neha");
        supporters.findViewById(R.id.search_candidate).performClick();
        // A search for Neha sends the keywords and leaves two rows, the second being Neha Gill.
        assertEquals("Neha", sent("AppLeaderPublicProfile/search_supporters_api.php").get("searchkeywords").getAsString());
        waitFor(() -> rows(supporters, R.id.rv_alsupporters) == 2);
        assertEquals("Neha Gill", text(row(supporters, R.id.rv_alsupporters, 1), R.id.als_name));
    }

    @Test
    public void aMatmateRequestGoesToASupporterAndTheListReloads() {
        AppLeaderSupportersActivity supporters = supporters();
        // The request goes from the signed-in user USR1001 to the first supporter USR1003; the
        // supporters list is then asked for again.
        row(supporters, R.id.rv_alsupporters, 0).findViewById(R.id.als_add).performClick();
        waitFor(() -> toasted("Request Sent"));
        JsonObject body = sent("add_usermatmates_api.php");
        assertEquals("USR1001", body.get("form_user_Id").getAsString());
        assertEquals("USR1003", body.get("to_user_Id").getAsString());
        waitFor(() -> count("AppLeaderPublicProfile/ldrs_supporters_api.php") >= 2);
    }

    @Test
    public void aSupporterOpensTheirUserPage() {
        AppLeaderSupportersActivity supporters = supporters();
        row(supporters, R.id.rv_alsupporters, 0).findViewById(R.id.als_name).performClick();
        // The name tap asks for that user's profile by code before UserPageActivity starts.
        assertEquals("USR1003", sent("Userprofile/user_api.php").get("txtusersecurecode").getAsString());
        assertEquals(UserPageActivity.class.getName(), shadowOf(supporters).getNextStartedActivity().getComponent().getClassName());
        // Lets the started user page's delayed work run, after which it asks for the same user's
        // leaders.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitFor(() -> backend.last("Userprofile/user_myleaders_api.php") != null);
        assertEquals("USR1003", sent("Userprofile/user_myleaders_api.php").get("txtusersecurecode").getAsString());
    }
}
