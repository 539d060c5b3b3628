package com.luojilab.netsupport.autopoint;

import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.View;

import com.google.common.base.Preconditions;
import com.luojilab.netsupport.autopoint.library.PointSwitch;
import com.luojilab.netsupport.autopoint.library.config.AutoPointConfig;
import com.luojilab.netsupport.autopoint.tracker.EventTracker;
import com.demo.liushuo.ddlibrary.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Static entry of event tracking: named events with their parameters (trackEvent), the switch of
 * automatic click tracking, and the point data clicks report, bound to a view or, before the view
 * exists, to its id (see DataConfigureImp).
 */
public class AutoPointHelper2 {

    /** Point data bound by view id, for views that are created later (list rows, pages). */
    private static final SparseArray<Object> dataById = new SparseArray<>();

    private AutoPointHelper2() {
    }

    /**
     * Hands one event to the tracker. eventKey must not be null; params may be. Dropped while no
     * LogEngine is configured (tracking not started).
     */
    public static void trackEvent(@NonNull String eventKey, @Nullable Map<String, ?> params) {
        // A null key throws NullPointerException before anything is queued.
        Preconditions.checkNotNull(eventKey, "eventKey must be not null");
        // The tracker gets its own map, so later changes the caller makes to params do not reach
        // it; null params become an empty map.
        Map<String, Object> copy = new HashMap<>();
        if (params != null) {
            copy.putAll(params);
        }
        // The config's realtime flag chooses between sending at once and queueing.
        if (AutoPointConfig.getInstance().isRealtime()) {
            EventTracker.logInstantEvent(eventKey, copy);
        } else {
            EventTracker.logEvent(eventKey, copy);
        }
    }

    /** Turns automatic click tracking (and the tagging inflater) on or off. */
    public static void setAutoPointEnabled(boolean enabled) {
        PointSwitch.getInstance().setEnabled(enabled);
    }

    public static boolean isAutoPointEnabled() {
        return PointSwitch.getInstance().isEnabled();
    }

    /** Binds point data to every view with this id; a null data removes the binding. */
    public static void bindPointData(@IdRes int id, @Nullable Object data) {
        // Every access to dataById holds its lock; SparseArray itself is not thread-safe.
        synchronized (dataById) {
            if (data == null) {
                dataById.remove(id);
            } else {
                dataById.put(id, data);
            }
        }
    }

    /** Binds point data to one view. */
    public static void bindPointData(@NonNull View view, @Nullable Object data) {
        Preconditions.checkNotNull(view);
        // A null data clears the tag, so lookups fall back to the binding by id.
        view.setTag(R.id.id_point_data, data);
    }

    /**
     * The point data of a view: bound to the view itself, else bound to its id.
     */
    @Nullable
    public static Object getPointData(@NonNull View view) {
        // Data bound to the view itself wins over data bound to its id.
        Object data = view.getTag(R.id.id_point_data);
        if (data != null) {
            return data;
        }
        int id = view.getId();
        // A view without an id never matches a binding by id.
        if (id == View.NO_ID) {
            return null;
        }
        synchronized (dataById) {
            return dataById.get(id);
        }
    }

    /** Forgets all point data bound by id. */
    public static void clearPointData() {
        synchronized (dataById) {
            dataById.clear();
        }
    }
}
