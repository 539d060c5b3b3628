package com.luojilab.ddrncore.util;

import android.content.Context;
import android.content.pm.PackageInfo;

/** Dotted version strings: the host's version name and numeric part-by-part comparison. */
public class VersionUtils {

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Returns "0" when versionName is null or the lookup throws.
            return info.versionName == null ? "0" : info.versionName;
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * Compares "1.2.10" with "1.2.9" part by part as numbers; missing parts count as 0, a null or
     * non-numeric part as 0. Returns <0, 0 or >0.
     */
    public static int compareVersions(String v1, String v2) {
        // split drops trailing empty parts, so "1.2." gives 1 and 2. An empty string gives one
        // empty part, which parses as 0.
        String[] a = v1 == null ? new String[0] : v1.trim().split("\\.");
        String[] b = v2 == null ? new String[0] : v2.trim().split("\\.");
        int n = Math.max(a.length, b.length);
        for (int i = 0; i < n; i++) {
            // "1.2.10" against "1.2.9": the first two parts are equal, then 10 > 9 gives 1, where
            // a plain string comparison would give the opposite. "1.0" equals "1".
            long x = i < a.length ? parse(a[i]) : 0;
            long y = i < b.length ? parse(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * A part like "3-beta", or one too large for a long, counts as 0.
     */
    private static long parse(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
