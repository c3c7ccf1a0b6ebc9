/*
 * Edits a sheet's page setup in a two-tab dialog: paper, orientation, margin and scale on the
 * first tab, header and footer on the second. show fills the fields from the sheet's current
 * PageSetup and waits for OK. It then builds a new PageSetup from the fields and hands it to the
 * sheet only when fits() accepts it. perform opens the first tab, and form lays out the label and
 * field pairs.
 */
package com.tf.calc.view.action;

import com.tf.calc.doc.CalcResources;
import com.tf.calc.doc.CalcSheet;
import com.tf.calc.doc.PageSetup;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.util.CalcViewUtil;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

/**
 * Opens the Page Setup dialog.
 */
public class FilePageSetupAction extends CalcAction {
    public static final FilePageSetupAction INSTANCE = new FilePageSetupAction();

    private FilePageSetupAction() {
        super("file/page setup", "ID_MENU_FILE_PAGE_SETUP");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        show(view, 0);
    }

    /**
     * Shows the page setup of the active sheet at the tab (0 the page, 1 header and footer) and
     * gives it to the sheet on OK; margins that leave no room on the paper change nothing after
     * a message.
     */
    public static void show(SpreadsheetView view, int tab) {
        CalcSheet sheet = view.getActiveSheet();
        PageSetup s = sheet.getPageSetup();
        JComboBox<String> paper = new JComboBox<>(new String[] { "A4", "Letter" });
        // The stored paper value is used directly as the combo index, so it must be 0 (A4) or 1
        // (Letter).
        paper.setSelectedIndex(s.paper());
        // The orientation resource is a comma-separated list, and index 1 is read back as
        // landscape, so its second entry must be the landscape one.
        JComboBox<String> orientation = new JComboBox<>(CalcResources.getString("ID_PAGE_ORIENTATIONS").split(","));
        orientation.setSelectedIndex(s.landscape() ? 1 : 0);
        // Margin runs 0 to 100 in steps of 0.5 and scale runs 10 to 400 in steps of 10; a stored
        // value outside its range makes SpinnerNumberModel throw IllegalArgumentException.
        JSpinner margin = new JSpinner(new SpinnerNumberModel(s.margin(), 0, 100, 0.5));
        JSpinner scale = new JSpinner(new SpinnerNumberModel(s.scale(), 10, 400, 10));
        JTextField header = new JTextField(s.header(), 20), footer = new JTextField(s.footer(), 20);
        JTabbedPane tabs = new JTabbedPane();
        tabs.addTab(CalcResources.getString("ID_PAGE_TAB"), form("ID_PAGE_PAPER", paper, "ID_PAGE_ORIENTATION", orientation,
                "ID_PAGE_MARGINS", margin, "ID_PAGE_SCALE", scale));
        tabs.addTab(CalcResources.getString("ID_PAGE_HEADER_FOOTER_TAB"), form("ID_PAGE_HEADER", header, "ID_PAGE_FOOTER", footer));
        tabs.setSelectedIndex(tab);
        if (JOptionPane.showConfirmDialog(view.getBookFrame(), tabs, CalcResources.getString("ID_MENU_FILE_PAGE_SETUP"),
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
            return;
        }
        // Spinner values are read through Number because the model may hold an Integer or a
        // Double.
        s = new PageSetup(paper.getSelectedIndex(), orientation.getSelectedIndex() == 1, ((Number) margin.getValue()).doubleValue(),
                ((Number) scale.getValue()).intValue(), header.getText(), footer.getText());
        // A rejected setup leaves the sheet as it was and does not mark the book modified.
        if (!s.fits()) {
            CalcViewUtil.showMessage("ID_MSG_MARGINS_TOO_WIDE", JOptionPane.WARNING_MESSAGE);
            return;
        }
        sheet.setPageSetup(s);
        view.markModified();
        view.repaint();
    }

    /** @return a panel of the labels, given by their keys, each beside its field */
    private static JPanel form(Object... fields) {
        // Four rows of two columns give room for four label and field pairs; the page tab fills
        // all four, the header tab uses two.
        JPanel panel = new JPanel(new GridLayout(4, 2, 6, 6));
        // The arguments alternate a resource key and its component, so their count must be even.
        for (int i = 0; i < fields.length; i += 2) {
            panel.add(new JLabel(CalcResources.getString((String) fields[i])));
            panel.add((Component) fields[i + 1]);
        }
        return panel;
    }
}
