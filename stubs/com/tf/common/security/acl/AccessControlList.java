/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.security.acl;

import com.tf.common.manager.PreferenceManager;

/** The access-control list of one product: everything is allowed unless the preferences say otherwise. */
public class AccessControlList implements Acl, AccessList, AclEntry {
    private final int product;

    public AccessControlList(int product) {
        this.product = product;
    }

    /** @return the preference "acl.&lt;product&gt;.&lt;key&gt;", 1 when not set */
    public int getPermission(String key) {
        return PreferenceManager.getInstance().getInt("acl." + product + "." + key, 1);
    }

    public int getState(String key) {
        return getPermission(key);
    }

    public int getAuthority(String key) {
        return getPermission(key);
    }
}
