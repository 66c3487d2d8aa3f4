package com.ibm.ccd.element.common;

import com.ibm.ccd.element.interfaces.INode;

import common.context.AustinContext;
import common.db.Int1DProcessor;
import common.error.AustinException;

/**
 * A spec node as tctg_nod_node holds it.
 */
public class Node implements INode {

    private final int m_id;

    private Node(int id) {
        m_id = id;
    }

    /** The node with that id at the version, or null. */
    public static Node getNode(AustinContext ctx, int nodeId, int versionId) throws AustinException {
        int[] ids = (int[]) ctx.getDBContext().newQuery("SELECT nod_id FROM tctg_nod_node WHERE nod_id = ?i"
            + " AND nod_version_id <= ?i AND nod_next_version_id >= ?i",
            new int[] { nodeId, versionId, versionId }, null).execute(Int1DProcessor.inst());
        return ids.length == 0 ? null : new Node(ids[0]);
    }

    public int getId() {
        return m_id;
    }
}
