/*
 * Drives the login screen end to end under Robolectric against the backend from the base test
 * class. Each test builds LoginActivity with start(), types into its views and clicks, then runs
 * the main looper until the effect it checks has arrived. Robolectric records started activities
 * but does not run them, so the home, splash and sign-up paths build the next activity from the
 * recorded Intent by hand. Results are read back from the views, toasts, SharedPrefs and the
 * backend's recorded requests.
 */
package com.pro.betaggn.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pro.betaggn.R;
import com.pro.betaggn.StandInTest;
import com.pro.betaggn.client.MainActivity;
import com.pro.betaggn.client.privateprofile.PrivateProfileActivity;
import com.pro.betaggn.client.splash.SplashActivity;
import com.pro.betaggn.helper.SharedPrefs;
import com.pro.betaggn.login.fragments.LoginFragment;
import com.pro.betaggn.login.fragments.SignUpFragment;
import com.pro.betaggn.network.ApiCallFunctions;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The start: LoginActivity, login, sign-up, and the splash a logged-in user goes through. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends StandInTest {

    /**
     * setup() takes the activity through create, start and resume. The looper is then drained so
     * that work posted during setup has run before the test looks, such as the first fragment
     * transaction or the redirect to the splash.
     */
    private LoginActivity start() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Returns the fragment that now fills the container, or null if none is attached. Tests use
     * its type to tell the login form from the sign-up form.
     */
    private static Fragment shown(LoginActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Types the number on the login screen, taps Login and waits for the screen it starts. */
    private Intent logIn(LoginActivity activity, String number) {
        ((EditText) activity.findViewById(R.id.e_username)).setText(number);
        activity.findViewById(R.id.verify).performClick();
        // One main-looper task at a time: the next screen is built right after the task that starts
        // it, before the answers to the requests sent with it arrive, as on a device.
        long deadline = System.currentTimeMillis() + 10_000;
        // The loop runs on wall-clock time, not looper time, because the reply comes from a real
        // HTTP call on another thread. While the looper is idle the loop only spins, until a task
        // is posted or the 10-second deadline fails the assertion.
        while (shadowOf(activity).peekNextStartedActivity() == null) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        // In Robolectric getNextStartedActivity removes the Intent it returns, unlike
        // peekNextStartedActivity above, so a later call sees the following launch or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aRegisteredUserLogsInToTheHomeFeedWithTheLeaderCardAndTimeline() {
        LoginActivity activity = start();
        // logIn finds its views by id, so the activity must open on LoginFragment.
        assertTrue(shown(activity) instanceof LoginFragment);

        Intent next = logIn(activity, "9876543210");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // -1 is only the default for a missing extra, so an Intent without "position" fails here
        // rather than passing by chance.
        assertEquals(0, next.getIntExtra("position", -1));
        SharedPrefs prefs = new SharedPrefs(activity);
        assertEquals("9876543210", prefs.getmobile());
        assertTrue(prefs.gettype());

        // The home requests the login sent after its reachability check reach the home screen.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Both conditions are awaited together because either one may be met first. Asserting
        // after only the name appeared could find the list still without an adapter.
        TextView leader = home.findViewById(R.id.l_name);
        waitFor(() -> leader.getText().length() > 0 && ((android.support.v7.widget.RecyclerView)
                home.findViewById(R.id.rv)).getAdapter() != null);
        assertEquals("Asha Verma (PPP)", leader.getText().toString());
        assertEquals("Welcome Ravi Kumar", ((TextView) home.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void anAdminLogsInToThePrivateProfile() {
        // 9876500001 is the number whose stored user has admin set to "yes" (LoginApiCallTest
        // checks this), and here the login leads to PrivateProfileActivity rather than
        // MainActivity.
        Intent next = logIn(start(), "9876500001");
        assertEquals(PrivateProfileActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void onlyTenCharactersAreSentAndAnUnknownNumberIsToldToSignUp() {
        LoginActivity activity = start();
        ((EditText) activity.findViewById(R.id.e_username)).setText("98765");
        // A five-digit entry is rejected before any request is made. The toast is already there
        // right after the click, and the empty request list shows nothing reached the backend.
        activity.findViewById(R.id.verify).performClick();
        assertEquals("Invalid Mobile Number", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests().isEmpty());

        ((EditText) activity.findViewById(R.id.e_username)).setText("9000000000");
        activity.findViewById(R.id.verify).performClick();
        // This toast comes only after the server's reply, so the test waits for it instead of
        // asserting at once.
        waitFor(() -> "Mobile No. is not registered. Please Sign up..".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A failed lookup starts no screen and leaves the stored mobile empty.
        assertEquals("", new SharedPrefs(activity).getmobile());
    }

    @Test
    public void aLoggedInUserGoesThroughTheSplashToTheHomeFeed() {
        // A real login call runs first so the user's data is stored before the splash path needs
        // it. stored() is polled until it confirms the number.
        new ApiCallFunctions().login_api_call("9876543210");
        waitFor(() -> stored("9876543210"));
        SharedPrefs prefs = new SharedPrefs(RuntimeEnvironment.getApplication());
        // Writes the same prefs a successful login writes, so LoginActivity starts as for a
        // logged-in user.
        prefs.putmobile("9876543210");
        prefs.puttype(true);

        LoginActivity activity = start();
        // With a user stored, LoginActivity finishes at once and launches the splash instead of
        // showing the form.
        assertTrue(activity.isFinishing());
        Intent splash = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());

        SplashActivity splashActivity = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        // Moves the looper clock on 2500 ms, so any delayed handoff the splash posted within that
        // time has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(splashActivity.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(splashActivity).getNextStartedActivity().getComponent().getClassName());
        // Waits for four recorded requests, the setup login included, and then requires exactly
        // one timeline request among them. The timeline is therefore fetched only once on this
        // path.
        waitFor(() -> backend.requests().size() == 4);
        assertEquals(1, backend.requests().stream()
                .filter(r -> r.path.equals("Homepage/leader_homepage_timeline_api.php")).count());
    }

    @Test
    public void aUserWhoLeavesTheSplashEarlyIsNotTakenOn() {
        signIn("9876543210");
        new SharedPrefs(RuntimeEnvironment.getApplication()).puttype(true);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The user leaves after 1000 ms and the activity is torn down. A further 2500 ms then
        // passes with no launch recorded, so the splash must drop its pending handoff when it is
        // left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void aServerErrorOnLoginCrashesNothingAndAsksToCheckTheConnection() {
        // Set before the activity starts, so that the login request goes to the backend's "down/"
        // path and gets an error reply.
        System.setProperty("betaggn.backend.url", backend.baseUrl() + "down/");
        LoginActivity activity = start();
        type(activity, R.id.e_username, "9876543210");
        activity.findViewById(R.id.verify).performClick();
        // The request is recorded when it reaches the backend, but the error reply still has to be
        // posted back to the main looper.
        waitFor(() -> !backend.requests().isEmpty());
        // the error reply reaches the main looper well within this
        long until = System.currentTimeMillis() + 500;
        // The reply is posted from another thread, so one idle() could run before it arrives.
        // Idling repeatedly for half a second of wall time catches it.
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Then moves the looper clock on, so that delayed work after the failure runs before the
        // toast is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("Please Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void signUpRegistersAVerifiedNumberAndHandsBackToLogin() {
        LoginActivity activity = start();
        activity.findViewById(R.id.signup).performClick();
        // The click only commits the fragment transaction, and the swap happens when the looper
        // runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof SignUpFragment);

        type(activity, R.id.first_name, "Anil");
        type(activity, R.id.last_name, "Gupta");
        type(activity, R.id.email_id, "anil@example.com");
        type(activity, R.id.e_password, "secret");
        type(activity, R.id.mobile, "9811111111");
        // Position 1 of each spinner is sent as "Hindi" and "Male", as the assertions below check.
        // The validation test shows that the default position counts as no choice.
        select(activity, R.id.language, 1);
        select(activity, R.id.gender, 1);
        activity.findViewById(R.id.mobile_verify).performClick();
        TextView verify = activity.findViewById(R.id.mobile_verify);
        // Verification goes through the backend, and the button's text changing to "Verified" is
        // the sign that it is done. Submit is refused until then (see the last test).
        waitFor(() -> verify.getText().toString().equals("Verified"));

        activity.findViewById(R.id.submit).performClick();
        // A successful registration swaps back to LoginFragment, so waiting for that covers the
        // server round trip.
        waitFor(() -> shown(activity) instanceof LoginFragment);
        // last() gives the most recent request recorded for that path. Its body is the JSON the
        // form sent, keyed by the server's field names.
        JsonObject sent = JsonParser.parseString(backend.last("register_api.php").body).getAsJsonObject();
        assertEquals("Anil", sent.get("txtfirstname").getAsString());
        assertEquals("9811111111", sent.get("txtfirstmobileno").getAsString());
        assertEquals("Hindi", sent.get("txtlanguage").getAsString());
        assertEquals("Male", sent.get("txtgender").getAsString());
        // A static flag on LoginActivity's companion, expected to be set after a successful
        // registration.
        assertTrue(LoginActivity.Companion.getRegistered());
    }

    @Test
    public void signUpNeedsNamePasswordMobileLanguageGenderAndAVerifiedNumber() {
        LoginActivity activity = start();
        activity.findViewById(R.id.signup).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Each submit stops at the first missing field and sets an error on that EditText. Filling
        // fields in turn walks through the checks: first name, then password, then mobile. Last
        // name and email are never filled, so they are not required.
        activity.findViewById(R.id.submit).performClick();
        assertEquals("Please Enter First Name", ((EditText) activity.findViewById(R.id.first_name)).getError());
        type(activity, R.id.first_name, "Anil");
        activity.findViewById(R.id.submit).performClick();
        assertEquals("Please Enter Password", ((EditText) activity.findViewById(R.id.e_password)).getError());
        type(activity, R.id.e_password, "secret");
        activity.findViewById(R.id.submit).performClick();
        assertEquals("Please Enter Mobile number", ((EditText) activity.findViewById(R.id.mobile)).getError());
        type(activity, R.id.mobile, "9811111111");

        // The spinner checks come next and report by toast. ShadowToast.reset() clears earlier
        // toasts, so each check and the final count only see the latest submit.
        activity.findViewById(R.id.submit).performClick();
        assertTrue(ShadowToast.showedToast("Please Select Language"));
        select(activity, R.id.language, 2);
        ShadowToast.reset();
        activity.findViewById(R.id.submit).performClick();
        assertTrue(ShadowToast.showedToast("Please Select Gender"));
        select(activity, R.id.gender, 2);
        ShadowToast.reset();
        activity.findViewById(R.id.submit).performClick();
        // With every field valid, one toast remains, about the unverified number. The empty
        // request list shows that submit sent nothing.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Please Verify Mobile Number.", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests().isEmpty());
    }

    private static void type(LoginActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Setting a spinner's selection posts the listener call, and idling lets the fragment record
     * the choice before the next submit.
     */
    private static void select(LoginActivity activity, int id, int position) {
        ((android.widget.Spinner) activity.findViewById(id)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
