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
    private static final JScrollPane VIEW = new JScrollPane();

    public static void show(CalcHelpInfo info) {
        JEditorPane page = new JEditorPane();
        try {
            page.setPage(info.getHelpPage());
        } catch (IOException e) {
            page.setText(e.toString());
        }
        show(info.getString("ID_MENU_ITEM_HELP_CONTENTS"), page);
    }

    /** Shows the HTML text under the title. */
    public static void show(String title, String html) {
        show(title, new JEditorPane("text/html", html));
    }

    private static void show(String title, JEditorPane page) {
        if (frame == null) {
            frame = new JFrame();
            frame.add(VIEW);
            frame.setSize(600, 700);
        }
        page.setEditable(false);
        VIEW.setViewportView(page);
        frame.setTitle(title);
        frame.setVisible(true);
        frame.toFront();
    }
}
