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
 * are GlideRequests2, whose requests are GlideRequest.
 */
public final class GlideApp {
    /**
     * No instances; every entry point is static.
     */
    private GlideApp() {
    }

    @NonNull
    public static Glide get(@NonNull Context context) {
        return Glide.get(context);
    }

    @NonNull
    public static GlideRequests2 with(@NonNull Context context) {
        // The cast only holds while Glide's request managers are GlideRequests2; otherwise it
        // throws ClassCastException. All with() overloads rely on this.
        return (GlideRequests2) Glide.with(context);
    }

    @NonNull
    public static GlideRequests2 with(@NonNull Activity activity) {
        return (GlideRequests2) Glide.with(activity);
    }

    @NonNull
    public static GlideRequests2 with(@NonNull FragmentActivity activity) {
        return (GlideRequests2) Glide.with(activity);
    }

    @NonNull
    public static GlideRequests2 with(@NonNull Fragment fragment) {
        return (GlideRequests2) Glide.with(fragment);
    }

    @NonNull
    public static GlideRequests2 with(@NonNull View view) {
        return (GlideRequests2) Glide.with(view);
    }
}
