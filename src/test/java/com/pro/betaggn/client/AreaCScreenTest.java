package com.pro.betaggn.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pro.betaggn.RealmController;
import com.pro.betaggn.StandInTest;
import com.pro.betaggn.model.userData;
import java.time.Duration;
import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

/**
 * Screens of the profile, voter page, manifesto, complaint, matmate and support jobs: the ordinary
 * user 9876543210 is signed in through the app's own login call before each test.
 */
public abstract class AreaCScreenTest extends StandInTest {

    protected static final String MOBILE = "9876543210";

    @Before
    public void userSignsIn() {
        signIn(MOBILE);
    }

    protected static userData user() {
        return RealmController.getInstance().getUserData(MOBILE);
    }

    /** Waits for a spinner to hold a list (beyond its placeholder), then picks the entry named. */
    protected static void pick(Activity a, int id, String entry) {
        AdapterView<?> spinner = a.findViewById(id);
        waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > 1);
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (entry.equals(spinner.getAdapter().getItem(i))) {
                spinner.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(entry + " not in the list");
    }

    /** Row pos of a list, laid out as the screen shows it. */
    protected static View row(Activity a, int listId, int pos) {
        RecyclerView list = a.findViewById(listId);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > pos);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Row pos of a list inside a row (laid out with it). */
    protected static View row(View outer, int listId, int pos) {
        RecyclerView list = outer.findViewById(listId);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > pos);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** How many entries a list or a spinner holds. */
    protected static int count(Activity a, int listId) {
        View view = a.findViewById(listId);
        if (view instanceof AdapterView) {
            AdapterView<?> spinner = (AdapterView<?>) view;
            return spinner.getAdapter() == null ? 0 : spinner.getAdapter().getCount();
        }
        RecyclerView list = (RecyclerView) view;
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    protected static String selected(Activity a, int id) {
        try {
            Object item = ((AdapterView<?>) a.findViewById(id)).getSelectedItem();
            return item == null ? null : item.toString();
        } catch (IndexOutOfBoundsException listShrankBeforeLayout) {
            return null;
        }
    }

    /** The JSON body of the newest request to path, once it has arrived. */
    protected JsonObject sent(String path) {
        waitFor(() -> backend.last(path) != null);
        return JsonParser.parseString(backend.last(path).body).getAsJsonObject();
    }

    /** The JSON body of the newest request to path once it holds fragment (a request sent after an earlier one). */
    protected JsonObject sentWith(String path, String fragment) {
        waitFor(() -> backend.last(path) != null && backend.last(path).body.contains(fragment));
        return JsonParser.parseString(backend.last(path).body).getAsJsonObject();
    }

    /** Runs the main looper until the app has sent no new request for a while (chained requests all answered). */
    protected void settle() {
        int seen = -1;
        int quiet = 0;
        while (quiet < 5) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            int now = backend.requests().size();
            quiet = now == seen ? quiet + 1 : 0;
            seen = now;
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
