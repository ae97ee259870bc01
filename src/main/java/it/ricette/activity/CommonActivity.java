/*
 * Shared base for the recipe-list screens. It builds the layout, list, analytics session, banner
 * ad and options menu, and turns taps into navigation. Subclasses call super.onCreate first, which
 * fills listView and globalState. They must then assign listAdapter, because onStart resyncs each
 * recipe's favorite flag from stored favorites and notifies that adapter. Tapping a row opens the
 * detail screen with the recipe as an extra. A menu entry starts the matching list screen, or the
 * type screen with the dish type's numeric value.
 */
package it.ricette.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.Menu;
import android.support.v4.view.MenuItem;
import android.support.v4.view.SubMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.flurry.android.FlurryAgent;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import it.ricette.GlobalState;
import it.ricette.model.Recipe;
import it.ricette.util.FavoritesManager;

import java.util.HashSet;

import org.caschi.ricette.R;

/**
 * This class is inherited by specific recipe-list showing activity.
 * It does contains all code in common for every recipe list screen.
 */
public abstract class CommonActivity extends FragmentActivity {

	 private AdView adView;

	/**
	 * RecipesByTypeActivity reads this extra key, defaulting to the Antipasti value when it is
	 * absent.
	 */
	protected final static String INTENT_EXTRA_DISH_TYPE_VALUE = "INTENT_EXTRA_DISH_TYPE_VALUE";
	/**
	 * RecipeDetailActivity reads the selected recipe back with getSerializableExtra under this
	 * key.
	 */
	public final static String RECIPE_OBJECT = "RECIPE_OBJECT";

	/**
	 * Top-level menu IDs 1–5 overlap ItemType values 1–13, so type entries are told apart by
	 * group, not by ID.
	 */
	private static final int TYPE_ITEM_ID = 5;
	private static final int FAV_ITEM_ID = 4;
	private static final int TIME_ITEM_ID = 3;
	private static final int ALL_ITEM_ID = 2;
	private static final int SEARCH_ITEM_ID = 1;
	/**
	 * This group ID marks every dish-type entry in the "Per tipo" submenu.
	 */
	private static final int TYPE_GROUP_ITEM = 1000;

	//items under the type menu
	private MenuItem antipastiItem;
	private MenuItem aperitiviItem;
	private MenuItem carniItem;
	private MenuItem conserveItem;
	private MenuItem dolciItem;
	private MenuItem estereItem;
	private MenuItem formaggioItem;
	private MenuItem paneItem;
	private MenuItem pesceItem;
	private MenuItem primiItem;
	private MenuItem salseItem;
	private MenuItem uovaItem;
	private MenuItem verdureItem;
	
	protected MenuItem favItem;
	protected MenuItem allItem;
	protected MenuItem timeItem;
	protected MenuItem searchItem;
	protected MenuItem typeItem;

	protected ListView listView;
	protected CellAdapter listAdapter;
	protected GlobalState globalState;
	protected FavoritesManager favManager;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");

        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        initContentView();

        listView = (ListView) findViewById(R.id.recipesList);

		listView.setOnItemClickListener(new CellSelectionListener());
		// The cast requires the application class to be GlobalState.
		globalState = (GlobalState) getApplicationContext();
		favManager = new FavoritesManager(this);

        // The ad is loaded last, since it needs adContainer from the layout that has already been
        // set.
        loadAd();
    }

	@Override
	protected void onStart() {
		super.onStart();

       // This session is paired with onEndSession in onStop.
       FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");

		// Membership is tested with HashSet.contains, so it depends on Recipe's equals and
		// hashCode. Every recipe in the shared list is set true or false, so flags from an earlier
		// visit never linger.
		HashSet<Recipe> favRecipes = favManager.fetchFavorites();
		for (Recipe r : globalState.getAllRecipes()) {
			if (favRecipes.contains(r))
				r.setFavorite(true);
			else
				r.setFavorite(false);
		}
		// listAdapter must already be assigned by the subclass's onCreate, which runs before
		// onStart.
		listAdapter.notifyDataSetChanged();
	}

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }

    @Override
    protected void onDestroy() {
        // The ad view is released before the activity's own teardown.
        adView.destroy();
        super.onDestroy();
    }

    /**
	 * Set the UI  of the current activity, all derived activity can
	 * override this method to change the layout.
	 */
	protected void initContentView() {
		// Any replacement layout must still contain recipesList and adContainer, because onCreate
		// and loadAd look both of them up.
		setContentView(R.layout.allrecipes);
		
	}

    private void loadAd() {
        // Create the adView
        adView = new AdView(this, AdSize.BANNER, getString(R.string.bannerAd));

        // Add the adView to it
        LinearLayout layout = (LinearLayout)findViewById(R.id.adContainer);
        layout.addView(adView);

        // Initiate a generic request to load it with an ad
        adView.loadAd(new AdRequest());
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

        // Each top entry is a submenu whose header item holds the icon and action flags. Only
        // search stays in the action bar; the rest go to the overflow.
        SubMenu searchMenu = menu.addSubMenu(Menu.NONE, SEARCH_ITEM_ID, 0, "Ricerca");
		searchItem = searchMenu.getItem();
		searchItem.setIcon(android.R.drawable.ic_menu_search);
        searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

		SubMenu allRecipesMenu = menu.addSubMenu(Menu.NONE, ALL_ITEM_ID, 0, "Tutte");
		allItem = allRecipesMenu.getItem();
		allItem.setIcon(R.drawable.all_icon);
		allItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

		SubMenu timeMenu = menu.addSubMenu(Menu.NONE, TIME_ITEM_ID, 0, "Per tempo");
		timeItem = timeMenu.getItem();
		timeItem.setIcon(R.drawable.time_icon);
		timeItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

		SubMenu favMenu = menu.addSubMenu(Menu.NONE, FAV_ITEM_ID, 0, "Preferite");
		favItem = favMenu.getItem();
		favItem.setIcon(R.drawable.pref_icon);
		favItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
		
		SubMenu typeRecipesMenu = menu.addSubMenu(Menu.NONE, TYPE_ITEM_ID, 0, "Per tipo");
		typeItem = typeRecipesMenu.getItem();
		typeItem.setIcon(R.drawable.type_icon);
		typeItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
		// Each type entry's ID is its ItemType value, for example Dolci gets 5, the same number as
		// TYPE_ITEM_ID. Only the group keeps the two apart.
		antipastiItem = typeRecipesMenu.add(TYPE_GROUP_ITEM, ItemType.Antipasti.toValue(), 1, getString(R.string.antipasti));
		aperitiviItem = typeRecipesMenu.add(TYPE_GROUP_ITEM, ItemType.Aperitivi.toValue(), 1, R.string.aperitivi);
		carniItem = typeRecipesMenu.add(TYPE_GROUP_ITEM, ItemType.Carni.toValue(), 2, R.string.carni);
		conserveItem = typeRecipesMenu.add(TYPE_GROUP_ITEM, ItemType.Conserve.toValue(), 3, R.string.conserve);
		dolciItem = typeRecipesMenu.add(TYPE_GROUP_ITEM, ItemType.Dolci.toValue(), 4, R.string.dolci);
		estereItem = typeRecipesMenu.add(TYPE_GROUP_ITEM, ItemType.Estere.toValue(), 5, R.string.estere);
		formaggioItem = typeRecipesMenu.add(TYPE_GROUP_ITEM, ItemType.Formaggio.toValue(), 6, R.string.formaggio);
		paneItem = typeRecipesMenu.add(TYPE_GROUP_ITEM, ItemType.Pane.toValue(), 7, R.string.pane);
		pesceItem = typeRecipesMenu.add(TYPE_GROUP_ITEM, ItemType.Pesce.toValue(), 8, R.string.pesce);
		primiItem = typeRecipesMenu.add(TYPE_GROUP_ITEM, ItemType.Primi.toValue(), 9, R.string.primi);
		salseItem = typeRecipesMenu.add(TYPE_GROUP_ITEM, ItemType.Salse.toValue(), 10, R.string.salse);
		uovaItem = typeRecipesMenu.add(TYPE_GROUP_ITEM, ItemType.Uova.toValue(), 11, R.string.uova);
		verdureItem = typeRecipesMenu.add(TYPE_GROUP_ITEM, ItemType.Verdure.toValue(), 12, R.string.verdure);
		

		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);

        Intent intent = null;
		
		// The group test must come first. Antipasti's ID 1 equals SEARCH_ITEM_ID, so without it
		// choosing Antipasti would open search.
		if (item.getGroupId() == TYPE_GROUP_ITEM) {
			// The type comes back from the item ID, and its value travels as the extra.
			ItemType type = ItemType.fromCode(item.getItemId());
			intent = new Intent(this, RecipesByTypeActivity.class);
			intent.putExtra(INTENT_EXTRA_DISH_TYPE_VALUE, type.toValue());
		}
		else if (item.getItemId() == TIME_ITEM_ID)
			intent = new Intent(this, RecipesByTimeActivity.class);
		else if (item.getItemId() == ALL_ITEM_ID)
			intent = new Intent(this, AllRecipesActivity.class);
		else if (item.getItemId() == SEARCH_ITEM_ID)
			intent = new Intent(this, SearchRecipeActivity.class);
		else if (item.getItemId() == FAV_ITEM_ID)
			intent = new Intent(this, FavouriteRecipesActivity.class);


		// Tapping a submenu header such as "Per tipo" (group NONE, ID 5) matches no branch and
		// leaves intent null, so nothing is started.
		if (intent != null) {
            // If the target is already in the back stack, the activities above it are finished and
            // it receives onNewIntent instead of being recreated.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            this.startActivity(intent);
        }

		// Every item is reported as handled, whether or not an activity was started.
		return true;
	}


	/**
	 * Open detail activity of the selected row
	 */
	private class CellSelectionListener implements AdapterView.OnItemClickListener {
		  public void onItemClick(AdapterView<?> parentView, View view, int position, long rowId) {
			  // The click position is resolved through the current adapter, so it follows any
			  // sorting or filtering done by the subclass.
			  Recipe recipe = listAdapter.getItem(position);
			  Intent intent = new Intent(CommonActivity.this, RecipeDetailActivity.class);
			  intent.putExtra(RECIPE_OBJECT, recipe);
			  CommonActivity.this.startActivity(intent);
		  }
	}



    //--------------------------------------------------------------

    protected enum ItemType {
		/**
		 * These values 1–13 serve both as menu item IDs and as the intent extra. The constant
		 * names double as the classe strings that RecipesByTypeActivity matches and as its title.
		 */
		Antipasti(1),
        Aperitivi(2),
        Carni(3),
        Conserve(4),
        Dolci(5),
        Estere(6),
        Formaggio(7),
    	Pane(8),
    	Pesce(9),
    	Primi(10),
    	Salse(11),
    	Uova(12),
    	Verdure(13);

        private int value;

        private ItemType(int value){
            this.value = value;
        }

        int toValue(){
            return value;
        }

		/**
		 * This is a linear scan over the constants. It returns null for any code without a
		 * constant, such as 0 or 14.
		 */
		public static ItemType fromCode(int code) {
			for (ItemType type:values())
				if (type.toValue() == code)
					return type;
			return null;
		}


    }
}
