package com.tf.calc.view.ui;

import com.tf.calc.doc.AutoFilter;
import com.tf.calc.doc.CalcResources;
import com.tf.calc.doc.CalcSheet;
import com.tf.calc.view.CalcSheetView;
import com.tf.cvcalc.doc.CellRect;

import java.awt.Rectangle;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPopupMenu;

/** The drop-down panel of a filter or pivot field button; one at a time. */
public class CalcPopupPanel {
    public static final CalcPopupPanel INSTANCE = new CalcPopupPanel();

    private JPopupMenu menu;

    private CalcPopupPanel() {
    }

    /**
     * Opens the drop-down of the filter button of column col under its cell: a check box for
     * each text of the column, whose rows show while it is checked.
     */
    public void show(CalcSheetView pane, int col) {
        close();
        CalcSheet sheet = pane.getCalcSheet();
        AutoFilter filter = sheet.getAutoFilter();
        menu = new JPopupMenu();
        for (String text : filter.getTexts(sheet, col)) {
            JCheckBoxMenuItem item = new JCheckBoxMenuItem(text.isEmpty() ? CalcResources.getString("ID_FILTER_BLANKS") : text,
                    !filter.getHiddenTexts(col).contains(text));
            item.addActionListener(e -> {
                if (item.isSelected()) {
                    filter.getHiddenTexts(col).remove(text);
                } else {
                    filter.getHiddenTexts(col).add(text);
                }
                filter.apply(sheet);
                pane.getSpreadsheetView().revalidateView();
            });
            menu.add(item);
        }
        int row = filter.getRange().getFirstRow();
        Rectangle cell = pane.getRangeBounds(new CellRect(row, col, row, col));
        menu.show(pane, cell.x, cell.y + cell.height);
    }

    /** Closes the panel if it is open. */
    public void close() {
        if (menu != null) {
            menu.setVisible(false);
            menu = null;
        }
    }
}
