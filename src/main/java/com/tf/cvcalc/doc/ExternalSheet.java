package com.tf.cvcalc.doc;

/**
 * A sheet of another book, reached through the link to that book's file.
 */
public class ExternalSheet {
    private ExternalLink link;

    /**
     * @return true when the sheet lies in a file of its own
     */
    public boolean isExternal() {
        return link != null;
    }

    public void setLink(ExternalLink link) {
        this.link = link;
    }

    public String getPath() {
        return link == null ? null : link.getTarget();
    }
}
