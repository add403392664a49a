package com.app.game.app.hotgirls2048;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

/**
 * Wraps the Chartboost SDK for one activity; reward-video callbacks are stored per show request
 * and each runs at most once.
 */
public class ADSChartBoots {
    private static final String TAG = "GR_CHARTBOOST";


    private Runnable rRewardVideoOK = null;
    private Runnable rRewardVideoFialt = null;
    private Runnable rRewardVideoClose = null;
    private boolean blShowVideo = false;
    private final String appId;
    private final String appSignature;
    private Activity activity;

    /**
     * Starts the SDK and registers the delegate before forwarding onCreate, so callbacks raised
     * during creation already reach this class.
     */
    public ADSChartBoots(Activity activity) {
        appId = activity.getString(R.string.appId);
        appSignature = activity.getString(R.string.appSignature);
        this.activity = activity;
        Chartboost.startWithAppId(activity, appId, appSignature);
        Chartboost.setLoggingLevel(CBLogging.Level.ALL);
        Chartboost.setDelegate(delegate);
        // Impressions are shown through activities, which is why every lifecycle method below
        // forwards to the SDK with the same activity.
        Chartboost.setImpressionsUseActivities(true);
        Chartboost.onCreate(activity);
    }

    /**
     * Cache video ads nếu chưa có
     **/
    public void cacheVideo(String location) {
        // Skips the cache request when an ad is already cached at this location, so repeated calls
        // do not queue duplicate loads.
        if (!Chartboost.hasRewardedVideo(location)) {
            Chartboost.cacheRewardedVideo(location);
        }
    }

    public void cacheInterstitial(String location) {
        if (!Chartboost.hasInterstitial(location)) {
            Chartboost.cacheInterstitial(location);
        }
    }

    /**
     * hiển thị interstitial, cache trước nếu chưa có.
     **/
    public void onStartShowInterstitial() {
        // When nothing is cached, the show call right after the cache request happens before the
        // load can finish, so in that case the ad may not appear on this call.
        if (Chartboost.hasInterstitial("Default")) {
            Chartboost.showInterstitial("Default");
        } else {
            Chartboost.cacheInterstitial("Default");
            Chartboost.showInterstitial("Default");
        }
    }

    /**
     * Hiển thị video ads
     **/
    public void showVideoADS(String location, Runnable rRewardVideoOK, Runnable rRewardVideoFialt, Runnable rRewardVideoClose) {
        // These fields replace any callbacks left from an earlier request that never fired, so
        // only the latest request's callbacks can run.
        this.rRewardVideoOK = rRewardVideoOK;
        this.rRewardVideoFialt = rRewardVideoFialt;
        this.rRewardVideoClose = rRewardVideoClose;
        // Caching again right after the show call prepares the next video for the same location.
        Chartboost.showRewardedVideo(location);
        Chartboost.cacheRewardedVideo(location);
    }

    /**
     * Hàm này gọi tại onStart của activity
     **/
    public void onStart() {
        // Interstitials for "Default" are requested on every start, so onStartShowInterstitial has
        // the best chance of finding one cached.
        Chartboost.onStart(activity);
        Chartboost.cacheInterstitial("Default");
    }

    /**
     * Call this method inside your onStop() overridden method
     **/
    public void onStop() {
        Chartboost.onStop(activity);
    }

    /**
     * Call this method inside your onDestroy() overridden method
     **/
    public void onDestroy() {
        Chartboost.onDestroy(activity);
    }

    public boolean onBackPressed() {
        return Chartboost.onBackPressed();
    }

    /**
     * check quảng cáo đã load cache hay chưa được cache
     **/
    public boolean hasInteritial(String location) {
        return Chartboost.hasInterstitial(location);
    }

    /**
     * check quảng cáo đã load cache hay chưa được cache
     **/
    public boolean hasRewardVideo(String location) {
        return Chartboost.hasRewardedVideo(location);
    }

    /**Nên truyền vào callback onResume  activity**/
    public void onResume() {
        Chartboost.onResume(activity);
    }

    public void onPause() {
        Chartboost.onPause(activity);
    }

    /**
     * call back event
     **/
    private ChartboostDelegate delegate = new ChartboostDelegate() {

        /**
         * Re-caches the interstitial once it has been closed.
         *
         * @param location The name of the location of the closed interstitial
         */
        @Override
        public void didCloseInterstitial(String location) {
            // Keeps the location ready for its next show.
            cacheInterstitial(location);
        }

        @Override
        public boolean shouldDisplayRewardedVideo(String location) {
            Log.i(TAG, String.format("SHOULD DISPLAY REWARDED VIDEO: '%s'", (location == null) ? "null" : location));

            // Always allows display; gating is left to the caller.
            return true;
        }

        /**
         * This is used to notify the client side that the cache request has completed and the ad is ready to be displayed.
         *
         * @param location The name of the location for which the impression is being shown
         */

        @Override
        public void didCacheRewardedVideo(String location) {
            Log.i(TAG, String.format("DID CACHE REWARDED VIDEO: '%s'", (location == null) ? "null" : location));
        }

        /**
         * This is called when loading a rewarded video fails. Runs the failure callback
         * unless a video is currently being shown.
         *
         * @param location The name of the location for which the impression is being shown
         * @param error    The reason the load failed
         */

        @Override
        public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
            Log.i(TAG, String.format("DID FAIL TO LOAD REWARDED VIDEO: '%s', Error:  %s",
                    (location == null) ? "null" : location, error.name()));
            // A load failure while a video is on screen, such as the background re-cache started
            // in showVideoADS, must not report failure for the video being watched.
            if (!blShowVideo) {
                if (rRewardVideoFialt != null) {
                    rRewardVideoFialt.run();
                    // Cleared after running so a later failure event cannot run the same callback
                    // twice.
                    rRewardVideoFialt = null;
                }
                blShowVideo = false;
            }
        }

        /**
         * This is called when the rewarded video is dismissed.
         *
         * @param location The name of the location for which the impression was shown
         */
        @Override
        public void didDismissRewardedVideo(String location) {
            Log.i(TAG, String.format("DID DISMISS REWARDED VIDEO '%s'", (location == null) ? "null" : location));
            blShowVideo = false;

        }

        /**
         * This is called whenever the rewarded video modal is closed.
         *
         * @param location The name of the location for which the impression was shown
         */
        @Override
        public void didCloseRewardedVideo(String location) {
            Log.i(TAG, String.format("DID CLOSE REWARDED VIDEO '%s'", (location == null) ? "null" : location));
            if (rRewardVideoClose != null) {
                rRewardVideoClose.run();
                // Cleared so the close callback runs only once per show request.
                rRewardVideoClose = null;
            }
            // The request has ended, so a later load failure is not reported for it.
            rRewardVideoFialt = null;
            // Resetting here as well as on dismiss means the next load failure is reported even if
            // only one of the two events arrives.
            blShowVideo = false;

        }

        /**
         * This is called when the user clicks on the rewarded video modal.
         *
         * @param location The name of the location for which the impression is being shown
         */
        @Override
        public void didClickRewardedVideo(String location) {
            Log.i(TAG, String.format("DID CLICK REWARDED VIDEO '%s'", (location == null) ? "null" : location));

        }

        /**
         * This is called when the user was rewarded for viewing the ad.
         *
         * @param location The name of the location for which the impression is being shown
         * @param reward   The number of reward points the user earned
         */
        @Override
        public void didCompleteRewardedVideo(String location, int reward) {
            Log.i(TAG,
                    String.format("DID COMPLETE REWARDED VIDEO '%s' FOR REWARD %d", (location == null) ? "null" : location, reward));

            // Runs on completion, which can come before close; the close callback runs separately
            // afterwards.
            if (rRewardVideoOK != null) {
                rRewardVideoOK.run();
                rRewardVideoOK = null;
            }

        }

        /**
         * This is called when the rewarded video is displayed, in other words, when the modal window is actually opened on the
         * screen and visible.
         *
         * @param location The name of the location for which the impression is being shown
         */
        @Override
        public void didDisplayRewardedVideo(String location) {
            Log.i(TAG, String.format("DID DISPLAY REWARDED VIDEO: '%s'", (location == null) ? "null" : location));
            // Set only once the video is actually visible, so a load failure before that point
            // still runs the failure callback.
            blShowVideo = true;

        }
    };
}
