package com.tf.calc.view;

import java.awt.event.MouseAdapter;

import javax.swing.JComponent;

/**
 * The glass pane that shows the size tip of a header resize; while blocking it takes the mouse
 * events, so the components below get none. The tip of the new-sheet tab shows on it too.
 */
public class TooltipGlassPane extends JComponent {
    private final MouseAdapter blocker = new MouseAdapter() {
    };
    private boolean blocking;
    private final ResizeTooltip tooltip;

    public TooltipGlassPane(ResizeTooltip tooltip) {
        this.tooltip = tooltip;
    }

    /**
     * Only the size tip of a header holds the mouse; the tip of the new-sheet tab lets it
     * through to the tab below.
     */
    @Override
    public boolean contains(int x, int y) {
        Object c = tooltip.getComponent();
        return (c instanceof ColumnHeaderView || c instanceof RowHeaderView) && super.contains(x, y);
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
