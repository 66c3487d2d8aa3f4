/*
 * Checks that the profile table class inserts one row and that a dynamic query reads every column
 * back unchanged, including index and start-time values too large for an int.
 */
package common.gendb;

import static org.junit.jupiter.api.Assertions.assertEquals;

import common.TestDB;
import common.context.AustinContext;

import org.junit.jupiter.api.Test;

/** tpfm_ppr_profile, insert (longs beyond an int's range included). */
public class GenPfmPprProfileTableTest {

    @Test
    public void insert() throws Exception {
        AustinContext ctx = TestDB.context();
        TestDB.createTable(ctx, new GenPfmPprProfileTable());
        // 5000000001 and 1704462300123 both exceed 2147483647, the largest int, so any narrowing
        // on the way would change them; insert returns the row count, 1.
        assertEquals(1, GenPfmPprProfileTable.insert(ctx,
            new GenPfmPprProfile(1, 20, 5000000001L, 1704462300123L, 2, "load", 40, 4, 10, 8, 13)));
        GenPfmPprProfile[] res = GenPfmPprProfileTable.execDynQuery(ctx,
            "select ppr_company_id, ppr_profile_id, ppr_index, ppr_start_time, ppr_depth, ppr_name,"
            + " ppr_elapsed_time, ppr_count_iterations, ppr_avg_per_iteration, ppr_min_per_iteration,"
            + " ppr_max_per_iteration from tpfm_ppr_profile where ppr_profile_id = 20");
        assertEquals(1, res.length);
        GenPfmPprProfile p = res[0];
        // All eleven getters are joined with spaces, so one assertion compares every field in
        // column order.
        assertEquals("1 20 5000000001 1704462300123 2 load 40 4 10 8 13",
            p.getCompanyId() + " " + p.getProfileId() + " " + p.getIndex() + " " + p.getStartTime()
            + " " + p.getDepth() + " " + p.getName() + " " + p.getElapsedTime() + " "
            + p.getCountIterations() + " " + p.getAvgPerIteration() + " " + p.getMinPerIteration()
            + " " + p.getMaxPerIteration());
    }
}
