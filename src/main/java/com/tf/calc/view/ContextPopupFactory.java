package com.tf.calc.view;

import java.awt.Component;

import javax.swing.Popup;
import javax.swing.PopupFactory;

/**
 * Puts each popup shown while a context popup menu is open in a window of its own, above the
 * menu's.
 */
class ContextPopupFactory extends PopupFactory {
    @Override
    public Popup getPopup(Component owner, Component contents, int x, int y) {
        return new ContextPopup(owner, contents, x, y);
    }
}
