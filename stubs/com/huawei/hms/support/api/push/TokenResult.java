// Stand-in for Huawei Mobile Services (com.huawei.hms), which is not served: the push token a device got.
package com.huawei.hms.support.api.push;

public class TokenResult {
}
