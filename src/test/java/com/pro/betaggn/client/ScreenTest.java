package com.pro.betaggn.client;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pro.betaggn.R;
import com.pro.betaggn.StandInTest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.shadows.ShadowToast;
import server.BackendStandIn;

/** What the screen tests share: signing in, following started screens, reading rows and requests. */
public abstract class ScreenTest extends StandInTest {

    /** The newest request to each path that sent() has handed out. */
    private final Map<String, Integer> seen = new HashMap<>();

    /** The home screen as the user of this number sees it after logging in, with its drawer open. */
    public static MainActivity home(String number) {
        signIn(number);
        MainActivity home = start(MainActivity.class, new Intent());
        home.findViewById(R.id.navselector).performClick();
        return home;
    }

    /** Taps a drawer entry of the home screen and builds the screen it starts. */
    public static <T extends Activity> T fromDrawer(MainActivity home, int item, Class<T> screen) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return follow(home, screen);
    }

    /**
     * The body of the next request to path: the first one after those sent() handed out before.
     * It waits without running the main looper, so the answer stays queued for the screen the
     * caller starts next.
     */
    public JsonObject sent(String path) {
        int before = seen.getOrDefault(path, 0);
        long deadline = System.currentTimeMillis() + 10_000;
        while (count(path) <= before && System.currentTimeMillis() < deadline) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("no new request to " + path, count(path) > before);
        List<BackendStandIn.Request> to = new ArrayList<>();
        backend.requests().stream().filter(r -> r.path.equals(path)).forEach(to::add);
        seen.put(path, before + 1);
        return JsonParser.parseString(to.get(before).body).getAsJsonObject();
    }

    public static View row(Activity a, int list, int position) {
        RecyclerView rv = a.findViewById(list);
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    public static int rows(Activity a, int list) {
        RecyclerView rv = a.findViewById(list);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Whether this toast showed in this test. */
    public static boolean toasted(String text) {
        return ShadowToast.showedToast(text);
    }
}
