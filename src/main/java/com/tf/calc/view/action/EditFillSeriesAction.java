package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Fills the selection with a series.
 */
public class EditFillSeriesAction extends CalcAction {
    public static final EditFillSeriesAction INSTANCE = new EditFillSeriesAction();

    private EditFillSeriesAction() {
        super("edit/fill/series", "ID_MENU_EDIT_FILL_SERIES");
    }

    /**
     * Asks for the step and fills the active range with series, as {@link
     * com.tf.calc.doc.CalcSheet#fillSeries}, in one undo step.
     */
    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        Object step = javax.swing.JOptionPane.showInputDialog(view.getFrame(),
                com.tf.calc.doc.CalcResources.getString("ID_FILL_SERIES_STEP"), "1");
        try {
            double d = Double.parseDouble(step.toString().trim());
            com.tf.cvcalc.doc.CellRect r = view.getActiveSheet().getSelection().getActiveRange().copyRect();
            view.getActiveSheetView().editCells(new com.tf.cvcalc.doc.CellRange(r), "cellData", () -> view.getActiveSheet().fillSeries(r, d));
        } catch (NullPointerException | NumberFormatException ex) {
            // cancelled, or no number: nothing is filled
        }
    }
}
