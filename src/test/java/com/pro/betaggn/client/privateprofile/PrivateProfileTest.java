/*
 * Drives the signed-in leader's private dashboard, and the screens its tiles open, against a
 * stubbed backend. Each tile test starts the dashboard, taps the tile and follows the screen it
 * starts. It then checks the text shown and the request bodies sent for list, search, activate,
 * follow, star, support, create and update actions. Where an endpoint was already called, its
 * request count is read first so the check waits for a later request. The drawer test also covers
 * switching to the user side and logging out, which clears a stored type flag set beforehand.
 */
package com.pro.betaggn.client.privateprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.github.mikephil.charting.charts.BarChart;
import com.google.gson.JsonObject;
import com.pro.betaggn.R;
import com.pro.betaggn.client.MainActivity;
import com.pro.betaggn.client.appleaderpage.AppLeaderPageActivity;
import com.pro.betaggn.client.event.SignedInTest;
import com.pro.betaggn.client.leaderspage.LeaderPageActivity;
import com.pro.betaggn.client.privateprofile.leaders.AllLeadersActivity;
import com.pro.betaggn.client.privateprofile.leaders.PrivateLeaderActivity;
import com.pro.betaggn.client.privateprofile.manifestos.ManifestoMoreActivity;
import com.pro.betaggn.client.privateprofile.manifestos.ManifestosActivity;
import com.pro.betaggn.client.privateprofile.manifestos.UpdateManifestoActivity;
import com.pro.betaggn.client.privateprofile.supporters.PrivateSupportersActivity;
import com.pro.betaggn.client.userpage.UserPageActivity;
import com.pro.betaggn.helper.SharedPrefs;
import com.pro.betaggn.login.LoginActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The leader's private profile: the dashboard, its drawer, leaders, supporters and manifestos. */
@RunWith(RobolectricTestRunner.class)
public class PrivateProfileTest extends SignedInTest {

    /**
     * Path prefix shared by the dashboard endpoints checked here.
     */
    private static final String CMS = "CMS/Assambly/";

    @Before
    public void leaderSignsIn() {
        signIn(ADMIN);
    }

    @Test
    public void theDashboardGreetsTheLeaderOpensTheAppPageAndItsDrawerSwitchesSidesOrLogsOut() {
        PrivateProfileActivity dashboard = start(PrivateProfileActivity.class);
        // The greeting is held in the user bar's own name view.
        assertEquals("Welcome Meera S Rao", ((TextView) dashboard.findViewById(R.id.user_bar).findViewById(R.id.name)).getText().toString());
        assertEquals("Gurgaon", text(dashboard, R.id.private_heading));
        assertEquals("Ask Me", text(row(dashboard, R.id.rv_private, 0), R.id.text));
        click(dashboard, R.id.leader);
        assertEquals(AppLeaderPageActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        // Opening the app page also asks for the leader home page.
        sent("Homepage/leader_homepage_api.php");

        click(dashboard, R.id.navselector);
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.switch_to_user, 0);
        assertEquals(MainActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        // Switching sides starts the main screen and closes the dashboard.
        assertTrue(dashboard.isFinishing());

        // The type flag is set to true first, so the test can see logging out clear it.
        new SharedPrefs(RuntimeEnvironment.getApplication()).puttype(true);
        PrivateProfileActivity again = start(PrivateProfileActivity.class);
        click(again, R.id.navselector);
        ((NavigationView) again.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.private_logout, 0);
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertFalse(new SharedPrefs(RuntimeEnvironment.getApplication()).gettype());
    }

    private PrivateLeaderActivity leaders() {
        PrivateProfileActivity dashboard = start(PrivateProfileActivity.class);
        click(dashboard, R.id.private_leaders);
        PrivateLeaderActivity leaders = follow(dashboard, PrivateLeaderActivity.class);
        sent(CMS + "dashboard_followed_leader_api.php");
        // The heading shows the tab name and the count of listed leaders; the wait ends once the
        // followed list is in.
        waitFor(() -> text(leaders, R.id.pl_heading).equals("Followed Leaders (2)"));
        return leaders;
    }

    @Test
    public void theLeadersTileListsEachKindAndSearchesIt() {
        PrivateLeaderActivity leaders = leaders();
        assertEquals("Asha Rao", text(row(leaders, R.id.rv_pleaders, 0), R.id.l_name));

        click(leaders, R.id.pl_following);
        sent(CMS + "dashboard_following_leader_api.php");
        waitFor(() -> text(leaders, R.id.pl_heading).equals("Following Leaders (2)"));
        // The add button is hidden on the following tab.
        assertEquals(View.GONE, leaders.findViewById(R.id.pl_add).getVisibility());
        type(leaders, R.id.search_text, "Asha");
        click(leaders, R.id.search_candidate);
        assertEquals("Asha", sent(CMS + "search_dashboard_following_leader_api.php").get("searchkeywords").getAsString());

        click(leaders, R.id.pl_deactive);
        sent(CMS + "deactive_follow_leader_api.php");
        waitFor(() -> text(leaders, R.id.pl_heading).equals("Deactive Leaders (2)"));
    }

    @Test
    public void aLeaderIsDeactivatedOrActivatedAndTheListAskedForAgain() {
        PrivateLeaderActivity leaders = leaders();
        row(leaders, R.id.rv_pleaders, 0).findViewById(R.id.l_deactive).performClick();
        // Deactivating a row sends that leader's code.
        assertEquals("U101", sent(CMS + "dashboard_deactive_followed_leader_api.php").get("txtusersecurecode").getAsString());
        toasted("Leader Deactivated");
        // Lets the follow-up work from the deactivation finish before the tab switch.
        settle();

        click(leaders, R.id.pl_deactive);
        waitFor(() -> text(leaders, R.id.pl_heading).equals("Deactive Leaders (2)"));
        // Counted so the list request sent after activation is seen as a new one.
        int listed = count(CMS + "deactive_follow_leader_api.php");
        View first = row(leaders, R.id.rv_pleaders, 0);
        // Deactivated rows offer an activate button.
        assertEquals(View.VISIBLE, first.findViewById(R.id.l_active).getVisibility());
        first.findViewById(R.id.l_active).performClick();
        JsonObject activate = sent(CMS + "dashboard_active_follow_leader_api.php");
        assertEquals("U101", activate.get("txtusersecurecode").getAsString());
        toasted("Leader Activated");
        sentAgain(CMS + "deactive_follow_leader_api.php", listed);

        // Tapping the name opens the leader page with the same leader's code.
        first.findViewById(R.id.l_name).performClick();
        Intent page = shadowOf(leaders).getNextStartedActivity();
        assertEquals(LeaderPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("U101", page.getStringExtra("candi_code"));
    }

    @Test
    public void theLeaderFindsAndFollowsAnotherLeader() {
        PrivateLeaderActivity leaders = leaders();
        click(leaders, R.id.pl_add);
        AllLeadersActivity all = follow(leaders, AllLeadersActivity.class);
        sent(CMS + "find_followed_leader_api.php");
        row(all, R.id.rv_allleaders, 1).findViewById(R.id.l_add).performClick();
        // The second found leader is followed by sending that leader's code.
        assertEquals("L202", sent(CMS + "add_followed_leader_api.php").get("txtusersecurecode").getAsString());
        toasted("Leader Followed");

        type(all, R.id.search_text, "Vik");
        click(all, R.id.search_candidate);
        assertEquals("Vik", sent(CMS + "search_find_followed_leader_api.php").get("searchkeywords").getAsString());
    }

    @Test
    public void theSupportersTileChartsTheirCountsAndOpensOne() {
        PrivateProfileActivity dashboard = start(PrivateProfileActivity.class);
        click(dashboard, R.id.private_supporters);
        PrivateSupportersActivity supporters = follow(dashboard, PrivateSupportersActivity.class);
        View first = row(supporters, R.id.rv_psupporters, 1);
        BarChart chart = supporters.findViewById(R.id.barchart);
        // The first bar's value is 2, and the second label on the x axis is Male.
        assertEquals(2f, chart.getData().getDataSet().getEntries().get(0).getVal(), 0f);
        assertEquals("Male", chart.getData().getXVals().get(1));

        first.findViewById(R.id.l_name).performClick();
        // Tapping a supporter's name opens the user page.
        assertEquals(UserPageActivity.class.getName(), shadowOf(supporters).getNextStartedActivity().getComponent().getClassName());
        type(supporters, R.id.search_text, "Asha");
        click(supporters, R.id.search_candidate);
        assertEquals("Asha", sent(CMS + "search_dashboard_supporters_api.php").get("searchkeywords").getAsString());
    }

    private ManifestosActivity manifestos() {
        PrivateProfileActivity dashboard = start(PrivateProfileActivity.class);
        click(dashboard, R.id.private_manifestos);
        ManifestosActivity manifestos = follow(dashboard, ManifestosActivity.class);
        JsonObject asked = sent(CMS + "leader_manifestos_api.php");
        // The first request asks for every category of the leader's own manifestos.
        assertEquals("all", asked.get("manifesto_category").getAsString());
        assertEquals("my", asked.get("manifesto_type").getAsString());
        return manifestos;
    }

    @Test
    public void theManifestosTileListsThemByCategoryAndKind() {
        ManifestosActivity manifestos = manifestos();
        assertEquals("Clean water for every home", text(row(manifestos, R.id.rv_manifestos, 0), R.id.title));

        // Counted so each tab tap below can be matched to its own new request.
        int before = count(CMS + "leader_manifestos_api.php");
        click(manifestos, R.id.m_state);
        sentAgain(CMS + "leader_manifestos_api.php", before);
        // The current adapter is kept so the wait below ends only when the list has been replaced.
        Object shown = ((RecyclerView) manifestos.findViewById(R.id.rv_manifestos)).getAdapter();
        click(manifestos, R.id.m_popular);
        JsonObject asked = sentAgain(CMS + "leader_manifestos_api.php", before + 1);
        // The popular tab keeps the state category chosen before it, so both filters are sent
        // together.
        assertEquals("State", asked.get("manifesto_category").getAsString());
        assertEquals("mostpopular", asked.get("manifesto_type").getAsString());
        waitFor(() -> ((RecyclerView) manifestos.findViewById(R.id.rv_manifestos)).getAdapter() != shown);
        // the most supported first: 25 supports before 12
        assertEquals("Clean water for every home", text(row(manifestos, R.id.rv_manifestos, 0), R.id.title));
        // The second row must exist as well.
        row(manifestos, R.id.rv_manifestos, 1);
    }

    @Test
    public void aNewManifestoIsSentAsTheLeadersAssemblys() {
        ManifestosActivity manifestos = manifestos();
        click(manifestos, R.id.m_create);
        type(manifestos, R.id.mc_title, "Street lights");
        type(manifestos, R.id.mc_description, "Every lane lit by next year");
        click(manifestos, R.id.mc_upload);
        // The picked image comes back as the result of the upload tap.
        pick(manifestos, new Intent().setData(Uri.parse("content://media/picked/7")), Uri.parse("content://media/picked/7"));
        click(manifestos, R.id.mc_submit);

        JsonObject created = sent(CMS + "add_manifestos_api.php");
        assertEquals("Street lights", created.get("manifesto_tittle").getAsString());
        // A new manifesto is filed under the assembly category, with the leader's assembly.
        assertEquals("Assembly Constituency", created.get("manifesto_category").getAsString());
        assertEquals("Gurgaon", created.get("manifesto_assembly_cons").getAsString());
        toasted("Manifesto Created Successfully");
        // A successful create clears the title field.
        assertEquals("", text(manifestos, R.id.mc_title));

        // the next manifesto, with no image picked, goes without the last one's image
        assertEquals(View.GONE, manifestos.findViewById(R.id.mani_uploaded_image).getVisibility());
        int before = count(CMS + "add_manifestos_api.php");
        type(manifestos, R.id.mc_title, "Benches");
        click(manifestos, R.id.mc_submit);
        // The second manifesto is sent with an empty photo field.
        assertEquals("", sentAgain(CMS + "add_manifestos_api.php", before).get("uploaduserphoto").getAsString());
    }

    @Test
    public void aManifestoIsStarredFromItsRow() {
        View row = row(manifestos(), R.id.rv_manifestos, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.mani_star_empty).getVisibility());
        // Tapping the empty star sends the manifesto's id, and the wait ends when the filled star
        // shows.
        row.findViewById(R.id.mani_star_empty).performClick();
        assertEquals("M301", sent(CMS + "star_active_manifestos_api.php").get("txt_manifestoId").getAsString());
        waitFor(() -> row.findViewById(R.id.mani_star_filled).getVisibility() == View.VISIBLE);
    }

    private ManifestoMoreActivity manifesto(int i) {
        ManifestosActivity manifestos = manifestos();
        row(manifestos, R.id.rv_manifestos, i).findViewById(R.id.mani_click).performClick();
        ManifestoMoreActivity more = follow(manifestos, ManifestoMoreActivity.class);
        sent(CMS + "viewmore_manifestos_api.php");
        // Waits until the response has filled the title.
        waitFor(() -> !text(more, R.id.mani_title).isEmpty());
        return more;
    }

    @Test
    public void theOwnerDeactivatesAManifestoAndEditsIt() {
        ManifestoMoreActivity more = manifesto(0);
        assertEquals("Clean water for every home", text(more, R.id.mani_title));
        assertEquals("Deactivate", text(more, R.id.mani_status));
        // The owner's own manifesto hides the support button and offers deactivate and edit.
        assertEquals(View.GONE, more.findViewById(R.id.mani_support).getVisibility());
        click(more, R.id.mani_status);
        assertEquals("M301", sent(CMS + "deactive_manifestos_api.php").get("txt_manifestoId").getAsString());

        click(more, R.id.mani_edit);
        UpdateManifestoActivity update = follow(more, UpdateManifestoActivity.class);
        sent(CMS + "edit_manifestos_api.php");
        waitFor(() -> text(update, R.id.mc_title).equals("Clean water for every home"));
        // When the edit data arrives, the stored category selects the assembly radio.
        assertEquals(R.id.mc_assemblyy, ((RadioGroup) update.findViewById(R.id.mc_radio)).getCheckedRadioButtonId());
        type(update, R.id.mc_title, "Clean water for every street");
        ((RadioGroup) update.findViewById(R.id.mc_radio)).check(R.id.mc_statee);
        click(update, R.id.mc_update);
        JsonObject sentUpdate = sent(CMS + "update_manifestos_api.php");
        assertEquals("Clean water for every street", sentUpdate.get("manifesto_tittle").getAsString());
        assertEquals("State", sentUpdate.get("manifesto_category").getAsString());
        // Switching to the state category sends the state along with it.
        assertEquals("Haryana", sentUpdate.get("manifesto_state").getAsString());
        toasted("Manifesto Updated Successfully");
    }

    @Test
    public void anUpdateNeedsACategory() {
        // Primes the stored manifesto for editing, then clears every radio so that no category is
        // chosen.
        new com.pro.betaggn.network.PrivatePageApi().private_edit_manifestos("M301");
        UpdateManifestoActivity update = start(UpdateManifestoActivity.class);
        waitFor(() -> !text(update, R.id.mc_title).isEmpty());
        ((RadioGroup) update.findViewById(R.id.mc_radio)).clearCheck();
        click(update, R.id.mc_update);
        assertEquals("Please Select Category", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // With no category chosen, the update stops at a toast and sends nothing.
        assertNull(backend.last(CMS + "update_manifestos_api.php"));
    }

    @Test
    public void anotherLeadersManifestoCanBeSupported() {
        ManifestoMoreActivity more = manifesto(1);
        assertEquals("Support", text(more, R.id.mani_support));
        // Another leader's manifesto offers support and hides edit.
        assertEquals(View.GONE, more.findViewById(R.id.mani_edit).getVisibility());
        click(more, R.id.mani_support);
        assertEquals("M302", sent(CMS + "support_api.php").get("txt_manifestoId").getAsString());
        toasted("Manifesto Supported");
    }
}
