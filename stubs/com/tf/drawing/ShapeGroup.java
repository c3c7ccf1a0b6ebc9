/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing;

import com.tf.drawing.util.ShapeTypeUtil;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.function.Consumer;

/** A group of shapes that moves as one. */
public class ShapeGroup extends ShapeBase {
    private final SelectedShapeList children = new SelectedShapeList();

    public ShapeGroup() {
        super(ShapeTypeUtil.GROUP);
    }

    public SelectedShapeList getChildren() {
        return children;
    }

    @Override
    public DrawingBounds getBounds() {
        Rectangle2D r = null;
        for (ShapeBase s : children) {
            r = r == null ? s.getBounds().getBounds2D() : r.createUnion(s.getBounds());
        }
        return new DrawingBounds(r.getX(), r.getY(), r.getWidth(), r.getHeight());
    }

    /** Moves and scales the shapes of the group into r. */
    @Override
    public void setBounds(Rectangle2D r) {
        DrawingBounds old = getBounds();
        double sx = old.width == 0 ? 1 : r.getWidth() / old.width, sy = old.height == 0 ? 1 : r.getHeight() / old.height;
        for (ShapeBase s : children) {
            DrawingBounds b = s.getBounds();
            s.setBounds(new Rectangle2D.Double(r.getX() + (b.x - old.x) * sx, r.getY() + (b.y - old.y) * sy, b.width * sx,
                    b.height * sy));
        }
    }

    @Override
    public void apply(Consumer<ShapeBase> change) {
        for (ShapeBase s : children) {
            s.apply(change);
        }
    }

    @Override
    public void rotate(int quarters, double cx, double cy) {
        for (ShapeBase s : children) {
            s.rotate(quarters, cx, cy);
        }
    }

    @Override
    public void flip(boolean horizontal, double axis) {
        for (ShapeBase s : children) {
            s.flip(horizontal, axis);
        }
    }

    @Override
    public void paint(Graphics2D g) {
        for (ShapeBase s : children) {
            s.paint(g);
        }
    }
}
