/*
 * Checks the document-attribute table class. Three name/value rows across two documents are
 * inserted, read back whole per document and singly by name, then deleted by name and by document.
 * Each delete must touch only its own document's rows.
 */
package common.gendb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import common.TestDB;
import common.context.AustinContext;

import org.junit.jupiter.api.Test;

/** tdoc_doa_doc_attributes, insert, get and delete by id and by id/name. */
public class GenDocDoaDocAttributesTableTest {

    @Test
    public void insertGetAndDelete() throws Exception {
        AustinContext ctx = TestDB.context();
        TestDB.createTable(ctx, new GenDocDoaDocAttributesTable());
        GenDocDoaDocAttributesTable.insert(ctx, new GenDocDoaDocAttributes(1, 10, "size", "42"));
        GenDocDoaDocAttributesTable.insert(ctx, new GenDocDoaDocAttributes(1, 10, "mime", "text/plain"));
        GenDocDoaDocAttributesTable.insert(ctx, new GenDocDoaDocAttributes(1, 11, "size", "7"));

        GenDocDoaDocAttributes[] attrs = GenDocDoaDocAttributesTable.getById(ctx, 1, 10);
        assertEquals(2, attrs.length);
        // mime was inserted after size yet comes first, so getById returns rows in a fixed order
        // that this assertion relies on.
        assertEquals("mime", attrs[0].getName());
        assertEquals("text/plain", attrs[0].getValue());
        GenDocDoaDocAttributes size = GenDocDoaDocAttributesTable.getByIdName(ctx, 1, 10, "size");
        assertEquals(1, size.getCmpId());
        assertEquals(10, size.getDocId());
        assertEquals("42", size.getValue());

        assertEquals(1, GenDocDoaDocAttributesTable.delByIdName(ctx, 1, 10, "size"));
        // getByIdName gives null once the name is gone, and the same name under document 11 is
        // untouched.
        assertNull(GenDocDoaDocAttributesTable.getByIdName(ctx, 1, 10, "size"));
        assertEquals("7", GenDocDoaDocAttributesTable.getByIdName(ctx, 1, 11, "size").getValue());
        assertEquals(1, GenDocDoaDocAttributesTable.delById(ctx, 1, 10));
        // When no rows are left, getById gives an empty array, not null.
        assertEquals(0, GenDocDoaDocAttributesTable.getById(ctx, 1, 10).length);
        assertEquals(1, GenDocDoaDocAttributesTable.getById(ctx, 1, 11).length);
    }
}
