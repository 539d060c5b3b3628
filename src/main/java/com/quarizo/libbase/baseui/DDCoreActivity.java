package com.quarizo.libbase.baseui;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.quarizo.libbase.R;
import com.quarizo.libbase.utils.ActivityStack;
import com.quarizo.libbase.utils.ToastUtil;
import com.quarizo.libbase.widget.minibar.MiniBarManager;
import com.quarizo.libbase.widget.toolbars.CoreToolBarDefault;
import com.quarizo.libwidget.dialog.PDialog;
import com.quarizo.libwidget.statuslayout.StatusFrameLayout;
import com.quarizo.libwidget.statuslayout.callback.ErrorCallback;
import com.quarizo.libwidget.statuslayout.callback.LoadingCallback;
import com.quarizo.libwidget.statuslayout.callback.SuccessCallback;

/**
 * Root of the app's activities. The window holds dd_base_activity: a CoreToolBarDefault above a
 * StatusFrameLayout. setContentView puts the page's own layout into that status layout as its
 * success state, so pages switch between content, loading and error with showPage*().
 * The frame is built on first need (setContentView, a toolbar call or a status call), so a page may
 * call removeToolbar()/hideToolbar() before or after its setContentView.
 */
public class DDCoreActivity extends AppCompatActivity {

    /**
     * The status layout that wraps the page content (success state), loading and error views.
     */
    public StatusFrameLayout mStatusFrameLayout;

    /**
     * Non-null once dd_base_activity is inflated; ensureBaseFrame uses it as the built marker.
     */
    private ViewGroup baseRoot;
    private CoreToolBarDefault parentToolbar;
    private View contentView;
    private ViewDataBinding dataBinding;
    private PDialog loadingDialog;
    /**
     * When false, onResume does not attach the mini bar again.
     */
    private boolean playerContainerVisible = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy.
        ActivityStack.pushActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The one mini bar view follows the page in front, lifted by the page's bottom margin.
        if (showMiniBar() && playerContainerVisible) {
            MiniBarManager.attachIfActivityChanged(this, true, miniBarBottomMarginDp());
        }
    }

    @Override
    protected void onDestroy() {
        // A loading dialog still showing when the activity goes would leak its window.
        hideLoading();
        ActivityStack.removeActivity(this);
        super.onDestroy();
    }

    /************************** frame: toolbar + status layout **************************/

    private void ensureBaseFrame() {
        // Without this check every call would inflate the frame again and drop the page already in
        // it.
        if (baseRoot != null) {
            return;
        }
        // Calls super because this class's own setContentView calls ensureBaseFrame and would
        // recurse.
        super.setContentView(R.layout.dd_base_activity);
        // super.findViewById bypasses subclass overrides such as SwipeBackActivity's fallback
        // lookup.
        baseRoot = super.findViewById(R.id.dd_base_root);
        parentToolbar = super.findViewById(R.id.dd_base_toolbar);
        mStatusFrameLayout = super.findViewById(R.id.dd_base_status_layout);
        // Taps on the error view go to onRetryClick, which pages override to reload.
        mStatusFrameLayout.initDefault(v -> onRetryClick());
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        ensureBaseFrame();
        // The status layout is passed as parent only so the layout params resolve; the view is not
        // attached here.
        View view = getLayoutInflater().inflate(layoutResID, mStatusFrameLayout, false);
        setContentView(view);
    }

    @Override
    public void setContentView(View view) {
        ensureBaseFrame();
        // A second setContentView takes the old page out first, so it does not stay beside the new
        // one.
        if (contentView != null) {
            mStatusFrameLayout.removeView(contentView);
        }
        contentView = view;
        // Null for plain layouts; see bindContent.
        dataBinding = bindContent(view);
        mStatusFrameLayout.putSyncStatus(new SuccessCallback(view));
        mStatusFrameLayout.showCallback(SuccessCallback.class);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // The params are set on the view, since the status layout, not this call, places it.
        view.setLayoutParams(params);
        setContentView(view);
    }

    /**
     * The binding of the layout given to setContentView, or null when that layout is not a data
     * binding layout.
     */
    public ViewDataBinding getDataBinding() {
        return dataBinding;
    }

    private static ViewDataBinding bindContent(View view) {
        try {
            return DataBindingUtil.bind(view);
        } catch (RuntimeException | LinkageError e) {
            // Plain layouts (and builds without generated binders) have no binding.
            return null;
        }
    }

    /**
     * The toolbar of the base frame.
     */
    public CoreToolBarDefault getParentToolbar() {
        ensureBaseFrame();
        return parentToolbar;
    }

    public CoreToolBarDefault getToolbar() {
        return getParentToolbar();
    }

    /**
     * Takes the base toolbar out of the frame, so the page layout starts at the top.
     */
    public void removeToolbar() {
        ensureBaseFrame();
        // The parent check makes a second call, or a call after the toolbar is already out, do
        // nothing.
        if (parentToolbar != null && parentToolbar.getParent() != null) {
            ((ViewGroup) parentToolbar.getParent()).removeView(parentToolbar);
        }
    }

    public void hideToolbar() {
        ensureBaseFrame();
        parentToolbar.setVisibility(View.GONE);
    }

    public void showToolbar() {
        ensureBaseFrame();
        parentToolbar.setVisibility(View.VISIBLE);
    }

    public void setToolbar(String title) {
        setToolbar(title, true);
    }

    /**
     * Shows the base toolbar with a centred title.
     *
     * @param showLine whether the divider under the toolbar shows
     */
    public void setToolbar(String title, boolean showLine) {
        ensureBaseFrame();
        parentToolbar.setVisibility(View.VISIBLE);
        // A null title shows as an empty one.
        parentToolbar.setMainTitle(title == null ? "" : title);
        parentToolbar.setLineVisable(showLine);
    }

    /**
     * Replaces the default back action (finish) of the toolbar's left icon.
     */
    public void setExtraGoBackListener(View.OnClickListener listener) {
        getParentToolbar().setLeftIconOnClickListerner(listener);
    }

    /**
     * Kept for pages written against the older load service: sets the status layout up.
     */
    public void initLoadService() {
        ensureBaseFrame();
    }

    public void showPageLoading() {
        ensureBaseFrame();
        mStatusFrameLayout.showCallback(LoadingCallback.class);
    }

    public void showPageSuccess() {
        ensureBaseFrame();
        mStatusFrameLayout.showCallback(SuccessCallback.class);
    }

    public void showPageError() {
        ensureBaseFrame();
        mStatusFrameLayout.showCallback(ErrorCallback.class);
    }

    /**
     * Tap on the error page. By default shows loading; pages reload their data in an override.
     */
    public void onRetryClick() {
        // This shows loading only; nothing reloads unless a page overrides it.
        showPageLoading();
    }

    /************************** mini bar **************************/

    /**
     * Whether the audio/video mini bar is shown over this page.
     */
    public boolean showMiniBar() {
        // Pages return false to keep the mini bar off.
        return true;
    }

    /**
     * Space in dp kept free under the mini bar (e.g. a bottom navigation bar).
     */
    public int miniBarBottomMarginDp() {
        return 0;
    }

    /**
     * Shows or hides the floating player (mini bar) on this page.
     */
    public void setImvPlayerContainerVisible(boolean visible) {
        playerContainerVisible = visible;
        // Showing still needs showMiniBar(), while hiding applies to any page.
        if (visible) {
            if (showMiniBar()) {
                MiniBarManager.attachIfActivityChanged(this, true, miniBarBottomMarginDp());
            }
        } else {
            MiniBarManager.hideMiniBarView();
        }
    }

    /************************** helpers **************************/

    public Context self() {
        return this;
    }

    public Context getSelf() {
        return this;
    }

    public void showMessage(String message) {
        // No toast is shown for a page that is already finishing.
        if (isFinishing()) {
            return;
        }
        ToastUtil.showToast(message);
    }

    public void showLoading() {
        showLoading("", true);
    }

    public void showLoading(String message) {
        showLoading(message, true);
    }

    /**
     * One loading dialog per page, reused by later calls.
     */
    public void showLoading(String message, boolean cancelable) {
        // A dialog on a finishing page could fail to attach to its window, so none is shown.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new PDialog(this);
        }
        // The reused dialog takes this call's message and cancelable setting each time.
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void closeKeyboard() {
        View focus = getCurrentFocus();
        // With nothing focused, the decor view's token still closes the keyboard for this window.
        View target = focus != null ? focus : getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }

    /**
     * The page address reported with page views; empty unless a screen names one (as in BaseFragment).
     */
    public String getScreenUrl() {
        return "";
    }

    /**
     * The page's tracking properties; a screen adds its own (as in BaseFragment).
     */
    public org.json.JSONObject getTrackProperties() throws org.json.JSONException {
        return new org.json.JSONObject();
    }
}
