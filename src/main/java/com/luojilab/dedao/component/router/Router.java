package com.luojilab.dedao.component.router;

import android.text.TextUtils;
import android.util.Log;

import com.luojilab.dedao.component.activator.IActivator;

import java.util.HashMap;
import java.util.Map;

/**
 * The component registry: components publish services under a name (the simple name of the
 * service interface) for other components to look up, and are started and stopped by the class
 * name of their {@link IActivator}.
 */
public class Router {

    private static final String TAG = "Router";

    /**
     * Volatile, so a thread that reads a non-null instance in getInstance also sees it fully
     * built.
     */
    private static volatile Router instance;

    /**
     * Keyed by service name; a null name or implementation is never stored.
     */
    private final Map<String, Object> services = new HashMap<>();

    /**
     * Activator class name to its started activator; a component is here only once its onCreate
     * has returned.
     */
    private final Map<String, IActivator> components = new HashMap<>();

    public static Router getInstance() {
        if (instance == null) {
            synchronized (Router.class) {
                if (instance == null) {
                    instance = new Router();
                }
            }
        }
        return instance;
    }

    /**
     * Publishes a service; an existing one under the same name is replaced. A null name or
     * implementation is ignored.
     */
    public synchronized void addService(String serviceName, Object serviceImpl) {
        if (serviceName == null || serviceImpl == null) {
            return;
        }
        services.put(serviceName, serviceImpl);
    }

    /**
     * The service published under the name, or null when no component publishes it.
     */
    public synchronized Object getService(String serviceName) {
        if (serviceName == null) {
            return null;
        }
        return services.get(serviceName);
    }

    public synchronized void removeService(String serviceName) {
        if (serviceName == null) {
            return;
        }
        services.remove(serviceName);
    }

    /**
     * Starts the component whose activator has this class name: creates the activator and runs
     * its onCreate. A component that is already started is left as it is. A class that is not in
     * the app, or is no activator, is skipped.
     *
     * @return whether the component is started after the call
     */
    public boolean registerComponent(String activatorClassName) {
        if (TextUtils.isEmpty(activatorClassName)) {
            return false;
        }
        synchronized (this) {
            // Already started: onCreate is not run a second time.
            if (components.containsKey(activatorClassName)) {
                return true;
            }
        }
        IActivator activator;
        try {
            Class<?> clazz = Class.forName(activatorClassName);
            if (!IActivator.class.isAssignableFrom(clazz)) {
                Log.w(TAG, activatorClassName + " is no IActivator");
                return false;
            }
            // The no-argument constructor is used even when it is private; an activator without
            // one ends in the catch below.
            java.lang.reflect.Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            activator = (IActivator) constructor.newInstance();
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "component not in the app: " + activatorClassName);
            return false;
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w(TAG, "cannot create component " + activatorClassName, e);
            return false;
        }
        // onCreate runs before the component is recorded, so if it throws, the component stays
        // unregistered and a later call tries again.
        activator.onCreate();
        synchronized (this) {
            components.put(activatorClassName, activator);
        }
        return true;
    }

    /**
     * Stops a component started by {@link #registerComponent(String)}: runs its activator's onStop.
     */
    public void unregisterComponent(String activatorClassName) {
        IActivator activator;
        synchronized (this) {
            // An unknown or null name removes nothing, and no onStop is run.
            activator = components.remove(activatorClassName);
        }
        if (activator != null) {
            activator.onStop();
        }
    }
}
