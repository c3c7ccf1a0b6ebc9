package com.tf.cvcalc.doc;

import java.io.File;

/**
 * A link to the file of another book. As a book's link resolver it is given a file name and
 * links to that file in the folder the book moved to.
 */
public class ExternalLink {
    private final String target;
    private String fileName;

    public ExternalLink(String target) {
        this.target = target;
    }

    /**
     * @return the path of the linked file
     */
    public String getTarget() {
        return target;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * @return a link to the file of the name last set, moved from folder to location
     */
    public ExternalLink resolve(String folder, String location) {
        return new ExternalLink(new File(location, fileName).getPath());
    }
}
