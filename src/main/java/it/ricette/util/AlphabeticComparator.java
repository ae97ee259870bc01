/*
 * Orders recipes by descrizione with case-sensitive String.compareTo, so "Zuppa" sorts before
 * "arrosto".
 */
package it.ricette.util;

import it.ricette.model.Recipe;

import java.util.Comparator;

public class AlphabeticComparator implements Comparator<Recipe> {
    @Override
    public int compare(Recipe recipeA, Recipe recipeB) {
        return recipeA.getDescrizione().compareTo(recipeB.getDescrizione());
    }
}
