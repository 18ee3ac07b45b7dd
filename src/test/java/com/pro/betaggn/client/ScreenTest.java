package com.pro.betaggn.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pro.betaggn.R;
import com.pro.betaggn.RealmController;
import com.pro.betaggn.StandInTest;
import com.pro.betaggn.helper.SharedPrefs;
import com.pro.betaggn.network.ApiCallFunctions;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import server.BackendStandIn;

/** What the screen tests share: signing in, following started screens, reading rows and requests. */
public abstract class ScreenTest extends StandInTest {

    /** The newest request to each path that sent() has handed out. */
    private final Map<String, Integer> seen = new HashMap<>();

    /** Every subscription made while this test runs. */
    private static final List<Disposable> subscriptions = new ArrayList<>();

    /**
     * The app never disposes its event-bus listeners, so the screens a test builds would go on
     * hearing (and answering) the next tests' events. Each subscription made during a test is
     * kept, through RxJava's own hook, and disposed when the test ends.
     */
    @Before
    public void keepSubscriptions() {
        RxJavaPlugins.setOnObservableSubscribe((source, observer) -> new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                synchronized (subscriptions) {
                    subscriptions.add(d);
                }
                observer.onSubscribe(d);
            }

            @Override
            public void onNext(Object value) {
                observer.onNext(value);
            }

            @Override
            public void onError(Throwable e) {
                observer.onError(e);
            }

            @Override
            public void onComplete() {
                observer.onComplete();
            }
        });
    }

    @After
    public void disposeSubscriptions() {
        RxJavaPlugins.setOnObservableSubscribe(null);
        synchronized (subscriptions) {
            subscriptions.forEach(Disposable::dispose);
            subscriptions.clear();
        }
    }

    /** Signs the user of this number in through the app's login call, as the login screen does. */
    public static void signIn(String number) {
        new ApiCallFunctions().login_api_call(number);
        waitFor(() -> isStored(number));
        new SharedPrefs(RuntimeEnvironment.getApplication()).putmobile(number);
    }

    private static boolean isStored(String number) {
        try {
            RealmController.getInstance().getUserData(number);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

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

    /** Builds the screen the caller just started, from the intent it sent. */
    public static <T extends Activity> T follow(Activity caller, Class<T> screen) {
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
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

    public int count(String path) {
        return (int) backend.requests().stream().filter(r -> r.path.equals(path)).count();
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

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Whether this toast showed in this test. Screens of earlier tests stay subscribed to the
     * app's event bus (the app never disposes them), so the latest toast may be theirs.
     */
    public static boolean toasted(String text) {
        return ShadowToast.showedToast(text);
    }
}
