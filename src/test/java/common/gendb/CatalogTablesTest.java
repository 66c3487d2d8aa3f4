/*
 * Exercises four catalog table classes on the test database: each test inserts rows, reads them
 * back through the generated look-ups, then deletes them and checks the counts. The tables are
 * made once before all tests, so rows stay between tests. Tests that count rows per company use
 * companies C + 1 and C + 2, away from the company-C rows that other tests leave behind. insert is
 * given -1 as the id, while insertAll is given an id taken from getSequence or chosen outright.
 */
package common.gendb;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import common.TestDB;
import common.context.AustinContext;
import common.error.AustinException;

import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * tcnt_ent_entry, tctg_cmd_categmap_detail, tctg_ctm_categorization_map and tctg_fee_feed through
 * their table classes on the stand-in database.
 */
class CatalogTablesTest {

    private static final int C = TestDB.COMPANY_ID;
    /**
     * Next-version id of a row that no later version follows; a row covers the versions from its
     * version id up to its next version id, as the look-ups below show.
     */
    private static final int MAXV = 99999999;
    /**
     * Set once in tables() and shared by every test; its company is C.
     */
    private static AustinContext ctx;

    @BeforeAll
    static void tables() throws AustinException {
        ctx = TestDB.context();
        TestDB.createTable(ctx, new GenCntEntEntryTable());
        TestDB.createTable(ctx, new GenCtgCmdCategmapDetailTable());
        TestDB.createTable(ctx, new GenCtgCtmCategorizationMapTable());
        TestDB.createTable(ctx, new GenCtgFeeFeedTable());
    }

    /**
     * An entry row in company C with fixed status, collab info and type; only the id, container,
     * primary key and version range vary.
     */
    private static GenCntEntEntry entry(int id, int container, String pk, int v, int nv) {
        return new GenCntEntEntry(C, id, container, pk, v, nv, "OK", "collab", "ITEM");
    }

    /**
     * Ids in the order the look-up returned them, so that comparisons check order too.
     */
    private static int[] ids(GenCntEntEntry[] rows) {
        return Arrays.stream(rows).mapToInt(GenCntEntEntry::getId).toArray();
    }

    @Test
    void entries() throws AustinException {
        GenCntEntEntryTable.insert(ctx, entry(-1, 10, "a", 1, MAXV));
        // Version 3 lies inside a's range of 1 to MAXV, so the look-up by container, key and
        // version finds it.
        GenCntEntEntry a = GenCntEntEntryTable.getByPrimaryKeyVersion(ctx, C, 10, "a", 3, 3);
        assertEquals("OK|collab|ITEM|1|" + MAXV,
            a.getStatus() + "|" + a.getCollabInfo() + "|" + a.getEntryType() + "|" + a.getVersionId()
            + "|" + a.getNextVersionId());
        // A fresh sequence value, different from a's id, used as b's id in both of its version
        // rows.
        int b = GenCntEntEntryTable.getSequence(ctx);
        assertNotEquals(a.getId(), b);
        // b in version 1 to 4, then again from version 5 on
        GenCntEntEntryTable.insertAll(ctx, entry(b, 10, "b", 1, 4));
        GenCntEntEntryTable.insertAll(ctx, entry(b, 10, "b", 5, MAXV));
        // Version 3 lies in b's first row (1 to 4), whose next version id is 4; version 7 below
        // lies in the second row, which starts at 5.
        assertEquals(4, GenCntEntEntryTable.getByIdVersion(ctx, C, b, 3, 3).getNextVersionId());
        assertEquals(5, GenCntEntEntryTable.getByIdCtgVersion(ctx, C, 10, b, 7, 7).getVersionId());
        // Container 11 holds no row of b, so the single-row look-up gives null rather than
        // raising.
        assertNull(GenCntEntEntryTable.getByIdCtgVersion(ctx, C, 11, b, 7, 7));
        // At version 3, container 10 holds a and b's first row; the expected order has a first.
        assertArrayEquals(new int[] {a.getId(), b}, ids(GenCntEntEntryTable.getByContainerVersion(ctx, C, 10, 3, 3)));
        // The dynamic query has no version condition, so it returns both of b's version rows.
        assertEquals(2, GenCntEntEntryTable.execDynQuery(ctx,
            "select * from tcnt_ent_entry where ent_primary_key = 'b'").length);

        // Deletes only b's first row, the one covering version 3.
        assertEquals(1, GenCntEntEntryTable.delByIdVersion(ctx, C, b, 3, 3));
        // Removes the two rows still open at MAXV (a, and b from version 5 on), leaving container
        // 10 empty.
        assertEquals(2, GenCntEntEntryTable.delByContainerIdVersionId(ctx, C, 10, MAXV));
        // b is written again before each of the next deletes, so that each has exactly one row to
        // remove.
        GenCntEntEntryTable.insertAll(ctx, entry(b, 10, "b", 5, MAXV));
        assertEquals(1, GenCntEntEntryTable.delById(ctx, C, b));
        GenCntEntEntryTable.insertAll(ctx, entry(b, 10, "b", 5, MAXV));
        assertEquals(1, GenCntEntEntryTable.delByContainerId(ctx, C, 10));
        // Nothing is left, so a multi-row look-up gives an empty array, not null.
        assertEquals(0, GenCntEntEntryTable.getByContainerVersion(ctx, C, 10, 6, 6).length);
    }

    @Test
    void categorizationMapDetails() throws AustinException {
        // The first detail is given -1 as its id; the second takes a sequence value and is written
        // with insertAll.
        GenCtgCmdCategmapDetailTable.insert(ctx, new GenCtgCmdCategmapDetail(C, 20, -1, "name", "true", "^a.*"));
        int second = GenCtgCmdCategmapDetailTable.getSequence(ctx);
        GenCtgCmdCategmapDetailTable.insertAll(ctx, new GenCtgCmdCategmapDetail(C, 20, second, "path", "false", "x"));
        GenCtgCmdCategmapDetail[] rows = GenCtgCmdCategmapDetailTable.getByMapId(ctx, C, 20);
        assertEquals(2, rows.length);
        assertEquals("name|true|^a.*", rows[0].getFileAttr() + "|" + rows[0].getIsregexp() + "|" + rows[0].getExpression());
        // The first row's id is below the sequence value taken after its insert, and getByMapId
        // returned it first.
        assertTrue(rows[0].getDetailId() < second);
        assertEquals("path", GenCtgCmdCategmapDetailTable.getByDetailId(ctx, C, second).getFileAttr());
        assertEquals(1, GenCtgCmdCategmapDetailTable.delByDetailId(ctx, C, second));
        // After the detail-id delete only the first row is left, so the map-id delete counts 1 and
        // the map is then empty.
        assertEquals(1, GenCtgCmdCategmapDetailTable.delByMapId(ctx, C, 20));
        assertEquals(0, GenCtgCmdCategmapDetailTable.getByMapId(ctx, C, 20).length);
    }

    @Test
    void categorizationMaps() throws AustinException {
        // Company C + 1, with a context of its own, keeps the per-company count below free of rows
        // from other tests.
        AustinContext other = new AustinContext(C + 1, 1);
        GenCtgCtmCategorizationMapTable.insert(other, new GenCtgCtmCategorizationMap(C + 1, -1, "first", 3, 4, "attr", 5));
        int id = GenCtgCtmCategorizationMapTable.getSequence(other);
        GenCtgCtmCategorizationMapTable.insertAll(other, new GenCtgCtmCategorizationMap(C + 1, id, "second", 6, 7, "def", 8));
        GenCtgCtmCategorizationMap[] maps = GenCtgCtmCategorizationMapTable.getByCompanyId(other, C + 1);
        assertEquals(2, maps.length);
        assertEquals("first|3|4|attr|5", maps[0].getCategmapName() + "|" + maps[0].getFilespecId() + "|"
            + maps[0].getCattreeId() + "|" + maps[0].getDeffileAttr() + "|" + maps[0].getObjectGroupId());
        assertEquals("second", GenCtgCtmCategorizationMapTable.getByCategoryMapId(other, C + 1, id).getCategmapName());
        assertEquals(1, GenCtgCtmCategorizationMapTable.delByCategoryMapId(other, C + 1, id));
        // Of the two maps only the first remains.
        assertEquals(1, GenCtgCtmCategorizationMapTable.getByCompanyId(other, C + 1).length);
    }

    private static GenCtgFeeFeed feed(int company, int id, String name, int ctg, int ctr, int source) {
        return new GenCtgFeeFeed(company, id, name, "FILE", "UPDATE", source, 2, "/scripts/" + name, ctg, 3, ctr,
            "/feeds/" + name, 4, 5, 6, "UTF-8", "x=1", 7);
    }

    private static String names(GenCtgFeeFeed[] feeds) {
        StringBuilder sb = new StringBuilder();
        for (GenCtgFeeFeed f : feeds) {
            sb.append(f.getName()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    void feeds() throws AustinException {
        // Company C + 2 is used because other tests insert feeds in company C, which getByCompany
        // would count.
        int co = C + 2;
        AustinContext other = new AustinContext(co, 1);
        GenCtgFeeFeedTable.insert(other, feed(co, -1, "alpha", 30, 40, 50));
        int id = GenCtgFeeFeedTable.getSequence(other);
        GenCtgFeeFeedTable.insertAll(other, feed(co, id, "beta", 30, 41, 51));
        // gamma gets an id of its own, id + 1000, apart from beta's.
        GenCtgFeeFeedTable.insertAll(other, feed(co, id + 1000, "gamma", 31, 41, 50));
        GenCtgFeeFeed alpha = GenCtgFeeFeedTable.getByName(other, co, "alpha");
        assertEquals("alpha|FILE|UPDATE|50|2|/scripts/alpha|30|3|40|/feeds/alpha|4|5|6|UTF-8|x=1|7",
            alpha.getName() + "|" + alpha.getFeedType() + "|" + alpha.getFeedSemantics() + "|" + alpha.getDataSourceId()
            + "|" + alpha.getFileSpecId() + "|" + alpha.getScriptPath() + "|" + alpha.getCtgId() + "|"
            + alpha.getSpecMapId() + "|" + alpha.getCtrId() + "|" + alpha.getDocStorePath() + "|"
            + alpha.getFetchJobId() + "|" + alpha.getLoadJobId() + "|" + alpha.getRequestId() + "|"
            + alpha.getCharsetName() + "|" + alpha.getExtraAttribs() + "|" + alpha.getObjectGroupId());
        assertEquals("alpha beta gamma", names(GenCtgFeeFeedTable.getByCompany(other, co)));
        // Filters traced through feed(): catalog 30 gives alpha and beta, category tree 41 gives
        // beta and gamma, and data source 50 gives alpha and gamma.
        assertEquals("alpha beta", names(GenCtgFeeFeedTable.getByCatalogId(other, co, 30)));
        assertEquals("beta gamma", names(GenCtgFeeFeedTable.getByCategoryTreeId(other, co, 41)));
        assertEquals("alpha gamma", names(GenCtgFeeFeedTable.getByDataSrcId(other, co, 50)));
        // getById takes the feed id alone, with no company.
        assertEquals("beta", GenCtgFeeFeedTable.getById(other, id).getName());

        // Rewrites the row with beta's feed id; feed() derives its paths from the name, so the doc
        // store path changes too.
        GenCtgFeeFeedTable.update(other, feed(co, id, "beta2", 32, 42, 52));
        GenCtgFeeFeed beta = GenCtgFeeFeedTable.getById(other, id);
        assertEquals("beta2|32|42|52|/feeds/beta2", beta.getName() + "|" + beta.getCtgId() + "|" + beta.getCtrId()
            + "|" + beta.getDataSourceId() + "|" + beta.getDocStorePath());

        // The delete by catalog 32 and category tree 42 hits only beta2; alpha is then removed by
        // its id, and gamma is the last row of company C + 2.
        assertEquals(1, GenCtgFeeFeedTable.delByCtgIdCatTreeId(other, co, 32, 42));
        assertEquals(1, GenCtgFeeFeedTable.delById(other, alpha.getFeedId()));
        assertEquals(1, GenCtgFeeFeedTable.delByCompany(other, co));
        assertEquals(0, GenCtgFeeFeedTable.getByCompany(other, co).length);
    }

    @Test
    void singleRowGetsGiveNullForNoneAndRaiseForTwo() throws AustinException {
        // Single-row look-ups that match nothing give null.
        assertNull(GenCtgFeeFeedTable.getById(ctx, 777001));
        assertNull(GenCtgFeeFeedTable.getByName(ctx, C, "none"));
        assertNull(GenCtgCmdCategmapDetailTable.getByDetailId(ctx, C, 777001));
        assertNull(GenCtgCtmCategorizationMapTable.getByCategoryMapId(ctx, C, 777001));
        assertNull(GenCntEntEntryTable.getByPrimaryKeyVersion(ctx, C, 60, "none", 1, 1));

        // fee_feed_id is not a key: two feeds may share one
        GenCtgFeeFeedTable.insertAll(ctx, feed(C, 777002, "twin1", 1, 1, 1));
        // Two feeds sharing one id make getById raise, and the message names the class and method.
        GenCtgFeeFeedTable.insertAll(ctx, feed(C, 777002, "twin2", 1, 1, 1));
        AustinException e = assertThrows(AustinException.class, () -> GenCtgFeeFeedTable.getById(ctx, 777002));
        assertEquals("Too many values returned by GenCtgFeeFeed.getById(...).", e.getMessage());
        // two rows of one entry whose version ranges overlap
        GenCntEntEntryTable.insertAll(ctx, entry(777003, 60, "p", 1, 10));
        // Ranges 1 to 10 and 5 to 20 both contain version 7, so the look-up by id and version
        // matches two rows.
        GenCntEntEntryTable.insertAll(ctx, entry(777003, 60, "q", 5, 20));
        e = assertThrows(AustinException.class, () -> GenCntEntEntryTable.getByIdVersion(ctx, C, 777003, 7, 7));
        assertEquals("Too many values returned by GenCntEntEntry.getByIdVersion(...).", e.getMessage());
    }

    @Test
    void updateOfNoRowRaises() {
        AustinException e = assertThrows(AustinException.class,
            () -> GenCtgFeeFeedTable.update(ctx, feed(C, 777004, "missing", 1, 1, 1)));
        // Updating a feed id that no row has raises with this message instead of passing silently.
        assertEquals("Failed to execute 'update' on 'GenCtgFeeFeed'.", e.getMessage());
    }

    @Test
    void nullColumnsReadAsDefaults() throws AustinException {
        // Only the company and name are set, so every other column is NULL.
        ctx.getDBContext().executeUpdate("insert into tctg_fee_feed (fee_company_id, fee_name) values (" + C + ", 'bare')");
        GenCtgFeeFeed f = GenCtgFeeFeedTable.getByName(ctx, C, "bare");
        // NULL int and String columns read as the table's default constants.
        assertEquals(GenCtgFeeFeedTable.FEED_ID_DEFAULT_VALUE, f.getFeedId());
        assertEquals(GenCtgFeeFeedTable.CTG_ID_DEFAULT_VALUE, f.getCtgId());
        assertEquals(GenCtgFeeFeedTable.SCRIPT_PATH_DEFAULT_VALUE, f.getScriptPath());
        assertEquals(GenCtgFeeFeedTable.OBJECT_GROUP_ID_DEFAULT_VALUE, f.getObjectGroupId());
    }
}
