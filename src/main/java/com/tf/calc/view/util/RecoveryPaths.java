package com.tf.calc.view.util;

import com.tf.cvcalc.doc.UserOptions;

import java.io.File;

/**
 * Where auto-recovery copies are kept.
 */
public class RecoveryPaths {
    /** The folder of the recovery copies. */
    public static final String recoveryDir = System.getProperty("user.home") + File.separator + ".calc"
            + File.separator + "recovery";

    /**
     * @param fromPath true to name the copy after the document's file; false, or an unsaved
     *        document, names it after the options object
     * @param local true when files are kept on this computer; the copies always are
     * @return the path of the recovery copy of the document with the given options
     */
    public static String getFilePath(boolean fromPath, UserOptions options, boolean local) {
        String path = options.getString("String Path", "");
        String name = fromPath && !path.isEmpty() ? new File(path).getName().replaceFirst("\\.cbf$", "")
                : "Book" + Integer.toHexString(System.identityHashCode(options));
        new File(recoveryDir).mkdirs();
        return recoveryDir + File.separator + name + ".cbf";
    }
}
