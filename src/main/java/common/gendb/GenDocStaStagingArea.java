/*
 * Carries one staging area's company id, id and name, all set once in the constructor.
 */
package common.gendb;

/**
 * Data object representation of a document staging area.
 **/

public class GenDocStaStagingArea {

    /**
     * Shared zero-length array for empty results.
     */
    public final static GenDocStaStagingArea[] EMPTY_ARRAY = new GenDocStaStagingArea[0];

    protected int m_cmpId = -1;
    protected int m_id = -1;
    protected String m_name = null;

    public GenDocStaStagingArea(
        int cmpId,
        int id,
        String name
    )
    {
        m_cmpId = cmpId;
        m_id = id;
        m_name = name;
    }

    public int getCmpId()
    {
        return m_cmpId;
    }

    public int getId()
    {
        return m_id;
    }

    public String getName()
    {
        return m_name;
    }
}
