// Stand-in for the Getui push SDK (com.igexin.sdk), which is not served: the Getui client. There is no
// Getui service here: it remembers what it is told (tags, started) and delivers nothing.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private boolean started;
    private Tag[] tags = new Tag[0];
    private Class<?> pushIntentService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> pushService) {
        started = true;
    }

    public void registerPushIntentService(Context context, Class<?> intentService) {
        pushIntentService = intentService;
    }

    /** The service that messages are delivered to (the one last registered), or null. */
    public Class<?> getPushIntentService() {
        return pushIntentService;
    }

    /** Answers 0 (accepted). */
    public int setTag(Context context, Tag[] tags, String serialNumber) {
        this.tags = tags == null ? new Tag[0] : tags;
        return 0;
    }

    public void stopService(Context context) {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public Tag[] getTags() {
        return tags;
    }
}
