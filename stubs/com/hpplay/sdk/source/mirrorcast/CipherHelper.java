// Stand-in for the Lebo (hpplay) cast SDK's CipherHelper (not served; the real one is native
// AirPlay stream encryption with keys from a pairing this build cannot do): copies the bytes
// through unchanged.
package com.hpplay.sdk.source.mirrorcast;

public class CipherHelper {

    public static void encrypt(byte[] in, int inOffset, int length, byte[] out, int outOffset) {
        System.arraycopy(in, inOffset, out, outOffset, length);
    }
}
