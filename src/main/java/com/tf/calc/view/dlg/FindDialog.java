package com.tf.calc.view.dlg;

import com.tf.calc.doc.CalcResources;
import com.tf.calc.doc.CalcSheet;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.util.CalcViewUtil;
import com.tf.cvcalc.doc.Selection;
import com.tf.cvcalc.doc.formula.FormulaException;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * The Find and Replace dialog of a book view. Cells are searched row by row after the active
 * cell, wrapping round, in the text they are edited with: a formula, or the value as shown.
 */
public class FindDialog {
    private final SpreadsheetView view;
    private final JTextField what = new JTextField(24);
    private final JTextField with = new JTextField(24);
    private final JCheckBox matchCase = new JCheckBox(CalcResources.getString("ID_DLG_MATCH_CASE"));
    private final JCheckBox whole = new JCheckBox(CalcResources.getString("ID_DLG_MATCH_WHOLE"));

    public FindDialog(SpreadsheetView view) {
        this.view = view;
    }

    /**
     * Shows the dialog, with the replace field and buttons when replace is true, until it is
     * closed.
     */
    public void show(boolean replace) {
        List<Object> buttons = new ArrayList<>(List.of(CalcViewUtil.button("ID_DLG_FIND_NEXT", this::findNext)));
        List<Object> fields = new ArrayList<>(List.of(CalcResources.getString("ID_DLG_FIND_WHAT"), what));
        if (replace) {
            buttons.add(CalcViewUtil.button("ID_DLG_REPLACE", () -> {
                replaceIn(view.getActiveSheet().getActiveRow(), view.getActiveSheet().getActiveColumn());
                findNext();
            }));
            buttons.add(CalcViewUtil.button("ID_DLG_REPLACE_ALL", () -> {
                int w = view.getActiveSheet().getMaxColumn() + 1;
                boolean any = false;
                for (int key : new TreeSet<>(view.getActiveSheet().getCellMap().keySet())) {
                    any |= replaceIn(key / w, key % w);
                }
                if (!any) {
                    CalcViewUtil.showMessage("ID_MSG_NOT_FOUND", JOptionPane.INFORMATION_MESSAGE);
                }
            }));
            fields.addAll(List.of(CalcResources.getString("ID_DLG_REPLACE_WITH"), with));
        }
        buttons.add(CalcResources.getString("ID_DLG_CLOSE"));
        fields.addAll(List.of(matchCase, whole));
        CalcViewUtil.showDialog(fields.toArray(), CalcResources.getString(replace ? "ID_DLG_REPLACE" : "ID_DLG_FIND"),
                buttons.toArray(), what);
    }

    /** Selects the next matching cell, or tells that there is none. */
    private void findNext() {
        CalcSheet sheet = view.getActiveSheet();
        int[] at = find(sheet, what.getText(), matchCase.isSelected(), whole.isSelected(), sheet.getActiveRow(), sheet.getActiveColumn());
        if (at == null) {
            CalcViewUtil.showMessage("ID_MSG_NOT_FOUND", JOptionPane.INFORMATION_MESSAGE);
        } else {
            view.getSelectionHandler().select(sheet.getSelection(), at[0], at[1], false);
        }
    }

    /** @return true when the cell matched and its text was replaced */
    private boolean replaceIn(int row, int col) {
        String text = view.getActiveSheet().getEditText(row, col);
        if (!matches(text, what.getText(), matchCase.isSelected(), whole.isSelected())) {
            return false;
        }
        try {
            view.getActiveSheet().setFormula(new Selection(row, col, row, col), whole.isSelected() ? with.getText()
                    : text.replaceAll((matchCase.isSelected() ? "" : "(?i)") + Pattern.quote(what.getText()),
                            Matcher.quoteReplacement(with.getText())), false, true, false, false);
            return true;
        } catch (FormulaException e) {
            // a formula that no longer parses keeps the cell as it was
            return false;
        }
    }

    /**
     * @return the next cell after row, col whose edit text matches, wrapping round to the first
     *         one, as {row, column}; null when no cell matches
     */
    public static int[] find(CalcSheet sheet, String what, boolean matchCase, boolean whole, int row, int col) {
        int w = sheet.getMaxColumn() + 1;
        Integer first = null;
        for (int key : new TreeSet<>(sheet.getCellMap().keySet())) {
            if (matches(sheet.getEditText(key / w, key % w), what, matchCase, whole)) {
                if (key > row * w + col) {
                    return new int[] { key / w, key % w };
                }
                first = first == null ? key : first;
            }
        }
        return first == null ? null : new int[] { first / w, first % w };
    }

    /** @return true when text holds what, or with whole is what, with or without regard to case */
    public static boolean matches(String text, String what, boolean matchCase, boolean whole) {
        String t = matchCase ? text : text.toLowerCase();
        String s = matchCase ? what : what.toLowerCase();
        return !s.isEmpty() && (whole ? t.equals(s) : t.contains(s));
    }
}
