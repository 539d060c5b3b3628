/*
 * Shows the app-upgrade prompt inside a host activity and moves it through three states: prompt,
 * downloading, and ready to install. newInstance stores the update config in the fragment
 * arguments, and bindViews reads it back to fill the title, description and button text and to
 * decide whether a close control is offered. Clicking the upgrade button posts an action on the
 * default EventBus and swaps the button for a progress bar. The download side then advances that
 * bar through updateProgress and ends with onDownloadFinished, after which the button installs the
 * received file. Every method first asks the Robust PatchProxy and returns the patch's result
 * instead when the call is reported as supported.
 */
package com.quarizo.juvenile.upgrade.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarizo.juvenile.appupgrade.R;
import com.quarizo.juvenile.upgrade.bean.UpdateConfigBean;
import com.quarizo.juvenile.upgrade.eventbus.EmptyAction;
import com.quarizo.juvenile.upgrade.utils.UpgradeAppUtils;
import com.quarizo.juvenile.upgrade.utils.UpgradeStatistics;
import com.luojilab.netsupport.autopoint.AutoPointHelper;
import com.luojilab.netsupport.autopoint.library.AutoPointInflater;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class UpgradeDialog extends BaseUpgradeFragment implements View.OnClickListener {

    /**
     * Shared by every PatchProxy check in this class, including the one inside the anonymous
     * install listener.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView upgradeButton;
    private NumberProgressBar progressBar;
    private View closeView;

    /**
     * Create the dialog through this method, because bindViews reads the "UpdateConfigBean"
     * argument without a null check.
     */
    public static UpgradeDialog newInstance(UpdateConfigBean updateConfig) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{updateConfig}, null, changeQuickRedirect, true, 8919, new Class[]{UpdateConfigBean.class}, UpgradeDialog.class);
        if(proxyResult.isSupported){
            return (UpgradeDialog)proxyResult.result;
        }
        UpgradeDialog fragment = new UpgradeDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("UpdateConfigBean", updateConfig);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflater is wrapped before the patch check, so a patched body also receives the
        // wrapping inflater.
        inflater = AutoPointInflater.wrap(inflater);
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 8920, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if(proxyResult.isSupported){
            return (View)proxyResult.result;
        }
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.upgrade_dialog_update_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 8921, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    private void bindViews(View root) {
        if (PatchProxy.proxy(new Object[]{root}, this, changeQuickRedirect, false, 8922, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        closeView = root.findViewById(R.id.upgrade_tv_close);
        // An update value of 1 hides the close control; 2 shows it and routes its click to
        // onClick; any other value keeps the layout's default visibility and attaches no listener,
        // so clicking it does nothing.
        final UpdateConfigBean update = (UpdateConfigBean) getArguments().getSerializable("UpdateConfigBean");
        if (update.update == 1) {
            closeView.setVisibility(View.GONE);
        } else if (update.update == 2) {
            closeView.setVisibility(View.VISIBLE);
            closeView = root.findViewById(R.id.upgrade_tv_close);
            closeView.setOnClickListener(this);
        }

        TextView appName = root.findViewById(R.id.upgrade_tv_title);
        // A null or empty title, description or button tip keeps the layout's default text.
        if (!TextUtils.isEmpty(update.title))
            appName.setText(update.title);

        TextView updateInfo = root.findViewById(R.id.upgrade_tv_desc);
        if (!TextUtils.isEmpty(update.description)) {
            updateInfo.setText(update.description);
        }

        upgradeButton = root.findViewById(R.id.upgrade_button);
        // Clicks first go to onClick; onDownloadFinished later replaces this listener.
        upgradeButton.setOnClickListener(this);
        if(!TextUtils.isEmpty(update.upgradeButtonTip)){
            upgradeButton.setText(update.upgradeButtonTip);
        }

        // progressBar is assigned only here, so updateProgress and onDownloadFinished must not run
        // before the view is created.
        progressBar = root.findViewById(R.id.upgrade_progress_bar);

        // Reports the show through the statisticsCallback inherited from the base fragment.
        UpgradeStatistics.trackDialogShow(statisticsCallback);
    }

    @Override
    public void updateProgress(int percent) {
        if (PatchProxy.proxy(new Object[]{percent}, this, changeQuickRedirect, false, 8923, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // percent is passed on unchanged; NumberProgressBar decides which range it accepts.
        progressBar.setProgress(percent);
    }

    @Override
    public void onDownloadFinished(final File newFile) {
        if (PatchProxy.proxy(new Object[]{newFile}, this, changeQuickRedirect, false, 8924, new Class[]{File.class}, Void.TYPE).isSupported) {
            return;
        }
        // Hides the progress bar and brings the button back with the install text.
        progressBar.setVisibility(View.GONE);
        upgradeButton.setText(getString(R.string.strNotificationClickToInstall));
        upgradeButton.setVisibility(View.VISIBLE);
        // Because this replaces the listener, later clicks no longer reach onClick's upgrade
        // branch and so never post the download action again. Each click installs newFile again.
        upgradeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                AutoPointHelper.getInstance().trackClick(v);
                // Inside the anonymous listener `this` is the listener, while changeQuickRedirect
                // is still the dialog's static field.
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8926, new Class[]{View.class}, Void.TYPE).isSupported) {
                    // Click tracking runs on both exits, so the click is recorded whether or not a
                    // patch handled it.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                UpgradeStatistics.trackInstallClick(statisticsCallback);
                // 安装
                UpgradeAppUtils.installApk(v.getContext(), newFile);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        AutoPointHelper.getInstance().trackClick(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8925, new Class[]{View.class}, Void.TYPE).isSupported) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // Views are matched by identity against the fields set in bindViews.
        if (v == closeView) {
            // Finishing the host activity is what closes the prompt; this is skipped when the
            // activity is gone or already finishing.
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
            }
            UpgradeStatistics.trackCloseClick(statisticsCallback);
        } else if (v == upgradeButton) {
            // Posts an EmptyAction whose getAction returns 1 to whatever subscribes on the default
            // bus; nothing in this class starts a download directly.
            EventBus.getDefault().post(new EmptyAction() {
                @Override
                public int getAction() {
                    return 1;
                }
            });
            // The bar stays at its current value until updateProgress is called.
            progressBar.setVisibility(View.VISIBLE);
            upgradeButton.setVisibility(View.GONE);
            UpgradeStatistics.trackUpgradeClick(statisticsCallback);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
