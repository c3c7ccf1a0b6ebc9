package com.tf.cvcalc.view;

import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.SheetViewOptions;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Map;

/**
 * Lays out the parts of a book pane by the names they were added under: the corner box, the
 * main column and row headers, the main sheet pane, the vertical scroll bar, and along the
 * bottom the sheet tabs, the tab splitter and the horizontal scroll bar; the outline bars, if
 * any, along the top and left edges of the sheet area. Hidden parts get no room. A split or
 * frozen window also shows the other three sheet panes and the sub headers over the lower and
 * right panes, a small gap apart.
 */
public class NamedLayout implements LayoutManager2 {
    /** The gap between the panes of a split window. */
    private static final int GAP = 2;

    private final Map<String, Component> parts = new HashMap<>();
    private final SheetLayout sizes;

    /** The share of the bottom line the sheet tabs take. */
    private double tabShare = 0.6;

    public NamedLayout(SheetLayout sizes) {
        this.sizes = sizes;
    }

    /**
     * @return the component added under the name, or null
     */
    public Component getLayoutComponent(String name) {
        return parts.get(name);
    }

    public void setTabShare(double share) {
        tabShare = Math.max(0.1, Math.min(0.9, share));
    }

    public void addLayoutComponent(Component comp, Object name) {
        parts.put((String) name, comp);
    }

    public void addLayoutComponent(String name, Component comp) {
        parts.put(name, comp);
    }

    public void removeLayoutComponent(Component comp) {
        parts.values().remove(comp);
    }

    public void layoutContainer(Container parent) {
        int w = parent.getWidth();
        int h = parent.getHeight();
        int hw = sizes.getRowHeaderWidth();
        int hh = sizes.getColumnHeaderHeight();
        int th = sizes.getTabHeight();
        int sb = sizes.getScrollBarSize();
        int tabs = (int) ((w - sb) * tabShare);
        for (Component c : parts.values()) {
            c.setBounds(0, 0, 0, 0);
        }
        int sw = 0;
        int sh = 0;
        if (parent instanceof AbstractBookView && ((AbstractBookView) parent).getActiveSheet() != null) {
            Sheet s = ((AbstractBookView) parent).getActiveSheet();
            SheetViewOptions o = s.getViewOptions();
            sw = o.getSplitColumn() > 0 ? s.getColumnsWidth(o.getPaneLeft(), o.getSplitColumn()) + GAP : 0;
            sh = o.getSplitRow() > 0 ? s.getRowsHeight(o.getPaneTop(), o.getSplitRow()) + GAP : 0;
        }
        int cw = w - hw - sb;
        int rh = h - hh - th;
        show("SHEETVIEW_UPPER_RIGHT", sw > 0);
        show("SUB_COL_HEADER", sw > 0);
        show("SHEETVIEW_LOWER_LEFT", sh > 0);
        show("SUB_ROW_HEADER", sh > 0);
        show("SHEETVIEW_LOWER_RIGHT", sw > 0 && sh > 0);
        place("SHEET_INDEX", 0, 0, hw, hh);
        place("MAIN_COL_HEADER", hw, 0, sw > 0 ? sw - GAP : cw, hh);
        place("SUB_COL_HEADER", hw + sw, 0, cw - sw, hh);
        place("MAIN_ROW_HEADER", 0, hh, hw, sh > 0 ? sh - GAP : rh);
        place("SUB_ROW_HEADER", 0, hh + sh, hw, rh - sh);
        place("SHEETVIEW_MAIN", hw, hh, sw > 0 ? sw - GAP : cw, sh > 0 ? sh - GAP : rh);
        place("SHEETVIEW_UPPER_RIGHT", hw + sw, hh, cw - sw, sh > 0 ? sh - GAP : rh);
        place("SHEETVIEW_LOWER_LEFT", hw, hh + sh, sw > 0 ? sw - GAP : cw, rh - sh);
        place("SHEETVIEW_LOWER_RIGHT", hw + sw, hh + sh, cw - sw, rh - sh);
        place("MAIN_V_SCROLL_BAR", w - sb, 0, sb, h - th);
        place("SHEET_TAB", 0, h - th, tabs, th);
        place("SHEET_TAB_BOUNDS", tabs, h - th, 6, th);
        place("MAIN_H_SCROLL_BAR", tabs + 6, h - th, w - tabs - 6 - sb, th);
        place("CORNER", w - sb, h - th, sb, th);
        // The outline bars take the sheet area's top and left edges: the parts inside move in.
        Component bars = parts.get("GROUP_SHEET_HEADER");
        if (bars != null) {
            Dimension d = bars.getPreferredSize();
            for (Component c : parts.values()) {
                Rectangle b = c.getBounds();
                if (b.width > 0 && b.x + b.width <= w - sb && b.y + b.height <= h - th) {
                    c.setBounds(b.x + d.width, b.y + d.height, b.width - (b.x + b.width == w - sb ? d.width : 0),
                            b.height - (b.y + b.height == h - th ? d.height : 0));
                }
            }
            bars.setBounds(0, 0, w - sb, h - th);
        }
    }

    private void show(String name, boolean visible) {
        Component c = parts.get(name);
        if (c != null) {
            c.setVisible(visible);
        }
    }

    private void place(String name, int x, int y, int w, int h) {
        Component c = parts.get(name);
        if (c != null && c.isVisible()) {
            c.setBounds(x, y, Math.max(0, w), Math.max(0, h));
        }
    }

    public Dimension preferredLayoutSize(Container parent) {
        return new Dimension(640, 400);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return new Dimension(100, 80);
    }

    public Dimension maximumLayoutSize(Container target) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public float getLayoutAlignmentX(Container target) {
        return 0;
    }

    public float getLayoutAlignmentY(Container target) {
        return 0;
    }

    public void invalidateLayout(Container target) {
    }
}
