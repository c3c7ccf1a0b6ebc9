package com.tf.calc.view;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the auto-recovery copies: the .cbf files.
 */
public class RecoveryFileFilter implements FilenameFilter {
    public boolean accept(File dir, String name) {
        return name.endsWith(".cbf");
    }
}
