package com.tf.cvcalc.view;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;

/**
 * Helpers of the sheet tabs: refreshing the book view and painting shaded tabs.
 */
public class ViewUtils {
    /**
     * Lays out and repaints the book view of the sheet pane.
     */
    public static void updateView(DocumentView view) {
        view.getBookView().revalidateView();
    }

    /**
     * Shows the sheet at index in the active book view, after tabs were moved or copied.
     */
    public static void notifySheetChanged(int index) {
        DocumentView view = ViewManager.getActiveView();
        if (view != null) {
            view.getBookView().setSelectedSheet(index);
        }
    }

    /**
     * Fills a polygon with a gradient from c1 to c2: across the box x, y, w, h from left to
     * right for direction 3, otherwise from top to bottom.
     */
    public static void fillGradientPolygon(int direction, Graphics g, int x, int y, int w, int h, Color c1,
            Color c2, int[] xs, int[] ys, int n) {
        Graphics2D g2 = (Graphics2D) g;
        Paint old = g2.getPaint();
        g2.setPaint(direction == 3 ? new GradientPaint(x, y, c1, x + w, y, c2) : new GradientPaint(x, y, c1, x, y + h, c2));
        g2.fillPolygon(xs, ys, n);
        g2.setPaint(old);
    }
}
