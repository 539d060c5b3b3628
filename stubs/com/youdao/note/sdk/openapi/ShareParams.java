// Stand-in for Youdao note SDK's ShareParams (not served): base of the share parameter kinds,
// each writing its values into a Bundle under keys ending with its key suffix.
package com.youdao.note.sdk.openapi;

import android.os.Bundle;

public abstract class ShareParams {

    private String keySuffix = "";

    public abstract void writeToBundle(Bundle bundle);

    public abstract int getShareType();

    public String getKeySuffix() {
        return keySuffix;
    }

    public void setKeySuffix(String keySuffix) {
        this.keySuffix = keySuffix == null ? "" : keySuffix;
    }
}
