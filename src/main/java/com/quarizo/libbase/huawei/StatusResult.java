/*
 * Holds three status strings that this code never assigns and only renders in toString.
 */
package com.quarizo.libbase.huawei;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class StatusResult {

    public static ChangeQuickRedirect patchRedirect;

    private String resultStatus;

    private String memo;
    private String result;
    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 9840, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Null fields print as "null", e.g. resultStatus={a};memo={null};result={b}.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
