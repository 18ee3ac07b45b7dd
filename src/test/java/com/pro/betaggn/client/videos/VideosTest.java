/*
 * Robolectric tests of the signed-in user's video list and of the player that steps through a list
 * of videos. The first test opens VideoActivity and makes the video call for USR1001 itself. It
 * then follows a tapped thumbnail into VideoShowActivity. The second test starts PlayVideoActivity
 * with a list and a start index, then checks which embed URL the WebView loads after each arrow
 * tap.
 */
package com.pro.betaggn.client.videos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import com.pro.betaggn.R;
import com.pro.betaggn.StandInTest;
import com.pro.betaggn.client.PlayVideoActivity;
import com.pro.betaggn.network.ApiCallFunctions;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The signed-in user's videos, and the timeline's video player. */
@RunWith(RobolectricTestRunner.class)
public class VideosTest extends StandInTest {

    @Test
    public void myVideosListAndAVideoPlays() {
        signIn("9876543210");

        VideoActivity videos = Robolectric.buildActivity(VideoActivity.class).setup().get();
        // The test makes the list call itself with the signed-in user's code.
        new ApiCallFunctions().login_user_videos_api("USR1001");
        RecyclerView list = videos.findViewById(R.id.videos_rv);
        // The adapter is null until the answer arrives, so it is checked before its item count.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.video_thumnail).performClick();
        Intent intent = shadowOf(videos).getNextStartedActivity();
        assertEquals("https://www.youtube.com/watch?v=ravivid0001", intent.getStringExtra("videourl"));
        assertEquals("home", intent.getStringExtra("page"));

        VideoShowActivity show = Robolectric.buildActivity(VideoShowActivity.class, intent).setup().get();
        // The watch URL's video id is turned into an embed URL with autoplay=1 and vq=small.
        assertEquals("https://www.youtube.com/embed/ravivid0001?autoplay=1&vq=small",
                shadowOf((WebView) show.findViewById(R.id.player)).getLastLoadedUrl());
        // Opened from the user's own list ("home"), the video shows its delete button.
        assertEquals(View.VISIBLE, show.findViewById(R.id.v_delete).getVisibility());
    }

    @Test
    public void thePlayerOpensAtTheTappedVideoAndTheArrowsWrapAround() {
        ArrayList<String> videos = new ArrayList<>(Arrays.asList(
                "https://www.youtube.com/watch?v=first000001", "https://youtu.be/second00002", "https://www.youtube.com/embed/third000003"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayVideoActivity.class)
                .putExtra("videolist", videos).putExtra("count", 1);
        PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();
        WebView web = player.findViewById(R.id.player);
        // The short youtu.be link becomes an http embed URL with the same autoplay and quality
        // parameters.
        assertEquals("http://www.youtube.com/embed/second00002?autoplay=1&vq=small", shadowOf(web).getLastLoadedUrl());

        player.findViewById(R.id.left_video).performClick();
        player.findViewById(R.id.left_video).performClick();
        // Two left taps from index 1 go to 0 and then wrap to the last index, 2.
        assertEquals("http://www.youtube.com/embed/third000003?autoplay=1&vq=small", shadowOf(web).getLastLoadedUrl());
        player.findViewById(R.id.right_video).performClick();
        // A right tap from the last index, 2, wraps back to 0.
        assertEquals("http://www.youtube.com/embed/first000001?autoplay=1&vq=small", shadowOf(web).getLastLoadedUrl());
    }
}
