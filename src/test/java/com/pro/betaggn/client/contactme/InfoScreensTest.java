/*
 * Robolectric tests for the information screens opened from the home drawer (contact, know your
 * councillor, roles and duties, Tiranga) and for the profile bar those screens share with
 * JoinPartyWorker. The contact test reads the marker and zoom from the map fragment and checks the
 * dial and mail intents its buttons start. Page checks go through shows, a breadth-first search of
 * the view tree for a visible text. The profile-bar test opens each screen in turn, clicks every
 * bar icon, and counts the matmates, photos and videos requests, which must grow by one per
 * screen.
 */
package com.pro.betaggn.client.contactme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.JsonParser;
import com.pro.betaggn.R;
import com.pro.betaggn.client.ScreenTest;
import com.pro.betaggn.client.electoral.ElectoralInfo;
import com.pro.betaggn.client.knowcouncillor.KnowCouncillorActivity;
import com.pro.betaggn.client.matmates.MatmatesActivity;
import com.pro.betaggn.client.photos.PhotoMainActivity;
import com.pro.betaggn.client.profile.ProfileActivity;
import com.pro.betaggn.client.prtywrkr.JoinPartyWorker;
import com.pro.betaggn.client.roleandduties.RoleAndDutiesOfCouncilor;
import com.pro.betaggn.client.tirangahamara.TriangaHamaraActivity;
import com.pro.betaggn.client.videos.VideoActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Contact, know your councillor, roles and duties, Tiranga, and the profile bar they share. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest extends ScreenTest {

    @Test
    public void contactMePinsTheOfficeOnTheMapAndOffersCallAndMail() {
        ContactMe contact = fromDrawer(home("9876543210"), R.id.contactme, ContactMe.class);
        GoogleMap map = ((SupportMapFragment) contact.getSupportFragmentManager().findFragmentById(R.id.contact_map)).getStandInMap();
        // The marker is placed only after the map is ready, so its count is awaited before its
        // position is read.
        waitFor(() -> map.getMarkers().size() == 1);
        assertEquals(28.4595, map.getMarkers().get(0).getPosition().latitude, 1e-9);
        assertEquals(77.0266, map.getMarkers().get(0).getPosition().longitude, 1e-9);
        assertEquals(16f, map.getCameraZoom(), 0f);

        // getNextStartedActivity takes started intents in order, so each click is checked straight
        // after it is made.
        contact.findViewById(R.id.contact_phone).performClick();
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0000000000", dial.getData().toString());

        contact.findViewById(R.id.contact_email).performClick();
        // The mail button starts a chooser. The ACTION_SENDTO intent sits inside it under
        // EXTRA_INTENT, and its data URI ends with empty subject and body parameters.
        Intent mail = shadowOf(contact).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:contact%40office.example?subject=&body=", mail.getData().toString());
    }

    @Test
    public void knowYourCouncillorShowsItsPage() {
        assertTrue(shows(fromDrawer(home("9876543210"), R.id.kyc, KnowCouncillorActivity.class), "Know Your Councillor"));
    }

    @Test
    public void rolesAndDutiesShowsItsPage() {
        assertTrue(shows(fromDrawer(home("9876543210"), R.id.rnd, RoleAndDutiesOfCouncilor.class), "Roles and Duties of a Councillor"));
    }

    @Test
    public void tirangaHamaraShowsItsBannerAndPage() {
        TriangaHamaraActivity tiranga = fromDrawer(home("9876543210"), R.id.tiranga, TriangaHamaraActivity.class);
        assertEquals(View.VISIBLE, tiranga.findViewById(R.id.tiranga_image).getVisibility());
        assertTrue(shows(tiranga, "Tiranga Hamara"));
    }

    @Test
    public void theProfileBarOpensTheUsersScreensAndAsksForTheirData() {
        // Sign-in happens once, so request counts build up across all five screens and are never
        // reset between them.
        signIn("9876543210");
        List<Class<? extends Activity>> screens = Arrays.asList(ContactMe.class, KnowCouncillorActivity.class,
                RoleAndDutiesOfCouncilor.class, TriangaHamaraActivity.class, JoinPartyWorker.class);
        // n is the number of screens opened so far. After the n-th screen, each of the three paths
        // must have exactly n requests, so three after the third screen.
        int n = 0;
        for (Class<? extends Activity> screen : screens) {
            n++;
            Activity activity = start(screen, new Intent());
            View bar = activity.findViewById(R.id.profile_bar);
            // The screen's class name is the failure message, so a bar without its image names the
            // screen that lacks it.
            assertNotNull(screen.getName(), bar.findViewById(R.id.profile_image));
            assertEquals(ProfileActivity.class.getName(), opened(activity, bar, R.id.profile_info));
            assertEquals(ElectoralInfo.class.getName(), opened(activity, bar, R.id.profile_electoral));
            assertEquals(MatmatesActivity.class.getName(), opened(activity, bar, R.id.profile_matmates));
            assertEquals(PhotoMainActivity.class.getName(), opened(activity, bar, R.id.profile_photos));
            assertEquals(VideoActivity.class.getName(), opened(activity, bar, R.id.profile_videos));
            for (String path : Arrays.asList("usermatmates_api.php", "Users/all_photos_api.php", "uservideos_api.php")) {
                // The count is copied into a final local so the lambda can use it. The newest
                // body, at index sent - 1, must carry the expected user code in txtusercode.
                int sent = n;
                waitFor(() -> requests(path).size() == sent);
                assertEquals(path, "USR1001", JsonParser.parseString(requests(path).get(sent - 1)).getAsJsonObject()
                        .get("txtusercode").getAsString());
            }
        }
    }

    /**
     * Clicks one bar icon and returns the class name of the activity it started. If the click
     * started nothing, getNextStartedActivity returns null and the chained call throws.
     */
    private static String opened(Activity activity, View bar, int icon) {
        bar.findViewById(icon).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Collects, in send order, the bodies of every recorded request whose path matches exactly.
     * Index size - 1 is therefore the newest.
     */
    private List<String> requests(String path) {
        List<String> bodies = new ArrayList<>();
        backend.requests().stream().filter(r -> r.path.equals(path)).forEach(r -> bodies.add(r.body));
        return bodies;
    }

    /** Whether the screen shows a text view with exactly this text. */
    private static boolean shows(Activity activity, String text) {
        // The list is used as a queue, so the walk is breadth first from the window's decor view.
        List<View> views = new ArrayList<>();
        views.add(activity.getWindow().getDecorView());
        while (!views.isEmpty()) {
            View v = views.remove(0);
            // The text must match exactly, case included, and isShown requires the view and all
            // its ancestors to be visible, so a hidden copy of the text does not count.
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return true;
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views.add(((ViewGroup) v).getChildAt(i));
            }
        }
        return false;
    }
}
