package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ads library's interstitial ad, under the shrunk names that the app calls. It
 * shows no ad: loadAd marks an ad loaded and tells the listener (c()), a() answers whether one is
 * loaded, and b() uses the loaded ad up and tells the listener that it closed (a()).
 */
public class InterstitialAd {

    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
        if (adListener != null) {
            adListener.c();
        }
    }

    public boolean a() {
        return loaded;
    }

    public void b() {
        loaded = false;
        if (adListener != null) {
            adListener.a();
        }
    }
}
