/*
 * Left-aligns the selection. The drawing bean's align call gets the first try; when it reports
 * false, left alignment of the selected cells is toggled against general alignment.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.view.ui.CalcAction;
import com.tf.drawing.AlignActions;
import com.tf.drawing.DrawingBean;

import java.awt.event.ActionEvent;

/**
 * Aligns the contents of the selected cells to the left.
 */
public class AlignLeftAction extends CalcAction {
    public static final AlignLeftAction INSTANCE = new AlignLeftAction();

    private AlignLeftAction() {
        super("AlignLeftAction", "ID_MENU_ALIGN_LEFT");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // A true result ends the action here, and no cell format is changed.
        if (AlignActions.align((DrawingBean) view.getMainBean(), 0)) {
            return;
        }
        // Only the active cell's alignment decides for the whole selection: if it is left-aligned,
        // every cell goes back to general; otherwise every cell becomes left-aligned.
        int align = view.getActiveSheet().getActiveCellFormat().getAlignment() == CellFormat.ALIGN_LEFT ? CellFormat.ALIGN_GENERAL : CellFormat.ALIGN_LEFT;
        view.getActiveSheetView().applyCellFormat("Align Left", f -> f.setAlignment(align));
    }
}
