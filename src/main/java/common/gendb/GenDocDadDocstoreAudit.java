/*
 * Carries one document store audit record: a company id, a user id, a document path, an action
 * type and a date, all set by the constructor and read through getters.
 */
package common.gendb;

import java.util.Date;

/**
 * Data object representation of a document store audit record (one action on a document path).
 **/

public class GenDocDadDocstoreAudit {

    /**
     * Shared zero-length array, so no allocation is needed for empty results.
     */
    public final static GenDocDadDocstoreAudit[] EMPTY_ARRAY = new GenDocDadDocstoreAudit[0];

    protected int m_cmpId = -1;
    protected int m_userId = -1;
    protected String m_docPath = null;
    protected String m_type = null;
    protected Date m_date = null;

    public GenDocDadDocstoreAudit(
        int cmpId,
        int userId,
        String docPath,
        String type,
        Date date
    )
    {
        m_cmpId = cmpId;
        m_userId = userId;
        m_docPath = docPath;
        m_type = type;
        // The Date reference is stored as passed and getDate returns that same object, so changing
        // it outside changes this record.
        m_date = date;
    }

    public int getCmpId()
    {
        return m_cmpId;
    }

    public int getUserId()
    {
        return m_userId;
    }

    public String getDocPath()
    {
        return m_docPath;
    }

    public String getType()
    {
        return m_type;
    }

    public Date getDate()
    {
        return m_date;
    }
}
