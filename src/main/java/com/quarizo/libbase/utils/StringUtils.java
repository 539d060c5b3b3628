/*
 * Decrypts Base64 text with AES in ECB mode and PKCS5 padding under a 16-character key, and picks
 * a fallback for null or empty strings. decrypt reports each failure by printing a message and
 * returning null instead of throwing.
 */
package com.quarizo.libbase.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 字符串相关工具类.
 */
public class StringUtils {
    public static ChangeQuickRedirect patchRedirect;

    public static String decrypt(String content, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content, key}, null, patchRedirect, true, 10580,
                new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            if (key == null) {
                System.out.print("Key为空null");
                return null;
            }
            // 判断Key是否为16位
            if (key.length() != 16) {
                System.out.print("Key长度不是16位");
                return null;
            }
            byte[] raw = key.getBytes("utf-8");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            byte[] encrypted1 = android.util.Base64.decode(content, android.util.Base64.DEFAULT);
            // Decryption failures such as bad padding from a wrong key are caught here, printed
            // and turned into null.
            try {
                byte[] original = cipher.doFinal(encrypted1);
                String originalString = new String(original, "utf-8");
                return originalString;
            } catch (Exception e) {
                System.out.println(e.toString());
                return null;
            }
        } catch (Exception ex) {
            System.out.println(ex.toString());
            return null;
        }
    }

    /**
     * The value, or the default when it is null or empty.
     */
    public static String orDefault(String value, String defaultValue) {
        return value == null || value.isEmpty() ? defaultValue : value;
    }
}
