/*
 * Screen shown when no upgrade is needed: it inflates the no-update layout and closes the host
 * activity three seconds after its view is created. The delay is an RxJava timer whose
 * subscription is kept so onDestroy can cancel it, and a timer error is only logged.
 * UpgradeActivity creates it through newInstance when the bean's update value is 0.
 */
package com.quarizo.juvenile.upgrade.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarizo.juvenile.appupgrade.R;
import com.quarizo.juvenile.upgrade.utils.AppUpgradeLog;
import com.luojilab.netsupport.autopoint.library.AutoPointInflater;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class NoUpgradeFragment extends BaseUpgradeFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set in scheduleDismiss from onViewCreated and disposed in onDestroy.
     */
    private Disposable disposable;

    public static NoUpgradeFragment newInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8887, new Class[0], NoUpgradeFragment.class);
        if (proxyResult.isSupported) {
            return (NoUpgradeFragment) proxyResult.result;
        }
        return new NoUpgradeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflater is wrapped before the patch check, so a patch receives the wrapped inflater
        // as its first argument.
        LayoutInflater wrappedInflater = AutoPointInflater.wrap(inflater);
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{wrappedInflater, container, savedInstanceState}, this, changeQuickRedirect, false, 8888, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return wrappedInflater.inflate(R.layout.upgrade_dialog_no_update_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 8889, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // super runs first so the base class's analytics hook sees the view before the timer
        // starts.
        super.onViewCreated(view, savedInstanceState);
        scheduleDismiss();
    }

    private void scheduleDismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8890, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // timer emits a single 0L after three seconds and then completes; the Long value is
        // ignored.
        disposable = Flowable.timer(3, TimeUnit.SECONDS)
                .subscribe(new Consumer<Long>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (PatchProxy.proxy(new Object[]{aLong}, this, changeQuickRedirect, false, 8892, new Class[]{Long.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        AppUpgradeLog.info("AppUpgrade", "dismiss NoUpgradeFragment.");
                        // The activity may already be gone or closing when the timer fires, so
                        // finish is only called on a live one.
                        if (null != getActivity() && !getActivity().isFinishing()) {
                            getActivity().finish();
                        }
                    }
                }, new Consumer<Throwable>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 8893, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Errors are logged at info level and the activity is left open.
                        AppUpgradeLog.info("AppUpgrade", "dismiss NoUpgradeFragment error. " + throwable.getMessage());
                    }
                });
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8891, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Disposing cancels a pending timer so it cannot finish the activity after this fragment
        // is destroyed.
        disposable.dispose();
    }
}
