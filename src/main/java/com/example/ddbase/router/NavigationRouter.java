package com.example.ddbase.router;

import android.content.Context;
import android.os.Bundle;

import com.quarizo.libbase.router.RouterHelper;

/**
 * The old components' way into the router: a host + path with its bundle, or a whole link
 * (a drasazo:// route link), both through the app's RouterHelper.
 */
public final class NavigationRouter {

    private NavigationRouter() {
    }

    /**
     * context, host, path and bundle go to RouterHelper unchanged, and its answer is returned as
     * is.
     */
    public static boolean navigate(Context context, String host, String path, Bundle bundle) {
        return RouterHelper.openRouteWithBundle(context, host, path, bundle);
    }

    /**
     * The whole link goes to RouterHelper.openUrl unchanged.
     */
    public static boolean open(Context context, String link) {
        return RouterHelper.openUrl(context, link);
    }
}
