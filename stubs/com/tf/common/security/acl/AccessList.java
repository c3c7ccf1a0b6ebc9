/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.security.acl;

/** An access list: the state of a command by key, as in {@link AccessControl#getPermission}. */
public interface AccessList {
    /** @return 1 allowed, 2 hidden, 4 disabled */
    int getState(String key);
}
