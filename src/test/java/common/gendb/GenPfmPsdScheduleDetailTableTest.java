/*
 * Checks that deleting schedule details by company and schedule index removes only the matching
 * rows. It uses four rows that differ from the deleted key in one part at a time.
 */
package common.gendb;

import static org.junit.jupiter.api.Assertions.assertEquals;

import common.TestDB;
import common.context.AustinContext;

import org.junit.jupiter.api.Test;

/** tpfm_psd_schedule_detail, insert and delete by schedule index. */
public class GenPfmPsdScheduleDetailTableTest {

    @Test
    public void insertAndDelByScheduleIndex() throws Exception {
        AustinContext ctx = TestDB.context();
        TestDB.createTable(ctx, new GenPfmPsdScheduleDetailTable());
        GenPfmPsdScheduleDetailTable.insert(ctx, new GenPfmPsdScheduleDetail(1, 7, 50, 1200));
        GenPfmPsdScheduleDetailTable.insert(ctx, new GenPfmPsdScheduleDetail(1, 7, 100, 2500));
        GenPfmPsdScheduleDetailTable.insert(ctx, new GenPfmPsdScheduleDetail(1, 8, 30, 900));
        GenPfmPsdScheduleDetailTable.insert(ctx, new GenPfmPsdScheduleDetail(2, 7, 10, 100));

        // Company 1 schedule 7 holds two rows, while schedule 8 of company 1 and schedule 7 of
        // company 2 must survive.
        assertEquals(2, GenPfmPsdScheduleDetailTable.delByScheduleIndex(ctx, 1, 7));
        // Ordering by company puts the company-1 survivor first, so left[0] and left[1] are fixed.
        GenPfmPsdScheduleDetail[] left = GenPfmPsdScheduleDetailTable.execDynQuery(ctx,
            "select psd_company_id, psd_schedule_index, psd_percent_complete, psd_elapsed_time"
            + " from tpfm_psd_schedule_detail order by psd_company_id");
        assertEquals(2, left.length);
        GenPfmPsdScheduleDetail d = left[0];
        assertEquals("1 8 30 900", d.getCompanyId() + " " + d.getScheduleIndex() + " "
            + d.getPercentComplete() + " " + d.getElapsedTime());
        assertEquals(2, left[1].getCompanyId());
    }
}
