package com.tf.cvcalc.view;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Line2D;

/**
 * Painting helpers of the sheet panes, and which property changes alter what a pane shows.
 */
public class SheetPaintUtil {
    private static final BasicStroke RANGE_STROKE = new BasicStroke(2f);

    /**
     * @return true for changes of column widths, row heights or shown rows and columns
     */
    public static boolean isSheetLayoutProperty(String name) {
        return name == "columnWidth" || name == "rowHeight" || name == "hiddenAttributeChanged"
                || name == "insertDelete" || name == "activeSheet";
    }

    /**
     * @return true for changes of the scroll position or zoom
     */
    public static boolean isViewportProperty(String name) {
        return name == "viewport" || name == "zoom" || name == "activeSheet";
    }

    /**
     * Draws the two-pixel border around a range.
     */
    public static void drawRangeBorder(Graphics2D g, Rectangle r) {
        g.setColor(Color.BLACK);
        g.setStroke(RANGE_STROKE);
        g.draw(r);
    }

    /**
     * Draws the lines of a trace arrow.
     */
    public static void drawArrowLines(Graphics2D g, Line2D.Float[] lines) {
        g.setColor(Color.BLUE);
        g.setStroke(RANGE_STROKE);
        for (Line2D.Float l : lines) {
            g.draw(l);
        }
    }
}
