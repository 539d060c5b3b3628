/*
 * Builds a JSON description of the device, the app version and, when a user is logged in, that
 * user's phone, pid and token. createAgent fills its own fields and then serializes the whole
 * object with Gson. Each field's SerializedName matches its own uppercase name, so the JSON keys
 * read the same as the fields. APP_DEVICE_TYPE starts as "1" and MALL_VERTIFY_TAG as
 * "JuvenileGet", and these keep their values unless a setter changes them first.
 */
package com.quarizo.juvenile.business.h5.beans;

import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.AppUtils;
import com.quarizo.libbase.BaseBean;
import com.quarizo.libbase.usercenter.login.UserManager;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.alvavan.util.DeviceKeyUtils;

public class DDAgentBean extends BaseBean {

    /**
     * Copied into AGENT_WEB_VIEW on every createAgent call, so any value set through
     * setAGENT_WEB_VIEW beforehand is overwritten.
     */
    public final static String USER_AGENT_WEB_VIEW = "drasazo";

    /**
     * 操作系统信息 (OS_INFO)
     * 机型 + _ + SDK 版本号 + _ + 系统版本
     */
    @SerializedName("OS_INFO")
    private String OS_INFO = "";

    @SerializedName("APP_VERSION_NAME")
    private String APP_VERSION_NAME = "";

    @SerializedName("AGENT_WEB_VIEW")
    private String AGENT_WEB_VIEW = "";

    @SerializedName("APP_DEVICE_KEY")
    private String APP_DEVICE_KEY = "";

    @SerializedName("APP_DEVICE_TYPE")
    private String APP_DEVICE_TYPE = "1";

    @SerializedName("APP_USER")
    private String APP_USER = "";

    @SerializedName("APP_USER_PID")
    private String APP_USER_PID = "";

    @SerializedName("APP_TOKEN")
    private String APP_TOKEN = "";

    @SerializedName("MALL_VERTIFY_TAG")
    private String MALL_VERTIFY_TAG = "JuvenileGet";


    /**
     * Each call recomputes the agent, OS, version and device-key fields from the platform and
     * library helpers, then serializes this instance and returns the JSON text.
     */
    public String createAgent(Context context) {
        Gson gson = new Gson();

        AGENT_WEB_VIEW = USER_AGENT_WEB_VIEW;

        // Joins model, SDK string and release with underscores; a model "X" with SDK "30" and
        // release "11" gives "X_30_11".
        OS_INFO = Build.MODEL + "_" + Build.VERSION.SDK + "_" + Build.VERSION.RELEASE;

        APP_VERSION_NAME = AppUtils.getAppVersionName();

        APP_DEVICE_KEY = DeviceKeyUtils.getDeviceKey();

        //已经登录
        if (UserManager.isLoggedIn()) {
            APP_USER = UserManager.getUser().getUserPhone();
            APP_USER_PID = UserManager.getUserPid();
            APP_TOKEN = UserManager.getToken();
        }
        // Gson reads the fields directly rather than the getters, so values from setters and the
        // field defaults are included.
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
