// Stand-in for Huawei Mobile Services (com.huawei.hms), which is not served: the push API (HuaweiPushApi) and
// its key (PUSH_API). Without the services nothing is switched and no token arrives.
package com.huawei.hms.support.api.push;

import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;

public class HuaweiPush {

    public static final Object PUSH_API = new Object();

    public static final PushApi HuaweiPushApi = new PushApi();

    public static class PushApi {

        public void enableReceiveNormalMsg(HuaweiApiClient client, boolean enable) {
        }

        public PendingResult<TokenResult> getToken(HuaweiApiClient client) {
            return new PendingResult<>();
        }
    }
}
