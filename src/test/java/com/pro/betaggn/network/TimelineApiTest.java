/*
 * Calls timeline_api with start index 0 and checks both sides of it. One side is the JSON the call
 * posts to the leader timeline endpoint. The other is the TimelineSubs it publishes on RxBus once
 * the reply is parsed.
 */
package com.pro.betaggn.network;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pro.betaggn.StandInTest;
import com.pro.betaggn.network.timeline.TimelineSubs;
import com.pro.betaggn.network.timeline.TimelineUserClass;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimelineApiTest extends StandInTest {

    @Test
    public void timelineApiPublishesTheLeadersPosts() {
        AtomicReference<TimelineSubs> heard = new AtomicReference<>();
        RxBus.INSTANCE.listen(TimelineSubs.class).subscribe(heard::set);

        // The argument 0 arrives as "startindex" in the body. The leader code is not an argument,
        // so the call takes "LDR1001" from elsewhere.
        new ApiCallFunctions().timeline_api(0);
        waitFor(() -> heard.get() != null);

        JsonObject sent = JsonParser.parseString(backend.last("Homepage/leader_homepage_timeline_api.php").body)
                .getAsJsonObject();
        assertEquals("LDR1001", sent.get("txtldrcode").getAsString());
        assertEquals(0, sent.get("startindex").getAsInt());
        List<TimelineUserClass> posts = heard.get().getList();
        // The reply holds seven posts. Index 3 is a photo post with four images and an area
        // string, index 4 is a video, and index 6 carries type_id "EV101".
        assertEquals(7, posts.size());
        TimelineUserClass fourPhotos = posts.get(3);
        assertEquals("photos", fourPhotos.getType());
        assertEquals(4, fourPhotos.getImages().size());
        assertEquals("Gurgaon, Gurgaon", fourPhotos.getArea());
        assertEquals("videos", posts.get(4).getType());
        assertEquals("EV101", posts.get(6).getType_id());
    }
}
