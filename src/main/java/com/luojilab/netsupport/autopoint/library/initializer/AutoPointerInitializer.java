package com.luojilab.netsupport.autopoint.library.initializer;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.common.base.Preconditions;
import com.luojilab.netsupport.autopoint.library.config.AutoPointConfig;
import com.luojilab.netsupport.autopoint.library.fun.LogEngine;
import com.luojilab.netsupport.autopoint.library.fun.MemoryLogEngine;

/**
 * Starts event tracking: gives AutoPointConfig the app context and the LogEngine events end in.
 * Until init has run getConfig answers null, which reporters read as "tracking not started".
 */
public class AutoPointerInitializer {

    private static final AutoPointerInitializer instance = new AutoPointerInitializer();

    /**
     * volatile so getConfig on another thread sees the config init set without taking the lock.
     */
    private volatile AutoPointConfig config;

    private AutoPointerInitializer() {
    }

    public static AutoPointerInitializer getInstance() {
        return instance;
    }

    /**
     * logEngine may be null: events are then kept in a MemoryLogEngine.
     */
    public synchronized AutoPointConfig init(@NonNull Context context, @Nullable LogEngine logEngine) {
        Preconditions.checkNotNull(context);
        AutoPointConfig c = AutoPointConfig.getInstance();
        // The application context is kept so no Activity is held past its life; a context without
        // one is kept as given.
        c.setContext(context.getApplicationContext() == null ? context : context.getApplicationContext());
        c.setLogEngine(logEngine == null ? new MemoryLogEngine() : logEngine);
        // Set last, so getConfig answers non-null only once context and engine are in place. A
        // second init replaces both on the same AutoPointConfig.
        config = c;
        return c;
    }

    @Nullable
    public AutoPointConfig getConfig() {
        return config;
    }

    public void setUserId(@NonNull String userId) {
        // Goes straight to the AutoPointConfig singleton, so it also works before init.
        AutoPointConfig.getInstance().setUid(userId);
    }

    @Nullable
    public String getUserId() {
        return AutoPointConfig.getInstance().getUid();
    }
}
