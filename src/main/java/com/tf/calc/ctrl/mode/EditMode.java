package com.tf.calc.ctrl.mode;

/**
 * The editing mode of the program: read-only viewing, sheet protection and resizing.
 */
public class EditMode {
    public static boolean isReadOnly() {
        // TODO(files)
        return false;
    }

    public static boolean isProtected() {
        // TODO(commands)
        return false;
    }

    /** @return true when rows and columns may be resized */
    public static boolean isResizable() {
        // TODO(commands)
        return true;
    }
}
