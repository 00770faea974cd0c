// Stand-in for the Unity Ads SDK (an ad service, not rebuilt here): initializing with a game id makes ready each
// placement that was asked about, and showing a placement starts and completes its ad. No ad server is asked.
package com.unity3d.ads;

import android.app.Activity;

import java.util.LinkedHashSet;
import java.util.Set;

public class UnityAds {
    /**
     * Only one of the SDK's error kinds exists here.
     */
    public enum UnityAdsError {INVALID_ARGUMENT}

    public enum FinishState {ERROR, SKIPPED, COMPLETED}

    // how many ads were shown, for tests
    public static int shown;
    private static final Set<String> asked = new LinkedHashSet<>(), ready = new LinkedHashSet<>();
    private static IUnityAdsListener listener;

    public static boolean isReady(String placementId) {
        asked.add(placementId);
        return ready.contains(placementId);
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        UnityAds.listener = listener;
        if (gameId == null || gameId.isEmpty()) {
            listener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "No game id");
            return;
        }
        for (String placementId : asked) {
            if (ready.add(placementId)) {
                listener.onUnityAdsReady(placementId);
            }
        }
    }

    public static void show(Activity activity, String placementId) {
        if (ready.contains(placementId)) {
            shown++;
            listener.onUnityAdsStart(placementId);
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        }
    }
}
