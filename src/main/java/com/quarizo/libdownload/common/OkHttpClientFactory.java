/*
 * Builds an OkHttp client whose TLS settings follow what the device's default SSL engine reports
 * it supports. createHttpClient asks getTlsVersions and getCipherSuites, and each of these tries
 * detection through SSLContext, falling back to the COMPATIBLE_TLS lists when detection yields
 * nothing. The chosen versions and suites fill one TLS connection spec, which sits alongside a
 * cleartext spec. The static flags record which path each lookup took, and the JSON arrays gather
 * the chosen names. Every method first lets the patch proxy supply its result.
 */
package com.quarizo.libdownload.common;

import com.google.gson.JsonArray;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

public class OkHttpClientFactory {

    /**
     * Patch hook read by every PatchProxy.proxy call below; while it is null, the normal method
     * bodies run.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * True when detection succeeded and false after a fallback to the compatible lists; it is
     * rewritten by each lookup.
     */
    private static boolean tlsVersionsSupported = true;
    private static boolean cipherSuitesSupported = true;
    /**
     * Java names of the chosen versions and suites; each createHttpClient call appends to these
     * again.
     */
    private static JsonArray tlsVersionNames = new JsonArray();
    private static JsonArray cipherSuiteNames = new JsonArray();

    public static OkHttpClient createHttpClient() {
        // If a patch handles this method, its client is returned and none of the steps below run.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 12111, new Class[0], OkHttpClient.class);
        if (proxyResult.isSupported) {
            return (OkHttpClient) proxyResult.result;
        }
        TlsVersion[] tlsVersions = OkHttpClientFactory.getTlsVersions();
        for (TlsVersion tlsVersion: tlsVersions) {
            tlsVersionNames.add(tlsVersion.javaName());
        }
        CipherSuite[] cipherSuites = OkHttpClientFactory.getCipherSuites();
        for (CipherSuite cipherSuite : cipherSuites) {
            cipherSuiteNames.add(cipherSuite.javaName());
        }
         // Starts from COMPATIBLE_TLS but replaces its versions and suites with the ones just
         // chosen.
         ConnectionSpec compatibleSpec = new ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS)
                .supportsTlsExtensions(true)
                .tlsVersions(tlsVersions)
                .cipherSuites(cipherSuites)
                .build();

         OkHttpClient.Builder builder = new OkHttpClient.Builder();
         List<ConnectionSpec> connectionSpecs = new ArrayList<>();
         // Listing CLEARTEXT as well lets the client make plain http requests, not only TLS ones.
         connectionSpecs.add(ConnectionSpec.CLEARTEXT);
         connectionSpecs.add(compatibleSpec);
         builder.connectionSpecs(connectionSpecs);
         // 连接失败时重试
         builder.retryOnConnectionFailure(true);
         return builder.build();
    }

    private static TlsVersion[] getTlsVersions() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 12112, new Class[0], TlsVersion[].class);
        if (proxyResult.isSupported) {
            return (TlsVersion[]) proxyResult.result;
        }
        // A null result means detection threw or found no name that OkHttp accepts.
        TlsVersion[] versions = detectSupportedTlsVersions();
        if (versions == null) {
            tlsVersionsSupported = false;
            return getCompatibleTlsVersions();
        }
        tlsVersionsSupported = true;
        return versions;
    }

    private static TlsVersion[] detectSupportedTlsVersions() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 12113, new Class[0], TlsVersion[].class);
        if (proxyResult.isSupported) {
            return (TlsVersion[]) proxyResult.result;
        }
        try {
            // Uses the platform default context; any failure here, such as no default provider, is
            // caught below and yields null.
            String[] protocols = SSLContext.getDefault().createSSLEngine().getSupportedProtocols();
            List<TlsVersion> versions = new ArrayList<>();
            for (String protocol: protocols) {
                try {
                    // A protocol name that forJavaName rejects is logged and skipped, so the
                    // remaining names are still kept.
                    versions.add(TlsVersion.forJavaName(protocol));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // An empty list is treated like a failure, so the caller falls back rather than
            // building a spec with no versions.
            if (!versions.isEmpty()) {
                TlsVersion[] tlsVersions = new TlsVersion[versions.size()];
                versions.toArray(tlsVersions);
                return tlsVersions;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static TlsVersion[] getCompatibleTlsVersions() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 12114, new Class[0], TlsVersion[].class);
        if (proxyResult.isSupported) {
            return (TlsVersion[]) proxyResult.result;
        }
        // Copies OkHttp's own list of versions for its compatible spec into an array.
        List<TlsVersion> versions = ConnectionSpec.COMPATIBLE_TLS.tlsVersions();
        TlsVersion[] tlsVersions = new TlsVersion[versions.size()];
        versions.toArray(tlsVersions);
        return tlsVersions;
    }

    private static CipherSuite[] getCipherSuites() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 12115, new Class[0], CipherSuite[].class);
        if (proxyResult.isSupported) {
            return (CipherSuite[]) proxyResult.result;
        }
        CipherSuite[] cipherSuites = detectSupportedCipherSuites();
        // Unlike the TLS check, this also tests for length zero, because detection returns an
        // empty array when the engine reports no suites.
        if (cipherSuites == null || cipherSuites.length == 0) {
            cipherSuitesSupported = false;
            return getCompatibleCipherSuites();
        }
        cipherSuitesSupported = true;
        return cipherSuites;
    }

    private static CipherSuite[] detectSupportedCipherSuites() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 12116, new Class[0], CipherSuite[].class);
        if (proxyResult.isSupported) {
            return (CipherSuite[]) proxyResult.result;
        }
        try {
            // Each supported name maps to one slot, so the array is exactly as long as the
            // engine's list.
            String[] jsNames = SSLContext.getDefault().createSSLEngine().getSupportedCipherSuites();
            CipherSuite[] cipherSuites = new CipherSuite[jsNames.length];
            int i = 0;
            for (String jsName: jsNames) {
                // If any single conversion throws, the whole detection fails and returns null, not
                // just that entry.
                cipherSuites[i++] = CipherSuite.forJavaName(jsName);
            }
            return cipherSuites;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static CipherSuite[] getCompatibleCipherSuites() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 12117, new Class[0], CipherSuite[].class);
        if (proxyResult.isSupported) {
            return (CipherSuite[]) proxyResult.result;
        }
        // cipherSuites() is called twice, first to size the array and then to copy the suites into
        // it.
        CipherSuite[] suites = new CipherSuite[ConnectionSpec.COMPATIBLE_TLS.cipherSuites().size()];
        ConnectionSpec.COMPATIBLE_TLS.cipherSuites().toArray(suites);
        return suites;
    }
}
