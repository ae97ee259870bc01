/*
 * Runs the splash with its loading task executed inline, then checks the parsed recipes in
 * GlobalState and the screen the splash opens. GlobalState keeps the file's order, with Spaghetti
 * first and Tiramisù second, while the list screen shows the same eight recipes alphabetically.
 * The splash is already finishing once it has started All recipes.
 */
package it.ricette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import it.ricette.activity.AllRecipesActivity;
import it.ricette.activity.SplashActivity;
import it.ricette.model.Recipe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: the launcher reads Ricette.jet into GlobalState and opens All recipes. This test is
 * also the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashLoadsTheRecipesAndOpensAllRecipes() {
		SplashActivity splash = Launcher.splash();

		GlobalState state = (GlobalState) RuntimeEnvironment.getApplication();
		assertEquals(8, state.getAllRecipes().size());
		// Every field of the first recipe comes through as text, minutes and servings included.
		Recipe first = state.getAllRecipes().get(0);
		assertEquals("Primi", first.getClasse());
		assertEquals("Spaghetti aglio e olio", first.getDescrizione());
		assertEquals("Pasta", first.getGruppo());
		assertEquals("400 g di spaghetti, 3 spicchi d'aglio, olio d'oliva, peperoncino", first.getIngredienti());
		assertEquals("15", first.getMinuti());
		assertEquals("Soffriggere l'aglio nell'olio e condire la pasta scolata al dente.", first.getNote());
		assertEquals("4", first.getPersone());
		assertEquals("Tiramisù", state.getAllRecipes().get(1).getDescrizione());
		assertTrue(splash.isFinishing());

		// Follows the intent the splash started, which must open All recipes.
		AllRecipesActivity all = Launcher.follow(splash);
		assertEquals("Tutte le ricette", all.getActionBar().getTitle());
		assertEquals(8, Launcher.rows(all).size());
	}
}
