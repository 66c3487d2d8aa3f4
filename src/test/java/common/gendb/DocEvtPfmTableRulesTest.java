/*
 * Drives seven document, event and performance table classes through raw SQL and their generated
 * methods. Rows written with only a few columns read back with the table's *_DEFAULT_VALUE
 * constants for the rest, and with null for date and time-stamp columns. Single-row look-ups give
 * null for no match and raise once two rows match. A status update of a missing row raises, while
 * a delete of one returns 0. The tables are created once, and each test keeps to keys of its own
 * within company 900.
 */
package common.gendb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import common.TestDB;
import common.context.AustinContext;
import common.error.AustinException;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

/**
 * Rules the document, event and performance table classes rest on: NULL columns, key look-ups
 * that find none or two rows, and updates or deletes that hit no row. Company 900 keeps the rows
 * apart from the job tests.
 */
public class DocEvtPfmTableRulesTest {

    private static final int CMP = 900;
    /**
     * Names every column of tpfm_ppr_profile; callers append a where clause, which is why the text
     * ends with a blank.
     */
    private static final String PPR_SELECT = "select ppr_company_id, ppr_profile_id, ppr_index,"
        + " ppr_start_time, ppr_depth, ppr_name, ppr_elapsed_time, ppr_count_iterations,"
        + " ppr_avg_per_iteration, ppr_min_per_iteration, ppr_max_per_iteration from tpfm_ppr_profile ";
    private static AustinContext ctx;

    @BeforeAll
    public static void createTables() throws Exception {
        // Runs once; TestDB.createTable drops each table first, so each run starts empty, but rows
        // then last across all tests here.
        ctx = TestDB.context();
        TestDB.createTable(ctx, new GenDocDadDocstoreAuditTable());
        TestDB.createTable(ctx, new GenDocDblDocBlobTable());
        TestDB.createTable(ctx, new GenDocDoaDocAttributesTable());
        TestDB.createTable(ctx, new GenDocStaStagingAreaTable());
        TestDB.createTable(ctx, new GenEvtActActionablesTable());
        TestDB.createTable(ctx, new GenPfmPprProfileTable());
        TestDB.createTable(ctx, new GenPfmPsdScheduleDetailTable());
    }

    /**
     * A raw statement without placeholders, for rows that set only some columns.
     */
    private static void sql(String stmt) throws AustinException {
        ctx.getDBContext().executeUpdate(stmt);
    }

    @Test
    public void nullColumnsReadAsTheirDefaults() throws Exception {
        // User id and type stay NULL and read as defaults; the NULL date reads as null, not as a
        // default.
        sql("insert into tdoc_dad_docstore_audit (dad_cmp_id, dad_doc_path) values (900, '/n')");
        GenDocDadDocstoreAudit dad = GenDocDadDocstoreAuditTable.getByDocPath(ctx, CMP, "/n")[0];
        assertEquals(GenDocDadDocstoreAuditTable.USER_ID_DEFAULT_VALUE, dad.getUserId());
        assertEquals(GenDocDadDocstoreAuditTable.TYPE_DEFAULT_VALUE, dad.getType());
        assertNull(dad.getDate());

        sql("insert into tdoc_doa_doc_attributes (doa_cmp_id, doa_doc_id) values (900, 1)");
        GenDocDoaDocAttributes doa = GenDocDoaDocAttributesTable.getById(ctx, CMP, 1)[0];
        assertEquals(GenDocDoaDocAttributesTable.NAME_DEFAULT_VALUE, doa.getName());
        assertEquals(GenDocDoaDocAttributesTable.VALUE_DEFAULT_VALUE, doa.getValue());

        sql("insert into tdoc_sta_staging_area (sta_cmp_id, sta_name) values (900, 'n')");
        assertEquals(GenDocStaStagingAreaTable.ID_DEFAULT_VALUE,
            GenDocStaStagingAreaTable.getByCmpId(ctx, CMP)[0].getId());

        // The blob table is read through execDynQuery, with its three columns named.
        sql("insert into tdoc_dbl_doc_blob (dbl_cmp_id) values (900)");
        assertEquals(GenDocDblDocBlobTable.DOC_ID_DEFAULT_VALUE, GenDocDblDocBlobTable.execDynQuery(ctx,
            "select dbl_cmp_id, dbl_doc_id, dbl_blob from tdoc_dbl_doc_blob where dbl_cmp_id = 900")[0]
            .getDocId());

        // 900 serves as both act_id and company id.
        sql("insert into tevt_act_actionables (act_id, act_cmp_id) values (900, 900)");
        GenEvtActActionables act = GenEvtActActionablesTable.getById(ctx, CMP, 900);
        assertEquals(GenEvtActActionablesTable.DESC_SUB_ID_DEFAULT_VALUE, act.getDescSubId());
        assertEquals(GenEvtActActionablesTable.USER_ROLE_ID_DEFAULT_VALUE, act.getUserRoleId());
        assertEquals(GenEvtActActionablesTable.STATUS_DEFAULT_VALUE, act.getStatus());
        assertNull(act.getTimeStamp());

        // Only the company is set; profile id, index, start time and name come back as their
        // defaults.
        sql("insert into tpfm_ppr_profile (ppr_company_id) values (900)");
        GenPfmPprProfile ppr = GenPfmPprProfileTable.execDynQuery(ctx, PPR_SELECT + "where ppr_company_id = 900")[0];
        assertEquals(GenPfmPprProfileTable.PROFILE_ID_DEFAULT_VALUE, ppr.getProfileId());
        assertEquals(GenPfmPprProfileTable.INDEX_DEFAULT_VALUE, ppr.getIndex());
        assertEquals(GenPfmPprProfileTable.START_TIME_DEFAULT_VALUE, ppr.getStartTime());
        assertEquals(GenPfmPprProfileTable.NAME_DEFAULT_VALUE, ppr.getName());

        sql("insert into tpfm_psd_schedule_detail (psd_company_id) values (900)");
        assertEquals(GenPfmPsdScheduleDetailTable.SCHEDULE_INDEX_DEFAULT_VALUE, GenPfmPsdScheduleDetailTable
            .execDynQuery(ctx, "select psd_company_id, psd_schedule_index, psd_percent_complete,"
                + " psd_elapsed_time from tpfm_psd_schedule_detail where psd_company_id = 900")[0]
            .getScheduleIndex());
    }

    /** The insert's NULL marker for the long columns is their read default, so NULL stays NULL. */
    @Test
    public void nullLongReadAndStoredAgainStaysNull() throws Exception {
        // Long.MIN_VALUE for index and start time is what insert writes as NULL; the object read
        // back carries the same values, so inserting it writes NULL again and both rows pass the
        // is null test.
        GenPfmPprProfileTable.insert(ctx, new GenPfmPprProfile(CMP, 901, Long.MIN_VALUE, Long.MIN_VALUE,
            1, "n", 1, 1, 1, 1, 1));
        GenPfmPprProfile read = GenPfmPprProfileTable.execDynQuery(ctx, PPR_SELECT + "where ppr_profile_id = 901")[0];
        GenPfmPprProfileTable.insert(ctx, read);
        assertEquals(2, GenPfmPprProfileTable.execDynQuery(ctx, PPR_SELECT
            + "where ppr_profile_id = 901 and ppr_index is null and ppr_start_time is null").length);
    }

    @Test
    public void keyLookUpsGiveNullForNoneAndRaiseForTwo() throws Exception {
        // No row with id 77 exists yet, so each look-up, the for-update one included, gives null.
        assertNull(GenDocDblDocBlobTable.getById(ctx, CMP, 77));
        assertNull(GenDocDblDocBlobTable.getByIdForUpdate(ctx, CMP, 77));
        assertNull(GenDocDoaDocAttributesTable.getByIdName(ctx, CMP, 77, "a"));
        assertNull(GenEvtActActionablesTable.getById(ctx, CMP, 77));

        // The same key is written twice and neither insert is rejected, which lets the look-ups
        // below see two rows.
        GenDocDblDocBlobTable.insertAll(ctx, new GenDocDblDocBlob(CMP, 77, null));
        GenDocDblDocBlobTable.insertAll(ctx, new GenDocDblDocBlob(CMP, 77, null));
        GenDocDoaDocAttributesTable.insert(ctx, new GenDocDoaDocAttributes(CMP, 77, "a", "1"));
        GenDocDoaDocAttributesTable.insert(ctx, new GenDocDoaDocAttributes(CMP, 77, "a", "2"));
        // Each single-row look-up raises once two rows match; only the message prefix is checked,
        // since the rest of the message names the method.
        for (Executable twoRows : new Executable[] {
            () -> GenDocDblDocBlobTable.getById(ctx, CMP, 77),
            () -> GenDocDblDocBlobTable.getByIdForUpdate(ctx, CMP, 77),
            () -> GenDocDoaDocAttributesTable.getByIdName(ctx, CMP, 77, "a")}) {
            assertTrue(assertThrows(AustinException.class, twoRows).getMessage()
                .startsWith("Too many values returned by "));
        }
    }

    @Test
    public void statusUpdateOfNoRowRaisesDeletesOfNoRowGiveZero() throws Exception {
        // No actionable with id 88 exists in company 900, so the status update matches no row.
        GenEvtActActionables none = new GenEvtActActionables(88, CMP, "T", 1, "USER", 1, "L", "G", "E",
            "P", null, "X", "DONE");
        AustinException e = assertThrows(AustinException.class,
            () -> GenEvtActActionablesTable.updStatusById(ctx, none));
        assertEquals("Failed to execute 'updStatusById' on 'GenEvtActActionables'.", e.getMessage());
        // A delete of no row returns 0 rather than raising.
        assertEquals(0, GenEvtActActionablesTable.delById(ctx, CMP, 88));
    }
}
