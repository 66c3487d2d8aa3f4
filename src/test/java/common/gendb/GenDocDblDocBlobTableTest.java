/*
 * Checks the doc-blob table class against the test database: rows are inserted with either a
 * sequence-drawn or an explicit doc id, read back by id both plainly and for update, and deleted
 * by id. Each test builds its own context and creates the table before using it. A second test
 * shows that a row inserted with a null blob cannot stream content in either direction.
 */
package common.gendb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import common.TestDB;
import common.context.AustinContext;
import common.error.AustinException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.jupiter.api.Test;

/** tdoc_dbl_doc_blob rows, and blob content where the stand-in can reach it. */
public class GenDocDblDocBlobTableTest {

    @Test
    public void insertGetAndDeleteRows() throws Exception {
        AustinContext ctx = TestDB.context();
        TestDB.createTable(ctx, new GenDocDblDocBlobTable());
        // insert takes the doc id from the sequence
        GenDocDblDocBlobTable.insert(ctx, new GenDocDblDocBlob(1, -1, null));
        GenDocDblDocBlob[] rows = GenDocDblDocBlobTable.execDynQuery(ctx,
            "select dbl_cmp_id, dbl_doc_id, dbl_blob from tdoc_dbl_doc_blob where dbl_cmp_id = 1");
        assertEquals(1, rows.length);
        // The row inserted with -1 got its doc id from the sequence, and the next getSequence call
        // yields the following value, so a first id of 7 makes docId 8.
        int seqId = rows[0].getDocId();
        int docId = GenDocDblDocBlobTable.getSequence(ctx);
        assertEquals(seqId + 1, docId);

        GenDocDblDocBlobTable.insertAll(ctx, new GenDocDblDocBlob(1, docId, null));
        assertEquals(docId, GenDocDblDocBlobTable.getById(ctx, 1, docId).getDocId());
        GenDocDblDocBlob locked = GenDocDblDocBlobTable.getByIdForUpdate(ctx, 1, docId);
        assertEquals(1, locked.getCmpId());
        assertEquals(docId, locked.getDocId());
        // The same doc id under company 2 finds nothing, so lookups key on both company and doc
        // id.
        assertNull(GenDocDblDocBlobTable.getById(ctx, 2, docId));

        // delById reports how many rows it deleted, and the sequence-drawn row stays in place.
        assertEquals(1, GenDocDblDocBlobTable.delById(ctx, 1, docId));
        assertNull(GenDocDblDocBlobTable.getById(ctx, 1, docId));
        assertEquals(seqId, GenDocDblDocBlobTable.getById(ctx, 1, seqId).getDocId());
    }

    /** The stand-in has no LOB locators: a row read there has no blob to stream. */
    @Test
    public void blobContentNeedsALocator() throws Exception {
        AustinContext ctx = TestDB.context();
        TestDB.createTable(ctx, new GenDocDblDocBlobTable());
        int docId = GenDocDblDocBlobTable.getSequence(ctx);
        GenDocDblDocBlobTable.insertAll(ctx, new GenDocDblDocBlob(1, docId, null));
        GenDocDblDocBlob row = GenDocDblDocBlobTable.getByIdForUpdate(ctx, 1, docId);
        // Reading into an output stream and writing from an input stream fail alike, whichever
        // boolean flag is passed.
        AustinException e = assertThrows(AustinException.class,
            () -> row.getBlob(new ByteArrayOutputStream(), true));
        assertEquals("Tried to get/set a stream from an empty blob.", e.getMessage());
        e = assertThrows(AustinException.class,
            () -> row.setBlob(new ByteArrayInputStream(new byte[] {1}), false));
        assertEquals("Tried to get/set a stream from an empty blob.", e.getMessage());
    }
}
