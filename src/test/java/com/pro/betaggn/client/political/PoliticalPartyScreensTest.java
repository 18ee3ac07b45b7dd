/*
 * Exercises the party page reached from the home drawer, and its edit screen, against the backend
 * the base class stubs. The edit tests first wait for the spinner to show the stored party. They
 * then check three cases: submitting with nothing chosen toasts and sends no update; a chosen
 * party's code is sent and its names end up on the stored user; a refused choice finishes the
 * screen, closes its dialog and keeps the stored party.
 */
package com.pro.betaggn.client.political;

import static com.pro.betaggn.client.ScreenTest.fromDrawer;
import static com.pro.betaggn.client.ScreenTest.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.Spinner;
import com.pro.betaggn.R;
import com.pro.betaggn.client.AreaCScreenTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PoliticalPartyScreensTest extends AreaCScreenTest {

    @Test
    public void partyPageShowsTheStoredPartyWithItsAbbreviation() {
        PoliticalParty page = fromDrawer(home(MOBILE), R.id.political_party, PoliticalParty.class);
        assertEquals("Ravi Kumar", text(page, R.id.pp_name));
        assertEquals("People's Progress Party (PPP)", text(page, R.id.pp_party));
    }

    /** The edit screen as the party page's edit opens it, once it shows the stored party. */
    private PoliticalPartyEdit editFromThePartyPage() {
        PoliticalParty page = fromDrawer(home(MOBILE), R.id.political_party, PoliticalParty.class);
        click(page, R.id.pp_edit);
        PoliticalPartyEdit edit = follow(page, PoliticalPartyEdit.class);
        // Waiting here means every test acts on a spinner already set to the stored party, not on
        // one that is still filling.
        waitFor(() -> "People's Progress Party (PPP)".equals(selected(edit, R.id.ppe_party)));
        return edit;
    }

    @Test
    public void aPartyMustBeChosenAndTheChosenOneIsSaved() {
        PoliticalPartyEdit edit = editFromThePartyPage();

        ((Spinner) edit.findViewById(R.id.ppe_party)).setSelection(0);
        idleFor(10);
        click(edit, R.id.ppe_submit);
        waitForToast("Please Select Political Party");
        // A null last request shows that the empty selection stopped the update before any call
        // was made.
        assertNull(backend.last("update_politicalparty_api.php"));

        pick(edit, R.id.ppe_party, "National Unity Front (NUF)");
        click(edit, R.id.ppe_submit);
        // The request carries the code the stub pairs with the picked party, not the text shown in
        // the spinner.
        assertEquals("PRTY02", sent("update_politicalparty_api.php").get("txt_prtysecurecode").getAsString());
        // Polled because the stored user changes only after the update's response is handled.
        waitFor(() -> "NUF".equals(user().getParty_abbr()));
        assertEquals("National Unity Front", user().getParty_name());
        follow(edit, PoliticalParty.class);
    }

    @Test
    public void aRefusedPartyIsNotSavedAndItsDialogClosesAsTheScreenLeaves() {
        PoliticalPartyEdit edit = editFromThePartyPage();

        pick(edit, R.id.ppe_party, "Independent");
        click(edit, R.id.ppe_submit);
        waitFor(edit::isFinishing);
        follow(edit, PoliticalParty.class);
        // The dialog shown for the refused choice must be dismissed once the screen finishes, and
        // the stored abbreviation stays as it was.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("PPP", user().getParty_abbr());
    }
}
