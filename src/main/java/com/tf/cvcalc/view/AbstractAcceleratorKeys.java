package com.tf.cvcalc.view;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * Reads the key file a subclass names from the class path.
 */
public abstract class AbstractAcceleratorKeys implements AcceleratorKeys {
    /**
     * @return the class path resource of the key file
     */
    protected abstract String getAcceleratorKeyPath();

    public Properties load() {
        Properties p = new Properties();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(getAcceleratorKeyPath())) {
            if (in != null) {
                p.load(in);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return p;
    }
}
