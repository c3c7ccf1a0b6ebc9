package com.tf.calc.view.action;

import com.tf.calc.doc.CalcSheet;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.undo.FormatEdit;
import com.tf.calc.view.util.CalcViewUtil;
import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.doc.Selection;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.Color;
import java.awt.event.ActionEvent;

/**
 * Gives the selected range a table format: every cell framed, the first row bold on the
 * format's colour.
 */
public class FormatAutoFormatAction extends CalcAction {
    public static final FormatAutoFormatAction INSTANCE = new FormatAutoFormatAction();

    private static final String[] FORMATS = { "ID_DLG_AUTOFORMAT_CLASSIC", "ID_DLG_AUTOFORMAT_BLUE", "ID_DLG_AUTOFORMAT_GREEN" };
    private static final Color[] FILLS = { new Color(0xD9D9D9), new Color(0xBDD7EE), new Color(0xC6EFCE) };

    private FormatAutoFormatAction() {
        super("format/autoformat", "ID_MENU_FORMAT_AUTOFORMAT");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        int format = CalcViewUtil.askChoice("ID_MENU_FORMAT_AUTOFORMAT", FORMATS, 0);
        if (format >= 0) {
            CalcSheet sheet = view.getActiveSheet();
            CellRect r = sheet.getSelection().getActiveRange();
            FormatEdit edit = new FormatEdit(getValue(NAME).toString(), view.getActiveSheetView(), sheet, sheet.getSelection().copy());
            edit.begin();
            sheet.changeFormat(sheet.getSelection(), f -> f.setBorder((byte) 1));
            sheet.changeFormat(new Selection(r.getFirstRow(), r.getFirstColumn(), r.getFirstRow(), r.getLastColumn()), f -> {
                f.getFont().setBold(true);
                f.setFillColor(FILLS[format]);
            });
            edit.commit();
            view.addEdit(edit);
            view.repaint();
        }
    }
}
