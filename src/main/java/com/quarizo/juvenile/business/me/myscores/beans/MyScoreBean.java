/*
 * Carries one score string that Gson reads from the JSON key mScore; it starts as an empty string,
 * which stays if the key is absent.
 */
package com.quarizo.juvenile.business.me.myscores.beans;

import com.quarizo.libbase.BaseItem;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class MyScoreBean extends BaseItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("mScore")
    private String mScore="";

    public String getmScore() {
        return mScore;
    }

    public void setmScore(String mScore) {
        this.mScore = mScore;
    }
}
