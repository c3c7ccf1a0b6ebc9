package com.tf.calc.view.ui;

import com.tf.calc.ctrl.options.CalcOptions;
import com.tf.calc.doc.CalcResources;
import com.tf.calc.view.CalcBookFrame;
import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.base.ViewListener;
import com.tf.cvcalc.doc.Cell;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.SheetSelection;
import com.tf.cvcalc.view.DocumentView;
import com.tf.cvcalc.view.ViewManager;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The bar at the bottom of a book window: it shows the window's status message, or "Ready".
 * As a host listener it takes the message from "statusMsg" changes and, after changes of the
 * selection or the cells, shows the figure of the selection that the status function option
 * chooses, such as "Sum=6". A right-click opens the menu of functions.
 */
public class StatusBar extends JPanel implements ViewListener {
    private static final String[] FUNCTIONS = { null, "ID_MENU_STATUS_AVERAGE", "ID_MENU_STATUS_COUNTA",
            "ID_MENU_STATUS_COUNT", "ID_MENU_STATUS_MAX", "ID_MENU_STATUS_MIN", "ID_MENU_STATUS_SUM" };

    private final JLabel message = new JLabel(CalcResources.getString("ID_STATUS_READY"));
    private final JLabel figure = new JLabel();

    public StatusBar() {
        super(new BorderLayout());
        setBorder(BorderFactory.createEmptyBorder(2, 6, 2, 6));
        add(message, BorderLayout.WEST);
        add(figure, BorderLayout.EAST);
        com.tf.cvcalc.view.MenuAdapter.addMenu(this, 8, this::getView);
    }

    public void propertyChange(PropertyChangeEvent evt) {
        String name = evt.getPropertyName();
        if (name == "statusMsg") {
            Object msg = evt.getNewValue();
            message.setText(msg == null || msg.toString().isEmpty()
                    ? CalcResources.getString("ID_STATUS_READY") : msg.toString());
        } else if (name == "selction" || name == "cellData" || name == "activeBook") {
            update();
        }
    }

    /** Recomputes the selection figures of the active window's bar. */
    public static void refresh() {
        DocumentView view = ViewManager.getActiveView();
        if (view != null) {
            ((SpreadsheetView) view.getBookView()).getBookFrame().getStatusBar().update();
        }
    }

    /** Brings the bar up to date with the active sheet. */
    public void update() {
        SpreadsheetView view = getView();
        int type = CalcOptions.getStatusFunctionType();
        figure.setText(view == null || type <= 0 || type >= FUNCTIONS.length ? ""
                : figureOf(view.getActiveSheet(), type));
    }

    private SpreadsheetView getView() {
        java.awt.Window w = SwingUtilities.getWindowAncestor(this);
        return w instanceof CalcBookFrame ? ((CalcBookFrame) w).getCalcView().getMainPane() : null;
    }

    /**
     * @return the function's figure over the selected cells: Count counts the cells with a value,
     *         the others take the numbers; Average, Max and Min of no number show nothing
     */
    private static String figureOf(Sheet sheet, int type) {
        SheetSelection sel = sheet.getSelection();
        int w = sheet.getMaxColumn() + 1;
        double[] f = { 0, 0, 0, 0, -Double.MAX_VALUE, Double.MAX_VALUE, 0 };
        for (Map.Entry<Integer, Cell> e : sheet.getCellMap().entrySet()) {
            Object v = e.getValue().getValue();
            if (v != null && !"".equals(v) && sel.containsCell(e.getKey() / w, e.getKey() % w)) {
                f[2]++;
                if (v instanceof Double) {
                    double d = (Double) v;
                    f[3]++;
                    f[6] += d;
                    f[4] = Math.max(f[4], d);
                    f[5] = Math.min(f[5], d);
                }
            }
        }
        f[1] = f[6] / f[3];
        return f[3] == 0 && (type == 1 || type == 4 || type == 5) ? ""
                : CalcResources.getString(FUNCTIONS[type]) + "=" + Cell.formatNumber(f[type]);
    }
}
