/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.manager;

/** The edition: MID when the system property calc.edition is "mid", else the main one. */
public class EditionManager {
    private static final EditionManager INSTANCE = new EditionManager();

    public static EditionManager getInstance() {
        return INSTANCE;
    }

    public static boolean isMidEdition() {
        return "mid".equals(System.getProperty("calc.edition"));
    }

    public static boolean allowsCustomToolBars() {
        return isMidEdition();
    }

    public static boolean usesAlternateNewAction() {
        return Environment.isMobile();
    }

    public static boolean usesAncestorSaveAsKey() {
        return RuntimeEnvironment.isSaveAsShortcut();
    }

    /** Opens the file at path: the editions are one program here. */
    public void openDocument(String applicationId, String path) {
        com.tf.calc.view.action.FileOpenAction.INSTANCE.openFile(null, path);
    }
}
