/*
 * Checks the staging-area table class. Company 1 gets one row with a sequence-drawn id and one
 * with an explicit id taken from getSequence, and company 2 gets one more. getByCmpId must then
 * return only company 1's two rows, with every field intact.
 */
package common.gendb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import common.TestDB;
import common.context.AustinContext;

import org.junit.jupiter.api.Test;

/** tdoc_sta_staging_area, insert, insertAll, getSequence, get by company. */
public class GenDocStaStagingAreaTableTest {

    @Test
    public void insertAndGetByCmpId() throws Exception {
        AustinContext ctx = TestDB.context();
        TestDB.createTable(ctx, new GenDocStaStagingAreaTable());
        GenDocStaStagingAreaTable.insert(ctx, new GenDocStaStagingArea(1, -1, "inbox"));
        int id = GenDocStaStagingAreaTable.getSequence(ctx);
        GenDocStaStagingAreaTable.insertAll(ctx, new GenDocStaStagingArea(1, id, "outbox"));
        GenDocStaStagingAreaTable.insert(ctx, new GenDocStaStagingArea(2, -1, "inbox"));

        GenDocStaStagingArea[] res = GenDocStaStagingAreaTable.getByCmpId(ctx, 1);
        assertEquals(2, res.length);
        assertEquals("inbox", res[0].getName());
        // The insert with -1 drew its id before getSequence was called, so that id is positive and
        // below id, and the assertion expects this row first.
        assertTrue(res[0].getId() > 0 && res[0].getId() < id, "id from the sequence");
        assertEquals(1, res[1].getCmpId());
        assertEquals(id, res[1].getId());
        assertEquals("outbox", res[1].getName());
    }
}
