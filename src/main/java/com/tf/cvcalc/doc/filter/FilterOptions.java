package com.tf.cvcalc.doc.filter;

import com.tf.cvcalc.doc.SheetBounds;
import com.tf.io.XFile;

import java.io.File;

/**
 * What to save and where: the book, the file, the filter id and whether it is a backup copy.
 * When the file exists already, the book is first written into a temporary file, so that a
 * failed write leaves the file whole.
 */
public class FilterOptions {
    private final SheetBounds book;
    private final XFile file;
    private final File tempFile;
    private boolean backup;
    private int filterId;

    public FilterOptions(SheetBounds book, XFile file) {
        this.book = book;
        this.file = file;
        tempFile = file.isFile() ? new File(System.getProperty("java.io.tmpdir"), "calc" + System.nanoTime() + ".tmp") : null;
    }

    public SheetBounds getDocument() {
        return book;
    }

    public XFile getOutputFile() {
        return file;
    }

    /**
     * @return the absolute path of the output file
     */
    public String getPath() {
        return file.getAbsolutePath();
    }

    /**
     * @return the temporary file the book is written into first, or null to write it straight
     *         into the output file
     */
    public File getTempFile() {
        return tempFile;
    }

    public void setBackup(boolean backup) {
        this.backup = backup;
    }

    /**
     * @return the id of the filter that writes the book: 0 for the program's own .cbf format
     */
    public int getFilterId() {
        return filterId;
    }

    public void setFilterId(int filterId) {
        this.filterId = filterId;
    }
}
