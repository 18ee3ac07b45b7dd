/*
 * Robolectric tests for a signed-in user's event screens, with the user signed in before each
 * test. Screens are reached through the drawer, an event link, or a direct start. They are driven
 * by clicks, typing, date-picker confirms and marker drags, then checked through the JSON bodies
 * posted under the Userprofile/ paths, the rows, the toasts and the next screen started. The
 * helpers chain together: eventsFromTheDrawer opens the list, detail opens its first event, and
 * editForm opens that event's edit screen. Each helper waits for its own request and data, so a
 * test starts from a loaded screen. A count of earlier requests passed to sentAgain tells a fresh
 * request apart from one already seen.
 */
package com.pro.betaggn.client.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Spinner;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;
import com.pro.betaggn.R;
import com.pro.betaggn.client.MainActivity;
import com.pro.betaggn.client.event.guests.UserEventGuestActivity;
import com.pro.betaggn.client.event.guests.UserEventGuestUnaddedActivity;
import com.pro.betaggn.client.event.guests.UserGuestPWAdapter;
import com.pro.betaggn.client.event.rsvp.UserEventRsvpActivity;
import com.pro.betaggn.client.event.rsvp.UserEventRsvpUnaddedActivity;
import com.pro.betaggn.client.event.rsvp.UserRsvpSupportersAdapter;
import com.pro.betaggn.network.RxBus;
import com.pro.betaggn.network.StatusCheckEventClass;
import com.pro.betaggn.client.privateprofile.events.EventActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** The user's events: lists, search, create, detail, edit, location, guests and RSVPs. */
@RunWith(RobolectricTestRunner.class)
public class UserEventsTest extends SignedInTest {

    /**
     * The prefix of every path these screens post to.
     */
    private static final String UP = "Userprofile/";
    private static final String USER = "9876543210";
    /**
     * The user code that request bodies are expected to carry for USER.
     */
    private static final String UID = "USR1001";

    @Before
    public void userSignsIn() {
        signIn(USER);
    }

    private UserEventActivity eventsFromTheDrawer() {
        MainActivity home = start(MainActivity.class);
        // Calls the drawer's handler directly with a menu item for user_event, without opening the
        // drawer.
        home.onNavigationItemSelected(new RoboMenuItem(R.id.user_event));
        UserEventActivity events = follow(home, UserEventActivity.class);
        // The list first asks for the leaders' events, marked by txtldrcategory.
        JsonObject asked = sent(UP + "leaders_events_api.php");
        assertEquals("leaders", asked.get("txtldrcategory").getAsString());
        return events;
    }

    @Test
    public void theDrawerOpensTheLeadersEventsAndEachTabAsksForItsList() {
        UserEventActivity events = eventsFromTheDrawer();
        assertEquals("Clean Park Drive", text(row(events, R.id.rv_events, 1), R.id.title));

        // Each tab sends its own list request. All and upcoming share events_api.php and differ
        // only in txtldrtype, so sentAgain with a count of 1 waits for the second body.
        click(events, R.id.e_all);
        JsonObject mine = sent(UP + "events_api.php");
        assertEquals(UID, mine.get("txtldrcode").getAsString());
        click(events, R.id.e_upcoming);
        assertEquals("upcoming", sentAgain(UP + "events_api.php", 1).get("txtldrtype").getAsString());
        click(events, R.id.e_others);
        sent(UP + "other_events_api.php");
        click(events, R.id.e_mp);
        sent(UP + "mostpopular_events_api.php");
        // The most-popular list shows each event's attendee count in total_supports.
        waitFor(() -> "People Attending (60)".equals(text(row(events, R.id.rv_events, 0), R.id.total_supports)));
        click(events, R.id.e_deactive);
        sent(UP + "deactive_events_api.php");
    }

    @Test
    public void anEmptyAnswerShowsNoRecordUntilAnotherTab() {
        // Started directly rather than from the drawer, so no leaders request comes before these.
        UserEventActivity events = start(UserEventActivity.class);
        click(events, R.id.e_all);
        sent(UP + "events_api.php");
        click(events, R.id.e_previous);
        assertEquals("previous", sentAgain(UP + "events_api.php", 1).get("txtldrtype").getAsString());
        // The previous-events answer is empty, so the no-record view takes the list's place. The
        // next tab that has rows swaps the two back.
        waitFor(() -> events.findViewById(R.id.norecord).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, events.findViewById(R.id.rv_events).getVisibility());

        click(events, R.id.e_others);
        assertEquals(View.GONE, events.findViewById(R.id.norecord).getVisibility());
        assertEquals(View.VISIBLE, events.findViewById(R.id.rv_events).getVisibility());
    }

    @Test
    public void aSearchAsksForTheMatchingEvents() {
        UserEventActivity events = start(UserEventActivity.class);
        type(events, R.id.search_text, "Park");
        click(events, R.id.search_candidate);
        // The wait needs the typed word in the body, not just any search request.
        waitFor(() -> backend.last(UP + "search_events_api.php") != null
                && backend.last(UP + "search_events_api.php").body.contains("Park"));
        assertEquals(UID, sent(UP + "search_events_api.php").get("txtusersecurecode").getAsString());
    }

    @Test
    public void anEventLinkOpensTheEventScreensAndSearchesForItsId() {
        // A browsable VIEW intent for an event link. The manifest must resolve it to exactly these
        // two activities, in this order.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://events.example/event/EV972"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        List<String> screens = new ArrayList<>();
        for (ResolveInfo r : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(link, 0)) {
            screens.add(r.activityInfo.name);
        }
        assertEquals(Arrays.asList(UserEventActivity.class.getName(), EventActivity.class.getName()), screens);

        // The link is aimed at the first match, and the id from its last path segment is sent as
        // the search keyword.
        link.setClassName(RuntimeEnvironment.getApplication(), screens.get(0));
        UserEventActivity events = start(UserEventActivity.class, link);
        assertEquals("EV972", sent(UP + "search_events_api.php").get("searchkeywords").getAsString());
        assertEquals("Town Hall Meeting", text(row(events, R.id.rv_events, 0), R.id.title));
    }

    @Test
    public void anEventIsSharedAsAPictureWithItsLink() {
        UserEventActivity events = eventsFromTheDrawer();
        // Row 1's share button starts a chooser, and the wrapped share intent carries the event's
        // link as EXTRA_TEXT.
        row(events, R.id.rv_events, 1).findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(events).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://alexmorgan.example/event/EV102", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Clicks a date field, lets the picker fragment tagged dialog_time appear, and accepts it with
     * its positive button. The field therefore takes the picker's initial value. Idling before and
     * after lets the fragment attach and its result be posted.
     */
    private static void pickDate(UserCreateEvent screen, int field) {
        click(screen, field);
        shadowOf(Looper.getMainLooper()).idle();
        SwitchDateTimeDialogFragment picker = (SwitchDateTimeDialogFragment)
                screen.getSupportFragmentManager().findFragmentByTag("dialog_time");
        ((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aUsersNewEventIsSentWithItsPlaceAndGuestsArePickedNext() {
        UserEventActivity events = start(UserEventActivity.class);
        click(events, R.id.e_new);
        UserCreateEvent create = follow(events, UserCreateEvent.class);
        Spinner states = create.findViewById(R.id.ec_state);
        // Waits for more than two states so that position 2 exists. That state's name is what goes
        // out as event_state.
        waitFor(() -> states.getAdapter() != null && states.getAdapter().getCount() > 2);
        states.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        type(create, R.id.ec_title, "Blood Donation Camp");
        // An end date is refused with a toast until a start date exists, so the start date is
        // picked first.
        click(create, R.id.ec_end);
        assertEquals("Please Select Start Date First", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        pickDate(create, R.id.ec_start);
        pickDate(create, R.id.ec_end);
        // map idles the looper so the fragment has its map. Dragging its single marker sets the
        // latitude and longitude that are sent as strings.
        GoogleMap map = map(create, R.id.ec_mapp);
        map.dragMarker(map.getMarkers().get(0), new LatLng(28.45, 77.03));
        click(create, R.id.ec_submit);

        JsonObject event = sent(UP + "add_event_api.php");
        assertEquals(UID, event.get("txtusersecurecode").getAsString());
        assertEquals("Blood Donation Camp", event.get("event_title").getAsString());
        assertEquals("Haryana", event.get("event_state").getAsString());
        assertEquals("28.45", event.get("latitude").getAsString());
        assertEquals("77.03", event.get("longitude").getAsString());
        toasted("Event Created Successfully");
        // After creation the app moves on to picking guests. The new event's id arrives as the
        // eventid extra, and the guest leaders are requested for the user.
        UserEventGuestUnaddedActivity guests = follow(create, UserEventGuestUnaddedActivity.class);
        assertEquals("EV202", guests.getIntent().getStringExtra("eventid"));
        assertEquals(UID, sent(UP + "guestleader_api.php").get("txtusersecurecode").getAsString());
    }

    /**
     * Opens the first leader event from the drawer list, checks that its id is sent for details,
     * and waits for its title so the screen holds loaded data.
     */
    private UserEventMoreActivity detail() {
        UserEventActivity events = eventsFromTheDrawer();
        row(events, R.id.rv_events, 0).findViewById(R.id.event_click).performClick();
        UserEventMoreActivity more = follow(events, UserEventMoreActivity.class);
        assertEquals("EV101", sent(UP + "event_details_api.php").get("txteventsId").getAsString());
        waitFor(() -> text(more, R.id.event_title).equals("Town Hall Meeting"));
        return more;
    }

    @Test
    public void anEventsDetailJoinsAndDeactivatesItAndBackShowsTheLeadersEvents() {
        UserEventMoreActivity more = detail();
        // Waiting for row 7 proves there are at least eight RSVP cells, and nothing has been
        // started by loading them.
        row(more, R.id.rv_event_rsvp, 7);
        assertNull(shadowOf(more).getNextStartedActivity());

        click(more, R.id.event_joinus);
        assertEquals(UID, sent(UP + "event_join_api.php").get("txtusersecurecode").getAsString());
        toasted("Event Joined");
        click(more, R.id.event_status);
        sent(UP + "deactive_btn_event_api.php");
        toasted("Event Deactivated");

        // The count is taken first so that sentAgain can see that leaving the detail screen asks
        // for the leaders' events again.
        int before = count(UP + "leaders_events_api.php");
        more.onBackPressed();
        sentAgain(UP + "leaders_events_api.php", before);
    }

    @Test
    public void theLastCellOpensEveryRsvpOfTheUsersEvent() {
        UserEventMoreActivity more = detail();
        // The eighth cell's more_text opens the full RSVP list, whose request carries both the
        // user code and the event id.
        row(more, R.id.rv_event_rsvp, 7).findViewById(R.id.more_text).performClick();
        AllUserRsvpActivity all = follow(more, AllUserRsvpActivity.class);
        JsonObject asked = sent(UP + "added_rsvp_api.php");
        assertEquals(UID, asked.get("txtusersecurecode").getAsString());
        assertEquals("EV101", asked.get("txteventsId").getAsString());
        assertEquals("Vikram Singh", text(row(all, R.id.rv_event_all_rsvp, 1), R.id.rsvp_name));
    }

    private UserEditEventActivity editForm() {
        UserEventMoreActivity more = detail();
        click(more, R.id.event_edit);
        UserEditEventActivity edit = follow(more, UserEditEventActivity.class);
        // The clock is moved 500 ms before the edit request is expected and 1500 ms after the
        // title loads, so timed work on the screen has run before a test acts.
        later(500);
        sent(UP + "edit_event_api.php");
        waitFor(() -> text(edit, R.id.event_title).equals("Town Hall Meeting"));
        later(1500);
        return edit;
    }

    @Test
    public void anEditedEventIsSentWithItsChanges() {
        UserEditEventActivity edit = editForm();
        type(edit, R.id.event_city, "Gurgaon");
        click(edit, R.id.event_update);
        JsonObject update = sent(UP + "update_event_api.php");
        assertEquals("EV101", update.get("txteventsId").getAsString());
        assertEquals("Gurgaon", update.get("event_city").getAsString());
        // The state was left untouched, so the update sends the state that was loaded.
        assertEquals("Delhi", update.get("event_state").getAsString());
        toasted("Event Updated Successfully");
    }

    @Test
    public void aDraggedMarkerIsTheLocationSent() {
        UserEditEventActivity edit = editForm();
        click(edit, R.id.event_editmap);
        UserEventEditMapActivity pin = follow(edit, UserEventEditMapActivity.class);
        // Time is advanced before the map is read, so the pin screen has placed its marker.
        later(1000);
        GoogleMap map = map(pin, R.id.event_mapp2);
        map.dragMarker(map.getMarkers().get(0), new LatLng(28.7, 77.1));
        click(pin, R.id.save);
        JsonObject sentPin = sent(UP + "locationpin_event_api.php");
        assertEquals("28.7", sentPin.get("txtlatitude").getAsString());
        assertEquals("77.1", sentPin.get("txtlongitude").getAsString());
        toasted("Location Updated");
    }

    @Test
    public void theUsersGuestsAreRemovedAndPickedFromEachGroup() {
        UserEditEventActivity edit = editForm();
        click(edit, R.id.event_guestlist);
        UserEventGuestActivity guests = follow(edit, UserEventGuestActivity.class);
        row(guests, R.id.rv_guest_event, 0).findViewById(R.id.rsvp_remove).performClick();
        // Removing a guest sends that guest's code in txtusersecurecode, the same field that
        // elsewhere carries the signed-in user.
        assertEquals("U101", sent(UP + "remove_guest_api.php").get("txtusersecurecode").getAsString());

        click(guests, R.id.guest_addnew);
        UserEventGuestUnaddedActivity pick = follow(guests, UserEventGuestUnaddedActivity.class);
        row(pick, R.id.rv_guest_list, 0);
        // gl_pw switches the pick list to party workers, and the adapter class changing marks that
        // the new list has arrived.
        click(pick, R.id.gl_pw);
        sent(UP + "guest_prtywrkr_api.php");
        waitFor(() -> ((android.support.v7.widget.RecyclerView) pick.findViewById(R.id.rv_guest_list)).getAdapter() instanceof UserGuestPWAdapter);
        // The count is taken before the add so that sentAgain below sees the list being fetched
        // again afterwards.
        int listed = count(UP + "guest_prtywrkr_api.php");
        row(pick, R.id.rv_guest_list, 0).findViewById(R.id.rsvp_add).performClick();
        JsonObject added = sent(UP + "add_event_guest_api.php");
        assertEquals(UID, added.get("txtmainusersecurecode").getAsString());
        assertEquals("U101", added.get("txtusersecurecode").getAsString());
        toasted("Guest Added");
        sentAgain(UP + "guest_prtywrkr_api.php", listed);
        // The add must go only to the Userprofile path, with nothing reaching the CMS one.
        assertNull(backend.last("CMS/Assambly/add_event_guest_api.php"));
    }

    @Test
    public void theUsersRsvpsAreRemovedAndAdded() {
        UserEditEventActivity edit = editForm();
        click(edit, R.id.event_rsvplist);
        UserEventRsvpActivity rsvps = follow(edit, UserEventRsvpActivity.class);
        row(rsvps, R.id.rv_rsvp_event, 1).findViewById(R.id.rsvp_remove).performClick();
        // Removing row 1 sends that RSVP's user code.
        assertEquals("U102", sent(UP + "remove_rsvp_api.php").get("txtusersecurecode").getAsString());

        click(rsvps, R.id.rsvp_addnew);
        UserEventRsvpUnaddedActivity pick = follow(rsvps, UserEventRsvpUnaddedActivity.class);
        row(pick, R.id.rv_rsvp_list, 1).findViewById(R.id.rsvp_add).performClick();
        assertEquals("U102", sent(UP + "add_event_rsvp_api.php").get("txtusersecurecode").getAsString());
        toasted("RSVP Added");
    }

    @Test
    public void anotherRequestsFailureIsNotTakenForASupportersRsvpReply() {
        // Started directly with an event id extra. The supporters tab then fills the list with its
        // own adapter.
        UserEventRsvpUnaddedActivity pick = start(UserEventRsvpUnaddedActivity.class, new Intent().putExtra("eventid", "EV972"));
        click(pick, R.id.rl_supporters);
        waitFor(() -> ((android.support.v7.widget.RecyclerView) pick.findViewById(R.id.rv_rsvp_list)).getAdapter() instanceof UserRsvpSupportersAdapter);
        row(pick, R.id.rv_rsvp_list, 0).findViewById(R.id.rsvp_add).performClick();
        // A status event from some other request is published on RxBus right after the add. The
        // RSVP reply must still produce its success toast and not the retry toast.
        RxBus.INSTANCE.publish(new StatusCheckEventClass(101, "EventEmpty"));
        toasted("RSVP Added");
        assertFalse(ShadowToast.showedToast("Please Try Again"));
    }
}
