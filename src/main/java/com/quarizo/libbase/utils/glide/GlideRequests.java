/*
 * Static helpers that fetch Glide's request manager for a Context, Activity, FragmentActivity or
 * View and return it cast to GlideRequestManager. Each with overload forwards to the
 * getRequestManager overload with the same parameter type. That overload lets PatchProxy take over
 * before calling Glide.with. Overloads are chosen by static type, so a FragmentActivity held in an
 * Activity variable takes the Activity path.
 */
package com.quarizo.libbase.utils.glide;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Static entry points that cast Glide's request managers to GlideRequestManager. Each cast throws
 * ClassCastException unless Glide returns that type.
 */
public final class GlideRequests {
    /**
     * Static, so one value serves all calls. Every getRequestManager overload passes it to
     * PatchProxy with its own number.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public static GlideRequestManager getRequestManager(@NonNull Context context) {
        // Static methods pass null as the receiver and true as the fourth argument, where instance
        // methods elsewhere pass this and false.
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 10901, new Class[]{Context.class}, GlideRequestManager.class)) {
            return (GlideRequestManager) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 10901, new Class[]{Context.class}, GlideRequestManager.class);
        }
        return (GlideRequestManager) Glide.with(context);
    }

    @NonNull
    public static GlideRequestManager getRequestManager(@NonNull Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, 10902, new Class[]{Activity.class}, GlideRequestManager.class)) {
            return (GlideRequestManager) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, 10902, new Class[]{Activity.class}, GlideRequestManager.class);
        }
        return (GlideRequestManager) Glide.with(activity);
    }

    /**
     * A FragmentActivity argument matches this overload ahead of the Activity and Context ones
     * because it is the most specific type.
     */
    @NonNull
    public static GlideRequestManager getRequestManager(@NonNull FragmentActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, 10903, new Class[]{FragmentActivity.class}, GlideRequestManager.class)) {
            return (GlideRequestManager) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, 10903, new Class[]{FragmentActivity.class}, GlideRequestManager.class);
        }
        return (GlideRequestManager) Glide.with(activity);
    }

    /**
     * A View argument is passed straight to Glide.with(View) after the PatchProxy check.
     */
    @NonNull
    public static GlideRequestManager getRequestManager(@NonNull View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, 10905, new Class[]{View.class}, GlideRequestManager.class)) {
            return (GlideRequestManager) PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, 10905, new Class[]{View.class}, GlideRequestManager.class);
        }
        return (GlideRequestManager) Glide.with(view);
    }

    /**
     * The with overloads only forward. Any patching or behaviour change belongs in the
     * getRequestManager methods they call.
     */
    @NonNull
    public static GlideRequestManager with(@NonNull Context context) {
        return getRequestManager(context);
    }

    @NonNull
    public static GlideRequestManager with(@NonNull Activity activity) {
        return getRequestManager(activity);
    }

    @NonNull
    public static GlideRequestManager with(@NonNull FragmentActivity activity) {
        return getRequestManager(activity);
    }

    @NonNull
    public static GlideRequestManager with(@NonNull View view) {
        return getRequestManager(view);
    }
}
