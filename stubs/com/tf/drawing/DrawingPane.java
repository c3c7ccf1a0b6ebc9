/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing;

import com.tf.drawing.handler.DragHandler;
import com.tf.drawing.handler.ShapeCreationTool;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;

/**
 * The transparent pane over a sheet pane on which its shapes are painted and dragged. It takes
 * the mouse only over shapes and the handles of selected ones, or anywhere while a shape is
 * drawn; elsewhere the sheet pane below takes it. The owner tells it the shapes, the zoom and
 * where the pane is scrolled to.
 */
public class DrawingPane extends JComponent {
    private static final int[] HX = {0, 1, 2, 2, 2, 1, 0, 0}, HY = {0, 0, 0, 1, 2, 2, 2, 1};
    private DragHandler handler;

    public DrawingPane() {
        setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
    }

    /** @return the shapes shown, or null */
    protected DrawingModel getModel() {
        return null;
    }

    /** @return the zoom of the sheet */
    protected double getScale() {
        return 1;
    }

    /** @return the point of the sheet, in zoomed pixels, at the pane's top left corner */
    protected Point getOrigin() {
        return new Point();
    }

    /** Paints one shape on g, which draws in pixels at 100%. */
    protected void paintShape(Graphics2D g, ShapeBase shape) {
        shape.paint(g);
    }

    /** Called for a double click on a shape, at the point p of the sheet. */
    public void doubleClicked(ShapeBase shape, Point2D p) {
    }

    public void setHandler(DragHandler handler) {
        this.handler = handler;
    }

    /** @return the bounds on the pane of bounds on the sheet */
    public Rectangle2D toView(Rectangle2D r) {
        double s = getScale();
        Point o = getOrigin();
        return new Rectangle2D.Double(r.getX() * s - o.x, r.getY() * s - o.y, r.getWidth() * s, r.getHeight() * s);
    }

    /** @return the point on the sheet of a point of the pane */
    public Point2D toModel(Point p) {
        double s = getScale();
        Point o = getOrigin();
        return new Point2D.Double((p.x + o.x) / s, (p.y + o.y) / s);
    }

    /** @return the shape painted on top at p, or null */
    public ShapeBase shapeAt(Point p) {
        IShapeList shapes = getModel() == null ? new IShapeList() : getModel().getShapes();
        for (int i = shapes.size() - 1; i >= 0; i--) {
            if (shapes.get(i).contains(toModel(p), 3 / getScale())) {
                return shapes.get(i);
            }
        }
        return null;
    }

    /** @return the handle 0 to 7, clockwise from the top left corner, of the shape at p, or -1 */
    public int handleAt(Point p, ShapeBase shape) {
        Point2D[] h = handles(shape);
        for (int i = 0; i < h.length; i++) {
            if (Math.abs(h[i].getX() - p.x) <= 4 && Math.abs(h[i].getY() - p.y) <= 4) {
                return i;
            }
        }
        return -1;
    }

    private Point2D[] handles(ShapeBase shape) {
        Rectangle2D r = toView(shape.getBounds());
        Point2D[] h = new Point2D[8];
        for (int i = 0; i < 8; i++) {
            h[i] = new Point2D.Double(r.getX() + HX[i] * r.getWidth() / 2, r.getY() + HY[i] * r.getHeight() / 2);
        }
        return h;
    }

    /**
     * @return for a handle the bounds after dragging it by dx, dy from r: the edges it stands on
     *         move
     */
    public static Rectangle2D resize(Rectangle2D r, int handle, double dx, double dy) {
        double x1 = r.getMinX() + (HX[handle] == 0 ? dx : 0), x2 = r.getMaxX() + (HX[handle] == 2 ? dx : 0);
        double y1 = r.getMinY() + (HY[handle] == 0 ? dy : 0), y2 = r.getMaxY() + (HY[handle] == 2 ? dy : 0);
        return new Rectangle2D.Double(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    @Override
    public boolean contains(int x, int y) {
        if (handler == null || getModel() == null) {
            return false;
        }
        Point p = new Point(x, y);
        for (ShapeBase s : getModel().getSelectionModel().getSelection()) {
            if (handleAt(p, s) >= 0) {
                return true;
            }
        }
        return handler.getCurrentTool() instanceof ShapeCreationTool || shapeAt(p) != null;
    }

    @Override
    protected void paintComponent(Graphics g) {
        if (getModel() == null) {
            return;
        }
        Graphics2D g2 = (Graphics2D) g.create();
        Point o = getOrigin();
        g2.translate(-o.x, -o.y);
        g2.scale(getScale(), getScale());
        for (ShapeBase s : getModel().getShapes()) {
            paintShape(g2, s);
        }
        g2.dispose();
    }

    /** Paints the shapes, then what lies on them, then the handles of the selected shapes on top. */
    @Override
    public void paint(Graphics g) {
        super.paint(g);
        if (getModel() != null) {
            for (ShapeBase s : getModel().getSelectionModel().getSelection()) {
                for (Point2D h : handles(s)) {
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
