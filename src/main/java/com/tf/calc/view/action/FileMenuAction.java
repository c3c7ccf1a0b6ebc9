/*
 * A singleton holding just the name and resource key of the File menu, with no perform.
 */
package com.tf.calc.view.action;

import com.tf.cvcalc.view.ui.CalcAction;

/**
 * The File menu.
 */
public class FileMenuAction extends CalcAction {
    public static final FileMenuAction INSTANCE = new FileMenuAction();

    private FileMenuAction() {
        super("file", "ID_MENU_FILE_MENU");
    }
}
