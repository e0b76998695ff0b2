package com.dalladex.quizapp;

import android.app.Application;

import com.google.android.gms.ads.InterstitialAd;

/**
 * The app's Application class. Holds the interstitial ad that the screens share.
 */
public class QuizApplication extends Application {

    public static InterstitialAd interstitialAd;
}
