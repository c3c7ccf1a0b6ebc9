package com.tf.calc.view;

/**
 * The main bean as it holds the parts of the window by name.
 */
public interface ContainerBean {
    /** @return the part of that name, or null */
    Object getBean(String name);
}
