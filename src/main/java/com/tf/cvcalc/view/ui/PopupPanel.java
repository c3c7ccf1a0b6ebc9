package com.tf.cvcalc.view.ui;

import java.awt.Component;
import java.awt.Rectangle;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JPopupMenu;

/** The drop-down panel shown over a cell (validation lists); one at a time. */
public class PopupPanel {
    public static final PopupPanel INSTANCE = new PopupPanel();

    private JPopupMenu menu;

    private PopupPanel() {
    }

    /**
     * Opens the list of texts under the cell at bounds of the pane; choosing a text hands it to
     * chosen, and Esc closes the list.
     */
    public void show(Component pane, Rectangle bounds, List<String> texts, Consumer<String> chosen) {
        close();
        menu = new JPopupMenu();
        for (String text : texts) {
            menu.add(text).addActionListener(e -> chosen.accept(text));
        }
        menu.show(pane, bounds.x, bounds.y + bounds.height);
    }

    /** Closes the panel if it is open. */
    public void close() {
        if (menu != null) {
            menu.setVisible(false);
            menu = null;
        }
    }
}
