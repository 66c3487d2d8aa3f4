package common;

import common.context.AustinContext;
import common.db.IGenDBTable;
import common.error.AustinException;

/**
 * Test helper: contexts on the H2 stand-in (etc/common.properties) and the tables the generated
 * classes describe, made afresh from their own DDL.
 */
public class TestDB {

    /**
     * User id 1 is the lowest id that Checks.isUserIdValid accepts.
     */
    public static final int COMPANY_ID = 1;
    public static final int USER_ID = 1;

    public static AustinContext context() {
        return new AustinContext(COMPANY_ID, USER_ID);
    }

    /**
     * Runs each ';'-separated statement of a DDL text with {0} (the storage clause) left empty; a
     * drop of what is not there yet is passed over.
     */
    public static void run(AustinContext ctx, String ddl) throws AustinException {
        // A trailing ';' leaves a blank piece, which is skipped below.
        for (String stmt : ddl.replace("{0}", "").split(";")) {
            if (stmt.trim().length() == 0) {
                continue;
            }
            try {
                ctx.getDBContext().executeUpdate(stmt.trim());
            } catch (AustinException e) {
                // Only a failing drop is passed over, so a first run on an empty schema works. Any
                // other failure stops the set-up.
                if (!stmt.trim().toLowerCase().startsWith("drop")) {
                    throw e;
                }
            }
        }
    }

    /** Drops the table if it is there, then creates it with its indexes and synonym. */
    public static void createTable(AustinContext ctx, IGenDBTable table) throws AustinException {
        run(ctx, table.getDropSql());
        run(ctx, table.getCreateSql());
        for (Object index : table.getIndexList()) {
            // a key the create statement already declares (e.g. fee_0_pk) is not added again;
            // H2 has no function-based indexes (e.g. upper(eta_value_string)), so those are passed over
            String name = (String) index;
            // (?s) lets . match across the line breaks of the DDL. The index name is lower-cased
            // before it is matched against the create text.
            if (table.getCreateSql().matches("(?s).*constraint\\s+" + name.toLowerCase() + "\\s.*")
                || table.getIndexColumns(name).toString().contains("(")) {
                continue;
            }
            run(ctx, table.getIndexCreateSql((String) index));
        }
        // The synonym comes last, once the table exists.
        run(ctx, table.getSynonymSql());
    }
}
