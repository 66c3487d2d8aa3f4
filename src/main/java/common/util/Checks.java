package common.util;

/**
 * Checks of values that callers pass on to SQL.
 */
public class Checks {

    /**
     * True for the id of a user: ids come from a sequence and start at 1, so 0 and the negative
     * values that callers pass for "any user" are not valid.
     */
    public static boolean isUserIdValid(int userId) {
        // Both 0 and every negative id give false.
        return userId > 0;
    }
}
