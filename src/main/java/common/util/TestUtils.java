package common.util;

import java.util.HashMap;

/**
 * Helpers for the command-line entry points.
 */
public class TestUtils {

    /**
     * Turns arguments of the form --name=value into a map from name to value; other arguments are
     * left out.
     */
    public static HashMap parseInputParameters(String[] args) {
        HashMap params = new HashMap();
        for (int i = 0; args != null && i < args.length; i++) {
            String arg = args[i];
            int eq = arg.indexOf('=');
            // eq > 2 needs a non-empty name, so --=x and --x are skipped. Only the first = splits,
            // so --a=b=c maps a to b=c.
            if (arg.startsWith("--") && eq > 2) {
                // A repeated name keeps its last value.
                params.put(arg.substring(2, eq), arg.substring(eq + 1));
            }
        }
        return params;
    }
}
