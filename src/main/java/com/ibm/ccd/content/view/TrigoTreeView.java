package com.ibm.ccd.content.view;

import common.context.AustinContext;
import common.security.ObjectActionInfo;
import common.util.SQLConstJava;

/**
 * The tree view of a catalog and its category tree: what of it the context's user may see.
 */
public class TrigoTreeView {

    /**
     * A select of the ids of the items of the catalog mapped, at the version, to categories of the
     * tree that the context's user may see.
     */
    public static String getSecuritySubQueryForItems(AustinContext ctx, int catalogId, int catTreeId, int verId) {
        // An item counts as soon as it is mapped to one visible category, even if its other
        // categories are hidden.
        return "SELECT icm_item_id FROM tctg_icm_item_category_map WHERE icm_company_id = " + ctx.getCompanyId()
            + " AND icm_catalog_id = " + catalogId + " AND icm_cat_tree_id = " + catTreeId
            + " AND icm_version_id <= " + verId + " AND icm_next_version_id >= " + verId
            + " AND icm_category_id IN (" + getVisibleCategories(ctx, catTreeId, verId) + ")";
    }

    /**
     * A select of the ids of the tree's categories that the context's user may see at the version:
     * those whose object group one of the user's roles may view (catalogId does not narrow them).
     * In a catalog's tree their parents come too, so that the user can reach them; in the
     * organization explorer they do not, as the user may not see the organizations above their own.
     */
    public static String getSecuritySubQueryForCategories(AustinContext ctx, int catalogId, int catTreeId,
        int verId, boolean forOrganizationExplorer)
    {
        // Both forms start from the same visible set; only the catalog form widens it with
        // parents.
        String visible = getVisibleCategories(ctx, catTreeId, verId);
        return forOrganizationExplorer ? visible
            : SQLConstJava.trigoTreeViewGetSecuritySubQueryForCategoriesWithNecessaryParents(verId, visible);
    }

    private static String getVisibleCategories(AustinContext ctx, int catTreeId, int verId) {
        int companyId = ctx.getCompanyId();
        // A category is visible when any of the user's roles grants view on its object group. Both
        // the user's roles and the grants must belong to the context's company. A category without
        // a grant stays hidden.
        return "SELECT cat_id FROM tctg_cat_category WHERE cat_company_id = " + companyId
            + " AND cat_container_id = " + catTreeId
            + " AND cat_version_id <= " + verId + " AND cat_next_version_id >= " + verId
            + " AND cat_object_group_id IN (SELECT orm_object_group_id"
            + " FROM tsec_orm_object_group_role_map, tsec_urm_user_role_map"
            + " WHERE urm_user_id = " + ctx.getSecurityContext().getUserId() + " AND urm_company_id = " + companyId
            + " AND orm_company_id = " + companyId + " AND orm_role_id = urm_role_id"
            + " AND orm_action = '" + ObjectActionInfo.Hierarchy__view_hierarchy_nodes.name() + "')";
    }
}
