package common.util;

import com.ibm.ccd.admin.util.SvcUtils;

import common.error.AustinException;

import java.io.File;
import java.io.FileInputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;

/**
 * This class provides a way to get to system properties defined in particular
 * property files. Currently property file name is hardcoded to
 * 'common.properties'.
 * 
 */
public class Configuration {
	public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	// ///////////////////////////////////////////////////////////////////////////
	// Static members
	// ///////////////////////////////////////////////////////////////////////////
    private static final String cvsHeader = "$Header: //depot/dev/release/5_2_0/gds_wpcpatches/src/java/common/util/Configuration.java#1 $";

    private static final String cvsTagName = "$Name$";
	
	/**
	 * Shared by every caller and filled once by loadProps; it holds no values until the class has
	 * been initialized.
	 */
	private static Properties m_props = new Properties();

	/**
	 * Read outside synchronization in getValue; loadProps checks it again under the class lock, so
	 * the file is loaded once.
	 */
	private static boolean m_bPropsLoaded = false;

    private static final String OPTION_DUMP = "dump";

    private static final String OPTION_VERSION = "version";

	/** Configuration key for the login tracker. */
	public static final String LOGIN_TRACKER = "login_tracker";


	/* *************************************************************************
     * One-time static initialization
	 * ************************************************************************
     */
    static {

        // Properties are loaded before tmp_dir is read, so the lookup below sees the file's
        // values.
        loadProps();
		// If tmp_dir is set nowhere, no folder is made.
		String LOCAL_TMP_DIR = Configuration.getValue("tmp_dir");
		if (LOCAL_TMP_DIR != null)
			(new File(LOCAL_TMP_DIR)).mkdirs();

    }

	/**
	 * Synchronized method to place 'props' once into memory.
	 */
	private static synchronized void loadProps() {
		// Do not call in here to the getValue() method not to
		// go in the recursion !!!
		if (!m_bPropsLoaded) {
			// The file is looked up by name through SvcUtils; the path it returns is opened below.
			String sAustinPropertiesFileName = SvcUtils
					.findFileInEtc("common.properties");
			try (FileInputStream in = new FileInputStream(sAustinPropertiesFileName)) {
				m_props.load(in);
			} catch (Exception e) {
				System.err.println("Fatal error. Error loading property file '"
						+ sAustinPropertiesFileName + "'. Exiting");
				// Any failure to load stops the JVM with an error status.
				System.exit(1);
			}
			// Set only after a load that succeeded, since a failure has already exited.
			m_bPropsLoaded = true;
		}
	}

	/**
	 * This method returns value of the property specified by the 'sKey'
	 * 
	 * @param sKey
	 *            Key of the required property
	 * @return Value of the property specified by the 'sKey' or 'null'
	 */
	public static String getValue(String sKey) {
		return getValue(sKey, null);
	}

	/**
	 * This method returns value of the property specified by the 'sKey'
	 * 
	 * @param sKey
	 *            Key of the required property
	 * @param sDefaultValue
	 *            The value to return if the property is found neither in
	 *            the common.properties file nor in the system properties
	 * @return Value of the property specified by the 'sKey' or 'sDefaultValue'
	 */
	public static String getValue(String sKey, String sDefaultValue) {
		// This fast check avoids taking the lock once the properties are loaded.
		if (!m_bPropsLoaded) {
			loadProps();
		}

		// Lookup order: common.properties first, then JVM system properties, then the default. The
		// file therefore overrides a -D setting with the same key.
		String sRes = m_props.getProperty(sKey);
		if (null == sRes) {
			// Look farther with sKey
			sRes = System.getProperty(sKey);
		}
		if (null == sRes) {
			sRes = sDefaultValue;
		}

		return sRes;
	}

	/**
	 * Returns the value associated with a key.
	 * @param key The key to look up
	 * @param keyRequired Whether the presence of the key is required.  If a key is required,
	 * and it is not present, this function will throw an exception.
	 * @return The configuration key's value.  This is guaranteed to be non-null if <code>keyRequired</code>
	 * is true.
	 * @throws AustinException
	 */
	public static String getValue(String key, boolean keyRequired) throws AustinException {
		String result = getValue(key);
		// A key with no value and no default yields null here; an empty string still counts as
		// present.
		if ( (result == null) && keyRequired ) {
			throw new AustinException("Key not found: " + key);
		}

		return result;
	}
	
    ////////////////////////////////////////////////////////////////////////////
    // Test program entry point
    ////////////////////////////////////////////////////////////////////////////
    public static final void usage() {

        System.err.println("Usage: Congifuration --cmd="+OPTION_DUMP+"|"+OPTION_VERSION);
        // Exits with status 0 even when used to report bad usage.
        System.exit(0);
    }
    
    public static void main(String[] args) {
        HashMap hmParameters = TestUtils.parseInputParameters(args);        
        String sCmd = StringUtils.checkString((String)hmParameters.get("cmd"), null);
        if (null == sCmd) {
            usage();
        }
        
        // The dump lists JVM system properties only, not the values loaded from common.properties.
        if (OPTION_DUMP.equals(sCmd)) {
            Properties sprops = System.getProperties();
            Enumeration keys = sprops.keys();
            String key = "";
            String value = "";
            while (keys.hasMoreElements()) {
                key = (String) keys.nextElement();
                value = sprops.getProperty(key);
                System.out.println("key = " + key + ", value = " + value);
            }
        }
        else if(OPTION_VERSION.equals(sCmd)) {
            System.out.println("5.2.0.0-IF2#07 ");
        }
        else {
            usage();
        }
        
    }

	/**
	 * Returns configuration value associated with key "production_code". 
	 * @return true if production, false otherwise
	 */
	public static boolean isProductionRun() {
		return isOptionTrue("production_code");
	}
	
	public static boolean isOptionOn(String sOption) {
		boolean res = false;
		
		// checkString may turn blank values into null. Only an exact "on", with surrounding
		// whitespace and case ignored, enables the option.
		String sValue = StringUtils.checkString(getValue(sOption));
		if (null != sValue) {
			if ("on".equalsIgnoreCase(sValue.trim())) {
				res = true;
			}
		}
		
		return res;
	}
	
	/** For a value V that if equal to "true" (ignoring case), this method returns true else false.
	 * @param sOption The key to look up
	 * @return true if the value of the key is "true" (ignoring case), false otherwise
	 */
	public static boolean isOptionTrue(String sOption) {
		boolean res = false;
		
		// Only "true" (case ignored, trimmed) returns true; "yes", "1" or "on" return false.
		String sValue = StringUtils.checkString(getValue(sOption));
		if (null != sValue) {
			if ("true".equalsIgnoreCase(sValue.trim())) {
				res = true;
			}
		}
		
		return res;
	}
	    
}
