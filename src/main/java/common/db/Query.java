package common.db;

import common.context.AustinContext;
import common.error.AustinException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A statement with its two parameter arrays. Each placeholder names the array it takes: ?i the
 * next of the ints, ?s the next of the strings; a bare ? (as in DBConst.TIMESTAMP_BIND_STR, where
 * dates are bound as strings) takes the next string too. Placeholders inside quoted literals are
 * left alone.
 */
public class Query implements IQuery {

    private final AustinContext m_ctx;
    private final String m_sql;
    private final int[] m_aiParams;
    private final String[] m_asParams;
    private String m_errMsg;

    public Query(AustinContext ctx, String sql, int[] aiParams, String[] asParams) {
        m_ctx = ctx;
        m_sql = sql;
        m_aiParams = aiParams;
        m_asParams = asParams;
        m_errMsg = "Failed to execute query: " + sql;
    }

    public void setErrMsg(String errMsg) {
        m_errMsg = errMsg;
    }

    public Object execute(IRsProcessor processor) throws AustinException {
        Connection con = m_ctx.getDBContext().getConnection();
        try (PreparedStatement ps = prepare(con, m_sql, m_aiParams, m_asParams);
             ResultSet rs = ps.executeQuery()) {
            return processor.process(m_ctx, rs);
        } catch (SQLException e) {
            throw new AustinException(m_errMsg, e);
        }
    }

    /**
     * Prepares the statement, turning each ?i and ?s into ? and binding the arrays in the order
     * their placeholders stand.
     */
    public static PreparedStatement prepare(Connection con, String sql, int[] aiParams, String[] asParams)
        throws SQLException
    {
        StringBuilder jdbcSql = new StringBuilder(sql.length());
        StringBuilder kinds = new StringBuilder();
        boolean inLiteral = false;
        for (int i = 0; i < sql.length(); i++) {
            char c = sql.charAt(i);
            jdbcSql.append(c);
            // A doubled quote '' toggles the state twice, so escaped quotes keep the literal state
            // right.
            if (c == '\'') {
                inLiteral = !inLiteral;
            } else if (c == '?' && !inLiteral) {
                char kind = 's';
                // A letter counts only when it is i or s and is followed by a non-identifier
                // character or the end. Otherwise, as in ?id, the ? is a bare string placeholder
                // and the letters stay in the SQL.
                if (i + 1 < sql.length() && (sql.charAt(i + 1) == 'i' || sql.charAt(i + 1) == 's')
                    && (i + 2 == sql.length() || !Character.isJavaIdentifierPart(sql.charAt(i + 2)))) {
                    // Skips the letter so the JDBC SQL keeps only the ?.
                    kind = sql.charAt(++i);
                }
                kinds.append(kind);
            }
        }
        int nInts = 0;
        int nStrings = 0;
        for (int k = 0; k < kinds.length(); k++) {
            if (kinds.charAt(k) == 'i') {
                nInts++;
            } else {
                nStrings++;
            }
        }
        // Extra parameters are allowed. Too few fail here, before any statement is prepared or
        // left open.
        if (nInts > (aiParams == null ? 0 : aiParams.length)
            || nStrings > (asParams == null ? 0 : asParams.length)) {
            throw new SQLException("The statement has " + nInts + " int and " + nStrings
                + " string placeholders, more than the parameters given: " + sql);
        }
        // The caller owns the statement and must close it.
        PreparedStatement ps = con.prepareStatement(jdbcSql.toString());
        int iInt = 0;
        int iString = 0;
        for (int k = 0; k < kinds.length(); k++) {
            if (kinds.charAt(k) == 'i') {
                // JDBC indexes count every placeholder in order from 1, while each array is read
                // in its own order. Example: ?s ?i ?s binds asParams[0] to 1, aiParams[0] to 2 and
                // asParams[1] to 3.
                ps.setInt(k + 1, aiParams[iInt++]);
            } else {
                ps.setString(k + 1, asParams[iString++]);
            }
        }
        return ps;
    }
}
