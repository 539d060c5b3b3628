/*
 * Keeps a process-wide list of DDCoreActivity instances in the order they were pushed, with no
 * duplicates, so other code can reach them through the public static list.
 */
package com.quarizo.libbase.utils;

import com.quarizo.libbase.baseui.DDCoreActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class ActivityStack {
    public static ChangeQuickRedirect patchRedirect;

    public static ArrayList<DDCoreActivity> activities = new ArrayList<>();

    public static void pushActivity(DDCoreActivity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, patchRedirect, true, 10617,
                new Class[]{DDCoreActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        // contains uses equals, so pushing an activity already present leaves the list and its
        // order unchanged.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void removeActivity(DDCoreActivity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, patchRedirect, true, 10618,
                new Class[]{DDCoreActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Removing an activity that was never pushed does nothing.
        if (activities.contains(activity)) {
            activities.remove(activity);
        }
    }
}
