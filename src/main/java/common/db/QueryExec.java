package common.db;

import common.context.AustinContext;
import common.error.AustinException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * The catalog, category-tree and document-store queries behind CallDebrisMethods.
 * <p>
 * Every statement takes its arguments, in the order the method lists them, into a one-row table
 * <code>p</code> (<code>?i</code> for an int, <code>?s</code> for a string), so each argument is bound
 * once and each clause reads the column it needs. A walk down or up the category tree is a
 * recursive <code>WITH</code> (Oracle 11gR2 and later, and H2) whose anchor is that row; its rows
 * carry the arguments, and it stops {@link #MAX_DEPTH} levels down so that a cycle cannot run on.
 * A version range reads <code>x_version_id &lt;= ver and x_next_version_id &gt;= nextVer</code>. The
 * ...WithOrdering forms number their rows with ROW_NUMBER over ORDERBY and return the rows after
 * <code>offset</code>, at most <code>limit</code> of them (0 or less: all).
 * <p>
 * Store ids are company ids. Brand, product type and usage code ids are never 0, so 0 means "any"
 * where no switch says whether the filter applies; dates are yyyymmdd ints.
 */
public class QueryExec {

    /** odd_type of the rows that order the items of a category. */
    private static final String ORD_TYPE_ITEM = "ITEM";

    /** odd_type of the rows that order the child categories of a category. */
    private static final String ORD_TYPE_CATEGORY = "CATEGORY";

    /** getChiBelowCatId objectType: every link below the category. */
    private static final int OBJECT_TYPE_ANY = 0;

    /** getChiBelowCatId objectType: only the links down to the category obj_id. */
    private static final int OBJECT_TYPE_CATEGORY = 1;

    /** getChiBelowCatId objectType: only the links down to categories that hold the item obj_id. */
    private static final int OBJECT_TYPE_ITEM = 2;

    /** The deepest level a walk of the category tree or the document store goes to. */
    private static final int MAX_DEPTH = 64;

    // -------------------------------------------------------------------------------------------
    // catalog and category tree
    // -------------------------------------------------------------------------------------------

    /**
     * The category-category map rows leading from the categories of one item into one
     * destination tree: src category id, dst tree id, dst category id.
     *
     * @param _catentryId the item whose categories are mapped
     * @param _sourceCatentryId the item's source category (0: any of its categories)
     * @param _catgroupId the destination category tree
     * @param _version version of the map rows and the item's publication
     * @param _type the item's product type (0: any)
     * @param _brandId the item's brand (0: any)
     * @param _df the day (yyyymmdd) the item must be on sale
     */
    public static String[][] getCcmByDstCtrId(AustinContext context, int _catentryId, int _sourceCatentryId,
                    int _catgroupId, int _version, int _type, int _brandId, int _df)
        throws AustinException
    {
        // Every category the item is mapped to at the version counts, whatever its catalog or
        // tree. The publication must be alive at the version and on sale on p.on_date, with both
        // ends inclusive. DISTINCT keeps a pair once when several map or publication rows lead to
        // it.
        String sql =
            "SELECT DISTINCT ccm_src_category_id, ccm_dst_cat_tree_id, ccm_dst_category_id\n" +
            "  FROM (" + params("item_id src_cat_id dst_ctr_id ver item_type brand_id on_date") + ") p\n" +
            "  JOIN tctg_icm_item_category_map ON icm_item_id = p.item_id\n" +
            "   AND (p.src_cat_id = 0 OR icm_category_id = p.src_cat_id)\n" +
            "   AND " + range("icm", "p.ver", "p.ver") + "\n" +
            "  JOIN tctg_ccm_category_category_map ON ccm_company_id = icm_company_id\n" +
            "   AND ccm_src_category_id = icm_category_id AND ccm_dst_cat_tree_id = p.dst_ctr_id\n" +
            "   AND " + range("ccm", "p.ver", "p.ver") + "\n" +
            "  JOIN tctg_ipb_item_publication ON ipb_company_id = icm_company_id AND ipb_item_id = icm_item_id\n" +
            "   AND " + range("ipb", "p.ver", "p.ver") + "\n" +
            "   AND (p.item_type = 0 OR ipb_type = p.item_type) AND (p.brand_id = 0 OR ipb_brand_id = p.brand_id)\n" +
            "   AND ipb_start_date <= p.on_date AND ipb_end_date >= p.on_date\n" +
            " ORDER BY ccm_src_category_id, ccm_dst_category_id";
        // These ints must follow the params names in order: item_id, src_cat_id, dst_ctr_id, ver,
        // item_type, brand_id, on_date.
        return rows(context, sql, new int[] {_catentryId, _sourceCatentryId, _catgroupId, _version, _type,
            _brandId, _df}, null, "Failed to get the category maps into tree " + _catgroupId);
    }

    /**
     * Whether cid1 is a parent of cid2 in the tree: one row (cid1, cid2, levels between them) for
     * each way up from cid2 to cid1, none if cid1 is not above cid2.
     *
     * @param qt 0: only a direct link counts; otherwise cid1 may be any ancestor
     */
    public static String[][] chiCheckParentChild(AustinContext context, int ctrId, int cid1, int cid2, int ver,
                    int qt, int nextVer)
        throws AustinException
    {
        // The names here are the order of the arguments and of the int array below.
        String names = "ctr_id cid1 cid2 ver qt next_ver";
        // The walk climbs from cid2. With qt = 0 only the level-0 row extends, so only direct
        // parents are reached. A row that reaches cid1 stops climbing, so nothing past it is
        // searched. A category reached by two paths yields two rows. Example: 5 under 3 under 1,
        // with cid1 = 1 and cid2 = 5, gives (1, 5, 2) when qt = 1 and no row when qt = 0.
        String sql =
            "WITH w (cat_id, lvl, " + list(names, "") + ") AS (\n" +
            "  SELECT p.cid2, 0, " + list(names, "p.") + " FROM (" + params(names) + ") p\n" +
            "  UNION ALL\n" +
            "  SELECT c.chi_parent_id, w.lvl + 1, " + list(names, "w.") + "\n" +
            "    FROM w, tctg_chi_category_hierarchy c\n" +
            "   WHERE c.chi_child_id = w.cat_id AND c.chi_cat_tree_id = w.ctr_id\n" +
            "     AND " + range("c.chi", "w.ver", "w.next_ver") + "\n" +
            "     AND (w.qt <> 0 OR w.lvl = 0) AND w.cat_id <> w.cid1 AND w.lvl < " + MAX_DEPTH + ")\n" +
            "SELECT w.cid1, w.cid2, w.lvl FROM w WHERE w.lvl > 0 AND w.cat_id = w.cid1 ORDER BY w.lvl";
        // The message names both ends of the link checked.
        return rows(context, sql, new int[] {ctrId, cid1, cid2, ver, qt, nextVer}, null,
            "Failed to check the link from " + cid1 + " down to " + cid2);
    }

    /**
     * The hierarchy links below a category: parent id, child id, level (1 for its children),
     * ordered by level, parent and child.
     *
     * @param objectType OBJECT_TYPE_ANY, OBJECT_TYPE_CATEGORY (links whose child is obj_id) or
     *        OBJECT_TYPE_ITEM (links whose child holds the item obj_id)
     * @param resultsUpperLimit at most this many rows (0 or less: all)
     * @param qt 0: only the links to the category's children; otherwise the whole subtree
     */
    public static String[][] getChiBelowCatId(AustinContext context, int ctrId, int catgroup_id, int obj_id,
                    int objectType, int resultsUpperLimit, int qt, int cmpId, int ver, int nextVer)
        throws AustinException
    {
        // obj_type and max_rows ride along in each row so the final WHERE and paged can read them.
        String names = "ctr_id start_id obj_id obj_type max_rows qt cmp_id ver next_ver";
        // The anchor has no parent, so its parent_id is a typed NULL that fixes the column type
        // for the recursive part. With qt = 0 only the start extends, giving just its children.
        // The anchor (lvl 0) is dropped by the WHERE. A link below a category reached by two paths
        // appears once per path. off_rows is fixed at 0, so resultsUpperLimit alone limits the
        // rows.
        String sql =
            "WITH w (parent_id, cat_id, lvl, " + list(names, "") + ") AS (\n" +
            "  SELECT CAST(NULL AS NUMBER(9, 0)), p.start_id, 0, " + list(names, "p.") +
            " FROM (" + params(names) + ") p\n" +
            "  UNION ALL\n" +
            "  SELECT c.chi_parent_id, c.chi_child_id, w.lvl + 1, " + list(names, "w.") + "\n" +
            "    FROM w, tctg_chi_category_hierarchy c\n" +
            "   WHERE c.chi_parent_id = w.cat_id AND c.chi_company_id = w.cmp_id AND c.chi_cat_tree_id = w.ctr_id\n" +
            "     AND " + range("c.chi", "w.ver", "w.next_ver") + "\n" +
            "     AND (w.qt <> 0 OR w.lvl = 0) AND w.lvl < " + MAX_DEPTH + ")\n" +
            "SELECT w.parent_id, w.cat_id, w.lvl, 0 AS off_rows, w.max_rows FROM w\n" +
            " WHERE w.lvl > 0\n" +
            "   AND (w.obj_type = " + OBJECT_TYPE_ANY + "\n" +
            "        OR (w.obj_type = " + OBJECT_TYPE_CATEGORY + " AND w.cat_id = w.obj_id)\n" +
            "        OR (w.obj_type = " + OBJECT_TYPE_ITEM + " AND EXISTS (SELECT 1 FROM tctg_icm_item_category_map m\n" +
            "             WHERE m.icm_company_id = w.cmp_id AND m.icm_cat_tree_id = w.ctr_id\n" +
            "               AND m.icm_category_id = w.cat_id AND m.icm_item_id = w.obj_id\n" +
            "               AND " + range("m.icm", "w.ver", "w.next_ver") + ")))";
        // The default order sorts by level first, then parent and child.
        return rows(context, paged(sql, "parent_id cat_id lvl", null, "lvl, parent_id, cat_id"),
            new int[] {ctrId, catgroup_id, obj_id, objectType, resultsUpperLimit, qt, cmpId, ver, nextVer}, null,
            "Failed to get the links below category " + catgroup_id);
    }

    /**
     * The items of a category in a catalog, in the catalog's own order of the category's items
     * (odd_ord_id is the catalog): itm_id, itm_primary_key, odd_position.
     *
     * @param vid version of the item-category map and the ordering rows
     * @param ver version of the items' publication
     * @param type the items' product type (0: any)
     * @param brand the items' brand (0: any)
     * @param ctgVersion version of the item rows
     * @param ORDERBY columns of the result, each with ASC or DESC (null: odd_position, itm_primary_key)
     */
    public static IQuery getCatalogCategoryItemIdsWithOrderingQ(AustinContext context, int storeId, int catId,
                    int vid, int ver, int type, int brand, int ctgId, int ctgVersion, String ORDERBY,
                    int offset, int limit)
        throws AustinException
    {
        // The LEFT JOIN keeps items without an ordering row; their odd_position is NULL, so they
        // sort last in the default order. Ordering rows are read at map_ver, as the map is. An
        // item must also be alive at item_ver and published at pub_ver, or it is left out.
        String sql =
            "SELECT i.itm_id, i.itm_primary_key, o.odd_position, p.off_rows, p.max_rows\n" +
            "  FROM (" + params("store_id cat_id map_ver pub_ver item_type brand_id ctg_id item_ver off_rows max_rows") + ") p\n" +
            "  JOIN tctg_icm_item_category_map m ON m.icm_company_id = p.store_id AND m.icm_catalog_id = p.ctg_id\n" +
            "   AND m.icm_category_id = p.cat_id AND " + range("m.icm", "p.map_ver", "p.map_ver") + "\n" +
            "  JOIN tctg_itm_item i ON i.itm_id = m.icm_item_id AND i.itm_container_id = p.ctg_id\n" +
            "   AND " + range("i.itm", "p.item_ver", "p.item_ver") + "\n" +
            "  JOIN tctg_ipb_item_publication b ON b.ipb_company_id = p.store_id AND b.ipb_item_id = i.itm_id\n" +
            "   AND " + range("b.ipb", "p.pub_ver", "p.pub_ver") + "\n" +
            "   AND (p.item_type = 0 OR b.ipb_type = p.item_type) AND (p.brand_id = 0 OR b.ipb_brand_id = p.brand_id)\n" +
            "  LEFT JOIN tctg_odd_ord_detail o ON o.odd_ord_id = p.ctg_id AND o.odd_type = '" + ORD_TYPE_ITEM + "'\n" +
            "   AND o.odd_parent_id = p.cat_id AND o.odd_child_id = i.itm_id\n" +
            "   AND " + range("o.odd", "p.map_ver", "p.map_ver");
        // The ints follow the params names; offset and limit end the array, bound as off_rows and
        // max_rows.
        return query(context, paged(sql, "itm_id itm_primary_key odd_position", ORDERBY,
                "odd_position, itm_primary_key"),
            new int[] {storeId, catId, vid, ver, type, brand, ctgId, ctgVersion, offset, limit}, null,
            "Failed to get the items of category " + catId);
    }

    /**
     * The children of a category that hold, themselves or anywhere below them, items of the
     * catalog on sale on a day: cat_id, cat_primary_key, number of such items; by primary key.
     *
     * @param catId the catalog whose items count
     * @param vid version of the item rows
     * @param brandId the items' brand (0: any)
     * @param usage_code the items' usage code (0: any)
     * @param child_version version of the child category rows
     * @param parent_version version of the hierarchy links below the parent
     * @param parentVersion lower end of the parent category row's version range
     * @param currdate the day (yyyymmdd) the items must be on sale
     * @param nextVersion upper end of the parent category row's version range
     * @param product_type the items' product type (0: any)
     * @param catentry_version version of the items' publication
     * @param itemCatVersion version of the item-category map
     */
    public static IQuery getCatalogCategoryFruitfulChildrenQ(AustinContext context, int storeId, int catId, int vid,
                    int brandId, int usage_code, int child_version, int parent_version, int parentId,
                    int parentVersion, int currdate, int nextVersion, int product_type,
                    int catentry_version, int itemCatVersion)
    {
        // The names follow the method's argument order. belowParent and ITEMS_UNDER_CHILD find
        // each column by name, so only the order against the int array matters.
        String names = "store_id ctg_id item_ver brand_id usage_code child_ver link_ver parent_id parent_ver"
            + " on_date parent_next_ver item_type pub_ver map_ver";
        // The empty condition walks every level below the parent, and each category's items count
        // for the child it lies under (top_id). COUNT(DISTINCT) counts an item once even when it
        // is mapped to several categories under one child. Example: item x in child A and items x
        // and y in a category under A give A the count 2. The inner joins leave out children with
        // no matching item.
        String sql =
            belowParent(names, "") +
            "SELECT k.cat_id, k.cat_primary_key, COUNT(DISTINCT m.icm_item_id) AS item_count\n" +
            ITEMS_UNDER_CHILD +
            "   AND (w.brand_id = 0 OR b.ipb_brand_id = w.brand_id) AND (w.usage_code = 0 OR b.ipb_usage_code = w.usage_code)\n" +
            "   AND (w.item_type = 0 OR b.ipb_type = w.item_type)\n" +
            "   AND b.ipb_start_date <= w.on_date AND b.ipb_end_date >= w.on_date\n" +
            " WHERE w.lvl > 0\n" +
            " GROUP BY k.cat_id, k.cat_primary_key\n" +
            " ORDER BY k.cat_primary_key, k.cat_id";
        return query(context, sql, new int[] {storeId, catId, vid, brandId, usage_code, child_version,
            parent_version, parentId, parentVersion, currdate, nextVersion, product_type, catentry_version,
            itemCatVersion}, null, "Failed to get the fruitful children of category " + parentId);
    }

    /**
     * The children of a category with at least fqyNextAmt items of the catalog in them or down to
     * pah levels below them, in the catalog's order of the children (odd_ord_id is the catalog):
     * cat_id, cat_primary_key, odd_position, item_count.
     *
     * @param verId version of the item rows
     * @param brand the items' brand (0: any)
     * @param u_code the items' usage code, if b2 is 1
     * @param kidVer version of the child category rows
     * @param parVer lower end of the parent category row's version range
     * @param parVersion upper end of the parent category row's version range
     * @param currDate the day (yyyymmdd) the items must be on sale, if b3 is 1
     * @param fqyNextAmt the fewest items a child must hold to be listed
     * @param pah levels below a child whose items count for it (0: only its own)
     * @param entryVer version of the items' publication
     * @param itemCatPar version of the item-category map and the ordering rows
     * @param childVer version of the hierarchy links
     * @param b2 1: the usage code filter applies
     * @param b3 1: the on-sale day filter applies
     * @param catId 0: every child; otherwise only this child
     * @param ORDERBY columns of the result, each with ASC or DESC (null: odd_position, cat_primary_key)
     */
    public static IQuery getCatalogCategoryFruitfulChildrenWithOrderingQ(AustinContext context, int storeId,
                    int ctgId, int verId, int brand, int u_code, int kidVer, int parVer, int parId, int parVersion,
                    int currDate, int fqyNextAmt, int pah, int entryVer, int itemCatPar, int childVer, int b2,
                    int b3, int catId, String ORDERBY, int offset, int limit)
        throws AustinException
    {
        // The names follow the method's argument order; b2, b3 and catId arrive as use_usage,
        // use_date and only_cat_id.
        String names = "store_id ctg_id item_ver brand_id usage_code child_ver parent_ver parent_id parent_next_ver"
            + " on_date min_items sub_depth pub_ver map_ver link_ver use_usage use_date only_cat_id off_rows max_rows";
        // The parent (lvl 0) always extends to its children. A deeper row extends only while lvl
        // <= sub_depth, and when only_cat_id is set, only under that child. Example: pah = 2
        // reaches the children (level 1) and the two levels below them (levels 2 and 3); pah = 0
        // reaches the children only. Any nonzero b2 or b3 turns its filter on. HAVING drops
        // children below min_items; with min_items of 0 or 1, a child still needs one item, since
        // the inner joins drop children with none.
        String sql =
            belowParent(names,
                "(w.lvl = 0 OR (w.lvl <= w.sub_depth AND (w.only_cat_id = 0 OR w.top_id = w.only_cat_id))) AND ") +
            "SELECT k.cat_id, k.cat_primary_key, o.odd_position, COUNT(DISTINCT m.icm_item_id) AS item_count,\n" +
            "       w.off_rows, w.max_rows\n" +
            ITEMS_UNDER_CHILD +
            "   AND (w.brand_id = 0 OR b.ipb_brand_id = w.brand_id) AND (w.use_usage = 0 OR b.ipb_usage_code = w.usage_code)\n" +
            "   AND (w.use_date = 0 OR (b.ipb_start_date <= w.on_date AND b.ipb_end_date >= w.on_date))\n" +
            "  LEFT JOIN tctg_odd_ord_detail o ON o.odd_ord_id = w.ctg_id AND o.odd_type = '" + ORD_TYPE_CATEGORY + "'\n" +
            "   AND o.odd_parent_id = w.parent_id AND o.odd_child_id = k.cat_id\n" +
            "   AND " + range("o.odd", "w.map_ver", "w.map_ver") + "\n" +
            " WHERE w.lvl > 0 AND (w.only_cat_id = 0 OR w.top_id = w.only_cat_id)\n" +
            " GROUP BY k.cat_id, k.cat_primary_key, o.odd_position, w.off_rows, w.max_rows, w.min_items\n" +
            "HAVING COUNT(DISTINCT m.icm_item_id) >= w.min_items";
        return query(context, paged(sql, "cat_id cat_primary_key odd_position item_count", ORDERBY,
                "odd_position, cat_primary_key"),
            new int[] {storeId, ctgId, verId, brand, u_code, kidVer, parVer, parId, parVersion, currDate,
                fqyNextAmt, pah, entryVer, itemCatPar, childVer, b2, b3, catId, offset, limit}, null,
            "Failed to get the fruitful children of category " + parId);
    }

    /**
     * The children of a category, in the catalog's order of them (odd_ord_id is the catalog),
     * each with the number of the catalog's items mapped to it: cat_id, cat_primary_key,
     * odd_position, item_count.
     *
     * @param verId version of the map, publication and ordering rows
     * @param brand the counted items' brand (0: any)
     * @param u_code the counted items' usage code (0: any)
     * @param kidVer version of the child category rows
     * @param parVer version of the hierarchy links
     * @param ORDERBY columns of the result, each with ASC or DESC (null: odd_position, cat_primary_key)
     */
    public static IQuery getCatalogCategoryChildrenWithOrderingQ(AustinContext context, int storeId, int ctgId,
                    int verId, int brand, int u_code, int kidVer, int parVer, int parId, String ORDERBY,
                    int offset, int limit)
        throws AustinException
    {
        // The count is a scalar subquery, so children without items stay, with item_count 0. Only
        // items whose publication is alive at ver, and that pass the brand and usage filters, are
        // counted. Map, publication and ordering rows are all read at ver.
        String sql =
            "SELECT k.cat_id, k.cat_primary_key, o.odd_position,\n" +
            "       (SELECT COUNT(DISTINCT m.icm_item_id)\n" +
            "          FROM tctg_icm_item_category_map m, tctg_ipb_item_publication b\n" +
            "         WHERE m.icm_company_id = p.store_id AND m.icm_catalog_id = p.ctg_id\n" +
            "           AND m.icm_category_id = k.cat_id AND " + range("m.icm", "p.ver", "p.ver") + "\n" +
            "           AND b.ipb_company_id = p.store_id AND b.ipb_item_id = m.icm_item_id\n" +
            "           AND " + range("b.ipb", "p.ver", "p.ver") + "\n" +
            "           AND (p.brand_id = 0 OR b.ipb_brand_id = p.brand_id)\n" +
            "           AND (p.usage_code = 0 OR b.ipb_usage_code = p.usage_code)) AS item_count,\n" +
            "       p.off_rows, p.max_rows\n" +
            "  FROM (" + params("store_id ctg_id ver brand_id usage_code child_ver link_ver parent_id off_rows max_rows") + ") p\n" +
            "  JOIN tctg_chi_category_hierarchy c ON c.chi_company_id = p.store_id AND c.chi_parent_id = p.parent_id\n" +
            "   AND " + range("c.chi", "p.link_ver", "p.link_ver") + "\n" +
            "  JOIN tctg_cat_category k ON k.cat_id = c.chi_child_id AND " + range("k.cat", "p.child_ver", "p.child_ver") + "\n" +
            "  LEFT JOIN tctg_odd_ord_detail o ON o.odd_ord_id = p.ctg_id AND o.odd_type = '" + ORD_TYPE_CATEGORY + "'\n" +
            "   AND o.odd_parent_id = p.parent_id AND o.odd_child_id = k.cat_id\n" +
            "   AND " + range("o.odd", "p.ver", "p.ver");
        // With no ordering row, odd_position is NULL and the child sorts after the ordered ones.
        return query(context, paged(sql, "cat_id cat_primary_key odd_position item_count", ORDERBY,
                "odd_position, cat_primary_key"),
            new int[] {storeId, ctgId, verId, brand, u_code, kidVer, parVer, parId, offset, limit}, null,
            "Failed to get the children of category " + parId);
    }

    /**
     * The ids of the categories below catid in the tree, in id order.
     *
     * @param compid the store id
     * @param version version of the hierarchy links
     * @param catType 0: every descendant; 1: only those without children; 2: only those with
     * @param catVer lower end of the listed categories' row version range
     * @param parCat 1: catid itself is listed too
     * @param parId 0: any descendant; otherwise only the children of parId among them
     * @param ver upper end of the listed categories' row version range
     */
    public static int[] getDescendentCatIds(AustinContext context, int compid, int catid, int ctrId, int version,
                    int catType, int catVer, int parCat, int parId, int ver)
        throws AustinException
    {
        // The names follow the argument order; parCat and parId arrive as with_self and
        // parent_filter.
        String names = "cmp_id start_id ctr_id link_ver cat_type cat_ver with_self parent_filter cat_next_ver";
        // A child is looked up in the whole tree at link_ver, not only among the walked rows.
        String hasChildren =
            "EXISTS (SELECT 1 FROM tctg_chi_category_hierarchy d WHERE d.chi_parent_id = w.cat_id\n" +
            "               AND d.chi_company_id = w.cmp_id AND d.chi_cat_tree_id = w.ctr_id\n" +
            "               AND " + range("d.chi", "w.link_ver", "w.link_ver") + ")";
        // DISTINCT lists a category reached by several paths once. The row check is on the listed
        // category's own row, in cat_ver..cat_next_ver; a descendant whose row is not alive there
        // drops out, but the walk still goes on through it. catid is listed only when with_self is
        // exactly 1. Its parent_id is NULL, so a nonzero parent_filter leaves it out even then.
        String sql =
            "WITH w (cat_id, parent_id, lvl, " + list(names, "") + ") AS (\n" +
            "  SELECT p.start_id, CAST(NULL AS NUMBER(9, 0)), 0, " + list(names, "p.") +
            " FROM (" + params(names) + ") p\n" +
            "  UNION ALL\n" +
            "  SELECT c.chi_child_id, c.chi_parent_id, w.lvl + 1, " + list(names, "w.") + "\n" +
            "    FROM w, tctg_chi_category_hierarchy c\n" +
            "   WHERE c.chi_parent_id = w.cat_id AND c.chi_company_id = w.cmp_id AND c.chi_cat_tree_id = w.ctr_id\n" +
            "     AND " + range("c.chi", "w.link_ver", "w.link_ver") + " AND w.lvl < " + MAX_DEPTH + ")\n" +
            "SELECT DISTINCT w.cat_id FROM w\n" +
            "  JOIN tctg_cat_category k ON k.cat_id = w.cat_id AND " + range("k.cat", "w.cat_ver", "w.cat_next_ver") + "\n" +
            " WHERE (w.lvl > 0 OR w.with_self = 1)\n" +
            "   AND (w.parent_filter = 0 OR w.parent_id = w.parent_filter)\n" +
            "   AND (w.cat_type = 0 OR (w.cat_type = 1 AND NOT " + hasChildren + ")\n" +
            "        OR (w.cat_type = 2 AND " + hasChildren + "))\n" +
            " ORDER BY w.cat_id";
        // Returns an empty array when nothing matches.
        IQuery q = context.getDBContext().newQuery(sql, new int[] {compid, catid, ctrId, version, catType, catVer,
            parCat, parId, ver}, null);
        q.setErrMsg("Failed to get the descendants of category " + catid);
        return (int[]) q.execute(Int1DProcessor.inst());
    }

    /**
     * The ids of the categories below catid, in id order. The first four arguments hold each
     * link below the first level, the last five pick the first level (the children of catid).
     */
    public static IQuery getDescendentCatIdsQ(AustinContext context, int compid, int ctrId, int ver, int nextVer,
                    int startCompid, int startCtrId, int catid, int startVer, int startNextVer)
    {
        // catid itself is not a row, as the walk starts at its children. DISTINCT lists a category
        // reached by several paths once.
        return context.getDBContext().newQuery(downFromChildren(
            "SELECT DISTINCT w.cat_id FROM w ORDER BY w.cat_id"), new int[] {compid, ctrId, ver, nextVer,
            startCompid, startCtrId, catid, startVer, startNextVer}, null);
    }

    /**
     * The categories below catId that items are mapped to in the tree, so that they inherit
     * the node's data: cat_id, level (1 for children), nearest first. The first four arguments
     * hold each link below the first level and the item map; the last five pick the children of catId.
     */
    public static IQuery getCategoriesInheritingDataForNodeQ(AustinContext context, int cmpId, int ctrId,
                    int versionId, int nextVersionId, int startCmpId, int startCtrId, int catId,
                    int startVersionId, int startNextVersionId)
    {
        // A category reached at several depths keeps its shallowest level. It needs an
        // item-category map row of the same company and tree alive in ver..next_ver; the item's
        // catalog does not matter.
        return context.getDBContext().newQuery(downFromChildren(
            "SELECT w.cat_id, MIN(w.lvl) AS lvl FROM w\n" +
            " WHERE EXISTS (SELECT 1 FROM tctg_icm_item_category_map m\n" +
            "                WHERE m.icm_company_id = w.cmp_id AND m.icm_cat_tree_id = w.ctr_id\n" +
            "                  AND m.icm_category_id = w.cat_id AND " + range("m.icm", "w.ver", "w.next_ver") + ")\n" +
            " GROUP BY w.cat_id ORDER BY MIN(w.lvl), w.cat_id"), new int[] {cmpId, ctrId, versionId,
            nextVersionId, startCmpId, startCtrId, catId, startVersionId, startNextVersionId}, null);
    }

    /**
     * The categories above categoryId in the tree: cat_id, level (1 for its parents), nearest first.
     */
    public static IQuery getParentCategoriesWithLevelQ(AustinContext context, int version, int nextVersion,
                    int ctrId, int categoryId)
    {
        // The arguments bind in this order: version, nextVersion, tree, category.
        String names = "ver next_ver ctr_id start_id";
        // The category itself (lvl 0) is left out. MIN(lvl) gives an ancestor reached by two paths
        // its nearest level. Example: 7 under 4 under 1 gives (4, 1) and (1, 2).
        String sql =
            "WITH w (cat_id, lvl, " + list(names, "") + ") AS (\n" +
            "  SELECT p.start_id, 0, " + list(names, "p.") + " FROM (" + params(names) + ") p\n" +
            "  UNION ALL\n" +
            "  SELECT c.chi_parent_id, w.lvl + 1, " + list(names, "w.") + "\n" +
            "    FROM w, tctg_chi_category_hierarchy c\n" +
            "   WHERE c.chi_child_id = w.cat_id AND c.chi_cat_tree_id = w.ctr_id\n" +
            "     AND " + range("c.chi", "w.ver", "w.next_ver") + " AND w.lvl < " + MAX_DEPTH + ")\n" +
            "SELECT w.cat_id, MIN(w.lvl) AS lvl FROM w WHERE w.lvl > 0\n" +
            " GROUP BY w.cat_id ORDER BY MIN(w.lvl), w.cat_id";
        return context.getDBContext().newQuery(sql, new int[] {version, nextVersion, ctrId, categoryId}, null);
    }

    /**
     * The category and the categories above it: cat_id, level (0 for the category), nearest first.
     *
     * @param version version of the category's own row
     * @param partId the category tree
     * @param parVer version of the hierarchy links
     * @param brandId 0: every category; otherwise only those that hold items of this brand
     * @param pah levels to go up (0 or less: up to the root)
     * @param parPar the walk goes no higher than this category (0: up to the root)
     * @param parParVer version of the rows of the categories above
     */
    public static IQuery getSelfAndParentCategoryIdsQ(AustinContext context, int categoryId, int version,
                    int partId, int parVer, int brandId, int pah, int parPar, int parParVer)
    {
        // pah and parPar arrive as sub_depth and stop_id.
        String names = "start_id cat_ver ctr_id link_ver brand_id sub_depth stop_id parent_ver";
        // With pah > 0 the walk reaches levels 1 to pah; at pah <= 0 only MAX_DEPTH ends it. A row
        // at stop_id stops climbing, so parPar is listed but nothing above it. The category's own
        // row is checked at version and its ancestors' rows at parParVer. A category failing that
        // check drops out, but the walk has already gone on through it. The brand check looks only
        // at items mapped directly to the category, reading map and publication at parVer.
        String sql =
            "WITH w (cat_id, lvl, " + list(names, "") + ") AS (\n" +
            "  SELECT p.start_id, 0, " + list(names, "p.") + " FROM (" + params(names) + ") p\n" +
            "  UNION ALL\n" +
            "  SELECT c.chi_parent_id, w.lvl + 1, " + list(names, "w.") + "\n" +
            "    FROM w, tctg_chi_category_hierarchy c\n" +
            "   WHERE c.chi_child_id = w.cat_id AND c.chi_cat_tree_id = w.ctr_id\n" +
            "     AND " + range("c.chi", "w.link_ver", "w.link_ver") + "\n" +
            "     AND (w.sub_depth <= 0 OR w.lvl < w.sub_depth) AND w.cat_id <> w.stop_id AND w.lvl < " + MAX_DEPTH + ")\n" +
            "SELECT w.cat_id, MIN(w.lvl) AS lvl FROM w\n" +
            "  JOIN tctg_cat_category k ON k.cat_id = w.cat_id\n" +
            "   AND ((w.lvl = 0 AND " + range("k.cat", "w.cat_ver", "w.cat_ver") + ")\n" +
            "     OR (w.lvl > 0 AND " + range("k.cat", "w.parent_ver", "w.parent_ver") + "))\n" +
            " WHERE w.brand_id = 0 OR EXISTS (\n" +
            "       SELECT 1 FROM tctg_icm_item_category_map m, tctg_ipb_item_publication b\n" +
            "        WHERE m.icm_cat_tree_id = w.ctr_id AND m.icm_category_id = w.cat_id\n" +
            "          AND " + range("m.icm", "w.link_ver", "w.link_ver") + "\n" +
            "          AND b.ipb_company_id = m.icm_company_id AND b.ipb_item_id = m.icm_item_id\n" +
            "          AND b.ipb_brand_id = w.brand_id AND " + range("b.ipb", "w.link_ver", "w.link_ver") + ")\n" +
            " GROUP BY w.cat_id ORDER BY MIN(w.lvl), w.cat_id";
        return context.getDBContext().newQuery(sql, new int[] {categoryId, version, partId, parVer, brandId, pah,
            parPar, parParVer}, null);
    }

    // -------------------------------------------------------------------------------------------
    // tree explorer
    // -------------------------------------------------------------------------------------------

    /**
     * The items of the catalog mapped to a category of the tree, in the given ordering: itm_id,
     * itm_primary_key, odd_position (unordered items last, by primary key). The three version
     * ranges are those of the item-category map, the items, and the ordering rows.
     */
    public static IQuery treeExplorerGetItemsInCategoryWithOrderingQ(AustinContext context, int verId,
                    int nextVerId, int ctgId, int ctrId, int catParentId, int itemVerId, int itemNextVerId,
                    int ordId, String ordType, int ordVerId, int ordNextVerId)
    {
        // ord_type is the only string and binds from the string array; the ints skip it and go on
        // with ord_ver. The ordering rows are matched by the caller's ord_id and ord_type. NULLS
        // LAST puts unordered items after the ordered ones, and itm_id breaks the remaining ties.
        String sql =
            "SELECT i.itm_id, i.itm_primary_key, o.odd_position\n" +
            "  FROM (" + params("map_ver map_next_ver ctg_id ctr_id cat_id item_ver item_next_ver ord_id s:ord_type"
                + " ord_ver ord_next_ver") + ") p\n" +
            "  JOIN tctg_icm_item_category_map m ON m.icm_catalog_id = p.ctg_id AND m.icm_cat_tree_id = p.ctr_id\n" +
            "   AND m.icm_category_id = p.cat_id AND " + range("m.icm", "p.map_ver", "p.map_next_ver") + "\n" +
            "  JOIN tctg_itm_item i ON i.itm_id = m.icm_item_id AND i.itm_container_id = p.ctg_id\n" +
            "   AND " + range("i.itm", "p.item_ver", "p.item_next_ver") + "\n" +
            "  LEFT JOIN tctg_odd_ord_detail o ON o.odd_ord_id = p.ord_id AND o.odd_type = p.ord_type\n" +
            "   AND o.odd_parent_id = p.cat_id AND o.odd_child_id = i.itm_id\n" +
            "   AND " + range("o.odd", "p.ord_ver", "p.ord_next_ver") + "\n" +
            " ORDER BY o.odd_position ASC NULLS LAST, i.itm_primary_key, i.itm_id";
        // The ints follow the params names with ord_type left out.
        IQuery q = context.getDBContext().newQuery(sql, new int[] {verId, nextVerId, ctgId, ctrId, catParentId,
            itemVerId, itemNextVerId, ordId, ordVerId, ordNextVerId}, new String[] {ordType});
        q.setErrMsg("Failed to get the items of category " + catParentId);
        return q;
    }

    /** The rows of treeExplorerGetItemsInCategoryWithOrderingQ. */
    public static String[][] treeExplorerGetItemsInCategoryWithOrdering(AustinContext context, int verId,
                    int nextVerId, int ctgId, int ctrId, int catParentId, int itemVerId, int itemNextVerId,
                    int ordId, String ordType, int ordVerId, int ordNextVerId)
        throws AustinException
    {
        // Every column comes back as text; odd_position is null for unordered items.
        return (String[][]) treeExplorerGetItemsInCategoryWithOrderingQ(context, verId, nextVerId, ctgId, ctrId,
            catParentId, itemVerId, itemNextVerId, ordId, ordType, ordVerId, ordNextVerId).execute(ROWS);
    }

    /**
     * The children of a category in the given ordering, each with the number of the catalog's
     * items mapped to it: cat_id, cat_primary_key, odd_position (unordered children last, by
     * primary key), item_count. The five version ranges are those of the items, the links to the
     * children, the item-category map (in tree mapCtrId), the child category rows, and the
     * ordering rows.
     */
    public static IQuery treeExplorerExpandNodeWithOrderingQ(AustinContext context, int ctgId, int itemVerId,
                    int itemNextVerId, int verId, int nextVerId, int ctrId, int catParentId, int mapVerId,
                    int mapNextVerId, int mapCtrId, int catVerId, int catNextVerId, int ordId, String ordType,
                    int ordVerId, int ordNextVerId)
    {
        // item_count is a scalar subquery, so children without items stay with 0. Items are
        // counted in tree map_ctr_id, which may differ from ctr_id, the tree whose links are
        // walked.
        String sql =
            "SELECT k.cat_id, k.cat_primary_key, o.odd_position,\n" +
            "       (SELECT COUNT(DISTINCT m.icm_item_id) FROM tctg_icm_item_category_map m, tctg_itm_item i\n" +
            "         WHERE m.icm_cat_tree_id = p.map_ctr_id AND m.icm_category_id = k.cat_id\n" +
            "           AND m.icm_catalog_id = p.ctg_id AND " + range("m.icm", "p.map_ver", "p.map_next_ver") + "\n" +
            "           AND i.itm_id = m.icm_item_id AND i.itm_container_id = p.ctg_id\n" +
            "           AND " + range("i.itm", "p.item_ver", "p.item_next_ver") + ") AS item_count\n" +
            "  FROM (" + params("ctg_id item_ver item_next_ver link_ver link_next_ver ctr_id parent_id map_ver"
                + " map_next_ver map_ctr_id cat_ver cat_next_ver ord_id s:ord_type ord_ver ord_next_ver") + ") p\n" +
            "  JOIN tctg_chi_category_hierarchy c ON c.chi_cat_tree_id = p.ctr_id AND c.chi_parent_id = p.parent_id\n" +
            "   AND " + range("c.chi", "p.link_ver", "p.link_next_ver") + "\n" +
            "  JOIN tctg_cat_category k ON k.cat_id = c.chi_child_id AND " + range("k.cat", "p.cat_ver", "p.cat_next_ver") + "\n" +
            "  LEFT JOIN tctg_odd_ord_detail o ON o.odd_ord_id = p.ord_id AND o.odd_type = p.ord_type\n" +
            "   AND o.odd_parent_id = p.parent_id AND o.odd_child_id = k.cat_id\n" +
            "   AND " + range("o.odd", "p.ord_ver", "p.ord_next_ver") + "\n" +
            " ORDER BY o.odd_position ASC NULLS LAST, k.cat_primary_key, k.cat_id";
        // ordType is bound from the string array; the ints skip it.
        IQuery q = context.getDBContext().newQuery(sql, new int[] {ctgId, itemVerId, itemNextVerId, verId,
            nextVerId, ctrId, catParentId, mapVerId, mapNextVerId, mapCtrId, catVerId, catNextVerId, ordId,
            ordVerId, ordNextVerId}, new String[] {ordType});
        q.setErrMsg("Failed to expand category " + catParentId);
        return q;
    }

    /** The rows of treeExplorerExpandNodeWithOrderingQ. */
    public static String[][] treeExplorerExpandNodeWithOrdering(AustinContext context, int ctgId, int itemVerId,
                    int itemNextVerId, int verId, int nextVerId, int ctrId, int catParentId, int mapVerId,
                    int mapNextVerId, int mapCtrId, int catVerId, int catNextVerId, int ordId, String ordType,
                    int ordVerId, int ordNextVerId)
        throws AustinException
    {
        return (String[][]) treeExplorerExpandNodeWithOrderingQ(context, ctgId, itemVerId, itemNextVerId, verId,
            nextVerId, ctrId, catParentId, mapVerId, mapNextVerId, mapCtrId, catVerId, catNextVerId, ordId,
            ordType, ordVerId, ordNextVerId).execute(ROWS);
    }

    /**
     * The children of a category of the tree that hold published items, by primary key:
     * cat_id, cat_primary_key, item_count.
     *
     * @param ver lower end of the version range of the links to the children
     * @param nextVer upper end of the version range of the links to the children
     * @param ctgVer version of the child category rows
     * @param brandId the items' brand, if b1 is 1
     * @param useageCode the items' usage code, if b2 is 1
     * @param catEntVer lower end of the items' publication version range
     * @param itemsVer version of the item rows
     * @param returnNumber at most this many rows (0 or less: all)
     * @param currDate the day (yyyymmdd) the items must be on sale, if b3 is 1
     * @param fqyNextAmt the fewest items a child must hold, if b5 is 1
     * @param pah levels below a child whose items count for it, if b4 is 1
     * @param fcVer lower end of the version range of the links below the children
     * @param b1 1: the brand filter applies
     * @param b2 1: the usage code filter applies
     * @param b3 1: the on-sale day filter applies
     * @param b4 1: items down to pah levels below a child count for it; 0: only its own
     * @param b5 1: a child needs fqyNextAmt items; 0: one is enough
     * @param catentryVer upper end of the items' publication version range
     * @param itemCatPar version of the item-category map
     * @param ver2 upper end of the version range of the links below the children
     */
    public static IQuery treeExplorerFruitfullyExpandNodeQ(AustinContext context, int ver, int nextVer, int ctgVer,
                    int ctrId, int brandId, int useageCode, int catEntVer, int itemsVer, int returnNumber,
                    int catParId, int currDate, int fqyNextAmt, int pah, int fcVer, int b1, int b2, int b3,
                    int b4, int b5, int catentryVer, int itemCatPar, int ver2)
        throws AustinException
    {
        // Here the ninth argument is max_rows, so returnNumber limits the rows and off_rows is
        // fixed at 0.
        String sql = fruitfulExpand("max_rows", false);
        IQuery q = context.getDBContext().newQuery(paged(sql, "cat_id cat_primary_key item_count", null,
                "cat_primary_key"),
            new int[] {ver, nextVer, ctgVer, ctrId, brandId, useageCode, catEntVer, itemsVer, returnNumber,
                catParId, currDate, fqyNextAmt, pah, fcVer, b1, b2, b3, b4, b5, catentryVer, itemCatPar, ver2},
            null);
        q.setErrMsg("Failed to expand category " + catParId);
        return q;
    }

    /**
     * The children of a category of the tree that hold published items of the store, in the
     * tree's order of them (odd_ord_id is the tree): cat_id, cat_primary_key, odd_position,
     * item_count. The arguments are those of treeExplorerFruitfullyExpandNodeQ, with b4 to b8 in
     * place of b1 to b5, and:
     *
     * @param store_id the store (company) of the links, the items and their publication
     * @param acVer version of the ordering rows
     * @param ORDERBY columns of the result, each with ASC or DESC (null: odd_position, cat_primary_key)
     */
    public static IQuery treeExplorerFruitfullyExpandNodeWithOrderingQ(AustinContext context, int verId,
                    int nextVer, int ctgVer, int ctrId, int brandId, int useageCode, int catEntVer, int itemsVer,
                    int store_id, int catParId, int currDate, int fqyNextAmt, int pah, int fcVer, int b4, int b5,
                    int b6, int b7, int b8, int catentryVer, int itemCatPar, int ver2, int acVer, String ORDERBY,
                    int offset, int limit)
        throws AustinException
    {
        // Here the ninth argument is store_id, which narrows the links and the item map to the
        // store; max_rows comes from limit, at the end with the offset.
        String sql = fruitfulExpand("store_id", true);
        IQuery q = context.getDBContext().newQuery(paged(sql, "cat_id cat_primary_key odd_position item_count",
                ORDERBY, "odd_position, cat_primary_key"),
            new int[] {verId, nextVer, ctgVer, ctrId, brandId, useageCode, catEntVer, itemsVer, store_id, catParId,
                currDate, fqyNextAmt, pah, fcVer, b4, b5, b6, b7, b8, catentryVer, itemCatPar, ver2, acVer,
                offset, limit}, null);
        q.setErrMsg("Failed to expand category " + catParId);
        return q;
    }

    /**
     * The statement of the two treeExplorerFruitfullyExpandNode forms: the ninth argument is
     * ninth (max_rows, or store_id that every table is then restricted to), and the ordering
     * form adds the ordering rows, offset and limit.
     */
    private static String fruitfulExpand(String ninth, boolean ordered) {
        // The names follow the argument order of both public forms. The ninth name is where they
        // differ, and the ordered form appends ord_ver, off_rows and max_rows.
        String names = "link_ver link_next_ver cat_ver ctr_id brand_id usage_code pub_ver item_ver " + ninth
            + " parent_id on_date min_items sub_depth sub_ver use_brand use_usage use_date use_subtree use_min_items"
            + " pub_next_ver map_ver sub_next_ver" + (ordered ? " ord_ver off_rows max_rows" : "");
        // Only the ordered form narrows the links to the store.
        String store = ordered ? " AND c.chi_company_id = w.store_id" : "";
        // Level 0 is the parent, and its links to the children are read in
        // link_ver..link_next_ver. Deeper links are followed only when use_subtree is exactly 1
        // and lvl <= sub_depth, read in sub_ver..sub_next_ver. Example: use_subtree 1 and
        // sub_depth 1 count the children (level 1) and grandchildren (level 2). top_id carries the
        // child each row lies under, and the counts group by it. The other switches turn on with
        // any nonzero value. HAVING applies min_items only when use_min_items is nonzero;
        // otherwise the inner joins already drop children with no item. The ordering rows are
        // those of the tree (odd_ord_id = ctr_id).
        return
            "WITH w (cat_id, top_id, lvl, " + list(names, "") + ") AS (\n" +
            "  SELECT p.parent_id, p.parent_id, 0, " + list(names, "p.") + " FROM (" + params(names) + ") p\n" +
            "  UNION ALL\n" +
            "  SELECT c.chi_child_id, CASE WHEN w.lvl = 0 THEN c.chi_child_id ELSE w.top_id END, w.lvl + 1, " +
            list(names, "w.") + "\n" +
            "    FROM w, tctg_chi_category_hierarchy c\n" +
            "   WHERE c.chi_parent_id = w.cat_id AND c.chi_cat_tree_id = w.ctr_id" + store + "\n" +
            "     AND ((w.lvl = 0 AND " + range("c.chi", "w.link_ver", "w.link_next_ver") + ")\n" +
            "       OR (w.lvl > 0 AND w.use_subtree = 1 AND w.lvl <= w.sub_depth\n" +
            "           AND " + range("c.chi", "w.sub_ver", "w.sub_next_ver") + "))\n" +
            "     AND w.lvl < " + MAX_DEPTH + ")\n" +
            "SELECT k.cat_id, k.cat_primary_key, " + (ordered ? "o.odd_position, " : "") +
            "COUNT(DISTINCT m.icm_item_id) AS item_count,\n" +
            "       " + (ordered ? "w.off_rows" : "0 AS off_rows") + ", w.max_rows\n" +
            "  FROM w\n" +
            "  JOIN tctg_cat_category k ON k.cat_id = w.top_id AND " + range("k.cat", "w.cat_ver", "w.cat_ver") + "\n" +
            "  JOIN tctg_icm_item_category_map m ON m.icm_cat_tree_id = w.ctr_id AND m.icm_category_id = w.cat_id\n" +
            "   AND " + range("m.icm", "w.map_ver", "w.map_ver") + (ordered ? " AND m.icm_company_id = w.store_id" : "") + "\n" +
            "  JOIN tctg_itm_item i ON i.itm_id = m.icm_item_id AND " + range("i.itm", "w.item_ver", "w.item_ver") + "\n" +
            "  JOIN tctg_ipb_item_publication b ON b.ipb_company_id = i.itm_company_id AND b.ipb_item_id = i.itm_id\n" +
            "   AND " + range("b.ipb", "w.pub_ver", "w.pub_next_ver") + "\n" +
            "   AND (w.use_brand = 0 OR b.ipb_brand_id = w.brand_id) AND (w.use_usage = 0 OR b.ipb_usage_code = w.usage_code)\n" +
            "   AND (w.use_date = 0 OR (b.ipb_start_date <= w.on_date AND b.ipb_end_date >= w.on_date))\n" +
            (ordered
                ? "  LEFT JOIN tctg_odd_ord_detail o ON o.odd_ord_id = w.ctr_id AND o.odd_type = '" + ORD_TYPE_CATEGORY + "'\n" +
                  "   AND o.odd_parent_id = w.parent_id AND o.odd_child_id = k.cat_id\n" +
                  "   AND " + range("o.odd", "w.ord_ver", "w.ord_ver") + "\n"
                : "") +
            " WHERE w.lvl > 0\n" +
            " GROUP BY k.cat_id, k.cat_primary_key, " + (ordered ? "o.odd_position, w.off_rows, " : "") +
            "w.max_rows, w.use_min_items, w.min_items\n" +
            "HAVING w.use_min_items = 0 OR COUNT(DISTINCT m.icm_item_id) >= w.min_items";
    }

    // -------------------------------------------------------------------------------------------
    // document store (tdoc_doc_document; mask is a privilege mask: a document qualifies when its
    // doc_priv_mask has every bit of it; a null mask lets every document through)
    // -------------------------------------------------------------------------------------------

    /**
     * The folders and files of a store under the children of parentFolderId that carry
     * prop_value as an attribute value (tdoc_doa_doc_attributes), those children included: doc_id, doc_parent_id, doc_path,
     * doc_is_dir, level (1 for the children); by path. The walk passes only documents with the
     * privileges of mask.
     */
    public static String[][] getDocStoreSubtreeWithAttrib(AustinContext context, int store_id, String prop_value,
                    int parentFolderId, String mask)
        throws AustinException
    {
        // The ints bind store_id and folder_id, and the strings bind prop_value and mask, each in
        // its own order.
        String names = "store_id s:prop_value folder_id s:mask";
        // Only the first level must carry the attribute value; everything below a matching child
        // comes, whatever its attributes. A document without the mask's privileges is not listed
        // and its subtree is not walked. The start folder (lvl 0) is not listed and is not
        // checked. Every level must belong to the store.
        String sql =
            "WITH w (doc_id, lvl, " + list(names, "") + ") AS (\n" +
            "  SELECT p.folder_id, 0, " + list(names, "p.") + " FROM (" + params(names) + ") p\n" +
            "  UNION ALL\n" +
            "  SELECT d.doc_id, w.lvl + 1, " + list(names, "w.") + "\n" +
            "    FROM w, tdoc_doc_document d\n" +
            "   WHERE d.doc_parent_id = w.doc_id AND d.doc_cmp_id = w.store_id\n" +
            "     AND (w.lvl > 0 OR EXISTS (SELECT 1 FROM tdoc_doa_doc_attributes a WHERE a.doa_cmp_id = d.doc_cmp_id\n" +
            "                               AND a.doa_doc_id = d.doc_id AND a.doa_value = w.prop_value))\n" +
            "     AND " + privileged("d", "w.mask") + " AND w.lvl < " + MAX_DEPTH + ")\n" +
            "SELECT d.doc_id, d.doc_parent_id, d.doc_path, d.doc_is_dir, w.lvl\n" +
            "  FROM w JOIN tdoc_doc_document d ON d.doc_id = w.doc_id AND d.doc_cmp_id = w.store_id\n" +
            " WHERE w.lvl > 0 ORDER BY d.doc_path, d.doc_id";
        return rows(context, sql, new int[] {store_id, parentFolderId}, new String[] {prop_value, mask},
            "Failed to get the documents under folder " + parentFolderId);
    }

    /**
     * The paths of the folders in a folder whose names match dirName (a LIKE pattern, % and _;
     * null matches all) and that have the privileges of mask; by name.
     */
    public static IQuery getDocStoreDirsInDirQ(AustinContext context, String dirName, int parentDirId, String mask) {
        // doc_is_dir 'Y' marks a folder. The folders are not narrowed to a store.
        String sql =
            "SELECT d.doc_path\n" +
            "  FROM (" + params("s:dir_name folder_id s:mask") + ") p\n" +
            "  JOIN tdoc_doc_document d ON d.doc_parent_id = p.folder_id AND d.doc_is_dir = 'Y'\n" +
            " WHERE (p.dir_name IS NULL OR d.doc_name LIKE p.dir_name) AND " + privileged("d", "p.mask") + "\n" +
            " ORDER BY d.doc_name, d.doc_id";
        // The strings bind in the order dir_name, mask.
        IQuery q = context.getDBContext().newQuery(sql, new int[] {parentDirId}, new String[] {dirName, mask});
        q.setErrMsg("Failed to get the folders in folder " + parentDirId);
        return q;
    }

    /**
     * The files in a folder that have the privileges of mask: doc_id, doc_name, doc_path,
     * doc_cmp_id; by name.
     *
     * @param MULTI_STORE "Y": the files of every store in the folder; otherwise only those of the
     *        folder's own store
     */
    public static String[][] getDocStoreFilesInDirWithPriv(AustinContext context, int parentFolderId, String mask,
                    String MULTI_STORE)
        throws AustinException
    {
        // f is the folder itself; a missing folder gives no rows. Unless multi_store is exactly
        // 'Y', only files of the folder's store show.
        String sql =
            "SELECT d.doc_id, d.doc_name, d.doc_path, d.doc_cmp_id\n" +
            "  FROM (" + params("folder_id s:mask s:multi_store") + ") p\n" +
            "  JOIN tdoc_doc_document f ON f.doc_id = p.folder_id\n" +
            "  JOIN tdoc_doc_document d ON d.doc_parent_id = f.doc_id AND d.doc_is_dir = 'N'\n" +
            "   AND (p.multi_store = 'Y' OR d.doc_cmp_id = f.doc_cmp_id)\n" +
            " WHERE " + privileged("d", "p.mask") + "\n" +
            " ORDER BY d.doc_name, d.doc_cmp_id, d.doc_id";
        return rows(context, sql, new int[] {parentFolderId}, new String[] {mask, MULTI_STORE},
            "Failed to get the files in folder " + parentFolderId);
    }

    // -------------------------------------------------------------------------------------------
    // statement parts
    // -------------------------------------------------------------------------------------------

    /** Every column of every row, as strings (String[][]); also for the ...Q forms. */
    private static final IRsProcessor ROWS = new IRsProcessor() {
        // The column count comes from the metadata, so one processor serves every statement.
        public Object process(AustinContext ctx, ResultSet rs) throws SQLException {
            int n = rs.getMetaData().getColumnCount();
            ArrayList rows = new ArrayList();
            while (rs.next()) {
                String[] row = new String[n];
                for (int i = 0; i < n; i++) {
                    // SQL NULL stays null here, as getString returns it.
                    row[i] = rs.getString(i + 1);
                }
                rows.add(row);
            }
            return rows.toArray(new String[rows.size()][]);
        }
    };

    private static String[][] rows(AustinContext ctx, String sql, int[] ints, String[] strings, String errMsg)
        throws AustinException
    {
        return (String[][]) query(ctx, sql, ints, strings, errMsg).execute(ROWS);
    }

    private static IQuery query(AustinContext ctx, String sql, int[] ints, String[] strings, String errMsg) {
        // This message replaces Query's default one, which holds the whole SQL.
        IQuery q = ctx.getDBContext().newQuery(sql, ints, strings);
        q.setErrMsg(errMsg);
        return q;
    }

    /**
     * The one-row table of a statement's arguments: a column for each blank-separated name, in
     * order; a name with the prefix s: takes a string (?s), any other an int (?i).
     */
    private static String params(String names) {
        // The statements read their arguments only from this row, so the int array must follow the
        // int names and the string array the s: names, each in its own order. A longer array is
        // accepted; a shorter one fails in Query.prepare.
        String[] n = names.split(" ");
        StringBuffer sb = new StringBuffer("SELECT ");
        for (int i = 0; i < n.length; i++) {
            sb.append(i > 0 ? ", " : "");
            if (n[i].startsWith("s:")) {
                // The casts give each column a fixed type, so the anchor and recursive parts of a
                // WITH agree, and a NULL bound to a column still has a type.
                sb.append("CAST(?s AS VARCHAR2(3000)) AS ").append(n[i].substring(2));
            } else {
                sb.append("CAST(?i AS NUMBER(9, 0)) AS ").append(n[i]);
            }
        }
        // dual is Oracle's one-row table, which H2 also offers.
        return sb.append(" FROM dual").toString();
    }

    /** The columns of params(names), comma-separated, each with the prefix. */
    private static String list(String names, String prefix) {
        String[] n = names.split(" ");
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < n.length; i++) {
            // Strips s: so the names match the columns params makes.
            sb.append(i > 0 ? ", " : "").append(prefix).append(n[i].startsWith("s:") ? n[i].substring(2) : n[i]);
        }
        return sb.toString();
    }

    /** The rows of table prefix tp (e.g. "c.chi") alive in the range: version <= ver and next >= nextVer. */
    private static String range(String tp, String ver, String nextVer) {
        // Both ends are inclusive. Example: with ver = nextVer = 5, a row with version 3 and next
        // version 5 is alive; one with next version 4 is not.
        return tp + "_version_id <= " + ver + " AND " + tp + "_next_version_id >= " + nextVer;
    }

    /** The documents of alias d whose privilege bits hold every bit of mask (a string column). */
    private static String privileged(String d, String mask) {
        // The mask is text cast to INTEGER, so it must hold digits. Example: mask 6 passes
        // priv_mask 7 (7 AND 6 = 6) but not 5 (5 AND 6 = 4).
        return "(" + mask + " IS NULL OR BITAND(CAST(" + d + ".doc_priv_mask AS INTEGER), CAST(" + mask
            + " AS INTEGER)) = CAST(" + mask + " AS INTEGER))";
    }

    /**
     * The walk down from the children of a category: the arguments are, in order, company, tree
     * and version range of each further link, then company, tree, category and version range of
     * the first level. The rows w (cat_id, lvl) carry them as cmp_id, ctr_id, ver, next_ver.
     */
    private static String downFromChildren(String select) {
        String names = "cmp_id ctr_id ver next_ver start_cmp_id start_ctr_id start_id start_ver start_next_ver";
        // The anchor is the start's children at level 1, not the start itself, so the start
        // appears only if a cycle leads back to it, and MAX_DEPTH ends such a cycle.
        return
            "WITH w (cat_id, lvl, " + list(names, "") + ") AS (\n" +
            "  SELECT c.chi_child_id, 1, " + list(names, "p.") + "\n" +
            "    FROM (" + params(names) + ") p, tctg_chi_category_hierarchy c\n" +
            "   WHERE c.chi_company_id = p.start_cmp_id AND c.chi_cat_tree_id = p.start_ctr_id\n" +
            "     AND c.chi_parent_id = p.start_id AND " + range("c.chi", "p.start_ver", "p.start_next_ver") + "\n" +
            "  UNION ALL\n" +
            "  SELECT c.chi_child_id, w.lvl + 1, " + list(names, "w.") + "\n" +
            "    FROM w, tctg_chi_category_hierarchy c\n" +
            "   WHERE c.chi_company_id = w.cmp_id AND c.chi_cat_tree_id = w.ctr_id AND c.chi_parent_id = w.cat_id\n" +
            "     AND " + range("c.chi", "w.ver", "w.next_ver") + " AND w.lvl < " + MAX_DEPTH + ")\n" +
            select;
    }

    /**
     * The walk down from a parent category whose row is alive in its version range: the rows
     * w (cat_id, top_id, lvl) are the parent (level 0) and each category below it, with the child of
     * the parent it is under. names holds store_id, parent_id, parent_ver, parent_next_ver and
     * link_ver (the version of the links); a link is followed where condition (empty, or ending in
     * AND) holds for w.
     */
    private static String belowParent(String names, String condition) {
        // A parent whose row is not alive in its range, or that belongs to another store, gives no
        // anchor and so no rows. The condition is prefixed to the depth test, so it must be empty
        // or end in AND.
        return
            "WITH w (cat_id, top_id, lvl, " + list(names, "") + ") AS (\n" +
            "  SELECT p.parent_id, p.parent_id, 0, " + list(names, "p.") + "\n" +
            "    FROM (" + params(names) + ") p, tctg_cat_category pc\n" +
            "   WHERE pc.cat_id = p.parent_id AND pc.cat_company_id = p.store_id\n" +
            "     AND " + range("pc.cat", "p.parent_ver", "p.parent_next_ver") + "\n" +
            "  UNION ALL\n" +
            "  SELECT c.chi_child_id, CASE WHEN w.lvl = 0 THEN c.chi_child_id ELSE w.top_id END, w.lvl + 1, " +
            list(names, "w.") + "\n" +
            "    FROM w, tctg_chi_category_hierarchy c\n" +
            "   WHERE c.chi_parent_id = w.cat_id AND c.chi_company_id = w.store_id\n" +
            "     AND " + range("c.chi", "w.link_ver", "w.link_ver") + "\n" +
            "     AND " + condition + "w.lvl < " + MAX_DEPTH + ")\n";
    }

    /**
     * From the walk of belowParent: the parent's child k each row counts for, and the catalog's
     * items i mapped (m) to the row's category, with their publication b, alive at w's versions.
     */
    private static final String ITEMS_UNDER_CHILD =
            "  FROM w\n" +
            "  JOIN tctg_cat_category k ON k.cat_id = w.top_id AND " + range("k.cat", "w.child_ver", "w.child_ver") + "\n" +
            "  JOIN tctg_icm_item_category_map m ON m.icm_company_id = w.store_id AND m.icm_catalog_id = w.ctg_id\n" +
            "   AND m.icm_category_id = w.cat_id AND " + range("m.icm", "w.map_ver", "w.map_ver") + "\n" +
            "  JOIN tctg_itm_item i ON i.itm_id = m.icm_item_id AND i.itm_container_id = w.ctg_id\n" +
            "   AND " + range("i.itm", "w.item_ver", "w.item_ver") + "\n" +
            "  JOIN tctg_ipb_item_publication b ON b.ipb_company_id = w.store_id AND b.ipb_item_id = i.itm_id\n" +
            "   AND " + range("b.ipb", "w.pub_ver", "w.pub_ver") + "\n";

    /**
     * Numbers the rows of inner (which also yields off_rows and max_rows) by ORDERBY and keeps
     * those after off_rows, at most max_rows of them (0 or less: all). The WITH of inner stays
     * inside the derived table: H2 reads a parameterised recursive WITH only there.
     *
     * @param columns the blank-separated result columns of inner, the first one its id
     * @param ORDERBY comma-separated result columns, each with ASC or DESC; null or blank: defaultOrder
     */
    private static String paged(String inner, String columns, String ORDERBY, String defaultOrder)
        throws AustinException
    {
        // inner must yield off_rows and max_rows. ROW_NUMBER counts from 1. Example: offset 20 and
        // limit 10 keep rows 21 to 30, and limit 0 keeps every row after 20. The outer ORDER BY
        // keeps the numbered order, which a derived table alone does not promise.
        return
            "SELECT " + list(columns, "pg.") + "\n" +
            "  FROM (SELECT q.*, ROW_NUMBER() OVER (ORDER BY " + orderBy(columns, ORDERBY, defaultOrder) + ") AS rn\n" +
            "          FROM (\n" + inner + "\n) q) pg\n" +
            " WHERE pg.rn > pg.off_rows AND (pg.max_rows <= 0 OR pg.rn <= pg.off_rows + pg.max_rows)\n" +
            " ORDER BY pg.rn";
    }

    /**
     * The ORDER BY list over the result columns: each item of ORDERBY must be one of them with an
     * optional ASC or DESC, or an AustinException says so (no other text reaches the SQL). NULLs
     * come last ascending and first descending, as on Oracle; the id column breaks ties.
     */
    static String orderBy(String columns, String ORDERBY, String defaultOrder) throws AustinException {
        // defaultOrder goes through the same checks as a caller's ORDERBY.
        String order = ORDERBY == null || ORDERBY.trim().length() == 0 ? defaultOrder : ORDERBY;
        HashSet known = new HashSet();
        String[] cols = columns.split(" ");
        for (int i = 0; i < cols.length; i++) {
            known.add(cols[i]);
        }
        StringBuffer sb = new StringBuffer();
        String[] items = order.split(",");
        for (int i = 0; i < items.length; i++) {
            // Lower-casing means the names in columns must be lower case to match.
            String[] words = items[i].trim().toLowerCase().split("\\s+");
            boolean desc = words.length == 2 && words[1].equals("desc");
            // An item passes only as a known column with at most ASC or DESC. Anything else
            // throws, including an empty item from a doubled comma.
            if (!known.contains(words[0]) || words.length > 2
                || (words.length == 2 && !desc && !words[1].equals("asc"))) {
                throw new AustinException("Cannot order by '" + items[i].trim() + "': the columns are " + columns);
            }
            // Example: "odd_position desc" gives q.odd_position DESC NULLS FIRST.
            sb.append("q.").append(words[0]).append(desc ? " DESC NULLS FIRST, " : " ASC NULLS LAST, ");
        }
        // The id column is always appended last to break ties, even when it is already listed.
        return sb.append("q.").append(cols[0]).toString();
    }
}
