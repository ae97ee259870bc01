/*
 * Lists the stored favorites in alphabetical order. It builds the list from the stored set when
 * created and rebuilds it on every restart, so changes made elsewhere, such as on the detail
 * screen, show up on return.
 */
package it.ricette.activity;

import android.os.Bundle;

import it.ricette.model.Recipe;
import it.ricette.util.AlphabeticComparator;
import it.ricette.util.FavoritesManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

public class FavouriteRecipesActivity extends CommonActivity {

	private FavoritesManager favManager;
	private ArrayList<Recipe> filteredRecipes;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// This field is separate from the favManager that CommonActivity creates.
		favManager = new FavoritesManager(FavouriteRecipesActivity.this);

		getSupportActionBar().setTitle("Ricette preferite");

		filteredRecipes = convertSetToList(favManager.fetchFavorites());
		listAdapter = new CellAdapter(this,filteredRecipes);
		listView.setAdapter(listAdapter);
		listAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onRestart() {
		super.onRestart();
		reloadListView();
	}
	
	/**
	 * The stored set has no order, so the recipes are copied out and sorted alphabetically before
	 * display.
	 */
	private ArrayList<Recipe> convertSetToList(HashSet<Recipe> recipes) {
		Iterator<Recipe> iterator = recipes.iterator();
		ArrayList<Recipe> favRecipes = new ArrayList<Recipe>();
		while (iterator.hasNext()) {
			Recipe recipe = iterator.next();
			favRecipes.add(recipe);
		}		
		Collections.sort(favRecipes, new AlphabeticComparator());
		return favRecipes;
	}
	
	private void reloadListView() {
		// Clearing and re-adding through the adapter refills the list the adapter was built with.
		// The newly fetched list is only a source to copy from.
		listAdapter.clear();
		filteredRecipes = convertSetToList(favManager.fetchFavorites());
		for (Recipe r : filteredRecipes) {
			listAdapter.add(r);
		}
		listAdapter.notifyDataSetChanged();
	}
	
	
}
