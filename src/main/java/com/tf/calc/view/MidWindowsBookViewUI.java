package com.tf.calc.view;

/** The alternate edition's book pane look: the Windows one. */
public class MidWindowsBookViewUI extends WindowsBookViewUI {
}
