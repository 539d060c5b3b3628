package com.luojilab.dedao.component.router.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app-wide UI router: components register the routers of their hosts here, and a route URL
 * "drasazo://host/path?query" opens the screen that the first registered router matching it maps.
 * A route that no registered router knows opens nothing and answers false.
 */
public class UIRouter implements IComponentRouter {

    private static final String TAG = "UIRouter";

    /**
     * Package of the routers generated for component hosts.
     */
    static final String GEN_ROUTER_PACKAGE = "com.luojilab.gen.router";

    /**
     * Volatile for the same reason as in Router: a non-null instance is always seen fully built.
     */
    private static volatile UIRouter instance;

    /**
     * Lookup order: the first router whose verifyUri accepts a route serves it, so of two routers
     * for one host the earlier one wins.
     */
    private final List<IComponentRouter> uiRouters = new ArrayList<>();

    /**
     * Routers registered by host name, so that unregisterUI(host) removes the same instance.
     */
    private final Map<String, IComponentRouter> hostRouters = new HashMap<>();

    public static UIRouter getInstance() {
        if (instance == null) {
            synchronized (UIRouter.class) {
                if (instance == null) {
                    instance = new UIRouter();
                }
            }
        }
        return instance;
    }

    /**
     * The registered routers, in registration order (a copy).
     */
    public synchronized List<IComponentRouter> getUiRouters() {
        return new ArrayList<>(uiRouters);
    }

    /**
     * Registers a router; one that is registered already is not added again.
     */
    public void registerUI(IComponentRouter router) {
        if (router == null) {
            return;
        }
        if (router instanceof BaseCompRouter) {
            // The map is filled now, so that readers of routeMapper see the routes at once.
            ((BaseCompRouter) router).ensureMap();
        }
        synchronized (this) {
            // Compared with equals; registering the same instance again keeps its first position.
            if (!uiRouters.contains(router)) {
                uiRouters.add(router);
            }
        }
    }

    /**
     * Registers the router generated for a component host, e.g. "juvenile.dedao.readplan" is
     * served by com.luojilab.gen.router.Juvenile.dedao.readplanUiRouter. A host whose router is
     * not in the app is skipped.
     *
     * @return whether the host's router is registered after the call
     */
    public boolean registerUI(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        synchronized (this) {
            // A host that is already served keeps its router, and no class is loaded.
            if (hostRouters.containsKey(host)) {
                return true;
            }
        }
        // Created outside the lock, so two threads may both get here for one host.
        IComponentRouter router = createHostRouter(host);
        if (router == null) {
            return false;
        }
        synchronized (this) {
            // Checked again: if another thread registered the host meanwhile, its router stays and
            // this one is dropped.
            if (hostRouters.containsKey(host)) {
                return true;
            }
            hostRouters.put(host, router);
        }
        registerUI(router);
        return true;
    }

    public synchronized void unregisterUI(IComponentRouter router) {
        if (router == null) {
            return;
        }
        uiRouters.remove(router);
        // Also drops the host entry that points to this router, so a later registerUI(host) builds
        // a new one.
        hostRouters.values().remove(router);
    }

    public void unregisterUI(String host) {
        if (host == null) {
            return;
        }
        IComponentRouter router;
        synchronized (this) {
            // A host that was never registered, or whose router came only through
            // registerUI(IComponentRouter), removes nothing.
            router = hostRouters.remove(host);
        }
        if (router != null) {
            unregisterUI(router);
        }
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
            Log.w(TAG, "no route given");
            return false;
        }
        return openUri(context, Uri.parse(url), bundle, requestCode);
    }

    @Override
    public boolean openUri(Context context, Uri uri, Bundle bundle, int requestCode) {
        IComponentRouter router = findRouter(uri);
        if (router == null) {
            Log.w(TAG, "no screen for route " + uri);
            return false;
        }
        return router.openUri(context, uri, bundle, requestCode);
    }

    @Override
    public boolean verifyUri(Uri uri) {
        return findRouter(uri) != null;
    }

    private IComponentRouter findRouter(Uri uri) {
        if (uri == null) {
            return null;
        }
        // Iterates a copy, so routers can be added or removed during a lookup, and verifyUri runs
        // without the lock held.
        for (IComponentRouter router : getUiRouters()) {
            if (router.verifyUri(uri)) {
                return router;
            }
        }
        return null;
    }

    /**
     * Name of the router class generated for a host: the first label capitalised and the middle
     * labels as packages under {@link #GEN_ROUTER_PACKAGE}, the last label followed by
     * "UiRouter" as the class ("live.drasazo.com" gives ...router.Live.drasazo.comUiRouter).
     */
    static String hostRouterClassName(String host) {
        // "exercises.drasazo.com" splits into exercises, drasazo and com, giving
        // com.luojilab.gen.router.Exercises.drasazo.comUiRouter. A host with no dot, "app", gives
        // ...router.AppUiRouter, and split drops trailing empty labels.
        String[] labels = host.split("\\.");
        StringBuilder name = new StringBuilder(GEN_ROUTER_PACKAGE);
        for (int i = 0; i < labels.length; i++) {
            String label = labels[i];
            name.append('.');
            // An empty first label, as in host ".x", is appended as it is, since charAt(0) would
            // fail on it.
            if (i == 0 && !label.isEmpty()) {
                name.append(Character.toUpperCase(label.charAt(0))).append(label.substring(1));
            } else {
                name.append(label);
            }
        }
        return name.append("UiRouter").toString();
    }

    private static IComponentRouter createHostRouter(String host) {
        String className = hostRouterClassName(host);
        try {
            Class<?> clazz = Class.forName(className);
            // Needs a public no-argument constructor. A class that is no IComponentRouter fails
            // the cast and is logged below.
            return (IComponentRouter) clazz.getConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "no router for host " + host + " (" + className + ")");
        } catch (ReflectiveOperationException | ClassCastException e) {
            Log.w(TAG, "cannot create router " + className, e);
        }
        return null;
    }
}
