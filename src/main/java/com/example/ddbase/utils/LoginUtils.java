package com.example.ddbase.utils;

import android.content.Context;

import com.quarizo.libbase.usercenter.UserManager;
import com.quarizo.libbase.usercenter.model.IGCUserBean;

/**
 * The old components' login checks, answered by the app's UserManager: a user is logged in when
 * signed in by phone.
 */
public final class LoginUtils {

    private LoginUtils() {
    }

    /**
     * Both checks ignore context and give the same answer. Only a phone sign-in counts as logged
     * in.
     */
    public static boolean isLoggedIn(Context context) {
        return UserManager.INSTANCE.isPhoneLogin();
    }

    public static boolean isLogin(Context context) {
        return UserManager.INSTANCE.isPhoneLogin();
    }

    /**
     * The signed-in user's name as the old screens greet them; an empty name when nobody is
     * signed in.
     */
    public static UserInfo getUserInfo(Context context) {
        UserInfo info = new UserInfo();
        IGCUserBean user = UserManager.INSTANCE.getCurrentUser();
        // A user without a nick name also gets "", so userName is never null.
        info.userName = user == null || user.getNickName() == null ? "" : user.getNickName();
        return info;
    }

    /** What the old screens read of the user. */
    public static class UserInfo {
        public String userName;
    }
}
