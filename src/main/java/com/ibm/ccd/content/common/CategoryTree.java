package com.ibm.ccd.content.common;

/**
 * A category tree; the object group is what security grants on it refer to.
 */
public class CategoryTree {

    private final int m_id;
    /**
     * Security checks match this id, not the tree id, against the granted object groups.
     */
    private final int m_objectGroupId;

    public CategoryTree(int id, int objectGroupId) {
        m_id = id;
        m_objectGroupId = objectGroupId;
    }

    public int getId() {
        return m_id;
    }

    public int getObjectGroupId() {
        return m_objectGroupId;
    }
}
