/*
 * Opens a dialog built around the book's name map, whose values are absolute reference strings
 * without a leading "=". Choosing a list entry copies its name and reference into the two fields.
 * Add resolves the reference through the formula engine and stores it rebuilt by reference().
 * Delete removes the typed name. Both end in changed(), which InsertNameCreateAction also calls
 * after defining names.
 */
package com.tf.calc.view.action;

import com.tf.calc.doc.CalcBook;
import com.tf.calc.doc.CalcResources;
import com.tf.calc.doc.CalcSheet;
import com.tf.calc.doc.formula.FormulaParser;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.util.CalcViewUtil;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Defines a name for the selection: the dialog lists the book's names, adds the name entered
 * for the reference entered, the selection at first, and deletes names.
 */
public class InsertNameDefineAction extends CalcAction {
    public static final InsertNameDefineAction INSTANCE = new InsertNameDefineAction();

    private InsertNameDefineAction() {
        super("insert/name/define", "ID_MENU_INSERT_NAME_DEFINE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        CalcBook book = (CalcBook) view.getBook();
        CalcSheet sheet = view.getActiveSheet();
        DefaultListModel<String> model = new DefaultListModel<>();
        // The list starts with the map's keys in the map's own iteration order.
        model.addAll(book.getNames().keySet());
        JList<String> list = new JList<>(model);
        list.setVisibleRowCount(5);
        JTextField name = new JTextField(24);
        // The "=" is added only for display, here and when a name is picked, since stored
        // references carry none.
        JTextField ref = new JTextField("=" + reference(sheet.getName(), sheet.getSelection().getActiveRange()));
        list.addListSelectionListener(ev -> {
            // Clearing the model in changed() can fire this listener with nothing selected; the
            // null check skips that event.
            if (list.getSelectedValue() != null) {
                name.setText(list.getSelectedValue());
                ref.setText("=" + book.getNames().get(list.getSelectedValue()));
            }
        });
        JButton add = CalcViewUtil.button("ID_DLG_ADD", () -> {
            // Resolved before the name is checked, so a bad reference is reported only once the
            // name is valid; null means the text is no reference.
            CellRange target = book.getFormulaEngine().resolve(ref.getText().trim());
            if (!FormulaParser.isValidName(name.getText().trim())) {
                CalcViewUtil.showMessage("ID_MSG_INVALID_NAME", JOptionPane.WARNING_MESSAGE);
            } else if (target == null) {
                CalcViewUtil.showMessage("ID_MSG_INVALID_REFERENCE", JOptionPane.WARNING_MESSAGE);
            } else {
                // A negative sheet index means the text named no sheet, so the active sheet is
                // used: "=A1:B2" on Sheet1 stores Sheet1!$A$1:$B$2.
                String on = target.getSheetRef() < 0 ? sheet.getName() : book.getSheet(target.getSheetRef()).getName();
                // An existing name is overwritten, and the bounds are stored absolute whatever
                // form was typed.
                book.getNames().put(name.getText().trim(), reference(on, target.getBounds()));
                changed(view, model);
            }
        });
        JButton delete = CalcViewUtil.button("ID_DLG_DELETE", () -> {
            // Deleting an unknown name leaves the map as it was but still recalculates and marks
            // the book modified.
            book.getNames().remove(name.getText().trim());
            changed(view, model);
        });
        CalcViewUtil.showDialog(new Object[] { CalcResources.getString("ID_DLG_NAME"), name, new JScrollPane(list),
            CalcResources.getString("ID_DLG_REFERS_TO"), ref }, (String) getValue(NAME),
                new Object[] { add, delete, CalcResources.getString("ID_DLG_CLOSE") }, name);
    }

    /** Lists the names anew and recomputes the formulas, which may use them. */
    static void changed(SpreadsheetView view, DefaultListModel<String> model) {
        // The model is null when the caller shows no list, as in InsertNameCreateAction.
        if (model != null) {
            model.clear();
            model.addAll(((CalcBook) view.getBook()).getNames().keySet());
        }
        // Only the active sheet is recalculated here.
        view.getActiveSheet().recalculate();
        view.markModified();
        view.repaint();
    }

    /** @return the absolute reference to the cells of the sheet, as Sheet1!$A$1:$A$3 */
    static String reference(String sheet, CellRect r) {
        // Names of only letters, digits and underscores stay bare; others are quoted, so "My
        // Sheet" gives 'My Sheet'!$A$1.
        String s = (sheet.matches("\\w+") ? sheet : "'" + sheet + "'") + "!" + cell(r.getFirstRow(), r.getFirstColumn());
        // A single cell gets no second part: Sheet1!$B$2 rather than Sheet1!$B$2:$B$2.
        return r.isSingleCell() ? s : s + ":" + cell(r.getLastRow(), r.getLastColumn());
    }

    private static String cell(int row, int col) {
        // Rows are zero-based here, so row 4 prints as 5.
        return "$" + FormulaParser.columnName(col) + "$" + (row + 1);
    }
}
