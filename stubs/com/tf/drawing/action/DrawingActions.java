/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing.action;

import com.tf.common.manager.ShapeDefaultsManager;
import com.tf.drawing.DrawingBean;
import com.tf.drawing.IShapeList;
import com.tf.drawing.SelectionList;
import com.tf.drawing.ShapeBase;
import com.tf.drawing.ShapeGroup;
import com.tf.drawing.handler.DrawingControl;
import com.tf.drawing.handler.ShapeCreationTool;
import com.tf.drawing.util.ShapeTypeUtil;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.geom.Rectangle2D;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.SwingUtilities;

/** Puts the drawing actions into a view's action map; each acts on the view of its window. */
public class DrawingActions {
    private static final Map<String, Action> ACTIONS = new LinkedHashMap<>();
    private static final List<WeakReference<DrawingBean>> BEANS = new ArrayList<>();
    private static final List<String> INSERTS = List.of("INSERTLINE", "INSERTRECTANGLE", "INSERTOVAL", "INSERTTEXTBOX");

    static {
        String[] names = {"INSERTLINE", "Line", "INSERTRECTANGLE", "Rectangle", "INSERTOVAL", "Oval", "INSERTTEXTBOX",
            "Text Box", "NUDGEUP", "Nudge Up", "NUDGEDOWN", "Nudge Down", "NUDGELEFT", "Nudge Left", "NUDGERIGHT",
            "Nudge Right", "GROUP", "Group", "UNGROUP", "Ungroup", "BRINGTOFRONT", "Bring to Front", "SENDTOBACK",
            "Send to Back", "BRINGFORWARD", "Bring Forward", "SENDBACKWARD", "Send Backward", "ROTATELEFT90",
            "Rotate Left 90\u00b0", "ROTATERIGHT90", "Rotate Right 90\u00b0", "FLIPHORIZONTAL", "Flip Horizontal",
            "FLIPVERTICAL", "Flip Vertical", "SETAUTOSHAPEDEFAULTS", "Set AutoShape Defaults"};
        for (int i = 0; i < names.length; i += 2) {
            String key = names[i];
            ACTIONS.put(key, new AbstractAction(names[i + 1]) {
                public void actionPerformed(ActionEvent e) {
                    DrawingBean bean = bean(e);
                    if (bean != null) {
                        perform(key, bean.getDrawingControl());
                    }
                }
            });
        }
    }

    public static void install(DrawingBean bean) {
        BEANS.add(new WeakReference<>(bean));
        ACTIONS.forEach(bean.getActionMap()::put);
    }

    public static Action get(String key) {
        return ACTIONS.get(key);
    }

    public static Set<String> keys() {
        return ACTIONS.keySet();
    }

    /** @return the view of the window of the event's source, else the last one shown */
    private static DrawingBean bean(ActionEvent e) {
        Window w = e != null && e.getSource() instanceof Component
                ? SwingUtilities.getWindowAncestor((Component) e.getSource()) : null;
        DrawingBean last = null;
        for (WeakReference<DrawingBean> r : BEANS) {
            DrawingBean b = r.get();
            if (b != null && b.getActionMap() != null && b.getDrawingPane().isDisplayable()) {
                if (SwingUtilities.getWindowAncestor(b.getDrawingPane()) == w) {
                    return b;
                }
                last = b;
            }
        }
        return last;
    }

    private static void perform(String key, DrawingControl c) {
        SelectionList sel = c.getSelection();
        IShapeList list = c.getDrawing().getShapes();
        List<ShapeBase> picked = new ArrayList<>(list);
        picked.retainAll(sel);
        if (INSERTS.contains(key)) {
            int[] kinds = {ShapeTypeUtil.LINE, ShapeTypeUtil.RECTANGLE, ShapeTypeUtil.OVAL, ShapeTypeUtil.TEXT_BOX};
            c.setHandler(new ShapeCreationTool(c, kinds[INSERTS.indexOf(key)]));
        } else if (sel.isEmpty() || key.startsWith("NUDGE") && sel.isLocked()) {
            return;
        } else if (key.equals("SETAUTOSHAPEDEFAULTS")) {
            Map<String, Object> d = new HashMap<>();
            d.put("fillColor", sel.get(0).getFillColor());
            d.put("lineColor", sel.get(0).getLineColor());
            d.put("lineWidth", sel.get(0).getLineWidth());
            c.getBean().getDrawingOptions().setShapeDefaults(d);
            ShapeDefaultsManager.getInstance().getShapeDefaults().putAll(d);
        } else if (key.startsWith("NUDGE") || key.startsWith("ROTATE") || key.startsWith("FLIP")) {
            c.getUndoSupport().execute("shapeBounds", () -> sel.forEach(s -> turn(key, s, s.getBounds())));
        } else {
            c.getUndoSupport().execute("shapeListChanged", () -> arrange(key, list, sel, picked));
        }
    }

    private static void turn(String key, ShapeBase s, Rectangle2D b) {
        int dx = key.equals("NUDGELEFT") ? -1 : key.equals("NUDGERIGHT") ? 1 : 0;
        int dy = key.equals("NUDGEUP") ? -1 : key.equals("NUDGEDOWN") ? 1 : 0;
        if (key.startsWith("NUDGE")) {
            s.setBounds(new Rectangle2D.Double(b.getX() + dx, b.getY() + dy, b.getWidth(), b.getHeight()));
        } else if (ShapeTypeUtil.isFixedOrientation(s.getShapeType())) {
            return;
        } else if (key.startsWith("ROTATE")) {
            s.rotate(key.equals("ROTATELEFT90") ? -1 : 1, b.getCenterX(), b.getCenterY());
        } else {
            s.flip(key.equals("FLIPHORIZONTAL"), key.equals("FLIPHORIZONTAL") ? b.getCenterX() : b.getCenterY());
        }
    }

    private static void arrange(String key, IShapeList list, SelectionList sel, List<ShapeBase> picked) {
        if (key.equals("GROUP") && picked.size() > 1) {
            ShapeGroup g = new ShapeGroup();
            g.getChildren().addAll(picked);
            int at = list.indexOf(picked.get(picked.size() - 1)) - picked.size() + 1;
            list.removeAll(picked);
            list.add(at, g);
            sel.clear();
            sel.add(g);
        } else if (key.equals("UNGROUP")) {
            for (ShapeBase s : picked) {
                if (s instanceof ShapeGroup) {
                    list.addAll(list.indexOf(s), ((ShapeGroup) s).getChildren());
                    list.remove(s);
                    sel.remove(s);
                    sel.addAll(((ShapeGroup) s).getChildren());
                }
            }
        } else if (key.endsWith("FRONT") || key.endsWith("BACK")) {
            list.removeAll(picked);
            list.addAll(key.endsWith("FRONT") ? list.size() : 0, picked);
        } else {
            // one step up past the next unselected shape, or one down
            int step = key.equals("BRINGFORWARD") ? 1 : -1;
            for (int i = step > 0 ? list.size() - 2 : 1; i >= 0 && i < list.size() && i + step >= 0; i -= step) {
                if (sel.contains(list.get(i)) && !sel.contains(list.get(i + step))) {
                    Collections.swap(list, i, i + step);
                }
            }
        }
    }
}
