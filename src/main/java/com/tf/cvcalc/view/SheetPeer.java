package com.tf.cvcalc.view;

/**
 * Links a container of embedded components with the sheet pane they are shown on.
 */
public class SheetPeer {
    protected final SheetContainer container;
    protected final SheetView view;

    public SheetPeer(SheetContainer container, SheetView view) {
        this.container = container;
        this.view = view;
    }
}
