package com.tf.calc.view.dlg;

import com.tf.calc.doc.CalcPreferences;
import com.tf.calc.doc.CalcResources;
import com.tf.calc.doc.CalcSettings;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.util.CalcViewUtil;
import com.tf.common.manager.PreferenceManager;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * The dialog of the program options: what a start opens, auto-recovery and its minutes, and
 * auto-fill. OK keeps them in the preferences.
 */
public class OptionsDialog {
    private final JComboBox<String> startup = new JComboBox<>(new String[] {
        CalcResources.getString("ID_DLG_STARTUP_NEW_BOOK"), CalcResources.getString("ID_DLG_STARTUP_EMPTY") });
    private final JCheckBox recover = new JCheckBox(CalcResources.getString("ID_DLG_AUTO_RECOVER"), CalcSettings.isAutoRecoverAllowed());
    private final JTextField minutes = new JTextField(String.valueOf(CalcPreferences.getAutoRecoverOptions()), 4);
    private final JCheckBox autoFill = new JCheckBox(CalcResources.getString("ID_DLG_AUTO_FILL"), CalcPreferences.getAutoFillOptions() == 1);

    /**
     * Shows the dialog over the view, which knows it while it is open, until it is closed or its
     * values are kept; minutes outside 1 to 120 are refused with a message.
     */
    public void show(SpreadsheetView view) {
        startup.setSelectedIndex(CalcSettings.getStartupMode() == 0 ? 0 : 1);
        view.setOptionsDialog(this);
        try {
            while (JOptionPane.showConfirmDialog(view.getFrame(), new Object[] { CalcResources.getString("ID_DLG_STARTUP"),
                startup, recover, CalcResources.getString("ID_DLG_RECOVER_MINUTES"), minutes, autoFill },
                    CalcResources.getString("ID_DLG_OPTIONS"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
                String m = minutes.getText().trim();
                if (m.matches("[1-9]\\d?|1[01]\\d|120")) {
                    PreferenceManager prefs = PreferenceManager.getInstance();
                    prefs.setValue("CALC_STARTUP_MODE", String.valueOf(startup.getSelectedIndex()));
                    prefs.setValue("CALC_AUTO_RECOVER", String.valueOf(recover.isSelected()));
                    prefs.setValue("CALC_AUTO_RECOVER_MINUTES", m);
                    prefs.setValue("CALC_AUTO_FILL", autoFill.isSelected() ? "1" : "0");
                    return;
                }
                CalcViewUtil.showMessage("ID_MSG_MINUTES_RANGE", JOptionPane.WARNING_MESSAGE);
            }
        } finally {
            view.setOptionsDialog(null);
        }
    }
}
