package com.ibm.ccd.content.interfaces;

/**
 * A selection of items of a catalog.
 */
public interface ISelection {

    /** A select of the ids of the selection's items, for an in (...) clause. */
    String toSql();
}
