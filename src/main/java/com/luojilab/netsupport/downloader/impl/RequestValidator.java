/*
 * Checks download arguments and throws a plain Exception on failure. The url must be non-empty and
 * begin with http. The local path must be non-null, must not be an existing directory, and must
 * have a parent directory that exists or can be created here.
 */
package com.luojilab.netsupport.downloader.impl;

import android.text.TextUtils;

import java.io.File;

public class RequestValidator {
    public static void checkUrl(String url) throws Exception {
        if (TextUtils.isEmpty(url) || !(url.startsWith("http") || url.startsWith("https"))) {
            throw new Exception("bad url");
        }
    }

    public static void checkLocalPath(String localPath) throws Exception {
        boolean invalid;
        if (localPath == null) invalid = true;
        else {
            final File file = new File(localPath);
            invalid = file.isDirectory();
            if (!invalid) {
                if (!file.getParentFile().exists()) {
                    invalid = !file.getParentFile().mkdirs();
                }
            }
        }
        if (invalid) {
            throw new Exception("bad localPath");
        }
    }
}
