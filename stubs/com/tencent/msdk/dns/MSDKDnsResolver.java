// Stand-in for Tencent HttpDNS's com.tencent.msdk.dns.MSDKDnsResolver (not served): HttpDNS asks
// Tencent's resolver over the network, which can't be reached here, so no address is known and
// callers keep their host names.
package com.tencent.msdk.dns;

import android.content.Context;

public final class MSDKDnsResolver {
    private static final MSDKDnsResolver INSTANCE = new MSDKDnsResolver();

    private MSDKDnsResolver() {
    }

    public static MSDKDnsResolver getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String dnsId, String dnsKey, String dnsIp, boolean debug, int timeout) {
    }

    /** The HttpDNS addresses of the host (";"-separated); null when none is known. */
    public String getAddrByName(String host) {
        // Always null here; the real resolver asks HttpDNS.
        return null;
    }
}
