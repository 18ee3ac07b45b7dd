/*
 * Robolectric tests for the electoral flow: the profile bar's electoral button opens
 * ElectoralInfo, whose edit button opens ElectoralEdit. editController builds the edit screen from
 * the intent ElectoralInfo asked to start. It waits until the state, PC and AC spinners have
 * cascaded down to the stored AC, then settles. It returns the controller so that a test can also
 * drive the activity's lifecycle. The tests check the codes sent with the cascade requests, the
 * spinner item counts, the update body, and that saved values reach the signed-in user.
 */
package com.pro.betaggn.client.electoral;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.Spinner;
import com.google.gson.JsonObject;
import com.pro.betaggn.R;
import com.pro.betaggn.client.AreaCScreenTest;
import com.pro.betaggn.client.profile.ProfileActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ElectoralScreensTest extends AreaCScreenTest {

    /** The profile bar's electoral button, then the edit button, with the spinners cascaded down to the stored AC. */
    private ElectoralEdit editScreen() {
        return editController().get();
    }

    private ActivityController<ElectoralEdit> editController() {
        ProfileActivity profile = start(ProfileActivity.class);
        click(profile, R.id.profile_electoral);
        ElectoralInfo info = follow(profile, ElectoralInfo.class);
        click(info, R.id.ei_edit);
        // The edit activity is built by hand from the next started intent, so it gets the extras
        // the real flow passes. setup runs it through create, start and resume.
        ActivityController<ElectoralEdit> controller = Robolectric.buildActivity(ElectoralEdit.class, next(info, ElectoralEdit.class)).setup();
        // Gurgaon selected in the AC spinner marks the end of the cascade. settle follows so that
        // the test begins on a screen with no answers still arriving.
        waitFor(() -> "Gurgaon".equals(selected(controller.get(), R.id.ee_ac)));
        settle();
        return controller;
    }

    @Test
    public void electoralInfoShowsTheStoredVoterDetails() {
        ProfileActivity profile = start(ProfileActivity.class);
        click(profile, R.id.profile_electoral);
        ElectoralInfo info = follow(profile, ElectoralInfo.class);

        assertEquals("HR0612345", text(info, R.id.ei_voterid));
        assertEquals("Gurgaon", text(info, R.id.ei_pc_name));
        assertEquals("People's Progress Party (PPP)", text(info, R.id.ei_pp_name));
        assertEquals("Haryana (HR)", text(info, R.id.ei_state_name));
    }

    @Test
    public void spinnersCascadeFromTheStoredStateAndANewAcIsSaved() {
        ElectoralEdit edit = editScreen();
        // Opening the edit screen asks pc_ac_api for its lists using the stored state and PC
        // codes.
        assertEquals("ST06", sent("pc_ac_api.php").get("txtstatecode").getAsString());
        assertEquals("PC0605", sent("pc_ac_api.php").get("txtpccode").getAsString());
        // each place once, behind its placeholder
        assertEquals(3, count(edit, R.id.ee_pc));
        assertEquals(4, count(edit, R.id.ee_ac));

        pick(edit, R.id.ee_ac, "Badshahpur");
        ((EditText) edit.findViewById(R.id.ee_voterid)).setText("HR0699999");
        click(edit, R.id.ee_submit);

        JsonObject body = sent("update_electoral_information_api.php");
        // The picked AC goes out as its code, not its name, alongside the typed voter id.
        assertEquals("AC0613", body.get("txtaccode").getAsString());
        assertEquals("HR0699999", body.get("txtvoterid").getAsString());
        // The user record changes only once the answer arrives, so it is awaited. follow then
        // expects ElectoralInfo to be the next screen started.
        waitFor(() -> "Badshahpur".equals(user().getAc_name()));
        assertEquals("HR0699999", user().getVoterid());
        follow(edit, ElectoralInfo.class);
    }

    @Test
    public void aSaveAfterTheUserLeftTheAppAndCameBackIsStillSaved() {
        ActivityController<ElectoralEdit> controller = editController();
        // A full pause, stop, restart and resume on the same instance. The submit afterwards must
        // still reach the server and update the user.
        controller.pause().stop().restart().resume();
        ElectoralEdit edit = controller.get();
        ((EditText) edit.findViewById(R.id.ee_voterid)).setText("HR0688888");
        click(edit, R.id.ee_submit);
        waitFor(() -> "HR0688888".equals(user().getVoterid()));
    }

    @Test
    public void aPlaceholderPickClearsTheChoiceAndANewStateResetsTheLowerSpinners() {
        ElectoralEdit edit = editScreen();

        pick(edit, R.id.ee_state, "Delhi");
        // A new state sends another cascade request. sentWith picks the one carrying the new state
        // code, and its PC code is still the stored one.
        assertEquals("PC0605", sentWith("pc_ac_api.php", "ST07").get("txtpccode").getAsString());
        // the stand-in's lists hold the stored PC and AC for every state, so the cascade runs down again
        waitFor(() -> "Gurgaon".equals(selected(edit, R.id.ee_ac)));
        settle();
        // each lower list was started afresh behind its placeholder
        assertEquals("Select Parliament Constituency", ((Spinner) edit.findViewById(R.id.ee_pc)).getAdapter().getItem(0));
        assertEquals("Select State Assembly Constituency", ((Spinner) edit.findViewById(R.id.ee_ac)).getAdapter().getItem(0));

        // The placeholder (position 0) means no choice: the codes the screen was opened with are sent
        ((Spinner) edit.findViewById(R.id.ee_state)).setSelection(0);
        // Waiting for the held state code to empty proves that the placeholder pick reached the
        // screen before submit is pressed.
        waitFor(() -> edit.getState_code().isEmpty());
        click(edit, R.id.ee_submit);
        JsonObject body = sent("update_electoral_information_api.php");
        assertEquals("ST06", body.get("txtstatecode").getAsString());
        assertEquals("AC0612", body.get("txtaccode").getAsString());
    }
}
