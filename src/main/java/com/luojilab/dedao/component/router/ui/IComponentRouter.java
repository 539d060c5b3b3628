package com.luojilab.dedao.component.router.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

/**
 * Opens the screens of routes written as URLs, "drasazo://host/path?query". The query values and
 * the Bundle go to the screen as intent extras.
 */
public interface IComponentRouter {

    /**
     * Request code meaning "no result wanted": the screen is started with startActivity. Every
     * code below 1 means the same (RouterHelper passes 0 for a plain route).
     */
    int NO_REQUEST_CODE = 0;

    /**
     * @return whether a screen was started for the route
     */
    boolean openUri(Context context, String url, Bundle bundle);

    /**
     * Same as the String form, for a route already parsed; a null Uri starts nothing.
     */
    boolean openUri(Context context, Uri uri, Bundle bundle);

    /**
     * Like {@link #openUri(Context, String, Bundle)}; with a request code above 0 and an activity
     * to start from, the screen is started for a result.
     */
    boolean openUri(Context context, String url, Bundle bundle, int requestCode);

    /**
     * In BaseCompRouter and UIRouter, a null context, a null route or an unknown route answers
     * false and starts nothing.
     */
    boolean openUri(Context context, Uri uri, Bundle bundle, int requestCode);

    /**
     * Whether this router has a screen for the route.
     */
    boolean verifyUri(Uri uri);
}
