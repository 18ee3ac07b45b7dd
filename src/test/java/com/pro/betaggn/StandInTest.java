package com.pro.betaggn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.pro.betaggn.helper.SharedPrefs;
import com.pro.betaggn.network.ApiCallFunctions;
import com.pro.betaggn.network.RxBus;
import io.reactivex.subjects.PublishSubject;
import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import server.BackendStandIn;

/**
 * Base of the tests that talk to the backend stand-in: starts it on a free port of 127.0.0.1 and
 * points the app's settings (backend URL, reachability check) at it. Each test starts as a new app
 * process would: the screens of earlier tests no longer hear the app's RxBus (screens never stop
 * listening, and the bus, a static, outlives a test in the same JVM).
 */
public abstract class StandInTest {

    protected BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendStandIn.start(0, BackendStandIn.defaultData());
        System.setProperty("betaggn.backend.url", backend.baseUrl());
        System.setProperty("betaggn.reachability.host", "127.0.0.1");
        System.setProperty("betaggn.reachability.port", String.valueOf(backend.port()));
    }

    @Before
    @SuppressWarnings("unchecked")
    public void forgetEarlierListeners() throws Exception {
        Field publisher = RxBus.class.getDeclaredField("publisher");
        publisher.setAccessible(true);
        Field subscribers = PublishSubject.class.getDeclaredField("subscribers");
        subscribers.setAccessible(true);
        Field none = PublishSubject.class.getDeclaredField("EMPTY");
        none.setAccessible(true);
        ((AtomicReference<Object>) subscribers.get(publisher.get(null))).set(none.get(null));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Signs the user of this number in through the app's login call and keeps the number, as LoginFragment does. */
    protected static void signIn(String number) {
        new ApiCallFunctions().login_api_call(number);
        waitFor(() -> stored(number));
        new SharedPrefs(RuntimeEnvironment.getApplication()).putmobile(number);
    }

    /** Whether the login call's answer has stored this number's user. */
    protected static boolean stored(String number) {
        return RealmController.getInstance().getUserData(number) != null;
    }

    /** The screen built and shown (created, started, resumed) from this intent, as the app starts it. */
    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** The intent the caller started next, for screen. */
    protected static Intent next(Activity caller, Class<? extends Activity> screen) {
        Intent next = shadowOf(caller).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The screen the caller started next, built from the intent it sent. */
    protected static <T extends Activity> T follow(Activity caller, Class<T> screen) {
        return start(screen, next(caller, screen));
    }

    /** Answers the picker the screen started with the given picture(s), as the gallery would. */
    protected static void pick(Activity activity, Intent result, Uri... pictures) {
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        Intent started = shadowOf(activity).peekNextStartedActivity();
        if (started != null && started.filterEquals(asked.intent)) {
            shadowOf(activity).getNextStartedActivity();
        }
        for (Uri picture : pictures) {
            shadowOf(activity.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(new byte[] {1, 2, 3}));
        }
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, result);
    }

    protected static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /** The text a screen's view shows. */
    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text a view inside a row (or another view) shows. */
    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** How many requests to path the stand-in has had. */
    protected int count(String path) {
        return (int) backend.requests().stream().filter(r -> r.path.equals(path)).count();
    }

    /** Runs the main looper, where the app's replies arrive, until cond holds; fails after 10 s. */
    protected static void waitFor(BooleanSupplier cond) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) fail("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
