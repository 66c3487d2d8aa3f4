/*
 * Turns a JDBC result set into a String array of its first column, one element per row in row
 * order, through one shared instance that holds no state.
 */
package common.db;

import common.context.AustinContext;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Reads the first column of every row as a String[].
 */
public class String1DProcessor implements IRsProcessor {

    private static final String1DProcessor _inst = new String1DProcessor();

    public static IRsProcessor inst() {
        return _inst;
    }

    public Object process(AustinContext ctx, ResultSet rs) throws SQLException {
        ArrayList values = new ArrayList();
        while (rs.next()) {
            // getString gives null for a SQL NULL, so such rows add null elements.
            values.add(rs.getString(1));
        }
        return values.toArray(new String[values.size()]);
    }
}
