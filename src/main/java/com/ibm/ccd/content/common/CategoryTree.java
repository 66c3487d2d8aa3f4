package com.ibm.ccd.content.common;

import common.context.AustinContext;
import common.db.Int1DProcessor;
import common.error.AustinException;

/**
 * A category tree as tctg_ctr_category_tree holds it; the object group is what security grants
 * on it refer to.
 */
public class CategoryTree {

    private final int m_id;
    private final int m_objectGroupId;

    private CategoryTree(int id, int objectGroupId) {
        m_id = id;
        m_objectGroupId = objectGroupId;
    }

    /** The category tree of the context's company with that id, or null. */
    public static CategoryTree getCategoryTree(AustinContext ctx, int catTreeId) throws AustinException {
        int[] groups = (int[]) ctx.getDBContext().newQuery("SELECT ctr_object_group_id FROM tctg_ctr_category_tree"
            + " WHERE ctr_id = ?i AND ctr_company_id = ?i", new int[] { catTreeId, ctx.getCompanyId() }, null)
            .execute(Int1DProcessor.inst());
        return groups.length == 0 ? null : new CategoryTree(catTreeId, groups[0]);
    }

    public int getId() {
        return m_id;
    }

    public int getObjectGroupId() {
        return m_objectGroupId;
    }
}
