/*
 * Checks the actionables table class over three company-1 rows: one inserted with a sequence id,
 * one with the next sequence value, and one with that value plus 100. The rows are read back by
 * status and by several recipient filters. One row has its status updated, and two are deleted, by
 * type/descriptor and by id.
 */
package common.gendb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import common.TestDB;
import common.context.AustinContext;

import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

/** tevt_act_actionables, inserts, sequence, status update, get-by queries, deletes. */
public class GenEvtActActionablesTableTest {

    /**
     * Builds a company-1 row for recipient type USER whose event name, parameter text and text are
     * derived from type and descSubId, so act(-1, "ITEM", 5, ...) gets event evt.ITEM, params p=5
     * and text "text 5".
     */
    private static GenEvtActActionables act(int id, String type, int descSubId, int roleId,
        String group, String level, Date at, String status) {
        return new GenEvtActActionables(id, 1, type, descSubId, "USER", roleId, level, group,
            "evt." + type, "p=" + descSubId, at, "text " + descSubId, status);
    }

    @Test
    public void insertUpdateGetAndDelete() throws Exception {
        AustinContext ctx = TestDB.context();
        TestDB.createTable(ctx, new GenEvtActActionablesTable());
        // Month index 1 is the second month, and the value carries seconds, which the round-trip
        // check on the first row compares.
        Date at = new GregorianCalendar(2024, 1, 29, 23, 59, 58).getTime();
        GenEvtActActionablesTable.insert(ctx, act(-1, "ITEM", 5, 3, "CTG", "HIGH", at, "NEW"));
        int id = GenEvtActActionablesTable.getSequence(ctx);
        GenEvtActActionablesTable.insertAll(ctx, act(id, "ITEM", 6, 3, "CTG", "LOW", null, "NEW"));
        // Adding 100 keeps this explicit id clear of the two sequence-based ones.
        GenEvtActActionablesTable.insertAll(ctx, act(id + 100, "SPEC", 5, 4, "CTG", "HIGH", at, "NEW"));

        GenEvtActActionables[] byStatus = GenEvtActActionablesTable.getByStatus(ctx, 1, "NEW");
        assertEquals(3, byStatus.length);
        GenEvtActActionables first = byStatus[0];
        // The -1 insert took the sequence value just before id, so the first row by status has id
        // - 1.
        assertEquals(id - 1, first.getId());
        assertEquals(1, first.getCmpId());
        assertEquals("ITEM", first.getType());
        assertEquals(5, first.getDescSubId());
        assertEquals("USER", first.getRecipientType());
        assertEquals(3, first.getUserRoleId());
        assertEquals("HIGH", first.getLevel());
        assertEquals("CTG", first.getEventGroupName());
        assertEquals("evt.ITEM", first.getEventName());
        assertEquals("p=5", first.getParamValues());
        assertEquals(at, first.getTimeStamp());
        assertEquals("text 5", first.getText());
        assertNull(byStatus[1].getTimeStamp());

        // Only the status differs from the stored row, and the update finds that row by the id in
        // the passed object.
        GenEvtActActionablesTable.updStatusById(ctx, act(id, "ITEM", 6, 3, "CTG", "LOW", null, "DONE"));
        assertEquals("DONE", GenEvtActActionablesTable.getById(ctx, 1, id).getStatus());
        // After the update, role 3 keeps one NEW row (id - 1) and role 4 has one, so the sum is 2.
        assertEquals(2, GenEvtActActionablesTable.getByRecipientStatus(ctx, 1, "USER", 3, "NEW").length
            + GenEvtActActionablesTable.getByRecipientStatus(ctx, 1, "USER", 4, "NEW").length);
        GenEvtActActionables[] hit = GenEvtActActionablesTable.getByRecipientDescIdStatus(ctx, 1, "USER", 3,
            "ITEM", 6, "DONE");
        assertEquals(1, hit.length);
        assertEquals(id, hit[0].getId());
        hit = GenEvtActActionablesTable.getByRecipientGrpLvlStatus(ctx, 1, "USER", 4, "CTG", "HIGH", "NEW");
        assertEquals(1, hit.length);
        assertEquals(id + 100, hit[0].getId());

        // Only the ITEM row with descriptor 5 is removed; the SPEC row with the same descriptor id
        // stays.
        assertEquals(1, GenEvtActActionablesTable.delByTypeDescId(ctx, 1, "ITEM", 5));
        assertEquals(1, GenEvtActActionablesTable.delById(ctx, 1, id));
        byStatus = GenEvtActActionablesTable.getByStatus(ctx, 1, "NEW");
        assertEquals(1, byStatus.length);
        assertEquals(id + 100, byStatus[0].getId());
    }
}
