/*
 * Drives the profile screens under Robolectric through helpers inherited from AreaCScreenTest, and
 * checks both what the screens display and the request bodies they post. The server's fields
 * arrive after the screen starts, so each profile test first waits for them to land before reading
 * or editing anything. The edit test then goes from the profile to the edit screen, changes two
 * fields, submits, and expects the stored user to change and the profile to open again.
 */
package com.pro.betaggn.client.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import com.google.gson.JsonObject;
import com.pro.betaggn.R;
import com.pro.betaggn.client.AreaCScreenTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest extends AreaCScreenTest {

    /**
     * Blocks until the city field is filled, which marks the server's reply as applied; reading
     * other fields before that would see empty text.
     */
    private ProfileActivity profileWithServerFields() {
        ProfileActivity profile = start(ProfileActivity.class);
        waitFor(() -> !text(profile, R.id.pi_city).isEmpty());
        return profile;
    }

    @Test
    public void profileShowsTheStoredUserAndTheServersDetails() {
        ProfileActivity profile = profileWithServerFields();

        // The profile request must carry the signed-in user's secure code, so the screen reads the
        // stored user rather than a fixed value.
        assertEquals("USR1001", sent("Userprofile/user_api.php").get("txtusersecurecode").getAsString());
        assertEquals("Ravi Kumar", text(profile, R.id.pi_name));
        assertEquals("9876543210", text(profile, R.id.pi_mobile));
        assertEquals("Haryana", text(profile, R.id.pi_state));
        assertEquals("India", text(profile, R.id.pi_country));
        assertEquals("5-6-1985", text(profile, R.id.pi_dob));
    }

    @Test
    public void editingTheProfileSavesItAndReturnsToTheProfile() {
        ProfileActivity profile = profileWithServerFields();
        click(profile, R.id.pi_edit);
        ProfileEditActivity edit = follow(profile, ProfileEditActivity.class);

        assertEquals("Ravi", text(edit, R.id.pe_fname));
        assertEquals("Graduate", selected(edit, R.id.pe_qual));
        // The state spinner is filled later than the text fields, so its selection is awaited
        // separately before the form is edited.
        waitFor(() -> "Haryana".equals(selected(edit, R.id.pe_state)));
        ((EditText) edit.findViewById(R.id.pe_mname)).setText("S");
        pick(edit, R.id.pe_gender, "Male");
        click(edit, R.id.pe_submit);

        // Only middle name and gender were changed; the other fields checked here come from the
        // server's reply, so the form resends unchanged values too.
        JsonObject body = sent("update_personal_information_api.php");
        assertEquals("S", body.get("txtmiddlename").getAsString());
        assertEquals("5", body.get("txtdob_date").getAsString());
        assertEquals("Teacher", body.get("txtprofession").getAsString());
        assertEquals("India", body.get("txtcountry").getAsString());
        // The stored user changes only after the reply arrives, hence the wait; adding middle name
        // "S" yields a three-part full name.
        waitFor(() -> "Ravi S Kumar".equals(user().getName()));
        assertEquals("Male", user().getGender());
        // Saving must end by starting the profile screen again.
        follow(edit, ProfileActivity.class);
    }

    @Test
    public void personalInformationScreenOpens() {
        PersonalInformationActivity screen = start(PersonalInformationActivity.class);
        // Opening this screen on its own must not launch any other activity.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
