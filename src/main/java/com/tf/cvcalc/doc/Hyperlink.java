package com.tf.cvcalc.doc;

/**
 * The hyperlink of a cell: the address it leads to, a web or mail address or a reference such
 * as Sheet2!B3, and the text the cell shows for it.
 */
public class Hyperlink implements java.io.Serializable {
    private final String address;
    private String text;

    public Hyperlink(String address, String text) {
        this.address = address;
        this.text = text;
    }

    public String getAddress() {
        return address;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /** @return true for an address outside the book, such as http://..., www... or mailto:... */
    public boolean isExternal() {
        return address.matches("(?i)(https?|ftp|file|mailto):.*|www\\..*");
    }
}
