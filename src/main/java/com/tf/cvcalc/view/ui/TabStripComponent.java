package com.tf.cvcalc.view.ui;

import javax.swing.JComponent;

/** A strip of tabs: a press on the strip itself, not on a part of it, is a press on the strip. */
public abstract class TabStripComponent extends JComponent {
}
