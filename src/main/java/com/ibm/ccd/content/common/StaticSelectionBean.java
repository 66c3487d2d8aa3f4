package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ISelection;

import common.context.AustinContext;
import common.error.AustinException;

/**
 * A selection whose items were picked by hand (tctg_sit_selected_item) or come with the
 * categories picked (tctg_sca_selected_category), over one catalog and category tree
 * (tctg_sel_selection).
 */
public class StaticSelectionBean implements ISelection {

    /** The version of a selection that follows the catalog's latest version. */
    public static final int LATEST_VERSION_ID = 999999999;

    private final int m_companyId;
    private final int m_selectionId;
    private final int m_versionId;
    private final Catalog m_catalog;
    private final int m_catalogId;
    private final CategoryTree m_categoryTree;

    private StaticSelectionBean(int companyId, int selectionId, int versionId, Catalog catalog, int catalogId,
        CategoryTree categoryTree)
    {
        m_companyId = companyId;
        m_selectionId = selectionId;
        m_versionId = versionId;
        m_catalog = catalog;
        m_catalogId = catalogId;
        m_categoryTree = categoryTree;
    }

    /**
     * The selection of the context's company with that id, with its catalog and category tree, or
     * null; a selection whose catalog or tree is missing raises.
     */
    public static StaticSelectionBean getSelection(AustinContext ctx, int selectionId) throws AustinException {
        int[] row = (int[]) ctx.getDBContext().newQuery("SELECT sel_catalog_id, sel_cat_tree_id,"
            + " NVL(sel_version_id, " + LATEST_VERSION_ID + ") FROM tctg_sel_selection"
            + " WHERE sel_selection_id = ?i AND sel_company_id = ?i",
            new int[] { selectionId, ctx.getCompanyId() }, null)
            .execute((c, rs) -> rs.next() ? new int[] { rs.getInt(1), rs.getInt(2), rs.getInt(3) } : null);
        if (row == null) {
            return null;
        }
        Catalog catalog = Catalog.getCatalog(ctx, row[0]);
        CategoryTree tree = CategoryTree.getCategoryTree(ctx, row[1]);
        if (catalog == null || tree == null) {
            throw new AustinException("Selection " + selectionId + " refers to a missing catalog or category tree.");
        }
        return new StaticSelectionBean(ctx.getCompanyId(), selectionId, row[2], catalog, row[0], tree);
    }

    public int getSelectionId() {
        return m_selectionId;
    }

    public ICatalog getCatalog() {
        return m_catalog;
    }

    public int getCatalogId() {
        return m_catalogId;
    }

    public CategoryTree getCategoryTree() {
        return m_categoryTree;
    }

    public int getCatTreeId() {
        return m_categoryTree.getId();
    }

    /**
     * The items picked by hand and the items mapped, at the selection's version, to the categories
     * picked.
     */
    public String toSql() {
        StringBuffer sb = new StringBuffer();
        appendManuallySelectedItems(sb, m_catalogId);
        sb.append(" UNION SELECT icm_item_id FROM tctg_icm_item_category_map, tctg_sca_selected_category"
            + " WHERE sca_selection_id = " + m_selectionId + " AND icm_company_id = " + m_companyId
            + " AND icm_catalog_id = sca_catalog_id AND icm_cat_tree_id = sca_cat_tree_id"
            + " AND icm_category_id = sca_category_id AND icm_version_id <= " + m_versionId
            + " AND icm_next_version_id >= " + m_versionId);
        return sb.toString();
    }

    /**
     * Appends a select of the items picked by hand that belong to the catalog whose items the
     * gatherer reads.
     */
    public void toSqlForManuallySelectedItems(StringBuffer sb, EntryDataGatherer.InputData inputData) {
        appendManuallySelectedItems(sb, inputData.catalogIdForItemsUnderParentCategory);
    }

    private void appendManuallySelectedItems(StringBuffer sb, int catalogId) {
        sb.append("SELECT sit_item_id FROM tctg_sit_selected_item WHERE sit_company_id = " + m_companyId
            + " AND sit_selection_id = " + m_selectionId + " AND sit_catalog_id = " + catalogId);
    }
}
