/*
 * Holds one recipe list for the whole process. The setter stores the reference it is given and the
 * getter returns it, so every caller reads and changes that same list.
 */
package it.ricette;

import android.app.Application;

import it.ricette.model.Recipe;

import java.util.ArrayList;

/**
 * Application object holding the recipes that SplashActivity loads, shared by every list screen.
 */
public class GlobalState extends Application {

	/**
	 * Starts empty, so a screen that reads before the load gets no rows rather than null.
	 */
	private ArrayList<Recipe> allRecipes = new ArrayList<Recipe>();

	public ArrayList<Recipe> getAllRecipes() {
		return allRecipes;
	}

	public void setAllRecipes(ArrayList<Recipe> allRecipes) {
		this.allRecipes = allRecipes;
	}
}
