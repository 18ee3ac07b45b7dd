/*
 * Exercises the party worker's screens end to end under Robolectric: joining a booth, the
 * dashboard, the booth's voter list, the worker's own voter list, the booth's fellow workers and
 * the create-support tabs. Private helpers reach each screen the way the app does and wait until
 * its data has loaded, so every test starts from a filled screen. The helpers build on one
 * another: the dashboard is reached through the drawer's join screen, and the list helpers go
 * through the dashboard, so a failure early in that chain shows up in many tests. Assertions check
 * both the visible state and the bodies the app posted, read back through sent, backend.last and
 * count.
 */
package com.pro.betaggn.client.prtywrkr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import com.github.mikephil.charting.charts.BarChart;
import com.google.gson.JsonObject;
import com.pro.betaggn.R;
import com.pro.betaggn.client.ScreenTest;
import com.pro.betaggn.client.appleaderpage.joinme.JoinMeActivity;
import com.pro.betaggn.client.prtywrkr.createsupport.CreateSupportActivity;
import com.pro.betaggn.client.prtywrkr.myvoterlist.MyVoterListActivity;
import com.pro.betaggn.client.prtywrkr.pollingboothpw.PollingBoothListActivity;
import com.pro.betaggn.client.prtywrkr.pollingboothvoter.PolllingBoothVoterList;
import com.pro.betaggn.client.voterpage.VoterPageActivity;
import com.pro.betaggn.network.HelperApiCalls;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The party worker's jobs, from joining a booth to the dashboard and its voter lists. */
@RunWith(RobolectricTestRunner.class)
public class PartyWorkerTest extends ScreenTest {

    /** JoinPartyWorker as JoinMe's "join as party worker" opens it, with the booths loaded. */
    private JoinPartyWorker joinScreen() {
        // Signs in by mobile number so the join screen has a user to greet and a user code to
        // send.
        signIn("9876543210");
        JoinMeActivity joinMe = start(JoinMeActivity.class, new Intent());
        joinMe.findViewById(R.id.alj_pw).performClick();
        JoinPartyWorker join = follow(joinMe, JoinPartyWorker.class);
        Spinner booths = join.findViewById(R.id.jpw_polling);
        // The spinner has no adapter until the booths reply arrives, so the null check guards the
        // count; waiting for four entries ensures the whole list is in.
        waitFor(() -> booths.getAdapter() != null && booths.getAdapter().getCount() == 4);
        return join;
    }

    /**
     * JoinPartyWorker as the home screen's drawer entry opens it: that entry asks for the user's
     * booth requests, starts the screen, and asks for the booths 100 ms later.
     */
    private JoinPartyWorker drawerJoinScreen() {
        JoinPartyWorker join = fromDrawer(home("9876543210"), R.id.vol_dash, JoinPartyWorker.class);
        // The drawer entry requests the booths 100 ms after starting the screen, so the main
        // looper is advanced by that much; without it the delayed request would not run and the
        // wait below could not succeed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Spinner booths = join.findViewById(R.id.jpw_polling);
        // The request cards and the booth spinner come from two separate replies, so both must be
        // loaded before the screen is used.
        waitFor(() -> join.findViewById(R.id.pw_active).getVisibility() == View.VISIBLE
                && booths.getAdapter() != null && booths.getAdapter().getCount() == 4);
        return join;
    }

    /** The dashboard as JoinPartyWorker's dashboard button opens it, with the booths loaded. */
    private PartyWorkerActivity dashboard() {
        JoinPartyWorker join = drawerJoinScreen();
        join.findViewById(R.id.jpwa_dashboard).performClick();
        // The dashboard button posts the signed-in user's code as the party worker code before the
        // next screen is followed.
        assertEquals("USR1001", sent("Partyworker/user_prtywrkr_dashboard_api.php").get("txtprtywrkrcode").getAsString());
        // The join screen finishes itself when it moves on to the dashboard.
        assertTrue(join.isFinishing());
        PartyWorkerActivity dashboard = follow(join, PartyWorkerActivity.class);
        TextView location = dashboard.findViewById(R.id.pw_location);
        // The location text is filled from the dashboard reply, so non-empty text marks the
        // dashboard as loaded.
        waitFor(() -> location.getText().length() > 0);
        return dashboard;
    }

    @Test
    public void joiningNeedsABoothAndSendsTheChosenOne() {
        JoinPartyWorker join = joinScreen();
        assertEquals("Dear Ravi Kumar,", text(join.getWindow().getDecorView(), R.id.jpw_name));
        Spinner booths = join.findViewById(R.id.jpw_polling);
        // The spinner shows booth labels, while the value sent on submit is the booth's code read
        // from getPolling_no.
        assertEquals("002 Community Hall Sector 7", booths.getAdapter().getItem(2));

        // Submitting with no booth chosen must only toast; no join request may be recorded.
        join.findViewById(R.id.jpw_submit).performClick();
        assertTrue(toasted("Please Select Polling Booth"));
        assertNull(backend.last("join_as_prtywrkr_api.php"));

        booths.setSelection(2);
        // The polling number is updated by the selection listener after setSelection, so it is
        // awaited rather than read at once.
        waitFor(() -> join.getPolling_no().equals("PS0612002"));
        join.findViewById(R.id.jpw_submit).performClick();
        waitFor(() -> toasted("Request Sent Successfully for Polling Booth : 002 Community Hall Sector 7"));
        JsonObject body = sent("join_as_prtywrkr_api.php");
        assertEquals("PS0612002", body.get("txt_polling_booth").getAsString());
        assertEquals("USR1001", body.get("txtusercode").getAsString());
        // The requests' cards fill from the refreshed list.
        assertEquals("USR1001", sent("prtywrkr_api.php").get("txtusercode").getAsString());
        // After a successful join, the request list is asked for again, and its card becomes
        // visible once the refreshed list fills it.
        waitFor(() -> join.findViewById(R.id.pw_active).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theBoothRequestsShowInTheirCardsAndAnEmptyListHidesItsCard() {
        JoinPartyWorker join = drawerJoinScreen();
        ListView active = join.findViewById(R.id.pw_active_list);
        ListView pending = join.findViewById(R.id.pw_deactive_list);
        // Approved requests fill the active list and the others fill the second list, each item
        // shown as code, hyphen and booth name.
        assertEquals(Arrays.asList("PS0612001-Govt School Sector 4", "PS0612002-Community Hall Sector 7"), items(active));
        assertEquals(Arrays.asList("PS0612003-Primary School Palam Vihar", "PS0612004-Panchayat Bhawan Carterpuri"), items(pending));
        assertEquals(View.VISIBLE, join.findViewById(R.id.pw_deactive).getVisibility());

        // Another user's requests: none approved yet.
        new HelperApiCalls().party_worker_api("LDR1001", "USR1002");
        // Another user's request list reaches the open screen; with no approved requests, the
        // active card is hidden.
        waitFor(() -> join.findViewById(R.id.pw_active).getVisibility() == View.GONE);
        // An empty active list hides both pw_active and pw_active_view, while the second card
        // stays visible.
        assertEquals(View.GONE, join.findViewById(R.id.pw_active_view).getVisibility());
        assertEquals(View.VISIBLE, join.findViewById(R.id.pw_deactive).getVisibility());
    }

    /**
     * Copies each adapter item in order so the lists can be compared with equals; an empty adapter
     * gives an empty list.
     */
    private static List<Object> items(ListView list) {
        Object[] out = new Object[list.getAdapter().getCount()];
        for (int i = 0; i < out.length; i++) out[i] = list.getAdapter().getItem(i);
        return Arrays.asList(out);
    }

    @Test
    public void theDashboardShowsTheSelectedBoothAndItsCounts() {
        PartyWorkerActivity dashboard = dashboard();
        Spinner booths = dashboard.findViewById(R.id.pw_dashboard_spinner);
        // The dashboard lists two booths, labelled with a short booth number and name rather than
        // the full station code.
        assertEquals(2, booths.getAdapter().getCount());
        assertEquals("001-Govt School Sector 4", booths.getAdapter().getItem(0));
        assertEquals("Gurgaon, Haryana", text(dashboard.getWindow().getDecorView(), R.id.pw_location));
        assertEquals("(1250)", text(dashboard.getWindow().getDecorView(), R.id.pw_pbvoter_count));
        assertEquals("(3)", text(dashboard.getWindow().getDecorView(), R.id.pw_myvoterlist_count));
        // The status button's label follows the selected booth: the first booth shows Deactivate,
        // and selecting the second one changes it to Activate.
        assertEquals("Deactivate", text(dashboard.getWindow().getDecorView(), R.id.pw_status));

        booths.setSelection(1);
        waitFor(() -> "Activate".equals(text(dashboard.getWindow().getDecorView(), R.id.pw_status)));
    }

    @Test
    public void deactivatingABoothAsksForTheDashboardAgainWithoutDoublingTheBooths() {
        PartyWorkerActivity dashboard = dashboard();
        dashboard.findViewById(R.id.pw_status).performClick();
        waitFor(() -> toasted("Polling Booth Dectivated"));
        // The deactivate request carries the booth's secure code, a PB code distinct from the PS
        // station number used elsewhere.
        assertEquals("PB0612001", sent("Partyworker/deactive_pollingbooths_api.php").get("txtpbsecurecode").getAsString());
        // After the toast the dashboard is requested again, so that request has been made at least
        // twice.
        waitFor(() -> count("Partyworker/user_prtywrkr_dashboard_api.php") >= 2);
        Spinner booths = dashboard.findViewById(R.id.pw_dashboard_spinner);
        // The reload must replace the booth statuses rather than append to them: two entries after
        // a second reply, not four, show there is no doubling.
        waitFor(() -> booths.getAdapter() != null && dashboard.getStatus().size() == 2);
        assertEquals(2, booths.getAdapter().getCount());
    }

    /** The booth's voter list as the dashboard's booth voter card opens it. */
    private PolllingBoothVoterList boothVoters() {
        PartyWorkerActivity dashboard = dashboard();
        // The dashboard's selected station number must be set before the card is clicked, because
        // the voter list request sends it as txtpollingstationno.
        waitFor(() -> dashboard.getPollingfullname().equals("PS0612001"));
        dashboard.findViewById(R.id.pw_pbvoter).performClick();
        JsonObject body = sent("Partyworker/prtywrkr_voterslist_api.php");
        assertEquals("PS0612001", body.get("txtpollingstationno").getAsString());
        // The first page asks for every voter type.
        assertEquals("All", body.get("voter_type").getAsString());
        PolllingBoothVoterList voters = follow(dashboard, PolllingBoothVoterList.class);
        // The booth's secure code travels to the list screen as the pbcode extra.
        assertEquals("PB0612001", voters.getIntent().getStringExtra("pbcode"));
        // Waits until the first page's three voters are shown as rows.
        waitFor(() -> rows(voters, R.id.voterlist_rv) == 3);
        return voters;
    }

    @Test
    public void theBoothVoterListShowsVotersCountsAndChartsAndPagesByFilter() {
        PolllingBoothVoterList voters = boothVoters();
        View screen = voters.getWindow().getDecorView();
        assertEquals("001-Govt School Sector 4", text(screen, R.id.pb_heading));
        // Each filter label joins the voter type with its count, for example All(1250) and
        // Male(640).
        assertEquals("All(1250)", text(screen, R.id.voters));
        assertEquals("Male(640)", text(screen, R.id.male));
        assertEquals("Sunil Yadav", text(row(voters, R.id.voterlist_rv, 0), R.id.vl_name));
        BarChart chart = voters.findViewById(R.id.barchart);
        // The chart starts with five voter-type bars; the age_demography button replaces them with
        // six categories on the same chart.
        assertEquals(Arrays.asList("All", "Male", "Female", "Others", "Postal"), chart.getData().getXVals());

        voters.findViewById(R.id.age_demography).performClick();
        assertEquals(6, chart.getData().getXVals().size());

        voters.findViewById(R.id.vl_showmore).performClick();
        // Reads past the show-more request so that the next check concerns the filter tap.
        sent("Partyworker/prtywrkr_voterslist_api.php");
        voters.findViewById(R.id.male).performClick();
        // Tapping a filter asks for the list again with that voter type.
        assertEquals("Male", sent("Partyworker/prtywrkr_voterslist_api.php").get("voter_type").getAsString());
        voters.findViewById(R.id.vl_showmore).performClick();
        JsonObject more = sent("Partyworker/prtywrkr_voterslist_api.php");
        // The start index is 10 rather than 20 although show-more was tapped once before the
        // filter: the filter restarts paging at 0, and show-more then moves on by one page of 10
        // while keeping the Male type.
        assertEquals("10", more.get("startindex").getAsString());
        assertEquals("Male", more.get("voter_type").getAsString());
    }

    @Test
    public void aFilterTappedAgainListsItsVotersOnceAndAFailedOneFreesTheScreen() {
        PolllingBoothVoterList voters = boothVoters();
        // Tapping the already-selected All filter loads the list again; once the progress dialog
        // closes, three rows rather than six show that the old rows were replaced, not added to.
        voters.findViewById(R.id.voters).performClick();
        sent("Partyworker/prtywrkr_voterslist_api.php");
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, rows(voters, R.id.voterlist_rv));

        // Pointing the backend URL property at a failing path makes the next request fail.
        System.setProperty("betaggn.backend.url", backend.baseUrl() + "down/");
        voters.findViewById(R.id.male).performClick();
        // The progress dialog shows while the request is in flight.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Advancing the looper 5000 ms lets the failure be handled; the dialog must then close and
        // a connection toast appear, so the screen is not left blocked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        assertTrue(toasted("Check Your Internet Connection"));
    }

    @Test
    public void aVoterIsAddedToAndRemovedFromMyList() {
        PolllingBoothVoterList voters = boothVoters();
        View unadded = row(voters, R.id.voterlist_rv, 0);
        // The first voter is not in the worker's list yet, so its add layout is shown.
        assertEquals(View.VISIBLE, unadded.findViewById(R.id.vl_unaddedlayout).getVisibility());
        unadded.findViewById(R.id.vl_addtolist).performClick();
        waitFor(() -> toasted("Voter Added"));
        JsonObject body = sent("Partyworker/addtomylist_btn_voterlist_api.php");
        assertEquals("VTR0001", body.get("voter_secure_code").getAsString());
        assertEquals("PS0612001", body.get("txtpollingstationno").getAsString());
        // After the reply, the same row view switches to the added layout in place, without the
        // list being reloaded.
        assertEquals(View.VISIBLE, unadded.findViewById(R.id.vl_addedtolistlayout).getVisibility());

        // The second voter is already in the worker's list, so its row offers removal, and it
        // switches back to the unadded layout afterwards.
        View mine = row(voters, R.id.voterlist_rv, 1);
        mine.findViewById(R.id.vl_remove).performClick();
        waitFor(() -> toasted("Voter Removed"));
        assertEquals("VTR0002", sent("Partyworker/remove_btn_voterlist_api.php").get("voter_secure_code").getAsString());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.vl_unaddedlayout).getVisibility());
    }

    @Test
    public void validatingAVoterShowsTheStoredReasonsAndSendsTheTickedOnes() {
        PolllingBoothVoterList voters = boothVoters();
        row(voters, R.id.voterlist_rv, 0).findViewById(R.id.vl_validation).performClick();
        // The dialog's checkboxes appear only after the voter's stored validation is fetched, so
        // the wait looks for one of them.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.vv_wrong) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("VTR0001", sent("Partyworker/votervalidation_api.php").get("voter_secure_code").getAsString());
        assertEquals("HRV1000001", ((TextView) dialog.findViewById(R.id.dialog_voterid)).getText().toString());
        // Reasons stored for the voter come back ticked, and the stored remarks fill the remarks
        // field.
        assertTrue(((CheckBox) dialog.findViewById(R.id.vv_wrong)).isChecked());
        assertTrue(((CheckBox) dialog.findViewById(R.id.vv_duplicate)).isChecked());
        assertEquals("Listed twice", ((EditText) dialog.findViewById(R.id.vv_remarks)).getText().toString());

        ((CheckBox) dialog.findViewById(R.id.vv_underage)).setChecked(true);
        dialog.findViewById(R.id.dialog_submit).performClick();
        waitFor(() -> toasted("Submitted Successfully"));
        JsonObject body = sent("Partyworker/submit_votersvalidete_api.php");
        // Ticked reasons are joined by commas in the dialog's fixed order, not the order they were
        // ticked: Under Age, ticked last, lands between the two stored reasons.
        assertEquals("Wrong Information,Under Age,Duplicate", body.get("votersvalidate").getAsString());
        assertEquals("Listed twice", body.get("prtywrkr_remarks").getAsString());
        // The dialog closes once the submission succeeds.
        assertTrue(!dialog.isShowing());
    }

    /** My voter list as the dashboard's card opens it. */
    private MyVoterListActivity myVoters() {
        PartyWorkerActivity dashboard = dashboard();
        waitFor(() -> dashboard.getPollingfullname().equals("PS0612001"));
        dashboard.findViewById(R.id.pw_myvoterlist).performClick();
        // The list request uses the station number selected on the dashboard.
        assertEquals("PS0612001", sent("Partyworker/prtywrkr_my_voterslist_api.php").get("txtpollingstationno").getAsString());
        MyVoterListActivity mine = follow(dashboard, MyVoterListActivity.class);
        waitFor(() -> rows(mine, R.id.voterlist_rv) == 3);
        return mine;
    }

    @Test
    public void myVoterListShowsTheCategoriesAndPagesTheTappedOneFromItsStart() {
        MyVoterListActivity mine = myVoters();
        View screen = mine.getWindow().getDecorView();
        // Category labels here put a space before the count, and the pending category is sent as
        // voter_type NotKnow.
        assertEquals("All (3)", text(screen, R.id.mv_all));
        assertEquals("Pnd (1)", text(screen, R.id.mv_pending));
        assertEquals(5, ((BarChart) mine.findViewById(R.id.barchart)).getData().getXVals().size());
        View supporter = row(mine, R.id.voterlist_rv, 0);
        assertEquals("Supporter", text(supporter, R.id.already_text));
        // A voter whose support is already recorded shows that label, and the support button is
        // hidden.
        assertEquals(View.GONE, supporter.findViewById(R.id.mv_support).getVisibility());

        mine.findViewById(R.id.vl_showmore).performClick();
        sent("Partyworker/prtywrkr_my_voterslist_api.php");
        mine.findViewById(R.id.mv_pending).performClick();
        assertEquals("NotKnow", sent("Partyworker/prtywrkr_my_voterslist_api.php").get("voter_type").getAsString());
        mine.findViewById(R.id.vl_showmore).performClick();
        // As on the booth list, changing category restarts paging, so the next page starts at 10
        // although show-more was tapped before.
        assertEquals("10", sent("Partyworker/prtywrkr_my_voterslist_api.php").get("startindex").getAsString());
    }

    @Test
    public void theVotersSupportIsRecordedFromTheDialog() {
        MyVoterListActivity mine = myVoters();
        // The second row has no support recorded, so its support button is the one that opens the
        // dialog.
        View voter = row(mine, R.id.voterlist_rv, 1);
        voter.findViewById(R.id.mv_support).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.ls_oppose)).setChecked(true);
        dialog.findViewById(R.id.ls_submit).performClick();
        waitFor(() -> toasted("Saved Successfully"));
        JsonObject body = sent("Partyworker/update_voter_leader_support_api.php");
        // The oppose choice is sent as Opposition; the row's label and its already_support layout
        // update in place after the reply.
        assertEquals("Opposition", body.get("leader_vtr_support").getAsString());
        assertEquals("VTR0004", body.get("voter_secure_code").getAsString());
        assertEquals("Opposition", text(voter, R.id.already_text));
        assertEquals(View.VISIBLE, voter.findViewById(R.id.already_support).getVisibility());
    }

    @Test
    public void aMissingMobileNumberIsAddedOnlyWithTenDigits() {
        MyVoterListActivity mine = myVoters();
        View voter = row(mine, R.id.voterlist_rv, 1);
        // This voter has no mobile number, so the call button is hidden and only the add-number
        // button is offered.
        assertEquals(View.GONE, voter.findViewById(R.id.mv_mobile).getVisibility());
        voter.findViewById(R.id.mv_number).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText number = dialog.findViewById(R.id.dialog_mobile);

        // Five digits fail the ten-digit check before anything is sent: the toast appears and no
        // update request is recorded.
        number.setText("98123");
        dialog.findViewById(R.id.dialog_submitt).performClick();
        assertTrue(toasted("Invalid Mobile Number"));
        assertNull(backend.last("Partyworker/update_voter_mobileno_api.php"));

        number.setText("9812300000");
        dialog.findViewById(R.id.dialog_submitt).performClick();
        waitFor(() -> toasted("Mobile Number Updated"));
        assertEquals("9812300000", sent("Partyworker/update_voter_mobileno_api.php").get("voter_mobileno").getAsString());
        // Once the number is saved, the row's call button appears without the list being reloaded.
        assertEquals(View.VISIBLE, voter.findViewById(R.id.mv_mobile).getVisibility());
    }

    @Test
    public void callingAVoterOpensTheDialerAndLogsTheDial() {
        MyVoterListActivity mine = myVoters();
        row(mine, R.id.voterlist_rv, 0).findViewById(R.id.mv_mobile).performClick();
        // ACTION_DIAL with a tel: URI opens the dialer with the number filled in but does not
        // place the call; the dial is also logged to the backend, which is awaited because that
        // request completes later.
        Intent dial = shadowOf(mine).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9812345678", dial.getData().toString());
        waitFor(() -> backend.last("Partyworker/add_dial_number_api.php") != null);
        assertEquals("9812345678", sent("Partyworker/add_dial_number_api.php").get("voter_mobileno").getAsString());
    }

    @Test
    public void aVoterRowOpensTheVoterPage() {
        MyVoterListActivity mine = myVoters();
        row(mine, R.id.voterlist_rv, 0).performClick();
        // The row click fetches the voter's details first, then starts the voter page with them as
        // extras.
        assertEquals("VTR0002", sent("Partyworker/voter_personal_information_api.php").get("voter_secure_code").getAsString());
        Intent page = shadowOf(mine).getNextStartedActivity();
        assertEquals(VoterPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("Kavita Sharma", page.getStringExtra("name"));
        assertEquals("VTR0002", page.getStringExtra("votercode"));
        assertEquals("HR", page.getStringExtra("state_abbr"));
        assertEquals("Gurgaon", page.getStringExtra("pcname"));
    }

    /** The booth's other party workers as the dashboard's card opens them. */
    private PollingBoothListActivity boothWorkers() {
        PartyWorkerActivity dashboard = dashboard();
        dashboard.findViewById(R.id.pw_pblist).performClick();
        // The list of fellow workers is requested by the booth's secure code.
        assertEquals("PB0612001", sent("Partyworker/pollingbooth_prtywrkr_api.php").get("txtpbsecurecode").getAsString());
        PollingBoothListActivity workers = follow(dashboard, PollingBoothListActivity.class);
        waitFor(() -> rows(workers, R.id.pblist_rv) == 3);
        return workers;
    }

    @Test
    public void theBoothsPartyWorkersShowWithTheirMatmateState() {
        PollingBoothListActivity workers = boothWorkers();
        View first = row(workers, R.id.pblist_rv, 0);
        assertEquals("Neha Singh (PPP)", text(first, R.id.pb_name));
        assertEquals("Gurgaon, Gurgaon", text(first, R.id.pb_pc));
        // Each row shows one of three states (add button, request sent, already a mate), one per
        // row here.
        assertEquals(View.VISIBLE, first.findViewById(R.id.pb_add).getVisibility());
        assertEquals(View.VISIBLE, row(workers, R.id.pblist_rv, 1).findViewById(R.id.pb_sent).getVisibility());
        assertEquals(View.VISIBLE, row(workers, R.id.pblist_rv, 2).findViewById(R.id.pb_mate).getVisibility());
    }

    @Test
    public void aMatmateRequestGoesToAFellowWorkerAndTheListReloads() {
        PollingBoothListActivity workers = boothWorkers();
        row(workers, R.id.pblist_rv, 0).findViewById(R.id.pb_add).performClick();
        waitFor(() -> toasted("Request Sent"));
        JsonObject body = sent("Partyworker/addmatmate_btn_api.php");
        // The request names the tapped worker as recipient and the signed-in user as sender; the
        // list is then requested again, so that call is made at least twice.
        assertEquals("USR1003", body.get("to_user_Id").getAsString());
        assertEquals("USR1001", body.get("txtprtywrkrcode").getAsString());
        waitFor(() -> count("Partyworker/pollingbooth_prtywrkr_api.php") >= 2);
    }

    @Test
    public void createSupportShowsItsThreeLists() {
        PartyWorkerActivity dashboard = dashboard();
        dashboard.findViewById(R.id.pw_createsupport).performClick();
        // The first tab's list is requested by state abbreviation before the screen opens; the
        // send-request tab is then requested by assembly constituency code.
        assertEquals("HR", sent("Partyworker/voter_app_download_api.php").get("state_abbr").getAsString());
        CreateSupportActivity support = follow(dashboard, CreateSupportActivity.class);
        waitFor(() -> rows(support, R.id.rv_cs) == 2);
        assertEquals("Rohit Saini", text(row(support, R.id.rv_cs, 0), R.id.ad_name));

        support.findViewById(R.id.cs_sr).performClick();
        assertEquals("AC0612", sent("Partyworker/voter_app_create_support_api.php").get("ac_code").getAsString());
        // Each tab swaps the recycler's adapter for its own type, so the wait checks the adapter
        // class rather than a row count.
        waitFor(() -> ((RecyclerView) support.findViewById(R.id.rv_cs)).getAdapter() instanceof com.pro.betaggn.client.prtywrkr.createsupport.SendRequestAdapter);
        assertEquals("Manoj Kumar", text(row(support, R.id.rv_cs, 0), R.id.sr_name));

        support.findViewById(R.id.cs_pr).performClick();
        waitFor(() -> ((RecyclerView) support.findViewById(R.id.rv_cs)).getAdapter() instanceof com.pro.betaggn.client.prtywrkr.createsupport.PendingRequestAdapter);
        View pending = row(support, R.id.rv_cs, 0);
        pending.findViewById(R.id.pr_mobile).performClick();
        // The pending row's phone button dials the number with a +91 prefix.
        assertEquals("tel:+919855555555", shadowOf(support).getNextStartedActivity().getData().toString());
    }

    @Test
    public void createSupportSaysNoRecordWhenTheServerHasNone() {
        // The stand-in has no downloads for this user: status 101.
        signIn("9876500001");
        // Starts the screen directly rather than from the dashboard; tapping the downloads tab
        // makes the request again for this user.
        CreateSupportActivity empty = start(CreateSupportActivity.class, new Intent());
        empty.findViewById(R.id.cs_ad).performClick();
        // An empty reply shows the no-record view, hides the list and toasts instead of showing
        // rows.
        waitFor(() -> empty.findViewById(R.id.norecord).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.rv_cs).getVisibility());
        assertTrue(toasted("No Record"));
    }
}
