/*
 * Drives the signed-in leader's event screens against a stubbed backend, checking both what each
 * screen shows and which request bodies it sends. Most tests reach a screen the way a user would,
 * through the dashboard tile, a list row or a button, and each follow step picks up the activity
 * the previous screen started. A few tests prime the stored data by calling the network classes
 * directly and then start the screen. Where an endpoint was already called, its request count is
 * taken first so the check waits for a later call. Dates come from a picker fragment found by its
 * tag and confirmed with its OK button.
 */
package com.pro.betaggn.client.privateprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Spinner;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;
import com.pro.betaggn.R;
import com.pro.betaggn.client.event.SignedInTest;
import com.pro.betaggn.client.leaderspage.LeaderPageActivity;
import com.pro.betaggn.client.privateprofile.events.AllGuestsActivity;
import com.pro.betaggn.client.privateprofile.events.AllRSVPActivity;
import com.pro.betaggn.client.privateprofile.events.EditEventActivity;
import com.pro.betaggn.client.privateprofile.events.EventActivity;
import com.pro.betaggn.client.privateprofile.events.EventEditMapActivity;
import com.pro.betaggn.client.privateprofile.events.EventMoreActivity;
import com.pro.betaggn.client.privateprofile.events.guests.EventGuestActivity;
import com.pro.betaggn.client.privateprofile.events.guests.EventGuestUnaddedActivity;
import com.pro.betaggn.client.privateprofile.events.rsvp.EventRsvpActivity;
import com.pro.betaggn.client.privateprofile.events.rsvp.EventRsvpUnaddedActivity;
import com.pro.betaggn.client.userpage.UserPageActivity;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The leader's events: lists, search, create, detail and its actions, edit, location, guests and RSVPs. */
@RunWith(RobolectricTestRunner.class)
public class EventScreensTest extends SignedInTest {

    /**
     * Path prefix shared by every event endpoint checked here.
     */
    private static final String CMS = "CMS/Assambly/";

    /**
     * Every test runs as the admin leader, whose code the list requests carry.
     */
    @Before
    public void leaderSignsIn() {
        signIn(ADMIN);
    }

    /** Opens the date-time picker the tap showed and presses its OK; returns the picker. */
    private static SwitchDateTimeDialogFragment pickDate(FragmentActivity screen, int field) {
        // The tap only schedules the dialog; idling the main looper lets the fragment be added so
        // the tag lookup below finds it.
        click(screen, field);
        shadowOf(Looper.getMainLooper()).idle();
        SwitchDateTimeDialogFragment picker = (SwitchDateTimeDialogFragment)
                screen.getSupportFragmentManager().findFragmentByTag("dialog_time");
        ((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The second idle lets the screen handle the confirmed value before the caller reads the
        // field or taps again.
        shadowOf(Looper.getMainLooper()).idle();
        // Returned so callers can check the picker's allowed date range.
        return picker;
    }

    private EventActivity eventsFromTheDashboard() {
        PrivateProfileActivity dashboard = start(PrivateProfileActivity.class);
        click(dashboard, R.id.private_events);
        return follow(dashboard, EventActivity.class);
    }

    @Test
    public void theEventsTileListsTheLeadersEvents() {
        EventActivity events = eventsFromTheDashboard();

        // The leader code here comes from the admin sign-in made before each test.
        assertEquals("LDR1001", sent(CMS + "all_events_api.php").get("txtldrcode").getAsString());
        View second = row(events, R.id.rv_events, 1);
        assertEquals("Clean Park Drive", text(second, R.id.title));
        // Both ends of this event fall on the same day, so the same date appears twice.
        assertEquals("From 20 Mar 2026 to 20 Mar 2026", text(second, R.id.event_date));
    }

    @Test
    public void eachTabAsksForItsOwnList() {
        EventActivity events = eventsFromTheDashboard();
        // Reading the second row first waits for the default list, so its load is not mixed up
        // with the tab requests below.
        row(events, R.id.rv_events, 1);

        click(events, R.id.e_others);
        sent(CMS + "other_events_api.php");
        click(events, R.id.e_mp);
        sent(CMS + "mostpopular_events_api.php");
        // The popular tab's first row shows 60 attendees, so the wait ends only when that list has
        // replaced the previous one.
        waitFor(() -> "People Attending (60)".equals(text(row(events, R.id.rv_events, 0), R.id.total_supports)));
        click(events, R.id.e_deactive);
        sent(CMS + "deactive_events_api.php");
        // Exactly one deactivated-list request is sent, and its two entries are what the list
        // holds.
        waitFor(() -> count(CMS + "deactive_events_api.php") == 1);
        assertEquals(2, ((android.support.v7.widget.RecyclerView) events.findViewById(R.id.rv_events)).getAdapter().getItemCount());
    }

    @Test
    public void aSearchAndAnEventLinkAskForTheMatchingEvents() {
        EventActivity events = start(EventActivity.class);
        type(events, R.id.search_text, "Town");
        click(events, R.id.search_candidate);
        assertEquals("Town", sent(CMS + "search_events_api.php").get("searchkeywords").getAsString());
        row(events, R.id.rv_events, 0);

        // Counted so the check below waits for a search sent after this point, not the one just
        // made.
        int before = count(CMS + "search_events_api.php");
        // An event link carries the event id as its last path segment, and the screen searches for
        // that id.
        start(EventActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("http://events.example/event/EV101")));
        assertEquals("EV101", sentAgain(CMS + "search_events_api.php", before).get("searchkeywords").getAsString());
    }

    /** Fills the create form as a user would: states from the server, both dates, a dragged marker. */
    private EventActivity filledCreateForm(String title) {
        EventActivity events = start(EventActivity.class);
        click(events, R.id.e_create);
        Spinner states = events.findViewById(R.id.ec_state);
        // More than one entry means the list from the server has arrived and index 1 exists for
        // the selection below.
        waitFor(() -> states.getAdapter() != null && states.getAdapter().getCount() > 1);
        states.setSelection(1);
        // Lets the spinner's selection reach the screen before typing continues.
        shadowOf(Looper.getMainLooper()).idle();
        type(events, R.id.ec_title, title);
        type(events, R.id.ec_description, "Meet the leader");
        type(events, R.id.ec_address, "12 Main Road");
        type(events, R.id.ec_city, "Gurgaon");
        type(events, R.id.ec_zip, "122001");
        type(events, R.id.ec_phone, "9876500001");
        type(events, R.id.ec_email, "events@party.example");
        pickDate(events, R.id.ec_start);
        pickDate(events, R.id.ec_end);
        GoogleMap map = map(events, R.id.ec_map);
        // The dragged position is what the create request carries as latitude and longitude.
        map.dragMarker(map.getMarkers().get(0), new LatLng(28.5, 77.1));
        return events;
    }

    @Test
    public void aCreatedEventIsSentAndItsGuestsArePickedNext() {
        EventActivity events = filledCreateForm("Ward Meeting");
        click(events, R.id.ec_submit);

        JsonObject event = sent(CMS + "add_event_api.php");
        assertEquals("Ward Meeting", event.get("event_title").getAsString());
        // The state at index 1 of the spinner is the value sent.
        assertEquals("Delhi", event.get("event_state").getAsString());
        assertEquals("28.5", event.get("latitude").getAsString());
        assertEquals("77.1", event.get("longitude").getAsString());
        toasted("Event Created Successfully");
        // After a successful create, the guest-leader list is requested for the new event.
        sent(CMS + "guestleader_api.php");

        EventGuestUnaddedActivity guests = follow(events, EventGuestUnaddedActivity.class);
        // The id from the create response is passed on to the guest picker.
        assertEquals("EV201", guests.getIntent().getStringExtra("eventid"));
        // A successful create clears the form.
        assertEquals("", text(events, R.id.ec_title));
    }

    @Test
    public void theServerRefusingAnEventKeepsTheForm() {
        EventActivity events = filledCreateForm("Refused");
        click(events, R.id.ec_submit);

        sent(CMS + "add_event_api.php");
        toasted("Please Try Again");
        assertEquals("Refused", text(events, R.id.ec_title));
        // A refused create keeps the typed title and opens no other screen.
        assertNull(shadowOf(events).getNextStartedActivity());
    }

    @Test
    public void theEndNeedsAStartAndNeverPrecedesItAndBothStayWithinTheYearsAllowed() {
        EventActivity events = start(EventActivity.class);
        click(events, R.id.e_create);
        // Tapping the end date before a start is chosen only shows a toast; no picker fragment is
        // added.
        click(events, R.id.ec_end);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please Select Start Date First", ShadowToast.getTextOfLatestToast());
        assertNull(events.getSupportFragmentManager().findFragmentByTag("dialog_time"));

        SwitchDateTimeDialogFragment start = pickDate(events, R.id.ec_start);
        // The start picker allows dates from 1 Jan 2019 through 31 Dec 2050.
        assertEquals(new GregorianCalendar(2019, Calendar.JANUARY, 1).getTime(), start.getMinimumDateTime());
        assertEquals(new GregorianCalendar(2050, Calendar.DECEMBER, 31).getTime(), start.getMaximumDateTime());

        click(events, R.id.ec_end);
        shadowOf(Looper.getMainLooper()).idle();
        SwitchDateTimeDialogFragment end = (SwitchDateTimeDialogFragment)
                events.getSupportFragmentManager().findFragmentByTag("dialog_time");
        // The end picker's minimum is the chosen start read back from the screen, or null if no
        // start text was stored.
        Date chosenStart = events.getStartdate().isEmpty() ? null : parse(events.getStartdate());
        assertEquals(chosenStart, end.getMinimumDateTime());
        assertEquals(new GregorianCalendar(2050, Calendar.DECEMBER, 31).getTime(), end.getMaximumDateTime());
    }

    /**
     * Parses shown date text such as "12 Mar 2026 10:00 AM" in the default locale; text that does
     * not parse fails the test.
     */
    private static Date parse(String shown) {
        try {
            return new java.text.SimpleDateFormat("dd MMM yyyy hh:mm aa").parse(shown);
        } catch (java.text.ParseException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void anEventIsSharedAsAPictureWithItsLink() {
        EventActivity events = eventsFromTheDashboard();
        row(events, R.id.rv_events, 0).findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(events).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent, which carries the event link as text and the
        // picture as a PNG.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://events-site.example/event/EV101", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("image/png", share.getType());
    }

    @Test
    public void aDeactivatedEventCanBeRemovedForGood() {
        EventActivity events = eventsFromTheDashboard();
        // The second row is the deactivated event, so its detail offers "Activate" and shows a
        // remove button.
        row(events, R.id.rv_events, 1).findViewById(R.id.event_click).performClick();
        EventMoreActivity more = follow(events, EventMoreActivity.class);
        waitFor(() -> text(more, R.id.event_status).equals("Activate"));
        assertEquals(View.VISIBLE, more.findViewById(R.id.event_remove).getVisibility());

        // Counted so the list request sent after removal is recognised as a new one.
        int listed = count(CMS + "all_events_api.php");
        click(more, R.id.event_remove);
        assertEquals("EV102", sent(CMS + "removed_btn_event_api.php").get("txteventsId").getAsString());
        toasted("Event Removed Permanently");
        sentAgain(CMS + "all_events_api.php", listed);
        // After removal the list is requested again and the detail screen closes.
        assertTrue(more.isFinishing());
    }

    /** The detail screen as a tap on the first listed event opens it. */
    private EventMoreActivity detail() {
        EventActivity events = eventsFromTheDashboard();
        row(events, R.id.rv_events, 0).findViewById(R.id.event_click).performClick();
        EventMoreActivity more = follow(events, EventMoreActivity.class);
        // The detail is requested with the tapped event's id, and the wait lets its response fill
        // the title.
        assertEquals("EV101", sent(CMS + "event_details_api.php").get("txteventsId").getAsString());
        waitFor(() -> text(more, R.id.event_title).equals("Town Hall Meeting"));
        return more;
    }

    @Test
    public void anEventsDetailShowsItsPeopleAndStaysPut() {
        EventMoreActivity more = detail();
        assertEquals("People Attending (30)", text(more, R.id.event_pattending));
        assertEquals("Deactivate", text(more, R.id.event_status));
        assertEquals("Asha Rao", text(row(more, R.id.rv_event_guests, 0), R.id.candidate_name));
        // Row 7 must exist, so the RSVP list holds at least eight cells.
        row(more, R.id.rv_event_rsvp, 7);
        // a tap on the map while the device knows no location yet asks for no directions
        later(1000);
        // Location permissions are granted before the tap, so the absence of a directions screen
        // is not caused by a missing permission.
        shadowOf(more.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        map(more, R.id.map).click(new LatLng(28.6139, 77.2090));
        assertNull(shadowOf(more).getNextStartedActivity());
    }

    @Test
    public void joiningAndLeavingAnEventAreSentAndTheDetailIsAskedForAgain() {
        EventMoreActivity more = detail();
        // Counted so the detail request sent after joining is seen as a new one.
        int asked = count(CMS + "event_details_api.php");
        click(more, R.id.event_joinus);
        assertEquals("EV101", sent(CMS + "event_join_api.php").get("txteventsId").getAsString());
        toasted("Event Joined");
        sentAgain(CMS + "event_details_api.php", asked);

        click(more, R.id.event_removejoin);
        // Leaving asks for confirmation first; the leave request goes out only after the yes
        // button is pressed.
        android.app.AlertDialog confirm = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_yes).performClick();
        sent(CMS + "event_removejoin_api.php");
        toasted("Event Not Joined");
    }

    @Test
    public void theOwnerDeactivatesAnEventAndOpensItsEditForm() {
        EventMoreActivity more = detail();
        click(more, R.id.event_status);
        sent(CMS + "deactive_btn_event_api.php");
        toasted("Event Deactivated");

        click(more, R.id.event_edit);
        EditEventActivity edit = follow(more, EditEventActivity.class);
        // Gives the edit screen time to send its detail request before it is checked.
        later(500);
        assertEquals("EV101", sent(CMS + "edit_event_api.php").get("txteventsId").getAsString());
        waitFor(() -> text(edit, R.id.event_title).equals("Town Hall Meeting"));
    }

    /**
     * Primes the state list and the event's stored edit data through the network classes, then
     * opens the edit screen. It waits until the title shows the stored event and then lets another
     * 1500 ms pass.
     */
    private EditEventActivity editForm() {
        new com.pro.betaggn.network.HelperApiCalls().state_api_call();
        new com.pro.betaggn.network.PrivatePageApi().private_edit_event("EV101");
        EditEventActivity edit = start(EditEventActivity.class);
        waitFor(() -> text(edit, R.id.event_title).equals("Town Hall Meeting"));
        later(1500);
        return edit;
    }

    @Test
    public void theEditFormsStartPickerOpensBeforeTheEventArrivesAndOnANonEnglishDevice() {
        // tapped before the event's details have come, the picker starts from now
        pickDate(start(EditEventActivity.class), R.id.event_start);

        // The default locale is switched to German and restored in the finally block, so later
        // tests keep the original one.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            EditEventActivity edit = editForm();
            pickDate(edit, R.id.event_start);
            // Confirming the picker on the stored start leaves the field at the stored value,
            // still with an English month and AM text.
            assertEquals("12 Mar 2026 10:00 AM", text(edit, R.id.event_start));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void anEditedEventIsSentWithItsChangesAndKeptState() {
        EditEventActivity edit = editForm();
        type(edit, R.id.event_title, "Town Hall Meeting (moved)");
        click(edit, R.id.event_update);

        // The update carries the edited title together with the stored id, the state and the start
        // text exactly as shown.
        JsonObject update = sent(CMS + "update_event_api.php");
        assertEquals("EV101", update.get("txteventsId").getAsString());
        assertEquals("Town Hall Meeting (moved)", update.get("event_title").getAsString());
        assertEquals("Delhi", update.get("event_state").getAsString());
        assertEquals("12 Mar 2026 10:00 AM", update.get("event_startdate").getAsString());
        toasted("Event Updated Successfully");
        assertTrue(edit.isFinishing());
    }

    @Test
    public void aDraggedMarkerIsTheLocationSent() {
        EditEventActivity edit = editForm();
        click(edit, R.id.event_editmap);
        EventEditMapActivity pin = follow(edit, EventEditMapActivity.class);
        later(1000);
        GoogleMap map = map(pin, R.id.event_map2);
        // The marker opens at the event's stored point, compared within 1e-9 degrees.
        assertEquals(new LatLng(28.6139, 77.2090).latitude, map.getMarkers().get(0).getPosition().latitude, 1e-9);

        click(pin, R.id.save);
        // Saving a marker that was not moved only shows a toast, and no pin request is sent.
        assertEquals("Location is unchanged", ShadowToast.getTextOfLatestToast());
        assertNull(backend.last(CMS + "locationpin_event_api.php"));

        follow(pin, EditEventActivity.class);
        // A fresh map screen is started with the same intent so the drag case runs on a clean
        // screen.
        EventEditMapActivity again = start(EventEditMapActivity.class, pin.getIntent());
        later(1000);
        GoogleMap map2 = map(again, R.id.event_map2);
        map2.dragMarker(map2.getMarkers().get(0), new LatLng(28.62, 77.25));
        click(again, R.id.save);
        JsonObject pinSent = sent(CMS + "locationpin_event_api.php");
        // The dragged coordinates are sent as given.
        assertEquals("28.62", pinSent.get("txtlatitude").getAsString());
        assertEquals("77.25", pinSent.get("txtlongitude").getAsString());
        toasted("Location Updated");
    }

    @Test
    public void theGuestListRemovesAGuestAndOffersTheEmptySlot() {
        EditEventActivity edit = editForm();
        click(edit, R.id.event_guestlist);
        EventGuestActivity guests = follow(edit, EventGuestActivity.class);
        // Row 2 is an empty slot, shown with its add button.
        View empty = row(guests, R.id.rv_guest_event, 2);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.rsvp_add).getVisibility());

        row(guests, R.id.rv_guest_event, 0).findViewById(R.id.rsvp_remove).performClick();
        // Removing the first guest sends that guest's code.
        assertEquals("U101", sent(CMS + "remove_guest_api.php").get("txtusersecurecode").getAsString());

        empty.findViewById(R.id.rsvp_add).performClick();
        EventGuestUnaddedActivity pick = follow(guests, EventGuestUnaddedActivity.class);
        // The empty slot at row index 2 is passed on as position "3".
        assertEquals("3", pick.getIntent().getStringExtra("position"));
    }

    @Test
    public void pickingGuestsAddsThemFromEachGroup() {
        // Primes the guest-leader list, then opens the picker with the extras the create flow
        // would give it, including skip.
        new com.pro.betaggn.network.PrivatePageApi().private_guest_leaders_list();
        EventGuestUnaddedActivity pick = start(EventGuestUnaddedActivity.class, new Intent()
                .putExtra("eventid", "EV101").putExtra("update", false).putExtra("position", "0").putExtra("skip", true));
        row(pick, R.id.rv_guest_list, 0).findViewById(R.id.rsvp_add).performClick();
        JsonObject added = sent(CMS + "add_event_guest_api.php");
        assertEquals("U101", added.get("txtusersecurecode").getAsString());
        toasted("Guest Added");
        // Lets the follow-up work from the add finish before the tab switch.
        settle();

        click(pick, R.id.gl_pw);
        sent(CMS + "guest_prtywrkr_api.php");
        // Waits until the list uses the party-worker adapter, so the row tapped next is a party
        // worker.
        waitFor(() -> ((android.support.v7.widget.RecyclerView) pick.findViewById(R.id.rv_guest_list)).getAdapter()
                instanceof com.pro.betaggn.client.privateprofile.events.guests.GuestPWAdapter);
        // Counted so the list request sent after the add is seen as a new one.
        int listed = count(CMS + "guest_prtywrkr_api.php");
        row(pick, R.id.rv_guest_list, 1).findViewById(R.id.rsvp_add).performClick();
        // Reads the second add request, the one after the add above.
        assertEquals("U102", sentAgain(CMS + "add_event_guest_api.php", 1).get("txtusersecurecode").getAsString());
        toasted("Guest Added");
        sentAgain(CMS + "guest_prtywrkr_api.php", listed);

        type(pick, R.id.search_text, "Vik");
        click(pick, R.id.search_candidate);
        assertEquals("Vik", sent(CMS + "search_guest_prtywrkr_api.php").get("searchkeywords").getAsString());

        // Skip moves on to the RSVP picker for the same event.
        click(pick, R.id.gl_skip);
        EventRsvpUnaddedActivity rsvp = follow(pick, EventRsvpUnaddedActivity.class);
        row(rsvp, R.id.rv_rsvp_list, 0).findViewById(R.id.rsvp_add).performClick();
        assertEquals("EV101", sent(CMS + "add_event_rsvp_api.php").get("txteventsId").getAsString());
    }

    @Test
    public void theRsvpListRemovesAnInviteeAndAddsNewOnes() {
        EditEventActivity edit = editForm();
        click(edit, R.id.event_rsvplist);
        EventRsvpActivity rsvps = follow(edit, EventRsvpActivity.class);
        // Removing the second invitee sends that invitee's code.
        row(rsvps, R.id.rv_rsvp_event, 1).findViewById(R.id.rsvp_remove).performClick();
        assertEquals("U102", sent(CMS + "remove_rsvp_api.php").get("txtusersecurecode").getAsString());

        click(rsvps, R.id.rsvp_addnew);
        EventRsvpUnaddedActivity pick = follow(rsvps, EventRsvpUnaddedActivity.class);
        row(pick, R.id.rv_rsvp_list, 0);
        click(pick, R.id.rl_supporters);
        // The supporters tab asks for its own list.
        sent(CMS + "rvsp_supporters_api.php");
    }

    @Test
    public void aTapOnTheLastCellOpensEveryRsvpOrGuestAndAPersonOpensTheirPage() {
        EventMoreActivity more = detail();
        // The last visible cell of each list holds a more link that opens the full list.
        row(more, R.id.rv_event_rsvp, 7).findViewById(R.id.more_text).performClick();
        AllRSVPActivity all = follow(more, AllRSVPActivity.class);
        assertEquals("Vikram Singh", text(row(all, R.id.rv_event_all_rsvp, 1), R.id.rsvp_name));
        row(more, R.id.rv_event_guests, 7).findViewById(R.id.more_text).performClick();
        AllGuestsActivity guests = follow(more, AllGuestsActivity.class);
        assertEquals("Vikram Singh", text(row(guests, R.id.rv_event_all_guests, 1), R.id.rsvp_name));

        // Tapping a guest's picture opens a leader page, carrying the guest's code, for the first
        // guest, and a user page for the second.
        row(more, R.id.rv_event_guests, 0).findViewById(R.id.candidate_image).performClick();
        Intent leader = shadowOf(more).getNextStartedActivity();
        assertEquals(LeaderPageActivity.class.getName(), leader.getComponent().getClassName());
        assertEquals("U101", leader.getStringExtra("candi_code"));
        row(more, R.id.rv_event_guests, 1).findViewById(R.id.candidate_image).performClick();
        assertEquals(UserPageActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
    }
}
