package com.tf.calc.view.format.dlg;

import com.tf.calc.doc.CalcResources;
import com.tf.calc.doc.CalcSheet;
import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.format.FontFormat;
import com.tf.cvcalc.base.format.FormatEngine;
import com.tf.cvcalc.base.format.FormatManager;
import com.tf.cvcalc.base.format.FormatUtil;

import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

/**
 * The Format Cells dialog: the Number and Font tabs, opened on the format of the active cell.
 * OK gives the selected cells what the tabs changed, as one edit; Cancel leaves them.
 */
public class FormatCellsDialog {
    private final SpreadsheetView view;
    private final CellFormat format;
    private final TabPageFormat numberPage;
    private final TabPageFont fontPage;
    private final JTabbedPane tabs = new JTabbedPane();

    public FormatCellsDialog(SpreadsheetView view) {
        this.view = view;
        CalcSheet sheet = view.getActiveSheet();
        format = sheet.getActiveCellFormat();
        numberPage = new TabPageFormat();
        numberPage.hideClearFormatPanel();
        FormatEngine engine = new FormatEngine();
        numberPage.bindFormat(sheet.getCellObject(sheet.getActiveRow(), sheet.getActiveColumn()).getValue(),
                formats().getFormatCode(format.getFormatIndex()), format.getFormatIndex() != 0, new FormatUtil(), engine,
                engine.getParseOptions(null));
        fontPage = new TabPageFont();
        fontPage.setFontFormat(format.getFont());
        tabs.addTab(numberPage.getText("IDS_NUMBER_TAB"), numberPage);
        tabs.addTab(numberPage.getText("IDS_FONT_TAB"), fontPage);
    }

    private FormatManager formats() {
        return view.getBook().getFormatManager();
    }

    /**
     * @return the tabs: 0 Number, 1 Font
     */
    public JTabbedPane getTabs() {
        return tabs;
    }

    /**
     * Shows the dialog on a tab and waits for OK or Cancel.
     */
    public void open(int tab) {
        tabs.setSelectedIndex(tab);
        int answer = JOptionPane.showConfirmDialog(view.getFrame(), tabs, CalcResources.getString("ID_FORMAT_CELLS_TITLE"),
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        numberPage.pageClosed();
        if (answer == JOptionPane.OK_OPTION) {
            apply();
        }
    }

    /**
     * Gives the selected cells the number format when the Number tab changed it, and the font
     * when the Font tab holds a valid one that differs from the active cell's.
     */
    public void apply() {
        boolean number = numberPage.hasChanges() && numberPage.getFormatCode() != null;
        if (number) {
            numberPage.applyCustomIfChanged();
        }
        int index = number ? formats().getFormatIndex(numberPage.getFormatCode()) : -1;
        FontFormat font = fontPage.getFontFormat();
        boolean fontChanged = font != null && !font.equals(format.getFont());
        if (number || fontChanged) {
            view.getActiveSheetView().applyCellFormat(CalcResources.getString("ID_FORMAT_CELLS_TITLE"), f -> {
                if (number) {
                    f.setFormatIndex(index);
                }
                if (fontChanged) {
                    f.setFont(font.copy());
                }
            });
        }
    }
}
