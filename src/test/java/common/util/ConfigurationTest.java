/*
 * Tests Configuration from outside and in-process. runMain starts the class's main in a fresh JVM,
 * using the test's own java binary and class path, and returns what the user would see. The other
 * tests call the static lookups directly. They set System properties and clear them in finally
 * blocks, so later assertions, and other tests, see those keys absent again.
 */
package common.util;

import static org.junit.jupiter.api.Assertions.*;

import common.error.AustinException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

import org.junit.jupiter.api.Test;

public class ConfigurationTest {

    /** Runs the program as its user does, in a JVM of its own; returns exit code, stdout, stderr. */
    private static String[] runMain(String... args) throws Exception {
        // Four fixed slots come first: the java binary, -cp, the class path and the main class.
        // The caller's arguments are then copied in from index 4.
        String[] cmd = new String[4 + args.length];
        cmd[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        cmd[1] = "-cp";
        cmd[2] = System.getProperty("java.class.path");
        cmd[3] = "common.util.Configuration";
        System.arraycopy(args, 0, cmd, 4, args.length);
        Process p = new ProcessBuilder(cmd).start();
        // Stdout is read to its end, then stderr, and only then does waitFor give the exit code.
        String out = read(p.getInputStream());
        String err = read(p.getErrorStream());
        // The exit code is turned into text, so callers compare element 0 with "0".
        return new String[] {String.valueOf(p.waitFor()), out, err};
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        in.transferTo(buf);
        // ByteArrayOutputStream.toString decodes the collected bytes with the platform default
        // charset.
        return buf.toString();
    }

    @Test
    public void mainPrintsVersionDumpAndUsage() throws Exception {
        String[] version = runMain("--cmd=version");
        assertEquals("0", version[0]);
        assertEquals("5.2.0.0-IF2#07", version[1].trim());

        String[] dump = runMain("--cmd=dump");
        assertTrue(dump[1].contains("key = java.home, value = "), dump[1]);

        // Running with no arguments and running with an unknown command must both leave stdout
        // empty and print the usage line on stderr.
        for (String[] args : new String[][] {{}, {"--cmd=other"}}) {
            String[] usage = runMain(args);
            assertEquals("", usage[1]);
            assertTrue(usage[2].startsWith("Usage: Congifuration --cmd=dump|version"), usage[2]);
        }
    }

    @Test
    public void getValueLooksInFileThenSystemPropertiesThenDefault() throws Exception {
        // tmp_dir must come back as "tmp", and that path must be an existing directory relative to
        // the working directory.
        assertEquals("tmp", Configuration.getValue("tmp_dir"));
        assertTrue(new File("tmp").isDirectory());
        System.setProperty("tmp_dir", "elsewhere");
        System.setProperty("cfg_test_key", "from system");
        try {
            // The value found for tmp_dir beats the System property of the same key. A key it
            // lacks, such as cfg_test_key, falls through to the property.
            assertEquals("tmp", Configuration.getValue("tmp_dir", "default"));
            assertEquals("from system", Configuration.getValue("cfg_test_key", "default"));
        } finally {
            System.clearProperty("tmp_dir");
            System.clearProperty("cfg_test_key");
        }
        // Once the property is cleared, the default is returned, and without a default the result
        // is null.
        assertEquals("default", Configuration.getValue("cfg_test_key", "default"));
        assertNull(Configuration.getValue("cfg_test_key"));
        // With the boolean flag set, db_password is expected to be present but empty, so it yields
        // "". An absent key throws AustinException, whose message names the key.
        assertEquals("", Configuration.getValue("db_password", true));
        AustinException e = assertThrows(AustinException.class,
            () -> Configuration.getValue("cfg_test_key", true));
        assertEquals("Key not found: cfg_test_key", e.getMessage());
    }

    @Test
    public void optionsAreOnOrTrueOnlyForThoseWords() {
        // Each case is {property value, expected isOptionOn, expected isOptionTrue}. " On " counts
        // as on despite its spaces and case but is not true. "TRUE" is true but not on, and "yes"
        // or blanks are neither.
        String[][] cases = {{" On ", "true", "false"}, {"TRUE", "false", "true"}, {"yes", "false", "false"},
            {"  ", "false", "false"}};
        try {
            for (String[] c : cases) {
                System.setProperty("production_code", c[0]);
                assertEquals(Boolean.parseBoolean(c[1]), Configuration.isOptionOn("production_code"), c[0]);
                assertEquals(Boolean.parseBoolean(c[2]), Configuration.isOptionTrue("production_code"), c[0]);
                // isProductionRun gives the same answer as isOptionTrue on production_code in
                // every case.
                assertEquals(Boolean.parseBoolean(c[2]), Configuration.isProductionRun(), c[0]);
            }
        } finally {
            System.clearProperty("production_code");
        }
        // With the property cleared again, isProductionRun is false.
        assertFalse(Configuration.isProductionRun());
    }
}
