/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing.handler;

import com.tf.drawing.DrawingMouseEvent;
import com.tf.drawing.DrawingPane;
import com.tf.drawing.PictureToolbar;
import com.tf.drawing.SelectionList;
import com.tf.drawing.ShapeBase;
import com.tf.drawing.util.ShapeTypeUtil;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;
import javax.swing.event.MouseInputListener;

/** The handler that selects and drags shapes on a component; a drag listener follows the drags. */
public abstract class DragHandler extends MoveDrawingHandler {
    private JComponent component;
    private DrawingPane pane;
    private MouseInputListener dragListener;
    private Point2D start;
    private ShapeBase target;
    private int handle;
    private boolean cropping;
    private ShapeCreationTool creator;
    private final List<Rectangle2D> origin = new ArrayList<>();

    private final MouseInputAdapter mouse = new MouseInputAdapter() {
        @Override
        public void mousePressed(MouseEvent e) {
            press(e);
        }

        @Override
        public void mouseDragged(MouseEvent e) {
            if (dragging) {
                drag(pane.toModel(e.getPoint()));
                component.repaint();
                if (dragListener != null) {
                    dragListener.mouseDragged(SwingUtilities.convertMouseEvent(pane, e, component));
                }
            }
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            if (dragging) {
                release(pane.toModel(e.getPoint()));
            }
        }
    };

    public void setComponent(JComponent component) {
        if (pane != null) {
            this.component.removeMouseListener(mouse);
            pane.removeMouseListener(mouse);
            pane.removeMouseMotionListener(mouse);
        }
        this.component = component;
        for (Component c : component.getComponents()) {
            pane = c instanceof DrawingPane ? (DrawingPane) c : pane;
        }
        component.addMouseListener(mouse);
        pane.addMouseListener(mouse);
        pane.addMouseMotionListener(mouse);
        pane.setHandler(this);
    }

    public void setDragListener(MouseInputListener dragListener) {
        this.dragListener = dragListener;
    }

    /** Ends the edit of a shape's text, as a press elsewhere does. */
    protected void endTextEdit() {
    }

    private void press(MouseEvent e) {
        DrawingControl c = getContext();
        SelectionList sel = c.getSelection();
        endTextEdit();
        if (e.getSource() != pane) {
            if (!sel.isEmpty()) {
                sel.clear();
                c.fire("shapeSelection");
            }
            return;
        }
        start = pane.toModel(e.getPoint());
        creator = getCurrentTool() instanceof ShapeCreationTool ? (ShapeCreationTool) getCurrentTool() : null;
        dragging = creator != null;
        if (dragging) {
            return;
        }
        target = null;
        for (ShapeBase s : sel) {
            handle = pane.handleAt(e.getPoint(), s);
            target = handle >= 0 ? s : target;
        }
        if (target == null) {
            target = pane.shapeAt(e.getPoint());
            if (e.isShiftDown() && !sel.remove(target)) {
                sel.add(target);
            } else if (!e.isShiftDown() && !sel.contains(target)) {
                sel.clear();
                sel.add(target);
            }
            c.fire("shapeSelection");
        }
        handle = pane.handleAt(e.getPoint(), target);
        if (SwingUtilities.isRightMouseButton(e)) {
            c.getBean().handleMouseClick(new DrawingMouseEvent(e));
        } else if (e.getClickCount() == 2) {
            pane.doubleClicked(target, start);
        } else if (!sel.isLocked() && sel.contains(target)) {
            PictureToolbar pictures = c.getBean().getPictureToolbar();
            cropping = handle >= 0 && target.getImage() != null && pictures != null && pictures.isCropping();
            origin.clear();
            sel.forEach(s -> origin.add(s.getBounds().getBounds2D()));
            dragging = true;
            c.getUndoSupport().beginUpdate();
        }
    }

    private void drag(Point2D m) {
        double dx = m.getX() - start.getX(), dy = m.getY() - start.getY();
        SelectionList sel = getContext().getSelection();
        if (creator != null) {
            sel.setActiveHandle(new ActiveHandle(pane.toView(frame(m))));
        } else if (handle >= 0) {
            Rectangle2D r = DrawingPane.resize(origin.get(sel.indexOf(target)), handle, dx, dy);
            if (cropping) {
                target.crop(r);
            } else {
                target.setBounds(r);
            }
        } else {
            for (int i = 0; i < sel.size(); i++) {
                Rectangle2D o = origin.get(i);
                sel.get(i).setBounds(new Rectangle2D.Double(o.getX() + dx, o.getY() + dy, o.getWidth(), o.getHeight()));
            }
        }
    }

    private Rectangle2D frame(Point2D m) {
        Rectangle2D r = new Rectangle2D.Double();
        r.setFrameFromDiagonal(start, m);
        return r;
    }

    private void release(Point2D m) {
        dragging = false;
        DrawingControl c = getContext();
        if (creator != null) {
            Rectangle2D r = frame(m);
            ShapeBase s = creator.create(r.getWidth() < 2 && r.getHeight() < 2 ? new Rectangle2D.Double(r.getX(), r.getY(), 72, 72) : r);
            if (s.getShapeType() == ShapeTypeUtil.LINE && (m.getX() < start.getX()) != (m.getY() < start.getY())) {
                s.flip(true, r.getCenterX());
            }
            creator = null;
            c.getSelection().setActiveHandle(null);
            c.setHandler(null);
            c.addShape(s);
        } else {
            c.getUndoSupport().endUpdate();
            c.getUndoSupport().postEdit();
            c.fire("shapeBounds");
        }
    }

    /** Puts back a drag under way, else drops the tool, else ends the selection. */
    public void cancel() {
        DrawingControl c = getContext();
        SelectionList sel = c.getSelection();
        if (dragging && creator == null) {
            for (int i = 0; i < sel.size(); i++) {
                sel.get(i).setBounds(origin.get(i));
            }
        } else if (!dragging && !(getCurrentTool() instanceof ShapeCreationTool)) {
            if (sel.isEmpty()) {
                return;
            }
            sel.clear();
        }
        dragging = false;
        creator = null;
        sel.setActiveHandle(null);
        c.setHandler(null);
        c.fire("shapeSelection");
    }
}
