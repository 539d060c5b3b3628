/*
 * Gives static access to the Glide singleton and to request managers for a context, activity,
 * fragment or view. Each manager returned by Glide.with is cast to GlideRequestManager so callers
 * can chain GlideRequest builders. The casts hold only while Glide creates GlideRequestManager
 * instances; any other manager type makes these calls throw ClassCastException.
 */
package com.quarizo.libbase.utils.glide;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;

/**
 * The app's Glide entry (the shape Glide's annotation processor gives it): the request managers
 * are GlideRequestManager, whose requests are GlideRequest.
 */
public final class GlideApp {
    /**
     * The private constructor leaves only the static methods usable.
     */
    private GlideApp() {
    }

    @NonNull
    public static Glide get(@NonNull Context context) {
        return Glide.get(context);
    }

    @NonNull
    public static GlideRequestManager with(@NonNull Context context) {
        return (GlideRequestManager) Glide.with(context);
    }

    @NonNull
    public static GlideRequestManager with(@NonNull Activity activity) {
        return (GlideRequestManager) Glide.with(activity);
    }

    @NonNull
    public static GlideRequestManager with(@NonNull FragmentActivity activity) {
        return (GlideRequestManager) Glide.with(activity);
    }

    @NonNull
    public static GlideRequestManager with(@NonNull Fragment fragment) {
        return (GlideRequestManager) Glide.with(fragment);
    }

    /**
     * Glide scopes a view's requests to the fragment or activity that holds it, so those loads
     * follow that host's lifecycle.
     */
    @NonNull
    public static GlideRequestManager with(@NonNull View view) {
        return (GlideRequestManager) Glide.with(view);
    }
}
