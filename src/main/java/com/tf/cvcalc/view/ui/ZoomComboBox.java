package com.tf.cvcalc.view.ui;

import com.tf.cvcalc.base.ViewListener;
import com.tf.cvcalc.view.AbstractBookView;

import java.beans.PropertyChangeEvent;

import javax.swing.JComboBox;

/**
 * The toolbar's zoom box: choosing or typing a percentage runs its action, and the box follows
 * the zoom of the window it listens to.
 */
public class ZoomComboBox extends JComboBox<String> implements ViewListener {
    private boolean updating;

    public ZoomComboBox() {
        super(new String[] {"200%", "150%", "100%", "75%", "50%", "25%"});
        setEditable(true);
        setSelectedItem("100%");
        setMaximumSize(getPreferredSize());
    }

    /**
     * Shows the zoom of the active sheet after it or the sheet changed, without running the
     * action again.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        String name = evt.getPropertyName();
        if ((name == "zoom" || name == "activeSheet") && evt.getSource() instanceof AbstractBookView) {
            updating = true;
            setSelectedItem(Math.round(((AbstractBookView) evt.getSource()).getActiveSheet().getZoom() * 100) + "%");
            updating = false;
        }
    }

    @Override
    protected void fireActionEvent() {
        if (!updating) {
            super.fireActionEvent();
        }
    }
}
