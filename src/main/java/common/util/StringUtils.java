package common.util;

import java.util.ArrayList;

/**
 * String helpers for configuration values and SQL text.
 */
public class StringUtils {

    /**
     * Returns null for a null or blank value, else the value itself.
     */
    public static String checkString(String s) {
        return checkString(s, null);
    }

    /**
     * Returns the default for a null or blank value, else the value itself.
     */
    public static String checkString(String s, String sDefault) {
        // Blank means whitespace only. A non-blank value comes back untrimmed, so " a " stays " a
        // ".
        if (s == null || s.trim().length() == 0) {
            return sDefault;
        }
        return s;
    }

    /**
     * The values as a list of SQL string literals for an in (...) clause: 'a','b''c'. Each value
     * is put between quotes with its own quotes doubled.
     */
    public static String getCommaSeparatedEntryStrings(String[] values) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < values.length; i++) {
            // A null entry gives NULL without quotes, and an empty array gives "".
            sb.append(i == 0 ? "" : ",").append(quote(values[i]));
        }
        return sb.toString();
    }

    /**
     * The ids, joined by commas without blanks: 1,2,3.
     */
    public static String getCommaSeperatedEntryIds(ArrayList ids) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < ids.size(); i++) {
            // Each id is written through its toString, unquoted.
            sb.append(i == 0 ? "" : ",").append(ids.get(i));
        }
        return sb.toString();
    }

    /**
     * A search value to put between the quotes of like '...': its quotes are doubled; its
     * wildcards (% and _) stay wildcards. null stays null.
     */
    public static String escapeSqlSearch(String s) {
        // Only single quotes are doubled: O'Brien becomes O''Brien. % and _ still match any text
        // in a like.
        return s == null ? null : s.replace("'", "''");
    }

    /** An SQL string literal of the value; null gives NULL. */
    static String quote(String s) {
        // NULL has no quotes, so it is SQL null and not the text 'NULL'.
        return s == null ? "NULL" : "'" + escapeSqlSearch(s) + "'";
    }
}
