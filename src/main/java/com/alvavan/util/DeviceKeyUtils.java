package com.alvavan.util;

import com.alvavan.lib_identity.DeviceIdentity;

/**
 * The key that identifies this install to the server; see {@link DeviceIdentity#getDeviceKey()}.
 */
public class DeviceKeyUtils {

    /**
     * Delegates on every call; nothing is cached here.
     */
    public static String getDeviceKey() {
        return DeviceIdentity.getDeviceKey();
    }
}
