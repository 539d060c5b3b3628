package com.quarizo.libbase.account;

import com.google.gson.annotations.SerializedName;

/**
 * Welfare bubble of the account info; welfare "1" means a new user's gift is waiting.
 */
public class Bubble {

    /**
     * This is null when the account info has no welfare key.
     */
    @SerializedName("welfare")
    private String welfare;

    public String getWelfare() {
        return welfare;
    }

    public void setWelfare(String welfare) {
        this.welfare = welfare;
    }
}
