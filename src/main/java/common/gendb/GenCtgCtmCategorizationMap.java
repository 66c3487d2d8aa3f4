/*
 * Carries one categorization map row: ids, a name, a default file attribute and ids for a file
 * spec, a tree and an object group. The constructor sets all seven values, and the class offers
 * only getters.
 */
package common.gendb;

/**
 * Data object representation of a categorization map (tctg_ctm_categorization_map).
 **/

public class GenCtgCtmCategorizationMap {

    /**
     * Being zero-length, this array has nothing to change, so one instance serves every caller.
     */
    public final static GenCtgCtmCategorizationMap[] EMPTY_ARRAY = new GenCtgCtmCategorizationMap[0];

    /**
     * The constructor overwrites each of these -1 and null defaults, so they never reach a getter.
     */
    protected int m_companyId = -1;
    protected int m_categmapId = -1;
    protected String m_categmapName = null;
    protected int m_filespecId = -1;
    protected int m_cattreeId = -1;
    protected String m_deffileAttr = null;
    protected int m_objectGroupId = -1;

    public GenCtgCtmCategorizationMap(
        int companyId,
        int categmapId,
        String categmapName,
        int filespecId,
        int cattreeId,
        String deffileAttr,
        int objectGroupId
    )
    {
        m_companyId = companyId;
        m_categmapId = categmapId;
        m_categmapName = categmapName;
        m_filespecId = filespecId;
        m_cattreeId = cattreeId;
        m_deffileAttr = deffileAttr;
        m_objectGroupId = objectGroupId;
    }

    public int getCompanyId()
    {
        return m_companyId;
    }

    public int getCategmapId()
    {
        return m_categmapId;
    }

    public String getCategmapName()
    {
        return m_categmapName;
    }

    public int getFilespecId()
    {
        return m_filespecId;
    }

    public int getCattreeId()
    {
        return m_cattreeId;
    }

    public String getDeffileAttr()
    {
        return m_deffileAttr;
    }

    public int getObjectGroupId()
    {
        return m_objectGroupId;
    }
}
