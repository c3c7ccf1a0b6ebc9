package com.tf.calc.ctrl.filter;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Puts written files in place.
 */
public class FileTransfer {
    /**
     * Copies the file from over the file to, unless another user's lock holds it.
     */
    public static void copy(File from, File to) throws IOException {
        if (com.tf.io.XFUtil.lockedBy(to.getPath()) != null) {
            throw new IOException(to.getPath());
        }
        Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
