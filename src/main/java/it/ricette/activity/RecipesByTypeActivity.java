/*
 * Lists the recipes whose classe equals the name of the chosen ItemType, read from the intent
 * extra. When the menu's clear-top, single-top launch reaches this screen while it already exists,
 * onNewIntent delivers the new type. The list is then rebuilt for that type.
 */
package it.ricette.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.Menu;
import android.support.v4.view.MenuItem;
import android.util.Log;

import it.ricette.model.Recipe;

import java.util.ArrayList;

public class RecipesByTypeActivity extends CommonActivity {

    private final static String TAG = "RecipesByTypeActivity";
    private ArrayList<Recipe> filteredRecipes;
    private ItemType itemType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupUI must run before the adapter is built, because it fills filteredRecipes.
        setupUI(getIntent());
        listAdapter = new CellAdapter(this,filteredRecipes);
        listView.setAdapter(listAdapter);
    }

    private void setupUI(Intent intent) {
        // A missing extra falls back to the Antipasti value.
        int value = intent.getIntExtra(INTENT_EXTRA_DISH_TYPE_VALUE, ItemType.Antipasti.toValue());
        itemType = ItemType.fromCode(value);
        Log.d(TAG, itemType.toString());
        getSupportActionBar().setTitle("Per tipo: " + itemType.toString());

        filteredRecipes = filterByValue(itemType);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The superclass builds the menu and assigns typeItem, so it must run before typeItem is
        // used.
        super.onCreateOptionsMenu(menu);

        // unlike CommonActivity, the type item is always shown here
        typeItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // This reads the extra from the new intent, not from getIntent, then refills the adapter's
        // own list with the new matches.
        setupUI(intent);
        listAdapter.clear();
        for (Recipe r:filteredRecipes)
            listAdapter.add(r);
        listAdapter.notifyDataSetChanged();
    }

    private ArrayList<Recipe> filterByValue(ItemType type) {
        ArrayList<Recipe> list = new ArrayList<Recipe>();
        ArrayList<Recipe> all = (ArrayList<Recipe>) globalState.getAllRecipes().clone();
        for (Recipe r: all){
            // Matching is exact and case-sensitive against the constant name: "Pesce" matches
            // Pesce, but "pesce" does not.
            if (r.getClasse().equals(type.toString()))
                list.add(r);
        }
        Log.d(TAG, "found: " + list.size() + "/" + all.size());
        return list;
    }

}
