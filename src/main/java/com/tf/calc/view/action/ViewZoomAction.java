package com.tf.calc.view.action;

import com.tf.calc.doc.CalcResources;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.util.CalcViewUtil;
import com.tf.cvcalc.base.ViewPropertyEvent;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

/**
 * Sets the zoom of the sheet: to the percentage chosen or typed in the toolbar's box, or, from
 * the menu, asked for.
 */
public class ViewZoomAction extends CalcAction {
    public static final ViewZoomAction INSTANCE = new ViewZoomAction();

    private ViewZoomAction() {
        super("view/zoom", "ID_MENU_VIEW_ZOOM");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        String current = Math.round(view.getActiveSheet().getZoom() * 100) + "%";
        Object text = e != null && e.getSource() instanceof JComboBox ? ((JComboBox<?>) e.getSource()).getSelectedItem()
                : JOptionPane.showInputDialog(view.getFrame(), CalcResources.getString("ID_DLG_ZOOM"), current);
        if (text == null) {
            return;
        }
        int percent = parseZoom(text.toString());
        if (percent < 0) {
            CalcViewUtil.showMessage("ID_MSG_ZOOM_RANGE", JOptionPane.WARNING_MESSAGE);
        } else {
            view.getActiveSheet().setZoom(percent / 100f);
            view.revalidateView();
        }
        // the box shows the sheet's zoom again, also after a wrong entry
        view.getOwnerFrame().propertyChange(new ViewPropertyEvent(view, "zoom", null, view.getActiveSheet().getZoom()));
    }

    /**
     * @return the whole percentage of a text such as "150%" or "150", or -1 when it is none
     *         from 10 to 400
     */
    public static int parseZoom(String text) {
        try {
            int percent = Integer.parseInt(text.trim().replaceFirst("\\s*%$", ""));
            return percent >= 10 && percent <= 400 ? percent : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
