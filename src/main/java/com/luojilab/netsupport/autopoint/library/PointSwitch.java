/*
 * Process-wide on/off flag, off by default and created lazily. AutoPointInflater reads it each
 * time it creates or re-wraps an inflater.
 */
package com.luojilab.netsupport.autopoint.library;

public class PointSwitch {

    /**
     * Changing it only affects inflaters obtained afterwards. Existing wrappers keep tagging.
     */
    private boolean enabled = false;

    private static PointSwitch instance;

    public static PointSwitch getInstance() {
        if (instance == null) {
            synchronized (PointSwitch.class) {
                if (instance == null) {
                    instance = new PointSwitch();
                }
            }
        }
        return instance;
    }

    private PointSwitch() {
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
