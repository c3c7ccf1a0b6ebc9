package com.tf.calc.view.ui;

import com.tf.cvcalc.view.ui.MenuUpdater;

/** The Help menu's updater: the menu bar adds the menu's items itself. */
public class HelpMenuUpdater implements MenuUpdater {
}
