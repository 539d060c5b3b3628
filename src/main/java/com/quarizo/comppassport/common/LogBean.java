/*
 * Holds a phone number and country code, each starting as an empty string, which Gson maps to the
 * JSON keys phone and countryCode.
 */
package com.quarizo.comppassport.common;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

public class LogBean extends BaseBean {

    static DDIncementalChange $ddIncementalChange;

    @SerializedName("phone")
    public String phone = "";

    @SerializedName("countryCode")
    public String countryCode = "";

}
