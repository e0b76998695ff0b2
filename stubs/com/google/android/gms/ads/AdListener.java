package com.google.android.gms.ads;

/**
 * Stand-in for the ads library's listener, under the shrunk names that the app overrides.
 * InterstitialAd calls c() when an ad has loaded and a() when a shown ad has closed.
 */
public class AdListener {

    public void a() {
    }

    public void b() {
    }

    public void c() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
