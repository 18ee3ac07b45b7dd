package com.pro.betaggn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, as README's "Start" command runs it (surefire leaves it out of the default run):
 * the host's part only. StandInTest starts the backend stand-in on 127.0.0.1 and points the
 * settings at it; this builds the activity the manifest names as launcher, runs the main looper and
 * prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample extends StandInTest {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity first = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("backend stand-in: " + backend.baseUrl());
        System.out.println("first screen: " + first.getClass().getName());
        print(first.getWindow().getDecorView());
    }

    /** Prints each shown view that carries words or a picture, in screen order. */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + text.getText());
            } else if (text.getHint() != null) {
                System.out.println("  " + view.getClass().getSimpleName() + ": (" + text.getHint() + ")");
            }
        } else if (view instanceof ImageView) {
            System.out.println("  " + view.getClass().getSimpleName());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
