/*
 * Hashes a string with SHA-256 and returns the digest as 64 lower-case hex characters, for use as
 * a request signature.
 */
package com.quarizo.libbase.utils;

import java.security.MessageDigest;

/**
 * Request signature: the lower-case hex SHA-256 of the joined sign items.
 */
public class SignUtils {

    public static String sign(String content) {
        // Null is hashed as empty text rather than throwing.
        if (content == null) {
            content = "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = digest.digest(content.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff stops negative bytes from sign-extending, so -1 prints as ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
