/*
 * Shows two text buttons in the quiz font. One starts CategoryActivity; the other starts
 * MainquizActivity with category "Random", which that screen plays as ten shuffled questions from
 * all category files. Neither handler finishes this screen, so it stays below them on the back
 * stack.
 */
package com.dalladex.quizapp;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * The start screen. Play opens CategoryActivity; Random opens MainquizActivity with ten questions
 * taken from all categories.
 */
public class StartActivity extends android.support.v7.app.e {

    TextView playView;
    TextView randomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_start);

        playView = (TextView) findViewById(R.id.play);
        randomView = (TextView) findViewById(R.id.random);

        Typeface customFont = Typeface.createFromAsset(getAssets(), "fonts/quizfont.TTF");
        playView.setTypeface(customFont);
        randomView.setTypeface(customFont);

        playView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StartActivity.this, CategoryActivity.class));
            }
        });

        randomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No "level_name" extra is sent, so MainquizActivity's getInt yields 0. Its Random
                // branch never uses the level for picking questions and only passes it on to the
                // result.
                Intent intent = new Intent(StartActivity.this, MainquizActivity.class);
                intent.putExtra("category_name", "Random");
                startActivity(intent);
            }
        });
    }
}
