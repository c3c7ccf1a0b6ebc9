package com.tf.cvcalc.view.action;

import com.tf.cvcalc.doc.DocumentRegistry;
import com.tf.cvcalc.view.BookRegistry;
import com.tf.cvcalc.view.CalcApplication;

import java.io.File;

/**
 * Tells whether a book file is open in a window of the program.
 */
public class OpenedBookChecker {
    /**
     * @return true when a window shows the book opened from or saved to path
     */
    public static boolean isOpen(String path, CalcApplication app) {
        BookRegistry registry = (BookRegistry) DocumentRegistry.getInstance();
        File file = new File(path).getAbsoluteFile();
        for (int i = 0; i < registry.getWindowCount(); i++) {
            String open = registry.getWindow(i).getBook().getProperties().getString("String Path", "");
            if (!open.isEmpty() && new File(open).getAbsoluteFile().equals(file)) {
                return true;
            }
        }
        return false;
    }
}
