package common.gendb;

/**
 * Data object representation of a document staging area.
 **/

public class GenDocStaStagingArea implements Cloneable{

    /**
     * A shared zero-length array, also used as the type token for toArray in the table class.
     */
    public final static GenDocStaStagingArea[] EMPTY_ARRAY = new GenDocStaStagingArea[0];

    protected int m_cmpId = -1;
    protected int m_id = -1;
    protected String m_name = null;

    public GenDocStaStagingArea() {
    }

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

    public String toString() {
        StringBuffer sb = new StringBuffer(1024);
        sb.append("<== object 'GenDocStaStagingArea'\n");
        sb.append("    m_cmpId = '").append(m_cmpId).append("'\n");
        sb.append("    m_id = '").append(m_id).append("'\n");
        sb.append("    m_name = '").append(m_name).append("'\n");
        sb.append("==>\n");
        return sb.toString();
    }

    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
