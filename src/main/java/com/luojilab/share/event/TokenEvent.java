package com.luojilab.share.event;

/**
 * Result of a third-party sign-in, posted on the default EventBus: success with the access token
 * (and the open id where the platform gives one), or failure. type names the platform ("1" QQ,
 * "sina" Weibo, ...).
 */
public class TokenEvent {

    public boolean success;
    public String token;
    public String openid;
    public String type;

    /**
     * Failure, or a success with no token; token and openid stay null.
     */
    public TokenEvent(boolean success, String type) {
        this.success = success;
        this.type = type;
    }

    /**
     * Always a success; openid may be null where the platform gives none.
     */
    public TokenEvent(String token, String openid, String type) {
        this.success = true;
        this.token = token;
        this.openid = openid;
        this.type = type;
    }
}
