package com.quarizo.juvenile.upgrade;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * UpgradeHelper is one object per process: its download client (bound to the application of the
 * test that first offered an upgrade) and the offered version outlive a test. Tests that reach it
 * (the upgrade tests, and every test that starts MainActivity, whose start checks for an upgrade)
 * leave it as a fresh start finds it.
 */
public final class UpgradeTestSupport {

    private UpgradeTestSupport() {
    }

    /**
     * Sets the three static fields to null and drops the event-bus registration. Tests call it in
     * set-up and tear-down, so every step must also work when nothing is set.
     */
    public static void forgetUpgrade() throws Exception {
        for (String name : new String[]{"downloadClient", "offered", "checkDisposable"}) {
            Field field = UpgradeHelper.class.getDeclaredField(name);
            field.setAccessible(true);
            // A pending check is disposed before its field is nulled, so it cannot deliver its
            // result into the next test.
            if ("checkDisposable".equals(name)) {
                Object check = field.get(null);
                if (check instanceof io.reactivex.disposables.Disposable) {
                    ((io.reactivex.disposables.Disposable) check).dispose();
                }
            }
            field.set(null, null);
        }
        // The guard lets this run on a helper that was never registered.
        if (EventBus.getDefault().isRegistered(UpgradeHelper.INSTANCE)) {
            EventBus.getDefault().unregister(UpgradeHelper.INSTANCE);
        }
    }
}
