/*
 * Checks CallDebrisMethods' static queries against shared catalog and document tables. store()
 * first clears and then inserts a small category tree, three items with publications, ordering
 * positions and a category map under fixed company, tree and catalog ids, plus a document tree in
 * store DS. Each test calls a query method, mostly at version V, and compares the rows, flattened
 * to text by s and q, with the expected ids. The same cleanUp runs before and after the tests,
 * removing rows by company and by document id, so every run starts from the same data. A last test
 * covers binding timestamps and nulls on a prepared statement.
 */
package common.util;

import static common.util.CallDebrisMethods.*;
import static org.junit.jupiter.api.Assertions.*;

import common.TestDB;
import common.context.AustinContext;
import common.db.IQuery;
import common.db.Int1DProcessor;
import common.error.AustinException;
import common.gendb.GenDocDoaDocAttributesTable;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * CallDebrisMethods' catalog, category-tree and document-store queries on the H2
 * stand-in, over a tree ROOT -> A -> A1, ROOT -> B (and ROOT -> C for versions 1 to 3 only), items
 * I3 in A, I1 in A1, I2 in B; and its timestamp binding.
 */
class CallDebrisMethodsTest {

    /**
     * The ids sit in the 95xx and 96xx ranges, so cleanUp can remove these rows by company id and
     * by document ids 9610 to 9619.
     */
    static final int CMP = 9501, CTR = 9502, CTG = 9503, DST_CTR = 9504;
    static final int ROOT = 9510, A = 9511, B = 9512, A1 = 9513, C = 9514, I1 = 9520, I2 = 9521, I3 = 9522;
    static final int DS = 9601, F0 = 9610, F1 = 9611;
    /**
     * V is the version queried, L is the next version of rows with no end, and DAY is an int lying
     * between the publication start and end values given to every item.
     */
    static final int V = 5, L = 999999999, DAY = 20240601;
    static final AustinContext ctx = TestDB.context();

    @BeforeAll
    static void store() throws AustinException {
        // Clearing first means rows left by an earlier run cannot add to the inserted ones.
        cleanUp();
        TestDB.createTable(ctx, new GenDocDoaDocAttributesTable());
        String cat = "insert into tctg_cat_category (cat_id, cat_company_id, cat_container_id, cat_primary_key,"
            + " cat_version_id, cat_next_version_id) values (";
        String chi = "insert into tctg_chi_category_hierarchy (chi_company_id, chi_cat_tree_id, chi_parent_id,"
            + " chi_child_id, chi_version_id, chi_next_version_id) values (" + CMP + ", " + CTR + ", ";
        String itm = "insert into tctg_itm_item (itm_id, itm_company_id, itm_container_id, itm_primary_key,"
            + " itm_version_id, itm_next_version_id) values (";
        String icm = "insert into tctg_icm_item_category_map (icm_company_id, icm_catalog_id, icm_cat_tree_id,"
            + " icm_category_id, icm_item_id, icm_version_id, icm_next_version_id) values (" + CMP + ", " + CTG
            + ", " + CTR + ", ";
        String ipb = "insert into tctg_ipb_item_publication (ipb_company_id, ipb_item_id, ipb_brand_id, ipb_type,"
            + " ipb_usage_code, ipb_start_date, ipb_end_date, ipb_version_id, ipb_next_version_id) values (" + CMP
            + ", ";
        String odd = "insert into tctg_odd_ord_detail (odd_ord_id, odd_type, odd_parent_id, odd_child_id,"
            + " odd_version_id, odd_next_version_id, odd_position) values (";
        String doa = "insert into tdoc_doa_doc_attributes (doa_cmp_id, doa_doc_id, doa_name, doa_value) values ("
            + DS + ", ";
        String doc = "insert into tdoc_doc_document (doc_cmp_id, doc_id, doc_parent_id, doc_name, doc_path,"
            + " doc_is_dir, doc_priv_mask) values (";
        // Ordering rows put B at position 1 and A at position 2 under ROOT, in both the catalog
        // and the tree, and one ITEM row puts I3 first in A. In the document store, only F1
        // carries attribute value x, and 9616 belongs to store 9602.
        TestDB.run(ctx,
            cat + ROOT + ", " + CMP + ", " + CTR + ", 'R', 1, " + L + ");"
            + cat + A + ", " + CMP + ", " + CTR + ", 'A', 1, " + L + ");"
            + cat + B + ", " + CMP + ", " + CTR + ", 'B', 1, " + L + ");"
            + cat + A1 + ", " + CMP + ", " + CTR + ", 'A1', 1, " + L + ");"
            + cat + C + ", " + CMP + ", " + CTR + ", 'C', 1, " + L + ");"
            + chi + ROOT + ", " + A + ", 1, " + L + ");" + chi + ROOT + ", " + B + ", 1, " + L + ");"
            + chi + A + ", " + A1 + ", 1, " + L + ");" + chi + ROOT + ", " + C + ", 1, 3);"
            + itm + I1 + ", " + CMP + ", " + CTG + ", 'I1', 1, " + L + ");"
            + itm + I2 + ", " + CMP + ", " + CTG + ", 'I2', 1, " + L + ");"
            + itm + I3 + ", " + CMP + ", " + CTG + ", 'I3', 1, " + L + ");"
            + icm + A1 + ", " + I1 + ", 1, " + L + ");" + icm + B + ", " + I2 + ", 1, " + L + ");"
            + icm + A + ", " + I3 + ", 1, " + L + ");"
            + ipb + I1 + ", 7, 1, 1, 20240101, 20241231, 1, " + L + ");"
            + ipb + I2 + ", 8, 1, 1, 20240101, 20241231, 1, " + L + ");"
            + ipb + I3 + ", 7, 1, 1, 20240101, 20241231, 1, " + L + ");"
            + odd + CTG + ", 'CATEGORY', " + ROOT + ", " + B + ", 1, " + L + ", 1);"
            + odd + CTG + ", 'CATEGORY', " + ROOT + ", " + A + ", 1, " + L + ", 2);"
            + odd + CTR + ", 'CATEGORY', " + ROOT + ", " + B + ", 1, " + L + ", 1);"
            + odd + CTR + ", 'CATEGORY', " + ROOT + ", " + A + ", 1, " + L + ", 2);"
            + odd + CTR + ", 'ITEM', " + A + ", " + I3 + ", 1, " + L + ", 1);"
            + "insert into tctg_ccm_category_category_map (ccm_company_id, ccm_src_category_id, ccm_dst_cat_tree_id,"
            + " ccm_dst_category_id, ccm_version_id, ccm_next_version_id) values (" + CMP + ", " + A1 + ", "
            + DST_CTR + ", 9530, 1, " + L + ");"
            + doa + F1 + ", 'p', 'x');" + doa + "9612, 'p', 'y');"
            + doc + DS + ", " + F0 + ", 0, 'root', '/', 'Y', 3);"
            + doc + DS + ", " + F1 + ", " + F0 + ", 'f1', '/f1', 'Y', 3);"
            + doc + DS + ", 9612, " + F0 + ", 'f2', '/f2', 'Y', 3);"
            + doc + DS + ", 9613, " + F1 + ", 'd1', '/f1/d1', 'N', 1);"
            + doc + DS + ", 9614, " + F1 + ", 'f11', '/f1/f11', 'Y', 1);"
            + doc + DS + ", 9615, 9614, 'd2', '/f1/f11/d2', 'N', 2);"
            + doc + "9602, 9616, " + F0 + ", 'a3', '/a3', 'N', 1);"
            + doc + DS + ", 9617, " + F0 + ", 'd4', '/d4', 'N', 1)");
    }

    @AfterAll
    static void cleanUp() throws AustinException {
        TestDB.run(ctx, "delete from tctg_cat_category where cat_company_id = " + CMP
            + "; delete from tctg_chi_category_hierarchy where chi_company_id = " + CMP
            + "; delete from tctg_itm_item where itm_company_id = " + CMP
            + "; delete from tctg_icm_item_category_map where icm_company_id = " + CMP
            + "; delete from tctg_ipb_item_publication where ipb_company_id = " + CMP
            + "; delete from tctg_odd_ord_detail where odd_ord_id in (" + CTG + ", " + CTR + ")"
            + "; delete from tctg_ccm_category_category_map where ccm_company_id = " + CMP
            + "; delete from tdoc_doc_document where doc_id between 9610 and 9619");
    }

    /** The rows as "a,b;c,d". */
    static String s(Object rows) {
        // Columns are joined with commas and rows with semicolons; String.join writes a null
        // column as null, so {{"1","2"},{"3",null}} gives 1,2;3,null.
        StringBuilder sb = new StringBuilder();
        for (String[] row : (String[][]) rows) {
            sb.append(sb.length() > 0 ? ";" : "").append(String.join(",", row));
        }
        return sb.toString();
    }

    static String q(IQuery query) throws AustinException {
        // Reads every column of every row as a string, so the result of any query can be compared
        // through s.
        return s(query.execute((c, rs) -> {
            List<String[]> rows = new ArrayList<>();
            while (rs.next()) {
                String[] row = new String[rs.getMetaData().getColumnCount()];
                for (int i = 0; i < row.length; i++) {
                    row[i] = rs.getString(i + 1);
                }
                rows.add(row);
            }
            return rows.toArray(new String[0][]);
        }));
    }

    @Test
    void categoryTreeQueries() throws Exception {
        // At version 5 the descendants of ROOT are A, B and A1; C is absent because its link has
        // ended.
        assertArrayEquals(new int[] {A, B, A1}, getDescendentCatIds(ctx, CMP, ROOT, CTR, V, 0, V, 0, 0, V));
        assertArrayEquals(new int[] {A1}, getDescendentCatIds(ctx, CMP, ROOT, CTR, V, 1, V, 0, A, V));
        assertArrayEquals(new int[] {A, B, A1},
            (int[]) getDescendentCatIdsQ(ctx, CMP, CTR, ROOT, V).execute(Int1DProcessor.inst()));
        // Each row is a category and its distance from A1: A is one level up and ROOT two.
        assertEquals("9511,1;9510,2", q(getParentCategoriesWithLevelQ(ctx, V, CTR, A1)));
        // This variant starts with A1 itself at level 0.
        assertEquals("9513,0;9511,1;9510,2", q(getSelfAndParentCategoryIdsQ(ctx, A1, V, CTR, V, 0, 0, 0, V)));
        // Lists every category below ROOT with its depth, A1 being two levels down through A.
        assertEquals("9511,1;9512,1;9513,2", q(getCategoriesInheritingDataForNodeQ(ctx, CMP, CTR, ROOT, V)));
        assertEquals("9510,9513,2", s(chiCheckParentChild(ctx, CTR, ROOT, A1, V, 1, V)));
        // Changing the sixth argument from 1 to 0 turns the ROOT/A1 match, two levels apart, into
        // no rows.
        assertEquals("", s(chiCheckParentChild(ctx, CTR, ROOT, A1, V, 0, V)));
        // Each row is a parent, a child and the child's level under ROOT.
        assertEquals("9510,9511,1;9510,9512,1;9511,9513,2", s(getChiBelowCatId(ctx, CTR, ROOT, 0, 0, 0, 1, CMP, V, V)));
        assertEquals("9511,9513,2",
            s(getChiBelowCatId(ctx, CTR, ROOT, I1, 2, 0, 1, CMP, V, V)));
        // I1 sits in A1, whose map entry points into tree DST_CTR at category 9530.
        assertEquals("9513,9504,9530", s(getCcmByDstCtrId(ctx, I1, 0, DST_CTR, V, 0, 0, DAY)));
        assertEquals("", s(getCcmByDstCtrId(ctx, I1, 0, DST_CTR, V, 0, 8, DAY)));
        // I3 is the item placed directly in A; its third column comes back as SQL null, which s
        // shows as null.
        assertEquals("9522,I3,null", q(getCatalogCategoryItemIdsWithOrderingQ(ctx, CMP, A, V, V, 0, 0, CTG, V, null, 0, 0)));
        // A counts two items, I3 in A plus I1 one level down in A1, and B counts I2.
        assertEquals("9511,A,2;9512,B,1",
            q(getCatalogCategoryFruitfulChildrenQ(ctx, CMP, CTG, V, 0, 0, V, V, ROOT, V, DAY, V, 0, V, V)));
        // at least two items, counting those one level below the child
        assertEquals("9511,A,2,2", q(getCatalogCategoryFruitfulChildrenWithOrderingQ(ctx, CMP, CTG, V, 0, 0, V, V,
            ROOT, V, DAY, 2, 1, V, V, V, 0, 1, 0, null, 0, 0)));
        // Rows follow the ordering positions, B (1) before A (2).
        assertEquals("9512,B,1,1;9511,A,2,1",
            q(getCatalogCategoryChildrenWithOrderingQ(ctx, CMP, CTG, V, 0, 0, V, V, ROOT, null, 0, 0)));
        // The ITEM ordering row places I3 at position 1 in A under tree CTR.
        assertEquals("9522,I3,1", s(treeExplorerGetItemsInCategoryWithOrdering(ctx, V, V, CTG, CTR, A, CTR, "ITEM")));
        assertEquals("9512,B,1,1;9511,A,2,1",
            s(treeExplorerExpandNodeWithOrdering(ctx, CTG, V, V, CTR, ROOT, CTR, "CATEGORY")));
        // any brand, items one level below count
        assertEquals("9511,A,2;9512,B,1", q(treeExplorerFruitfullyExpandNodeQ(ctx, V, V, V, CTR, 7, 1, V, V, 0,
            ROOT, DAY, 2, 1, V, 0, 0, 1, 1, 0, V, V, V)));
        // brand 7 only, at least two items
        assertEquals("9511,A,2,2", q(treeExplorerFruitfullyExpandNodeWithOrderingQ(ctx, V, V, V, CTR, 7, 1, V, V,
            CMP, ROOT, DAY, 2, 1, V, 1, 0, 1, 1, 1, V, V, V, V, null, 0, 0)));
    }

    @Test
    void documentStoreQueries() throws Exception {
        // Each row is id, parent, path, directory flag and level below F0; F1 carries value x,
        // while f2 carries y and is not returned.
        assertEquals("9611,9610,/f1,Y,1;9613,9611,/f1/d1,N,2;9614,9611,/f1/f11,Y,2",
            s(getDocStoreSubtreeWithAttrib(ctx, DS, "x", F0, "1")));
        // Returns directories directly in F0 whose name matches f%; with "4" instead of "1" none
        // are returned.
        assertArrayEquals(new String[] {"/f1", "/f2"}, getDocStoreDirsInDirQ(ctx, "f%", F0, "1"));
        assertArrayEquals(new String[0], getDocStoreDirsInDirQ(ctx, "f%", F0, "4"));
        assertEquals("9617,d4,/d4,9601", s(getDocStoreFilesInDirWithPriv(ctx, F0, "1", "N")));
        // With "Y", file a3 of store 9602 is included as well as d4 of store DS.
        assertEquals("9616,a3,/a3,9602;9617,d4,/d4,9601", s(getDocStoreFilesInDirWithPriv(ctx, F0, "1", "Y")));
    }

    @Test
    void setNullDateAndSetStmtDate() throws Exception {
        Connection con = ctx.getDBContext().getConnection();
        TestDB.run(ctx, "drop table tqex_dates; create table tqex_dates (d1 timestamp, d2 timestamp)");
        try (PreparedStatement ps = con.prepareStatement("insert into tqex_dates values (?, ?)")) {
            // setStmtDate returns the statement it was given, so the calls chain; column 1 gets
            // time 0 and column 2 gets null.
            assertSame(ps, setNullDate(setStmtDate(ps, 1, 0L), 2));
            ps.executeUpdate();
            // The insert has two placeholders, so index 3 makes JDBC throw an SQLException, which
            // comes back wrapped in an AustinException naming the method.
            AustinException e = assertThrows(AustinException.class, () -> setStmtDate(ps, 3, 0L));
            assertEquals("SQL Exception in CallDebrisMethods::setStmtDate", e.getMessage());
            assertTrue(e.getCause() instanceof SQLException);
            e = assertThrows(AustinException.class, () -> setNullDate(ps, 3));
            assertEquals("SQL Exception in CallDebrisMethods::setNullDate", e.getMessage());
        }
        try (Statement st = con.createStatement(); ResultSet rs = st.executeQuery("select d1, d2 from tqex_dates")) {
            assertTrue(rs.next());
            assertEquals(0L, rs.getTimestamp(1).getTime());
            assertNull(rs.getTimestamp(2));
        } finally {
            TestDB.run(ctx, "drop table tqex_dates");
        }
    }

    @Test
    void versionRangeOrderingOffsetAndLimit() throws Exception {
        // the link ROOT -> C lives for versions 1 to 3: in at version 2, out at 5
        assertArrayEquals(new int[] {A, B, A1, C}, getDescendentCatIds(ctx, CMP, ROOT, CTR, 2, 0, 2, 0, 0, 2));
        // Sorting by cat_primary_key puts A before B, and DESC reverses the order.
        assertEquals("9511,A,2,1;9512,B,1,1", q(children("cat_primary_key", 0, 0)));
        assertEquals("9512,B,1,1;9511,A,2,1", q(children("cat_primary_key DESC", 0, 0)));
        // With no order clause, rows come by position, B then A; offset 1 with limit 1 keeps only
        // A.
        assertEquals("9511,A,2,1", q(children(null, 1, 1)));
        // An order clause that is not a column with an optional direction is rejected with an
        // AustinException, so both the trailing statement and the word sideways fail.
        AustinException e = assertThrows(AustinException.class, () -> children("cat_id; drop table x", 0, 0));
        assertTrue(e.getMessage().startsWith("Cannot order by 'cat_id; drop table x'"));
        assertThrows(AustinException.class, () -> children("cat_id sideways", 0, 0));
        // With 2 as the sixth argument, only ROOT's direct links remain and A -> A1 is dropped.
        assertEquals("9510,9511,1;9510,9512,1", s(getChiBelowCatId(ctx, CTR, ROOT, 0, 0, 2, 1, CMP, V, V)));
    }

    /**
     * Builds the children query of ROOT with every argument fixed except the order clause, the
     * offset and the limit.
     */
    static IQuery children(String orderBy, int offset, int limit) throws AustinException {
        return getCatalogCategoryChildrenWithOrderingQ(ctx, CMP, CTG, V, 0, 0, V, V, ROOT, orderBy, offset, limit);
    }
}
