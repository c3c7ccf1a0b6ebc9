package com.tf.cvcalc.doc;

/** The comment, or note, of a cell: its text, and whether it stays shown. */
public class Comment implements java.io.Serializable {
    private String text;
    private boolean visible;

    public Comment(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /** @return true when the note stays shown, not only while the pointer is on its cell */
    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
