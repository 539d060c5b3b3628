package com.alvavan.lib_identity;

/**
 * The device ids the requests and reports carry, read from {@link IdentityManager}.
 */
public class DeviceIdentity {

    /**
     * One instance for the whole app; its result stays null until the device's id service has
     * answered.
     */
    public static final OaidHelper oaidHelper = new OaidHelper();

    private DeviceIdentity() {
    }

    public static String getDeviceId() {
        return IdentityManager.getInstance().getDeviceId();
    }

    public static String getAndroidId() {
        return IdentityManager.getInstance().getAndroidId();
    }

    /**
     * The key that identifies this install to the server; the same as the device id.
     */
    public static String getDeviceKey() {
        return getDeviceId();
    }

    /**
     * Another name for getDeviceKey(), so it returns the same device id.
     */
    public static String deviceKey() {
        return getDeviceKey();
    }
}
