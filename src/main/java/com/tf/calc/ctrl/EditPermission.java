package com.tf.calc.ctrl;

import com.tf.common.security.TFAclManager;

/**
 * Whether the access rights let the user edit.
 */
public class EditPermission {
    public static final EditPermission INSTANCE = new EditPermission();

    private EditPermission() {
    }

    public boolean isEnabled() {
        return TFAclManager.getAcl(1).getPermission("edit") == 1;
    }
}
