package com.tf.calc.view;

/** The look of the alternate edition's book pane: the Windows one. */
public class MidWindowsBookViewUI extends WindowsBookViewUI {
}
