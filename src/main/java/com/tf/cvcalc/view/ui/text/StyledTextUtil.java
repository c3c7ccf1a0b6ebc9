package com.tf.cvcalc.view.ui.text;

import javax.swing.text.StyledDocument;

/**
 * Tracks whether the text of a shape was changed since it was last committed.
 */
public class StyledTextUtil {
    private static final String MODIFIED = "modified";

    public static boolean isModified(StyledDocument doc) {
        return Boolean.TRUE.equals(doc.getProperty(MODIFIED));
    }

    public static void setModified(StyledDocument doc) {
        doc.putProperty(MODIFIED, Boolean.TRUE);
    }

    public static void clearModified(StyledDocument doc) {
        doc.putProperty(MODIFIED, null);
    }
}
