/*
 * Checks that the photo viewer's arrows step through a list of picture addresses and wrap around
 * at both ends. Before the screen opens, Picasso's shared instance is replaced by reflection with
 * one whose request transformer records each requested address, so the order of loads can be
 * compared with the expected order. After each test the shared field is set back to null, so the
 * recording instance does not carry into other tests.
 */
package com.pro.betaggn.client.photos;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import com.pro.betaggn.R;
import com.squareup.picasso.Picasso;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShowPhotoTest {

    /**
     * Filled by the transformer in the order Picasso receives requests, and compared as a whole at
     * the end of the test.
     */
    private final List<String> loaded = new ArrayList<>();

    /** Puts a Picasso in place that notes each picture the screen asks it for. */
    private void notePictures() throws Exception {
        setPicasso(new Picasso.Builder(RuntimeEnvironment.getApplication()).requestTransformer(request -> {
            // Returning the request unchanged means recording has no effect on what gets loaded.
            loaded.add(request.uri.toString());
            return request;
        }).build());
    }

    @After
    public void dropPicasso() throws Exception {
        setPicasso(null);
    }

    private static void setPicasso(Picasso picasso) throws Exception {
        // The static field is written with a null target, so the value given becomes the instance
        // Picasso hands out.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, picasso);
    }

    @Test
    public void theArrowsStepThroughThePhotosAndWrapAround() throws Exception {
        notePictures();
        ArrayList<String> photos = new ArrayList<>(Arrays.asList("https://assets.example/p/1.jpg",
                "https://assets.example/p/2.jpg", "https://assets.example/p/3.jpg"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowPhotoActivity.class)
                .putExtra("imagelist", photos).putExtra("count", 1);
        ShowPhotoActivity show = Robolectric.buildActivity(ShowPhotoActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, show.findViewById(R.id.right_image).getVisibility());

        show.findViewById(R.id.right_image).performClick();
        show.findViewById(R.id.right_image).performClick();
        show.findViewById(R.id.left_image).performClick();
        // Trace: opening at index 1 loads the second photo. Right moves to index 2, the third.
        // Right again wraps to index 0, the first. Left from index 0 wraps back to index 2, the
        // third.
        assertEquals(Arrays.asList("https://assets.example/p/2.jpg", "https://assets.example/p/3.jpg",
                "https://assets.example/p/1.jpg", "https://assets.example/p/3.jpg"), loaded);
    }
}
