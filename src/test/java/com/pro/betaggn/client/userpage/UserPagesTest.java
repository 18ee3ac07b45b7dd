/*
 * Robolectric tests of another user's page and of a leader's page. Every test starts signed in
 * with the same number. Two local helpers read RecyclerViews directly. count reads 0 until an
 * adapter exists, so wait conditions can poll before a list fills. cell must only be used after
 * count shows the position. Screens that are started are rebuilt from their recorded intents, so
 * each step opens the next screen.
 */
package com.pro.betaggn.client.userpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import com.pro.betaggn.R;
import com.pro.betaggn.client.MainActivity;
import com.pro.betaggn.client.ScreenTest;
import com.pro.betaggn.client.leaderspage.LeaderPageActivity;
import com.pro.betaggn.client.matmates.MatmatesActivity;
import com.pro.betaggn.client.photos.PhotoOnclickActivity;
import com.pro.betaggn.client.userpage.useractivities.UserPagePhotosActivity;
import com.pro.betaggn.client.userpage.useractivities.UserPageVideoActivity;
import com.pro.betaggn.client.videos.VideoShowActivity;
import com.pro.betaggn.network.ApiCallFunctions;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Another user's page with their leaders, matmates, photos and videos, and another leader's page. */
@RunWith(RobolectricTestRunner.class)
public class UserPagesTest extends ScreenTest {

    @Before
    public void userSignsIn() {
        // Runs before each test, so every test starts with this number signed in.
        signIn("9876543210");
    }

    private static int count(Activity activity, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(list)).getAdapter();
        // Returns 0 while no adapter is set, so the conditions passed to waitFor can poll an empty
        // list instead of throwing.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static View cell(Activity activity, int list, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // callers first wait for count to cover the position.
        return ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** A matmate's page as their name on the home screen's matmates list opens it. */
    @Test
    public void aUsersPageShowsThemTheirLeadersMatmatesPhotosAndVideos() {
        MainActivity home = home("9876543210");
        click(home, R.id.profile_matmates);
        MatmatesActivity mates = follow(home, MatmatesActivity.class);
        row(mates, R.id.matmates_rv, 0).findViewById(R.id.m_name).performClick();
        UserPageActivity page = follow(mates, UserPageActivity.class);
        // It asks for the timeline and the leaders 200 ms after it opens, and shows the timeline
        // 200 ms after its answer.
        waitFor(() -> {
            // Each poll moves the paused main looper 200 ms forward, which lets both delayed steps
            // run. Without it, the timeline would never be asked for or shown.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return text(page, R.id.u_name).equals("Sunil Yadav") && rows(page, R.id.rv) > 0;
        });
        assertEquals("People's Progress Party (PPP)", text(page, R.id.u_party));
        // 7 posts and, after the 1st and 4th, the followed and following rows.
        assertEquals(9, count(page, R.id.rv));
        // Position 1 is the followed row placed right after the first post.
        assertEquals("Support Leaders followed by Asha Verma", text(cell(page, R.id.rv, 1), R.id.support_text));
        cell(page, R.id.rv, 2).findViewById(R.id.share).performClick();
        // The share tap starts an intent that wraps the actual share intent in EXTRA_INTENT, as a
        // chooser does, so the text is read from the inner intent.
        Intent share = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://timeline.example/profile/LDR1001", share.getStringExtra(Intent.EXTRA_TEXT));

        page.findViewById(R.id.u_more).performClick();
        ListView more = page.findViewById(R.id.u_morelist);
        assertEquals(View.VISIBLE, more.getVisibility());
        // Leaders: what the page heard for this user, asked for 200 ms after it opened.
        waitFor(() -> more.performItemClick(null, 0, 0) && count(page, R.id.u_rv) == 2);
        assertEquals("Rajesh Singh", text(row(page, R.id.u_rv, 1), R.id.candidate_name));
        more.performItemClick(null, 1, 1);
        // Item 1 asks for the matmates of the page's user, USR2001.
        assertEquals("USR2001", sent("Userprofile/user_mymatmates_api.php").get("txtusersecurecode").getAsString());
        waitFor(() -> count(page, R.id.u_rv) == 2 && text(row(page, R.id.u_rv, 0), R.id.candidate_name).equals("Ravi Kumar"));
        more.performItemClick(null, 2, 2);
        Intent photosIntent = shadowOf(page).getNextStartedActivity();
        assertEquals(UserPagePhotosActivity.class.getName(), photosIntent.getComponent().getClassName());
        // Robolectric only records started intents, so the photos screen is built from the
        // recorded intent.
        UserPagePhotosActivity photos = Robolectric.buildActivity(UserPagePhotosActivity.class, photosIntent).setup().get();
        waitFor(() -> count(photos, R.id.um_rv) == 5);
        // The photos request body carries the page user's code.
        assertTrue(backend.last("Users/all_photos_api.php").body.contains("USR2001"));
        cell(photos, R.id.um_rv, 3).performClick();
        PhotoOnclickActivity photo = Robolectric.buildActivity(PhotoOnclickActivity.class,
                shadowOf(photos).getNextStartedActivity()).setup().get();
        // When a photo is opened from another user's photos, its menu stays hidden.
        assertEquals(View.GONE, photo.findViewById(R.id.poc_menu).getVisibility());
        assertEquals("At the rally", text(photo, R.id.poc_message));

        more.performItemClick(null, 3, 3);
        UserPageVideoActivity videos = Robolectric.buildActivity(UserPageVideoActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        waitFor(() -> count(videos, R.id.um_rv) == 2);
        cell(videos, R.id.um_rv, 1).findViewById(R.id.video_thumnail).performClick();
        VideoShowActivity video = Robolectric.buildActivity(VideoShowActivity.class,
                shadowOf(videos).getNextStartedActivity()).setup().get();
        // A video opened from another user's videos has no delete button, unlike one opened from
        // the user's own list.
        assertEquals(View.GONE, video.findViewById(R.id.v_delete).getVisibility());
        assertEquals("Ward meeting", text(video, R.id.message));
    }

    @Test
    public void aLeadersPageShowsTheirHeaderAndFiveLists() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaderPageActivity.class)
                .putExtra("candi_code", "LDR1002");
        // The leader page is started directly with its code in the candi_code extra.
        LeaderPageActivity page = Robolectric.buildActivity(LeaderPageActivity.class, intent).setup().get();
        ApiCallFunctions api = new ApiCallFunctions();
        // The test issues the leader calls itself with the same code and waits for the header
        // before making the five list calls.
        api.leader_support_homepage_api("LDR1002");
        waitFor(() -> text(page, R.id.sl_name).equals("Rajesh Singh (PPP)"));
        api.leader_following_api_call("LDR1002");
        api.leader_followed_api_call("LDR1002");
        api.leader_supporters_api_call("LDR1002");
        api.leader_photos_api_call("LDR1002");
        api.leader_videos_api_call("LDR1002");
        int[] lists = {R.id.rv_followed, R.id.rv_following, R.id.rv_supporters, R.id.rv_photos, R.id.rv_videos};
        waitFor(() -> {
            // The check fails as soon as any one of the five lists does not yet have exactly two
            // items.
            for (int list : lists) if (count(page, list) != 2) return false;
            return true;
        });
        assertEquals("Councillor, Ward 7", text(page, R.id.sl_post));
        assertEquals("Supporters of Rajesh Singh", text(page, R.id.title_supporters));

        // A supporter's image opens the user page.
        cell(page, R.id.rv_supporters, 1).findViewById(R.id.candidate_image).performClick();
        assertEquals(UserPageActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        cell(page, R.id.rv_videos, 0).performClick();
        Intent video = shadowOf(page).getNextStartedActivity();
        assertEquals("https://www.youtube.com/watch?v=ldr1002vid1", video.getStringExtra("videourl"));
        // Videos opened from a leader's page are tagged "other", where the user's own list uses
        // "home".
        assertEquals("other", video.getStringExtra("page"));
    }
}
