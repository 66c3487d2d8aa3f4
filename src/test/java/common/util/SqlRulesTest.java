/*
 * Tests, against a live database seeded through TestDB, the SQL helpers that split long IN lists,
 * quote and escape values, and shift dates to the database time zone. Each database test first
 * deletes and reinserts company 42's category rows, so counts depend only on its own inserts.
 * SQLConstJavaTest.rows is compared against a nested-list string such as [[3]].
 */
package common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import common.TestDB;
import common.context.AustinContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

/** The rules SQLConstJava's builders rest on. Company 42. */
class SqlRulesTest {

    @Test
    void inListsPastOraclesLimitAreSplit() throws Exception {
        AustinContext ctx = new AustinContext(42, 7);
        TestDB.run(ctx, "delete from tctg_cat_category where cat_company_id = 42;"
            + "insert into tctg_cat_category (cat_id, cat_company_id, cat_primary_key) values (5, 42, 'k5');"
            + "insert into tctg_cat_category (cat_id, cat_company_id, cat_primary_key) values (1500, 42, 'k1500');"
            + "insert into tctg_cat_category (cat_id, cat_company_id, cat_primary_key) values (2500, 42, 'k2500')");
        // Ids 1 to 2500 give three chunks of at most 1000 (1–1000, 1001–2000, 2001–2500). Keys
        // alternate, so even numbers get the "k" prefix and odd ones get "x".
        List ids = new ArrayList();
        MultiTypeList keys = new MultiTypeList();
        for (int i = 1; i <= 2500; i++) {
            ids.add(Integer.valueOf(i));
            keys.add(i % 2 == 0 ? "k" + i : "x" + i);
        }
        // The chunks are joined with "or" inside one pair of parentheses, so the expression stays
        // a single condition after the preceding AND.
        String inIds = DelimitedStringTools.fixInStatementMaxExpression("cat_id in", ids, false);
        assertTrue(inIds.startsWith("(cat_id in (1,2,") && inIds.contains(",1000) or cat_id in (1001,")
            && inIds.contains(",2000) or cat_id in (2001,") && inIds.endsWith(",2500))"));
        String count = "SELECT count(*) FROM tctg_cat_category WHERE cat_company_id = 42 AND ";
        // The seeded ids 5, 1500 and 2500 each fall in a different chunk, so a count of 3 shows
        // every chunk is applied.
        assertEquals("[[3]]", SQLConstJavaTest.rows(ctx, count + inIds));
        String delimited = ids.toString().replace("[", "").replace("]", "");
        // The string form must drop the spaces that List.toString puts after each comma, since it
        // has to equal the list form exactly.
        assertEquals(inIds, DelimitedStringTools.fixInStatementMaxExpression("cat_id in", delimited, false));
        // With "not in" and the third argument true, every seeded id is excluded, leaving 0.
        assertEquals("[[0]]", SQLConstJavaTest.rows(ctx, count
            + DelimitedStringTools.fixInStatementMaxExpression("cat_id not in", delimited, true)));
        // Only k1500 and k2500 match; id 5 is odd, so the list holds x5 rather than k5.
        assertEquals("[[2]]", SQLConstJavaTest.rows(ctx, count
            + DelimitedStringTools.fixInStatementMaxExpression("cat_primary_key in", keys, false)));
        // Oracle takes no empty list
        assertEquals("[[0]]", SQLConstJavaTest.rows(ctx, count
            + DelimitedStringTools.fixInStatementMaxExpression("cat_id in", new ArrayList(), false)));
        // An empty list with "in" matches no rows, while a blank string with "not in" excludes
        // nothing, so all 3 rows count.
        assertEquals("[[3]]", SQLConstJavaTest.rows(ctx, count
            + DelimitedStringTools.fixInStatementMaxExpression("cat_id not in", " ", true)));
    }

    @Test
    void valuesAreQuotedAndEscaped() throws Exception {
        AustinContext ctx = new AustinContext(42, 7);
        TestDB.run(ctx, "delete from tctg_cat_category where cat_company_id = 42;"
            + "insert into tctg_cat_category (cat_id, cat_company_id, cat_primary_key) values (1, 42, 'O''Brien')");
        String list = StringUtils.getCommaSeparatedEntryStrings(new String[] { "a", "O'Brien" });
        // A single quote inside a value is doubled, as SQL escaping requires, so O'Brien matches
        // the stored row.
        assertEquals("'a','O''Brien'", list);
        String byKey = "SELECT cat_id FROM tctg_cat_category WHERE cat_company_id = 42 AND cat_primary_key ";
        assertEquals("[[1]]", SQLConstJavaTest.rows(ctx, byKey + "in (" + list + ")"));
        // The % must stay a wildcard while the quote is escaped, otherwise the pattern would not
        // find O'Brien.
        assertEquals("[[1]]", SQLConstJavaTest.rows(ctx, byKey + "like '" + StringUtils.escapeSqlSearch("O'B%") + "'"));
        assertEquals("1,2,3", StringUtils.getCommaSeperatedEntryIds(new ArrayList(Arrays.asList(1, 2, 3))));
    }

    @Test
    void datesAreShiftedToTheDatabaseClock() {
        // The default zone and the db_time_zone property are JVM-wide, so both are restored in
        // finally.
        TimeZone java = TimeZone.getDefault();
        Date d = new Date(1704462300000L); // 2024-01-05 13:45 UTC
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
            System.setProperty("db_time_zone", "GMT+02:00");
            AustinContext ctx = new AustinContext(42, 7);
            // With Java on UTC and the database at GMT+02:00, the instant moves forward two hours:
            // 13:45 becomes 15:45.
            Date db = ctx.getDateContext().addDateForJava(d);
            assertEquals("05-Jan-2024 15:45:00", ctx.getDateContext().formatJava4DBDate(db));
            // The boolean form cuts the shifted time to midnight of the same day.
            assertEquals("05-Jan-2024 00:00:00", ctx.getDateContext().formatJava4DBDate(db, true));
        } finally {
            System.clearProperty("db_time_zone");
            TimeZone.setDefault(java);
        }
    }
}
