package com.tf.calc.view.action;

import com.tf.calc.doc.AutoFilter;
import com.tf.calc.doc.CalcSheet;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.ui.CalcPopupPanel;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Turns the AutoFilter of the selected list on or off.
 */
public class DataFilterAutofilterAction extends CalcAction {
    public static final DataFilterAutofilterAction INSTANCE = new DataFilterAutofilterAction();

    private DataFilterAutofilterAction() {
        super("data/filter/autofilter", "ID_MENU_DATA_FILTER_AUTOFILTER");
    }

    /**
     * Puts filter buttons into the first row of the selected range, or of the block of cells
     * around a single active cell; on a sheet with an AutoFilter, removes it and shows its rows.
     */
    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        CalcSheet sheet = view.getActiveSheet();
        AutoFilter filter = sheet.getAutoFilter();
        CalcPopupPanel.INSTANCE.close();
        if (filter != null) {
            filter.clear();
            filter.apply(sheet);
            sheet.setAutoFilter(null);
        } else {
            sheet.setAutoFilter(new AutoFilter(DataSortAction.getListRange(sheet)));
            sheet.getWorkbook().firePropertyChange("sheetAutofilter", null, sheet);
        }
        putValue(SELECTED_KEY, sheet.getAutoFilter() != null);
        view.revalidateView();
    }
}
