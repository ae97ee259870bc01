/*
 * Turns a comma-separated list into starred lines: "uova, sale, " becomes "uova\n* sale\n".
 */
package it.ricette.util;

public class StringUtils {
    public static String formatIngredients (String input) {
        String s = input.replace(", ","\n* ");
        if (s.length() > 1 && s.subSequence(s.length() - 2, s.length()).equals("* ")) {
            s = s.substring(0, s.length() - 2);
        }
        return s;
    }
}
