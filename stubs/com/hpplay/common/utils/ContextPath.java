// Stand-in for the Lebo (hpplay) cast SDK's ContextPath (not served): named dump/cache folders
// under the system temp dir.
package com.hpplay.common.utils;

import java.io.File;

public class ContextPath {

    public static final String SDCARD_AV = "av";

    public static String getPath(String name) {
        File dir = new File(System.getProperty("java.io.tmpdir"), "hpplay" + File.separator + name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
