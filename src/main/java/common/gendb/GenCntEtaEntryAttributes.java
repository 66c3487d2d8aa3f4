/*
 * Carries one entry attribute value row. The constructor fills the keys, the number, text and date
 * value slots, the versions and two orderings. Four other fields keep their defaults until set:
 * row order, modifying user and modifying date each have a setter, and the search string has none.
 */
package common.gendb;

import java.util.Date;

/**
 * Data object representation of an entry attribute value (tcnt_eta_entry_attributes).
 **/

public class GenCntEtaEntryAttributes {

    /**
     * A zero-length array has no elements to change, so this one instance can be handed out
     * instead of allocating new empty arrays.
     */
    public final static GenCntEtaEntryAttributes[] EMPTY_ARRAY = new GenCntEtaEntryAttributes[0];

    /**
     * The -1 and null defaults only survive in the four fields the constructor skips:
     * m_valueStringSearch, m_rowOrder, m_modUserId and m_modDate.
     */
    protected int m_companyId = -1;
    protected int m_containerId = -1;
    protected int m_entryId = -1;
    protected int m_nodeId = -1;
    // Double.MIN_VALUE stands for "no number": the table class stores it as NULL.
    protected double m_valueNumeric = Double.MIN_VALUE;
    protected String m_valueString = null;
    /**
     * No constructor parameter or setter in this class assigns it, so it reads null unless a
     * subclass sets it.
     */
    protected String m_valueStringSearch = null;
    protected Date m_valueDate = null;
    protected int m_versionId = -1;
    protected int m_nextVersionId = -1;
    protected int m_order = -1;
    protected int m_parentOrder = -1;
    /**
     * Reads -1 until setRowOrder is called.
     */
    protected int m_rowOrder = -1;
    protected int m_modUserId = -1;
    protected Date m_modDate = null;

    public GenCntEtaEntryAttributes(
        int companyId,
        int containerId,
        int entryId,
        int nodeId,
        double valueNumeric,
        String valueString,
        Date valueDate,
        int versionId,
        int nextVersionId,
        int order,
        int parentOrder
    )
    {
        m_companyId = companyId;
        m_containerId = containerId;
        m_entryId = entryId;
        m_nodeId = nodeId;
        m_valueNumeric = valueNumeric;
        m_valueString = valueString;
        m_valueDate = valueDate;
        m_versionId = versionId;
        m_nextVersionId = nextVersionId;
        m_order = order;
        m_parentOrder = parentOrder;
    }

    public int getCompanyId()
    {
        return m_companyId;
    }

    public int getContainerId()
    {
        return m_containerId;
    }

    public int getEntryId()
    {
        return m_entryId;
    }

    public int getNodeId()
    {
        return m_nodeId;
    }

    public double getValueNumeric()
    {
        return m_valueNumeric;
    }

    public String getValueString()
    {
        return m_valueString;
    }

    /**
     * The string is the only value slot with a setter. The numeric and date values stay as the
     * constructor received them.
     */
    public void setValueString(String valueString)
    {
        m_valueString = valueString;
    }

    public String getValueStringSearch()
    {
        return m_valueStringSearch;
    }

    public Date getValueDate()
    {
        return m_valueDate;
    }

    public int getVersionId()
    {
        return m_versionId;
    }

    public int getNextVersionId()
    {
        return m_nextVersionId;
    }

    public int getOrder()
    {
        return m_order;
    }

    public int getParentOrder()
    {
        return m_parentOrder;
    }

    public int getRowOrder()
    {
        return m_rowOrder;
    }

    public void setRowOrder(int rowOrder)
    {
        m_rowOrder = rowOrder;
    }

    public int getModUserId()
    {
        return m_modUserId;
    }

    public void setModUserId(int modUserId)
    {
        m_modUserId = modUserId;
    }

    public Date getModDate()
    {
        return m_modDate;
    }

    public void setModDate(Date modDate)
    {
        m_modDate = modDate;
    }
}
