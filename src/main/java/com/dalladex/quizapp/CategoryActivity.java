/*
 * Reads the names under the assets folder "questions" into a list view and, when a row is tapped,
 * starts LevelgridActivity with that name as the "category_name" extra and then finishes itself.
 * Row positions line up with categoryNames because the adapter is built from that same array.
 */
package com.dalladex.quizapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.IOException;

/**
 * Lists the categories, one a question file under assets/questions, and opens LevelgridActivity
 * for the tapped one.
 */
public class CategoryActivity extends android.support.v7.app.e {

    ListView categoryListView;

    /**
     * The category names, which are the names of the question files.
     */
    String[] categoryNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_category);

        try {
            // A failure to list the assets is rethrown unchecked, so onCreate stops here instead
            // of going on with a null array, which the adapter below needs.
            categoryNames = getAssets().list("questions");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        categoryListView = (ListView) findViewById(R.id.category_list);
        categoryListView.setAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, categoryNames));

        categoryListView.setOnItemClickListener
                (new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick
                            (AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(CategoryActivity.this,
                                LevelgridActivity.class);
                        intent.putExtra("category_name", categoryNames[position]);
                        startActivity(intent);
                        // Finishing takes this screen off the back stack, so going back from the
                        // grid does not land here; the grid starts CategoryActivity anew instead.
                        finish();
                    }
                });
    }
}
