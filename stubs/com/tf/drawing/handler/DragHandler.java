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

/**
 * The handler that selects, moves and resizes shapes on a sheet pane, and draws new ones while a
 * creation tool is current. It takes the presses on the pane's drawing pane; a press on the
 * sheet pane itself ends the selection. A drag listener follows the drags.
 */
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
            drag(e);
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            release(e);
        }
    };

    public void setComponent(JComponent component) {
        listen(false);
        this.component = component;
        pane = null;
        for (Component c : component.getComponents()) {
            pane = c instanceof DrawingPane ? (DrawingPane) c : pane;
        }
        listen(true);
    }

    public void setDragListener(MouseInputListener dragListener) {
        this.dragListener = dragListener;
    }

    private void listen(boolean on) {
        if (pane == null) {
            return;
        }
        if (on) {
            component.addMouseListener(mouse);
            pane.addMouseListener(mouse);
            pane.addMouseMotionListener(mouse);
            pane.setHandler(this);
        } else {
            component.removeMouseListener(mouse);
            pane.removeMouseListener(mouse);
            pane.removeMouseMotionListener(mouse);
        }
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
        if (getCurrentTool() instanceof ShapeCreationTool) {
            creator = (ShapeCreationTool) getCurrentTool();
            dragging = true;
            return;
        }
        target = null;
        for (ShapeBase s : sel) {
            if (pane.handleAt(e.getPoint(), s) >= 0) {
                target = s;
                handle = pane.handleAt(e.getPoint(), s);
            }
        }
        if (target == null) {
            target = pane.shapeAt(e.getPoint());
            handle = -1;
            if (e.isShiftDown() && !sel.remove(target)) {
                sel.add(target);
            } else if (!e.isShiftDown() && !sel.contains(target)) {
                sel.clear();
                sel.add(target);
            }
            c.fire("shapeSelection");
        }
        if (SwingUtilities.isRightMouseButton(e)) {
            c.getBean().handleMouseClick(new DrawingMouseEvent(e));
        } else if (e.getClickCount() == 2) {
            pane.doubleClicked(target, start);
        } else if (!sel.isLocked() && sel.contains(target)) {
            PictureToolbar pictures = c.getBean().getPictureToolbar();
            cropping = handle >= 0 && target.getImage() != null && pictures != null && pictures.isCropping();
            origin.clear();
            for (ShapeBase s : sel) {
                origin.add(s.getBounds().getBounds2D());
            }
            dragging = true;
            c.getUndoSupport().beginUpdate();
            forward(e);
        }
    }

    private void drag(MouseEvent e) {
        if (!dragging) {
            return;
        }
        Point2D m = pane.toModel(e.getPoint());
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
        component.repaint();
        forward(e);
    }

    private Rectangle2D frame(Point2D m) {
        return new Rectangle2D.Double(Math.min(start.getX(), m.getX()), Math.min(start.getY(), m.getY()),
                Math.abs(m.getX() - start.getX()), Math.abs(m.getY() - start.getY()));
    }

    private void release(MouseEvent e) {
        if (!dragging) {
            return;
        }
        dragging = false;
        DrawingControl c = getContext();
        if (creator != null) {
            Point2D m = pane.toModel(e.getPoint());
            Rectangle2D r = frame(m);
            ShapeBase s = creator.create(r.getWidth() < 2 && r.getHeight() < 2
                    ? new Rectangle2D.Double(r.getX(), r.getY(), 72, 72) : r);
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
            forward(e);
        }
    }

    /** Puts back a drag under way or drops the creation tool; with neither, ends the selection. */
    public void cancel() {
        DrawingControl c = getContext();
        SelectionList sel = c.getSelection();
        if (dragging && creator == null) {
            for (int i = 0; i < sel.size(); i++) {
                sel.get(i).setBounds(origin.get(i));
            }
        } else if (!dragging && !(getCurrentTool() instanceof ShapeCreationTool)) {
            sel.clear();
        }
        dragging = false;
        creator = null;
        sel.setActiveHandle(null);
        c.setHandler(null);
        c.fire("shapeSelection");
    }

    private void forward(MouseEvent e) {
        if (dragListener != null) {
            MouseEvent f = SwingUtilities.convertMouseEvent(pane, e, component);
            switch (e.getID()) {
                case MouseEvent.MOUSE_PRESSED -> dragListener.mousePressed(f);
                case MouseEvent.MOUSE_DRAGGED -> dragListener.mouseDragged(f);
                default -> dragListener.mouseReleased(f);
            }
        }
    }
}
