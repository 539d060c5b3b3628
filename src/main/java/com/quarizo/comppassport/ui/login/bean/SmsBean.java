/*
 * Reads one integer status from JSON; it stays 0 if the key is absent.
 */
package com.quarizo.comppassport.ui.login.bean;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.SerializedName;

public class SmsBean extends BaseBean {
    @SerializedName("userStatus")
    public int userStatus;
}
