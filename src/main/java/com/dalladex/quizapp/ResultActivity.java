/*
 * Shows the result of a finished level, treated as ten questions, and records it when a category
 * is given. The category name, correct and skipped counts and level number come from intent
 * extras. The wrong count is derived from them, the correct count is added to the "FirstTime"
 * points total, and it is stored as that level's score under "<category>_<level>". Navigation
 * depends on the category: "Random" leads back to StartActivity, any other category leads back to
 * LevelgridActivity for that category. On creation it also tries to show the shared interstitial
 * ad.
 */
package com.dalladex.quizapp;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class ResultActivity extends android.support.v7.app.e {


    TextView categoryNameView;
    TextView pointsView;
    ImageView backIcon;

    TextView totalQuestionsView;
    TextView correctView;
    TextView wrongView;
    TextView skipView;
    TextView scoreView;

    TextView totalQuestionsTagView;
    TextView correctTagView;
    TextView wrongTagView;
    TextView skipTagView;
    TextView scoreTagView;
    TextView menuTagView;
    TextView nextTagView;

    RelativeLayout homeButton;

    /**
     * The category name for which levels has to be viewed.
     */
    String categoryName = null;


    /**
     * Filled from the "answeredquestion", "skipedquestion" and "levelname" extras. answeredCount
     * serves as the correct count, the score and the points earned.
     */
    int answeredCount = 0;
    int skippedCount = 0;
    int levelName = 0;


    String firstTimeLoginKey = "IsFirstTimeLogin";

    /**
     * Filled by loadAd and published to QuizApplication.interstitialAd, where showAd in this
     * activity and in LevelgridActivity looks for it.
     */
    InterstitialAd interstitialAd;

    /**
     * Refernce for tracking ad is shown or not.
     */

    boolean adShown = false;

    //Call this function whenever you want to check if another app's activity is on top of the current one:
    public boolean isOtherAppOnTop(Context ctx) {
        // Only the single most recent task is checked, by comparing its top activity's package
        // with this app's. An empty list or any exception counts as "not on top".
        try {
            ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
            if (!taskInfo.isEmpty()) {
                if (!taskInfo.get(0).topActivity.getPackageName().equals(ctx.getPackageName())) {
                    return true;//Returns true if another app's activity is on top of this one
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Returns the points stored in the preferences.
     *
     * @return the stored points
     */
    public int getPoints() {

        // This is the same total LevelgridActivity shows. onCreate reads it twice: once for
        // display and again just before adding this level's points.
        SharedPreferences sharedPreferences = getSharedPreferences("FirstTime", MODE_PRIVATE);
        int value = sharedPreferences.getInt("idName", 0);
        System.out.println("%%%%%%%%%%%%%%% money 1" + value);
        return value;
    }

    /**
     * This method will show an admob ad.
     */
    public void showAd() {
        System.out.println("isadshowvalue................................................" + adShown);
        // The app-wide reference is read, so an ad loaded while another screen was open can be
        // shown here.
        InterstitialAd refreshedInterstitialAd = QuizApplication.interstitialAd;
        if (refreshedInterstitialAd == null) {
            // This only starts a load. The local copy is still null, so the else branch runs below
            // and the ad can appear on a later call.
            loadAd();
        }

        if (refreshedInterstitialAd != null && refreshedInterstitialAd.a()) {
            // adShown is set even when the ad call below is skipped because another app is in
            // front.
            adShown = true;
            if (!isOtherAppOnTop(getApplicationContext())) {
                refreshedInterstitialAd.b();
            }
        } else {
            adShown = false;
            System.out.println("######################################");
        }
    }

    /**
     * This method will load an admob ad in background.
     */
    public void loadAd() {
        // Every call builds a new ad object in the field and starts its request. The object is
        // shared through QuizApplication at the end of this method and again in callback c.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder()
                .b("YOUR_TEST_DEVICE_ID")
                .a();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void a() {
                // Requests another ad into the same object, so the shared reference can serve the
                // next showAd.
                super.a();
                // Load the next interstitial.
                AdRequest adRequest = new AdRequest.Builder()
                        .b("YOUR_TEST_DEVICE_ID")
                        .a();
                interstitialAd.loadAd(adRequest);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void b() {
                super.b();
            }

            @Override
            public void c() {
                super.c();

                QuizApplication.interstitialAd = interstitialAd;
                System.out.println("Admob Ad loaded ___________________________________");
            }
        });
        // Publishing immediately gives the next showAd a non-null object, which it then checks
        // itself.
        QuizApplication.interstitialAd = interstitialAd;
    }

    @Override
    public void onBackPressed() {

        // categoryName must be non-null here, since equals is called on it. LevelgridActivity's
        // onCreate requires the "category_name" extra, so it is always put on that intent.
        if (categoryName.equals("Random")) {
            startActivity(new Intent(this, StartActivity.class));
            finish();
        } else {

            System.out.println("#######Sent cat name " + this.categoryName);
            Intent intent = new Intent(this, LevelgridActivity.class);
            intent.putExtra("category_name", this.categoryName);
            startActivity(intent);
            finish();

        }

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Here fullscreen is requested before the content is set, unlike LevelgridActivity, which
        // adds the flag afterwards.
        setContentView(R.layout.activity_result);

        // Missing int extras read as 0. A missing category reads as null, which skips the display
        // and recording block below.
        Bundle extras = getIntent().getExtras();
        categoryName = extras.getString("category_name");
        answeredCount = extras.getInt("answeredquestion");
        skippedCount = extras.getInt("skipedquestion");
        levelName = extras.getInt("levelname");

        categoryNameView = (TextView) findViewById(R.id.category_name);
        pointsView = (TextView) findViewById(R.id.points);
        backIcon = (ImageView) findViewById(R.id.result_backicon);

        int mPoints = getPoints();
        // The total shown is the one before this level's points are added. This view isn't updated
        // after the save below.
        pointsView.setText(mPoints+"");

        homeButton = (RelativeLayout) findViewById(R.id.homebtn);

        totalQuestionsView = (TextView) findViewById(R.id.total_questions);
        correctView = (TextView) findViewById(R.id.correct);
        wrongView = (TextView) findViewById(R.id.wrong);
        skipView = (TextView) findViewById(R.id.skip);
        scoreView = (TextView) findViewById(R.id.score);

        totalQuestionsTagView = (TextView) findViewById(R.id.total_questionstag);
        correctTagView = (TextView) findViewById(R.id.correcttag);
        wrongTagView = (TextView) findViewById(R.id.wrongtag);
        skipTagView = (TextView) findViewById(R.id.skiptag);
        scoreTagView = (TextView) findViewById(R.id.scoretag);
        menuTagView = (TextView) findViewById(R.id.menutag);
        nextTagView = (TextView) findViewById(R.id.nexttag);


        if (!isOtherAppOnTop(getApplicationContext())) {
            showAd();
        }


        // Without a category nothing is displayed or saved, and the count views keep their
        // laid-out content.
        if (categoryName != null) {

            categoryNameView.setText(categoryName);
            totalQuestionsView.setText("10");
            correctView.setText(answeredCount + "");


            // Any answer that is neither correct nor skipped counts as wrong: 6 correct and 1
            // skipped give 10 - 7 = 3 wrong.
            int wrongCount = 10 - (answeredCount + skippedCount);

            // Each correct answer earns one point. A stored total of 40 with 7 correct gives 47.
            int points = answeredCount;
            int mMainAppPoints = getPoints();
            int newTotalPoints = mMainAppPoints + points;
            System.out.println("%%%%%%%%%%%%%%% new value" + newTotalPoints);
            // apply() updates the in-memory preferences at once and writes to disk later, so the
            // next screen's getPoints already sees the new total.
            getSharedPreferences("FirstTime", MODE_PRIVATE).edit().putInt("idName", newTotalPoints).apply();
            // Overwrites the level's score with this attempt's correct count, so a later lower
            // result replaces a higher one. The file name is the one
            // LevelgridActivity.getLevelScore reads for row levelName - 1.
            getSharedPreferences(categoryName + "_" + levelName, MODE_PRIVATE).edit().putInt("idName", answeredCount).apply();

            wrongView.setText(wrongCount + "");
            skipView.setText(skippedCount + "");
            scoreView.setText(answeredCount + "");

            if (categoryName.equals("Random")) {
                // For "Random" the next tag leads to StartActivity, just like the menu tag, so the
                // home button is hidden and the tag reads "Finish".
                homeButton.setVisibility(View.INVISIBLE);
                nextTagView.setText("Finish");
            } else {
                nextTagView.setText("Next");
            }

        }

        Typeface customFont = Typeface.createFromAsset(getAssets(), "fonts/quizfont.TTF");
        categoryNameView.setTypeface(customFont);
        pointsView.setTypeface(customFont);

        totalQuestionsView.setTypeface(customFont);
        correctView.setTypeface(customFont);
        wrongView.setTypeface(customFont);
        skipView.setTypeface(customFont);
        scoreView.setTypeface(customFont);

        totalQuestionsTagView.setTypeface(customFont);
        correctTagView.setTypeface(customFont);
        wrongTagView.setTypeface(customFont);
        skipTagView.setTypeface(customFont);
        scoreTagView.setTypeface(customFont);
        menuTagView.setTypeface(customFont);
        nextTagView.setTypeface(customFont);

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        menuTagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Goes to StartActivity for every category, but only while this app is in front.
                // Otherwise the tap does nothing.
                if (!isOtherAppOnTop(getApplicationContext())) {
                    Intent mMainIntent = new Intent(ResultActivity.this, StartActivity.class);
                    startActivity(mMainIntent);
                    finish();
                }

            }
        });

        nextTagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the same split as onBackPressed, but only while this app is in front.
                // Otherwise the tap is ignored.
                if (ResultActivity.this.categoryName.equals("Random")) {
                    if (!isOtherAppOnTop(getApplicationContext())) {
                        Intent mMainIntent = new Intent(ResultActivity.this, StartActivity.class);
                        startActivity(mMainIntent);
                        finish();
                    }
                } else {

                    System.out.println("#######Sent cat name " + ResultActivity.this.categoryName);

                    if (!isOtherAppOnTop(getApplicationContext())) {
                        Intent intent = new Intent(ResultActivity.this, LevelgridActivity.class);
                        intent.putExtra("category_name", ResultActivity.this.categoryName);
                        startActivity(intent);
                        finish();
                    }

                }

            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown
            (int keyCode, KeyEvent event) {
        // The back key routes like onBackPressed and is consumed here, so its release doesn't
        // route again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // This routing mirrors onBackPressed, so the two must keep the same destinations and
            // extras.
            if (categoryName.equals("Random")) {
                startActivity(new Intent(this, StartActivity.class));
                finish();
            } else {

                System.out.println("#######Sent cat name " + this.categoryName);
                Intent intent = new Intent(this, LevelgridActivity.class);
                intent.putExtra("category_name", this.categoryName);
                startActivity(intent);
                finish();

            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
