/*
 * Shows a splash screen while a background task parses every recipe and stores the list in the
 * application's GlobalState, then opens AllRecipesActivity.
 */
package it.ricette.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import it.ricette.GlobalState;
import it.ricette.model.Recipe;
import it.ricette.util.PListParser;

import java.util.ArrayList;

import org.caschi.ricette.R;

public class SplashActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		
		LoadRecipesTask task = new LoadRecipesTask();
		task.execute();
	}

	private class LoadRecipesTask extends AsyncTask<Void, Void, Void> {
		private static final String TAG = "SplashActivity";

		protected Void doInBackground(Void... unused) {
			// Runs off the UI thread, so parsing does not block the splash layout.
			ArrayList<Recipe> allRecipes = PListParser.parseRecipes(SplashActivity.this);

			GlobalState globalState = (GlobalState) getApplicationContext();
			globalState.setAllRecipes(allRecipes);
			Log.d(TAG, "added " + allRecipes.size() + " recipes");

			return null;
		}

		protected void onPostExecute(Void result) {
			Intent intent = new Intent(SplashActivity.this, AllRecipesActivity.class);
			startActivity(intent);
			// Runs only after doInBackground returns, so the list is set before AllRecipesActivity
			// starts; finish removes the splash from the back stack.
			finish();
		}
	}
}
