/*
 * Carries one feed row with eighteen values: ids that link the feed to other records and jobs,
 * plus text settings such as paths, a charset name and extra attributes. The single constructor
 * takes every value in field order and the class exposes only getters, so an instance keeps what
 * it was built with unless a subclass changes it.
 */
package common.gendb;

/**
 * Data object representation of a feed (tctg_fee_feed).
 **/

public class GenCtgFeeFeed {

    /**
     * A shared zero-length array can't be altered, so returning it avoids allocating a fresh empty
     * array each time.
     */
    public final static GenCtgFeeFeed[] EMPTY_ARRAY = new GenCtgFeeFeed[0];

    /**
     * None of these defaults survive, because the constructor assigns all eighteen fields.
     */
    protected int m_companyId = -1;
    protected int m_feedId = -1;
    protected String m_name = null;
    protected String m_feedType = null;
    protected String m_feedSemantics = null;
    protected int m_dataSourceId = -1;
    protected int m_fileSpecId = -1;
    protected String m_scriptPath = null;
    protected int m_ctgId = -1;
    protected int m_specMapId = -1;
    protected int m_ctrId = -1;
    protected String m_docStorePath = null;
    protected int m_fetchJobId = -1;
    protected int m_loadJobId = -1;
    protected int m_requestId = -1;
    /**
     * Only the charset name is stored. No Charset lookup happens here, so an unknown name is not
     * detected by this class.
     */
    protected String m_charsetName = null;
    /**
     * Extra attributes are held as one unparsed string, so any structure inside them is up to the
     * reader.
     */
    protected String m_extraAttribs = null;
    protected int m_objectGroupId = -1;

    /**
     * Arguments must follow field order. Many neighbours are ints, such as ctgId, specMapId and
     * ctrId, so a swapped pair still compiles and simply lands in the wrong field.
     */
    public GenCtgFeeFeed(
        int companyId,
        int feedId,
        String name,
        String feedType,
        String feedSemantics,
        int dataSourceId,
        int fileSpecId,
        String scriptPath,
        int ctgId,
        int specMapId,
        int ctrId,
        String docStorePath,
        int fetchJobId,
        int loadJobId,
        int requestId,
        String charsetName,
        String extraAttribs,
        int objectGroupId
    )
    {
        m_companyId = companyId;
        m_feedId = feedId;
        m_name = name;
        m_feedType = feedType;
        m_feedSemantics = feedSemantics;
        m_dataSourceId = dataSourceId;
        m_fileSpecId = fileSpecId;
        m_scriptPath = scriptPath;
        m_ctgId = ctgId;
        m_specMapId = specMapId;
        m_ctrId = ctrId;
        m_docStorePath = docStorePath;
        m_fetchJobId = fetchJobId;
        m_loadJobId = loadJobId;
        m_requestId = requestId;
        m_charsetName = charsetName;
        m_extraAttribs = extraAttribs;
        m_objectGroupId = objectGroupId;
    }

    public int getCompanyId()
    {
        return m_companyId;
    }

    public int getFeedId()
    {
        return m_feedId;
    }

    public String getName()
    {
        return m_name;
    }

    public String getFeedType()
    {
        return m_feedType;
    }

    public String getFeedSemantics()
    {
        return m_feedSemantics;
    }

    public int getDataSourceId()
    {
        return m_dataSourceId;
    }

    public int getFileSpecId()
    {
        return m_fileSpecId;
    }

    public String getScriptPath()
    {
        return m_scriptPath;
    }

    public int getCtgId()
    {
        return m_ctgId;
    }

    public int getSpecMapId()
    {
        return m_specMapId;
    }

    public int getCtrId()
    {
        return m_ctrId;
    }

    public String getDocStorePath()
    {
        return m_docStorePath;
    }

    public int getFetchJobId()
    {
        return m_fetchJobId;
    }

    public int getLoadJobId()
    {
        return m_loadJobId;
    }

    public int getRequestId()
    {
        return m_requestId;
    }

    public String getCharsetName()
    {
        return m_charsetName;
    }

    public String getExtraAttribs()
    {
        return m_extraAttribs;
    }

    public int getObjectGroupId()
    {
        return m_objectGroupId;
    }
}
