/*
 * Shows every recipe from the shared application state in one list. The adapter wraps that shared
 * list itself, not a copy.
 */
package it.ricette.activity;

import android.os.Bundle;

import it.ricette.util.AlphabeticComparator;

import java.util.Collections;

/**
 * Activity to show all recipes.
 */
public class AllRecipesActivity extends CommonActivity {

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setTitle("Tutte le ricette");


        listAdapter = new CellAdapter(this,globalState.getAllRecipes());
		listView.setAdapter(listAdapter);
    }

	@Override
	public void onStart() {
		super.onStart();
		// This runs after the base class's favorite sync. It sorts the shared list in place, so
		// the wrapped adapter shows recipes alphabetically.
		Collections.sort(globalState.getAllRecipes(), new AlphabeticComparator());
	}
}
