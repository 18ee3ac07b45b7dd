/*
 * Robolectric tests of the voter page and its tabs. voterPage() makes the personal-details call
 * itself and then starts the page with the voter's extras. It waits until the sex field is filled,
 * so every test begins on a loaded page. Each tab fetches its own section and shows only its own
 * panel. The leader support tab submits the checked choice and offers invites through WhatsApp and
 * email.
 */
package com.pro.betaggn.client.voterpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import com.pro.betaggn.R;
import com.pro.betaggn.client.AreaCScreenTest;
import com.pro.betaggn.network.PartyWorkerApiCall;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VoterPageScreensTest extends AreaCScreenTest {

    /** What MyVoterListAdapter does on a row tap: fetch the personal details, then open the page. */
    static VoterPageActivity voterPage() {
        // VTR0002 is the voter whose sections all have data.
        return voterPage("VTR0002");
    }

    static VoterPageActivity voterPage(String voterCode) {
        // Uses the signed-in user's id, with the same state and constituency passed in the intent
        // below.
        new PartyWorkerApiCall().voter_personal_detail(user().getUniqueid(), voterCode, "HR", "Gurgaon");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoterPageActivity.class);
        intent.putExtra("image", "https://assets.example/voters/vtr0002.jpg");
        intent.putExtra("name", "Kavita Sharma");
        intent.putExtra("votercode", voterCode);
        intent.putExtra("state_abbr", "HR");
        intent.putExtra("pcname", "Gurgaon");
        // start() is inherited from AreaCScreenTest; the page is then awaited until its personal
        // details arrive.
        VoterPageActivity page = start(VoterPageActivity.class, intent);
        waitFor(() -> "Female".equals(text(page, R.id.vi_pd_sex)));
        return page;
    }

    @Test
    public void eachTabFetchesItsSectionAndShowsOnlyItsPanel() {
        VoterPageActivity page = voterPage();
        assertEquals("12-05-1990", text(page, R.id.vi_pd_dob));

        click(page, R.id.vi_rc);
        // A tab's fields fill only after its own section is answered.
        waitFor(() -> "Brahmin".equals(text(page, R.id.vi_rnc_c)));
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_rnc).getVisibility());
        // Opening one panel hides the personal details panel, which was shown first.
        assertEquals(View.GONE, page.findViewById(R.id.layout_pd).getVisibility());
        click(page, R.id.vi_edu_prof);
        waitFor(() -> "Teacher".equals(text(page, R.id.vi_ep_occupation)));
        click(page, R.id.vi_lang);
        waitFor(() -> "English".equals(text(page, R.id.vi_lang_sl)));
        click(page, R.id.vi_sm);
        waitFor(() -> "@kavitas".equals(text(page, R.id.vi_social_twitter)));
        click(page, R.id.vi_electoral);
        waitFor(() -> "Haryana(HR)".equals(text(page, R.id.vi_electoral_state)));
        click(page, R.id.vi_party);
        waitFor(() -> "People's Progress Party".equals(text(page, R.id.vi_ps_partyame)));
        // The party section is asked for with the voter's code from the intent.
        assertEquals("VTR0002", sent("Partyworker/voter_party_supporters_api.php").get("voter_secure_code").getAsString());
    }

    @Test
    public void aVoterWithoutEducationDetailsGetsAnEmptySectionAndTheOthersStillLoad() {
        // VTR0005 has no education details.
        VoterPageActivity page = voterPage("VTR0005");
        click(page, R.id.vi_edu_prof);
        // Checks that the education section was asked for, even though no value is waited on.
        sent("Partyworker/voter_education_profession_api.php");
        // With no value to wait for, settle() runs the pending work before the empty field is
        // checked.
        settle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_edu_prof).getVisibility());
        // The panel shows with an empty occupation instead of failing.
        assertEquals("", text(page, R.id.vi_ep_occupation));
        click(page, R.id.vi_lang);
        // The next tab still loads, so the empty answer did not block later requests.
        waitFor(() -> "English".equals(text(page, R.id.vi_lang_sl)));
    }

    @Test
    public void leaderSupportIsShownAndTheCheckedChoiceSubmitted() {
        VoterPageActivity page = voterPage();
        click(page, R.id.vi_leadersupport);
        // The voter's saved support choice is checked when the tab opens.
        waitFor(() -> ((RadioButton) page.findViewById(R.id.vi_ls_support)).isChecked());

        click(page, R.id.vi_ls_oppose);
        click(page, R.id.vi_ls_submit);
        // The oppose button is submitted as "Opposition".
        assertEquals("Opposition", sent("Partyworker/update_voter_leader_support_api.php").get("leader_vtr_support").getAsString());
    }

    @Test
    public void aVoterWithoutTheAppCanBeInvited() {
        VoterPageActivity page = voterPage();
        click(page, R.id.vi_leadersupport);
        // The invite block shows for this voter once the tab is loaded.
        waitFor(() -> page.findViewById(R.id.layout_ls_invite).getVisibility() == View.VISIBLE);

        click(page, R.id.vi_ls_whatsapp);
        Intent share = shadowOf(page).getNextStartedActivity();
        // The share goes straight to the WhatsApp package, and its text holds the app's store id.
        assertEquals("com.whatsapp", share.getPackage());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.pro.betaggn"));

        click(page, R.id.vi_ls_email);
        // No mail app is installed under Robolectric, so the email invite shows this toast instead
        // of starting anything.
        waitForToast("GMAIL is not installed");
    }
}
