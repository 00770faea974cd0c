/*
 * Loads and shows full-screen interstitial ads through AdMob, Facebook Audience Network or Unity
 * Ads. The network is chosen by comparing the string given to setNetwork with network names that
 * loadSettings reads from the "spelling" preferences. There are two routes: loadAndShow fetches an
 * ad and shows it as soon as it loads, while preload fetches into the cached fields and a later
 * isPreloaded and showPreloaded pair shows it. Both show routes count shows per day and per
 * placement, may first start the commentary countdown activity for a result, and end in show(),
 * which picks the fresh or cached ad by fromLoad. All state is static and shared, so the last
 * activity, placement and network passed in govern every later callback, and loadSettings has to
 * run first to fill the separators, names and request code the rest uses.
 */
package com.hd.dinosaurwallpaper.dinosaurpictures.dinosaurbackgroundwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * Shows interstitial ads from AdMob, Facebook or Unity Ads and keeps daily shown and click counts.
 */
public class AdManager {
    /**
     * Ads created by loadAndShow (facebookInterstitial) and by preload
     * (facebookInterstitialCached); show() chooses between them using fromLoad, and release
     * destroys both.
     */
    private static com.facebook.ads.InterstitialAd facebookInterstitial,
            facebookInterstitialCached;
    /**
     * AdMob counterparts: admobInterstitial belongs to loadAndShow and admobInterstitialCached to
     * preload; release drops both references.
     */
    private static InterstitialAd admobInterstitial;
    public static InterstitialAd admobInterstitialCached;
    /**
     * Filled once in loadSettings from preferences, except network, which holds the lowercased
     * choice from setNetwork; network is matched by exact equals against the three stored names.
     */
    private static String network, facebookNetwork, admobNetwork, unityNetwork, dateSeparator, emptyString, defaultRequestCode;
    /**
     * Unity game id and placement parsed from a "gameId#placement" unit id, kept separately for
     * the immediate route and the cached route; the placement fields record which placement a
     * load, preload or show was for, and the click callbacks read loadPlacement or
     * preloadPlacement at the moment they fire.
     */
    public static String shownPlacement, unityGameId = "", unityPlacement = "", unityPlacementCached = "", unityGameIdCached = "", preloadPlacement, lastPlacement, loadPlacement;
    private static String errorSuffix;
    /**
     * activity is the one last passed to loadAndShow or preload, from which the countdown and
     * Unity shows are started; callerActivity is the one last passed to showPreloaded.
     */
    private static Activity activity, callerActivity;
    /**
     * Set true by showLoaded and false by showPreloaded; show() uses it to pick the immediate or
     * the cached ad.
     */
    private static boolean fromLoad;
    /**
     * Contexts for error toasts: toastContext is set by loadAndShow and preload, appContext by
     * showPreloaded.
     */
    private static Context appContext, toastContext;
    private static AdRequest adRequest;
    private static SharedPreferences prefs;
    /**
     * loadCount counts loadAndShow and preload calls since loadSettings reset it, and isPreloaded
     * reports false while it is zero; requestCode tags the countdown activity so onActivityResult
     * can recognise its result.
     */
    private static int loadCount, requestCode;

    /**
     * Lowercases the name so callers may pass any case; the stored names are compared exactly as
     * read, so they only match when stored in lowercase.
     */
    public static void setNetwork(String net) {
        network = net.toLowerCase();
    }

    /**
     * Reads the shared settings once per process: facebookNetwork stays null until this has run,
     * so later calls skip the block. The request code is parsed from the "context" string, falling
     * back to the "thought" string; a non-numeric value throws NumberFormatException here.
     */
    public static void loadSettings(Activity activity) {
        if (facebookNetwork == null) {
            prefs = activity.getSharedPreferences("spelling", Context.MODE_PRIVATE);
            loadCount = 0;
            emptyString = "";
            errorSuffix = prefs.getString("shipment", emptyString);
            defaultRequestCode = prefs.getString("thought", emptyString);
            facebookNetwork = prefs.getString("offset", emptyString);
            admobNetwork = prefs.getString("kerr", emptyString);
            unityNetwork = prefs.getString("open", emptyString);
            requestCode = Integer.parseInt(prefs.getString("context", defaultRequestCode));
            dateSeparator = "-";
        }
    }

    /**
     * Returns how many times the placement was shown today. The key is "supposed", then
     * java.sql.Date's yyyy-mm-dd text with the dashes removed (yyyymmdd), then the placement; this
     * is the key showLoaded and showPreloaded increment, so each day counts under a new key.
     * dateSeparator and emptyString come from loadSettings, so it must run first.
     */
    public static long shownToday(Activity activity, String placement) {
        String indexKey = "supposed" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + placement;
        prefs = activity.getSharedPreferences("spelling", Context.MODE_PRIVATE);
        return prefs.getLong(indexKey, 0);
    }
    /**
     * Same day-keyed lookup with the "rica" prefix, which the click callbacks and the Unity finish
     * callbacks increment.
     */
    public static long clicksToday(Activity activity, String placement) {
        String indexKey = "rica" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + placement;
        prefs = activity.getSharedPreferences("spelling", Context.MODE_PRIVATE);
        return prefs.getLong(indexKey, 0);
    }

    /**
     * Decides whether this call should show an ad for the placement, and counts the call under
     * "corner"+placement whatever the answer. It returns true once the call count passes skip,
     * then on every frequency-th call after that, while the lifetime shows stored under
     * "latafat"+placement stay below limit. Example with skip 2, frequency 3, limit 5: calls 1 and
     * 2 give false, call 3 gives number 0 and true, calls 4 and 5 false, call 6 (number 3) true.
     * frequency must be nonzero, since a remainder by zero throws ArithmeticException.
     */
    public static Boolean shouldShow(Activity activity, String placement, Long skip, Long frequency, Long limit) {
        prefs = activity.getSharedPreferences("spelling", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String key = "corner" + placement;
        Long count = prefs.getLong(key, 0) + 1;
        editor.putLong(key, count);
        editor.apply();
        prefs = activity.getSharedPreferences("spelling", Context.MODE_PRIVATE);
        Long shownCount = prefs.getLong("latafat" + placement, 0);
        Long number = count - skip - 1;
        if (count > skip && number % frequency == 0 && shownCount < limit) {
            return true;
        }
        return false;
    }


    /**
     * Fetches an ad for the selected network and shows it as soon as it is ready. The activity and
     * placement are stored in the shared fields first because the listeners run later and read
     * them from there. Any exception during setup is printed and, when the "nityananda" preference
     * is true, toasted.
     */
    public static void loadAndShow(String unitId, final Activity activity, Long duration, final String placement) {
        prefs = activity.getSharedPreferences("spelling", Context.MODE_PRIVATE);
        try {
            AdManager.activity = activity;
            AdManager.toastContext = activity;
            AdManager.loadPlacement = placement;
            lastPlacement = placement;
            loadCount++;
            // Only one network branch runs, chosen by exact match; an unmatched network does
            // nothing on this route, not even a toast.
            if (network.equals(admobNetwork)) {
                admobInterstitial = new InterstitialAd(activity);
                admobInterstitial.setAdUnitId(unitId);
                adRequest = new AdRequest.Builder().build();
                // Once loaded, control passes to showLoaded, which counts the show, may run the
                // countdown first and then calls show(); the fromLoad flag set there makes show()
                // pick admobInterstitial.
                admobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        if (admobInterstitial != null) {
                            AdManager.showLoaded(AdManager.activity, duration, placement);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        System.out.println(errorCode + errorSuffix);
                        if (prefs.getBoolean("nityananda", false)) {
                            Toast.makeText(toastContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    // Leaving the app through the ad counts as a click: today's "rica" counter
                    // rises for loadPlacement and for the group name stored under "grouped", both
                    // in one apply, and prefs is then fetched again from the shared activity.
                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();
                        String indexKey = "rica" + date.replace(dateSeparator, emptyString) + loadPlacement;
                        editor.putLong(indexKey, 1 + prefs.getLong(indexKey, 0));
                        indexKey = "rica" + date.replace(dateSeparator, emptyString) + prefs.getString("grouped",emptyString);
                        editor.putLong(indexKey, 1 + prefs.getLong(indexKey, 0));
                        editor.apply();
                        prefs = AdManager.activity.getSharedPreferences("spelling", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdClosed() {


                    }
                });
                admobInterstitial.loadAd(adRequest);

            } else if (network.equals(facebookNetwork)) {
                // The Facebook route shows straight from onAdLoaded rather than through
                // showLoaded, so no show is counted and no countdown runs for it.
                facebookInterstitial = new com.facebook.ads.InterstitialAd(activity, unitId);
                facebookInterstitial.setAdListener(new InterstitialAdListener() {

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        if (prefs.getBoolean("nityananda", false)) {
                            Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                        if (facebookInterstitial != null) {
                            facebookInterstitial.show();
                        }
                    }

                    // Clicks are counted under the same two "rica" keys as on the AdMob route.
                    @Override
                    public void onAdClicked(Ad ad) {

                        SharedPreferences.Editor editor = prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();
                        String indexKey = "rica" + date.replace(dateSeparator, emptyString) + loadPlacement;
                        editor.putLong(indexKey, 1 + prefs.getLong(indexKey, 0));
                        indexKey = "rica" + date.replace(dateSeparator, emptyString) + prefs.getString("grouped",emptyString);
                        editor.putLong(indexKey, 1 + prefs.getLong(indexKey, 0));
                        editor.apply();
                        prefs = AdManager.activity.getSharedPreferences("spelling", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }
                });

                facebookInterstitial.loadAd();
            } else if (network.equals(unityNetwork)) {
                // The unit id must split on '#' into exactly two parts, for example "abc#video"
                // giving game id "abc" and placement "video"; any other shape leaves both fields
                // empty, may toast the "showers" text, and loads nothing.
                String[] parts = unitId.split("#");
                unityGameId = "";
                unityPlacement = "";
                if (parts.length == 2) {
                    unityGameId = parts[0];
                    unityPlacement = parts[1];
                } else {
                    if (prefs.getBoolean("nityananda", false)) {
                        Toast.makeText(toastContext, prefs.getString("showers", emptyString), Toast.LENGTH_LONG).show();
                    }
                    return;
                }
                // Initialization and its listener are set up only when the placement is not ready
                // yet; the listener shows the ad when the ready callback names this placement. The
                // final argument passes the "nityananda" preference as the SDK's test-mode flag.
                if (!UnityAds.isReady(unityPlacement)) {
                    UnityAds.initialize(AdManager.activity, unityGameId, new IUnityAdsListener() {
                        @Override
                        public void onUnityAdsReady(String zoneId) {
                            if (zoneId.equals(unityPlacement)) {
                                UnityAds.show(AdManager.activity, unityPlacement);
                            }
                        }

                        @Override
                        public void onUnityAdsStart(String zoneId) {

                        }

                        @Override
                        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
                            System.out.println(message);
                            if (prefs.getBoolean("nityananda", false)) {
                                Toast.makeText(toastContext, message, Toast.LENGTH_LONG).show();
                            }
                        }

                        // A completed or errored finish is counted under the "rica" keys like a
                        // click; a skipped finish is not counted.
                        @Override
                        public void onUnityAdsFinish(String zoneId, UnityAds.FinishState finishState) {
                            if (finishState == UnityAds.FinishState.COMPLETED) {
                                SharedPreferences.Editor editor = prefs.edit();
                                String date = new Date(System.currentTimeMillis()).toString();
                                String indexKey = "rica" + date.replace(dateSeparator, emptyString) + loadPlacement;
                                editor.putLong(indexKey, 1 + prefs.getLong(indexKey, 0));
                                indexKey = "rica" + date.replace(dateSeparator, emptyString) + prefs.getString("grouped",emptyString);
                                editor.putLong(indexKey, 1 + prefs.getLong(indexKey, 0));
                                editor.apply();
                                prefs = AdManager.activity.getSharedPreferences("spelling", Context.MODE_PRIVATE);
                            } else if (finishState == UnityAds.FinishState.SKIPPED) {
                            } else if (finishState == UnityAds.FinishState.ERROR) {
                                SharedPreferences.Editor editor = prefs.edit();
                                String date = new Date(System.currentTimeMillis()).toString();
                                String indexKey = "rica" + date.replace(dateSeparator, emptyString) + loadPlacement;
                                editor.putLong(indexKey, 1 + prefs.getLong(indexKey, 0));
                                indexKey = "rica" + date.replace(dateSeparator, emptyString) + prefs.getString("grouped",emptyString);
                                editor.putLong(indexKey, 1 + prefs.getLong(indexKey, 0));
                                editor.apply();
                                prefs = AdManager.activity.getSharedPreferences("spelling", Context.MODE_PRIVATE);
                            }
                        }
                    }, prefs.getBoolean("nityananda", false));
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            if (prefs.getBoolean("nityananda", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Fetches an ad into the cached fields without showing it, for showPreloaded to show later. It
     * stores activity and preloadPlacement, which the click callbacks and the class checks in
     * isPreloaded and showPreloaded rely on, and raises loadCount. An unrecognised network only
     * toasts the "showers" text when "nityananda" is true.
     */
    public static void preload(String unitId, final Activity activity, final String placement) {
        prefs = activity.getSharedPreferences("spelling", Context.MODE_PRIVATE);
        try {
            AdManager.activity = activity;
            AdManager.toastContext = activity;
            AdManager.preloadPlacement = placement;
            lastPlacement = placement;

            loadCount++;
            if (network.equals(admobNetwork)) {
                admobInterstitialCached = new InterstitialAd(activity);
                admobInterstitialCached.setAdUnitId(unitId);
                adRequest = new AdRequest.Builder().build();
                // The load callback is empty; readiness is polled through isPreloaded instead.
                admobInterstitialCached.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("clippers", errorCode + errorSuffix);
                        if (prefs.getBoolean("nityananda", false)) {
                            Toast.makeText(toastContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdClosed() {
                    }

                    // Counts a click under the placement of the most recent preload, since
                    // preloadPlacement is read when the click happens, plus the "grouped" name.
                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();
                        String indexKey = "rica" + date.replace(dateSeparator, emptyString) + AdManager.preloadPlacement;
                        editor.putLong(indexKey, 1 + prefs.getLong(indexKey, 0));
                        indexKey = "rica" + date.replace(dateSeparator, emptyString) + prefs.getString("grouped",emptyString);
                        editor.putLong(indexKey, 1 + prefs.getLong(indexKey, 0));
                        editor.apply();
                        prefs = AdManager.activity.getSharedPreferences("spelling", Context.MODE_PRIVATE);
                    }


                });
                admobInterstitialCached.loadAd(adRequest);

            } else if (network.equals(facebookNetwork)) {

                facebookInterstitialCached = new com.facebook.ads.InterstitialAd(activity, unitId);
                facebookInterstitialCached.setAdListener(new InterstitialAdListener() {

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("clippers", adError.getErrorMessage() + errorSuffix);
                        if (prefs.getBoolean("nityananda", false)) {
                            Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                        SharedPreferences.Editor editor = prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();
                        String indexKey = "rica" + date.replace(dateSeparator, emptyString) + AdManager.preloadPlacement;
                        editor.putLong(indexKey, 1 + prefs.getLong(indexKey, 0));
                        indexKey = "rica" + date.replace(dateSeparator, emptyString) + prefs.getString("grouped",emptyString);
                        editor.putLong(indexKey, 1 + prefs.getLong(indexKey, 0));
                        editor.apply();
                        prefs = AdManager.activity.getSharedPreferences("spelling", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }
                });
                facebookInterstitialCached.loadAd();

            } else if (network.equals(unityNetwork)) {
                // Same "gameId#placement" split as loadAndShow, but into the cached fields; a
                // malformed id returns without any toast.
                String[] parts = unitId.split("#");
                unityGameIdCached = "";
                unityPlacementCached = "";
                if (parts.length != 2) {

                    return;
                }
                unityGameIdCached = parts[0];
                unityPlacementCached = parts[1];

                if (!UnityAds.isReady(unityPlacementCached)) {
                    // The ready callback is left empty here; isPreloaded asks the SDK whether the
                    // cached placement is ready, and show() displays it.
                    UnityAds.initialize(AdManager.activity, unityGameIdCached, new IUnityAdsListener() {
                        @Override
                        public void onUnityAdsReady(String s) {

                        }

                        @Override
                        public void onUnityAdsStart(String s) {

                        }

                        @Override
                        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
                            System.out.println(message);
                            if (prefs.getBoolean("nityananda", false)) {
                                Toast.makeText(toastContext, message, Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

                            if (finishState == UnityAds.FinishState.COMPLETED) {
                                SharedPreferences.Editor editor = prefs.edit();
                                String date = new Date(System.currentTimeMillis()).toString();
                                String indexKey = "rica" + date.replace(dateSeparator, emptyString) + AdManager.preloadPlacement;
                                editor.putLong(indexKey, 1 + prefs.getLong(indexKey, 0));
                                indexKey = "rica" + date.replace(dateSeparator, emptyString) + prefs.getString("grouped",emptyString);
                                editor.putLong(indexKey, 1 + prefs.getLong(indexKey, 0));
                                editor.apply();
                                prefs = AdManager.activity.getSharedPreferences("spelling", Context.MODE_PRIVATE);
                            } else if (finishState == UnityAds.FinishState.SKIPPED) {
                            } else if (finishState == UnityAds.FinishState.ERROR) {
                                SharedPreferences.Editor editor = prefs.edit();
                                String date = new Date(System.currentTimeMillis()).toString();
                                String indexKey = "rica" + date.replace(dateSeparator, emptyString) + AdManager.preloadPlacement;
                                editor.putLong(indexKey, 1 + prefs.getLong(indexKey, 0));
                                indexKey = "rica" + date.replace(dateSeparator, emptyString) + prefs.getString("grouped",emptyString);
                                editor.putLong(indexKey, 1 + prefs.getLong(indexKey, 0));
                                editor.apply();
                                prefs = AdManager.activity.getSharedPreferences("spelling", Context.MODE_PRIVATE);
                            }
                        }
                    }, prefs.getBoolean("nityananda", false));
                }
            } else {
                if (prefs.getBoolean("nityananda", false)) {
                    // This local prefs, taken from toastContext, shadows the field for the
                    // "showers" lookup.
                    SharedPreferences prefs = toastContext.getSharedPreferences("spelling", Context.MODE_PRIVATE);
                    Toast.makeText(toastContext, prefs.getString("showers", emptyString), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            Log.e("clippers", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("nityananda", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Reports whether a preloaded ad can be shown in the given activity. It needs a prior load or
     * preload, the same activity class (compared by local class name) as the one that preloaded,
     * and then the SDK's answer on whether the cached ad is loaded or the cached Unity placement
     * is ready. Every other case, including exceptions and an unknown network, yields false.
     */
    public static boolean isPreloaded(Activity activity) {
        if (AdManager.activity == null) {

            return false;
        }
        if (activity == null) {

            return false;
        }
        prefs = activity.getSharedPreferences("spelling", Context.MODE_PRIVATE);
        if (!AdManager.activity.getLocalClassName().equals(activity.getLocalClassName())) {

            return false;
        }
        try {
            if (loadCount == 0) {

                return false;
            }
            if (network.equals(admobNetwork)) {
                if (admobInterstitialCached == null) {

                    return false;
                }
                return admobInterstitialCached.isLoaded();
            } else if (network.equals(facebookNetwork)) {
                if (facebookInterstitialCached == null) {

                    return false;
                }
                return facebookInterstitialCached.isAdLoaded();

            } else if (network.equals(unityNetwork)) {
                // Clearing the immediate Unity fields leaves only the cached placement in use.
                unityGameId = "";
                unityPlacement = "";
                return UnityAds.isReady(unityPlacementCached);
            } else {
                if (prefs.getBoolean("nityananda", false)) {
                    Toast.makeText(appContext, prefs.getString("showers", emptyString), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            Log.e("clippers", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("nityananda", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
                return false;
            }
        }
        return false;
    }

    /**
     * Shows the ad from preload for the placement. The caller's class must match the class of the
     * activity from the last load or preload; otherwise the "ionamin" text may be toasted and
     * nothing is shown or counted. With a nonzero duration it starts commentary for a result, and
     * the ad appears only after the caller hands that result to onActivityResult; with zero it
     * shows at once.
     */
    public static void showPreloaded(Activity activity, long duration, String placement) {
        prefs = activity.getSharedPreferences("spelling", Context.MODE_PRIVATE);
        fromLoad = false;
        try {
            AdManager.callerActivity = activity;
            AdManager.appContext = activity.getApplicationContext();

            if (!AdManager.activity.getLocalClassName().equals(callerActivity.getLocalClassName())) {
                if (prefs.getBoolean("nityananda", false)) {
                    Toast.makeText(appContext, prefs.getString("ionamin", emptyString), Toast.LENGTH_LONG).show();
                }
                return;
            }
            AdManager.shownPlacement = placement;
            SharedPreferences.Editor editor = prefs.edit();
            String date = new Date(System.currentTimeMillis()).toString();
            String indexKey = "supposed" + date.replace(dateSeparator, emptyString) + placement;
            editor.putLong(indexKey, 1 + prefs.getLong(indexKey, 0));
            indexKey = "supposed" + date.replace(dateSeparator, emptyString) + prefs.getString("grouped",emptyString);
            editor.putLong(indexKey, 1 + prefs.getLong(indexKey, 0));
            // The "latafat" count carries no date, so it totals all shows of the placement;
            // shouldShow compares it with its limit.
            editor.putLong("latafat" + placement, 1 + prefs.getLong("latafat" + placement, 0));
            editor.apply();
            prefs = activity.getSharedPreferences("spelling", Context.MODE_PRIVATE);
            if (duration != 0) {
                // The countdown reads "reps" as its length in milliseconds and "banana" as the
                // text it displays.
                Intent intent = new Intent(appContext, commentary.class);
                intent.putExtra("reps", duration);
                intent.putExtra("banana", prefs.getString("banana", emptyString));
                callerActivity.startActivityForResult(intent, requestCode);
            } else {
                show();
            }
        } catch (Exception e) {
            Log.e("clippers", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("nityananda", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Counterpart of showPreloaded for the immediate route, called from the AdMob load callback;
     * setting fromLoad true makes show() use the fresh ad and the fresh Unity placement. It counts
     * the show the same way and starts commentary from the activity stored by loadAndShow, without
     * any class check.
     */
    public static void showLoaded(final Activity activity, final long duration, final String placement) {
        prefs = activity.getSharedPreferences("spelling", Context.MODE_PRIVATE);
        fromLoad = true;
        try {
            AdManager.shownPlacement = placement;
            SharedPreferences.Editor editor = prefs.edit();
            String date = new Date(System.currentTimeMillis()).toString();
            String indexKey = "supposed" + date.replace(dateSeparator, emptyString) + placement;
            editor.putLong(indexKey, 1 + prefs.getLong(indexKey, 0));
            indexKey = "supposed" + date.replace(dateSeparator, emptyString) + prefs.getString("grouped",emptyString);
            editor.putLong(indexKey, 1 + prefs.getLong(indexKey, 0));
            editor.putLong("latafat" + placement, 1 + prefs.getLong("latafat" + placement, 0));
            editor.apply();
            prefs = activity.getSharedPreferences("spelling", Context.MODE_PRIVATE);
            if (duration != 0) {
                // Copies the "qutub" string into "madden" before the countdown starts.
                prefs.edit().putString("madden",prefs.getString("qutub",emptyString)).apply();
                Intent intent = new Intent(toastContext, commentary.class);
                intent.putExtra("reps", duration);
                intent.putExtra("banana", prefs.getString("banana", emptyString));
                AdManager.activity.startActivityForResult(intent, requestCode);
            } else {
                show();
            }
        } catch (Exception e) {
            if (prefs.getBoolean("nityananda", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Drops the AdMob references or destroys the Facebook ads for the current network; Unity needs
     * no step, and the method returns at once if setNetwork was never called. The Facebook fields
     * still refer to the destroyed ads afterwards.
     */
    public static void release(Activity activity) {

        try {
            if (network == null) {

                return;
            }
            if (network.equals(admobNetwork)) {
                if (admobInterstitialCached != null) {
                    admobInterstitialCached = null;
                }
                if (admobInterstitial != null) {
                    admobInterstitial = null;
                }

            } else if (network.equals(facebookNetwork)) {
                if (facebookInterstitialCached != null) {
                    facebookInterstitialCached.destroy();
                }
                if (facebookInterstitial != null) {
                    facebookInterstitial.destroy();
                }
            } else if (network.equals(unityNetwork)) {
            } else if (prefs.getBoolean("nityananda", false)) {
                Toast.makeText(activity, prefs.getString("showers", emptyString), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Log.e("clippers", e.getMessage());
            if (prefs.getBoolean("nityananda", false)) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Receives the countdown's result, which the host activity's own onActivityResult has to
     * forward here. Only the request code read in loadSettings together with RESULT_OK, which
     * commentary sets when its timer ends, leads to show(); a back press returns RESULT_CANCELED
     * and leaves the ad unshown.
     */
    static void onActivityResult(int req, int result, Intent data) {
        if (req == requestCode && result == Activity.RESULT_OK) {
            show();
        }
    }

    /**
     * Displays the ad selected by the last showLoaded or showPreloaded through fromLoad, first
     * writing the "unlikely" string into "madden". A null ad is skipped without notice, and Unity
     * shows are requested from the activity stored by the last load or preload.
     */
    static void show() {

        try {
            String madden = prefs.getString("unlikely",emptyString);
            if (network.equals(admobNetwork)) {
                if (fromLoad) {
                    if (admobInterstitial != null) {
                        prefs.edit().putString("madden",madden).apply();
                        admobInterstitial.show();
                    }
                } else {
                    if (admobInterstitialCached != null) {
                        prefs.edit().putString("madden",madden).apply();
                        admobInterstitialCached.show();
                    }
                }
            } else if (network.equals(facebookNetwork)) {
                if (fromLoad) {
                    if (facebookInterstitial != null) {
                        prefs.edit().putString("madden",madden).apply();
                        facebookInterstitial.show();
                    }
                } else {
                    if (facebookInterstitialCached != null) {
                        prefs.edit().putString("madden",madden).apply();
                        facebookInterstitialCached.show();
                    }
                }
            } else if (network.equals(unityNetwork)) {
                if (fromLoad) {
                    prefs.edit().putString("madden",madden).apply();
                    UnityAds.show(activity, unityPlacement);
                } else {
                    prefs.edit().putString("madden",madden).apply();
                    UnityAds.show(activity, unityPlacementCached);
                }
            } else {
                if (prefs.getBoolean("nityananda", false)) {
                    Toast.makeText(appContext, prefs.getString("showers", emptyString), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            Log.e("clippers", e.getMessage());
            if (prefs.getBoolean("nityananda", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }


}
