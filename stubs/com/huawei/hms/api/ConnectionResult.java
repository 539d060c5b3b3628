// Stand-in for Huawei Mobile Services (com.huawei.hms), which is not served: why connecting failed.
package com.huawei.hms.api;

public class ConnectionResult {

    /** The services are not on the phone. */
    public static final int SERVICE_MISSING = 1;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
