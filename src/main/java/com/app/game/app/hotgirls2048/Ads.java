/*
 * Keeps one banner AdView and one interstitial in static fields shared by every caller, so init
 * must run before the show, hide and lifecycle methods can do anything; until then both are null
 * and those methods do nothing. init builds the banner hidden, starts loading both ads and reloads
 * the interstitial each time one is closed. The show methods either display a loaded interstitial
 * or start a new load. The positioning helpers make the banner visible and pin it with two
 * RelativeLayout rules.
 */
package com.app.game.app.hotgirls2048;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class Ads {
    private static String KEY_UNITS;
    private static String KEY_INTERSTITIALAD;
    private static Activity activity;
    public static Random random = new Random(System.currentTimeMillis());
    private static AdView view = null;
    private static InterstitialAd interstitial = null;
    /**
     * Counts interstitials shown through the two capped methods; once it reaches 10 they stop
     * showing, and nothing here resets it, so the cap lasts for the life of the process.
     */
    private static int fullpage_counting = 0;

    public static AdView init(Activity activity) {
        Ads.activity = activity;
        KEY_UNITS = activity.getString(R.string.unit_banner_ads);
        KEY_INTERSTITIALAD = activity.getString(R.string.unit_full_ads);
        if (view != null) {
            view = null;
        }
        view = new AdView(Ads.activity);
        view.setAdUnitId(KEY_UNITS);
        view.setAdSize(AdSize.BANNER);
        view.loadAd(new AdRequest.Builder().build());
        view.setVisibility(View.GONE);
        interstitial = new InterstitialAd(Ads.activity);
        interstitial.setAdUnitId(KEY_INTERSTITIALAD);
        interstitial.loadAd(new AdRequest.Builder().build());
        // Reloading in onAdClosed keeps a fresh interstitial ready for the next show call; a
        // failed load is not retried here, so the next load comes from a show method that finds no
        // ad ready.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                interstitial.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }
        });
        return view;
    }

    public static void showFullPageAdsPercent() {
        // nextInt(100) gives 0 to 99 and <= 50 passes 51 of those values, so about 51% of calls go
        // on; the counter is raised before showInterstital, which checks isLoaded again.
        if (fullpage_counting < 10 && random.nextInt(100) <= 50 && interstitial != null && interstitial.isLoaded()) {
            ++fullpage_counting;
            showInterstital();
        }
    }

    public static void showInterstialTime() {
        if (interstitial != null && interstitial.isLoaded() && fullpage_counting < 10) {
            ++fullpage_counting;
            interstitial.show();
        } else if (interstitial != null) {
            interstitial.loadAd(new AdRequest.Builder().build());
        }
    }

    public static void showInterstital() {
        if (!(interstitial == null || !interstitial.isLoaded())) {
            interstitial.show();
        } else if (interstitial != null) {
            interstitial.loadAd(new AdRequest.Builder().build());
        }
    }

    public static void showAdsTopLeft() {
        showAdsPosition(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.ALIGN_PARENT_TOP);
    }

    public static void showAdsTopRight() {
        showAdsPosition(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_PARENT_TOP);
    }

    public static void showAdsBottomLeft() {
        showAdsPosition(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.ALIGN_PARENT_BOTTOM);
    }

    public static void showAdsBottomRight() {
        showAdsPosition(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_PARENT_BOTTOM);
    }

    public static void showAdsTopCenter() {
        showAdsPosition(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_TOP);

    }

    public static void showAdsBottomCenter() {
        showAdsPosition(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_BOTTOM);
    }

    public static void showAdsCenterRight() {
        showAdsPosition(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.CENTER_VERTICAL);
    }

    /**
     * Both arguments are RelativeLayout verbs.
     */
    private static void showAdsPosition(int horizontalRule, int verticalRule) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            // WRAP_CONTENT keeps the banner at its own size, and the two verbs set to TRUE pin it,
            // e.g. ALIGN_PARENT_RIGHT with CENTER_VERTICAL for showAdsCenterRight; the rules only
            // apply inside a RelativeLayout parent.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(horizontalRule, RelativeLayout.TRUE);
            layoutParams.addRule(verticalRule, RelativeLayout.TRUE);
            view.setLayoutParams(layoutParams);
        }
    }

    public static void hideAds() {
        if (view != null) view.setVisibility(View.GONE);
    }

    public static void dispose() {
        view = null;
    }

    public static void onDestroy() {
        if (view != null) {
            view.destroy();
        }
    }

    public static void onPause() {
        if (view != null) {
            view.pause();
        }
    }

    public static void onResume() {
        if (view != null) {
            view.resume();
        }
    }
}
