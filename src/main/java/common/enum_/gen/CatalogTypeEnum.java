package common.enum_.gen;

/**
 * The kinds of catalog; db is the code in the catalog's ctg_type column.
 */
public enum CatalogTypeEnum {

    /** A catalog of items. */
    CATALOG_ENUM("CATALOG"),
    /** A catalog of organizations, browsed in the organization explorer. */
    ORGANIZATION_ENUM("ORGANIZATION");

    public final String db;

    CatalogTypeEnum(String db) {
        this.db = db;
    }

    /** The kind whose code is db; null for an unknown code. */
    public static CatalogTypeEnum fromDb(String db) {
        CatalogTypeEnum[] all = values();
        for (int i = 0; i < all.length; i++) {
            if (all[i].db.equals(db)) {
                return all[i];
            }
        }
        return null;
    }
}
