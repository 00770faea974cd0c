/*
 * Drives the app as a phone would and checks the path from a tap through the countdown to the ad.
 * start looks up the launcher activity from the package's launch intent rather than naming a
 * class. Before the activity is set up, it writes the chosen network into the same "spelling"
 * preferences MainActivity reads, so onCreate sees it. content returns the view an activity set as
 * its content, the first child of the android.R.id.content frame.
 */
package com.hd.dinosaurwallpaper.dinosaurpictures.dinosaurbackgroundwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static SharedPreferences spelling() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("spelling", Context.MODE_PRIVATE);
    }

    // starts the app from its launcher intent, as a phone does; a network given here replaces the shipped one
    static ActivityController<? extends Activity> start(String network) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // null keeps whatever network the shipped defaults give.
        if (network != null) {
            spelling().edit().putString("network", network).commit();
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, launch).setup();
    }

    static View content(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void tapShowsCountdownThenTheAd() throws Exception {
        Activity main = start(null).get();
        int shown = InterstitialAd.shown;
        content(main).performClick();

        ShadowActivity.IntentForResult countdown = shadowOf(main).getNextStartedActivityForResult();
        // The countdown screen is built from the very intent MainActivity started for a result, so
        // it gets the extras that came with the tap.
        Activity screen = Robolectric.buildActivity(commentary.class, countdown.intent).setup().get();
        TextView text = (TextView) ((ViewGroup) content(screen)).getChildAt(0);
        assertEquals(spelling().getString("banana", null), text.getText().toString());
        assertFalse(screen.isFinishing());
        // Idling the main looper for exactly the countdown duration, 2000 ms, is what makes the
        // screen finish with a result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MainActivity.duration));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertTrue(result.hasExtra(spelling().getString("ramswaroop", null)));

        // Handing the result back runs MainActivity.onActivityResult, which forwards it to
        // AdManager. Only then is the AdMob ad shown, so the shipped network is expected to be
        // AdMob.
        shadowOf(main).receiveResult(countdown.intent, Activity.RESULT_OK, result);
        assertEquals(shown + 1, InterstitialAd.shown);
    }

    @Test
    public void countdownWithoutExtrasShowsNothingAndStays() {
        Activity screen = Robolectric.buildActivity(commentary.class).setup().get();
        TextView text = (TextView) ((ViewGroup) content(screen)).getChildAt(0);
        assertEquals("", text.getText().toString());
        // Ten seconds is well past the 2000 ms countdown, yet without extras the screen never
        // finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(screen.isFinishing());
    }
}
