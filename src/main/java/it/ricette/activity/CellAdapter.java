/*
 * Binds each recipe to a row showing its description, a dish-class icon, the class name and the
 * preparation time, with favorites highlighted in yellow. The adapter keeps the same list it hands
 * to ArrayAdapter, so getCount and getItem read the list that ArrayAdapter's add and clear change.
 * A caller that wraps a shared list therefore sees that list reordered or cleared in place. Rows
 * are recycled, so getView sets every field on each call.
 */
package it.ricette.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import it.ricette.model.Recipe;

import java.util.ArrayList;

import org.caschi.ricette.R;

/**
 * Custom Adapter to show a list of recipes.
 */
public class CellAdapter extends ArrayAdapter<Recipe> {

	private Context context;
	private ArrayList<Recipe> recipes;
    private final static String TAG = "CellAdapter";


    /**
     * R.id.text names the TextView that ArrayAdapter would fill on its own. Here getView overrides
     * that binding, so only the layout and list arguments matter.
     */
    CellAdapter(Context context, ArrayList<Recipe> recipes) {
		super(context, R.layout.cell, R.id.text, recipes);
		this.context = context;
		this.recipes = recipes;
	}

    public int getCount() {
        return recipes.size();
    }

    public Recipe getItem(int position) {
        return recipes.get(position);
    }

    /**
     * The id is the position, so a row's id changes whenever the list is reordered or filtered.
     */
    public long getItemId(int position) {
        return position;
    }


	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row may still carry the previous recipe's text, colour and icon, so all of
		// them are overwritten below.
		View rowView = convertView;	
		
		if (rowView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A row is inflated only when no recycled view is available.
			rowView = inflater.inflate(R.layout.cell, null);
		}
		
		TextView text = (TextView) rowView.findViewById(R.id.text);
		ImageView icon = (ImageView) rowView.findViewById(R.id.image);
		TextView type = (TextView) rowView.findViewById(R.id.type);
		TextView time = (TextView) rowView.findViewById(R.id.time);
		
		// The position indexes the backing list directly, the same list getCount sizes.
		Recipe recipe = recipes.get(position);
		text.setText(recipe.getDescrizione());

        if (recipe.isFavorite()) // cell is yellow if recipe is in favs list
            text.setBackgroundColor(context.getResources().getColor(R.color.yellow));
        else // check if this is alternate/recycled, so avoid when favorite state change
            text.setBackgroundColor(context.getResources().getColor(R.color.transparent));
			
		// The class is lowercased before lookup, so "Dolci" and "dolci" both map to the dolci
		// drawable.
		icon.setBackgroundResource(classToIcon(recipe.getClasse().toLowerCase()));

        // For example, "45" shows "45 min", while "" or "0" leaves the time blank. The empty check
        // comes first so parseInt never sees an empty string.
        if (recipe.getMinuti().equals("") || Integer.parseInt(recipe.getMinuti()) == 0)
            time.setText("");
        else // show minuti only if > 0
		    time.setText(recipe.getMinuti() + " min");
		// The class is shown with its original casing, unlike the lowercased key used for the
		// icon.
		type.setText(recipe.getClasse());
		
		return rowView;
	}

    // maps a lower-case dish class to its icon, falling back to the launcher icon
    private static int classToIcon(String classe) {
        // For example, "carni" gives R.drawable.carni. Any class not listed, such as "zuppe",
        // falls through every test to the launcher icon.
        return
                (classe.equals("antipasti"))    ? R.drawable.antipasti  :
                (classe.equals("aperitivi"))    ? R.drawable.aperitivi :
                (classe.equals("carni"))        ? R.drawable.carni     :
                (classe.equals("conserve"))     ? R.drawable.conserve  :
                (classe.equals("dolci"))        ? R.drawable.dolci     :
                (classe.equals("estere"))       ? R.drawable.estere    :
                (classe.equals("formaggio"))    ? R.drawable.formaggio :
                (classe.equals("pane"))         ? R.drawable.pane      :
                (classe.equals("pesce"))        ? R.drawable.pesce     :
                (classe.equals("primi"))        ? R.drawable.primi     :
                (classe.equals("salse"))        ? R.drawable.salse     :
                (classe.equals("uova"))         ? R.drawable.uova      :
                (classe.equals("verdure"))      ? R.drawable.verdure   :
                    R.drawable.ic_launcher
        ;
    }
}
