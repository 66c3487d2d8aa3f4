/*
 * Tests the database context on the test database: typed placeholders in query text draw their
 * values from the int and String arrays in order, and failed statements raise AustinException
 * carrying the caller's message, with the SQLException as cause.
 */
package common.context;

import static org.junit.jupiter.api.Assertions.*;

import common.TestDB;
import common.db.IQuery;
import common.db.String1DProcessor;
import common.error.AustinException;

import java.sql.SQLException;

import org.junit.jupiter.api.Test;

public class DBContextTest {

    @Test
    public void placeholdersBindTheirOwnArrayInOrder() throws Exception {
        AustinContext ctx = TestDB.context();
        IQuery q = ctx.getDBContext().newQuery(
            "select ?s || '-' || ?i || '-' || ? || '-' || ?i || '?i' from dual",
            new int[] {1, 2}, new String[] {"a", "b"});
        // Trace: ?s takes "a", ?i takes 1, the bare ? takes the next String "b", the next ?i takes
        // 2, and '?i' inside quotes stays literal text.
        assertArrayEquals(new String[] {"a-1-b-2?i"}, (String[]) q.execute(String1DProcessor.inst()));
    }

    @Test
    public void failuresRaiseAustinExceptionWithTheCallersMessage() {
        AustinContext ctx = TestDB.context();
        AustinException e = assertThrows(AustinException.class, () -> ctx.getDBContext().executeUpdate(
            "insert into no_such_table values (?i)", new int[] {1}, null, "Failed to insert."));
        assertEquals("Failed to insert.", e.getMessage());
        assertTrue(e.getCause() instanceof SQLException);

        // With a null String array the ?s has nothing to bind, so the query fails; setErrMsg
        // supplies the message the exception carries.
        IQuery q = ctx.getDBContext().newQuery("select ?i, ?s from dual", new int[] {1}, null);
        q.setErrMsg("Failed to select.");
        e = assertThrows(AustinException.class, () -> q.execute(String1DProcessor.inst()));
        assertEquals("Failed to select.", e.getMessage());
        assertTrue(e.getCause() instanceof SQLException);
    }
}
