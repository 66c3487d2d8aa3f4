/*
 * Carries one categorization map detail row: keys, a file attribute, a regular-expression flag and
 * an expression. The constructor sets them all, and only getters follow.
 */
package common.gendb;

/**
 * Data object representation of a categorization map detail (tctg_cmd_categmap_detail).
 **/

public class GenCtgCmdCategmapDetail {

    /**
     * One shared zero-length array, usable wherever an empty result is needed without a new
     * allocation.
     */
    public final static GenCtgCmdCategmapDetail[] EMPTY_ARRAY = new GenCtgCmdCategmapDetail[0];

    protected int m_companyId = -1;
    protected int m_categmapId = -1;
    protected int m_detailId = -1;
    protected String m_fileAttr = null;
    /**
     * The flag is kept as a String, not a boolean. Nothing here parses it or compiles
     * m_expression.
     */
    protected String m_isregexp = null;
    protected String m_expression = null;

    public GenCtgCmdCategmapDetail(
        int companyId,
        int categmapId,
        int detailId,
        String fileAttr,
        String isregexp,
        String expression
    )
    {
        m_companyId = companyId;
        m_categmapId = categmapId;
        m_detailId = detailId;
        m_fileAttr = fileAttr;
        m_isregexp = isregexp;
        m_expression = expression;
    }

    public int getCompanyId()
    {
        return m_companyId;
    }

    public int getCategmapId()
    {
        return m_categmapId;
    }

    public int getDetailId()
    {
        return m_detailId;
    }

    public String getFileAttr()
    {
        return m_fileAttr;
    }

    public String getIsregexp()
    {
        return m_isregexp;
    }

    public String getExpression()
    {
        return m_expression;
    }
}
