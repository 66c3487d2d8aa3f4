package common.context;

/**
 * What a caller holds for one user of one company: the database connection, the date and
 * security contexts, and the performance log.
 */
public class AustinContext {

    private final int m_companyId;
    /**
     * This only creates the holder; the connection opens on first use.
     */
    private final DBContext m_dbContext = new DBContext(this);
    private final PerfLog m_perfLog = new PerfLog();
    private final DateContext m_dateContext = new DateContext();
    private final SecurityContext m_securityContext;

    public AustinContext(int companyId, int userId) {
        m_companyId = companyId;
        // The security context runs its checks through this context's database connection.
        m_securityContext = new SecurityContext(this, userId);
    }

    public int getCompanyId() {
        return m_companyId;
    }

    public DBContext getDBContext() {
        return m_dbContext;
    }

    public PerfLog getPerfLog() {
        return m_perfLog;
    }

    public DateContext getDateContext() {
        return m_dateContext;
    }

    public SecurityContext getSecurityContext() {
        return m_securityContext;
    }
}
