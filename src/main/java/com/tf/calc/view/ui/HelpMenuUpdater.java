package com.tf.calc.view.ui;

import com.tf.cvcalc.view.ui.MenuUpdater;

/** Adds nothing: the menu bar fills the menu. */
public class HelpMenuUpdater implements MenuUpdater {
}
