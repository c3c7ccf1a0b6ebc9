/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.security.acl;

/** The entry of an access-control list that gives the authority over a command. */
public interface AclEntry {
    /** @return 1 allowed, 2 hidden, 4 disabled */
    int getAuthority(String key);
}
