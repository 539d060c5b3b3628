/*
 * Builds a JSON description of the device, the app build and, when a phone login is active, the
 * signed-in user. createAgent fills the fields from Build, AppUtils, DeviceIdentity and
 * UserManager, then Gson serializes the whole object under the SerializedName keys. Fields hold
 * their initial defaults until createAgent runs. The setters can change any field, but a later
 * createAgent call overwrites every field except APP_DEVICE_TYPE and MALL_VERTIFY_TAG, and it
 * overwrites the three user fields only when a phone login is active.
 */
package com.quarizo.juvenile.business.h5.model.bean;

import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.AppUtils;
import com.quarizo.libbase.BaseBean;
import com.quarizo.libbase.usercenter.UserManager;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.alvavan.lib_identity.DeviceIdentity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * @description: UA标识
 **/

public class DDAgentBean extends BaseBean {
    /**
     * Robust redirect hook: when it reports createAgent as supported, its result is returned and
     * the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Copied into AGENT_WEB_VIEW on every createAgent call, so the default empty value never
     * reaches the JSON produced there.
     */
    public final static String USER_AGENT_WEB_VIEW = "drasazo";


    /**
     * After createAgent this holds model, SDK and release joined by underscores, for example a
     * device "Pixel 4" on SDK 30, Android 11 gives "Pixel 4_30_11".
     */
    @SerializedName("OS_INFO")
    private String OS_INFO = "";//操作系统信息（其中包括android sdk，android os版本）
    @SerializedName("APP_VERSION_NAME")
    private String APP_VERSION_NAME = "";//程序版本号
    @SerializedName("AGENT_WEB_VIEW")
    private String AGENT_WEB_VIEW = "";//告知服务器当前用户使用WEBVIEW,默认为空

    @SerializedName("APP_DEVICE_KEY")
    private String APP_DEVICE_KEY = "";//设备唯一识别码
    /**
     * createAgent never assigns this, so it stays "1" unless setAPP_DEVICE_TYPE is called.
     */
    @SerializedName("APP_DEVICE_TYPE")
    private String APP_DEVICE_TYPE = "1";// 设备类型 1：android
    /**
     * The user fields are not reset by createAgent, so after a logout they keep whatever an
     * earlier call on the same instance stored.
     */
    @SerializedName("APP_USER")
    private String APP_USER = "";
    @SerializedName("APP_USER_PID")
    private String APP_USER_PID = "";
    @SerializedName("APP_TOKEN")
    private String APP_TOKEN = "";
    @SerializedName("MALL_VERTIFY_TAG")
    private String MALL_VERTIFY_TAG = "JuvenileGet";


    public String createAgent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 6573, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Gson gson = new Gson();
//默认webview
        AGENT_WEB_VIEW = USER_AGENT_WEB_VIEW;
//Android sdk的版本号
//Android 系统版本（4.3.3，5.0.1等）

        OS_INFO = Build.MODEL + "_" + Build.VERSION.SDK + "_" + Build.VERSION.RELEASE;
        APP_VERSION_NAME = AppUtils.getAppVersionName();
        APP_DEVICE_KEY = DeviceIdentity.getDeviceKey();
        if (UserManager.instance.isPhoneLogin()) {
            APP_USER = UserManager.instance.getCurrentUser().getUserPhone();
            APP_USER_PID = UserManager.getCurrentPid();
            APP_TOKEN = UserManager.instance.getAccessToken();
        }

        // Gson skips static fields by default, so changeQuickRedirect and USER_AGENT_WEB_VIEW are
        // not in the output; only the nine instance strings are.
        return gson.toJson(this);
    }


    public String getOS_INFO() {
        return OS_INFO;
    }

    public void setOS_INFO(String OS_INFO) {
        this.OS_INFO = OS_INFO;
    }

    public String getAPP_VERSION_NAME() {
        return APP_VERSION_NAME;
    }

    public void setAPP_VERSION_NAME(String APP_VERSION_NAME) {
        this.APP_VERSION_NAME = APP_VERSION_NAME;
    }

    public String getAGENT_WEB_VIEW() {
        return AGENT_WEB_VIEW;
    }

    public void setAGENT_WEB_VIEW(String AGENT_WEB_VIEW) {
        this.AGENT_WEB_VIEW = AGENT_WEB_VIEW;
    }

    public String getAPP_DEVICE_KEY() {
        return APP_DEVICE_KEY;
    }

    public void setAPP_DEVICE_KEY(String APP_DEVICE_KEY) {
        this.APP_DEVICE_KEY = APP_DEVICE_KEY;
    }

    public String getAPP_DEVICE_TYPE() {
        return APP_DEVICE_TYPE;
    }

    public void setAPP_DEVICE_TYPE(String APP_DEVICE_TYPE) {
        this.APP_DEVICE_TYPE = APP_DEVICE_TYPE;
    }

    public String getAPP_USER() {
        return APP_USER;
    }

    public void setAPP_USER(String APP_USER) {
        this.APP_USER = APP_USER;
    }

    public String getAPP_USER_PID() {
        return APP_USER_PID;

    }

    public void setAPP_USER_PID(String APP_USER_PID) {
        this.APP_USER_PID = APP_USER_PID;
    }

    public String getAPP_TOKEN() {
        return APP_TOKEN;
    }

    public void setAPP_TOKEN(String APP_TOKEN) {
        this.APP_TOKEN = APP_TOKEN;
    }

    public String getMALL_VERTIFY_TAG() {
        return MALL_VERTIFY_TAG;
    }

    public void setMALL_VERTIFY_TAG(String MALL_VERTIFY_TAG) {
        this.MALL_VERTIFY_TAG = MALL_VERTIFY_TAG;
    }
}
