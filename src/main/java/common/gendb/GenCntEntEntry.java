/*
 * Carries one entry row as nine values. The constructor sets them all at once and the getters read
 * them back. The class declares no setters, so only a subclass can change them after construction.
 */
package common.gendb;

/**
 * Data object representation of an entry (tcnt_ent_entry).
 **/

public class GenCntEntEntry {

    /**
     * One zero-length array can be shared because it has no elements to alter, so handing it out
     * needs no new allocation.
     */
    public final static GenCntEntEntry[] EMPTY_ARRAY = new GenCntEntEntry[0];

    /**
     * These -1 and null starting values never show through, since the single constructor assigns
     * every field.
     */
    protected int m_companyId = -1;
    protected int m_id = -1;
    protected int m_containerId = -1;
    protected String m_primaryKey = null;
    protected int m_versionId = -1;
    protected int m_nextVersionId = -1;
    protected String m_status = null;
    protected String m_collabInfo = null;
    protected String m_entryType = null;

    public GenCntEntEntry(
        int companyId,
        int id,
        int containerId,
        String primaryKey,
        int versionId,
        int nextVersionId,
        String status,
        String collabInfo,
        String entryType
    )
    {
        m_companyId = companyId;
        m_id = id;
        m_containerId = containerId;
        m_primaryKey = primaryKey;
        m_versionId = versionId;
        m_nextVersionId = nextVersionId;
        m_status = status;
        m_collabInfo = collabInfo;
        m_entryType = entryType;
    }

    public int getCompanyId()
    {
        return m_companyId;
    }

    public int getId()
    {
        return m_id;
    }

    public int getContainerId()
    {
        return m_containerId;
    }

    public String getPrimaryKey()
    {
        return m_primaryKey;
    }

    public int getVersionId()
    {
        return m_versionId;
    }

    public int getNextVersionId()
    {
        return m_nextVersionId;
    }

    public String getStatus()
    {
        return m_status;
    }

    public String getCollabInfo()
    {
        return m_collabInfo;
    }

    public String getEntryType()
    {
        return m_entryType;
    }
}
