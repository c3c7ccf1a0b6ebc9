package com.tf.calc.view;

import com.tf.cvcalc.doc.Sheet;

/**
 * The repaint that an edit start needs: the active cell of the sheet, which the editor covers.
 */
public class EditStartRepaint {
    private final Sheet sheet;

    public EditStartRepaint(Sheet sheet) {
        this.sheet = sheet;
    }

    /**
     * @return the cells to repaint
     */
    public com.tf.cvcalc.doc.CellRect create() {
        return sheet.getSelection().getBounds();
    }
}
