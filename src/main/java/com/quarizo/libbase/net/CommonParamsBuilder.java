/*
 * Builds the JSON object of common request parameters: a screen-width bucket, OS version, network
 * type, device id and model, app channel, the caller's av value, a millisecond timestamp and the
 * current user pid under both "seid" and "u". Each method with a PatchProxy check first passes its
 * arguments and its own index to PatchProxy.proxy. When the result reports isSupported, that
 * result is returned and the local body is skipped.
 */
package com.quarizo.libbase.net;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.quarizo.libbase.playengine.utils.NetworkTypeUtil;
import com.quarizo.libbase.usercenter.UserManager;
import com.google.gson.JsonObject;
import com.alvavan.lib_identity.DeviceIdentity;
import com.drasazo.creator.AppDelegate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CommonParamsBuilder {
    /**
     * Passed as the redirect to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect patchRedirect;

    @NonNull
    public static JsonObject buildCommonParams(Context context,String av){
        // A supported proxy result replaces the whole parameter object, so none of the fields
        // below are built.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, av}, null, patchRedirect, true, 10091,
                new Class[]{Context.class, String.class}, JsonObject.class);
        if (result.isSupported) {
            return (JsonObject) result.result;
        }
        JsonObject paramsObject = new JsonObject();
        paramsObject.addProperty("thumb", getScreenLevel(context));
        paramsObject.addProperty("dt", "phone");
        paramsObject.addProperty("ov", getOsVersion());
        paramsObject.addProperty("net", NetworkTypeUtil.getNetworkType(context));
        paramsObject.addProperty("os", "ANDROID");
        paramsObject.addProperty("d", DeviceIdentity.getDeviceId());
        paramsObject.addProperty("dv", getDeviceModel());
        paramsObject.addProperty("t", "json");
        // Appending "" turns the channel value into a string, whatever type getChannel returns.
        paramsObject.addProperty("child", AppDelegate.getEnvironment().getChannel()+"");
        paramsObject.addProperty("v", "2");
        paramsObject.addProperty("av", av);
        paramsObject.addProperty("scr", "0");
        paramsObject.addProperty("adv", "1");
        // Read on each call, so two calls a millisecond apart carry different ts values.
        paramsObject.addProperty("ts", "" + System.currentTimeMillis());
        paramsObject.addProperty("hitdot", "");
        // getSeid runs twice, once per key. Each call yields the current pid, or "-1" when the
        // lookup threw a NullPointerException.
        paramsObject.addProperty("seid", getSeid());
        paramsObject.addProperty("u", getSeid());
        return paramsObject;
    }


    /**
     * Buckets the display width in pixels, ignoring height. For example, 720 gives "m", 1080 gives
     * "xl" and 1440 also gives "xl".
     */
    public static String getScreenLevel(Context context){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 10092,
                new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        try{
            DisplayMetrics dmScreen2 = new DisplayMetrics();
            WindowManager window =  (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            window.getDefaultDisplay().getMetrics(dmScreen2);
            int w = dmScreen2.widthPixels;
            int h = dmScreen2.heightPixels;
            // Each bound is inclusive at its top. For example, 480 is "xs" while 481 is "s".
            if(w<=480){
                return "xs";
            } else if (w>480 && w<=640){
                return "s";
            } else if (w>640 && w<=720){
                return "m";
            } else if (w>720 && w<=960){
                return "l";
            } else if (w>960 && w<=1080){
                return "xl";
            } else {
                return "xl";
            }

        } catch (Exception e){
                e.printStackTrace();
        }
        // Reached only when the display lookup threw, so a failure reports the largest bucket.
        return "xl";
    }


    public static String getOsVersion(){
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceModel(){
        return Build.MODEL;
    }


    private static String getSeid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 10093,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String uid = "";
        try {
            uid = UserManager.instance.getCurrentPid();
        } catch (NullPointerException e) {
            e.printStackTrace();
            uid = "-1";
        }
        return uid;
    }
}
