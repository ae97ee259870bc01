/*
 * Drives the real app under Robolectric. splash runs SplashActivity with its AsyncTask executed
 * inline, and follow builds the next screen from the intent the previous one last started. The row
 * helpers read R.id.recipesList through its adapter, and the tap and menu helpers act through
 * Robolectric shadows. Call follow or open only after the action that starts a screen:
 * getNextStartedActivity takes that intent off the queue, so a second call does not see it.
 */
package it.ricette;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;

import it.ricette.activity.AllRecipesActivity;
import it.ricette.activity.SplashActivity;
import it.ricette.model.Recipe;

import java.util.ArrayList;
import java.util.List;

import org.caschi.ricette.R;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the app from its launcher as Android does, and follows the screens it opens.
 */
public final class Launcher {
	/** A favourite row's background. */
	public static final int YELLOW = 0xFFFFFF00;

	/** The splash after its loading task has run. */
	public static SplashActivity splash() {
		// Runs AsyncTask work on the calling thread, so loading is done when setup returns. Idling
		// the main looper then runs the work the task posted back to it.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return splash;
	}

	/**
	 * The splash opens All recipes, so this gives that list ready to use.
	 */
	public static AllRecipesActivity start() {
		return follow(splash());
	}

	/** The screen that the given one started last, created, started and resumed. */
	public static <T extends Activity> T follow(Activity from) {
		return Launcher.<T>open(from).setup().get();
	}

	@SuppressWarnings("unchecked")
	public static <T extends Activity> ActivityController<T> open(Activity from) {
		// Null if the screen started nothing, which then fails with a NullPointerException at
		// getComponent.
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			// Unchecked: the caller's T is not compared with the class named in the intent, so a
			// mismatch only shows up as a ClassCastException later.
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Taps the options menu item with the given id, inside the submenus of the ids before it. */
	public static void choose(Activity activity, int... ids) {
		Menu menu = shadowOf(activity).getOptionsMenu();
		// For ids (TYPE, DOLCI) the loop enters TYPE's submenu and then performs DOLCI there; a
		// single id acts on the top menu. At least one id is required.
		for (int i = 0; i < ids.length - 1; i++)
			menu = menu.findItem(ids[i]).getSubMenu();
		menu.performIdentifierAction(ids[ids.length - 1], 0);
	}

	public static List<Recipe> rows(Activity activity) {
		ListView list = activity.findViewById(R.id.recipesList);
		List<Recipe> recipes = new ArrayList<Recipe>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			recipes.add((Recipe) list.getAdapter().getItem(i));
		return recipes;
	}

	public static List<String> descriptions(Activity activity) {
		List<String> names = new ArrayList<String>();
		for (Recipe recipe : rows(activity))
			names.add(recipe.getDescrizione());
		return names;
	}

	/** The row view the list shows at a position. */
	public static View row(Activity activity, int position) {
		ListView list = activity.findViewById(R.id.recipesList);
		// Passing no recycled view makes the adapter build a new row from its current data.
		return list.getAdapter().getView(position, null, list);
	}

	public static void tapRow(Activity activity, int position) {
		ListView list = activity.findViewById(R.id.recipesList);
		shadowOf(list).performItemClick(position);
	}

	/** The colour behind a row's description. */
	public static int background(View row) {
		// Assumes the text's background is a ColorDrawable; any other drawable throws
		// ClassCastException.
		return ((ColorDrawable) row.findViewById(R.id.text).getBackground()).getColor();
	}
}
