package com.tf.calc.view.action;

import com.tf.calc.doc.CalcResources;
import com.tf.calc.doc.Outline;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.util.CalcViewUtil;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;

/**
 * Asks on which side of its rows and columns a group's summary lies, as Auto Outline looks for
 * it.
 */
public class DataOutlineSettingsAction extends CalcAction {
    public static final DataOutlineSettingsAction INSTANCE = new DataOutlineSettingsAction();

    private DataOutlineSettingsAction() {
        super("data/filter/group and outline/settings", "ID_MENU_DATA_OUTLINE_SETTINGS");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        Outline outline = view.getActiveSheet().getOutline();
        JCheckBox below = new JCheckBox(CalcResources.getString("ID_DLG_SUMMARY_BELOW"), outline.isSummaryAfter(true));
        JCheckBox right = new JCheckBox(CalcResources.getString("ID_DLG_SUMMARY_RIGHT"), outline.isSummaryAfter(false));
        if (CalcViewUtil.askOk(new Object[] { below, right }, "ID_MENU_DATA_OUTLINE_SETTINGS")) {
            outline.setSummaryAfter(true, below.isSelected());
            outline.setSummaryAfter(false, right.isSelected());
        }
    }
}
