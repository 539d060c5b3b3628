/*
 * Runs startup creators against the application: start2 runs the synchronous list in order on the
 * calling thread, then starts one new thread that runs the asynchronous list. After each creator's
 * init, the optional monitor listener receives that creator's name. Subclasses implement configure
 * and register creators through addCreator.
 */
package com.drasazo.creator;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class AppLauncher<T extends AbsIGCApplication> {

    private final T app;

    private List<BaseCreator> syncCreators;

    private List<BaseCreator> asyncCreators;

    private ILaunchMonitorListener monitorListener;

    public AppLauncher(T app) {
        this.app = app;
        syncCreators = new ArrayList<>();
        asyncCreators = new ArrayList<>();
    }

    protected abstract void configure();

    /**
     * Null is ignored; creators go only into the synchronous list, kept in the order added.
     */
    protected void addCreator(BaseCreator creator) {
        if (creator != null) {
            syncCreators.add(creator);
        }
    }

    final void start2() {
        runSyncCreators();
        new Thread(new Runnable() {
            @Override
            public void run() {
                runAsyncCreators();
            }
        }).start();
    }

    private void runSyncCreators() {
        for (BaseCreator creator : getSyncCreators()) {
            runCreator(creator);
        }
    }

    private void runAsyncCreators() {
        for (BaseCreator creator : getAsyncCreators()) {
            runCreator(creator);
        }
    }

    /**
     * When the launch name is empty, the class's canonical name is reported instead, which is null
     * for anonymous classes. The listener runs on whichever thread ran the creator.
     */
    private void runCreator(BaseCreator creator) {
        if (creator != null) {
            creator.init(app);
            String launchName = creator.getLaunchName();
            notifyLaunchMonitor(TextUtils.isEmpty(launchName) ? creator.getClass().getCanonicalName() : launchName);
        }
    }

    final void setLaunchMonitorListener(ILaunchMonitorListener listener) {
        this.monitorListener = listener;
    }

    private void notifyLaunchMonitor(String name) {
        if (monitorListener != null) {
            monitorListener.onLaunchMonitor(name);
        }
    }

    private List<BaseCreator> getSyncCreators() {
        return syncCreators;
    }

    private List<BaseCreator> getAsyncCreators() {
        return asyncCreators;
    }

}
