package com.tf.calc.view.action;

import com.tf.calc.ctrl.pivot.PivotPopupSource;
import com.tf.calc.doc.CalcResources;
import com.tf.calc.doc.pivot.PivotAxisItem;
import com.tf.calc.doc.pivot.PivotField;
import com.tf.calc.doc.pivot.PivotTable;
import com.tf.calc.view.PopupContext;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.edit.ActionContext;
import com.tf.calc.view.pivot.PivotViewUtil;
import com.tf.calc.view.util.CalcViewUtil;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * An action on the pivot table of the active cell, or on the field of the field drop-down it is
 * made for: enabled while the active cell is in a table, it changes the table, which is then
 * built again as one undo step.
 */
public abstract class PivotAction extends CalcAction {
    private static final List<PivotAction> ALL = new ArrayList<>();
    private final ActionContext context;
    final Predicate<Cell> change;
    private final Predicate<PivotTable> checked;

    /** The cell an action works on: the view, the table, what the cell shows and its field, or null. */
    record Cell(SpreadsheetView view, PivotTable table, PivotAxisItem at, PivotField field) {
    }

    /** @param change changes the table, false when nothing changed */
    protected PivotAction(String command, String labelKey, Predicate<Cell> change) {
        this(command, labelKey, null, change, null);
    }

    /**
     * @param context the context of a field drop-down ("popup context instance"), whose field
     *        the action works on; null for the field of the active cell
     * @param checked of a toggle: whether it is on for a table; null for other actions
     */
    protected PivotAction(String command, String labelKey, ActionContext context, Predicate<Cell> change,
            Predicate<PivotTable> checked) {
        super(command, labelKey);
        this.context = context;
        this.change = change;
        this.checked = checked;
        if (context == null) {
            ALL.add(this);
        }
        check(null);
    }

    /** Enables the pivot actions, and checks the toggles, for the table of the active cell or null. */
    public static void updateAll(PivotTable t) {
        for (PivotAction a : ALL) {
            a.setEnabled(t != null);
            a.check(t);
        }
    }

    private void check(PivotTable t) {
        if (checked != null) {
            putValue(SELECTED_KEY, t != null && checked.test(t));
        }
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        PopupContext popup = context == null ? null : (PopupContext) context.get("popup context instance");
        PivotTable t = popup == null ? (PivotTable) PivotViewUtil.getPivotModel(view)
                : ((PivotPopupSource) popup.getValue(PopupContext.SOURCE)).getPivotTable();
        if (t != null) {
            PivotAxisItem at = t.getLayout().getItemAt(view.getActiveSheet().getActiveRow(), view.getActiveSheet().getActiveColumn());
            int field = popup == null ? at.getField() : popup.getColumn();
            PivotViewUtil.change(view, t, () -> change.test(new Cell(view, t, at, field < 0 ? null : t.getField(field))));
        }
    }

    /** @return the data field of the cell, the first one for a cell of none; null when there is none */
    static PivotField data(Cell c) {
        int n = c.table.getDataFields().getCount();
        return n == 0 ? null : c.table.getDataFields().getField(Math.min(c.at.getDataFieldIndex(), n - 1));
    }

    /** Sets the function of the data field of the cell. */
    static boolean summarize(Cell c, int function) {
        PivotField d = data(c);
        if (d != null) {
            d.setFunction(function);
        }
        return d != null;
    }

    /** Gives every field of the table the layout: 0 compact, 1 outline, 2 tabular. */
    static boolean layout(Cell c, int layout) {
        for (int i = 0; i < c.table.getFieldCount(); i++) {
            c.table.getField(i).setLayoutIndex(layout);
        }
        return true;
    }

    /** Turns the option of the table on or off. */
    static boolean toggle(Cell c, int option) {
        c.table.setOption(option, !c.table.getOption(option));
        return true;
    }

    /** Moves the item of the cell by delta places among the items of its field. */
    static boolean moveItem(Cell c, int delta) {
        if (c.field == null || c.at.getIndex() < 0) {
            return false;
        }
        List<Object> order = new ArrayList<>(c.field.getItems());
        order.add(Math.max(0, Math.min(order.size() - 1, c.at.getIndex() + delta)), order.remove(c.at.getIndex()));
        c.field.setOrder(order);
        return true;
    }

    /**
     * Asks the caption of the field, and its subtotals or, for a data field or a cell of none, the
     * data field's function.
     */
    static boolean fieldSettings(Cell c) {
        PivotField f = c.field == null || c.field.isDataField() ? data(c) : c.field;
        if (f == null) {
            return false;
        }
        JComboBox<String> function = new JComboBox<>();
        for (String name : PivotField.FUNCTIONS) {
            function.addItem(CalcResources.getString(PivotField.FUNCTION_KEY + name));
        }
        function.setSelectedIndex(f.getFunction());
        JCheckBox subtotals = new JCheckBox(CalcResources.getString("ID_MENU_PIVOT_TABLE_SUBTOTALS"), f.isSubtotals());
        String shown = f.getCaption();
        JTextField name = new JTextField(shown);
        if (!CalcViewUtil.askOk(new Object[] { name, f.isDataField() ? function : subtotals }, "ID_MENU_PIVOT_FIELD_SETTINGS")) {
            return false;
        }
        f.setFunction(function.getSelectedIndex());
        f.setSubtotals(subtotals.isSelected());
        if (!name.getText().equals(shown)) {
            f.setCaption(name.getText().isBlank() ? null : name.getText());
        }
        return true;
    }
}
