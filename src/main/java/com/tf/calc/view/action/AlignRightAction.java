/*
 * Right-aligns the selection. The drawing bean's align call gets the first try; when it reports
 * false, right alignment of the selected cells is toggled against general alignment.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.view.ui.CalcAction;
import com.tf.drawing.AlignActions;
import com.tf.drawing.DrawingBean;

import java.awt.event.ActionEvent;

/**
 * Aligns the contents of the selected cells to the right.
 */
public class AlignRightAction extends CalcAction {
    public static final AlignRightAction INSTANCE = new AlignRightAction();

    private AlignRightAction() {
        super("AlignRightAction", "ID_MENU_ALIGN_RIGHT");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // A true result ends the action here, and no cell format is changed.
        if (AlignActions.align((DrawingBean) view.getMainBean(), 2)) {
            return;
        }
        // Only the active cell's alignment decides for the whole selection: if it is
        // right-aligned, every cell goes back to general; otherwise every cell becomes
        // right-aligned.
        int align = view.getActiveSheet().getActiveCellFormat().getAlignment() == CellFormat.ALIGN_RIGHT ? CellFormat.ALIGN_GENERAL : CellFormat.ALIGN_RIGHT;
        view.getActiveSheetView().applyCellFormat("Align Right", f -> f.setAlignment(align));
    }
}
