package common.context;

import common.db.Int1DProcessor;
import common.error.AustinException;
import common.security.ObjectActionInfo;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Who the context's user is and what that user may do.
 */
public class SecurityContext {

    private static final Logger logger = Logger.getLogger(SecurityContext.class.getName());

    /**
     * Counts the user's roles (tsec_urm_user_role_map) that are granted the action on the object
     * group (tsec_orm_object_group_role_map). Binds user, company, object group, action.
     */
    private static final String ACCESS_QUERY =
        "SELECT count(*) FROM tsec_urm_user_role_map, tsec_orm_object_group_role_map"
        + " WHERE urm_user_id = ?i AND urm_company_id = ?i AND orm_company_id = urm_company_id"
        + " AND orm_role_id = urm_role_id AND orm_object_group_id = ?i AND orm_action = ?s";

    private final AustinContext m_ctx;
    private final int m_userId;

    SecurityContext(AustinContext ctx, int userId) {
        m_ctx = ctx;
        m_userId = userId;
    }

    public int getUserId() {
        return m_userId;
    }

    /**
     * True when one of the user's roles in the company is granted the action on the object group.
     * Should the check itself fail, the failure is logged and access denied.
     */
    public boolean hasAccessToObjectActionForUser(int userId, int companyId, ObjectActionInfo action,
        int objectGroupId)
    {
        // The check uses the userId and companyId passed in, not this context's own user and
        // company.
        try {
            int[] count = (int[]) m_ctx.getDBContext().newQuery(ACCESS_QUERY,
                new int[] { userId, companyId, objectGroupId }, new String[] { action.name() })
                .execute(Int1DProcessor.inst());
            // count(*) without GROUP BY always returns one row, so count[0] exists.
            return count[0] > 0;
        } catch (AustinException e) {
            logger.log(Level.SEVERE, "Access check failed; access denied.", e);
            return false;
        }
    }
}
