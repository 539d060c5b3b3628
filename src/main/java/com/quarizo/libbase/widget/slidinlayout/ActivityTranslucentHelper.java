/*
 * Makes an activity's window translucent at run time by calling Activity's non-public
 * convertToTranslucent through reflection. makeTranslucent picks the overload by API level. Each
 * method first asks PatchProxy and returns at once when the result reports isSupported. Any
 * Throwable from the reflection is swallowed, so a call that cannot complete leaves the window
 * unchanged.
 */
package com.quarizo.libbase.widget.slidinlayout;

import android.app.Activity;
import android.app.ActivityOptions;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Method;

public class ActivityTranslucentHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 使Activity透明化
     *
     * @param activity Activity
     */
    public static void makeTranslucent(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 11835, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // API 21 and above use the two-argument overload, which also receives ActivityOptions;
        // older levels use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            makeTranslucentWithOptions(activity);
        } else {
            makeTranslucentLegacy(activity);
        }
    }

    /**
     * 5.0（API 21）以下使用此方法
     */
    public static void makeTranslucentLegacy(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 11836, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            //TranslucentConversionListener 是Activity 里的内部类，故直接加载这个内部类

            Class translucentConversionListener = null;
            // The listener type is found by scanning Activity's declared inner classes for a
            // simple name containing TranslucentConversionListener. If several match, the last one
            // wins. If none does, the type stays null and any exception that follows is swallowed
            // by the catch.
            Class[] declaredClasses = Activity.class.getDeclaredClasses();
            for (Class cla : declaredClasses) {
                if (cla.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListener = cla;
                }
            }

            Method method = Activity.class.getDeclaredMethod("convertToTranslucent",
                    translucentConversionListener);

            method.setAccessible(true);
            // The null is wrapped in an Object array so invoke passes one null listener argument;
            // a bare null would be taken as the whole argument array, meaning no arguments.
            method.invoke(activity, new Object[]{null});
        } catch (Throwable ignored) {
        }
    }

    /**
     * 5.0（API 21）及以上使用此方法
     */
    private static void makeTranslucentWithOptions(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 11837, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Method getActivityOptions = Activity.class.getDeclaredMethod("getActivityOptions");
            getActivityOptions.setAccessible(true);
            // The activity's own ActivityOptions are read through the non-public
            // getActivityOptions and passed on unchanged, next to a null listener.
            Object options = getActivityOptions.invoke(activity);
            //TranslucentConversionListener 是Activity 里的内部类，故直接加载这个内部类

            Class translucentConversionListener = null;
            Class[] declaredClasses = Activity.class.getDeclaredClasses();
            for (Class cla : declaredClasses) {
                if (cla.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListener = cla;
                }
            }

            Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent",
                    translucentConversionListener, ActivityOptions.class);
            convertToTranslucent.setAccessible(true);
            convertToTranslucent.invoke(activity, null, options);
        } catch (Throwable ignored) {
        }
    }
}
