package com.tf.calc.view.format.dlg;

import java.awt.Font;

import javax.swing.JLabel;

/**
 * A label that can show any currency symbol: text its font cannot draw switches it to the
 * Dialog font, which falls back on the fonts that have the symbol.
 */
public class CurrencySymbolRenderableLabel extends JLabel {
    @Override
    public void setText(String text) {
        super.setText(text);
        fitFont(this);
    }

    static void fitFont(JLabel label) {
        Font f = label.getFont();
        if (f != null && label.getText() != null && f.canDisplayUpTo(label.getText()) >= 0) {
            label.setFont(new Font(Font.DIALOG, f.getStyle(), f.getSize()));
        }
    }
}
