/*
 * Shows a category's levels as a list of ten rows, each with its label and saved score, plus the
 * running points total. The category arrives as the "category_name" extra. Tapping a row opens
 * MainquizActivity with that category and a one-based level number, while back returns to
 * CategoryActivity. Scores and points are read from SharedPreferences files named
 * "<category>_<level>" and "FirstTime", each under the key "idName", the same files ResultActivity
 * writes. On creation it tries to show the interstitial held in QuizApplication, and starts
 * loading one when none is held.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class LevelgridActivity extends android.support.v7.app.e {

    ListView gridView;
    TextView categoryNameView;
    TextView pointsView;
    ImageView backIcon;

    /**
     * Filled by loadAd and also published to QuizApplication.interstitialAd, which is where showAd
     * here and in ResultActivity reads it from.
     */
    InterstitialAd interstitialAd;

    /**
     * The number of levels shown in the list.
     */
    int levelCount = 10;
    /**
     * The category name for which levels has to be viewed.
     */
    String categoryName = null;

    /**
     * getView indexes this array by row position, so it must hold at least levelCount entries.
     */
    private String[] levelLabels =
            {"1", "2", "3",
                    "4", "5", "6",
                    "7", "8", "9",
                    "10"};


    String firstTimeLoginKey = "IsFirstTimeLogin";


    /**
     * Refernce for tracking ad is shown or not.
     */

    boolean adShown = false;

    //Call this function whenever you want to check if another app's activity is on top of the current one:
    public boolean isOtherAppOnTop(Context ctx) {
        // Asks ActivityManager for the single most recent task and compares its top activity's
        // package with this app's. An empty list, or any exception from the lookup, yields false,
        // so callers then go ahead with navigation or ads.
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
     * Method to get score of a particular level.
     *
     * @param level zero-based level index
     * @return the saved score of the level
     */
    public int getLevelScore(int level) {
        // Callers pass the zero-based row position. Adding one gives the level number used in the
        // file name, so row 0 of category "Quiz" reads the file "Quiz_1".
        level = level + 1;
        SharedPreferences sharedPreferences =
                getSharedPreferences(categoryName + "_" + level, MODE_PRIVATE);
        // A level with nothing saved reads as 0.
        int value = sharedPreferences.getInt("idName", 0);
        System.out.println("%%%%%%%%%%%%%%% score2 " + categoryName + "_" + level + " Score is : " + value);
        return value;
    }

    /**
     * Returns the points stored in the preferences.
     *
     * @return the stored points
     */
    public int getPoints() {

        // The total lives in the "FirstTime" file under "idName". ResultActivity adds to it after
        // each level, and it reads 0 before anything is saved.
        SharedPreferences sharedPreferences =
                getSharedPreferences("FirstTime", MODE_PRIVATE);
        int value = sharedPreferences.getInt("idName", 0);
        System.out.println("%%%%%%%%%%%%%%% money 1 " + value);
        return value;
    }

    /**
     * This method will show an admob ad.
     */
    public void showAd() {
        System.out.println("isadshowvalue................................................" + adShown);
        // Reads the app-wide ad rather than this activity's field, so an ad loaded by another
        // screen can be shown here.
        InterstitialAd refreshedInterstitialAd = QuizApplication.interstitialAd;
        if (refreshedInterstitialAd == null) {
            // With no shared ad, this call only starts a load. The local copy stays null, so the
            // else branch runs and nothing appears until a later call finds the stored object.
            loadAd();
        }

        if (refreshedInterstitialAd != null && refreshedInterstitialAd.a()) {
            // adShown is set whenever this branch is taken, even when the ad call below is skipped
            // because another app is in front.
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
        // Each call replaces the field with a new ad object and starts its request. The object is
        // published to QuizApplication at the end of this method and again from the listener's c
        // callback.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder()
                .b("YOUR_TEST_DEVICE_ID")
                .a();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void a() {
                // Requests a fresh ad into the same object, so the shared reference stays usable
                // for the next showAd.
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

                // Publishes the current field, which may by then refer to a newer object if loadAd
                // has run again.
                QuizApplication.interstitialAd = interstitialAd;
                System.out.println("Admob Ad loaded ___________________________________");
            }
        });
        // Publishing before the load finishes means the next showAd finds a non-null object and
        // runs its own check on it.
        QuizApplication.interstitialAd = interstitialAd;
    }

    @Override
    public void onBackPressed() {
        // Starts CategoryActivity and finishes before the default back handling runs, so back
        // leads to the category screen whatever is on the back stack.
        startActivity(new Intent(this, CategoryActivity.class));
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        setContentView(R.layout.activity_levelgrid);

        // Fullscreen is requested on every API level here. The branch above sets the same flag
        // before setContentView on versions below Jelly Bean.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The launching intent must carry extras. The name read here keys every score lookup in
        // LevelAdapter and is passed on to the quiz.
        categoryName = getIntent().getExtras().getString("category_name");

        gridView = (ListView) findViewById(R.id.listView1);

        pointsView = (TextView) findViewById(R.id.points);

        backIcon = (ImageView) findViewById(R.id.level_backicon);

        int mPoints = getPoints();

        pointsView.setText(mPoints + "");

        categoryNameView = (TextView) findViewById(R.id.catheadname);

        Typeface customFont = Typeface.createFromAsset(getAssets(), "fonts/quizfont.TTF");
        categoryNameView.setTypeface(customFont);

        gridView.setAdapter(new LevelAdapter(this));

        if (!isOtherAppOnTop(getApplicationContext())) {
            showAd();
        }

        categoryNameView.setText(categoryName);

        gridView.setOnItemClickListener
                (new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick
                            (AdapterView<?> parent, View view, int position, long id) {
                        // The highlight is set first, so when another app is on top the tap only
                        // marks the row and the screen stays.
                        view.setBackgroundResource(R.drawable.selected_listitem);
                        if (!isOtherAppOnTop(getApplicationContext())) {
                            Intent intent = new Intent(LevelgridActivity.this,
                                    MainquizActivity.class);
                            intent.putExtra("category_name", categoryName);
                            // Sends the one-based level, which matches the offset getLevelScore
                            // adds when reading: tapping the third row sends 3.
                            intent.putExtra("level_name", (position + 1));
                            startActivity(intent);
                            finish();
                        }
                    }
                });


        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the back-button route to CategoryActivity.
                onBackPressed();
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
        // Consuming the back key here opens CategoryActivity without passing the key on, so
        // onBackPressed does not run a second time for the same press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(this, CategoryActivity.class));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Adapter over row positions only. Items and ids are the position itself, and each row's
     * content comes from levelLabels and getLevelScore through the enclosing activity.
     */
    public class LevelAdapter extends BaseAdapter {


        private Context context;

        public LevelAdapter
                (Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return levelCount;
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        LayoutInflater inflater = null;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A row is inflated only when none is offered for reuse. A new holder is built and
            // every view is looked up on each call, so the row keeps no state between bindings.
            if (convertView == null) {
                inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.gridimagelist,
                        null);
            }

            final GridItemHolder
                    holder = new GridItemHolder();

            holder.layoutShape = (RelativeLayout) convertView
                    .findViewById(R.id.layout_shape);

            holder.labelView = (TextView) convertView
                    .findViewById(R.id.textview1);
            holder.levelLabelView = (TextView) convertView
                    .findViewById(R.id.textview2);

            holder.scoreView = (TextView) convertView.findViewById(R.id.textview3);
            holder.statusView = (TextView) convertView.findViewById(R.id.textview4);


            holder.levelLabelView.setText
                    (levelLabels[position]);

            // Both branches show the saved score. The else branch covers 0, which is also what a
            // level with nothing saved reads as.
            if (getLevelScore(position) != 0) {
                holder.scoreView.setText(getLevelScore(position) + "");
            } else {
                holder.scoreView.setText("0");
            }


            // The font is loaded from assets again for every row that is bound. labelView and
            // statusView get only the font, and their text isn't set here.
            Typeface customFont = Typeface.createFromAsset(getAssets(),
                    "fonts/quizfont.TTF");

            holder.labelView.setTypeface(customFont);
            holder.levelLabelView.setTypeface(customFont);
            holder.scoreView.setTypeface(customFont);
            holder.statusView.setTypeface(customFont);


            return convertView;
        }

        public class
                GridItemHolder {
            RelativeLayout
                    layoutShape;

            TextView labelView;
            TextView levelLabelView;
            TextView scoreView;
            TextView statusView;
        }

    }

}
