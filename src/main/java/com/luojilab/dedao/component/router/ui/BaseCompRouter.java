package com.luojilab.dedao.component.router.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The router of one component host. Its generated subclass fills {@link #routeMapper} in
 * {@link #initMap()} with keys "host/path" (the host without scheme, the path as the route
 * writes it) and the screen classes they open, and returns the host from {@link #getHost()}.
 * A route matches only its exact key.
 */
public abstract class BaseCompRouter implements IComponentRouter {

    /**
     * Route key "host/path" to the screen it opens. Filled once, before the first lookup.
     */
    public final Map<String, Class<?>> routeMapper = new HashMap<>();

    /**
     * Set once by ensureMap, and read and written only under this router's lock.
     */
    private boolean mapReady;

    /**
     * Puts this host's routes into {@link #routeMapper}; subclasses call super first.
     */
    protected void initMap() {
    }

    /**
     * The host that every key of this router starts with.
     */
    public abstract String getHost();

    /**
     * Fills the route map on first use.
     */
    synchronized void ensureMap() {
        if (!mapReady) {
            // Set before initMap runs, so initMap runs at most once per router.
            mapReady = true;
            initMap();
        }
    }

    /**
     * The screen the route opens, or null when this router has none.
     */
    public Class<?> findTarget(Uri uri) {
        if (uri == null) {
            return null;
        }
        String host = uri.getHost();
        // The host is checked first, because a key is the host joined to the path, so a route of
        // another host is never looked up here.
        if (host == null || !host.equals(getHost())) {
            return null;
        }
        ensureMap();
        String path = uri.getPath();
        return routeMapper.get(host + (path == null ? "" : path));
    }

    @Override
    public boolean verifyUri(Uri uri) {
        return findTarget(uri) != null;
    }

    @Override
    public boolean openUri(Context context, String url, Bundle bundle) {
        return openUri(context, url, bundle, NO_REQUEST_CODE);
    }

    @Override
    public boolean openUri(Context context, Uri uri, Bundle bundle) {
        return openUri(context, uri, bundle, NO_REQUEST_CODE);
    }

    @Override
    public boolean openUri(Context context, String url, Bundle bundle, int requestCode) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return openUri(context, Uri.parse(url), bundle, requestCode);
    }

    @Override
    public boolean openUri(Context context, Uri uri, Bundle bundle, int requestCode) {
        if (context == null) {
            return false;
        }
        Class<?> target = findTarget(uri);
        if (target == null) {
            return false;
        }
        Intent intent = new Intent(context, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Query values come last, so a value in the URL wins over the same key in the Bundle.
        if (uri.isHierarchical()) {
            // Reached only for hierarchical URIs, since Uri throws when asked for the query of an
            // opaque one such as "mailto:a". A repeated key gives its first value.
            for (String name : uri.getQueryParameterNames()) {
                intent.putExtra(name, uri.getQueryParameter(name));
            }
        }
        Activity activity = findActivity(context);
        if (activity == null) {
            // Without an activity the screen needs a new task. The request code is dropped,
            // because no activity is there to receive a result.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (requestCode > NO_REQUEST_CODE) {
            // Codes of 0 and below take the plain start below.
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
        return true;
    }

    /**
     * The activity behind a context (views may hold a theme wrapper around it), or null.
     */
    private static Activity findActivity(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            Context base = ((ContextWrapper) current).getBaseContext();
            // A wrapper whose base is itself would loop forever, so the walk stops there.
            if (base == current) {
                break;
            }
            current = base;
        }
        return null;
    }
}
