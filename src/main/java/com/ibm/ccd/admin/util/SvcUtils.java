package com.ibm.ccd.admin.util;

import java.io.File;

/**
 * Locates the installation's files.
 */
public class SvcUtils {

    /**
     * Returns the path of a file in the installation's etc/ folder: the folder the system property
     * etc_dir names, by default etc/ under the working directory.
     */
    public static String findFileInEtc(String fileName) {
        // A relative etc_dir, such as the default, resolves against the working directory.
        return new File(System.getProperty("etc_dir", "etc"), fileName).getPath();
    }
}
