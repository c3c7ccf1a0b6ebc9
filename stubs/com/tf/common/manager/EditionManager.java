/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.manager;

/** Opens documents in the edition of the program that a window belongs to. */
public class EditionManager {
    private static final EditionManager INSTANCE = new EditionManager();

    public static EditionManager getInstance() {
        return INSTANCE;
    }

    /** Opens the file at path in the edition with the application id. */
    public void openDocument(String applicationId, String path) {
        // TODO(edition)
    }
}
