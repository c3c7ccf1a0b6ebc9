package com.tf.calc.view.action;

import com.tf.calc.doc.CalcResources;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.util.CalcViewUtil;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;

/**
 * Asks whether Auto Outline looks for the summary row of a group below or above it.
 */
public class DataOutlineSettingsAction extends CalcAction {
    public static final DataOutlineSettingsAction INSTANCE = new DataOutlineSettingsAction();

    /** Whether the summary row of a group of rows is below it, else above. */
    static boolean summaryBelow = true;

    private DataOutlineSettingsAction() {
        super("data/filter/group and outline/settings", "ID_MENU_DATA_OUTLINE_SETTINGS");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        JCheckBox below = new JCheckBox(CalcResources.getString("ID_DLG_SUMMARY_BELOW"), summaryBelow);
        if (CalcViewUtil.askOk(below, "ID_MENU_DATA_OUTLINE_SETTINGS")) {
            summaryBelow = below.isSelected();
        }
    }
}
