/*
 * Exercises SQLConstJava's SQL builders against the TestDB database. Each test first clears and
 * seeds the company-41 rows it needs through TestDB.run. It then either runs the built query
 * through rows and compares the printed row lists, or, where the text uses Oracle-only syntax,
 * checks substrings of the generated SQL. The tests share CMP, USER and the CAT and ICM insert
 * prefixes, and two of them reuse catalogWithSelection's seeded tree, categories, mappings,
 * selection and role grants. The last test runs statements through SQLConstJava itself and expects
 * the Oracle-only ones to fail with an AustinException wrapping a SQLException.
 */
package common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.ccd.content.common.Catalog;
import com.ibm.ccd.content.common.CategoryTree;
import com.ibm.ccd.content.common.EntryDataGatherer;
import com.ibm.ccd.content.common.StaticSelectionBean;
import com.ibm.ccd.content.view.TrigoTreeView;
import com.ibm.ccd.element.interfaces.INode;

import common.TestDB;
import common.context.AustinContext;
import common.enum_.gen.CatalogTypeEnum;
import common.error.AustinException;
import common.gendb.GenCtgItaItemAttributesTable;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;

/**
 * SQLConstJava's builders, group by group: the SQL text from given inputs, and where H2 can run
 * it (no CONNECT BY, (+) or PL/SQL), its rows on the stand-in; then the statements it runs itself.
 * Company 41, user 7.
 */
class SQLConstJavaTest {

    /**
     * Company id of every seeded row and every query; ctx builds its context from this and USER.
     */
    static final int CMP = 41;
    static final int USER = 7;
    /**
     * Insert prefix naming seven columns. Callers append the values and the closing ");", e.g. CAT
     * + "4111, 41, 4102, 'A', 1, 999999999, 4113);".
     */
    private static final String CAT = "insert into tctg_cat_category (cat_id, cat_company_id, cat_container_id,"
        + " cat_primary_key, cat_version_id, cat_next_version_id, cat_object_group_id) values (";
    /**
     * Seven-column prefix for item-to-category mappings. Versions 1 to 999999999 are appended by
     * callers, so the mappings are live at version 5.
     */
    private static final String ICM = "insert into tctg_icm_item_category_map (icm_company_id, icm_catalog_id,"
        + " icm_cat_tree_id, icm_category_id, icm_item_id, icm_version_id, icm_next_version_id) values (";

    /** The rows of a select, each a list of its columns' text. */
    static String rows(AustinContext ctx, String sql) throws AustinException {
        // The callback walks the whole result set and reads each column as text by its 1-based
        // index. The List's toString then gives the "[[a, b], [c]]" form the assertions compare,
        // in the query's row order, with SQL nulls printed as null.
        return ctx.getDBContext().newQuery(sql).execute((c, rs) -> {
            List all = new ArrayList();
            while (rs.next()) {
                List row = new ArrayList();
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    row.add(rs.getString(i));
                }
                all.add(row);
            }
            return all;
        }).toString();
    }

    private static AustinContext ctx() {
        // Each test gets a fresh context for company 41 and user 7.
        return new AustinContext(CMP, USER);
    }

    @Test
    void auditLogEventsAndUsageReport() throws Exception {
        AustinContext ctx = ctx();
        String ins = "insert into taud_alo_audit_log values (";
        // Ends each insert with its date mask and the detail 'x'. The semicolon separates it from
        // the next statement in the batch.
        String tail = "','DD-MON-RRRR HH24:MI:SS'), 'x');";
        // Rows 1 and 5 fall just outside 5 to 6 January, row 4 belongs to user 8, and row 6 is a
        // DELETE event. Each of these probes one filter, leaving rows 2 and 3.
        TestDB.run(ctx, "delete from taud_alo_audit_log where alo_company_id = 41;"
            + ins + "1, 41, 7, 'LOGIN', to_date('04-JAN-2024 23:59:59" + tail
            + ins + "2, 41, 7, 'LOGIN', to_date('05-JAN-2024 00:00:00" + tail
            + ins + "3, 41, 7, 'EXPORT', to_date('06-JAN-2024 23:00:00" + tail
            + ins + "4, 41, 8, 'LOGIN', to_date('06-JAN-2024 12:00:00" + tail
            + ins + "5, 41, 7, 'LOGIN', to_date('07-JAN-2024 00:00:00" + tail
            + ins + "6, 41, 7, 'DELETE', to_date('05-JAN-2024 10:00:00" + tail
            + "delete from tusr_usr_usage_report where usr_data_type = 'ITEMS41';"
            + "insert into tusr_usr_usage_report values (to_date('05-01-2024','DD-MM-YYYY'), 'ITEMS41')");
        // Locale.US with dd-MM-yyyy, so "05-01-2024 00:00" parses as midnight on 5 January.
        SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.US);
        String[] events = { "LOGIN", "EXPORT" };
        // from 5 January to 6 January, both days whole
        String sql = SQLConstJava.getAuditLogsQueryStr(ctx, CMP, events, USER, f.parse("05-01-2024 00:00"),
            f.parse("06-01-2024 00:00"));
        // The event names are quoted and joined with commas, without spaces, into an IN list.
        assertTrue(sql.contains("AND alo_event_name in ('LOGIN','EXPORT')"));
        // The end date of 6 January covers that whole day, so row 3 at 23:00 is in. Row 1 at
        // 23:59:59 on the 4th and row 5 at midnight on the 7th are out.
        assertEquals("[[2], [3]]", rows(ctx, "SELECT alo_id FROM (" + sql + ")"));
        // no valid user: all users' rows
        assertEquals("[[2], [4], [3]]", rows(ctx, "SELECT alo_id FROM ("
            + SQLConstJava.getAuditLogsQueryStr(ctx, CMP, events, -1, f.parse("05-01-2024 00:00"),
                f.parse("06-01-2024 00:00")) + ")"));
        // Here the bounds are timestamp text and the event list is passed already quoted. Rows 2,
        // 6 and 3 come out in time order. Row 5, at exactly the upper bound, is excluded, and row
        // 4 of user 8 is filtered out.
        assertEquals("[[2, LOGIN], [6, DELETE], [3, EXPORT]]", rows(ctx, "SELECT alo_id, alo_event_name FROM ("
            + SQLConstJava.getEventsQryStr(ctx, CMP, USER, "2024-01-05 00:00:00", "2024-01-07 00:00:00",
                "'LOGIN','EXPORT','DELETE'") + ")"));
        // The auditor query takes the day as dd-MM-yyyy text and returns the usage row matching
        // both that day and the data type.
        assertEquals("[[2024-01-05 00:00:00, ITEMS41]]",
            rows(ctx, SQLConstJava.getAuditorQueryString(ctx, "05-01-2024", "ITEMS41")));
        // formatDate writes an English month abbreviation and pins NLS_DATE_LANGUAGE, so Oracle
        // reads the text the same way in any session language.
        assertEquals("to_date('05-Jan-2024 00:00:00','DD-MON-RRRR HH24:MI:SS','NLS_DATE_LANGUAGE = AMERICAN')",
            SQLConstJava.formatDate(ctx, f.parse("05-01-2024 00:00")));
    }

    @Test
    void purchaseOrderStatistics() throws Exception {
        AustinContext ctx = ctx();
        // Each order row has supplier company 41, then an organization id and a date appended by
        // the caller.
        String po = "insert into tpor_por_purchase_order values (41, ";
        // Organization 4101 belongs to object group 4111, which role 4121 of user 7 may view.
        // 4102's group 4112 has no grant, and the 2023 order falls before the queried range.
        TestDB.run(ctx, "delete from tpor_por_purchase_order where por_sup_company_id = 41;"
            + "delete from torg_org_organization where org_organization_id in (4101, 4102);"
            + "delete from tsec_urm_user_role_map where urm_company_id = 41;"
            + "delete from tsec_orm_object_group_role_map where orm_company_id = 41;"
            + "insert into torg_org_organization values (4101, 4111);"
            + "insert into torg_org_organization values (4102, 4112);"
            + "insert into tsec_urm_user_role_map values (41, 7, 4121);"
            + "insert into tsec_orm_object_group_role_map values (41, 4111, 4121, 'Hierarchy__view_hierarchy_nodes');"
            + po + "4101, DATE '2024-03-01');" + po + "4101, DATE '2024-03-02');"
            + po + "4102, DATE '2024-03-03');" + po + "4101, DATE '2023-03-01')");
        // a user sees the orders of the organizations of their roles' object groups; an admin all
        assertEquals("[[4101, 2]]", rows(ctx, SQLConstJava.getPOCountQuery(ctx, "por_customer_org_id", "no", CMP,
            USER, "2024-01-01", "2024-12-31", 0)));
        // With "isAdmin" the role check is dropped, so 4102's order counts too. The empty end date
        // still leaves the 2023 order out, because of the start date.
        assertEquals("[[4101, 2], [4102, 1]]", rows(ctx, SQLConstJava.getPOCountQuery(ctx, "por_customer_org_id",
            "isAdmin", CMP, USER, "2024-01-01", "", 0)));
    }

    @Test
    void itemSearchSortingAndPaging() throws Exception {
        AustinContext ctx = ctx();
        String itm = "insert into tctg_itm_item (itm_id, itm_company_id, itm_container_id) values (";
        // Three items of container 4100, ordered by id, feed the paging builders below.
        TestDB.run(ctx, "delete from tctg_itm_item where itm_company_id = 41;"
            + itm + "4101, 41, 4100);" + itm + "4102, 41, 4100);" + itm + "4103, 41, 4100)");
        String items = "SELECT itm_id FROM tctg_itm_item WHERE itm_company_id = 41 ORDER BY itm_id";
        // With bounds 1 and 2 only the second row comes back, with its row number 2 as an extra
        // column.
        assertEquals("[[4102, 2]]", rows(ctx, SQLConstJava.getRowNumQuery(items, 1, 2)));
        // A bound of 2 returns the first two rows, 4101 and 4102.
        assertEquals("[[4101], [4102]]", rows(ctx, SQLConstJava.getRowNumLessThanClause(items, 2)));
        // The selection-id source counts the given query's rows: 3.
        assertEquals("[[3]]", rows(ctx, SQLConstJava.getSelectionIdSourceStr(items)));
        // The composite select keeps only the ids that both queries return.
        assertEquals("[[4102]]", rows(ctx, SQLConstJava.getCompositeSelectStr(items,
            "SELECT itm_id FROM tctg_itm_item WHERE itm_id = 4102")));
        // The entry form removes 4102, which the second query excludes, and applies the trailing
        // ORDER BY 1.
        assertEquals("[[4101], [4103]]", rows(ctx, SQLConstJava.getCompositeEntrySelectStr("", "itm_id", items,
            "SELECT itm_id FROM tctg_itm_item WHERE itm_id <> 4102", " ORDER BY 1", null)));
        // items 4101 and 4102 of category 4111 sorted by their value of node 9; 4103 has none
        String ita = "insert into tctg_ita_item_attributes (ita_company_id, ita_catalog_id, ita_item_id, ita_node_id,"
            + " ita_value_string, ita_version_id, ita_next_version_id) values (41, 4100, ";
        // Mapping prefix for catalog 4100, tree 4102 and category 4111; item id and versions
        // follow.
        String icm = ICM + "41, 4100, 4102, 4111, ";
        // The attribute table is created from its generated definition before values for node 9
        // are inserted.
        TestDB.createTable(ctx, new GenCtgItaItemAttributesTable());
        TestDB.run(ctx, "delete from tctg_icm_item_category_map where icm_company_id = 41 and icm_category_id = 4111;"
            + ita + "4101, 9, 'a', 1, 999999999);" + ita + "4102, 9, 'b', 1, 999999999);"
            + icm + "4101, 1, 999999999);" + icm + "4102, 1, 999999999)");
        // Items with a node-9 value sort descending, so 'b' (4102) comes before 'a' (4101). 4103
        // has neither a value nor a mapping, yet it is still returned, after the other two.
        assertEquals("[[4102], [4101], [4103]]", rows(ctx, SQLConstJava.getIdsQueryItemsCategorySelection(
            "ita_value_string", "tctg_icm_item_category_map", 4100, 5, 5, "AND icm_category_id = 4111", "' '", items,
            9, "value", "DESC")));
        // text only: (+) joins
        assertTrue(SQLConstJava.getBuildSortedItemStr("ita_value_string", 9, 4100, 5, items, "DESC")
            .endsWith("AND itm_id in ( " + items + " ) \n  ORDER BY ita_value_string DESC"));
        // The left-join form orders by the passed column alias and direction, here value ASC.
        assertTrue(SQLConstJava.getIdOnLJoin("ita_value_string", 9, CMP, 4100, 5, "", "NULL", items, "value", "ASC")
            .endsWith("ORDER BY  value  ASC"));
    }

    @Test
    void attributeInheritance() {
        // Version 5 must lie inside each item's range: its next version at least 5 and its version
        // at most 5. The category ids are pasted into the IN list as given.
        assertTrue(SQLConstJava.getCatItmsAffctdQryInheritanceRulesMgr(CMP, 5, 4102, "1,2", 9)
            .contains("AND icm_category_id in ( 1,2 ) \n       AND itm_next_version_id >= 5"
                + "\n       AND itm_version_id <= 5\n       AND itm_company_id = 41\n"));
        assertTrue(SQLConstJava.getItmsAffctdQryInheritanceRulesMgr(9, "1,2", 5, CMP)
            .contains("and B.itm_id in ( 1,2) "));
        // With both flags true, items are matched through their primary keys and limited to the id
        // list.
        String byPk = SQLConstJava.getItemItaQueryStr(true, true, 4100, 0, 5, 9, "1,2");
        assertTrue(byPk.contains("AND B.itm_id in ( 1,2 )") && byPk.contains("A.itm_primary_key = B.itm_primary_key"));
        // With both flags false, the single item id 3 is used with node 9, and the id list may be
        // null.
        assertTrue(SQLConstJava.getItemItaQueryStr(false, false, 4100, 3, 5, 9, null)
            .contains("WHERE ita_item_id = 3\n                       AND ita_node_id = 9"));
        // The hierarchy walk starts from the given category 3.
        assertTrue(SQLConstJava.getSelectCabStr(3, 4102, 5).contains("START WITH chi_child_id = 3)"));
        // Only the first flag adds the flt_order = 1 restriction.
        assertTrue(SQLConstJava.getInheritedCabQryPart(true, CMP, 4100, 5, 3, 4100, 3).contains(" AND flt_order = 1 "));
        assertFalse(SQLConstJava.getInheritedCabQryPart(false, CMP, 4100, 5, 3, 4100, 3).contains("flt_order = 1"));
        assertTrue(SQLConstJava.getCatAffctdQryInheritanceRulesMgr(CMP, 4102, 5, 3).contains("chi_parent_id =  3"));
    }

    @Test
    void tempAndItemTableDdl() throws Exception {
        AustinContext ctx = ctx();
        // Builders for every temp and item table DDL, each run for real below.
        String[] ddl = { SQLConstJava.getCreateUleTableSql(), SQLConstJava.itemTableStr(),
            SQLConstJava.eventQueueTempTableGenerate(true), SQLConstJava.icmTableStr(), SQLConstJava.mapTableStr(),
            SQLConstJava.dupTableStr(), SQLConstJava.du2TableStr(), SQLConstJava.micTableStr(),
            SQLConstJava.npkTableStr(), SQLConstJava.ritTableStr("{0}"), SQLConstJava.getItmIdTableCreateStr("{0}") };
        for (int i = 0; i < ddl.length; i++) {
            // Any "{0}" becomes ttmp_c41, and the tablespace clause is appended with NOLOGGING
            // removed.
            ctx.getDBContext().executeUpdate(ddl[i].replace("{0}", "ttmp_c41")
                + SQLConstJava.gettablespaceAndLogging(false, "users", "idx").replace("NOLOGGING", ""));
            // Dropping after each create lets the next statement reuse the same table name.
            TestDB.run(ctx, DBConst.getDropTableStr("ttmp_c41"));
        }
        // Without the flag, the event-queue DDL ends at its last NOT NULL column and the closing
        // parenthesis, with no storage clause.
        assertTrue(SQLConstJava.eventQueueTempTableGenerate(false).endsWith("NOT NULL \n ) "));
        // Item 4101 is inserted twice. The rollback insert then fills the new item-id table from
        // company 41's items in container 4100.
        TestDB.run(ctx, "drop table ttmp_dit41; delete from tctg_itm_item where itm_company_id = 41;"
            + "insert into tctg_itm_item (itm_id, itm_company_id, itm_container_id) values (4101, 41, 4100);"
            + "insert into tctg_itm_item (itm_id, itm_company_id, itm_container_id) values (4101, 41, 4100);"
            + SQLConstJava.getItmIdTableCreateStr("ttmp_dit41") + ";"
            + SQLConstJava.getRollbackCatInsertQry("ttmp_dit41", CMP, 4100));
        // Only one row results, so the duplicate item id collapses to a single entry.
        assertEquals("[[4101]]", rows(ctx, "SELECT dit_item_id FROM ttmp_dit41"));
        // text only: PL/SQL
        assertEquals("\n DECLARE CURSOR c IS select a, b from t; \n BEGIN  \n   FOR I IN c LOOP "
            + "update u set x = I.a where y = I.b; \n   END LOOP; \n END; ", SQLConstJava.buildCursorQuery("c",
                "select a, b from t", "update u set x = {0} where y = {1}",
                new ArrayList(Arrays.asList("I.a", "I.b")), "x"));
        // The aggregation update sets next version 6 on the items whose ids come from the temp
        // table's rows.
        assertTrue(SQLConstJava.getAggregationQueryUpdateItmForModifiedPKs("ttmp", 3, 6, 4100, 999999999)
            .contains("SET ITM_NEXT_VERSION_ID = 6\n        WHERE ITM_ID = I.ITT_ITEM_ID "));
    }

    /** Catalog 4100, tree 4102 (object group 4103) with categories 4111 (group 4113) and 4112. */
    private static void catalogWithSelection(AustinContext ctx) throws AustinException {
        // Mapping prefix for catalog 4100 and tree 4102; category, item and versions follow.
        String icm = ICM + "41, 4100, 4102, ";
        // Category 4111 holds item 4131, and 4112 holds 4132 and 4133. Selection 4141 picks
        // category 4111 and, separately, item 4133. User 7's role 4121 may view only group 4113,
        // that of category 4111.
        TestDB.run(ctx, "delete from tctg_ctr_category_tree where ctr_company_id = 41;"
            + "delete from tctg_cat_category where cat_company_id = 41;"
            + "delete from tctg_icm_item_category_map where icm_company_id = 41;"
            + "delete from tctg_sca_selected_category where sca_selection_id = 4141;"
            + "delete from tctg_sit_selected_item where sit_company_id = 41;"
            + "delete from tsec_urm_user_role_map where urm_company_id = 41;"
            + "delete from tsec_orm_object_group_role_map where orm_company_id = 41;"
            + "insert into tctg_ctr_category_tree (ctr_id, ctr_company_id, ctr_name, ctr_object_group_id)"
            + " values (4102, 41, 'Tree', 4103);"
            + CAT + "4111, 41, 4102, 'A', 1, 999999999, 4113);" + CAT + "4112, 41, 4102, 'B', 1, 999999999, 4114);"
            + icm + "4111, 4131, 1, 999999999);" + icm + "4112, 4132, 1, 999999999);"
            + icm + "4112, 4133, 1, 999999999);"
            + "insert into tctg_sca_selected_category values (4141, 4100, 4102, 4111);"
            + "insert into tctg_sit_selected_item values (41, 4141, 4100, 4133);"
            + "insert into tsec_urm_user_role_map values (41, 7, 4121);"
            + "insert into tsec_orm_object_group_role_map values (41, 4113, 4121, 'Hierarchy__view_hierarchy_nodes')");
    }

    @Test
    void selectionAndSecuritySubqueries() throws Exception {
        AustinContext ctx = ctx();
        catalogWithSelection(ctx);
        // The tree's id and its object group, 4103, which has no grant yet.
        CategoryTree tree = new CategoryTree(4102, 4103);
        StaticSelectionBean selection = new StaticSelectionBean(41, 4141, 999999999,
            new Catalog(CatalogTypeEnum.CATALOG_ENUM), 4100, tree);
        // The selection returns the items of its selected category, 4131, plus the individually
        // selected item 4133.
        assertEquals("[[4131], [4133]]", rows(ctx, "SELECT * FROM (" + selection.toSql() + ") ORDER BY 1"));
        // The item security subquery keeps only items under categories the role may view, so 4131
        // stays and 4132 and 4133 drop out.
        assertEquals("[[4131]]", rows(ctx, TrigoTreeView.getSecuritySubQueryForItems(ctx, 4100, 4102, 5)));
        String categories = TrigoTreeView.getSecuritySubQueryForCategories(ctx, 4100, 4102, 5, true);
        // The category form with true returns only the visible category 4111.
        assertEquals("[[4111]]", rows(ctx, categories));

        EntryDataGatherer.InputData in = new EntryDataGatherer.InputData();
        in.ctx = ctx;
        in.selection = selection;
        in.entryParentContainer = tree;
        in.verId = 5;
        in.catalogIdForItemsUnderParentCategory = 4100;
        in.categoryTreeIdForChildrenUnderParentCategory = 4102;
        // The gatherer input carries the selection, the tree as parent container, version 5, and
        // the catalog and tree ids. This flag asks for the security filters to be added too.
        in.restrictWithSelectionACGs = true;
        StringBuffer sql = new StringBuffer();
        SQLConstJava.entryDataGathererAppendSelectionAndSecurityFilterForCategoriesAppendSql(in, null, sql);
        // Both the selection's item list and the item security subquery restrict icm_item_id, and
        // the rows are grouped by chi_child_id.
        assertTrue(sql.toString().contains("AND icm_item_id in ( \nSELECT sit_item_id FROM tctg_sit_selected_item"
            + " WHERE sit_company_id = 41 AND sit_selection_id = 4141 AND sit_catalog_id = 4100)\nAND icm_item_id in ( "
            + TrigoTreeView.getSecuritySubQueryForItems(ctx, 4100, 4102, 5) + " ) )\nGROUP BY chi_child_id "));

        // without the right to view the tree's nodes, the selected categories are limited to the visible
        String restricted = "AND sca_category_id in ( "
            + TrigoTreeView.getSecuritySubQueryForCategories(ctx, 4100, 4102, 5, false) + " ) ";
        // With false the category subquery walks up the tree with CONNECT BY, so it is checked
        // only as text.
        assertTrue(restricted.contains("CONNECT BY PRIOR p.chi_parent_id = p.chi_child_id"));
        // The builders append, so the buffer is emptied before each call.
        sql.setLength(0);
        SQLConstJava.entryDataGathererAppendCategorySelectionAndSecuritySubQuery(in, null, sql);
        // While the role lacks the view right on the tree's own group 4103, the selected
        // categories are limited to the visible ones.
        assertTrue(sql.toString().contains("AND sca_selection_id = 4141\n") && sql.toString().contains(restricted));
        // Granting view on group 4103 removes the category restriction on the next call, so the
        // right is read from the database at call time.
        TestDB.run(ctx, "insert into tsec_orm_object_group_role_map values (41, 4103, 4121, "
            + "'Hierarchy__view_hierarchy_nodes')");
        sql.setLength(0);
        SQLConstJava.entryDataGathererAppendCategorySelectionAndSecuritySubQuery(in, null, sql);
        assertTrue(sql.toString().contains("AND sca_selection_id = 4141\n")
            && !sql.toString().contains("sca_category_id in"));
    }

    @Test
    void categoryHierarchyAndGathererClauses() throws Exception {
        AustinContext ctx = ctx();
        catalogWithSelection(ctx);
        // A node whose id is 4151, used below for both the primary-key row and the display row.
        INode node = () -> 4151;
        StringBuffer sql = new StringBuffer();
        SQLConstJava.entryDataGathererAppendFromSubClause(sql, true, true, false, "itm", "tctg_itm_item", "ita",
            "tctg_ita_item_attributes", "item", node, node, null, 5, true, 1, 2, "C");
        SQLConstJava.entryDataGathererAppendAttributeTableJoins(sql, true, true, false, "itm", "ita", "item",
            node, node, null, 5);
        // The from list holds the item table, two aliases of the attribute table (pk_row and
        // display_row) and the order detail table. The primary-key join conditions follow straight
        // after it.
        assertTrue(sql.toString().startsWith("tctg_itm_item, ita pk_row, ita display_row, tctg_odd_ord_detail "
            + "AND pk_row.ita_item_id  = itm_id \nAND pk_row.ita_node_id  = 4151\n"));
        // The display row is joined with (+), so items without a display value are still kept.
        assertTrue(sql.toString().contains("AND display_row.ita_node_id (+) = 4151\n"));
        sql.setLength(0);
        // The category list is joined with commas into chi_child_id in (4111,4112).
        SQLConstJava.entryDataGathererAppendJoinToChiFromClause(CMP, 4102, 5, Arrays.asList(4111, 4112), null, sql, true);
        assertTrue(sql.toString().contains("and chi_child_id in (4111,4112)\n"));
        assertTrue(SQLConstJava.getCategoryPathsForCategories(Arrays.asList(4111), 5).contains("chi_child_id in (4111)"));
        assertTrue(SQLConstJava.getInheritanceEntryDataPopulatorChiQry(5, Arrays.asList(4111))
            .contains("START WITH chi_child_id in (4111)\n"));
        assertTrue(SQLConstJava.getDynamicCategorySelectionSubselect("", CMP, 4102, 5, "4111")
            .contains("CHI_PARENT_ID IN (4111)"));
        // The associated-categories query reads its ids from a MultiTypeList.
        MultiTypeList ids = new MultiTypeList();
        ids.add(4111);
        assertTrue(SQLConstJava.ccmGetAssociatedCategoriesFromQuery(CMP, 5, ids)
            .contains("AND ccm_src_category_id in (4111)"));
        // Cloning copies category 4111's mappings to new category 4161 at version 6. Only item
        // 4131 is mapped to 4111, so a single row results.
        TestDB.run(ctx, SQLConstJava.categoryToDBCloneCategorySetMappings(4161, 6, CMP, 999999999, 4111, 4102));
        assertEquals("[[4131, 6]]", rows(ctx, "SELECT icm_item_id, icm_version_id FROM tctg_icm_item_category_map"
            + " WHERE icm_company_id = 41 AND icm_category_id = 4161"));
    }

    @Test
    void specNodeAndAttributeGroupQueries() throws Exception {
        AustinContext ctx = ctx();
        // Suffix for valid versions 1 to 999999999, closing the statement so the next can follow.
        String v = ", 1, 999999999);";
        // Spec 4161 has node 4151 Color with TYPE STRING and node 4152 Size with LENGTH 20. Node
        // 4151 also sits in spec 4162's hierarchy. Tree 4102 is tied to 4161 through the spec map
        // and both attribute tables.
        TestDB.run(ctx, "delete from tctg_spc_specification where spc_id in (4161, 4162);"
            + "delete from tctg_nod_node where nod_spec_id = 4161;"
            + "delete from tctg_noa_node_attributes where noa_spec_id = 4161;"
            + "delete from tctg_noh_node_hierarchy where noh_company_id = 41;"
            + "delete from tctg_csm_category_spec_map where csm_cat_tree_id = 4102;"
            + "delete from tctg_csa_cat_sys_attr where csa_cat_tree_id = 4102;"
            + "delete from tctg_cta_categ_tree_attribute where cta_cat_tree_id = 4102;"
            + "delete from tctg_ctr_category_tree where ctr_company_id = 41;"
            + "insert into tctg_ctr_category_tree (ctr_id, ctr_company_id, ctr_name, ctr_object_group_id)"
            + " values (4102, 41, 'Tree', 4103);"
            + "insert into tctg_spc_specification values (4161, 'Spec A');"
            + "insert into tctg_spc_specification values (4162, 'Spec B');"
            + "insert into tctg_nod_node values (4151, 4161, 'Color', 'A'" + v
            + "insert into tctg_noa_node_attributes values (4161, 4151, 'TYPE', 'STRING'" + v
            + "insert into tctg_nod_node values (4152, 4161, 'Size', 'A'" + v
            + "insert into tctg_noh_node_hierarchy values (41, 4161, 0, 4152, 2" + v
            + "insert into tctg_noa_node_attributes values (4161, 4152, 'LENGTH', '20'" + v
            + "insert into tctg_noh_node_hierarchy values (41, 4161, 0, 4151, 1" + v
            + "insert into tctg_noh_node_hierarchy values (41, 4162, 0, 4151, 1" + v
            + "insert into tctg_csm_category_spec_map values (4102, 4161, 4100" + v
            + "insert into tctg_csa_cat_sys_attr values (4102, 'SPEC', '4161'" + v
            + "insert into tctg_cta_categ_tree_attribute values (4102, 'SPEC', '4161'" + v);
        // Only TYPE is asked for, so a single row results. It ends with two -1 columns where the
        // tree-specific form below gives the tree id and name.
        assertEquals("[[4151, Spec A, Color, TYPE, STRING, 4161, -1, -1]]",
            rows(ctx, SQLConstJava.getCtrSecAttribStr(false, "4102", 5, "4100", "A", "'TYPE'")));
        // the count forms count the rows of the row forms (no order by on the aggregate)
        assertEquals("[[2]]", rows(ctx, SQLConstJava.getCtrSecAttribStr(true, "4102", 5, "4100", "A", "'TYPE', 'LENGTH'")));
        // Asking for TYPE and LENGTH, the count forms give 2, one for each node's attribute.
        assertEquals("[[2]]", rows(ctx, SQLConstJava.getCtrSecAttribResultStr(true, "4102", "SPEC", 5, "A", "'TYPE', 'LENGTH'")));
        assertEquals("[[4151, Spec A, Color, TYPE, STRING, 4161, 4102, Tree]]",
            rows(ctx, SQLConstJava.getCtrTreeSpecificAttribStr("4102", "SPEC", 5, "A", "'TYPE'")));
        // Spec B is the only other specification whose hierarchy holds node 4151.
        assertEquals("[[Spec B, 4162, 1]]", rows(ctx, SQLConstJava.getReferencingSpecsQuery(4151, 4161)));
        // text only: CONNECT BY, (+)
        assertTrue(SQLConstJava.attrGroupAddChildNodesSql(4171, CMP, 4161, 5, 6, 4151)
            .startsWith(" INSERT INTO tctg_agn_attr_group_node      SELECT 4171, 41, 4161, noh_child_node_id, 'N', 5,"));
        // The spec attributes query excludes nodes flagged with the given value, 'N'.
        assertTrue(SQLConstJava.attributeGroupServerGetAttrsForSpecQuery(4161, 4171, 5, "N")
            .contains(" and agn_included != 'N' "));
        // The quote in the search text is doubled for SQL, and the upper-cased node name is
        // matched with LIKE.
        assertTrue(SQLConstJava.specExplorerServerDynamicSelectionBrowseNodeQuery("4151", "O'B%")
            .contains("upper(nod_name) like 'O''B%'"));
        // List ids are joined with commas without spaces.
        assertTrue(SQLConstJava.ctgViewBuildHolderHashMapForWflStep(new ArrayList(Arrays.asList(1, 2)))
            .contains("WHERE agn_attr_group_id in (1,2)\n"));
        assertTrue(SQLConstJava.ctgTabGetOrderedTabRowsMap(CMP, new ArrayList(Arrays.asList(3)))
            .contains("WHERE tpa_tab_id in (3)\n               AND tpa_company_id = 41"));
    }

    @Test
    void selectionQueries() throws Exception {
        AustinContext ctx = ctx();
        TestDB.run(ctx, "delete from tctg_cat_category where cat_company_id = 41;"
            + CAT + "4111, 41, 4102, 'O''Brien', 1, 999999999, 0);" + CAT + "4112, 41, 4102, 'B', 1, 999999999, 0)");
        // The quote in O'Brien is doubled in the generated SQL. Key C has no category and adds no
        // row.
        assertEquals("[[4111, O'Brien]]", rows(ctx, SQLConstJava.getIdsForPrimaryKeysQuery(4102,
            Arrays.asList("O'Brien", "C"))));
        // The comma-separated id string is split and re-joined without the space.
        assertTrue(SQLConstJava.itemSelectionSetPopulateTrigoObjectMap(CMP, "4141, 4142")
            .contains("WHERE SEL_SELECTION_ID IN (4141,4142)\n    AND SEL_COMPANY_ID = 41"));
        assertTrue(SQLConstJava.itemSelectionGetSearchQueryByCatalogName(CMP, "LIKE 'A%'")
            .contains("AND SEL_HIDDEN_FLAG = 'N' "));
        // The capability ids go straight into the IN list, with the joined tables listed in the
        // FROM clause.
        assertTrue(SQLConstJava.getPopulateTrigoObjectMapQuery(8, "1,2")
            .contains("FROM TCTG_CTG_CATALOG,         TSEC_CMA_CAP_ROLE_OBJECT_MAP,"
                + "         TSEC_ROL_ROLE   WHERE CMA_CAP_ID IN (1,2)"));
    }

    @Test
    void statementsItRunsReachTheDatabase() throws Exception {
        AustinContext ctx = ctx();
        TestDB.run(ctx, "delete from tctg_agn_attr_group_node where agn_company_id = 41;"
            + "insert into tctg_agn_attr_group_node values (4171, 41, 4161, 4151, 'N', 1, 999999999)");
        // executeCursorUpdate returns the count of rows changed, one here.
        assertEquals(1, SQLConstJava.executeCursorUpdate(ctx,
            "update tctg_agn_attr_group_node set agn_included = 'Y' where agn_company_id = 41"));
        // CONNECT BY and PL/SQL blocks: Oracle only
        List failures = Arrays.asList(
            assertThrows(AustinException.class,
                () -> SQLConstJava.attrGroupDeleteChildNodes(ctx, 4171, CMP, 4161, 5, 6, 4151)),
            assertThrows(AustinException.class,
                () -> SQLConstJava.attrGroupDeleteDynamicGroupingNodeSql(ctx, 4171, CMP, 4161, 4151, 5, 6)),
            assertThrows(AustinException.class, () -> SQLConstJava.attrGroupPopulateAgn(ctx, 4171, "N", 5, 6)),
            assertThrows(AustinException.class, () -> SQLConstJava.deleteAgnAttrGroupName(ctx, 4171,
                "select spc_id, nod_id from tctg_spc_specification, tctg_nod_node", 5, 6)));
        // Each failure carries the database's SQLException as its cause.
        for (Object e : failures) {
            assertInstanceOf(SQLException.class, ((AustinException) e).getCause());
        }
        // the dynamic grouping node's delete walks down from the node, as the child-node delete does
        assertTrue(((AustinException) failures.get(1)).getMessage()
            .contains("CONNECT BY noh_parent_node_id = prior noh_child_node_id"));
        // The earlier update still stands after the failed calls, so the seeded row reads Y.
        assertEquals("[[Y]]", rows(ctx, "SELECT agn_included FROM tctg_agn_attr_group_node WHERE agn_company_id = 41"));
    }
}
