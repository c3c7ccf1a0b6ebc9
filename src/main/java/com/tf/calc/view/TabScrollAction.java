package com.tf.calc.view;

import com.tf.cvcalc.doc.SheetBounds;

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

    /**
     * Scrolls the tabs one step toward the edge the dragged tab is against.
     */
    public void actionPerformed(ActionEvent e) {
        SheetBounds book = tab.getBook();
        if (tab.getHitArea() == 1 && tab.canScrollLeft()) {
            book.setFirstVisibleTab(book.getFirstVisibleTab() - 1);
        } else if (tab.getHitArea() == 2 && tab.canScrollRight()) {
            book.setFirstVisibleTab(book.getFirstVisibleTab() + 1);
        }
        tab.repaint();
    }
}
