/*
 * Chooses between the test and release endpoint sets once, in the constructor, from the debug
 * flag, then answers each endpoint getter from that choice. A separate release set is also kept,
 * so the default pull-config address is the release one in either mode. Every getter first asks
 * the patch proxy and returns the patched result when it reports the call supported.
 */
package com.quarizo.libbase.statistics.autopoint.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ApiConfigProvider {
    public static ChangeQuickRedirect patchRedirect;

    private IConfig config;
    /**
     * Always a ReleaseApiConfig, independent of debugMode.
     */
    private ReleaseApiConfig defaultConfig;
    boolean debugMode;
    String sourceTag;
    public ApiConfigProvider(
        boolean debugMode, String tag) {
        this.defaultConfig = new ReleaseApiConfig();
        this.debugMode = true;
        this.sourceTag = "";
        this.debugMode = debugMode;
        this.sourceTag = tag;

        // The choice is fixed here, so changing debugMode afterwards does not swap config.
        if (debugMode) {
            config = new TestApiConfig();
        } else {
            config = new ReleaseApiConfig();
        }
    }

    public String getDefaultPullConfigApi() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10430, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return defaultConfig.getPullConfigApi();
    }

    public String getPullConfigApi() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10431, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return config.getPullConfigApi();
    }

    public String getLogSdkApi() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10432, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return config.getLogSdkApi();
    }

    public String getCtrApi() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10433, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // In release mode this yields an empty string, since ReleaseApiConfig supplies no CTR
        // address.
        return config.getCtrApi();
    }
}
