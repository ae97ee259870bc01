/*
 * Orders recipes by minuti parsed as integers, smallest first, so "15" comes before "30". If
 * either value is not a number, the pair compares equal and a warning is logged.
 */
package it.ricette.util;

import android.util.Log;

import it.ricette.model.Recipe;

import java.util.Comparator;

public class TimeComparator implements Comparator<Recipe> {
    private static final String TAG = "TimeComparator";

    @Override
    public int compare(Recipe lhs, Recipe rhs) {
        int result = 0;

        try {
            int minL = Integer.parseInt(lhs.getMinuti());
            int minR = Integer.parseInt(rhs.getMinuti());
            result = minL - minR;
        } catch (NumberFormatException e) {
            Log.w(TAG, "not comparable: " + lhs.getMinuti() + " and " + rhs.getMinuti());
        }

        return result;
    }
}
