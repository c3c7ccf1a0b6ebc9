package com.tf.cvcalc.doc.filter;

import com.tf.cvcalc.doc.SheetBounds;
import com.tf.io.XFile;

/**
 * What to save and where: the book, the file, and whether it is a backup copy.
 */
public class FilterOptions {
    private final SheetBounds book;
    private final XFile file;
    private boolean backup;

    public FilterOptions(SheetBounds book, XFile file) {
        this.book = book;
        this.file = file;
    }

    public SheetBounds getBook() {
        return book;
    }

    public XFile getFile() {
        return file;
    }

    public boolean isBackup() {
        return backup;
    }

    public void setBackup(boolean backup) {
        this.backup = backup;
    }
}
