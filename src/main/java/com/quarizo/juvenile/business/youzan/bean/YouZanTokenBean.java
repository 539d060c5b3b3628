/*
 * Gson maps the snake_case JSON keys to an access token and a cookie name/value pair.
 */
package com.quarizo.juvenile.business.youzan.bean;

import com.google.gson.annotations.SerializedName;

public class YouZanTokenBean {
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("cookie_key")
    public String cookieKey;
    @SerializedName("cookie_value")
    public String cookieValue;
}
