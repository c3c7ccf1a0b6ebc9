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

/**
 * The actions of the drawing layer: shapes to draw, nudge, group, order, turn, flip and the
 * shape defaults. There is one of each; it acts on the view of the window it is used in.
 */
public class DrawingActions {
    private static final Map<String, Action> ACTIONS = new LinkedHashMap<>();
    private static final List<WeakReference<DrawingBean>> BEANS = new ArrayList<>();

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

    /** Puts the drawing actions into the view's action map; they act on it while its window is in use. */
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
        int[] kinds = {ShapeTypeUtil.LINE, ShapeTypeUtil.RECTANGLE, ShapeTypeUtil.OVAL, ShapeTypeUtil.TEXT_BOX};
        int insert = List.of("INSERTLINE", "INSERTRECTANGLE", "INSERTOVAL", "INSERTTEXTBOX").indexOf(key);
        if (insert >= 0) {
            c.setHandler(new ShapeCreationTool(c, kinds[insert]));
            return;
        }
        if (sel.isEmpty()) {
            return;
        }
        String changed = "shapeListChanged";
        Runnable change;
        switch (key) {
            case "NUDGEUP", "NUDGEDOWN", "NUDGELEFT", "NUDGERIGHT" -> {
                if (sel.isLocked()) {
                    return;
                }
                int dx = key.equals("NUDGELEFT") ? -1 : key.equals("NUDGERIGHT") ? 1 : 0;
                int dy = key.equals("NUDGEUP") ? -1 : key.equals("NUDGEDOWN") ? 1 : 0;
                changed = "shapeBounds";
                change = () -> sel.forEach(s -> {
                    Rectangle2D b = s.getBounds();
                    s.setBounds(new Rectangle2D.Double(b.getX() + dx, b.getY() + dy, b.getWidth(), b.getHeight()));
                });
            }
            case "GROUP" -> change = () -> {
                if (picked.size() > 1) {
                    ShapeGroup g = new ShapeGroup();
                    g.getChildren().addAll(picked);
                    int at = list.indexOf(picked.get(picked.size() - 1)) - picked.size() + 1;
                    list.removeAll(picked);
                    list.add(at, g);
                    sel.clear();
                    sel.add(g);
                }
            };
            case "UNGROUP" -> change = () -> {
                for (ShapeBase s : picked) {
                    if (s instanceof ShapeGroup) {
                        int at = list.indexOf(s);
                        list.remove(at);
                        list.addAll(at, ((ShapeGroup) s).getChildren());
                        sel.remove(s);
                        sel.addAll(((ShapeGroup) s).getChildren());
                    }
                }
            };
            case "BRINGTOFRONT", "SENDTOBACK" -> change = () -> {
                list.removeAll(picked);
                list.addAll(key.equals("BRINGTOFRONT") ? list.size() : 0, picked);
            };
            case "BRINGFORWARD" -> change = () -> {
                for (int i = list.size() - 2; i >= 0; i--) {
                    if (sel.contains(list.get(i)) && !sel.contains(list.get(i + 1))) {
                        Collections.swap(list, i, i + 1);
                    }
                }
            };
            case "SENDBACKWARD" -> change = () -> {
                for (int i = 1; i < list.size(); i++) {
                    if (sel.contains(list.get(i)) && !sel.contains(list.get(i - 1))) {
                        Collections.swap(list, i, i - 1);
                    }
                }
            };
            case "ROTATELEFT90", "ROTATERIGHT90", "FLIPHORIZONTAL", "FLIPVERTICAL" -> {
                changed = "shapeBounds";
                change = () -> sel.forEach(s -> {
                    Rectangle2D b = s.getBounds();
                    if (ShapeTypeUtil.isFixedOrientation(s.getShapeType())) {
                        return;
                    } else if (key.startsWith("ROTATE")) {
                        s.rotate(key.equals("ROTATELEFT90") ? -1 : 1, b.getCenterX(), b.getCenterY());
                    } else {
                        s.flip(key.equals("FLIPHORIZONTAL"), key.equals("FLIPHORIZONTAL") ? b.getCenterX() : b.getCenterY());
                    }
                });
            }
            default -> {
                ShapeBase s = sel.get(0);
                Map<String, Object> d = new HashMap<>();
                d.put("fillColor", s.getFillColor());
                d.put("lineColor", s.getLineColor());
                d.put("lineWidth", s.getLineWidth());
                c.getBean().getDrawingOptions().setShapeDefaults(d);
                ShapeDefaultsManager.getInstance().getShapeDefaults().putAll(d);
                return;
            }
        }
        c.getUndoSupport().execute(changed, change);
    }
}
