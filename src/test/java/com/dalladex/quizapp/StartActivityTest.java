/*
 * Checks the start screen's two buttons and the category list by reading the intents each one
 * starts. The category test expects the assets folder questions to hold exactly the files
 * Geography and Math, listed in that order, so adding a question file changes the expected count.
 */
package com.dalladex.quizapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void playOpensCategoriesAndRandomOpensARandomQuiz() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();

        // getNextStartedActivity takes intents off a queue in order, so each check reads the
        // intent of the click just before it.
        start.findViewById(R.id.play).performClick();
        assertEquals(CategoryActivity.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        start.findViewById(R.id.random).performClick();
        Intent random = shadowOf(start).getNextStartedActivity();
        assertEquals(MainquizActivity.class.getName(), random.getComponent().getClassName());
        assertEquals("Random", random.getStringExtra("category_name"));
    }

    @Test
    public void categoriesListEachQuestionFileAndOpenTheTappedOnesGrid() {
        CategoryActivity categories = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        ListView list = (ListView) categories.findViewById(R.id.category_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Geography", list.getAdapter().getItem(0));
        assertEquals("Math", list.getAdapter().getItem(1));

        // Position 1 is Math because the adapter is built straight from the asset names in the
        // order list() returned them.
        shadowOf(list).performItemClick(1);
        Intent started = shadowOf(categories).getNextStartedActivity();
        assertEquals(LevelgridActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Math", started.getStringExtra("category_name"));
    }
}
