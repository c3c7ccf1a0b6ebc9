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
        show(info.getString("ID_MENU_ITEM_HELP_CONTENTS"), null);
        try {
            page.setPage(info.getHelpPage());
        } catch (IOException e) {
            page.setText(e.toString());
        }
    }

    /** Shows the HTML text, unless null, under the title. */
    public static void show(String title, String html) {
        if (frame == null) {
            page = new JEditorPane("text/html", "");
            page.setEditable(false);
            frame = new JFrame();
            frame.add(new JScrollPane(page));
            frame.setSize(600, 700);
        }
        frame.setTitle(title);
        page.setDocument(page.getEditorKit().createDefaultDocument());
        page.setText(html);
        frame.setVisible(true);
        frame.toFront();
    }
}
