package common.db;

import common.context.AustinContext;
import common.error.AustinException;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Turns the rows of a result set into the object a query returns.
 */
public interface IRsProcessor {

    /**
     * Called while the result set is open; the query closes it afterwards.
     */
    Object process(AustinContext ctx, ResultSet rs) throws AustinException, SQLException;
}
