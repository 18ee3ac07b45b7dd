package com.pro.betaggn.client.event;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pro.betaggn.StandInTest;
import java.time.Duration;

/**
 * Events and the leader's private profile: a signed-in user (the app's own login call), and the
 * steps a user takes on these screens.
 */
public abstract class SignedInTest extends StandInTest {

    /** The stand-in's admin, who may open the leader's private profile. */
    protected static final String ADMIN = "9876500001";

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The newest request the app sent to path, once it has arrived. */
    protected JsonObject sent(String path) {
        waitFor(() -> backend.last(path) != null);
        return JsonParser.parseString(backend.last(path).body).getAsJsonObject();
    }

    /** Waits for a new request to path after the given count of earlier ones. */
    protected JsonObject sentAgain(String path, int before) {
        waitFor(() -> count(path) > before);
        return JsonParser.parseString(backend.last(path).body).getAsJsonObject();
    }

    /** Waits until the list shows at least n rows and returns the view of row i. */
    protected static View row(Activity screen, int listId, int i) {
        RecyclerView list = screen.findViewById(listId);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > i);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Lets every request sent so far be answered and its answer reach the screens. */
    protected void settle() {
        int seen = -1;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 300) {
            shadowOf(Looper.getMainLooper()).idle();
            int now = backend.requests().size();
            if (now != seen) {
                seen = now;
                quietSince = System.currentTimeMillis();
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until the app has shown this toast. */
    protected static void toasted(String text) {
        waitFor(() -> org.robolectric.shadows.ShadowToast.showedToast(text));
    }

    protected static GoogleMap map(FragmentActivity screen, int fragmentId) {
        SupportMapFragment fragment = (SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(fragmentId);
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.getStandInMap();
    }

    protected static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
