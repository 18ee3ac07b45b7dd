/*
 * Drives MainActivity under Robolectric after signing in and checks several parts of the home
 * screen: the leader header, the timeline rows and their paging, the leader-network rows, the
 * drawer and bar entries, logout, and posting a thought through TimeLineHeader. Each test builds
 * its screen through home(). home() repeats the home requests and continues once the feed has an
 * adapter and the leader name is filled. Started screens are read from the Robolectric shadow's
 * queue of started intents. Sent data is read from the bodies that backend recorded for each path.
 */
package com.pro.betaggn.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import com.google.gson.JsonParser;
import com.pro.betaggn.R;
import com.pro.betaggn.StandInTest;
import com.pro.betaggn.client.appleaderpage.AppLeaderPageActivity;
import com.pro.betaggn.client.complaint.ComplaintActivity;
import com.pro.betaggn.client.contactme.ContactMe;
import com.pro.betaggn.client.event.UserEventActivity;
import com.pro.betaggn.client.knowcouncillor.KnowCouncillorActivity;
import com.pro.betaggn.client.manifesto.UserManifestoActivity;
import com.pro.betaggn.client.manifesto.UserManifestoMoreActivity;
import com.pro.betaggn.client.matmates.MatmatesActivity;
import com.pro.betaggn.client.photos.PhotoMainActivity;
import com.pro.betaggn.client.photos.ShowPhotoActivity;
import com.pro.betaggn.client.profile.ProfileActivity;
import com.pro.betaggn.client.prtywrkr.JoinPartyWorker;
import com.pro.betaggn.client.roleandduties.RoleAndDutiesOfCouncilor;
import com.pro.betaggn.client.tirangahamara.TriangaHamaraActivity;
import com.pro.betaggn.client.userpage.UserPageActivity;
import com.pro.betaggn.client.videos.VideoActivity;
import com.pro.betaggn.helper.SharedPrefs;
import com.pro.betaggn.login.LoginActivity;
import com.pro.betaggn.network.ApiCallFunctions;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The home feed: MainActivity, its timeline (AppTimelineAdapter) and the thoughts screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends StandInTest {

    /** The home screen as login opens it, after login's home requests have been answered. */
    private MainActivity home() {
        // Signs in with the number whose requests carry the user code USR1001 and whose name, Ravi
        // Kumar, the thoughts screen shows later.
        signIn("9876543210");
        // The position extra of 0 matches how login opens home; setup() runs the activity through
        // create, start and resume before the requests below are made.
        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("position", 0)).setup().get();
        // Repeats login's three home requests (leader page, first timeline page from start index
        // 0, followed leaders) so their answers reach this screen as they would after login.
        ApiCallFunctions api = new ApiCallFunctions();
        api.leader_homepage_api();
        api.timeline_api(0);
        api.homepage_followed_api_call();
        TextView leader = home.findViewById(R.id.l_name);
        // Both conditions are needed because the timeline answer sets the adapter and the leader
        // answer fills the name, and the asserts read both.
        waitFor(() -> rv(home).getAdapter() != null && leader.getText().length() > 0);
        // Runs the work still queued on the main looper so rows bound and views updated after the
        // answers are in place before any test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static RecyclerView rv(MainActivity home) {
        return home.findViewById(R.id.rv);
    }

    /**
     * getNextStartedActivity removes the intent it returns from the shadow's queue, so each call
     * reads a different started screen and gives null once the queue is empty.
     */
    private static Intent next(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * If nothing was started, next() is null and this throws, which fails the calling test.
     */
    private static String started(android.app.Activity activity) {
        return next(activity).getComponent().getClassName();
    }

    @Test
    public void theHomeFeedShowsTheLeaderCardAndPagesTheTimeline() {
        MainActivity home = home();
        assertEquals("Asha Verma (PPP)", ((TextView) home.findViewById(R.id.l_name)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.l_post).getVisibility());
        // 7 posts and, after the 1st and 4th, the followed and following rows.
        assertEquals(9, rv(home).getAdapter().getItemCount());
        // Adapter position 0 is the first post, and its author name is the leader's.
        RecyclerView.ViewHolder first = rv(home).findViewHolderForAdapterPosition(0);
        assertEquals("Asha Verma", ((TextView) first.itemView.findViewById(R.id.name)).getText().toString());

        // showmore asks for the next page; the count going from 9 to 18 shows the second page
        // again adds nine rows.
        home.findViewById(R.id.showmore).performClick();
        waitFor(() -> rv(home).getAdapter().getItemCount() == 18);
        // The first page was asked from index 0 and the second asks from 20, so the start index
        // does not follow the 7 posts shown.
        assertEquals(20, JsonParser.parseString(backend.last("Homepage/leader_homepage_timeline_api.php").body)
                .getAsJsonObject().get("startindex").getAsInt());
    }

    @Test
    public void theTimelinesPostsOpenTheirPhotosManifestoAndPlayTheirVideo() {
        MainActivity home = home();
        RecyclerView list = rv(home);
        // Row 0 is the one-photo post; row 6 the video; row 7 the manifesto.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.one_image).performClick();
        // The one-photo post starts ShowPhotoActivity with a list holding its only image URL and
        // the tapped index 0.
        Intent photo = next(home);
        assertEquals(ShowPhotoActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(Arrays.asList("https://assets.example/posts/rally_1.jpg"), photo.getStringArrayListExtra("imagelist"));
        // The default of -1 makes a missing count extra fail the check instead of passing as 0.
        assertEquals(0, photo.getIntExtra("count", -1));

        WebView player = list.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.player);
        // The video row's WebView loads an embed URL built from the video id with autoplay and a
        // small quality appended.
        assertEquals("http://www.youtube.com/embed/asha0budget?autoplay=1&vq=small", shadowOf(player).getLastLoadedUrl());

        list.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.one_image).performClick();
        assertEquals(UserManifestoMoreActivity.class.getName(), started(home));
        // Opening the manifesto also asks for its details, and that body must name the manifesto
        // code M301.
        waitFor(() -> backend.last("Userprofile/viewmore_manifestos_api.php") != null);
        assertTrue(backend.last("Userprofile/viewmore_manifestos_api.php").body.contains("M301"));

        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.share).performClick();
        // Share starts a chooser, so the share intent itself is read from the chooser's
        // EXTRA_INTENT.
        Intent share = next(home).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", share.getType());
        assertEquals("http://share.example/leader/LDR1001", share.getStringExtra(Intent.EXTRA_TEXT));
        // The shared PNG travels as a stream extra, and the leader's share link travels as the
        // text.
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM) != null);
    }

    @Test
    public void theLeadersNetworkRowsFillAndASupporterOpensTheirPage() {
        MainActivity home = home();
        home.findViewById(R.id.showmore).performClick();
        // Waits for both the second page and the videos-leaders request before the network rows
        // are read.
        waitFor(() -> rv(home).getAdapter().getItemCount() == 18
                && backend.last("Homepage/leader_homepage_videos_ldrs_api.php") != null);
        // Lets 2.5 seconds of main-looper time pass so that delayed work filling the network rows
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));

        // Across both pages the network rows sit every fourth position from row 1; each must show
        // its card with two entries.
        for (int position : new int[] {1, 5, 9, 13, 17}) {
            View row = rv(home).findViewHolderForAdapterPosition(position).itemView;
            assertEquals("row " + position, View.VISIBLE, row.findViewById(R.id.main_cardview).getVisibility());
            RecyclerView inner = row.findViewById(R.id.rv_support_followed);
            assertEquals("row " + position, 2, inner.getAdapter().getItemCount());
        }

        RecyclerView supporters = rv(home).findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.rv_support_followed);
        // Tapping a supporter's photo in the third network row opens that user's page, which then
        // asks for the user's profile.
        supporters.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.candidate_image).performClick();
        assertEquals(UserPageActivity.class.getName(), started(home));
        waitFor(() -> backend.last("Userprofile/user_api.php") != null);
    }

    @Test
    public void theLeaderCardOpensTheLeadersPage() {
        MainActivity home = home();
        // Only requests made after the header tap are counted, so the three home requests from
        // home() do not satisfy the wait.
        int before = backend.requests().size();
        // Kept to tell when home swaps in a new adapter.
        Object shown = rv(home).getAdapter();
        home.findViewById(R.id.l_data).performClick();
        assertEquals(AppLeaderPageActivity.class.getName(), started(home));
        // The header tap must make exactly one request to each of the three home-page paths.
        waitFor(() -> backend.requests().subList(before, backend.requests().size()).stream()
                .filter(r -> r.path.equals("Homepage/leader_homepage_api.php")
                        || r.path.equals("Homepage/leader_homepage_timeline_api.php")
                        || r.path.equals("Homepage/leader_homepage_support_ldrs_followed_api.php")).count() == 3);
        // the page's first timeline page also reaches home, which starts its feed afresh
        waitFor(() -> rv(home).getAdapter() != shown);
        // The fresh feed again holds a single page of 9 rows.
        assertEquals(9, rv(home).getAdapter().getItemCount());
    }

    @Test
    public void theDrawerAndTheBarsOpenEachSection() {
        MainActivity home = home();
        // Opens the drawer so its menu items can be selected.
        home.findViewById(R.id.navselector).performClick();
        NavigationView drawer = home.findViewById(R.id.nav_view);
        // An ordinary user has no way to the leader's side.
        assertFalse(drawer.getMenu().findItem(R.id.switch_to_leader).isVisible());

        // Each entry holds the menu id, the screen it must start, and the path whose body is
        // checked (or null for none). An optional fourth value is text the body must contain;
        // without one, the body must carry the user code USR1001.
        Object[][] entries = {
                {R.id.profile, ProfileActivity.class, null},
                {R.id.complaint, ComplaintActivity.class, "Userprofile/all_complaints.php"},
                {R.id.user_manifesto, UserManifestoActivity.class, "Userprofile/manifestos_api.php"},
                {R.id.user_event, UserEventActivity.class, "Userprofile/leaders_events_api.php", "leaders"},
                {R.id.matmates, MatmatesActivity.class, "usermatmates_api.php"},
                {R.id.photos, PhotoMainActivity.class, "Users/all_photos_api.php"},
                {R.id.videos, VideoActivity.class, "uservideos_api.php"},
                {R.id.vol_dash, JoinPartyWorker.class, "prtywrkr_api.php"},
                {R.id.tiranga, TriangaHamaraActivity.class, null},
                {R.id.contactme, ContactMe.class, null},
                {R.id.kyc, KnowCouncillorActivity.class, null},
                {R.id.rnd, RoleAndDutiesOfCouncilor.class, null},
        };
        for (Object[] entry : entries) {
            // Runs the menu item as if the user had selected it, with no flags.
            drawer.getMenu().performIdentifierAction((Integer) entry[0], 0);
            assertEquals(((Class<?>) entry[1]).getName(), started(home));
            if (entry[2] != null) {
                String path = (String) entry[2];
                String holds = entry.length > 3 ? (String) entry[3] : "USR1001";
                // A screen's request may be recorded only after the screen starts, so the body is
                // read once it exists.
                waitFor(() -> backend.last(path) != null);
                assertTrue(path, backend.last(path).body.contains(holds));
            }
        }
        // The floating button opens the complaint screen with its complaint flag set to true.
        home.findViewById(R.id.fab_icon).performClick();
        Intent complaint = next(home);
        assertEquals(ComplaintActivity.class.getName(), complaint.getComponent().getClassName());
        assertTrue(complaint.getBooleanExtra("complaint", false));
        // The two bar icons open the photo list and the profile photo screen.
        home.findViewById(R.id.profile_photos).performClick();
        assertEquals(PhotoMainActivity.class.getName(), started(home));
        home.findViewById(R.id.user).performClick();
        assertEquals(com.pro.betaggn.client.home.ProfilePhotoActivity.class.getName(), started(home));
    }

    @Test
    public void logoutReturnsToLogin() {
        MainActivity home = home();
        home.findViewById(R.id.navselector).performClick();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.logout, 0);
        // Logout starts login, finishes home and leaves gettype() reading false in the shared
        // preferences.
        assertEquals(LoginActivity.class.getName(), started(home));
        assertTrue(home.isFinishing());
        assertFalse(new SharedPrefs(home).gettype());
    }

    @Test
    public void theToolBarOpensTheLeadersFacebookAndInstagramPages() {
        MainActivity home = home();
        home.findViewById(R.id.facebook).performClick();
        Intent facebook = next(home);
        // Facebook opens as a plain VIEW intent on the page URL.
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        assertEquals("https://www.facebook.com/sampleleaderpage", facebook.getDataString());
        home.findViewById(R.id.instagram).performClick();
        Intent instagram = next(home);
        assertEquals("http://instagram.com/_u/SampleLeaderPage", instagram.getDataString());
        // The Instagram intent has its package set, which limits it to the Instagram app.
        assertEquals("com.instagram.android", instagram.getPackage());
    }

    @Test
    public void aThoughtIsPostedFromTheTimelineBar() {
        MainActivity home = home();
        // isShown also needs every parent to be visible, so this checks that the thoughts bar is
        // on screen in the timeline.
        assertTrue(home.findViewById(R.id.cardView_thoughts).isShown());
        home.findViewById(R.id.cardView_thoughts).performClick();
        Intent intent = next(home);
        assertEquals(TimeLineHeader.class.getName(), intent.getComponent().getClassName());

        // Builds the thoughts screen from the very intent home started, so any extras home put on
        // it reach the screen.
        TimeLineHeader thoughts = Robolectric.buildActivity(TimeLineHeader.class, intent).setup().get();
        assertEquals("Ravi Kumar", ((TextView) thoughts.findViewById(R.id.th_username)).getText().toString());
        ((EditText) thoughts.findViewById(R.id.th_thoughts)).setText("Water supply is back in Ward 7");
        thoughts.findViewById(R.id.td_post).performClick();
        // The screen finishes only after posting, so the toast and the sent body are checked after
        // that.
        waitFor(thoughts::isFinishing);
        assertEquals("Posted Successfully", ShadowToast.getTextOfLatestToast());
        String sent = backend.last("yourthought_api.php").body;
        // The posted body must carry both the typed thought and the signed-in user's code.
        assertTrue(sent.contains("Water supply is back in Ward 7") && sent.contains("USR1001"));
    }
}
