/*
 * Stores the given string under the CALC_EDITOR preference key when run.
 */
package com.tf.calc.view;

import com.tf.common.manager.PreferenceManager;

class PreferenceSaveTask implements Runnable {
    final String value;
    
    PreferenceSaveTask(String value) {
        this.value = value;
    }
    
    public void run() {
        PreferenceManager.getInstance().setValue("CALC_EDITOR", value);
    }
    
}
