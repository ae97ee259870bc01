/*
 * Lists only the recipes whose minutes parse to a positive number, ordered by TimeComparator.
 */
package it.ricette.activity;

import android.os.Bundle;

import it.ricette.model.Recipe;
import it.ricette.util.TimeComparator;

import java.util.ArrayList;
import java.util.Collections;

public class RecipesByTimeActivity extends CommonActivity{

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Per tempo di preparazione");

		// The adapter wraps a clone, so clear and add in reloadListView change only the copy,
		// never the shared list.
		listAdapter = new CellAdapter(this,(ArrayList<Recipe>) globalState.getAllRecipes().clone());
		listView.setAdapter(listAdapter);

		reloadListView();
		
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	private void reloadListView() {
		listAdapter.clear();
		ArrayList<Recipe> all = (ArrayList<Recipe>) globalState.getAllRecipes().clone();
		ArrayList<Recipe> toRemove = new ArrayList<Recipe>();
		for (Recipe recipe : all){
			try {
				// For example, "15" is kept, while "0", "" and "abc" are all dropped. The blank
				// and non-numeric ones are dropped through NumberFormatException.
				int time = Integer.parseInt(recipe.getMinuti());
				if (time <= 0)
					toRemove.add(recipe);
			}
			catch (NumberFormatException nfe){
				toRemove.add(recipe);
			}
		}

		// Removal uses Recipe's equals, and the remaining recipes are sorted before being added
		// back to the adapter.
		all.removeAll(toRemove);
		Collections.sort(all, new TimeComparator());
		for (Recipe r:all)
			listAdapter.add(r);
		
		listAdapter.notifyDataSetChanged();
	}
}
