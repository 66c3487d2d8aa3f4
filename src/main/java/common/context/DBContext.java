package common.context;

import common.db.IQuery;
import common.db.Query;
import common.error.AustinException;
import common.util.Configuration;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * The database side of a context: one connection, opened on first use with the settings db_url,
 * db_user and db_password of common.properties.
 */
public class DBContext {

    private final AustinContext m_ctx;
    private Connection m_connection;

    DBContext(AustinContext ctx) {
        m_ctx = ctx;
    }

    public Connection getConnection() throws AustinException {
        // Opened once and kept for every later query of this context. A failed open leaves the
        // connection null, so the next call tries again.
        if (m_connection == null) {
            try {
                m_connection = DriverManager.getConnection(Configuration.getValue("db_url", true),
                    Configuration.getValue("db_user"), Configuration.getValue("db_password"));
            } catch (SQLException e) {
                throw new AustinException("Failed to connect to the database.", e);
            }
        }
        return m_connection;
    }

    public IQuery newQuery(String sql) {
        // There are no parameters, so a statement holding ?i, ?s or a bare ? fails when it runs.
        return newQuery(sql, null, null);
    }

    /**
     * A query whose ?i placeholders take aiParams and whose ?s placeholders take asParams.
     */
    public IQuery newQuery(String sql, int[] aiParams, String[] asParams) {
        return new Query(m_ctx, sql, aiParams, asParams);
    }

    public int executeUpdate(String sql) throws AustinException {
        return executeUpdate(sql, null, null, "Failed to execute update: " + sql);
    }

    /**
     * Runs an insert, update, delete or other statement and returns the count of rows it changed;
     * a failure raises an AustinException with errMsg.
     */
    public int executeUpdate(String sql, int[] aiParams, String[] asParams, String errMsg)
        throws AustinException
    {
        Connection con = getConnection();
        // The statement closes here; the connection stays open for the context.
        try (PreparedStatement ps = Query.prepare(con, sql, aiParams, asParams)) {
            return ps.executeUpdate();
        } catch (SQLException e) {
            throw new AustinException(errMsg, e);
        }
    }
}
