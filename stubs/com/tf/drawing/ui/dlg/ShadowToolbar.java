/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing.ui.dlg;

import com.tf.drawing.DrawingBean;
import com.tf.drawing.SelectionList;
import com.tf.drawing.ui.FloatingToolbar;

import javax.swing.JButton;

/** The shadow settings toolbar. */
public class ShadowToolbar extends FloatingToolbar {
    public ShadowToolbar(DrawingBean bean) {
        super("Shadow Settings");
        addTool(new JButton("Shadow On/Off")).addActionListener(e -> {
            SelectionList sel = bean.getDrawingControl().getSelection();
            if (!sel.isEmpty()) {
                boolean on = !sel.get(0).hasShadow();
                bean.getUndoSupport().execute("shapeBounds", () -> sel.forEach(s -> s.apply(x -> x.setShadow(on))));
            }
        });
    }
}
