package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICatalog;

import common.enum_.gen.CatalogTypeEnum;

/**
 * A catalog, of the kind its caller gives.
 */
public class Catalog implements ICatalog {

    /**
     * Null when the caller passes none; getCatalogTypeEnum then returns null.
     */
    private final CatalogTypeEnum m_type;

    public Catalog(CatalogTypeEnum type) {
        m_type = type;
    }

    public CatalogTypeEnum getCatalogTypeEnum() {
        return m_type;
    }
}
