package com.tf.cvcalc.doc;

import java.io.File;

/**
 * A link to the file of another book. As a book's link resolver it is given a file name and
 * finds that file again after the book moved to another folder.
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
     * @return a link to the file of the name last set: in the folder location when it is there,
     *         otherwise in the folder it was in
     */
    public ExternalLink resolve(String folder, String location) {
        File moved = new File(location, fileName);
        return new ExternalLink((moved.exists() ? moved : new File(folder, fileName)).getPath());
    }
}
