package com.tf.calc.view;

import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.SheetSelection;
import com.tf.cvcalc.view.RangeRepaintEvent;

/**
 * The repaint that a cancelled edit needs: the selection the editor was over.
 */
public class EditCancelRepaint extends RangeRepaintEvent {
    public EditCancelRepaint(Sheet sheet, SheetSelection selection) {
        super(selection.getBounds());
    }
}
