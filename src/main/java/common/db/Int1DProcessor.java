/*
 * Collects the first column of each result row into an int array, in row order; the shared
 * instance from inst() holds no state, since process keeps its rows in locals.
 */
package common.db;

import common.context.AustinContext;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Reads the first column of every row as an int[].
 */
public class Int1DProcessor implements IRsProcessor {

    private static final Int1DProcessor _inst = new Int1DProcessor();

    public static IRsProcessor inst() {
        return _inst;
    }

    public Object process(AustinContext ctx, ResultSet rs) throws SQLException {
        ArrayList values = new ArrayList();
        while (rs.next()) {
            // getInt returns 0 for a SQL NULL, so a null value reads as 0.
            values.add(Integer.valueOf(rs.getInt(1)));
        }
        // The rows are counted only once the loop ends, so the list comes first; no rows yields an
        // empty array, not null.
        int[] res = new int[values.size()];
        for (int i = 0; i < res.length; i++) {
            res[i] = ((Integer) values.get(i)).intValue();
        }
        return res;
    }
}
