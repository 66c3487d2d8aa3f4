package common.enum_.gen;

/**
 * The kinds of catalog.
 */
public enum CatalogTypeEnum {

    /** A catalog of items. */
    CATALOG_ENUM,
    /** A catalog of organizations, browsed in the organization explorer. */
    ORGANIZATION_ENUM
}
