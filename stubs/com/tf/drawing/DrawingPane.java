/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing;

import com.tf.drawing.handler.DragHandler;
import com.tf.drawing.handler.ShapeCreationTool;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.List;

import javax.swing.JComponent;

/**
 * The transparent pane of a book view over which shapes are dragged. It takes the mouse over
 * shapes and handles, or while a shape is drawn; the sheet pane below takes the rest.
 */
public class DrawingPane extends JComponent {
    private static final int[] HX = {0, 1, 2, 2, 2, 1, 0, 0}, HY = {0, 0, 0, 1, 2, 2, 2, 1};
    private DragHandler handler;

    protected DrawingModel getModel() {
        return null;
    }

    protected double getScale() {
        return 1;
    }

    protected Point getOrigin() {
        return new Point();
    }

    protected void paintShape(Graphics2D g, ShapeBase shape) {
        shape.paint(g);
    }

    public void doubleClicked(ShapeBase shape, Point2D p) {
    }

    public void setHandler(DragHandler handler) {
        this.handler = handler;
    }

    /** @return the bounds on the pane of bounds on the sheet */
    public Rectangle2D toView(Rectangle2D r) {
        double s = getScale();
        return new Rectangle2D.Double(r.getX() * s - getOrigin().x, r.getY() * s - getOrigin().y, r.getWidth() * s,
                r.getHeight() * s);
    }

    public Point2D toModel(Point p) {
        return new Point2D.Double((p.x + getOrigin().x) / getScale(), (p.y + getOrigin().y) / getScale());
    }

    /** @return the shape painted on top at p, or null */
    public ShapeBase shapeAt(Point p) {
        IShapeList shapes = getModel().getShapes();
        for (int i = shapes.size() - 1; i >= 0; i--) {
            if (shapes.get(i).contains(toModel(p), 3 / getScale())) {
                return shapes.get(i);
            }
        }
        return null;
    }

    /** @return the handle 0 to 7, clockwise from the top left corner, of the shape at p, or -1 */
    public int handleAt(Point p, ShapeBase shape) {
        for (int i = 0; i < 8; i++) {
            if (handle(shape, i).distance(p) <= 5) {
                return i;
            }
        }
        return -1;
    }

    private Point2D handle(ShapeBase shape, int i) {
        Rectangle2D r = toView(shape.getBounds());
        return new Point2D.Double(r.getX() + HX[i] * r.getWidth() / 2, r.getY() + HY[i] * r.getHeight() / 2);
    }

    /** @return the bounds r after the handle is dragged by dx, dy */
    public static Rectangle2D resize(Rectangle2D r, int handle, double dx, double dy) {
        double x1 = r.getMinX() + (HX[handle] == 0 ? dx : 0), x2 = r.getMaxX() + (HX[handle] == 2 ? dx : 0);
        double y1 = r.getMinY() + (HY[handle] == 0 ? dy : 0), y2 = r.getMaxY() + (HY[handle] == 2 ? dy : 0);
        return new Rectangle2D.Double(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    @Override
    public boolean contains(int x, int y) {
        Point p = new Point(x, y);
        return handler != null && getModel() != null && (handler.getCurrentTool() instanceof ShapeCreationTool
                || shapeAt(p) != null || getModel().getSelectionModel().getSelection().stream().anyMatch(s -> handleAt(p, s) >= 0));
    }

    @Override
    public void paint(Graphics g) {
        if (getModel() != null) {
            Graphics2D g2 = (Graphics2D) g.create();
            g2.translate(-getOrigin().x, -getOrigin().y);
            g2.scale(getScale(), getScale());
            getModel().getShapes().forEach(s -> paintShape(g2, s));
            super.paint(g);
            for (ShapeBase s : com.tf.cvcalc.view.GridView.printing ? List.<ShapeBase>of() : getModel().getSelectionModel().getSelection()) {
                for (int i = 0; i < 8; i++) {
                    Point2D h = handle(s, i);
                    g.setColor(Color.WHITE);
                    g.fillRect((int) h.getX() - 3, (int) h.getY() - 3, 7, 7);
                    g.setColor(Color.BLACK);
                    g.drawRect((int) h.getX() - 3, (int) h.getY() - 3, 7, 7);
                }
            }
        }
    }

    /** Ends a shape drag in progress without applying it; with none, ends the selection. */
    public void cancelDrag() {
        if (handler != null) {
            handler.cancel();
        }
    }
}
