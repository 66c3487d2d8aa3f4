package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICatalog;

import common.context.AustinContext;
import common.db.String1DProcessor;
import common.enum_.gen.CatalogTypeEnum;
import common.error.AustinException;

/**
 * A catalog as tctg_ctg_catalog holds it.
 */
public class Catalog implements ICatalog {

    private final CatalogTypeEnum m_type;

    private Catalog(CatalogTypeEnum type) {
        m_type = type;
    }

    /** The catalog of the context's company with that id, or null. */
    public static Catalog getCatalog(AustinContext ctx, int catalogId) throws AustinException {
        String[] types = (String[]) ctx.getDBContext().newQuery("SELECT ctg_type FROM tctg_ctg_catalog"
            + " WHERE ctg_id = ?i AND ctg_company_id = ?i", new int[] { catalogId, ctx.getCompanyId() }, null)
            .execute(String1DProcessor.inst());
        return types.length == 0 ? null : new Catalog(CatalogTypeEnum.fromDb(types[0]));
    }

    public CatalogTypeEnum getCatalogTypeEnum() {
        return m_type;
    }
}
