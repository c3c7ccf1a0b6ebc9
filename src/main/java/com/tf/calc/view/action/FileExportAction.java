/*
 * A singleton holding only the name and resource key of the Export menu; it overrides no perform.
 */
package com.tf.calc.view.action;

import com.tf.cvcalc.view.ui.CalcAction;

/**
 * The Export menu.
 */
public class FileExportAction extends CalcAction {
    public static final FileExportAction INSTANCE = new FileExportAction();

    private FileExportAction() {
        super("file/export", "ID_MENU_FILE_EXPORT");
    }
}
