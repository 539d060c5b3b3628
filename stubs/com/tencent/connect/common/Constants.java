// Stand-in for the QQ open SDK's com.tencent.connect.common.Constants (not served): the request
// codes that QQ sign-in results come back with.
package com.tencent.connect.common;

public final class Constants {
    public static final int REQUEST_LOGIN = 11101;
    public static final int REQUEST_API = 10100;

    private Constants() {
    }
}
