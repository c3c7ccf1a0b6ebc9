package com.tf.cvcalc.view.edit;

/**
 * The program's clipboard.
 */
public class ClipboardState {
    /** The clipboard of the program. */
    public static final ClipboardState CURRENT = new ClipboardState();

    /** @return what the clipboard holds, or null */
    public ClipContent getContent() {
        // TODO(edit)
        return null;
    }
}
