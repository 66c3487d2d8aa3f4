/*
 * Holds one schedule detail row as four ints (company id, schedule index, percent complete and
 * elapsed time), set by the constructor and read back through getters; no setters are defined.
 */
package common.gendb;

/**
 * Data object representation of a performance schedule detail record.
 **/

public class GenPfmPsdScheduleDetail {

    /**
     * Shared zero-length array for empty results; having no elements, there is nothing in it to
     * change.
     */
    public final static GenPfmPsdScheduleDetail[] EMPTY_ARRAY = new GenPfmPsdScheduleDetail[0];

    /**
     * The -1 starting values are always overwritten, since the only constructor assigns all four
     * fields.
     */
    protected int m_companyId = -1;
    protected int m_scheduleIndex = -1;
    protected int m_percentComplete = -1;
    protected int m_elapsedTime = -1;

    public GenPfmPsdScheduleDetail(
        int companyId,
        int scheduleIndex,
        int percentComplete,
        int elapsedTime
    )
    {
        m_companyId = companyId;
        m_scheduleIndex = scheduleIndex;
        m_percentComplete = percentComplete;
        m_elapsedTime = elapsedTime;
    }

    public int getCompanyId()
    {
        return m_companyId;
    }

    public int getScheduleIndex()
    {
        return m_scheduleIndex;
    }

    public int getPercentComplete()
    {
        return m_percentComplete;
    }

    public int getElapsedTime()
    {
        return m_elapsedTime;
    }
}
