/*
 * Holds the token and user info read from a login response. Each getter and setter hands the call
 * to $ddIncementalChange.accessDispatch when that hook is set and its isNeedPatch returns true,
 * and otherwise reads or writes the field.
 */
package com.quarizo.libbase.bean;

import com.quarizo.libbase.BaseBean;
import com.quarizo.libbase.account.UserInfoBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

/**
 * 类描述: 登录返回的bean
 *
 */

public class LoginResponseBean extends BaseBean {
    static DDIncementalChange $ddIncementalChange;

    /**
     * Both fields start null and stay null if the response omits them and no setter is called.
     */
    @Expose
    @SerializedName("token")
    private String token;

    @Expose
    @SerializedName("user")
    private UserInfoBean user;

    public String getToken() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1517115754, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -1517115754);
        }
        else return token;
    }

    public void setToken(String token) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1181040120, new Object[]{token})) {
            $ddIncementalChange.accessDispatch(this, -1181040120, token);
        } else {
            this.token = token;
        }
    }

    /**
     * Returns the stored UserInfoBean reference itself, so changes made through it are visible
     * here.
     */
    public UserInfoBean getUser() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 461140557, new Object[0])) {
            return (UserInfoBean) $ddIncementalChange.accessDispatch(this, 461140557);
        }
        else return user;
    }

    public void setUser(UserInfoBean user) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 825305363, new Object[]{user})) {
            $ddIncementalChange.accessDispatch(this, 825305363, user);
        } else {
            this.user = user;
        }
    }
}
