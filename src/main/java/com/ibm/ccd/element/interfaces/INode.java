package com.ibm.ccd.element.interfaces;

/**
 * A node (attribute) of a spec.
 */
public interface INode {

    /**
     * A node is known through this interface only by its id.
     */
    int getId();
}
