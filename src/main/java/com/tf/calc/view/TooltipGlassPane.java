package com.tf.calc.view;

import java.awt.event.MouseAdapter;

import javax.swing.JComponent;

/**
 * The glass pane that shows the size tip of a header resize; while blocking it takes the mouse
 * events, so the components below get none.
 */
public class TooltipGlassPane extends JComponent {
    private final MouseAdapter blocker = new MouseAdapter() {
    };
    private boolean blocking;

    public TooltipGlassPane(ResizeTooltip tooltip) {
    }

    public void setBlocking(boolean block) {
        if (block != blocking) {
            blocking = block;
            if (block) {
                addMouseListener(blocker);
                addMouseMotionListener(blocker);
            } else {
                removeMouseListener(blocker);
                removeMouseMotionListener(blocker);
            }
        }
    }
}
