/*
 * Lays out four arrow buttons in one row. Each button scrolls the sheet tab strip by setting the
 * book's first visible tab and then repainting the view.
 */
package com.tf.calc.view;

import com.tf.cvcalc.doc.SheetBounds;
import com.tf.cvcalc.view.BookView;

import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * The buttons left of the sheet tabs that scroll the tabs: to the first, one back, one on, to
 * the last.
 */
public class TabControlPanel extends JPanel {
    public TabControlPanel(BookView view) {
        super(new GridLayout(1, 4));
        // Buttons 0 and 1 point west and 2 and 3 point east; the index also picks the target in
        // the listener.
        int[] directions = { SwingConstants.WEST, SwingConstants.WEST, SwingConstants.EAST, SwingConstants.EAST };
        for (int i = 0; i < directions.length; i++) {
            JButton b = new BasicArrowButton(directions[i]);
            b.setFocusable(false);
            final int kind = i;
            b.addActionListener(e -> {
                SheetBounds book = view.getBook();
                int first = book.getFirstVisibleTab();
                // Targets are read at click time: the first tab, one back, one on, or the last
                // sheet. With first visible tab 2 of 5 sheets, the buttons give 0, 1, 3 and 4.
                int[] to = { 0, first - 1, first + 1, book.getSheetCount() - 1 };
                book.setFirstVisibleTab(to[kind]);
                view.repaint();
            });
            add(b);
        }
    }
}
