/*
 * Exercises three table classes that share one shape: attribute rows keyed by company, catalog,
 * item and node, with a version range and a row order, and a value string that the classes split
 * over rows when it is long. The plain tests walk each class through inserts, version-bounded
 * reads and every delete variant. The parameterized tests run the same checks on all three classes
 * through Store and Read lambdas. The context and tables are created once and shared, so each test
 * uses its own item ids to stay clear of the other tests' rows.
 */
package common.gendb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import common.TestDB;
import common.context.AustinContext;
import common.db.IRsProcessor;
import common.db.Int1DProcessor;
import common.error.AustinException;

import java.util.Arrays;
import java.util.Date;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

/**
 * The multi-row tables tcnt_eta_entry_attributes, tctg_ita_item_attributes and
 * tctg_tmt_test_multi_row, whose table classes split a long value string over rows.
 */
class MultiRowTablesTest {

    private static final int C = TestDB.COMPANY_ID;
    private static final int CTG = 70;
    /**
     * Next-version value for rows that stay current, so a row stored with 1 and MAXV is live at
     * every version tested here.
     */
    private static final int MAXV = 99999999;
    private static final Date DATE = new Date(1704462300000L);
    /**
     * Shared by every test and set once in tables() before any test runs.
     */
    private static AustinContext ctx;

    @BeforeAll
    static void tables() throws AustinException {
        ctx = TestDB.context();
        TestDB.createTable(ctx, new GenCntEtaEntryAttributesTable());
        TestDB.createTable(ctx, new GenCtgItaItemAttributesTable());
        TestDB.createTable(ctx, new GenCtgTmtTestMultiRowTable());
    }

    /**
     * The helpers take value before number, while the constructors take number first; callers pass
     * entry, node, order, value, number, version and next version.
     */
    private static GenCntEtaEntryAttributes eta(int entry, int node, int order, String value, double number,
        int v, int nv) {
        return new GenCntEtaEntryAttributes(C, CTG, entry, node, number, value, DATE, v, nv, order, -1);
    }

    private static GenCtgItaItemAttributes ita(int item, int node, int order, String value, double number,
        int v, int nv) {
        return new GenCtgItaItemAttributes(C, CTG, item, node, number, value, DATE, v, nv, order, -1);
    }

    private static GenCtgTmtTestMultiRow tmt(int item, int node, int order, String value, double number,
        int v, int nv) {
        return new GenCtgTmtTestMultiRow(C, CTG, item, node, "T", number, value, DATE, v, nv, order, -1);
    }

    @Test
    void entryAttributes() throws AustinException {
        // Node 1 is live at every version; node 2 holds "two" with next version 4 and "two again"
        // from version 5, so a read at version 3 sees "two".
        GenCntEtaEntryAttributesTable.insert(ctx, eta(100, 1, 0, "one", 2.5, 1, MAXV));
        GenCntEtaEntryAttributesTable.insert(ctx, eta(100, 2, 0, "two", 2.5, 1, 4));
        GenCntEtaEntryAttributesTable.insert(ctx, eta(100, 2, 0, "two again", 2.5, 5, MAXV));
        GenCntEtaEntryAttributes one = GenCntEtaEntryAttributesTable.getByItemNodeVersion(ctx, C, 100, 1, 3, 3);
        assertEquals("one|2.5|" + DATE + "|" + TestDB.USER_ID,
            one.getValueString() + "|" + one.getValueNumeric() + "|" + one.getValueDate() + "|" + one.getModUserId());
        assertEquals("one two", Arrays.stream(GenCntEtaEntryAttributesTable.getByEntryVersion(ctx, C, 100, 3, 3))
            .map(GenCntEtaEntryAttributes::getValueString).collect(Collectors.joining(" ")));

        // At version 3 only node 2's "two" row matches; at version 7 the live rows are node 1's
        // "one" and "two again", hence 1 and then 2.
        assertEquals(1, GenCntEtaEntryAttributesTable.delByItemNodeVersion(ctx, C, 100, 2, 3, 3));
        assertEquals(2, GenCntEtaEntryAttributesTable.delByItemVersion(ctx, C, 100, 7, 7));
        GenCntEtaEntryAttributesTable.insert(ctx, eta(100, 1, 0, "one", 2.5, 1, MAXV));
        GenCntEtaEntryAttributesTable.insert(ctx, eta(100, 2, 0, "two", 2.5, 1, MAXV));
        // With fresh rows, delByItemNode removes node 1 alone, and delByItem then removes the
        // remaining node 2 row.
        assertEquals(1, GenCntEtaEntryAttributesTable.delByItemNode(ctx, C, 100, 1));
        assertEquals(1, GenCntEtaEntryAttributesTable.delByItem(ctx, C, 100));
        // A row in another catalog checks that delByCatalogId filters on the catalog id.
        GenCntEtaEntryAttributesTable.insert(ctx, 
            new GenCntEtaEntryAttributes(C, CTG + 1, 100, 1, 2.5, "one", DATE, 1, MAXV, 0, -1));
        assertEquals(1, GenCntEtaEntryAttributesTable.delByCatalogId(ctx, C, CTG + 1));
    }

    @Test
    void itemAttributes() throws AustinException {
        GenCtgItaItemAttributesTable.insert(ctx, ita(200, 1, 0, "one", 2.5, 1, MAXV));
        GenCtgItaItemAttributesTable.insert(ctx, ita(200, 2, 0, "two", 2.5, 1, 4));
        GenCtgItaItemAttributesTable.insert(ctx, ita(200, 2, 0, "two again", 2.5, 5, MAXV));
        GenCtgItaItemAttributes one = GenCtgItaItemAttributesTable.getByItemNodeVersion(ctx, C, 200, 1, 3, 3);
        assertEquals("one|2.5|" + DATE + "|" + TestDB.USER_ID,
            one.getValueString() + "|" + one.getValueNumeric() + "|" + one.getValueDate() + "|" + one.getModUserId());
        assertEquals("one two", Arrays.stream(GenCtgItaItemAttributesTable.getByItemVersion(ctx, C, 200, 3, 3))
            .map(GenCtgItaItemAttributes::getValueString).collect(Collectors.joining(" ")));

        assertEquals(1, GenCtgItaItemAttributesTable.delByItemNodeVersion(ctx, C, 200, 2, 3, 3));
        assertEquals(2, GenCtgItaItemAttributesTable.delByItemVersion(ctx, C, 200, 7, 7));
        GenCtgItaItemAttributesTable.insert(ctx, ita(200, 1, 0, "one", 2.5, 1, MAXV));
        GenCtgItaItemAttributesTable.insert(ctx, ita(200, 2, 0, "two", 2.5, 1, MAXV));
        assertEquals(1, GenCtgItaItemAttributesTable.delByItemNode(ctx, C, 200, 1));
        assertEquals(1, GenCtgItaItemAttributesTable.delByItem(ctx, C, 200));
        GenCtgItaItemAttributesTable.insert(ctx, 
            new GenCtgItaItemAttributes(C, CTG + 1, 200, 1, 2.5, "one", DATE, 1, MAXV, 0, -1));
        assertEquals(1, GenCtgItaItemAttributesTable.delByCatalogId(ctx, C, CTG + 1));

        // a value split over rows is still the caller's after the insert
        GenCtgItaItemAttributes split = ita(201, 1, 0, "x".repeat(1500), 2.5, 1, MAXV);
        GenCtgItaItemAttributesTable.insert(ctx, split);
        assertEquals("x".repeat(1500), split.getValueString());
    }

    @Test
    void testMultiRows() throws AustinException {
        GenCtgTmtTestMultiRowTable.insert(ctx, tmt(300, 1, 0, "one", 2.5, 1, MAXV));
        GenCtgTmtTestMultiRowTable.insert(ctx, tmt(300, 2, 0, "two", 2.5, 1, 4));
        GenCtgTmtTestMultiRowTable.insert(ctx, tmt(300, 2, 0, "two again", 2.5, 5, MAXV));
        GenCtgTmtTestMultiRow one = GenCtgTmtTestMultiRowTable.getByItemNodeVersion(ctx, C, 300, 1, 3, 3);
        // Here the fourth field checked is the type column, which the helper always sets to T.
        assertEquals("one|2.5|" + DATE + "|T",
            one.getValueString() + "|" + one.getValueNumeric() + "|" + one.getValueDate() + "|" + one.getType());
        assertEquals("one two", Arrays.stream(GenCtgTmtTestMultiRowTable.getByItemVersion(ctx, C, 300, 3, 3))
            .map(GenCtgTmtTestMultiRow::getValueString).collect(Collectors.joining(" ")));

        assertEquals(1, GenCtgTmtTestMultiRowTable.delByItemNodeVersion(ctx, C, 300, 2, 3, 3));
        assertEquals(2, GenCtgTmtTestMultiRowTable.delByItemVersion(ctx, C, 300, 7, 7));
        GenCtgTmtTestMultiRowTable.insert(ctx, tmt(300, 1, 0, "one", 2.5, 1, MAXV));
        GenCtgTmtTestMultiRowTable.insert(ctx, tmt(300, 2, 0, "two", 2.5, 1, MAXV));
        assertEquals(1, GenCtgTmtTestMultiRowTable.delByItemNode(ctx, C, 300, 1));
        assertEquals(1, GenCtgTmtTestMultiRowTable.delByItem(ctx, C, 300));
        GenCtgTmtTestMultiRowTable.insert(ctx, 
            new GenCtgTmtTestMultiRow(C, CTG + 1, 300, 1, "T", 2.5, "one", DATE, 1, MAXV, 0, -1));
        assertEquals(1, GenCtgTmtTestMultiRowTable.delByCatalogId(ctx, C, CTG + 1));
    }

    /** Stores one value (node 1, versions 1 to MAXV) through a multi-row table class. */
    interface Store {
        void store(int item, int order, String value, double number) throws AustinException;
    }

    /** Reads back {value string, number} of item's node 1 at version 1, or null. */
    interface Read {
        Object[] read(int item) throws AustinException;
    }

    /**
     * Each argument set gives a prefix, the table's default numeric value, a Store that inserts
     * node 1 live from version 1 to MAXV, and a Read that fetches node 1 at version 1 and returns
     * null when no row matches.
     */
    static Stream<Arguments> multiRowTables() {
        return Stream.of(
            Arguments.of("eta", GenCntEtaEntryAttributesTable.VALUE_NUMERIC_DEFAULT_VALUE,
                (Store) (item, order, value, number) ->
                    GenCntEtaEntryAttributesTable.insert(ctx, eta(item, 1, order, value, number, 1, MAXV)),
                (Read) item -> {
                    GenCntEtaEntryAttributes r = 
                        GenCntEtaEntryAttributesTable.getByItemNodeVersion(ctx, C, item, 1, 1, 1);
                    return r == null ? null : new Object[] {r.getValueString(), r.getValueNumeric()};
                }),
            Arguments.of("ita", GenCtgItaItemAttributesTable.VALUE_NUMERIC_DEFAULT_VALUE,
                (Store) (item, order, value, number) ->
                    GenCtgItaItemAttributesTable.insert(ctx, ita(item, 1, order, value, number, 1, MAXV)),
                (Read) item -> {
                    GenCtgItaItemAttributes r = 
                        GenCtgItaItemAttributesTable.getByItemNodeVersion(ctx, C, item, 1, 1, 1);
                    return r == null ? null : new Object[] {r.getValueString(), r.getValueNumeric()};
                }),
            Arguments.of("tmt", GenCtgTmtTestMultiRowTable.VALUE_NUMERIC_DEFAULT_VALUE,
                (Store) (item, order, value, number) ->
                    GenCtgTmtTestMultiRowTable.insert(ctx, tmt(item, 1, order, value, number, 1, MAXV)),
                (Read) item -> {
                    GenCtgTmtTestMultiRow r = 
                        GenCtgTmtTestMultiRowTable.getByItemNodeVersion(ctx, C, item, 1, 1, 1);
                    return r == null ? null : new Object[] {r.getValueString(), r.getValueNumeric()};
                }));
    }

    /** Selects what from the prefix's table where its item column matches where (# is the prefix). */
    private static Object select(String prefix, String what, String where, IRsProcessor processor)
        throws AustinException {
        // The entry table's item column is eta_entry_id and the others use prefix_item_id, so
        // prefix ita with where "= 400" gives: select ... from tctg_ita_item_attributes where
        // ita_item_id = 400.
        String table = prefix.equals("eta") ? "tcnt_eta_entry_attributes"
            : prefix.equals("ita") ? "tctg_ita_item_attributes" : "tctg_tmt_test_multi_row";
        String item = prefix.equals("eta") ? "eta_entry_id" : prefix + "_item_id";
        return ctx.getDBContext().newQuery("select " + what + " from " + table + " where " + item + " "
            + where.replace("#", prefix)).execute(processor);
    }

    private static int count(String prefix, String where) throws AustinException {
        // Int1DProcessor yields an int array, and count(*) puts its single value at index 0.
        return ((int[]) select(prefix, "count(*)", where, Int1DProcessor.inst()))[0];
    }

    /**
     * The second parameter goes unused here; it is supplied for the null-number test.
     */
    @ParameterizedTest
    @MethodSource("multiRowTables")
    void longValueIsSplitOverRowsAndMergedOnRead(String prefix, double unused, Store store, Read read)
        throws AustinException {
        // Each step adds a zero-padded number and a comma, five chars in all, so 500 steps give
        // exactly 2500 chars: 0000,0001,...
        StringBuilder sb = new StringBuilder();
        for (int i = 0; sb.length() < 2500; i++) {
            sb.append(String.format("%04d,", i));
        }
        String full = sb.substring(0, 1000);
        String longer = sb.substring(0, 2500);
        store.store(400, 0, full, 1.0);
        store.store(401, 0, longer, 1.0);
        // 1000 chars fit in one row.
        assertEquals(1, count(prefix, "= 400"));
        // rows of 1000 chars, each repeating the last 80 (tmt) or 256 chars of the one before
        assertEquals(prefix.equals("tmt") ? 3 : 4, count(prefix, "= 401"));
        // The read joins the rows and drops the repeated overlap, giving back the exact strings
        // that were stored.
        assertEquals(full, read.read(400)[0]);
        assertEquals(longer, read.read(401)[0]);
    }

    @ParameterizedTest
    @MethodSource("multiRowTables")
    void continuationRowsWithoutTheirFirstRowArePassedOver(String prefix, double unused, Store store, Read read)
        throws AustinException {
        store.store(402, 0, "x".repeat(2500), 1.0);
        store.store(403, 0, "short", 1.0);
        // The table class's inst() serves as the processor that turns the selected rows into
        // objects.
        IRsProcessor rows = prefix.equals("eta") ? GenCntEtaEntryAttributesTable.inst()
            : prefix.equals("ita") ? GenCtgItaItemAttributesTable.inst() : GenCtgTmtTestMultiRowTable.inst();
        // The where clause drops every row with order 0, so only item 402's continuation rows
        // reach the processor, and it is expected to yield just one object from them.
        assertEquals(1, ((Object[]) select(prefix, "*", "in (402, 403) and #_row_order != 0", rows)).length);
    }

    @ParameterizedTest
    @MethodSource("multiRowTables")
    void nullNumberReadsAsDefaultAndIsStoredAgainAsNull(String prefix, double numberDefault, Store store, Read read)
        throws AustinException {
        // Double.MIN_VALUE as the number is expected to read back as the table's default numeric
        // value.
        store.store(500, 0, "x", Double.MIN_VALUE);
        Object[] row = read.read(500);
        assertEquals(numberDefault, row[1]);
        // Storing that default again must also give SQL null, so both rows count in the is-null
        // query.
        store.store(501, 0, "x", (Double) row[1]);
        assertEquals(2, count(prefix, "in (500, 501) and #_value_numeric is null"));
    }

    @ParameterizedTest
    @MethodSource("multiRowTables")
    void nodeGetGivesNullForNoneAndRaisesForTwo(String prefix, double unused, Store store, Read read)
        throws AustinException {
        // Nothing stored for item 600 gives null rather than an error.
        assertNull(read.read(600));
        store.store(601, 0, "first", 1.0);
        // Order 1 makes a second live row for the same node and version, which the single-row get
        // rejects.
        store.store(601, 1, "second", 1.0);
        AustinException e = assertThrows(AustinException.class, () -> read.read(601));
        assertTrue(e.getMessage().startsWith("Too many values returned by "), e.getMessage());
    }
}
