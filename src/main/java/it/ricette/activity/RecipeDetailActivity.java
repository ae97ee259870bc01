/*
 * Shows one recipe, received as a serialized extra, on a two-sided card with a front and a back
 * view inside a container. The card flips with a 3D rotation from the action bar. A flip runs in
 * two halves: applyRotation turns the container from 0 to 90 degrees, DisplayNextView posts
 * SwapViews when that half ends, and SwapViews swaps the visible face, turns the container from
 * -90 to 0 and toggles flipped. The favorite button toggles the recipe in stored favorites, and a
 * banner ad lives and dies with the activity.
 */
package it.ricette.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.Menu;
import android.support.v4.view.MenuItem;
import android.support.v4.view.SubMenu;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import it.ricette.model.Recipe;
import it.ricette.util.FavoritesManager;
import it.ricette.util.Rotate3DAnimation;
import it.ricette.util.StringUtils;

import java.util.Set;
import java.util.TreeSet;

import org.caschi.ricette.R;

public class RecipeDetailActivity extends FragmentActivity {

    private static final String TAG = "RecipeDetailActivity";
	private Recipe recipe;
	private FavoritesManager favManager;
	private FrameLayout mContainer;
	private View frontView;
	private View backView;
	private TextView listText;
    private TextView minText;
	private TextView recipeText;
	private TextView typeText;
	private TextView titleText;
	private ImageButton favButton;

	/**
	 * false means the front face is showing. Only SwapViews changes it, after the faces are
	 * swapped.
	 */
	private boolean flipped = false;
	private AdView adView;
	private MenuItem flipItem;

	private static final int FLIP_ITEM_ID = 1;


	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The recipe must be read before setupUI, which dereferences it throughout.
		recipe = (Recipe) getIntent().getSerializableExtra(
				CommonActivity.RECIPE_OBJECT);
		favManager = new FavoritesManager(this);
		
		// The layout is set before the view lookups and loadAd, which need its views.
		setContentView(R.layout.detail);
		
		frontView = findViewById(R.id.front);
		backView = findViewById(R.id.back);
		titleText = (TextView) findViewById(R.id.title);
		typeText = (TextView) findViewById(R.id.type);
		recipeText = (TextView) findViewById(R.id.recipeText);
		listText = (TextView) findViewById(R.id.listText);
        minText = (TextView) findViewById(R.id.minText);
		favButton = (ImageButton) findViewById(R.id.fav_button);
		mContainer = (FrameLayout) findViewById(R.id.container);
		
		// The card always starts on its front face.
		flipped = false;
		
		loadAd();
		setupUI();
	}


    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        SubMenu flipMenu = menu.addSubMenu(Menu.NONE, FLIP_ITEM_ID, 0, "Flip");
        flipItem = flipMenu.getItem();
        flipItem.setIcon(R.drawable.flipper_list_blue);
        flipItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == FLIP_ITEM_ID) {
            // After flipping, the item still goes to the superclass.
            flip();
        }

        return super.onOptionsItemSelected(item);
    }

    public void onFavoriteTapped(View favoriteButton){
		// The decision uses stored favorites, not the button's state. The button's selected state
		// is then set to match the new state.
		if (favManager.isFavorite(recipe)) {
			favoriteButton.setSelected(false);
			favManager.removeRecipeFromFavorites(recipe);
		} else {
			favoriteButton.setSelected(true);
			recipe.setFavorite(true);
			favManager.addRecipeToFavorites(recipe);
		}
	}


	private void setupUI() {
		
		getSupportActionBar().setTitle(recipe.getDescrizione());
		// This shows the classe followed by the gruppo in parentheses, with no space between them.
		typeText.setText(recipe.getClasse() + "(" + recipe.getGruppo() + ")");
		titleText.setText(recipe.getDescrizione());
        // The ingredients line is set only when there are ingredients; otherwise listText keeps
        // whatever the layout defines.
        if (!recipe.getIngredienti().equals(""))
            listText.setText("Ingredienti per " + recipe.getPersone() + " persone:\n* " + StringUtils.formatIngredients(recipe.getIngredienti()));
        recipeText.setText(recipe.getNote());
        // For example, "30" shows "30 minuti", while "" or "0" shows nothing.
        if (recipe.getMinuti().equals("") || Integer.parseInt(recipe.getMinuti()) == 0)
            minText.setText("");
        else // show minuti only if > 0
            minText.setText(recipe.getMinuti() + " minuti");

		// The button's initial selected state is taken from stored favorites, not from the
		// recipe's own flag.
		favButton.setSelected(favManager.isFavorite(recipe));
		
	}
	
    private void loadAd() {
        adView = new AdView(this, AdSize.BANNER, getString(R.string.bannerAd));
        LinearLayout layout = (LinearLayout)findViewById(R.id.adContainer);
        layout.addView(adView);
        AdRequest adRequest = new AdRequest();
        Set<String> deviceIdSet = new TreeSet<String>();
        // Registering the emulator as a test device makes requests from it test requests.
        deviceIdSet.add(AdRequest.TEST_EMULATOR);
        adRequest.setTestDevices(deviceIdSet);
        // Initiate the request, with its test devices, to load it with an ad
        adView.loadAd(adRequest);
    }
	
	
	private void applyRotation(float start, float end) {
        // Find the center of the container
        final float centerX = mContainer.getWidth() / 2.0f;
        final float centerY = mContainer.getHeight() / 2.0f;

        // Create a new 3D rotation with the supplied parameter
        // The animation listener is used to trigger the next animation
        final Rotate3DAnimation rotation = new Rotate3DAnimation(start, end, centerX, centerY, 310.0f, true);
        // Each half lasts 500 ms. Fill-after holds the container edge-on at 90 degrees until
        // SwapViews starts the second half.
        rotation.setDuration(500);
        rotation.setFillAfter(true);
        // The first half accelerates into the edge-on position, and the second half decelerates
        // out of it.
        rotation.setInterpolator(new AccelerateInterpolator());
        rotation.setAnimationListener(new DisplayNextView());

        mContainer.startAnimation(rotation);
    }
	
	/**
     * This class listens for the end of the first half of the animation.
     * It then posts a new action that effectively swaps the views when the container
     * is rotated 90 degrees and thus invisible.
     */
    private final class DisplayNextView implements Animation.AnimationListener {
        public void onAnimationStart(Animation animation) {
        }

        public void onAnimationEnd(Animation animation) {
            // Posting defers the swap to the container's message queue, so it runs after this
            // callback returns.
            mContainer.post(new SwapViews());
        }

        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * This class is responsible for swapping the views and start the second
     * half of the animation.
     */
    private final class SwapViews implements Runnable {
        public void run() {
            final float centerX = mContainer.getWidth() / 2.0f;
            final float centerY = mContainer.getHeight() / 2.0f;
            Rotate3DAnimation rotation;
            
            // The branch reads flipped before it is toggled. false hides the front and shows the
            // back, and true does the reverse.
            if (!flipped) {
                frontView.setVisibility(View.GONE);
                backView.setVisibility(View.VISIBLE);
                backView.requestFocus();
            } else {
            	backView.setVisibility(View.GONE);
            	frontView.setVisibility(View.VISIBLE);
            	frontView.requestFocus();
            }
            
            // Create a new 3D rotation with the supplied parameter
            rotation = new Rotate3DAnimation(-90, 0, centerX, centerY, 310.0f, false);
            rotation.setDuration(500);
            rotation.setFillAfter(true);
            rotation.setInterpolator(new DecelerateInterpolator());
            mContainer.startAnimation(rotation);

            // Toggling last makes the next flip swap the faces in the opposite direction.
            flipped = !flipped;
        }
    }
    
    private void flip() {
        // Only the first half starts here; its listener chains the second half.
        applyRotation(0, 90);
    }
    
   
}
