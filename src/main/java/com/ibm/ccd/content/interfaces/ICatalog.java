package com.ibm.ccd.content.interfaces;

import common.enum_.gen.CatalogTypeEnum;

/**
 * A catalog: a container of items (or of organizations).
 */
public interface ICatalog {

    /**
     * The catalog's kind, such as items or organizations.
     */
    CatalogTypeEnum getCatalogTypeEnum();
}
