package com.tf.cvcalc.view;

import java.util.Properties;

/**
 * The key strokes of the commands on this platform, as read from the platform's key file.
 */
public interface AcceleratorKeys {
    /**
     * @return the entries "command=key stroke;key stroke"
     */
    Properties load();
}
