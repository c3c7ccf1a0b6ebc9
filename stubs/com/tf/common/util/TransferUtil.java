/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.util;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Reads what drag and drop or the clipboard transfers. */
public class TransferUtil {
    /** @return the absolute paths of the transferred files, or null when no file is transferred */
    public static List getFilePaths(Transferable t) {
        try {
            List<String> paths = new ArrayList<>();
            if (t.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
                for (Object f : (List<?>) t.getTransferData(DataFlavor.javaFileListFlavor)) {
                    paths.add(((File) f).getAbsolutePath());
                }
            }
            return paths.isEmpty() ? null : paths;
        } catch (UnsupportedFlavorException | IOException e) {
            return null;
        }
    }
}
