/*
 * Carries one document attribute: the company and document ids plus a name and value pair. The
 * constructor sets all four values, and the class offers only getters.
 */
package common.gendb;

/**
 * Data object representation of a document attribute (one name and value of a document).
 **/

public class GenDocDoaDocAttributes {

    /**
     * One zero-length array shared by all callers.
     */
    public final static GenDocDoaDocAttributes[] EMPTY_ARRAY = new GenDocDoaDocAttributes[0];

    protected int m_cmpId = -1;
    protected int m_docId = -1;
    protected String m_name = null;
    protected String m_value = null;

    public GenDocDoaDocAttributes(
        int cmpId,
        int docId,
        String name,
        String value
    )
    {
        m_cmpId = cmpId;
        m_docId = docId;
        m_name = name;
        m_value = value;
    }

    public int getCmpId()
    {
        return m_cmpId;
    }

    public int getDocId()
    {
        return m_docId;
    }

    public String getName()
    {
        return m_name;
    }

    public String getValue()
    {
        return m_value;
    }
}
