package com.tf.calc.view.ui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

/**
 * The images of sheet tab dragging, drawn here: the cursors for moving, copying and a refused
 * drop (hotspot top left), and the mark that shows where a dragged tab will go.
 */
public class SheetTabImages {
    private SheetTabImages() {
    }

    public static Image getMoveCursorImage() {
        return sheetCursor(false);
    }

    public static Image getCopyCursorImage() {
        return sheetCursor(true);
    }

    public static Image getInvalidCursorImage() {
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = graphics(img);
        for (int pass = 0; pass < 2; pass++) {
            g.setColor(pass == 0 ? Color.WHITE : Color.BLACK);
            g.setStroke(new BasicStroke(pass == 0 ? 5 : 2.5f));
            g.drawOval(3, 3, 16, 16);
            g.drawLine(6, 16, 16, 6);
        }
        g.dispose();
        return img;
    }

    /** @return the mark drawn above the place where a dragged tab will be dropped */
    public static Image getTabIcon() {
        BufferedImage img = new BufferedImage(9, 5, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = graphics(img);
        g.setColor(Color.BLACK);
        g.fillPolygon(new int[] {0, 9, 4}, new int[] {0, 0, 5}, 3);
        g.dispose();
        return img;
    }

    /** An arrow with a sheet below it, and a plus sign for a copy. */
    private static Image sheetCursor(boolean copy) {
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = graphics(img);
        int[] xs = {0, 0, 4, 7, 9, 6, 11};
        int[] ys = {0, 16, 12, 19, 18, 11, 11};
        g.setColor(Color.WHITE);
        g.fillPolygon(xs, ys, 7);
        g.fillRect(6, 20, 14, 10);
        g.setColor(Color.BLACK);
        g.drawPolygon(xs, ys, 7);
        g.drawRect(6, 20, 14, 10);
        g.drawLine(9, 24, 17, 24);
        g.drawLine(9, 27, 17, 27);
        if (copy) {
            g.setColor(Color.WHITE);
            g.fillRect(21, 14, 9, 9);
            g.setColor(Color.BLACK);
            g.drawRect(21, 14, 9, 9);
            g.drawLine(23, 18, 28, 18);
            g.drawLine(25, 16, 25, 21);
        }
        g.dispose();
        return img;
    }

    private static Graphics2D graphics(BufferedImage img) {
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        return g;
    }
}
