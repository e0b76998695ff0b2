/*
 * Opens ResultActivity with the four extras that MainquizActivity sends and checks the shown
 * counts, the buttons and where each leads. For a category, it feeds the started intent into a new
 * LevelgridActivity to see the updated points and level row in the same SharedPreferences files
 * LevelgridActivityTest uses. Random results show Finish instead of Next and hide the home button.
 */
package com.dalladex.quizapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    /**
     * These keys must match MainquizActivity's spelling exactly, including "skipedquestion" and
     * "levelname", which differ from the grid's "level_name".
     */
    static ResultActivity openResult(String category, int answered, int skipped, int level) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class);
        intent.putExtra("category_name", category);
        intent.putExtra("answeredquestion", answered);
        intent.putExtra("skipedquestion", skipped);
        intent.putExtra("levelname", level);
        return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
    }

    static String text(ResultActivity result, int viewId) {
        return ((TextView) result.findViewById(viewId)).getText().toString();
    }

    static String startedClass(ResultActivity result) {
        return shadowOf(result).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsCountsAndNextReopensTheGridWithTheNewScore() {
        LevelgridActivityTest.save("FirstTime", 4);
        // With 6 right and 1 skipped out of 10, wrong is 10 - 6 - 1 = 3, and the score shown
        // equals the right count.
        ResultActivity result = openResult("Math", 6, 1, 3);

        assertEquals("10", text(result, R.id.total_questions));
        assertEquals("6", text(result, R.id.correct));
        assertEquals("3", text(result, R.id.wrong));
        assertEquals("1", text(result, R.id.skip));
        assertEquals("6", text(result, R.id.score));
        assertEquals("Next", text(result, R.id.nexttag));
        assertEquals(View.VISIBLE, result.findViewById(R.id.homebtn).getVisibility());

        result.findViewById(R.id.nexttag).performClick();
        Intent started = shadowOf(result).getNextStartedActivity();
        assertEquals("Math", started.getStringExtra("category_name"));
        LevelgridActivity grid = Robolectric.buildActivity(LevelgridActivity.class, started).setup().get();
        // Points go from the seeded 4 to 4 + 6 = 10. Level 3's row, at position 2, and its file
        // "Math_3" now hold 6.
        assertEquals("10", ((TextView) grid.findViewById(R.id.points)).getText().toString());
        assertEquals("6", LevelgridActivityTest.rowText(grid, 2, R.id.textview3));
        assertEquals(6, RuntimeEnvironment.getApplication()
                .getSharedPreferences("Math_3", Context.MODE_PRIVATE).getInt("idName", 0));
    }

    @Test
    public void randomShowsFinishWithoutMenuAndFinishLeadsToStart() {
        // Level 0 matches what a Random quiz sends; no score is checked on this path.
        ResultActivity result = openResult("Random", 2, 0, 0);
        assertEquals("Finish", text(result, R.id.nexttag));
        assertEquals(View.INVISIBLE, result.findViewById(R.id.homebtn).getVisibility());

        result.findViewById(R.id.nexttag).performClick();
        assertEquals(StartActivity.class.getName(), startedClass(result));
        assertTrue(result.isFinishing());
    }

    @Test
    public void menuLeadsToStart() {
        ResultActivity result = openResult("Math", 6, 1, 3);
        result.findViewById(R.id.menutag).performClick();
        assertEquals(StartActivity.class.getName(), startedClass(result));
        assertTrue(result.isFinishing());
    }

    @Test
    public void backKeyReopensTheGridOnce() {
        ResultActivity result = openResult("Math", 6, 1, 3);
        LevelgridActivityTest.pressBackKey(result);

        assertEquals(LevelgridActivity.class.getName(), startedClass(result));
        // A second read returns null, so the down and up pair started the grid only once.
        assertNull(shadowOf(result).getNextStartedActivity());
    }
}
