/*
 * Runs each of fourteen table classes' own DDL on the test database and checks its in-code
 * description against the result. The column count is compared with the created table, and the
 * synonym and drop statements with the table name. For each index, the test checks its columns,
 * its uniqueness flag and its create/drop SQL. An unknown index name must give no type.
 */
package common.gendb;

import static org.junit.jupiter.api.Assertions.*;

import common.TestDB;
import common.context.AustinContext;
import common.db.IGenDBTable;

import org.junit.jupiter.api.Test;

public class TableDescriptionTest {

    static final IGenDBTable[] TABLES = {new GenCntEntEntryTable(), new GenCntEtaEntryAttributesTable(),
        new GenCtgCmdCategmapDetailTable(), new GenCtgCtmCategorizationMapTable(), new GenCtgFeeFeedTable(),
        new GenCtgItaItemAttributesTable(), new GenCtgTmtTestMultiRowTable(), new GenDocDadDocstoreAuditTable(),
        new GenDocDblDocBlobTable(), new GenDocDoaDocAttributesTable(), new GenDocStaStagingAreaTable(),
        new GenEvtActActionablesTable(), new GenPfmPprProfileTable(), new GenPfmPsdScheduleDetailTable()};

    @Test
    public void everyTableRunsItsOwnDdlAndDescribesItsColumnsAndIndexes() throws Exception {
        AustinContext ctx = TestDB.context();
        for (IGenDBTable table : TABLES) {
            String name = table.getTableName();
            TestDB.createTable(ctx, table);
            // where 1 = 0 returns no rows, but the result-set metadata still gives the column
            // count.
            Object columns = ctx.getDBContext().newQuery("select * from " + name + " where 1 = 0")
                .execute((c, rs) -> rs.getMetaData().getColumnCount());
            assertEquals(table.getColumns().size(), columns, name);
            assertTrue(table.getSynonymSql().contains("for " + name + ";"), name);
            assertTrue(table.getDropSql().contains("drop table " + name), name);
            for (Object o : table.getIndexList()) {
                String index = (String) o;
                assertFalse(table.getIndexColumns(index).isEmpty(), index);
                String type = table.getIndexType(index);
                // Primary-key indexes are left out; for every other index, isIndexUnique must be
                // true exactly when the type begins with UNIQUE_.
                if (!"PRIMARY_KEY".equals(type)) {
                    assertEquals(type.startsWith("UNIQUE_"), table.isIndexUnique(index), index);
                }
                assertTrue(table.getIndexCreateSql(index).contains(name), index);
                // Both sides are lower-cased, so the drop SQL may write the index name in a
                // different case.
                assertTrue(table.getIndexDropSql(index).toLowerCase().contains(index.toLowerCase()), index);
            }
            assertNull(table.getIndexType("NO_SUCH_INDEX"));
        }
    }
}
