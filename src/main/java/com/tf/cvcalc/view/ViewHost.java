package com.tf.cvcalc.view;

import com.tf.cvcalc.base.ViewListener;

/**
 * A book window that hosts a main bean: it takes listeners that follow its property changes.
 */
public interface ViewHost extends BookFrame {
    void addListener(ViewListener listener);
}
