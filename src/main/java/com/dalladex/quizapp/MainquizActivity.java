package com.dalladex.quizapp;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Plays one level of a category: its ten questions, one at a time, then opens ResultActivity with
 * the counts. Category "Random" plays ten questions taken from all categories.
 */
public class MainquizActivity extends android.support.v7.app.e {

    TextView questionView;
    TextView skipView;
    TextView[] optionViews = new TextView[4];

    /**
     * The level's questions, each split into the question, four options and the number (1 to 4)
     * of the right option.
     */
    List<String[]> questions = new ArrayList<String[]>();
    int questionIndex = 0;

    String categoryName = null;
    /**
     * The one-based level, which picks the lines 10(level-1)+1 to 10*level of the category file.
     */
    int levelName = 0;

    int answeredCount = 0;
    int skippedCount = 0;

    /**
     * Returns the questions of a category file under assets/questions, one a line, split by "|".
     */
    public List<String[]> readQuestions(String category) throws IOException {
        List<String[]> lines = new ArrayList<String[]>();
        BufferedReader reader = new BufferedReader(
                new InputStreamReader(getAssets().open("questions/" + category), "UTF-8"));
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            lines.add(line.split("\\|"));
        }
        reader.close();
        return lines;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mainquiz);

        categoryName = getIntent().getExtras().getString("category_name");
        levelName = getIntent().getExtras().getInt("level_name");

        try {
            if (categoryName.equals("Random")) {
                for (String category : getAssets().list("questions")) {
                    questions.addAll(readQuestions(category));
                }
                Collections.shuffle(questions);
                questions = questions.subList(0, 10);
            } else {
                questions = readQuestions(categoryName).subList((levelName - 1) * 10, levelName * 10);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        Typeface customFont = Typeface.createFromAsset(getAssets(), "fonts/quizfont.TTF");

        questionView = (TextView) findViewById(R.id.question);
        questionView.setTypeface(customFont);

        int[] optionIds = {R.id.option1, R.id.option2, R.id.option3, R.id.option4};
        for (int i = 0; i < optionIds.length; i++) {
            final String optionNumber = (i + 1) + "";
            optionViews[i] = (TextView) findViewById(optionIds[i]);
            optionViews[i].setTypeface(customFont);
            optionViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (questions.get(questionIndex)[5].equals(optionNumber)) {
                        answeredCount++;
                    }
                    nextQuestion();
                }
            });
        }

        skipView = (TextView) findViewById(R.id.skip);
        skipView.setTypeface(customFont);
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skippedCount++;
                nextQuestion();
            }
        });

        showQuestion();
    }

    /**
     * Shows the current question and its options.
     */
    void showQuestion() {
        String[] question = questions.get(questionIndex);
        questionView.setText(question[0]);
        for (int i = 0; i < optionViews.length; i++) {
            optionViews[i].setText(question[i + 1]);
        }
    }

    /**
     * Moves on to the next question, or after the last one opens ResultActivity with the counts.
     */
    void nextQuestion() {
        questionIndex++;
        if (questionIndex < questions.size()) {
            showQuestion();
            return;
        }
        Intent intent = new Intent(this, ResultActivity.class);
        intent.putExtra("category_name", categoryName);
        intent.putExtra("answeredquestion", answeredCount);
        intent.putExtra("skipedquestion", skippedCount);
        intent.putExtra("levelname", levelName);
        startActivity(intent);
        finish();
    }
}
