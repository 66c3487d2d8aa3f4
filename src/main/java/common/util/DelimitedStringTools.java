package common.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Builds the IN expressions of SQL from lists of values.
 */
public class DelimitedStringTools {

    /** Oracle takes at most this many values in one IN list (ORA-01795). */
    private static final int MAX_IN_LIST_SIZE = 1000;

    /**
     * The expression columnIn (...) for the comma-separated ids, e.g. "cat_id in" and "1, 2,3"
     * give cat_id in (1,2,3). Blanks around the ids and empty entries are dropped.
     *
     * @param bNotIn true when columnIn is a NOT IN test (see the list form).
     */
    public static String fixInStatementMaxExpression(String columnIn, String sDelimitedIds, boolean bNotIn) {
        List literals = new ArrayList();
        String[] ids = sDelimitedIds.split(",");
        for (int i = 0; i < ids.length; i++) {
            // Entries that are blank after trimming, as in "1,,2" or a trailing ", ", are dropped.
            // An empty or all-blank string so gives no literals and ends in 1 = 0, or 1 = 1 with
            // bNotIn.
            if (ids[i].trim().length() > 0) {
                // Ids go in as the trimmed text, without quotes, so each is written as a bare
                // literal.
                literals.add(ids[i].trim());
            }
        }
        return build(columnIn, literals, bNotIn);
    }

    /**
     * The expression columnIn (...) for the values (Numbers as they are, Strings quoted). Past
     * MAX_IN_LIST_SIZE values the list is split: (col in (...) or col in (...)). With bNotIn,
     * columnIn is a "col not in" and the parts are joined with and, since the value must be in none
     * of them. An empty list gives a test that no row passes (all rows with bNotIn), as Oracle
     * takes no empty IN list.
     */
    public static String fixInStatementMaxExpression(String columnIn, Collection values, boolean bNotIn) {
        List literals = new ArrayList();
        for (Iterator it = values.iterator(); it.hasNext();) {
            // A null element becomes NULL through literal.
            literals.add(literal(it.next()));
        }
        return build(columnIn, literals, bNotIn);
    }

    /** As the list form, for the values of a MultiTypeList. */
    public static String fixInStatementMaxExpression(String columnIn, MultiTypeList values, boolean bNotIn) {
        List literals = new ArrayList();
        for (int i = 0; i < values.size(); i++) {
            literals.add(literal(values.get(i)));
        }
        return build(columnIn, literals, bNotIn);
    }

    private static String literal(Object value) {
        // Numbers are written unquoted through toString. Any other value is quoted, so the String
        // "5" becomes '5' and null becomes NULL.
        return value instanceof Number ? value.toString()
            : StringUtils.quote(value == null ? null : value.toString());
    }

    private static String build(String columnIn, List literals, boolean bNotIn) {
        if (literals.isEmpty()) {
            // An IN over no values matches no row; a NOT IN over no values excludes none.
            return bNotIn ? "1 = 1" : "1 = 0";
        }
        StringBuffer sb = new StringBuffer();
        // Chunks of MAX_IN_LIST_SIZE: 2500 literals give lists of 1000, 1000 and 500.
        for (int i = 0; i < literals.size(); i += MAX_IN_LIST_SIZE) {
            // For IN a value may be in any chunk, so chunks join with or. For NOT IN it must be in
            // none, so they join with and.
            sb.append(i == 0 ? "" : bNotIn ? " and " : " or ").append(columnIn).append(" (");
            List part = literals.subList(i, Math.min(i + MAX_IN_LIST_SIZE, literals.size()));
            for (int k = 0; k < part.size(); k++) {
                sb.append(k == 0 ? "" : ",").append(part.get(k));
            }
            sb.append(")");
        }
        // Only a split result is wrapped, so its or/and stays grouped when the caller adds
        // conditions. With 1001 values the result is (col in (...) or col in (...)).
        return literals.size() > MAX_IN_LIST_SIZE ? "(" + sb + ")" : sb.toString();
    }
}
