/*
 * Drives LevelgridActivity through Robolectric with a "category_name" extra and checks what the
 * grid shows and what it starts. Scores are seeded through SharedPreferences files under the key
 * "idName": "FirstTime" holds the total points and "<category>_<level>" one level's score. The
 * tests cover the header, the ten rows, the one-based level sent to MainquizActivity, both back
 * paths to CategoryActivity, and how the ad in QuizApplication is loaded by the grid and used by
 * ResultActivity.
 */
package com.dalladex.quizapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LevelgridActivityTest {

    /**
     * setup() runs create, start and resume, so the views and listeners built in onCreate exist
     * before a test touches them.
     */
    static LevelgridActivity openGrid(String category) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LevelgridActivity.class);
        intent.putExtra("category_name", category);
        return Robolectric.buildActivity(LevelgridActivity.class, intent).setup().get();
    }

    /** The text of a view in the grid's row at the zero-based position. */
    static String rowText(LevelgridActivity grid, int position, int viewId) {
        ListView list = (ListView) grid.findViewById(R.id.listView1);
        // Asks the adapter for the row directly instead of reading the ListView's children, which
        // need not exist before a layout pass.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(viewId)).getText().toString();
    }

    static void save(String file, int value) {
        // commit() writes synchronously, so the value is in place before the activity under test
        // reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE)
                .edit().putInt("idName", value).commit();
    }

    @Test
    public void showsCategoryPointsAndTenLevelsWithSavedScores() {
        // Seeds 12 total points and a score of 6 for Math level 3. Row position 2 is level 3, so
        // it shows "3" and "6"; position 3 (level 4) has no saved file and shows "0".
        save("FirstTime", 12);
        save("Math_3", 6);
        LevelgridActivity grid = openGrid("Math");

        assertEquals("Math", ((TextView) grid.findViewById(R.id.catheadname)).getText().toString());
        assertEquals("12", ((TextView) grid.findViewById(R.id.points)).getText().toString());
        assertEquals(10, ((ListView) grid.findViewById(R.id.listView1)).getAdapter().getCount());
        assertEquals("3", rowText(grid, 2, R.id.textview2));
        assertEquals("6", rowText(grid, 2, R.id.textview3));
        assertEquals("0", rowText(grid, 3, R.id.textview3));
    }

    @Test
    public void tappedLevelOpensItsQuizOneBased() {
        LevelgridActivity grid = openGrid("Math");
        // Position 4 is the fifth row, so the quiz must receive level_name 5: row positions are
        // zero-based, levels one-based.
        shadowOf((ListView) grid.findViewById(R.id.listView1)).performItemClick(4);

        Intent started = shadowOf(grid).getNextStartedActivity();
        assertEquals(MainquizActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Math", started.getStringExtra("category_name"));
        assertEquals(5, started.getIntExtra("level_name", 0));
        assertTrue(grid.isFinishing());
    }

    @Test
    public void backIconOpensCategories() {
        LevelgridActivity grid = openGrid("Math");
        grid.findViewById(R.id.level_backicon).performClick();

        assertEquals(CategoryActivity.class.getName(),
                shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
        assertTrue(grid.isFinishing());
    }

    /** Presses and releases the hardware back key, as the phone delivers it. */
    static void pressBackKey(android.app.Activity activity) {
        // Sending both events lets the test below check, with its assertNull, that one press
        // starts CategoryActivity only once.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backKeyOpensCategoriesOnce() {
        LevelgridActivity grid = openGrid("Math");
        pressBackKey(grid);

        assertEquals(CategoryActivity.class.getName(),
                shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(grid).getNextStartedActivity());
    }

    @Test
    public void firstScreenLoadsTheAdAndTheNextShowsItAndLoadsAnother() {
        // The ad is a static field of QuizApplication and outlives each test's activity, so it is
        // cleared first so the grid creates and loads a fresh one.
        QuizApplication.interstitialAd = null;
        LevelgridActivity grid = openGrid("Math");
        InterstitialAd ad = QuizApplication.interstitialAd;
        assertFalse(grid.adShown);
        // a() returns the loaded flag, which loadAd sets before calling the listener's c(). The
        // grid only loads the ad and does not show it.
        assertTrue(ad.a());

        // Opens the result screen with 0 right, 0 skipped and level 1; its adShown flag shows that
        // it used the ad loaded above.
        ResultActivity result = ResultActivityTest.openResult("Math", 0, 0, 1);
        assertTrue(result.adShown);
        // b() used the ad up; the listener's close handler loaded the next one.
        assertTrue(ad.a());
    }
}
