/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.help;

import com.tf.common.control.TFButton;
import com.tf.cvcalc.view.ui.CalcHelpInfo;

import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenu;
import javax.swing.JOptionPane;

/** Builds a product's Help menu (help contents, about) and its help button. */
public class HelpMenuFactory {
    private static final String CONTENTS = "ID_MENU_ITEM_HELP_CONTENTS";
    private static final String ABOUT = "ID_MENU_ITEM_ABOUT";
    private final CalcHelpInfo info;

    /**
     * @param product the product (1 = the spreadsheet)
     * @param info the product's help texts
     */
    public HelpMenuFactory(int product, CalcHelpInfo info) {
        this.info = info;
    }

    public JMenu createMenu() {
        JMenu menu = new JMenu(new HelpAction(info, "ID_MENU_HELP"));
        menu.add(new HelpAction(info, CONTENTS));
        menu.addSeparator();
        menu.add(new HelpAction(info, ABOUT));
        return menu;
    }

    /** @return a button that opens the help contents */
    public static TFButton createHelpButton(int product, CalcHelpInfo info) {
        return new TFButton(new HelpAction(info, CONTENTS));
    }

    /** An entry of the Help menu, labelled by its text key. */
    private static class HelpAction extends AbstractAction {
        private final CalcHelpInfo info;
        private final String key;

        HelpAction(CalcHelpInfo info, String key) {
            super(info.getString(key));
            this.info = info;
            this.key = key;
        }

        public void actionPerformed(ActionEvent e) {
            if (key == ABOUT) {
                String name = info.getString("ID_APP_NAME");
                JOptionPane.showMessageDialog(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow(),
                        name, getValue(NAME).toString(), JOptionPane.INFORMATION_MESSAGE);
            } else if (key == CONTENTS) {
                HelpViewer.show(info);
            }
        }
    }
}
