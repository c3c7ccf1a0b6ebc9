package com.tf.calc.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Scrolls the sheet tabs while a tab is dragged against an end of the strip.
 */
public class TabScrollAction implements ActionListener {
    private final SheetTab tab;

    public TabScrollAction(SheetTab tab) {
        this.tab = tab;
    }

    public void actionPerformed(ActionEvent e) {
        // TODO(tabs)
    }
}
