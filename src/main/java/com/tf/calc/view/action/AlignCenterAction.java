/*
 * Centers the selection. The drawing bean's align call gets the first try; when it reports false,
 * center alignment of the selected cells is toggled against general alignment.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.view.ui.CalcAction;
import com.tf.drawing.AlignActions;
import com.tf.drawing.DrawingBean;

import java.awt.event.ActionEvent;

/**
 * Centers the contents of the selected cells.
 */
public class AlignCenterAction extends CalcAction {
    public static final AlignCenterAction INSTANCE = new AlignCenterAction();

    private AlignCenterAction() {
        super("AlignCenterAction", "ID_MENU_ALIGN_CENTER");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // A true result ends the action here, and no cell format is changed.
        if (AlignActions.align((DrawingBean) view.getMainBean(), 1)) {
            return;
        }
        // Only the active cell's alignment decides for the whole selection: if it is centered,
        // every cell goes back to general; otherwise every cell becomes centered.
        int align = view.getActiveSheet().getActiveCellFormat().getAlignment() == CellFormat.ALIGN_CENTER ? CellFormat.ALIGN_GENERAL : CellFormat.ALIGN_CENTER;
        view.getActiveSheetView().applyCellFormat("Center", f -> f.setAlignment(align));
    }
}
