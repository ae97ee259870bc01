/*
 * Shows a recipe list that is narrowed when the user presses Enter in the search box. onCreate
 * fills the adapter with a copy of every recipe held by globalState and opens the keyboard. The
 * key listener reads the box text, hides the keyboard, rebuilds filteredRecipes through
 * filterByName and pushes the result into the adapter in reloadListView. Each search starts again
 * from the full list, so a result never narrows a previous search.
 */
package it.ricette.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import it.ricette.model.Recipe;

import java.util.ArrayList;

import org.caschi.ricette.R;

public class SearchRecipeActivity extends CommonActivity {
    private static final String TAG = "SearchRecipeActivity";
    private EditText searchBox;
    private ArrayList<Recipe> filteredRecipes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		searchBox = (EditText) findViewById(R.id.searchBox);
        // Cloned so that the list handed to the adapter is not the same object as globalState's
        // list.
        filteredRecipes = (ArrayList<Recipe>) globalState.getAllRecipes().clone();
        listAdapter = new CellAdapter(SearchRecipeActivity.this, filteredRecipes);
        listView.setAdapter(listAdapter);

        setupUI();
    }

    private void setupUI() {
        getSupportActionBar().setTitle("Ricerca");

        showKeyboard();
        searchBox.requestFocus();

        searchBox.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter starts a search; returning true consumes it, while
                // false lets every other key reach the box as typed text.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            String key = searchBox.getText().toString();
                            Log.d(TAG, "search for: " + key);
                            hideKeyboard();
                            filteredRecipes = filterByName(key);
                            reloadListView();
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });

        listAdapter.notifyDataSetChanged();
    }

    private void reloadListView() {
        listAdapter.clear();
        for (Recipe r : filteredRecipes) listAdapter.add(r);
        listAdapter.notifyDataSetChanged();
    }

	private void showKeyboard() {
		InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
	}

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
	}
	
	/**
	 * Matches a substring in descrizione, ingredienti or note, ignoring case: the key "Pasta"
	 * becomes "pasta" and keeps a recipe whose note holds "PASTA fresca". An empty key matches
	 * every recipe.
	 */
	private ArrayList<Recipe> filterByName(String name) {
        String lowerCaseName = name.toLowerCase();
		ArrayList<Recipe> list = new ArrayList<Recipe>();
		ArrayList<Recipe> all = (ArrayList<Recipe>) globalState.getAllRecipes().clone();
		
		for (Recipe r : all) {
			if (r.getDescrizione().toLowerCase().contains(lowerCaseName)
                    || r.getIngredienti().toLowerCase().contains(lowerCaseName)
                    || r.getNote().toLowerCase().contains(lowerCaseName)) {
				list.add(r);
			}
		}
		Log.d(TAG, "found: " + list.size() + "/" + all.size());

		return list;
	}
	
	@Override
	public void onStop() {
		Log.d(TAG, "hiding keyboard on stop");
		// Closes the keyboard opened in setupUI when the activity leaves the screen.
		hideKeyboard();
		super.onStop();
	}

    @Override
    protected void initContentView() {
        setContentView(R.layout.search);
    }
}
