/*
 * Stand-in for the maker's shared library (com.tf.xcom), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.xcom.control;

import com.tf.common.control.TFColorChooser;

import java.awt.Color;

/** A colour chooser with an "automatic" colour, shown while no colour is chosen. */
public class TFXColorChooser extends TFColorChooser {
    private Color automatic;

    public void setAutomaticColor(Color c) {
        automatic = c;
        repaint();
    }

    @Override
    protected Color getColor() {
        Color c = super.getColor();
        return c != null ? c : automatic;
    }
}
