/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.security.acl;

/** An access-control list. */
public interface Acl extends AccessControl {
}
