/*
 * Carries one actionable event row: ids, a type, recipient fields, event group and name, parameter
 * values, a timestamp, text and a status. The constructor assigns all thirteen values and the
 * class exposes only getters, so an instance keeps what it was built with unless a subclass
 * changes it.
 */
package common.gendb;

import java.util.Date;

/**
 * Data object representation of an actionable event for a recipient.
 **/

public class GenEvtActActionables {

    /**
     * A zero-length array has no contents to change, so this single instance can be shared.
     */
    public final static GenEvtActActionables[] EMPTY_ARRAY = new GenEvtActActionables[0];

    /**
     * Every default here is overwritten, because the constructor sets all thirteen fields.
     */
    protected int m_id = -1;
    protected int m_cmpId = -1;
    protected String m_type = null;
    protected int m_descSubId = -1;
    protected String m_recipientType = null;
    protected int m_userRoleId = -1;
    protected String m_level = null;
    protected String m_eventGroupName = null;
    protected String m_eventName = null;
    /**
     * Parameter values are kept as one string. Nothing in this class splits or substitutes them.
     */
    protected String m_paramValues = null;
    protected Date m_timeStamp = null;
    protected String m_text = null;
    protected String m_status = null;

    public GenEvtActActionables(
        int id,
        int cmpId,
        String type,
        int descSubId,
        String recipientType,
        int userRoleId,
        String level,
        String eventGroupName,
        String eventName,
        String paramValues,
        Date timeStamp,
        String text,
        String status
    )
    {
        m_id = id;
        m_cmpId = cmpId;
        m_type = type;
        m_descSubId = descSubId;
        m_recipientType = recipientType;
        m_userRoleId = userRoleId;
        m_level = level;
        m_eventGroupName = eventGroupName;
        m_eventName = eventName;
        m_paramValues = paramValues;
        // The Date is stored by reference, so getTimeStamp returns the caller's object and not a
        // copy.
        m_timeStamp = timeStamp;
        m_text = text;
        m_status = status;
    }

    public int getId()
    {
        return m_id;
    }

    public int getCmpId()
    {
        return m_cmpId;
    }

    public String getType()
    {
        return m_type;
    }

    public int getDescSubId()
    {
        return m_descSubId;
    }

    public String getRecipientType()
    {
        return m_recipientType;
    }

    public int getUserRoleId()
    {
        return m_userRoleId;
    }

    public String getLevel()
    {
        return m_level;
    }

    public String getEventGroupName()
    {
        return m_eventGroupName;
    }

    public String getEventName()
    {
        return m_eventName;
    }

    public String getParamValues()
    {
        return m_paramValues;
    }

    public Date getTimeStamp()
    {
        return m_timeStamp;
    }

    public String getText()
    {
        return m_text;
    }

    public String getStatus()
    {
        return m_status;
    }
}
