package com.tf.cvcalc.base.format;

/**
 * A page of a format dialog.
 */
public interface FormatPage {
    /** Hides the button that clears the formats, for dialogs that offer none. */
    void hideClearFormatPanel();

    /** Called when the dialog closes. */
    void pageClosed();
}
