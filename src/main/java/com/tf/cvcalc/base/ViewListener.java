package com.tf.cvcalc.base;

/**
 * A toolbar or control that follows the property changes of the book window it is added to.
 */
public interface ViewListener extends java.beans.PropertyChangeListener {
}
