// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask, not served): pays an order in the
// Alipay app. No payment can be made here, so every order answers unpaid: resultStatus 6001 (the
// user left the payment). Only a test may change the answer (answerForTests).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** The result status that tests asked for, or null for the stand-in's own answer (unpaid). */
    private static volatile String testResultStatus;

    public PayTask(Activity activity) {
    }

    /**
     * Test hook, called by tests only: the result status every later payV2 answers ("9000" paid),
     * null to go back to unpaid.
     */
    public static void answerForTests(String resultStatus) {
        testResultStatus = resultStatus;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        String status = testResultStatus;
        if (status != null) {
            result.put("resultStatus", status);
            result.put("memo", "");
            result.put("result", "");
            return result;
        }
        // Returns at once without opening Alipay, while the real payV2 blocks until the payment
        // ends.
        result.put("resultStatus", "6001");
        result.put("memo", "用户中途取消");
        result.put("result", "");
        return result;
    }

    public String getVersion() {
        return "stand-in";
    }
}
