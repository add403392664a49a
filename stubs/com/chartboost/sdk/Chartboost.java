// Stand-in for the Chartboost SDK (not served on Maven Central): caching a location loads an ad at
// once; showing a cached interstitial opens it as an activity and closes it, showing a cached
// rewarded video plays it through to its reward; showing an uncached ad reports a load failure.
package com.chartboost.sdk;

import android.app.Activity;
import android.content.Intent;

import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public final class Chartboost {
    public static final String ACTION_SHOW = "com.chartboost.sdk.CBImpressionActivity";
    public static final int REWARD = 1;

    private static final Set<String> interstitials = new HashSet<String>();
    private static final Set<String> rewardedVideos = new HashSet<String>();
    private static Activity activity;
    private static ChartboostDelegate delegate;

    private Chartboost() {
    }

    /**
     * appId and appSignature are ignored here; the real SDK uses them to register the app with its
     * servers.
     */
    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        Chartboost.activity = activity;
        interstitials.clear();
        rewardedVideos.clear();
    }

    /**
     * Ignored here; in the real SDK the level sets how much it logs.
     */
    public static void setLoggingLevel(CBLogging.Level level) {
    }

    public static void setDelegate(ChartboostDelegate delegate) {
        Chartboost.delegate = delegate;
    }

    public static void setImpressionsUseActivities(boolean useActivities) {
    }

    public static void onCreate(Activity activity) {
        Chartboost.activity = activity;
    }

    public static void onStart(Activity activity) {
        Chartboost.activity = activity;
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    /**
     * Always false here; the real SDK returns true when the back press closes an impression that
     * is showing.
     */
    public static boolean onBackPressed() {
        return false;
    }

    public static boolean hasInterstitial(String location) {
        return interstitials.contains(location);
    }

    public static void cacheInterstitial(String location) {
        interstitials.add(location);
        delegate.didCacheInterstitial(location);
    }

    public static void showInterstitial(String location) {
        if (interstitials.remove(location)) {
            activity.startActivity(new Intent(ACTION_SHOW).putExtra("location", location));
            delegate.didCloseInterstitial(location);
        } else {
            delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
        }
    }

    public static boolean hasRewardedVideo(String location) {
        return rewardedVideos.contains(location);
    }

    public static void cacheRewardedVideo(String location) {
        rewardedVideos.add(location);
        delegate.didCacheRewardedVideo(location);
    }

    public static void showRewardedVideo(String location) {
        if (!rewardedVideos.remove(location)) {
            delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_AD_FOUND);
        } else if (delegate.shouldDisplayRewardedVideo(location)) {
            delegate.didDisplayRewardedVideo(location);
            delegate.didCompleteRewardedVideo(location, REWARD);
            delegate.didDismissRewardedVideo(location);
            delegate.didCloseRewardedVideo(location);
        }
    }
}
