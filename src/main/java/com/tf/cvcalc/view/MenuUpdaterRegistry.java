package com.tf.cvcalc.view;

import java.util.ArrayList;
import java.util.List;

/** Keeps the menu updaters of a view for as long as the view lives. */
public class MenuUpdaterRegistry {
    private final List<Object> updaters = new ArrayList<>();

    public void register(Object updater) {
        updaters.add(updater);
    }

    public void clear() {
        updaters.clear();
    }
}
