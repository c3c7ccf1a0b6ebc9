/*
 * A singleton action that asks for an arrangement and lays out the visible book windows over the
 * maximum window bounds of the screen. The index of the choice picks the layout: 0 tiles the
 * windows in a near-square grid, 1 stacks them in one column, 2 puts them side by side in one row,
 * and 3 cascades them.
 */
package com.tf.cvcalc.view.action;

import com.tf.calc.view.CalcDocumentRegistry;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.util.CalcViewUtil;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Arranges the open book windows.
 */
public class WindowArrangeAction extends CalcAction {
    public static final WindowArrangeAction INSTANCE = new WindowArrangeAction();

    private WindowArrangeAction() {
        super("window/arrange", "ID_MENU_WINDOW_ARRANGE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        int style = CalcViewUtil.askChoice("ID_DLG_ARRANGE",
                new String[] { "ID_DLG_TILED", "ID_DLG_HORIZONTAL", "ID_DLG_VERTICAL", "ID_DLG_CASCADE" }, 0);
        // A negative choice ends the action without moving any window.
        if (style < 0) {
            return;
        }
        CalcDocumentRegistry registry = (CalcDocumentRegistry) CalcDocumentRegistry.getInstance();
        List<Window> windows = new ArrayList<>();
        for (int i = 0; i < registry.getWindowCount(); i++) {
            // Only registered windows that are AWT Window instances and are visible get arranged.
            if (registry.getWindow(i) instanceof Window && ((Window) registry.getWindow(i)).isVisible()) {
                windows.add((Window) registry.getWindow(i));
            }
        }
        Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        int n = windows.size();
        // For example, tiling five windows gives cols = ceil(sqrt 5) = 3 and rows = (5 + 2) / 3 =
        // 2, so window 4 lands in column 1 of row 1.
        int cols = style == 0 ? (int) Math.ceil(Math.sqrt(n)) : style == 2 ? n : 1;
        int rows = style == 3 ? 1 : (n + cols - 1) / cols;
        for (int i = 0; i < n; i++) {
            if (style == 3) {
                // cascade: each window a title bar lower and further right than the one before
                int step = 30 * i;
                windows.get(i).setBounds(screen.x + step, screen.y + step, screen.width * 3 / 4, screen.height * 3 / 4);
                // Bringing each window to the front in turn leaves the last, lowest-placed one on
                // top.
                windows.get(i).toFront();
            } else {
                // Multiplying before dividing keeps the rounding from adding up: a width of 1000
                // over 3 columns puts windows at x 0, 333 and 666, each 333 wide.
                windows.get(i).setBounds(screen.x + i % cols * screen.width / cols, screen.y + i / cols * screen.height / rows,
                        screen.width / cols, screen.height / rows);
            }
        }
    }
}
