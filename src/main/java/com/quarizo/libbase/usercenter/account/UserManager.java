package com.quarizo.libbase.usercenter.account;

import com.quarizo.libbase.usercenter.model.IGCUserBean;

/**
 * Static access to the account state for Java callers; see
 * {@link com.quarizo.libbase.usercenter.UserManager}.
 */
public final class UserManager {

    private UserManager() {
    }

    public static String getUserId() {
        return com.quarizo.libbase.usercenter.UserManager.getUserId();
    }

    public static String getUserPid() {
        return com.quarizo.libbase.usercenter.UserManager.getUserPid();
    }

    public static boolean isLoggedIn() {
        return com.quarizo.libbase.usercenter.UserManager.isLoggedIn();
    }

    public static IGCUserBean getUser() {
        return com.quarizo.libbase.usercenter.UserManager.getUser();
    }

    public static String getToken() {
        return com.quarizo.libbase.usercenter.UserManager.getToken();
    }
}
