/*
 * Robolectric tests of the manifesto screens: the list and its category and type tabs, creating,
 * starring, the view-more page, supporting, deactivating, updating and the full supporters list.
 * Most tests start from manifestos(), which sends the list request itself, opens the list screen
 * and waits for two rows. more() then taps a row and follows to the view-more page. Each test
 * checks what the screen shows and also the JSON fields the app sent to each endpoint, which sent
 * and sentWith read back by path.
 */
package com.pro.betaggn.client.manifesto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import com.google.gson.JsonObject;
import com.pro.betaggn.R;
import com.pro.betaggn.client.AreaCScreenTest;
import com.pro.betaggn.network.ApiCallFunctions;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ManifestoScreensTest extends AreaCScreenTest {

    /** What the home screen's menu item does: ask for all of my manifestos, then open the list. */
    private UserManifestoActivity manifestos() {
        // The list request is fired before the activity starts, with "all" and "my" as arguments.
        // The wait below then polls until the adapter holds two rows.
        new ApiCallFunctions().user_all_manifesto(user().getUniqueid(), "all", "my");
        UserManifestoActivity list = start(UserManifestoActivity.class);
        // Waiting for exactly two rows also keeps the later row(list, ..., 0) and row(list, ...,
        // 1) lookups from running against an empty adapter.
        waitFor(() -> count(list, R.id.rv_manifestos) == 2);
        return list;
    }

    /** A row's tap: the manifesto is asked for, then its page opens. */
    private UserManifestoMoreActivity more(UserManifestoActivity list, int pos) {
        row(list, R.id.rv_manifestos, pos).findViewById(R.id.mani_click).performClick();
        UserManifestoMoreActivity more = follow(list, UserManifestoMoreActivity.class);
        // The title is blank until the view-more response fills it, so a non-empty title means the
        // page has loaded.
        waitFor(() -> !text(more, R.id.mani_title).isEmpty());
        return more;
    }

    @Test
    public void manifestosAreListedByCategoryAndTypeAndAnEmptyTypeShowsNoRecord() {
        UserManifestoActivity list = manifestos();
        assertEquals("Clean water for every home", text(row(list, R.id.rv_manifestos, 0), R.id.title));

        click(list, R.id.m_national);
        // sentWith picks the manifestos request whose body contains "National". Switching category
        // keeps manifesto_type at "my".
        assertEquals("my", sentWith("Userprofile/manifestos_api.php", "National").get("manifesto_type").getAsString());
        click(list, R.id.m_deactive);
        // The deactivated tab returns no rows here, so the no-record view appears and the list is
        // hidden.
        waitFor(() -> list.findViewById(R.id.norecord).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.findViewById(R.id.rv_manifestos).getVisibility());
    }

    @Test
    public void aManifestoIsCreatedForTheAssemblyConstituency() {
        UserManifestoActivity list = manifestos();
        click(list, R.id.m_create);
        ((EditText) list.findViewById(R.id.mc_title)).setText("Free wifi in parks");
        ((EditText) list.findViewById(R.id.mc_description)).setText("Every park gets a hotspot.");
        click(list, R.id.mc_upload);
        // The gallery returns one picked image to the create form before it is submitted.
        pick(list, new Intent().setData(Uri.parse("content://media/picked/6")), Uri.parse("content://media/picked/6"));
        click(list, R.id.mc_submit);

        JsonObject body = sent("Userprofile/add_manifestos_api.php");
        assertEquals("Free wifi in parks", body.get("manifesto_tittle").getAsString());
        // No category radio was clicked, so the default category sent is "Assembly Constituency".
        assertEquals("Assembly Constituency", body.get("manifesto_category").getAsString());
        // Only the presence of the image is checked: it goes as a non-empty string in
        // uploaduserphoto.
        assertTrue(body.get("uploaduserphoto").getAsString().length() > 0);
        waitForToast("Manifesto Created Successfully");
        // After a successful create the title field is cleared for the next entry.
        assertEquals("", text(list, R.id.mc_title));

        // the next manifesto, with no image picked, goes without the last one's image
        assertEquals(View.GONE, list.findViewById(R.id.mani_uploaded_image).getVisibility());
        ((EditText) list.findViewById(R.id.mc_title)).setText("Benches on every street");
        click(list, R.id.mc_submit);
        // Both creates go to the same path, so the second body is found by its title text
        // "Benches".
        assertEquals("", sentWith("Userprofile/add_manifestos_api.php", "Benches").get("uploaduserphoto").getAsString());
    }

    @Test
    public void aRowsStarIsSetAndCleared() {
        UserManifestoActivity list = manifestos();
        View row = row(list, R.id.rv_manifestos, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.mani_star_empty).getVisibility());

        row.findViewById(R.id.mani_star_empty).performClick();
        // Row 0 is manifesto 31, so the star request carries "31". The filled star shows only once
        // the response arrives.
        assertEquals("31", sent("Userprofile/star_active_manifestos_api.php").get("txt_manifestoId").getAsString());
        waitFor(() -> row.findViewById(R.id.mani_star_filled).getVisibility() == View.VISIBLE);
        // Tapping the filled star clears it, and the empty star comes back.
        row.findViewById(R.id.mani_star_filled).performClick();
        waitFor(() -> row.findViewById(R.id.mani_star_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aManifestoPageShowsItsCountsAndSupporters() {
        UserManifestoMoreActivity more = more(manifestos(), 1);
        // Row 1 is manifesto 32, so the view-more request carries "32".
        assertEquals("32", sent("Userprofile/viewmore_manifestos_api.php").get("txt_manifestoId").getAsString());
        assertEquals("Safe roads and street lights", text(more, R.id.mani_title));
        assertEquals("People's Progress Party (PPP)", text(more, R.id.mani_partyname));
        assertEquals("12", text(more, R.id.supporterscount));
        // Manifesto 32 has three supporter rows. Manifesto 31 has eleven, as the last test shows.
        assertEquals(3, count(more, R.id.rv_mani_peoples));
        assertEquals("Anita Singh", text(row(more, R.id.rv_mani_peoples, 1), R.id.mani_peoples_name));
    }

    @Test
    public void anotherUsersManifestoIsSupportedAndThePageRefetched() {
        UserManifestoMoreActivity more = more(manifestos(), 1);
        // On another user's manifesto the page offers support instead of status and edit controls.
        assertEquals("Give Your Support", text(more, R.id.mani_support));

        click(more, R.id.mani_support);
        assertEquals("32", sent("Userprofile/support_api.php").get("txt_manifestoId").getAsString());
        waitForToast("Manifesto Supported");
        // Two view-more requests are expected: the one that opened the page and the refetch after
        // support succeeds.
        waitFor(() -> backend.requests().stream().filter(r -> r.path.equals("Userprofile/viewmore_manifestos_api.php")).count() == 2);
    }

    @Test
    public void myManifestoIsDeactivated() {
        UserManifestoMoreActivity more = more(manifestos(), 0);
        // Row 0 is the user's own manifesto, so the status toggle and edit button are visible.
        assertEquals("Deactivate", text(more, R.id.mani_status));
        assertEquals(View.VISIBLE, more.findViewById(R.id.mani_status).getVisibility());
        assertEquals(View.VISIBLE, more.findViewById(R.id.mani_edit).getVisibility());

        click(more, R.id.mani_status);
        assertEquals("31", sent("Userprofile/deactive_manifestos_api.php").get("txt_manifestoId").getAsString());
        waitForToast("Manifesto Deactivated");
    }

    @Test
    public void myManifestoIsUpdatedWithItsCategory() {
        UserManifestoMoreActivity more = more(manifestos(), 0);
        click(more, R.id.mani_edit);
        UserUpdateManifestoActivity update = follow(more, UserUpdateManifestoActivity.class);
        waitFor(() -> "Clean water for every home".equals(text(update, R.id.mc_title)));
        // The update form is prefilled from the manifesto, and the assembly radio is preselected
        // from its category.
        assertTrue(((android.widget.RadioButton) update.findViewById(R.id.mc_assemblyy)).isChecked());

        click(update, R.id.mc_statee);
        ((EditText) update.findViewById(R.id.mc_title)).setText("Clean water for every village");
        click(update, R.id.mc_update);
        JsonObject body = sent("Userprofile/update_manifestos_api.php");
        // Picking the state radio switches the category to "State". The test does not type the
        // "Haryana" value.
        assertEquals("State", body.get("manifesto_category").getAsString());
        assertEquals("Haryana", body.get("manifesto_state").getAsString());
        // No new image was picked, so img_status is sent as "old".
        assertEquals("old", body.get("img_status").getAsString());
        // A successful update finishes the update screen.
        waitFor(update::isFinishing);
    }

    @Test
    public void everyoneSupportingAManifestoIsListedFromTheSupportersMoreCell() {
        UserManifestoMoreActivity more = more(manifestos(), 0);
        assertEquals(11, count(more, R.id.rv_mani_peoples));
        ((android.support.v7.widget.RecyclerView) more.findViewById(R.id.rv_mani_peoples)).scrollToPosition(10);
        row(more, R.id.rv_mani_peoples, 10).findViewById(R.id.more).performClick();
        PeopleSupportingActivity people = follow(more, PeopleSupportingActivity.class);
        waitFor(() -> count(people, R.id.rv_people) == 3);
        // The supporters request is keyed by the secure code "MSC31", not by the numeric id.
        assertEquals("MSC31", sent("Userprofile/manifestos_peoplesupporters_api.php").get("textmanifestosecurecode").getAsString());
        assertEquals("Rohit Malik", text(row(people, R.id.rv_people, 2), R.id.mani_peoples_name));
    }
}
