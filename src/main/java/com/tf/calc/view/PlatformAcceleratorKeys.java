/*
 * Picks the accelerator-key properties resource for the running OS. Mac is checked first, then
 * Linux, and every other platform gets the Windows file; on Linux the result is
 * ".../AcceleratorKey_Linux.properties".
 */
package com.tf.calc.view;

import com.tf.common.util.PlatformUtil;

/**
 * Calc의 단축기를 OS별로 제공하는 class.
 * 
 */
public class PlatformAcceleratorKeys extends com.tf.cvcalc.view.AbstractAcceleratorKeys {

    /*
     * (non-Javadoc)
     * @see com.tf.cvcalc.view.AbstractAcceleratorKeys#getAcceleratorKeyPath()
     */
    protected String getAcceleratorKeyPath() {
        String propPrefix = null;
        if (PlatformUtil.isMac() == true) {
            propPrefix = "com/tf/calc/view/resources/AcceleratorKey_Mac";
        } else if (PlatformUtil.isLinux() == true) {
            propPrefix = "com/tf/calc/view/resources/AcceleratorKey_Linux";
        } else {
            propPrefix = "com/tf/calc/view/resources/AcceleratorKey_Windows";
        }
        return propPrefix + ".properties";
    }
}
