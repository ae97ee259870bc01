/*
 * Keeps the favourite recipes as one Java-serialized HashSet in the private file FAV_HASH. Every
 * add, remove or check reads the whole set from disk with fetchFavorites, and add and remove then
 * rewrite the whole file, so no set is kept in memory between calls. Matching relies on Recipe's
 * equals and hashCode, and Recipe must be serializable, otherwise the write fails and only a stack
 * trace is printed.
 */
package it.ricette.util;

import android.content.Context;

import it.ricette.model.Recipe;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.HashSet;

public class FavoritesManager {
    private static final String FAV_HASH_FILE = "FAV_HASH";

    private Context context;

    public FavoritesManager(Context context) {
        this.context = context;
    }

    public void addRecipeToFavorites(Recipe recipe) {
        HashSet<Recipe> favRecipes = fetchFavorites();
        favRecipes.add(recipe);

        writeFavorites(favRecipes);
    }

    public void removeRecipeFromFavorites(Recipe recipe) {
        HashSet<Recipe> favRecipes = fetchFavorites();
        favRecipes.remove(recipe);

        writeFavorites(favRecipes);
    }

    public boolean isFavorite(Recipe recipe) {
        HashSet<Recipe> favorites = fetchFavorites();
        return favorites.contains(recipe);
    }

    /**
     * Never returns null: any read failure, including a missing file, ends with an empty set from
     * the finally block.
     */
    public HashSet<Recipe> fetchFavorites() {
        HashSet<Recipe> favorites = null;
        FileInputStream fis = null;
        try {
            fis = context.openFileInput(FAV_HASH_FILE);
            ObjectInputStream ois = new ObjectInputStream(fis);
            favorites = (HashSet<Recipe>) ois.readObject();

            ois.close();
            fis.close();
        } catch (FileNotFoundException fileExc) {
            // A missing file is first created holding an empty set; the result of the later
            // re-read is dropped, so this call returns an empty set either way.
            writeFavorites(new HashSet<Recipe>());
            // Read again only if the write made the file; else this would recurse without end.
            if (context.getFileStreamPath(FAV_HASH_FILE).exists())
                fetchFavorites();
        } catch (StreamCorruptedException scExc) {
            scExc.printStackTrace();
        } catch (IOException ioExc) {
            ioExc.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (favorites == null) favorites = new HashSet<Recipe>();
            closeQuietly(fis);
        }

        return favorites;
    }

    /**
     * MODE_PRIVATE replaces the file's whole content; errors are only printed, so callers cannot
     * tell whether the save happened.
     */
    private void writeFavorites(HashSet<Recipe> favorites) {
        FileOutputStream fos = null;
        ObjectOutputStream oos;
        try {
            fos = context.openFileOutput(FAV_HASH_FILE, Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(favorites);

            oos.flush();
            oos.close();
            fos.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fos);
        }
    }

    /**
     * Swallows close errors so cleanup in a finally block never throws.
     */
    private static void closeQuietly(Closeable stream) {
        try {
            if (stream != null) stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
