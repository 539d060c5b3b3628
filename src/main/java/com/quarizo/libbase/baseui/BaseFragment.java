/*
 * Provides an abstract fragment base that registers itself with the default EventBus, wraps each
 * page layout in a status frame for success and error states, keeps a reusable loading dialog, and
 * reports a page view on resume. A subclass supplies getLayoutId and may override
 * getCustomLayoutId, getTrackProperties and getScreenUrl. onCreateView inflates the status
 * container and registers the subclass layout as the success state. onFirstVisible runs once, from
 * whichever of onActivityCreated or setUserVisibleHint first sees the fragment visible with a
 * view. The hidden flag saved in onSaveInstanceState is reapplied in onCreate.
 */
package com.quarizo.libbase.baseui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarizo.libbase.R;
import com.quarizo.libbase.event.LoginEvent;
import com.quarizo.libbase.statistics.report.ReportActivityPage;
import com.quarizo.libbase.utils.ToastUtil;
import com.quarizo.libtrace.FragmentTraceRegistry;
import com.quarizo.libwidget.dialog.PDialog;
import com.quarizo.libwidget.statuslayout.StatusFrameLayout;
import com.quarizo.libwidget.statuslayout.callback.Callback;
import com.quarizo.libwidget.statuslayout.callback.DefaultErrorCallback;
import com.quarizo.libwidget.statuslayout.callback.ErrorCallback;
import com.quarizo.libwidget.statuslayout.callback.SuccessCallback;
import com.alvavan.reporter.Reporter;
import com.drasazo.creator.AppDelegate;
import com.luojilab.netsupport.autopoint.library.AutoPointInflater;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseFragment extends Fragment implements ScreenAutoTracker {

    /**
     * Created on the first showDialog call and reused afterwards; dismissDialog does nothing while
     * it is still null.
     */
    private PDialog loadingDialog;

    /**
     * Cached host context, set by bindContext on attach or filled in lazily by getHostContext.
     */
    protected Context attachedContext;
    /**
     * Cleared the first time onFirstVisible is dispatched, so the hook fires at most once unless a
     * caller sets this back to true.
     */
    public boolean isFirstLoad = true;

    /**
     * Subscriptions a subclass adds here are disposed together in onDestroy; any that are already
     * disposed are skipped.
     */
    public List<Disposable> disposables = new ArrayList<>();

    /**
     * Built in createView; every status show and hide method dereferences it, so those calls need
     * the view to have been created.
     */
    private StatusLayoutHelper statusHelper;
    public StatusFrameLayout statusLayout;//基础错误页面布局

    @Override
    public void onDestroy() {
        super.onDestroy();
        FragmentTraceRegistry.INSTANCE.onFragmentDestroyed(this);
        for (Disposable disposable : disposables) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    /**
     * bindContext checks registration before registering, so reaching it from both onAttach
     * overloads does not register twice.
     */
    @TargetApi(23)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        bindContext(context);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The version check keeps this overload from binding on API 23 and above, where the
        // Context overload does it.
        if (Build.VERSION.SDK_INT < 23) {
            bindContext(activity);
        }
    }

    /**
     * Registration is guarded because EventBus throws when the same subscriber is registered a
     * second time.
     */
    public void bindContext(Context context) {
        attachedContext = context;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on restore: the saved hidden flag is reapplied in a new transaction, so a fragment
        // that was hidden before recreation comes back hidden.
        if (savedInstanceState != null) {
            boolean isSupportHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is repeated here because onDestroyView unregisters; when the view is
        // recreated without a new attach, this restores event delivery.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Bundle key under which onSaveInstanceState stores isHidden() and onCreate reads it back.
     */
    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
    }

    /**
     * A getCustomLayoutId of -1 selects the default status layout; any other layout must still
     * contain sfl_status_layout or a NullPointerException is thrown. The subclass content from
     * getLayoutId becomes the SuccessCallback, and the helper attached here drives later show and
     * hide calls.
     */
    private View createView(LayoutInflater inflater, ViewGroup container) {
        int layoutId = getCustomLayoutId();
        View view = layoutId == -1 ? inflater.inflate(R.layout.layout_page_status, container, false) : inflater.inflate(layoutId, container, false);
        statusLayout = view.findViewById(R.id.sfl_status_layout);
        if (statusLayout == null) {
            throw new NullPointerException("StatusFrameLayout can not found.");
        }
        statusLayout.initDefault(v -> onRetryClick(v));
        statusLayout.putSyncStatus(new SuccessCallback(getLayoutId()));
        statusHelper = new StatusLayoutHelper();
        statusHelper.attach(this.statusLayout);

        return view;
    }

    // 错误页面点击重试
    private void onRetryClick(View v) {
        // Goes through showError, so a subclass that overrides showError also changes what a retry
        // tap does.
        showError();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same wrapped inflater goes to super and to createView, so the page layout is
        // inflated through AutoPointInflater.
        LayoutInflater autoPointInflater = AutoPointInflater.wrap(inflater);
        super.onCreateView(autoPointInflater, container, savedInstanceState);
        return createView(autoPointInflater, container);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers pages already visible when the activity is created; pages made visible later are
        // handled in setUserVisibleHint.
        if (isFirstLoad && getUserVisibleHint()) {
            // 首次可见时只回调一次
            isFirstLoad = false;
            onFirstVisible();
        }
    }

    /**
     * Empty hook for subclasses, called at most once per instance while isFirstLoad guards it.
     */
    public void onFirstVisible() {

    }

    /**
     * 一定要覆写这个函数
     */
    public abstract int getLayoutId();


    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTraceRegistry.INSTANCE.onFragmentResumed(this);
        // Every subclass reports under the same fixed label, paired with onPageEnd in onPause.
        MobclickAgent.onPageStart("baseFragment");
        //page页面上报
        try {
            // The PageName from getTrackProperties becomes "title", then each argument is added by
            // its toString value, so an argument keyed "title" replaces it; PageName "Home" with
            // arguments {id=5} yields {title=Home, id=5}. Nothing is reported when PageName is
            // empty, as with the default getTrackProperties, and any exception is printed and
            // swallowed so resume continues.
            Map<String, String> properties = new HashMap<>();
            String reportTitle = getTrackProperties().optString("PageName");
            if (!TextUtils.isEmpty(reportTitle)) {
                properties.put("title", reportTitle);
            }
            if (getArguments() != null && getArguments().keySet().size() > 0) {
                Set<String> keys = getArguments().keySet();
                for (String key : keys) {
                    properties.put(key, getArguments().get(key).toString());
                }
            }
            if (!TextUtils.isEmpty(reportTitle)) {
                Reporter.get(ReportActivityPage.class).report(getScreenUrl(), reportTitle, properties);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTraceRegistry.INSTANCE.setFragmentHidden(this, hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Needs getView() non-null so the hook runs only after the view exists; if the hint
        // arrives earlier, onActivityCreated picks it up.
        if (isFirstLoad && isVisibleToUser && getView() != null) {
            isFirstLoad = false;
            onFirstVisible();
        }
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("baseFragment");
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view is torn down; registration happens again when the view is
        // recreated or on the next attach.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * toast提示
     */
    public void showToast2(String msg) {
        // Skips the toast when the host is a finishing activity; for a non-activity context, such
        // as the application context, it always shows.
        if (getHostContext() instanceof Activity) {
            if (((Activity) getHostContext()).isFinishing()) {
                return;
            }
        }
        ToastUtil.showMessage(msg);
    }

    /**
     * toast提示 (pages call it under this name as well as showToast2)
     */
    public void showToast(String msg) {
        showToast2(msg);
    }

    /**
     * The page's context, as BaseActivity.self() gives it to activities.
     */
    public Context self() {
        return getHostContext();
    }

    /**
     * toast提示
     */
    public void showToastResId(@StringRes int stringId) {
        if (getHostContext() instanceof Activity) {
            if (((Activity) getHostContext()).isFinishing()) {
                return;
            }
        }
        ToastUtil.showResToast(stringId);
    }

    /**
     * Resolution order is the cached context, then getContext on API 23+ or getActivity below,
     * then the application context from AppDelegate, each result cached. A call while detached
     * therefore caches the application context, and later calls return it.
     */
    public Context getHostContext() {
        if (attachedContext != null)
            return attachedContext;

        if (Build.VERSION.SDK_INT >= 23) {
            attachedContext = getContext();
        } else {
            attachedContext = getActivity();
        }

        if (attachedContext != null) {
            return attachedContext;
        }

        attachedContext = AppDelegate.getAppContext();
        return attachedContext;
    }

    @Override
    public String getScreenUrl() {
        // Empty by default; onResume passes it as the page URL in the page report.
        return "";
    }

    /**
     * 自定义layout
     */
    @LayoutRes
    public int getCustomLayoutId() {
        // -1 is the value createView checks for to fall back to the default status layout.
        return -1;
    }

    /**
     * Arguments are copied first and PageName is put last, so it overrides an argument with the
     * same key; pageName "Detail" with arguments {id=7} gives {"id":7,"PageName":"Detail"}. On a
     * JSONException an empty object is returned rather than a partial one.
     */
    public JSONObject buildTrackProperties(String pageName) {
        try {
            JSONObject jsonObject = new JSONObject();
            if (getArguments() != null && getArguments().keySet().size() > 0) {
                Set<String> keys = getArguments().keySet();
                for (String key : keys) {
                    jsonObject.put(key, getArguments().get(key));
                }
            }
            jsonObject.put("PageName",
                    pageName);
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JSONObject();
    }

    /************** 以下是加载框、错误页面，空页面、加载页面等 ************************/

    /**
     * 显示加载错误
     */
    public void showError() {
        showDefaultError();
    }

    /**
     * 只默认显示错误页面
     */
    public void showDefaultError() {
        showStatusCallback(DefaultErrorCallback.class);
    }

    /**
     * statusHelper is null until onCreateView has run, so this must not be called before the view
     * exists.
     */
    public void showStatusCallback(Class<? extends Callback> callback) {
        statusHelper.showCallback(callback);
    }

    public void hideLoadingStatus() {
        hideStatusCallback(ErrorCallback.class);
    }

    /**
     * 默认隐藏错误页面
     */
    public void hideErrorStatus() {
        statusHelper.hideCallback(SuccessCallback.class);
    }

    public void hideStatusCallback(Class<? extends Callback> callback) {
        statusHelper.hideCallback(callback);
    }
    /************** 以上是加载框、错误页面，空页面、加载页面等 ************************/


    public void showDefaultDialog() {
        showLoadingDialog("");
    }

    public void showLoadingDialog(@Nullable String message) {
        showDialog(message, true);
    }

    /**
     * The dialog is built from getContext() on first use, so the first call must come while
     * attached; later calls reuse it and only update cancelability and message.
     */
    public void showDialog(@Nullable String message, boolean isCancelable) {
        if (loadingDialog == null) {
            loadingDialog = new PDialog(getContext());
        }
        loadingDialog.setCancelable(isCancelable);
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public void dismissDialog() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 神策的Json参数构建
     */
    @Override
    public JSONObject getTrackProperties() throws JSONException {

        // Empty by default, so onResume finds no PageName and sends no page report until a
        // subclass overrides this, for example with buildTrackProperties.
        return new JSONObject();
    }

}
