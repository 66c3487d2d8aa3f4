/*
 * Checks DBConst in two ways. First, the SQL fragments it returns are compared as text and then
 * run inside real queries against the TestDB database. Second, its BLOB accessor source is pasted
 * into a generated class that the system Java compiler must accept. The first test seeds company
 * 40's categories and recreates a sequence, so its expected rows depend on that setup.
 */
package common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import common.TestDB;
import common.context.AustinContext;

import java.io.File;
import java.nio.file.Files;
import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** DBConst's SQL fragments and the blob accessor source it generates. */
class DBConstTest {

    @Test
    void fragmentsRunOnStandIn() throws Exception {
        assertEquals("drop table t cascade constraints", DBConst.getDropTableStr("t"));
        // An empty table name gives null instead of a drop statement.
        assertNull(DBConst.getDropTableStr(""));
        assertEquals("to_number(x )", DBConst.getCharToInt("x"));            // H2 has no to_number
        assertEquals("instr(a,'-',1,2)", DBConst.getInstr("a", "-", 1, 2)); // nor a 4-argument instr
        // INDEX picks the second tablespace and adds NOLOGGING, and "table" picks the first. Any
        // other kind, such as VIEW, gives null.
        assertEquals("tablespace ix NOLOGGING;", DBConst.getTblSpcStr("tb", "ix", "INDEX"));
        assertEquals("tablespace tb", DBConst.getTblSpcStr("tb", "ix", "table"));
        assertNull(DBConst.getTblSpcStr("tb", "ix", "VIEW"));

        AustinContext ctx = TestDB.context();
        // The sequence is dropped before it is created, so a rerun starts it at 1 again. The
        // primary keys 'a-1', 'bb-2' and 'ccc-3' put the dash at positions 2, 3 and 4.
        TestDB.run(ctx, DBConst.getDropSequenceStr("seq_dbconst") + "; create sequence seq_dbconst;"
            + "delete from tctg_cat_category where cat_company_id = 40;"
            + "insert into tctg_cat_category (cat_id, cat_company_id, cat_primary_key) values (1, 40, 'a-1');"
            + "insert into tctg_cat_category (cat_id, cat_company_id, cat_primary_key) values (2, 40, 'bb-2');"
            + "insert into tctg_cat_category (cat_id, cat_company_id, cat_primary_key) values (3, 40, 'ccc-3')");
        // time is day plus a clock part. Date-only conversions should therefore give midnight of 5
        // January 2024, and date-time ones 13:45.
        String day = "05-JAN-2024", time = day + " 13:45:00";
        String moment = DBConst.getTimestampBindStr(time);
        // Column by column: the fresh sequence's first value 1, then cat_id 1 as text, then the
        // dash at position 2 of 'a-1'. Six date columns follow, alternating midnight and 13:45.
        // The last two show that the rule-date column form keeps only the day when given a day,
        // and the full time when given a date-time.
        assertEquals("[[1, 1, 2, 2024-01-05 00:00:00, 2024-01-05 13:45:00, 2024-01-05 00:00:00, "
            + "2024-01-05 13:45:00, 2024-01-05 00:00:00, 2024-01-05 13:45:00]]",
            SQLConstJavaTest.rows(ctx, "SELECT " + DBConst.getSequenceNextvalStr("seq_dbconst") + ", "
                + DBConst.getIntToChar("cat_id") + ", " + DBConst.getInstr("cat_primary_key", "-", 1) + ", "
                + DBConst.getTimeStampDatePartStr(moment) + ", "
                + DBConst.getDateFormatStr(time, "DD-MON-YYYY HH24:MI:SS") + ", "
                + DBConst.getDynamicSelectionDateStr(day) + ", " + DBConst.getDynamicSelectionDateTimeStr(time) + ", "
                + DBConst.getDynamicSelectionRuleDateColumnStr(moment, day) + ", "
                + DBConst.getDynamicSelectionRuleDateColumnStr(moment, time)
                + " FROM tctg_cat_category WHERE cat_id = 1 AND cat_company_id = 40"));
        // Only the rows whose number r lies between 2 and 3 come back. The fragment must end in
        // whitespace, because ORDER BY is appended without a leading space.
        assertEquals("[[2], [3]]", SQLConstJavaTest.rows(ctx, "SELECT r FROM "
            + DBConst.getRowNumBetweenValue("tctg_cat_category", "cat_id", "r", 2, 3) + "ORDER BY r"));

        // the row limits return as many rows as asked, as SQLConstJava's do
        String byCompany = "SELECT cat_id FROM (SELECT cat_id FROM tctg_cat_category WHERE cat_company_id = 40"
            + " ORDER BY cat_id)";
        // Appended to the ordered subquery of company 40, a limit of 2 keeps ids 1 and 2.
        assertEquals("[[1], [2]]", SQLConstJavaTest.rows(ctx, byCompany + DBConst.getLimitRowsClause(2)));
        // The second form continues an existing WHERE clause: after cat_id > 1 it keeps 2 and 3.
        assertEquals("[[2], [3]]", SQLConstJavaTest.rows(ctx, byCompany + " WHERE cat_id > 1"
            + DBConst.getLimitRowsClause2(2)));
    }

    @Test
    void blobAccessorSourceCompilesAgainstOracleBlob(@TempDir File dir) throws Exception {
        // The BLOB class is Oracle's, so the generated source below compiles only with that driver
        // on the class path.
        assertSame(oracle.sql.BLOB.class, DBConst.DB_BLOB_CLASS);
        // Position 2 turns into rs.getObject(3), one more than given. The object is cast to the
        // BLOB class and kept in the named field.
        assertEquals("((m_blob = (oracle.sql.BLOB) rs.getObject(3)) == null ? null:m_blob)",
            DBConst.getProcessRecordGetterStr("m_blob", 2, "null", "m_blob"));
        String getter = DBConst.getBlobGetterMethod("    /** Streams the content out. */\n", "getContent", "m_blob");
        // The getter reads through a GZIPInputStream in one branch and the raw binary stream in
        // the other.
        assertTrue(getter.contains("instream = new GZIPInputStream(m_blob.getBinaryStream());\n"
            + "            else                instream = m_blob.getBinaryStream();\n"));
        String setter = DBConst.getBlobSetterMethod("", "setContent", "m_blob");
        // The setter sizes its writes from the BLOB's own buffer size.
        assertTrue(setter.contains("int size = m_blob.getBufferSize();\n"));

        File src = new File(dir, "GenBlobRow.java");
        // The class supplies the imports the fragments rely on, plus DBConst's own header import.
        // It then holds the BLOB field, the getter, setter and update method, and a method
        // returning the value expression as byte[].
        Files.writeString(src.toPath(), "import java.io.*;\nimport java.util.zip.*;\n"
            + "import common.context.AustinContext;\nimport common.error.AustinException;\n"
            + DBConst.DB_SPECIFIC_CLASS_HEADER_IMPORT_STR + "\npublic class GenBlobRow {\n"
            + "    " + DBConst.BLOB_VARIABLE_DECLARATION_STR + " m_blob;\n" + getter + setter
            + DBConst.getBlobUpdateMethod() + "    byte[] bytes() throws Exception {\n        return "
            + DBConst.getBlobValueToStringStr("m_blob") + ";\n    }\n}\n");
        // A result of 0 means the source compiled. The test's class path lets the Oracle,
        // AustinContext and AustinException references resolve.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-nowarn", "-d", dir.getPath(),
            "-cp", System.getProperty("java.class.path"), src.getPath()));
    }
}
