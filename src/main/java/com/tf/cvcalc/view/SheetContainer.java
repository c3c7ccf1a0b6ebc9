package com.tf.cvcalc.view;

/**
 * A container that embeds components, such as charts, in a sheet pane through a
 * {@link SheetPeer}.
 */
public interface SheetContainer {
}
