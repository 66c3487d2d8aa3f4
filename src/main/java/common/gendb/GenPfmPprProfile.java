/*
 * Carries one performance profile row: ids, a position and start time held as longs, a depth, a
 * name and five timing and count figures. The constructor sets all eleven values and the class
 * offers only getters.
 */
package common.gendb;

/**
 * Data object representation of a performance profile record.
 **/

public class GenPfmPprProfile {

    /**
     * Shared zero-length array, so empty results need no allocation.
     */
    public final static GenPfmPprProfile[] EMPTY_ARRAY = new GenPfmPprProfile[0];

    /**
     * The constructor replaces every one of these defaults, so a -1 seen through a getter came
     * from the caller.
     */
    protected int m_companyId = -1;
    protected int m_profileId = -1;
    /**
     * Index and start time are longs, unlike the int fields, so values above Integer.MAX_VALUE
     * (2147483647) fit here.
     */
    protected long m_index = -1;
    protected long m_startTime = -1;
    protected int m_depth = -1;
    protected String m_name = null;
    protected int m_elapsedTime = -1;
    protected int m_countIterations = -1;
    /**
     * The average, minimum and maximum are stored as passed. No value here is derived from elapsed
     * time or iteration count.
     */
    protected int m_avgPerIteration = -1;
    protected int m_minPerIteration = -1;
    protected int m_maxPerIteration = -1;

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
}
