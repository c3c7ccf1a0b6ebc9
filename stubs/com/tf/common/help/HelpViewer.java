/*
 * Stand-in for the maker's help viewer (com.tf.common): a window that shows one help page.
 */
package com.tf.common.help;

import com.tf.cvcalc.view.ui.CalcHelpInfo;

import java.io.IOException;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

/** One window, brought to the front, on the product's help page. */
public class HelpViewer {
    private static JFrame frame;
    private static JEditorPane page;

    public static void show(CalcHelpInfo info) {
        if (frame == null) {
            page = new JEditorPane();
            page.setEditable(false);
            frame = new JFrame(info.getString("ID_MENU_ITEM_HELP_CONTENTS"));
            frame.add(new JScrollPane(page));
            frame.setSize(600, 700);
        }
        try {
            page.setPage(info.getHelpPage());
        } catch (IOException e) {
            page.setText(e.toString());
        }
        frame.setVisible(true);
        frame.toFront();
    }
}
