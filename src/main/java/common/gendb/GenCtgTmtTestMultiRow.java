/*
 * Carries one multi-row test value: keys, a type string, number, text and date value slots,
 * versions and orderings. The constructor sets all but row order, which keeps -1 until setRowOrder
 * is called. Unlike the attribute classes, it has no search string, modifying user or modifying
 * date.
 */
package common.gendb;

import java.util.Date;

/**
 * Data object representation of a multi-row test value (tctg_tmt_test_multi_row).
 **/

public class GenCtgTmtTestMultiRow {

    /**
     * A zero-length shared array that callers can return in place of a new empty one.
     */
    public final static GenCtgTmtTestMultiRow[] EMPTY_ARRAY = new GenCtgTmtTestMultiRow[0];

    /**
     * Of these defaults, only m_rowOrder's -1 outlives construction, since the constructor assigns
     * the other twelve fields.
     */
    protected int m_companyId = -1;
    protected int m_catalogId = -1;
    protected int m_itemId = -1;
    protected int m_nodeId = -1;
    protected String m_type = null;
    // Double.MIN_VALUE stands for "no number": the table class stores it as NULL.
    protected double m_valueNumeric = Double.MIN_VALUE;
    protected String m_valueString = null;
    protected Date m_valueDate = null;
    protected int m_versionId = -1;
    protected int m_nextVersionId = -1;
    protected int m_order = -1;
    protected int m_parentOrder = -1;
    /**
     * Row order is the one field missing from the constructor, so it stays -1 until set.
     */
    protected int m_rowOrder = -1;

    public GenCtgTmtTestMultiRow(
        int companyId,
        int catalogId,
        int itemId,
        int nodeId,
        String type,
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
        m_catalogId = catalogId;
        m_itemId = itemId;
        m_nodeId = nodeId;
        m_type = type;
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

    public int getCatalogId()
    {
        return m_catalogId;
    }

    public int getItemId()
    {
        return m_itemId;
    }

    public int getNodeId()
    {
        return m_nodeId;
    }

    public String getType()
    {
        return m_type;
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
     * The string value can change later. The number and date stay as built.
     */
    public void setValueString(String valueString)
    {
        m_valueString = valueString;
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
}
