/*
 * Writes four audit rows and reads back those of company 1 with path /a/b.txt: the rows for
 * /a/c.txt and for company 2 are left out, and the other two return every field, dates included.
 */
package common.gendb;

import static org.junit.jupiter.api.Assertions.assertEquals;

import common.TestDB;
import common.context.AustinContext;

import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

/** tdoc_dad_docstore_audit, insert and get by doc path (dates written and read back). */
public class GenDocDadDocstoreAuditTableTest {

    @Test
    public void insertAndGetByDocPath() throws Exception {
        AustinContext ctx = TestDB.context();
        // createTable drops the table first, so only the four rows below are present.
        TestDB.createTable(ctx, new GenDocDadDocstoreAuditTable());
        // Calendar months count from 0, so 0 is January and 11 is December, and earlier comes
        // before later.
        Date later = new GregorianCalendar(2024, 0, 5, 13, 45, 7).getTime();
        Date earlier = new GregorianCalendar(2023, 11, 31, 8, 0, 0).getTime();
        GenDocDadDocstoreAuditTable.insert(ctx, new GenDocDadDocstoreAudit(1, 7, "/a/b.txt", "WRITE", later));
        GenDocDadDocstoreAuditTable.insert(ctx, new GenDocDadDocstoreAudit(1, 8, "/a/b.txt", "READ", earlier));
        GenDocDadDocstoreAuditTable.insert(ctx, new GenDocDadDocstoreAudit(1, 7, "/a/c.txt", "READ", later));
        GenDocDadDocstoreAuditTable.insert(ctx, new GenDocDadDocstoreAudit(2, 7, "/a/b.txt", "READ", later));

        GenDocDadDocstoreAudit[] res = GenDocDadDocstoreAuditTable.getByDocPath(ctx, 1, "/a/b.txt");
        assertEquals(2, res.length);
        // The expected order puts the earlier READ row first, though it was inserted second.
        assertEquals(8, res[0].getUserId());
        assertEquals("READ", res[0].getType());
        // Both dates have whole seconds, so equality needs the time of day stored to the second.
        assertEquals(earlier, res[0].getDate());
        assertEquals(1, res[1].getCmpId());
        assertEquals(7, res[1].getUserId());
        assertEquals("/a/b.txt", res[1].getDocPath());
        assertEquals("WRITE", res[1].getType());
        assertEquals(later, res[1].getDate());
    }
}
