package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ISelection;

/**
 * A selection whose items were picked by hand (tctg_sit_selected_item) or come with the
 * categories picked (tctg_sca_selected_category), over one catalog and category tree, at one
 * version.
 */
public class StaticSelectionBean implements ISelection {

    private final int m_companyId;
    private final int m_selectionId;
    private final int m_versionId;
    private final Catalog m_catalog;
    private final int m_catalogId;
    private final CategoryTree m_categoryTree;

    public StaticSelectionBean(int companyId, int selectionId, int versionId, Catalog catalog, int catalogId,
        CategoryTree categoryTree)
    {
        m_companyId = companyId;
        m_selectionId = selectionId;
        m_versionId = versionId;
        m_catalog = catalog;
        m_catalogId = catalogId;
        m_categoryTree = categoryTree;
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
        // This throws a NullPointerException when the bean was built without a category tree.
        return m_categoryTree.getId();
    }

    /**
     * The items picked by hand and the items mapped, at the selection's version, to the categories
     * picked.
     */
    public String toSql() {
        StringBuffer sb = new StringBuffer();
        appendManuallySelectedItems(sb, m_catalogId);
        // UNION, not UNION ALL, so an item both picked by hand and mapped to a picked category
        // appears once. A map row counts only when it is alive at the version: version_id <= v <=
        // next_version_id. This half takes the catalog of each picked category row, not
        // m_catalogId.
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
        // This uses the gatherer's catalog rather than m_catalogId, so the selection's picks are
        // read against the catalog being browsed.
        appendManuallySelectedItems(sb, inputData.catalogIdForItemsUnderParentCategory);
    }

    private void appendManuallySelectedItems(StringBuffer sb, int catalogId) {
        sb.append("SELECT sit_item_id FROM tctg_sit_selected_item WHERE sit_company_id = " + m_companyId
            + " AND sit_selection_id = " + m_selectionId + " AND sit_catalog_id = " + catalogId);
    }
}
