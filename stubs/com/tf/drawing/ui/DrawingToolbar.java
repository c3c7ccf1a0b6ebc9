/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing.ui;

import com.tf.drawing.action.DrawingActions;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JPopupMenu;

/** The drawing toolbar: shapes to insert, arrange, colours, line and shadow. */
public class DrawingToolbar extends FloatingToolbar {
    private final List<AbstractButton> inserts = new ArrayList<>();

    public DrawingToolbar(String title) {
        super(title);
        JPopupMenu draw = new JPopupMenu();
        for (String key : new String[] {"ROTATELEFT90", "ROTATERIGHT90", "FLIPHORIZONTAL", "FLIPVERTICAL"}) {
            draw.add(DrawingActions.get(key));
        }
        JButton menu = addTool(new JButton("Draw \u25be"));
        menu.addActionListener(e -> draw.show(menu, 0, menu.getHeight()));
        addSeparator();
        for (String key : new String[] {"INSERTLINE", "INSERTRECTANGLE", "INSERTOVAL", "INSERTTEXTBOX"}) {
            inserts.add(addTool(new JButton(DrawingActions.get(key))));
        }
        addSeparator();
    }

    /** Enables or disables the buttons that insert shapes. */
    public void setShapeInsertEnabled(boolean enabled) {
        for (AbstractButton b : inserts) {
            b.setEnabled(enabled);
        }
    }
}
