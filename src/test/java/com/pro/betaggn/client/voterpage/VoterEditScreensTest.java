/*
 * Robolectric tests of the voter page's edit screens. Each test opens the page through voterPage()
 * and taps one section's edit button. It follows the started screen and waits until the form's
 * lists and the voter's saved values are selected. It then changes one field, submits, and checks
 * the sent body. Unchanged fields are checked too, to show that they are still sent. Each test
 * ends once the screen finishes.
 */
package com.pro.betaggn.client.voterpage;

import static com.pro.betaggn.client.voterpage.VoterPageScreensTest.voterPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.RadioButton;
import com.google.gson.JsonObject;
import com.pro.betaggn.R;
import com.pro.betaggn.client.AreaCScreenTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The voter page's edit buttons: each screen fills its form from the section and the lists it waits for, and saves. */
@RunWith(RobolectricTestRunner.class)
public class VoterEditScreensTest extends AreaCScreenTest {

    /**
     * Sets a text field directly, with no typing events.
     */
    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void personalDetailsAreEditedWithTheStatesList() {
        VoterPageActivity page = voterPage();
        click(page, R.id.vi_pd_edit);
        EditPersonalInfo edit = follow(page, EditPersonalInfo.class);
        // the states come first and the voter's details 200 ms later, which select the saved state
        waitFor(() -> count(edit, R.id.pd_state) > 0);
        // Moves the clock past the 200 ms delay so that the voter's details are asked for and can
        // select the saved values.
        idleFor(200);
        waitFor(() -> "Married".equals(selected(edit, R.id.pd_marital)));
        // The saved state is selected from the states list that arrived earlier.
        assertEquals("Haryana", selected(edit, R.id.pd_state));

        type(edit, R.id.pd_city, "Faridabad");
        click(edit, R.id.pd_submit);
        JsonObject body = sent("Partyworker/update_voter_personalinformation_api.php");
        assertEquals("Faridabad", body.get("voter_prestent_city").getAsString());
        // Only the city was changed, yet the saved sex and state still go in the update.
        assertEquals("Female", body.get("voter_sex").getAsString());
        assertEquals("Haryana", body.get("voter_prestent_state").getAsString());
        // The screen closes only after the save is answered, so the test waits for it.
        waitFor(edit::isFinishing);
    }

    @Test
    public void religionAndCasteAreEditedWithTheCasteList() {
        VoterPageActivity page = voterPage();
        click(page, R.id.vi_rnc_edit);
        EditReligionActivity edit = follow(page, EditReligionActivity.class);
        // The caste can be selected only after the caste list for the voter's religion arrives.
        waitFor(() -> "Brahmin".equals(selected(edit, R.id.rnc_caste)));
        assertEquals("Hindu", sent("Partyworker/religions_caste_list_api.php").get("txtreligion").getAsString());

        pick(edit, R.id.rnc_caste, "Jat");
        click(edit, R.id.rnc_submit);
        JsonObject body = sent("Partyworker/update_voter_religion_caste_api.php");
        assertEquals("Jat", body.get("voter_caste").getAsString());
        // The category is sent alongside the newly picked caste.
        assertEquals("GEN", body.get("voter_category").getAsString());
        waitFor(edit::isFinishing);
    }

    @Test
    public void educationAndProfessionAreEditedWithTheProfessionAndStatesLists() {
        VoterPageActivity page = voterPage();
        click(page, R.id.vi_ep_edit);
        EditEduProfActivity edit = follow(page, EditEduProfActivity.class);
        waitFor(() -> count(edit, R.id.ep_state) > 0);
        // As with personal details, the clock is moved 200 ms forward before the saved occupation
        // is selected.
        idleFor(200);
        waitFor(() -> "Teacher".equals(selected(edit, R.id.ep_occupation)));
        assertEquals("Haryana", selected(edit, R.id.ep_state));

        type(edit, R.id.ep_desig, "Principal");
        click(edit, R.id.ep_submit);
        JsonObject body = sent("Partyworker/update_voter_education_profession_api.php");
        assertEquals("Principal", body.get("voter_designation").getAsString());
        assertEquals("Haryana", body.get("voter_company_org_state").getAsString());
        // The education value is sent exactly as held, with its leading space.
        assertEquals(" Bachelors", body.get("voter_education").getAsString());
        waitFor(edit::isFinishing);
    }

    @Test
    public void languagesAreEditedWithTheLanguageAndStatesLists() {
        VoterPageActivity page = voterPage();
        click(page, R.id.vi_lang_edit);
        EditLanguageActivity edit = follow(page, EditLanguageActivity.class);
        // the lists come first and the voter's languages 300 ms later, which select them
        waitFor(() -> count(edit, R.id.lang_homestate) > 0 && count(edit, R.id.lang_mt) > 0);
        // The languages arrive 300 ms after the lists, so the clock is moved that far.
        idleFor(300);
        // The mother tongue is read through the screen's getter rather than from a spinner.
        waitFor(() -> "Hindi".equals(edit.getMothertongue()));
        assertEquals("English", selected(edit, R.id.lang_second));
        assertEquals("Haryana", selected(edit, R.id.lang_homestate));

        pick(edit, R.id.lang_third, "Hindi");
        click(edit, R.id.lang_submit);
        JsonObject body = sent("Partyworker/update_voter_languages_api.php");
        assertEquals("Hindi", body.get("voter_language_third").getAsString());
        assertEquals("Haryana", body.get("voter_homestate").getAsString());
        // The second language, which was not changed, is still sent.
        assertEquals("English", body.get("voter_language_second").getAsString());
        waitFor(edit::isFinishing);
    }

    @Test
    public void socialIdsAreEdited() {
        VoterPageActivity page = voterPage();
        click(page, R.id.vi_social_edit);
        EditSocialActivity edit = follow(page, EditSocialActivity.class);
        // The saved Twitter id appearing shows that the form has been filled.
        waitFor(() -> "@kavitas".equals(text(edit, R.id.sm_twitter)));

        type(edit, R.id.sm_insta, "kavita.sharma");
        click(edit, R.id.sm_submit);
        JsonObject body = sent("Partyworker/update_voter_social_media_api.php");
        assertEquals("kavita.sharma", body.get("voter_instagramId").getAsString());
        // The WhatsApp id, which was not changed, is still sent.
        assertEquals("9812345678", body.get("voter_whatsappId").getAsString());
        waitFor(edit::isFinishing);
    }

    @Test
    public void partyIsPickedFromTheStatesParties() {
        VoterPageActivity page = voterPage();
        click(page, R.id.vi_ps_edit);
        EditPoliticalActivity edit = follow(page, EditPoliticalActivity.class);
        // The party list depends on the voter's state, and the clock is moved 200 ms before the
        // saved party is selected.
        idleFor(200);
        waitFor(() -> "People's Progress Party".equals(selected(edit, R.id.pp_party)));
        // The party list is asked for with the state abbreviation passed to the voter page.
        assertEquals("HR", sent("Partyworker/state_party_api.php").get("state_abbr").getAsString());

        pick(edit, R.id.pp_party, "National Unity Front");
        click(edit, R.id.pp_submit);
        assertEquals("National Unity Front", sent("Partyworker/update_voter_party_supporters_api.php").get("voter_party_name").getAsString());
        waitFor(edit::isFinishing);
    }

    @Test
    public void leaderSupportIsSavedAndTheScreenCloses() {
        VoterPageActivity page = voterPage();
        click(page, R.id.vi_ls_edit);
        EditLeaderSupportActivity edit = follow(page, EditLeaderSupportActivity.class);
        // The voter's saved choice is checked once the screen is filled.
        waitFor(() -> ((RadioButton) edit.findViewById(R.id.ls_support)).isChecked());

        click(edit, R.id.ls_undecided);
        click(edit, R.id.ls_submit);
        assertEquals("Undecided", sent("Partyworker/update_voter_leader_support_api.php").get("leader_vtr_support").getAsString());
        waitForToast("Saved Successfully");
        // No wait is needed here, because the screen is already finishing by the time the toast
        // shows.
        assertTrue(edit.isFinishing());
    }
}
