/*
 * Tests the list screens by reaching them as a user would, through Launcher. Each test opens All
 * recipes from the splash, then taps options-menu items and rows to get elsewhere. State is shared
 * through GlobalState and the favourites file. So a test that adds favourites does it before
 * opening the screen that shows them, or cycles that screen so it reads them again. One test swaps
 * GlobalState's list for made-up recipes to pin down sorting, filtering and icon rules on odd
 * data. The last tests call the comparators and FavoritesManager directly.
 */
package it.ricette;

import static it.ricette.Launcher.descriptions;
import static it.ricette.Launcher.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import it.ricette.activity.AllRecipesActivity;
import it.ricette.activity.CommonActivity;
import it.ricette.activity.FavouriteRecipesActivity;
import it.ricette.activity.RecipeDetailActivity;
import it.ricette.activity.RecipesByTimeActivity;
import it.ricette.activity.RecipesByTypeActivity;
import it.ricette.activity.SearchRecipeActivity;
import it.ricette.model.Recipe;
import it.ricette.util.AlphabeticComparator;
import it.ricette.util.FavoritesManager;
import it.ricette.util.TimeComparator;

import java.util.ArrayList;
import java.util.Arrays;

import org.caschi.ricette.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
	/**
	 * Options-menu item ids of the list screens; choose taps items by these numbers.
	 */
	private static final int SEARCH = 1, ALL = 2, TIME = 3, FAV = 4, TYPE = 5;
	/**
	 * Submenu item ids under TYPE. DOLCI is also the value the by-type screen takes in its intent
	 * extra, as screenRulesOnOddData shows.
	 */
	private static final int PRIMI = 10, DOLCI = 5, APERITIVI = 2, ESTERE = 6;

	@Test
	public void allRecipesShowsEveryRecipeAlphabeticallyWithItsRow() {
		AllRecipesActivity all = Launcher.start();
		// Row 7 is Tiramisù, last in alphabetical order. It is stored as a favourite before the
		// screen is reopened, so the new screen reads it.
		new FavoritesManager(all).addRecipeToFavorites(Launcher.rows(all).get(7));
		Launcher.choose(all, ALL);
		// A freshly built All recipes screen, whose rows reflect the stored favourite.
		all = Launcher.follow(all);

		// Alphabetical order, not the loaded order, where Spaghetti comes first and Tiramisù
		// second.
		assertEquals(Arrays.asList("Branzino al forno", "Bruschetta al pomodoro", "Ossobuco alla milanese",
				"Parmigiana di melanzane", "Pesto alla genovese", "Risotto ai funghi", "Spaghetti aglio e olio",
				"Tiramisù"), descriptions(all));
		View branzino = row(all, 0);
		assertEquals("Branzino al forno", text(branzino, R.id.text));
		assertEquals("Pesce", text(branzino, R.id.type));
		assertEquals("35 min", text(branzino, R.id.time));
		assertEquals(R.drawable.pesce, icon(branzino));
		// 0 is a transparent background: the rule for a row that is not a favourite.
		assertEquals(0, Launcher.background(branzino));
		// Rows 1 and 4, Bruschetta and Pesto, show an empty time rather than a "min" suffix alone.
		assertEquals("", text(row(all, 1), R.id.time));
		assertEquals("", text(row(all, 4), R.id.time));
		assertEquals(Launcher.YELLOW, Launcher.background(row(all, 7)));
	}

	@Test
	public void byTimeShowsTimedRecipesQuickestFirst() {
		AllRecipesActivity all = Launcher.start();
		Launcher.choose(all, TIME);
		RecipesByTimeActivity byTime = Launcher.follow(all);

		// Six of the eight recipes appear: Bruschetta and Pesto, which show no time, are left out.
		// Spaghetti at 15 minutes comes first, and Branzino at 35 comes before Tiramisù at 40.
		assertEquals(Arrays.asList("Spaghetti aglio e olio", "Risotto ai funghi", "Branzino al forno", "Tiramisù",
				"Parmigiana di melanzane", "Ossobuco alla milanese"), descriptions(byTime));
	}

	@Test
	public void byTypeShowsTheChosenTypeAndRefreshesOnAnother() {
		AllRecipesActivity all = Launcher.start();
		Launcher.choose(all, TYPE, DOLCI);
		// The controller is kept so later intents reach this same instance through newIntent
		// instead of building a new screen.
		ActivityController<RecipesByTypeActivity> controller = Launcher.open(all);
		RecipesByTypeActivity byType = controller.setup().get();
		assertEquals("Per tipo: Dolci", byType.getActionBar().getTitle());
		assertEquals(Arrays.asList("Tiramisù"), descriptions(byType));

		Launcher.choose(byType, TYPE, PRIMI);
		// Hands the intent the screen started to the same running instance. The title and the rows
		// must update without the screen being recreated.
		controller.newIntent(shadowOf(byType).getNextStartedActivity());
		assertEquals("Per tipo: Primi", byType.getActionBar().getTitle());
		assertEquals(Arrays.asList("Risotto ai funghi", "Spaghetti aglio e olio"), descriptions(byType));

		// For Aperitivi and Estere only the titles are checked; their rows are not asserted.
		Launcher.choose(byType, TYPE, APERITIVI);
		controller.newIntent(shadowOf(byType).getNextStartedActivity());
		assertEquals("Per tipo: Aperitivi", byType.getActionBar().getTitle());
		Launcher.choose(byType, TYPE, ESTERE);
		controller.newIntent(shadowOf(byType).getNextStartedActivity());
		assertEquals("Per tipo: Estere", byType.getActionBar().getTitle());
	}

	@Test
	public void searchFiltersOnDescriptionIngredientsAndNotesIgnoringCase() {
		AllRecipesActivity all = Launcher.start();
		Launcher.choose(all, SEARCH);
		SearchRecipeActivity search = Launcher.follow(all);

		// Upper-case keys still match, so case is ignored.
		assertEquals(Arrays.asList("Ossobuco alla milanese"), searchFor(search, "OSSOBUCO"));
		// None of these three descriptions contains "parmigiano", so the match must come from
		// other fields. The results stay in alphabetical order.
		assertEquals(Arrays.asList("Parmigiana di melanzane", "Pesto alla genovese", "Risotto ai funghi"),
				searchFor(search, "PARMIGIANO"));
		assertEquals(Arrays.asList("Pesto alla genovese"), searchFor(search, "Mortaio"));
		// An empty key matches all eight recipes.
		assertEquals(8, searchFor(search, "").size());
	}

	@Test
	public void favouritesListsTheStoredOnesAndDropsOneRemovedInTheDetail() {
		AllRecipesActivity all = Launcher.start();
		FavoritesManager favourites = new FavoritesManager(all);
		// Rows 7 then 0 are added, Tiramisù before Branzino, yet the screen lists Branzino first,
		// in alphabetical order.
		favourites.addRecipeToFavorites(Launcher.rows(all).get(7));
		favourites.addRecipeToFavorites(Launcher.rows(all).get(0));
		Launcher.choose(all, FAV);
		ActivityController<FavouriteRecipesActivity> controller = Launcher.open(all);
		FavouriteRecipesActivity favouritesScreen = controller.setup().get();
		assertEquals(Arrays.asList("Branzino al forno", "Tiramisù"), descriptions(favouritesScreen));

		// Row 1 of the favourites screen is Tiramisù.
		Launcher.tapRow(favouritesScreen, 1);
		RecipeDetailActivity detail = Launcher.follow(favouritesScreen);
		// Tiramisù is a favourite, so this click removes it.
		detail.findViewById(R.id.fav_button).performClick();
		// Cycling through stop, restart and resume makes the same screen read the favourites
		// again. Tiramisù is gone without the activity being recreated.
		controller.pause().stop().restart().start().resume();

		assertEquals(Arrays.asList("Branzino al forno"), descriptions(favouritesScreen));
	}

	@Test
	public void menuItemsOpenTheirScreensAndARowItsDetail() {
		AllRecipesActivity all = Launcher.start();
		int[] items = { SEARCH, ALL, TIME, FAV, TYPE };
		Class<?>[] screens = { SearchRecipeActivity.class, AllRecipesActivity.class, RecipesByTimeActivity.class,
				FavouriteRecipesActivity.class, RecipesByTypeActivity.class };
		for (int i = 0; i < items.length; i++) {
			// TYPE opens a submenu, so a dish type must be picked as well.
			if (items[i] == TYPE)
				Launcher.choose(all, TYPE, DOLCI);
			else
				Launcher.choose(all, items[i]);
			Activity screen = Launcher.follow(all);
			assertEquals(screens[i], screen.getClass());
		}

		Launcher.tapRow(all, 3);
		RecipeDetailActivity detail = Launcher.follow(all);
		// The detail gets the tapped recipe as a serializable extra. Recipe equality is by data,
		// so the deserialized copy equals row 3.
		assertEquals(Launcher.rows(all).get(3), detail.getIntent().getSerializableExtra(CommonActivity.RECIPE_OBJECT));
	}

	@Test
	public void screenRulesOnOddData() {
		GlobalState state = (GlobalState) RuntimeEnvironment.getApplication();
		// Replaces the loaded list and skips the splash, so the screens built next read only these
		// seven recipes.
		state.setAllRecipes(new ArrayList<Recipe>(Arrays.asList(recipe("Quaranta", "Dolci", "40"),
				recipe("Cinque", "dolci", "5"), recipe("Centoventi", "Minestre", "120"), recipe("Zero", "Pane", "0"),
				recipe("Vuoto", "Pane", ""), recipe("Negativo", "DOLCI", "-5"),
				recipe("Parola", "Dolci al cucchiaio", "dieci"))));

		// minutes compared as numbers; empty, zero, negative and non-numeric ones left out
		RecipesByTimeActivity byTime = Robolectric.buildActivity(RecipesByTimeActivity.class).setup().get();
		// Five, forty, one hundred twenty are ordered as numbers. As text, "120" would come before
		// "40".
		assertEquals(Arrays.asList("Cinque", "Quaranta", "Centoventi"), descriptions(byTime));
		// any case of a class gets its icon; an unknown one the launcher's
		assertEquals(R.drawable.dolci, icon(row(byTime, 0)));
		// Row 2 is Centoventi, whose class is Minestre.
		assertEquals(R.drawable.ic_launcher, icon(row(byTime, 2)));

		// the type is matched exactly, case included
		RecipesByTypeActivity byType = Robolectric.buildActivity(RecipesByTypeActivity.class,
				new Intent().putExtra("INTENT_EXTRA_DISH_TYPE_VALUE", DOLCI)).setup().get();
		// The extra key is given as a literal, and its value is DOLCI's submenu id. Cinque,
		// Negativo and Parola are rejected even though their classes differ from Dolci only in
		// case or by added words.
		assertEquals(Arrays.asList("Quaranta"), descriptions(byType));
	}

	@Test
	public void comparatorsOnNumbersAndWords() {
		TimeComparator byTime = new TimeComparator();
		// 5 sorts before 40 and 120 after it, as numbers. A non-numeric or empty value compares
		// equal to 40, so that pair keeps its order in a stable sort.
		assertTrue(byTime.compare(recipe("a", "", "5"), recipe("b", "", "40")) < 0);
		assertTrue(byTime.compare(recipe("a", "", "120"), recipe("b", "", "40")) > 0);
		assertEquals(0, byTime.compare(recipe("a", "", "dieci"), recipe("b", "", "40")));
		assertEquals(0, byTime.compare(recipe("a", "", "40"), recipe("b", "", "")));

		// Consistent with case-sensitive String order: capital Z (90) sorts before lower-case a
		// (97).
		assertTrue(new AlphabeticComparator().compare(recipe("Zuppa", "", ""), recipe("arrosto", "", "")) < 0);
	}

	@Test
	public void favouritesWithNoFileYetAreEmpty() {
		FavoritesManager favourites = new FavoritesManager(RuntimeEnvironment.getApplication());
		assertTrue(favourites.fetchFavorites().isEmpty());
		assertFalse(favourites.isFavorite(recipe("Tiramisù", "Dolci", "40")));
		// Reading when there are no favourites still leaves the FAV_HASH file present afterwards.
		assertTrue(RuntimeEnvironment.getApplication().getFileStreamPath("FAV_HASH").exists());
	}

	/**
	 * Types the key, then sends an Enter press down and up, and reads the rows straight
	 * afterwards.
	 */
	private static java.util.List<String> searchFor(SearchRecipeActivity search, String key) {
		EditText box = search.findViewById(R.id.searchBox);
		box.setText(key);
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		return descriptions(search);
	}

	private static int icon(View row) {
		// Identifies the icon by the resource id Robolectric records when a drawable is loaded
		// from resources.
		return shadowOf(row.findViewById(R.id.image).getBackground()).getCreatedFromResId();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Sets every text field, so only the favourite flag keeps its default of false.
	 */
	static Recipe recipe(String descrizione, String classe, String minuti) {
		Recipe recipe = new Recipe();
		recipe.setDescrizione(descrizione);
		recipe.setClasse(classe);
		recipe.setMinuti(minuti);
		recipe.setGruppo("");
		recipe.setIngredienti("");
		recipe.setNote("");
		recipe.setPersone("");
		return recipe;
	}
}
