package com.tf.cvcalc.view.edit;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;

/**
 * The program's clipboard: cells copied or cut in the program, whose text it also puts on the
 * system clipboard. The cells count as long as the system clipboard still holds that text.
 */
public class ClipboardState {
    /** The clipboard of the program. */
    public static final ClipboardState CURRENT = new ClipboardState();

    private ClipContent content;
    private String text;

    /** @return what the clipboard holds, or null */
    public ClipContent getContent() {
        return content != null && text.equals(getSystemText()) ? content : null;
    }

    /**
     * Holds the content, and puts its text on the system clipboard; null empties the program's
     * clipboard and leaves the system's. The paste commands follow.
     */
    public void setContent(ClipContent content, String text) {
        this.content = content;
        this.text = text;
        if (content != null) {
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text), null);
        }
        com.tf.cvcalc.ctrl.EditStateUpdater.INSTANCE.update();
    }

    /**
     * @return the text on the system clipboard, or null when it holds none
     */
    public static String getSystemText() {
        try {
            return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
        } catch (Exception e) {
            return null;
        }
    }
}
