// Stand-in for Huawei Mobile Services (com.huawei.hms), which is not served: whether a connection error can be
// fixed by the user. Nothing can be fixed here (no services to update).
package com.huawei.hms.api;

public class HuaweiApiAvailability {

    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public boolean isUserResolvableError(int errorCode) {
        return false;
    }
}
