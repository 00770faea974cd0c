/*
 * Checks AdManager against the stub ad SDKs on each network, starting the launcher through
 * MainActivityTest.start with the network written into preferences first. The stubs count shown
 * ads in static fields that nothing resets, so each test compares counts before and after a call
 * instead of expecting absolute numbers.
 */
package com.hd.dinosaurwallpaper.dinosaurpictures.dinosaurbackgroundwallpaper;

import static com.hd.dinosaurwallpaper.dinosaurpictures.dinosaurbackgroundwallpaper.MainActivityTest.spelling;
import static com.hd.dinosaurwallpaper.dinosaurpictures.dinosaurbackgroundwallpaper.MainActivityTest.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    static final String[] networks = {"admob", "facebook", "unity"};

    static int shown() {
        // Each stub raises its counter only when a loaded or ready ad is shown, so a rise of one
        // in the sum means one ad appeared on whichever network ran.
        return com.google.android.gms.ads.InterstitialAd.shown + com.facebook.ads.InterstitialAd.shown + UnityAds.shown;
    }

    @Test
    public void loadAndShowWorksOnEachNetwork() throws Exception {
        for (String network : networks) {
            Activity activity = start(network).get();
            int before = shown();
            // a Unity placement of its own, not yet ready
            AdManager.loadAndShow("dinosaur#now", activity, 0L, "now");
            // The network name is the assertion message, so a failure names the network that
            // broke.
            assertEquals(network, before + 1, shown());
        }
    }

    @Test
    public void preloadedAdIsReadyShownAndCounted() throws Exception {
        for (String network : networks) {
            Activity activity = start(network).get();
            assertTrue(network, AdManager.isPreloaded(activity));
            int before = shown();
            AdManager.showPreloaded(activity, 0, network);
            assertEquals(network, before + 1, shown());
            // The placement here is the network name, so each iteration starts its own count at
            // zero and ends at one.
            assertEquals(network, 1, AdManager.shownToday(activity, network));
        }
        Activity activity = start("admob").get();
        // The "all" group totals shows across placements: three networks with one show each gives
        // 3.
        assertEquals(3, AdManager.shownToday(activity, "all"));
        // Unity's completed ad counted as a click already
        long clicks = AdManager.clicksToday(activity, MainActivity.placement), groupClicks = AdManager.clicksToday(activity, "all");
        // Simulates the user's click through the listener AdManager set on the cached AdMob
        // interstitial. Both the placement's click count and the group's must rise by one.
        AdManager.admobInterstitialCached.getAdListener().onAdLeftApplication();
        assertEquals(clicks + 1, AdManager.clicksToday(activity, MainActivity.placement));
        assertEquals(groupClicks + 1, AdManager.clicksToday(activity, "all"));
    }

    @Test
    public void debugMessagesAreToasted() throws Exception {
        spelling().edit().putBoolean("nityananda", true).commit();
        start("none");
        assertEquals(spelling().getString("showers", null), ShadowToast.getTextOfLatestToast());

        Activity activity = start("admob").get();
        AdManager.loadAndShow("", activity, 0L, "now");
        // The "1" is the error code the AdMob stub reports for an empty unit id.
        assertEquals("1" + spelling().getString("shipment", null), ShadowToast.getTextOfLatestToast());
        AdManager.showPreloaded(Robolectric.buildActivity(commentary.class).setup().get(), 0, "now");
        assertEquals(spelling().getString("ionamin", null), ShadowToast.getTextOfLatestToast());

        activity = start("unity").get();
        AdManager.loadAndShow("dinosaur", activity, 0L, "now");
        assertEquals(spelling().getString("showers", null), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void destroyReleasesPreloadedAds() throws Exception {
        // Unity is left out because its stub keeps ready placements in a static set that nothing
        // clears, so a released Unity ad would still read as ready.
        for (String network : new String[] {"admob", "facebook"}) {
            ActivityController<? extends Activity> controller = start(network);
            controller.destroy();
            assertFalse(network, AdManager.isPreloaded(controller.get()));
        }
    }

    @Test
    public void capSkipsThenTakesEveryFrequencyThUpToTheLimit() throws Exception {
        Activity activity = start("admob").get();
        boolean[] said = new boolean[9];
        for (int i = 0; i < said.length; i++) {
            said[i] = AdManager.shouldShow(activity, "cap", 2L, 3L, 2L);
            if (said[i]) { // the first shown preloaded, the second loaded now
                if (i == 2) {
                    AdManager.showPreloaded(activity, 0, "cap");
                } else {
                    AdManager.loadAndShow("dinosaur#interstitial", activity, 0L, "cap");
                }
            }
        }
        // Trace: calls 0 and 1 fall in the skip of 2, and call 2 is shown. After that every third
        // call qualifies, so call 5 is shown. Call 8 would be next, but two ads have reached the
        // limit, so it is refused.
        assertArrayEquals(new boolean[] {false, false, true, false, false, true, false, false, false}, said);
    }
}
