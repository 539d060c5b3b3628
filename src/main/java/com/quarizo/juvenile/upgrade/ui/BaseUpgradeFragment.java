/*
 * Base for upgrade screens: it listens on the default EventBus for the fragment's lifetime and
 * turns posted actions into calls on overridable hooks. Action 2 forwards an integer progress to
 * updateProgress, 3 closes the host activity and 4 passes a File to onDownloadFinished; subclasses
 * override the hooks they need. The analytics overrides call super and then report the lifecycle
 * change to the Sensors auto-track helper.
 */
package com.quarizo.juvenile.upgrade.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.quarizo.juvenile.upgrade.StatisticsCallback;
import com.quarizo.juvenile.upgrade.eventbus.EmptyAction;
import com.quarizo.juvenile.upgrade.utils.AppUpgradeLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * describe：Fragment基类
 */

public class BaseUpgradeFragment extends Fragment {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Protected so subclasses can report to it; stays null until setStatisticsCallback is called.
     */
    protected StatisticsCallback statisticsCallback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8884, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8885, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Pairs with the register in onCreate; without it the bus would keep delivering events to
        // a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread whatever thread posted the event, so hooks may update views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void action(EmptyAction iAction) {
        if (PatchProxy.proxy(new Object[]{iAction}, this, changeQuickRedirect, false, 8886, new Class[]{EmptyAction.class}, Void.TYPE).isSupported) {
            return;
        }
        // Events arriving while the fragment is detached or the activity is closing are logged and
        // dropped.
        if (null == getActivity() || getActivity().isFinishing()) {
            AppUpgradeLog.error("AppUpgrade", "Activity is finish.");
            return;
        }
        switch (iAction.getAction()) {
            case 2:
                if (null != iAction.getT()) {
                    // The payload must be an Integer, which is unboxed here; a null payload skips
                    // the update.
                    updateProgress((int) iAction.getT());
                }
                break;
            case 3:
                getActivity().finish();
                break;
            case 4:
                // The payload is cast to File without a null check, so a null payload reaches the
                // hook as null.
                onDownloadFinished((File) iAction.getT());
                break;
            default:
                AppUpgradeLog.error("AppUpgrade", "action no match.");
                break;
        }
    }


    public void setStatisticsCallback(StatisticsCallback statisticsCallback) {
        this.statisticsCallback = statisticsCallback;
    }

    /**
     * Empty hook, called on the main thread for action 2; subclasses override it to show progress.
     */
    public void updateProgress(int progress) {

    }

    /**
     * Empty hook, called for action 4 with the downloaded file.
     */
    public void onDownloadFinished(File apkFile) {

    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
