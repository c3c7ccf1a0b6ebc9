/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.security.acl;

/** Access rights of menu commands and features, by key such as "file/save". */
public interface AccessControl {
    /** @return 1 allowed, 2 hidden, 4 disabled */
    int getPermission(String key);
}
