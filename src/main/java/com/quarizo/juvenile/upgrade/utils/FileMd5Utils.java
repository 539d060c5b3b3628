/*
 * Computes the MD5 of a file's contents as an uppercase hex string, returning an empty string when
 * the file is absent or hashing fails. getFileMd5 memory-maps the whole file, feeds it to the
 * digest and hands the 16 result bytes to bytesToHex.
 */
package com.quarizo.juvenile.upgrade.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileMd5Utils {

    /**
     * Robust patch hook shared by both methods; when it supports a call, that method returns the
     * patched result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getFileMd5(File file) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 8950, new Class[]{File.class}, String.class);
        if(proxyResult.isSupported){
            return (String)proxyResult.result;
        }
        // A missing file yields "", the same value returned when hashing fails.
        if (!file.exists()) {
            return "";
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // Maps the whole file read-only from offset 0, so the digest reads it without copying
            // it into a byte array.
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(byteBuffer);
            // The 16-byte MD5 digest becomes 32 hex characters.
            return bytesToHex(md5.digest());
        } catch (NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on both the return and the failure path; an error while closing is ignored.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        return "";
    }

    public static String bytesToHex(byte[] bytes) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bytes}, null, changeQuickRedirect, true, 8951, new Class[]{byte[].class}, String.class);
        if(proxyResult.isSupported){
            return (String)proxyResult.result;
        }
        char[] hexChars = new char[bytes.length * 2];
        char[] hexArray = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        int j=0;
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns a negative byte such as -1 into 255, whose nibbles 15 and 15
            // give "FF" instead of a negative array index.
            int v = bytes[i] & 0xFF;
            hexChars[j++] = hexArray[v >>> 4 & 0x0F];
            hexChars[j++] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

}
