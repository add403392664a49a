// Stand-in for the AdMob SDK (not served on Maven Central): loadAd loads at once; show opens the ad
// as an activity, as the SDK does, and uses the loaded ad up.
package com.google.android.gms.ads;

import android.content.Context;
import android.content.Intent;

public class InterstitialAd {
    public static final String ACTION_SHOW = "com.google.android.gms.ads.AdActivity";

    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Never calls onAdFailedToLoad; a load in the SDK can fail and report it there.
     */
    public void loadAd(AdRequest request) {
        loaded = true;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            context.startActivity(new Intent(ACTION_SHOW).putExtra("adUnitId", adUnitId));
            if (adListener != null) {
                adListener.onAdOpened();
            }
        }
    }
}
