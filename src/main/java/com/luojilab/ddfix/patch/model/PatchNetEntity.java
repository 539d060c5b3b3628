/*
 * Holds a patch's md5, target app version and download URL; md5Value starts as NO_PATCH.
 */
package com.luojilab.ddfix.patch.model;

public class PatchNetEntity {
    public static final String NO_PATCH = "NOPATCH";
    public String md5Value = NO_PATCH;
    public String forAppVersion;
    public String downloadUrl;
}
