/*
 * Plays MainquizActivity through Robolectric and checks the level slicing and the result intent,
 * reading the same category files with readQuestions to know the right answers. It also checks
 * every file under assets/questions: a hundred lines of six fields each, the last a digit from 1
 * to 4. Ten levels of ten and the answer lookup at index 5 rely on that shape.
 */
package com.dalladex.quizapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainquizActivityTest {

    static final int[] OPTION_IDS = {R.id.option1, R.id.option2, R.id.option3, R.id.option4};

    static MainquizActivity openQuiz(String category, int level) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainquizActivity.class);
        intent.putExtra("category_name", category);
        intent.putExtra("level_name", level);
        return Robolectric.buildActivity(MainquizActivity.class, intent).setup().get();
    }

    @Test
    public void playingALevelOpensTheResultWithItsCounts() throws Exception {
        // Level 2 plays list entries (2-1)*10 = 10 up to 2*10 = 20 exclusive, hence file.get(10 +
        // i).
        MainquizActivity quiz = openQuiz("Math", 2);
        List<String[]> file = quiz.readQuestions("Math");

        for (int i = 0; i < 10; i++) {
            String[] question = file.get(10 + i);
            assertEquals(question[0], ((TextView) quiz.findViewById(R.id.question)).getText().toString());
            // Field 5 holds the right option as 1 to 4, so subtracting 1 gives the index into
            // OPTION_IDS.
            int right = Integer.parseInt(question[5]) - 1;
            if (i == 9) {
                quiz.findViewById(R.id.skip).performClick();
            } else {
                // Questions 0 to 7 get the right option. Question 8 gets the next option around,
                // (right+1)%4, which is always wrong (for example right 3 gives 0). Question 9 is
                // skipped, giving 8 right, 1 skipped and 1 wrong.
                quiz.findViewById(OPTION_IDS[i == 8 ? (right + 1) % 4 : right]).performClick();
            }
        }

        Intent result = shadowOf(quiz).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("Math", result.getStringExtra("category_name"));
        // This extra counts only right answers, so the wrong pick at question 8 is not in it.
        assertEquals(8, result.getIntExtra("answeredquestion", -1));
        assertEquals(1, result.getIntExtra("skipedquestion", -1));
        assertEquals(2, result.getIntExtra("levelname", -1));
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void everyCategoryFileHoldsTenLevelsOfWellFormedQuestions() throws Exception {
        MainquizActivity quiz = openQuiz("Math", 1);
        for (String category : quiz.getAssets().list("questions")) {
            List<String[]> file = quiz.readQuestions(category);
            assertEquals(category, 100, file.size());
            for (String[] question : file) {
                assertEquals(category + ": " + question[0], 6, question.length);
                assertTrue(question[5], question[5].matches("[1-4]"));
            }
        }
    }

    @Test
    public void randomPlaysTenQuestions() {
        // Level 0 matches what the start screen sends; the Random branch ignores it and takes the
        // first ten questions after shuffling all files together.
        MainquizActivity quiz = openQuiz("Random", 0);
        for (int i = 0; i < 10; i++) {
            // No result may start before the tenth skip, so the quiz must hold exactly ten
            // questions.
            assertEquals(null, shadowOf(quiz).getNextStartedActivity());
            quiz.findViewById(R.id.skip).performClick();
        }
        Intent result = shadowOf(quiz).getNextStartedActivity();
        assertEquals("Random", result.getStringExtra("category_name"));
        assertEquals(10, result.getIntExtra("skipedquestion", -1));
    }
}
