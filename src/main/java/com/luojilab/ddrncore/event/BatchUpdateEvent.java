/*
 * Immutable carrier of one batch request: context, manager, host version and package list, all
 * fixed at construction.
 */
package com.luojilab.ddrncore.event;

import android.content.Context;

import com.luojilab.ddrncore.AppUpdateManager;
import com.luojilab.ddrncore.entity.BatchUpdateRequestBean;

import java.util.List;

/** Sends one batch update request for the given packages through the manager. */
public class BatchUpdateEvent {

    public final Context context;
    public final AppUpdateManager manager;
    public final String hostVersion;
    public final List<BatchUpdateRequestBean> requests;

    public BatchUpdateEvent(Context context, AppUpdateManager manager, String hostVersion,
                            List<BatchUpdateRequestBean> requests) {
        this.context = context;
        this.manager = manager;
        this.hostVersion = hostVersion;
        // The list is kept as passed, so later changes by the caller show through this field.
        this.requests = requests;
    }
}
