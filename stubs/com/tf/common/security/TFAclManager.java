/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.security;

import com.tf.common.security.acl.AccessControlList;

/** Gives the access-control lists. */
public class TFAclManager {
    /** @return the list of the product (1 = the spreadsheet) */
    public static AccessControlList getAcl(int product) {
        return new AccessControlList(product);
    }

    /** Same as {@link #getAcl}. */
    public static AccessControlList getAccessList(int product) {
        return getAcl(product);
    }
}
