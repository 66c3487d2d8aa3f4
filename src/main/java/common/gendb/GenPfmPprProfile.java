package common.gendb;

/**
 * Data object representation of a performance profile record.
 **/

public class GenPfmPprProfile implements Cloneable{

    /**
     * A shared zero-length array, also used as the type token for toArray in the table class.
     */
    public final static GenPfmPprProfile[] EMPTY_ARRAY = new GenPfmPprProfile[0];

    protected int m_companyId = -1;
    protected int m_profileId = -1;
    protected long m_index = -1;
    protected long m_startTime = -1;
    protected int m_depth = -1;
    protected String m_name = null;
    protected int m_elapsedTime = -1;
    protected int m_countIterations = -1;
    protected int m_avgPerIteration = -1;
    protected int m_minPerIteration = -1;
    protected int m_maxPerIteration = -1;

    public GenPfmPprProfile() {
    }

    public GenPfmPprProfile(
        int companyId,
        int profileId,
        long index,
        long startTime,
        int depth,
        String name,
        int elapsedTime,
        int countIterations,
        int avgPerIteration,
        int minPerIteration,
        int maxPerIteration
    )
    {
        m_companyId = companyId;
        m_profileId = profileId;
        m_index = index;
        m_startTime = startTime;
        m_depth = depth;
        m_name = name;
        m_elapsedTime = elapsedTime;
        m_countIterations = countIterations;
        m_avgPerIteration = avgPerIteration;
        m_minPerIteration = minPerIteration;
        m_maxPerIteration = maxPerIteration;
    }

    public int getCompanyId()
    {
        return m_companyId;
    }

    public int getProfileId()
    {
        return m_profileId;
    }

    public long getIndex()
    {
        return m_index;
    }

    public long getStartTime()
    {
        return m_startTime;
    }

    public int getDepth()
    {
        return m_depth;
    }

    public String getName()
    {
        return m_name;
    }

    public int getElapsedTime()
    {
        return m_elapsedTime;
    }

    public int getCountIterations()
    {
        return m_countIterations;
    }

    public int getAvgPerIteration()
    {
        return m_avgPerIteration;
    }

    public int getMinPerIteration()
    {
        return m_minPerIteration;
    }

    public int getMaxPerIteration()
    {
        return m_maxPerIteration;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer(1024);
        sb.append("<== object 'GenPfmPprProfile'\n");
        sb.append("    m_companyId = '").append(m_companyId).append("'\n");
        sb.append("    m_profileId = '").append(m_profileId).append("'\n");
        sb.append("    m_index = '").append(m_index).append("'\n");
        sb.append("    m_startTime = '").append(m_startTime).append("'\n");
        sb.append("    m_depth = '").append(m_depth).append("'\n");
        sb.append("    m_name = '").append(m_name).append("'\n");
        sb.append("    m_elapsedTime = '").append(m_elapsedTime).append("'\n");
        sb.append("    m_countIterations = '").append(m_countIterations).append("'\n");
        sb.append("    m_avgPerIteration = '").append(m_avgPerIteration).append("'\n");
        sb.append("    m_minPerIteration = '").append(m_minPerIteration).append("'\n");
        sb.append("    m_maxPerIteration = '").append(m_maxPerIteration).append("'\n");
        sb.append("==>\n");
        return sb.toString();
    }

    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
