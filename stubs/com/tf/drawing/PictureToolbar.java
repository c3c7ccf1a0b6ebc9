/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing;

import com.tf.drawing.ui.FloatingToolbar;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JToggleButton;

/** The picture toolbar: crop and picture format. */
public class PictureToolbar extends FloatingToolbar {
    private final JButton format = addTool(new JButton("Format Picture"));
    private final JToggleButton crop = addTool(new JToggleButton("Crop"));

    public PictureToolbar(DrawingBean bean) {
        super("Picture");
        format.addActionListener(e -> {
            Action a = bean.getActionMap().get("FORMATOBJECT");
            if (a != null) {
                a.actionPerformed(e);
            }
        });
        setPictureSelected(false);
    }

    /** @return true while handle drags on a picture trim it */
    public boolean isCropping() {
        return crop.isSelected();
    }

    public void setCropping(boolean cropping) {
        crop.setSelected(cropping);
    }

    public void setPictureSelected(boolean picture) {
        format.setEnabled(picture);
        crop.setEnabled(picture);
        crop.setSelected(crop.isSelected() && picture);
    }
}
