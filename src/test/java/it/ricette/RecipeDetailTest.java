/*
 * Tests the detail screen. It is reached by tapping a row of All recipes and checked against the
 * recipe carried in its intent. A shadow of android.graphics.Camera records each rotateY call
 * together with the depth translated just before it. This lets the flip test trace
 * Rotate3DAnimation frame by frame without drawing anything. The favourite test keeps the list's
 * controller so it can cycle the list and see the row repainted. The last test calls StringUtils
 * directly.
 */
package it.ricette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdView;

import it.ricette.activity.AllRecipesActivity;
import it.ricette.activity.CommonActivity;
import it.ricette.activity.RecipeDetailActivity;
import it.ricette.model.Recipe;
import it.ricette.util.FavoritesManager;
import it.ricette.util.StringUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.caschi.ricette.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
public class RecipeDetailTest {
	/**
	 * TIRAMISU and PESTO are positions in the alphabetical All recipes list; FLIP is the
	 * options-menu id of the flip item.
	 */
	private static final int TIRAMISU = 7, PESTO = 4, FLIP = 1;

	@Test
	public void detailShowsTheRecipe() {
		RecipeDetailActivity detail = openDetail(Launcher.start(), TIRAMISU);

		assertEquals("Tiramisù", detail.getActionBar().getTitle());
		assertEquals("Tiramisù", text(detail, R.id.title));
		assertEquals("Dolci(Al cucchiaio)", text(detail, R.id.type));
		assertEquals("Ingredienti per 6 persone:\n* 500 g di mascarpone\n* 4 uova\n* savoiardi\n* caffè\n* cacao amaro\n",
				text(detail, R.id.listText));
		assertEquals("Alternare savoiardi bagnati nel caffè e crema; riposare in frigo.", text(detail, R.id.recipeText));
		assertEquals("40 minuti", text(detail, R.id.minText));
		// The first child of the banner container is the AdView the screen adds.
		assertTrue(((LinearLayout) detail.findViewById(R.id.adContainer)).getChildAt(0) instanceof AdView);

		// A recipe with no time shown gets an empty minutes line, with no " minuti" suffix.
		assertEquals("", text(openDetail(Launcher.start(), PESTO), R.id.minText));
	}

	@Test
	@Config(shadows = RecordingCamera.class)
	public void flipTurnsTheCardToItsBackAndFront() {
		// The list is static and outlives each test, so it is cleared first.
		RecordingCamera.turns.clear();
		RecipeDetailActivity detail = openDetail(Launcher.start(), TIRAMISU);
		View front = detail.findViewById(R.id.front);
		View back = detail.findViewById(R.id.back);

		Launcher.choose(detail, FLIP);
		// 1200 ms of looper time lets both halves of the flip run to the end.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
		assertEquals(View.GONE, front.getVisibility());
		assertEquals(View.VISIBLE, back.getVisibility());
		// first half: 0 to 90 degrees while moving away; second half: -90 to 0 while coming back
		float[] first = RecordingCamera.turns.get(0);
		float[] last = RecordingCamera.turns.get(RecordingCamera.turns.size() - 1);
		// Keeps the last frame turned exactly edge-on at 90 degrees, where the first half ends.
		float[] edgeOn = null;
		for (float[] turn : RecordingCamera.turns)
			if (turn[0] == 90f)
				edgeOn = turn;
		assertEquals(0f, first[0], 0.01f);
		assertEquals(0f, first[1], 0.01f);
		// Edge-on the view sits at full depth: reverse true at t=1 gives 310 × 1 = 310.
		assertEquals(310f, edgeOn[1], 0.01f);
		// The last frame is flat and at depth 0: reverse false at t=1 gives 310 × (1 − 1) = 0.
		assertEquals(0f, last[0], 0.01f);
		assertEquals(0f, last[1], 0.01f);
		// In the second half the angle is −90 + 90t and the depth 310(1 − t). So any frame with t
		// below 0.5 is past −45 degrees and deeper than 155.
		assertTrue(RecordingCamera.turns.stream().anyMatch(turn -> turn[0] < -45f && turn[1] > 155f));

		// Flipping again, from the back, brings the front side back.
		Launcher.choose(detail, FLIP);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
		assertEquals(View.VISIBLE, front.getVisibility());
		assertEquals(View.GONE, back.getVisibility());
	}

	@Test
	public void favouriteButtonTogglesTheStoredFavourite() {
		// The controller is kept so the list can be cycled after the favourite changes.
		ActivityController<AllRecipesActivity> list = Launcher.open(Launcher.splash());
		AllRecipesActivity all = list.setup().get();
		Recipe tiramisu = Launcher.rows(all).get(TIRAMISU);
		RecipeDetailActivity detail = openDetail(all, TIRAMISU);
		View button = detail.findViewById(R.id.fav_button);
		assertFalse(button.isSelected());

		button.performClick();
		assertTrue(button.isSelected());
		// The click is stored, not only shown: a new FavoritesManager reads it back.
		assertTrue(new FavoritesManager(RuntimeEnvironment.getApplication()).isFavorite(tiramisu));
		// Stopping and resuming the list makes it repaint row 7 yellow.
		list.pause().stop().restart().start().resume();
		assertEquals(Launcher.YELLOW, Launcher.background(Launcher.row(all, TIRAMISU)));

		// A new detail screen reads the stored state, so its button starts out selected.
		detail = openDetail(all, TIRAMISU);
		button = detail.findViewById(R.id.fav_button);
		assertTrue(button.isSelected());
		button.performClick();
		assertFalse(button.isSelected());
		assertFalse(new FavoritesManager(RuntimeEnvironment.getApplication()).isFavorite(tiramisu));
	}

	@Test
	public void ingredientsGetOneBulletEachAndNoTrailingOne() {
		// Each comma and space becomes a newline plus a bullet. A trailing separator leaves only
		// the newline, and text with no separator is returned unchanged.
		assertEquals("uova\n* farina", StringUtils.formatIngredients("uova, farina"));
		assertEquals("uova\n", StringUtils.formatIngredients("uova, "));
		assertEquals("uova", StringUtils.formatIngredients("uova"));
		assertEquals("", StringUtils.formatIngredients(""));
	}

	private static RecipeDetailActivity openDetail(AllRecipesActivity all, int position) {
		Launcher.tapRow(all, position);
		RecipeDetailActivity detail = Launcher.follow(all);
		// Checks by data equality that the deserialized extra is the recipe that was tapped.
		assertEquals(Launcher.rows(all).get(position), detail.getIntent().getSerializableExtra(CommonActivity.RECIPE_OBJECT));
		return detail;
	}

	private static String text(RecipeDetailActivity detail, int id) {
		return ((TextView) detail.findViewById(id)).getText().toString();
	}

	/**
	 * Robolectric's android.graphics.Camera does nothing; this records each turn as its angle and
	 * the depth set before it.
	 */
	@Implements(Camera.class)
	public static class RecordingCamera {
		/**
		 * Static because Robolectric makes one shadow per Camera instance, and the animation's
		 * camera is private.
		 */
		static final List<float[]> turns = new ArrayList<float[]>();
		/**
		 * The z of the last translate on this camera; 0 before any translate.
		 */
		private float depth;

		@Implementation
		protected void translate(float x, float y, float z) {
			// Only z is kept, since Rotate3DAnimation translates along z alone.
			depth = z;
		}

		@Implementation
		protected void rotateY(float degrees) {
			// A new array for each frame, pairing the angle with the depth set just before it in
			// the same frame.
			turns.add(new float[] { degrees, depth });
		}
	}
}
