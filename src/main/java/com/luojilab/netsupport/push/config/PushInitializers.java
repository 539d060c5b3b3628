package com.luojilab.netsupport.push.config;

/**
 * The push type the app chose at start (its vendor code): 0 the default for the phone, 1 Huawei,
 * 2 Xiaomi, others as the app defines. PushCenter picks the platform from it and reports read it.
 */
public class PushInitializers {

    private static final PushInitializers instance = new PushInitializers();

    /**
     * Volatile so a value set at start is seen by the threads that later pick the platform; 0
     * until set.
     */
    public volatile int pushType;

    private PushInitializers() {
    }

    public static PushInitializers getInstance() {
        return instance;
    }
}
