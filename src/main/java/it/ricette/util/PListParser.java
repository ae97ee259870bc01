/*
 * Builds the recipe list from the plist XML asset Ricette.jet. readPlistFromAssets loads the file
 * into one string, and parsePlist hands it to the longevitysoft plist parser and walks the root
 * array. Each dict in that array becomes a Recipe with seven string fields. Recipes keep the order
 * they have in the file.
 */
package it.ricette.util;

import android.content.Context;

import com.longevitysoft.android.xml.plist.PListXMLHandler;
import com.longevitysoft.android.xml.plist.PListXMLParser;
import com.longevitysoft.android.xml.plist.domain.Array;
import com.longevitysoft.android.xml.plist.domain.Dict;
import com.longevitysoft.android.xml.plist.domain.PList;
import com.longevitysoft.android.xml.plist.domain.PListObject;

import it.ricette.model.Recipe;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.ListIterator;

public class PListParser {
	private static final String TAG = "PListParser";

	public static ArrayList<Recipe> parseRecipes(Context context) {
        String xml = readPlistFromAssets(context);
        return parsePlist(xml);
	}

    /**
     * Expects the root element to be an Array whose entries are all Dicts; any other shape fails a
     * cast with ClassCastException.
     */
    private static ArrayList<Recipe> parsePlist(String xml) {
        ArrayList<Recipe> recipes = new ArrayList<Recipe>();
        PListXMLParser parser = new PListXMLParser();
        PListXMLHandler handler = new PListXMLHandler();
        parser.setHandler(handler);
        parser.parse(xml);

        // Reads the plist back from the handler set above, which collected it during parse.
        PList actualPList = ((PListXMLHandler) parser.getHandler()).getPlist();

        Array array = (Array) actualPList.getRootElement();
        ListIterator<PListObject> list = array.listIterator();
        while (list.hasNext()) {
            Dict dict = (Dict) list.next();
            Recipe recipe = new Recipe();

            // Each key's value is copied as text; minuti and persone stay strings here and are
            // parsed only by callers such as TimeComparator.
            String classe = dict.getConfiguration("classe").getValue();
            recipe.setClasse(classe);

            String descrizione = dict.getConfiguration("descrizione").getValue();
            recipe.setDescrizione(descrizione);

            String gruppo = dict.getConfiguration("gruppo").getValue();
            recipe.setGruppo(gruppo);

            String ingredienti = dict.getConfiguration("ingredienti").getValue();
            recipe.setIngredienti(ingredienti);

            String minuti = dict.getConfiguration("minuti").getValue();
            recipe.setMinuti(minuti);

            String note = dict.getConfiguration("note").getValue();
            recipe.setNote(note);

            String persone = dict.getConfiguration("persone").getValue();
            recipe.setPersone(persone);

            recipes.add(recipe);
        }
        return recipes;
    }

    private static String readPlistFromAssets(Context context) {
        StringBuffer contents = new StringBuffer();

        BufferedReader reader = null;

        try {
            reader = new BufferedReader(
                    new InputStreamReader(context.getAssets().open("Ricette.jet")));

            // read line by line until end of file
            String text;
            // readLine drops line terminators, so lines are joined with nothing between them:
            // "<string>a" followed by "b</string>" gives "ab".
            while ((text = reader.readLine()) != null) {
                contents.append(text);
            }
        } catch (IOException e) {
            // A read error is only printed; the text read so far is returned and parsed.
            e.printStackTrace();
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return contents.toString();
    }

}
