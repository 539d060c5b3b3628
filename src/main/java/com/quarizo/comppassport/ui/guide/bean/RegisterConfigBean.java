package com.quarizo.comppassport.ui.guide.bean;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One choice of the register guide (an age, a sex or a grade): the key sent to the server and the
 * text shown.
 */
public class RegisterConfigBean extends BaseBean {

    @Expose
    @SerializedName("key")
    private String key;

    @Expose
    @SerializedName("value")
    private String value;

    /**
     * Lets Gson create the bean before filling the fields.
     */
    public RegisterConfigBean() {
    }

    public RegisterConfigBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
