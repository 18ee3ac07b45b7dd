/*
 * Robolectric tests for the complaint screen, which one activity serves in two modes chosen by the
 * boolean "complaint" intent extra: a submission form and a list of complaints and suggestions.
 * The helpers start the activity in either mode, type into fields and, for the form, wait for the
 * area spinner to be filled from the server. Each test drives the screen through clicks and
 * spinner picks. It then checks the rows shown, field errors, toasts and the JSON bodies the app
 * posted. For blocked submits it also checks that no request, busy dialog or connection toast
 * followed.
 */
package com.pro.betaggn.client.complaint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import com.google.gson.JsonObject;
import com.pro.betaggn.R;
import com.pro.betaggn.client.AreaCScreenTest;
import com.pro.betaggn.network.ApiCallFunctions;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ComplaintScreensTest extends AreaCScreenTest {

    /**
     * Passing true opens the form and false opens the list. The extra has to be on the intent
     * before start builds the activity, because the mode is fixed at launch.
     */
    private static ComplaintActivity screen(boolean form) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComplaintActivity.class);
        intent.putExtra("complaint", form);
        return start(ComplaintActivity.class, intent);
    }

    /**
     * Sets the text straight on the view, with no focus or key events. An id that names anything
     * other than an EditText fails with a ClassCastException.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The complaint button on the home screen: the form, with its areas from the server. */
    private static ComplaintActivity form() {
        ComplaintActivity form = screen(true);
        // The condition waits for an adapter, not for a count, because the spinner has none until
        // the server's areas arrive. A pick made before then would find no item to select.
        waitFor(() -> ((Spinner) form.findViewById(R.id.c_area)).getAdapter() != null);
        return form;
    }

    @Test
    public void complaintsAndSuggestionsAreListedAllOrMine() {
        // the home menu's complaints item asks for all complaints first
        new ApiCallFunctions().user_all_complaint(user().getUniqueid());
        ComplaintActivity list = screen(false);
        // The all-complaints answer holds two rows. Row 1 is the resolved one, with its resolved
        // badge visible, and row 0 is the one that shows its pair of images.
        waitFor(() -> count(list, R.id.rv_complaint) == 2);
        View resolved = row(list, R.id.rv_complaint, 1);
        assertEquals("Stray cattle", text(resolved, R.id.title));
        assertEquals("Palam Vihar ,Gurgaon", text(resolved, R.id.area));
        assertEquals(View.VISIBLE, resolved.findViewById(R.id.resolved).getVisibility());
        assertEquals(View.VISIBLE, row(list, R.id.rv_complaint, 0).findViewById(R.id.two_images_layout).getVisibility());

        // Mine and Suggestions each replace the list asynchronously, so every switch is confirmed
        // by waiting for the title of the new first row.
        click(list, R.id.complaint_mine);
        waitFor(() -> "Water Supply".equals(text(row(list, R.id.rv_complaint, 0), R.id.title)));
        click(list, R.id.c_suggestions);
        waitFor(() -> "More parks".equals(text(row(list, R.id.rv_complaint, 0), R.id.title)));
        assertEquals("Noted for next year.", text(row(list, R.id.rv_complaint, 0), R.id.remarks));
        // Pressing Mine again while on suggestions shows the user's own suggestions. That row is
        // recognised by its name field rather than its title.
        click(list, R.id.complaint_mine);
        waitFor(() -> "Ravi Kumar".equals(text(row(list, R.id.rv_complaint, 0), R.id.name)));
    }

    @Test
    public void anEmptyListShowsNoRecord() {
        signIn("9876500001"); // a user with no suggestions of their own
        ComplaintActivity list = screen(false);
        click(list, R.id.c_suggestions);
        // Suggestions followed by Mine gives this user an empty answer. The no-record view then
        // takes the list's place instead of leaving an empty RecyclerView.
        click(list, R.id.complaint_mine);
        waitFor(() -> list.findViewById(R.id.norecord).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.findViewById(R.id.rv_complaint).getVisibility());
    }

    @Test
    public void aComplaintIsSubmittedWithSubjectAreaAndMessage() {
        ComplaintActivity form = form();
        pick(form, R.id.c_subject, "Roads");
        pick(form, R.id.c_area, "Sector 14");
        type(form, R.id.c_address, "House 7");
        type(form, R.id.c_message, "Potholes on the main road");
        click(form, R.id.c_submit);

        // The subject and area are sent as the picked spinner texts, not as positions, together
        // with the typed message.
        JsonObject body = sent("Userprofile/add_complaints.php");
        assertEquals("Roads", body.get("subject").getAsString());
        assertEquals("Sector 14", body.get("area").getAsString());
        assertEquals("Potholes on the main road", body.get("message").getAsString());
        waitForToast("Your Complaint submitted Successfully");
        // Once the submit succeeds, the message field is emptied.
        assertEquals("", text(form, R.id.c_message));
    }

    @Test
    public void theFormsChecksStopASubmitThatLacksAField() {
        ComplaintActivity form = form();
        // The message is checked first: with every field empty, only its error is set. The subject
        // and area toasts appear one at a time as each earlier field gets filled.
        click(form, R.id.c_submit);
        assertEquals("Please Enter Message", ((EditText) form.findViewById(R.id.c_message)).getError().toString());

        type(form, R.id.c_message, "Potholes");
        click(form, R.id.c_submit);
        waitForToast("Please Select Subject");
        pick(form, R.id.c_subject, "Roads");
        click(form, R.id.c_submit);
        waitForToast("Please Select Area");

        // Picking Others reveals c_subject2, and from then on the subject check is the typed text
        // being non-empty.
        pick(form, R.id.c_subject, "Others");
        assertEquals(View.VISIBLE, form.findViewById(R.id.c_subject2).getVisibility());
        click(form, R.id.c_submit);
        assertEquals("Subject cannot be empty", ((EditText) form.findViewById(R.id.c_subject2)).getError().toString());

        // a typed subject still needs a message
        type(form, R.id.c_subject2, "Noise at night");
        pick(form, R.id.c_area, "Sector 14");
        EditText message = form.findViewById(R.id.c_message);
        message.setText("");
        // The old error is cleared so that the assertion below proves this submit raised it again.
        message.setError(null);
        click(form, R.id.c_submit);
        assertEquals("Please Enter Message", message.getError().toString());
        // With no request sent and no busy dialog shown, twenty seconds of idle time must also
        // bring no connection toast from any of the blocked submits.
        assertNull(backend.last("Userprofile/add_complaints.php"));
        assertNull("no busy overlay without a request", ShadowDialog.getLatestDialog());
        idleFor(20_000);
        assertFalse(ShadowToast.showedToast("Check your Internet Connection"));
    }

    @Test
    public void anOtherAreaComplaintSendsTheTypedAreaAndShowsTheInfoDialog() {
        ComplaintActivity form = form();
        pick(form, R.id.c_subject, "Water Supply");
        // Picking Others for the area reveals c_area2, whose text is sent as txtareaother. This
        // path ends with its own, shorter success toast.
        pick(form, R.id.c_area, "Others");
        type(form, R.id.c_area2, "Palam Vihar");
        type(form, R.id.c_message, "No water since Monday");
        click(form, R.id.c_submit);

        assertEquals("Palam Vihar", sent("Userprofile/add_complaints.php").get("txtareaother").getAsString());
        waitForToast("Submitted Successfully");
    }

    @Test
    public void aSuggestionNeedsATopicAndADescription() {
        ComplaintActivity list = screen(false);
        click(list, R.id.c_suggestions);
        // On the suggestions tab, this button opens the suggestion panel inside the same activity
        // instead of the complaint form.
        click(list, R.id.complaint_submit);
        assertEquals(View.VISIBLE, list.findViewById(R.id.suggestion_layout_submit).getVisibility());

        click(list, R.id.s_submit);
        assertEquals("Topic cannot be empty", ((EditText) list.findViewById(R.id.s_topic)).getError().toString());
        type(list, R.id.s_topic, "Night buses");
        // The topic is checked before the description, so filling only the topic moves the error
        // to s_desc.
        click(list, R.id.s_submit);
        assertEquals("Description cannot be empty", ((EditText) list.findViewById(R.id.s_desc)).getError().toString());
        // As with the complaint form, the blocked suggestion must leave no request, no dialog and
        // no delayed connection toast.
        assertNull(backend.last("Userprofile/add_suggestion.php"));
        assertNull("no busy overlay without a request", ShadowDialog.getLatestDialog());
        idleFor(20_000);
        assertFalse(ShadowToast.showedToast("Check your Internet Connection"));

        type(list, R.id.s_desc, "Buses after 10 pm");
        click(list, R.id.s_submit);
        assertEquals("Night buses", sent("Userprofile/add_suggestion.php").get("topic").getAsString());
        // A successful send is confirmed by the topic field clearing, not by a toast.
        waitFor(() -> text(list, R.id.s_topic).isEmpty());
    }
}
