/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing;

import com.tf.drawing.util.ShapeTypeUtil;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

/**
 * The base of the shapes of the drawing layer. Bounds are on the sheet in pixels at 100%, as the
 * shape shows after its quarter turns; the line width is in points; a picture's crop is the part
 * of its image shown, in fractions.
 */
public class ShapeBase implements DrawingShape {
    /** The kind of shape, as ShapeTypeUtil knows it. */
    protected int shapeType;
    private final DrawingBounds bounds = new DrawingBounds(0, 0, 0, 0);
    private Color fillColor = Color.WHITE, lineColor = Color.BLACK, fontColor = Color.BLACK;
    private float lineWidth = 0.75f;
    private String text = "";
    private int rotation;
    private boolean flipH, flipV, shadow;
    private BufferedImage image;
    private Rectangle2D.Double crop = new Rectangle2D.Double(0, 0, 1, 1);

    public ShapeBase() {
    }

    public ShapeBase(int shapeType) {
        this.shapeType = shapeType;
    }

    public int getShapeType() {
        return shapeType;
    }

    public DrawingBounds getBounds() {
        return bounds;
    }

    public void setBounds(Rectangle2D r) {
        bounds.setRect(r);
    }

    public Color getFillColor() {
        return fillColor;
    }

    public void setFillColor(Color c) {
        fillColor = c;
    }

    public Color getLineColor() {
        return lineColor;
    }

    public void setLineColor(Color c) {
        lineColor = c;
    }

    public Color getFontColor() {
        return fontColor;
    }

    public void setFontColor(Color c) {
        fontColor = c;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float points) {
        lineWidth = points;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public Object getClientTextbox() {
        return ShapeTypeUtil.hasText(shapeType) && !text.isEmpty() ? text : null;
    }

    public boolean hasShadow() {
        return shadow;
    }

    public void setShadow(boolean shadow) {
        this.shadow = shadow;
    }

    public BufferedImage getImage() {
        return image;
    }

    public void setImage(BufferedImage image) {
        this.image = image;
    }

    /** Moves and sizes the picture without scaling what it shows: its image is trimmed or bared. */
    public void crop(Rectangle2D r) {
        double fx = crop.width / bounds.width, fy = crop.height / bounds.height;
        crop = new Rectangle2D.Double(crop.x + (r.getX() - bounds.x) * fx, crop.y + (r.getY() - bounds.y) * fy,
                r.getWidth() * fx, r.getHeight() * fy);
        setBounds(r);
    }

    /** Makes the change to the shape, or to each shape of a group. */
    public void apply(Consumer<ShapeBase> change) {
        change.accept(this);
    }

    /** Turns the shape a quarter clockwise (1) or back (-1) about the point cx, cy. */
    public void rotate(int quarters, double cx, double cy) {
        double dx = bounds.getCenterX() - cx, dy = bounds.getCenterY() - cy;
        center(cx - quarters * dy, cy + quarters * dx, bounds.height, bounds.width);
        rotation = (rotation + 360 + quarters * 90) % 360;
    }

    /** Mirrors the shape across a vertical (horizontal true) or horizontal axis. */
    public void flip(boolean horizontal, double axis) {
        if (horizontal) {
            center(2 * axis - bounds.getCenterX(), bounds.getCenterY(), bounds.width, bounds.height);
            flipH = !flipH;
        } else {
            center(bounds.getCenterX(), 2 * axis - bounds.getCenterY(), bounds.width, bounds.height);
            flipV = !flipV;
        }
        rotation = (360 - rotation) % 360;
    }

    private void center(double cx, double cy, double w, double h) {
        setBounds(new Rectangle2D.Double(cx - w / 2, cy - h / 2, w, h));
    }

    /** @return every attribute of the shape, compared by value, in the order above */
    public List<Object> getState() {
        return Arrays.asList(bounds.getBounds2D(), fillColor, lineColor, fontColor, lineWidth, text, rotation, flipH,
                flipV, shadow, image, crop);
    }

    public void setState(List<Object> s) {
        bounds.setRect((Rectangle2D) s.get(0));
        fillColor = (Color) s.get(1);
        lineColor = (Color) s.get(2);
        fontColor = (Color) s.get(3);
        lineWidth = (Float) s.get(4);
        text = (String) s.get(5);
        rotation = (Integer) s.get(6);
        flipH = (Boolean) s.get(7);
        flipV = (Boolean) s.get(8);
        shadow = (Boolean) s.get(9);
        image = (BufferedImage) s.get(10);
        crop = (Rectangle2D.Double) s.get(11);
    }

    private AffineTransform frame() {
        AffineTransform t = AffineTransform.getTranslateInstance(bounds.getCenterX(), bounds.getCenterY());
        t.rotate(Math.toRadians(rotation));
        t.scale(flipH ? -1 : 1, flipV ? -1 : 1);
        return t;
    }

    private Rectangle2D frameRect() {
        boolean turned = rotation % 180 != 0;
        double w = turned ? bounds.height : bounds.width, h = turned ? bounds.width : bounds.height;
        return new Rectangle2D.Double(-w / 2, -h / 2, w, h);
    }

    private Shape outline(Rectangle2D u) {
        if (shapeType == ShapeTypeUtil.LINE) {
            return new Line2D.Double(u.getMinX(), u.getMinY(), u.getMaxX(), u.getMaxY());
        }
        return shapeType == ShapeTypeUtil.OVAL ? new Ellipse2D.Double(u.getX(), u.getY(), u.getWidth(), u.getHeight()) : u;
    }

    /** @return true when the point lies in the shape's bounds, or on a line, within tolerance */
    public boolean contains(Point2D p, double tolerance) {
        Shape o = shapeType == ShapeTypeUtil.LINE ? frame().createTransformedShape(outline(frameRect())) : getBounds();
        return o.contains(p) || new BasicStroke((float) (2 * tolerance)).createStrokedShape(o).contains(p);
    }

    public void paint(Graphics2D g) {
        if (shadow) {
            Graphics2D s = (Graphics2D) g.create();
            s.translate(4, 4);
            draw(s, Color.GRAY, Color.GRAY, false);
        }
        draw((Graphics2D) g.create(), fillColor, lineColor, true);
    }

    private void draw(Graphics2D g, Color fill, Color line, boolean content) {
        g.transform(frame());
        Rectangle2D u = frameRect();
        Shape o = outline(u);
        if (fill != null && shapeType != ShapeTypeUtil.LINE) {
            g.setColor(fill);
            g.fill(o);
        }
        if (content && image != null) {
            int w = image.getWidth(), h = image.getHeight();
            g.drawImage(image, (int) u.getX(), (int) u.getY(), (int) u.getMaxX(), (int) u.getMaxY(), (int) (crop.x * w),
                    (int) (crop.y * h), (int) (crop.getMaxX() * w), (int) (crop.getMaxY() * h), null);
        }
        if (content && !text.isEmpty()) {
            g.setColor(fontColor);
            int y = (int) u.getY() + g.getFontMetrics().getAscent() + 2;
            for (String row : text.split("\n")) {
                g.drawString(row, (int) u.getX() + 4, y);
                y += g.getFontMetrics().getHeight();
            }
        }
        if (line != null) {
            g.setColor(line);
            g.setStroke(new BasicStroke(lineWidth * 4 / 3));
            g.draw(o);
        }
        g.dispose();
    }
}
