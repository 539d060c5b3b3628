package com.luojilab.netsupport.autopoint.nlog;

import android.app.Activity;
import android.os.SystemClock;
import android.support.annotation.NonNull;

import com.luojilab.netsupport.autopoint.AutoPointHelper2;
import com.luojilab.netsupport.autopoint.library.config.AutoPointConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Page views: a page starts when its screen resumes and ends when it pauses; at the end one
 * "page_view" event reports the page (the screen's class name) and how long it was shown. The
 * page being shown is also the page clicks are reported under.
 */
public class PageTracker {

    public static final String EVENT_PAGE_VIEW = "page_view";

    private static final PageTracker instance = new PageTracker();

    /**
     * Keyed by Activity instance, so two instances of one screen class are timed apart; an entry
     * stays until its stop or clear.
     */
    private final Map<Activity, Long> startTimes = new HashMap<>();

    private PageTracker() {
    }

    public static PageTracker getInstance() {
        return instance;
    }

    public synchronized void onPageStart(@NonNull Activity activity) {
        // elapsedRealtime ignores wall-clock changes; e.g. start 10000 and stop 13500 report a
        // duration of 3500 ms.
        startTimes.put(activity, SystemClock.elapsedRealtime());
        AutoPointConfig.getInstance().setPageName(pageName(activity));
    }

    public void onPageStop(@NonNull Activity activity) {
        Long start;
        // Only the map is locked; the event is reported outside the lock.
        synchronized (this) {
            start = startTimes.remove(activity);
        }
        // A stop without a start, or after clear, reports nothing, and a second stop finds
        // nothing.
        if (start == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("page", pageName(activity));
        params.put("duration", SystemClock.elapsedRealtime() - start);
        AutoPointHelper2.trackEvent(EVENT_PAGE_VIEW, params);
    }

    /** Forgets open pages and the current page (e.g. when the user signs out). */
    public synchronized void clear() {
        startTimes.clear();
        // An empty name makes click events leave out "page".
        AutoPointConfig.getInstance().setPageName("");
    }

    private static String pageName(Activity activity) {
        return activity.getClass().getSimpleName();
    }
}
