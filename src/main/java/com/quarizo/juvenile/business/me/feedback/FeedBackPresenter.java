/*
 * Backs the feedback screen with a text watcher and two requests. The watcher reports the typed
 * length to the activity. submitFeedback sends the text through the DDService feedback call and
 * closes the screen on success. loadHelpInfo fetches the help data only to keep its support e-mail
 * in the manager registry. Both requests go through NetRequestUtils.request with the activity as
 * view, a success Consumer and an ErrorConsumer that wraps a CommonErrorListener. Each method
 * first asks PatchProxy whether a loaded Robust patch handles the call; if one does, the patch's
 * result is used and the rest of the body is skipped.
 */
package com.quarizo.juvenile.business.me.feedback;

import android.text.Editable;
import android.text.TextWatcher;

import com.quarizo.bizmodel.bean.help.HelpBean;
import com.quarizo.core.presenter.BaseActivityPresenter;
import com.quarizo.juvenile.libs.DDService;
import com.quarizo.libbase.net.ApiConfig;
import com.quarizo.libbase.net.NetRequestUtils;
import com.quarizo.libbase.net.ServiceFactory;
import com.quarizo.libbase.net.error.CommonErrorListener;
import com.quarizo.libbase.net.error.ErrorConsumer;
import com.quarizo.libdata.manager.ManagerRegistry;
import com.quarizo.libwidget.statuslayout.callback.EmptyCallback;
import com.quarizo.libwidget.statuslayout.callback.ErrorCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public class FeedBackPresenter extends BaseActivityPresenter<FeedBackActivity> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A single DDService built against ApiConfig.baseUrl, shared by both requests of this
     * presenter.
     */
    private DDService service = ServiceFactory.createService(DDService.class, ApiConfig.baseUrl);
    /**
     * Listener for the feedback input; only onTextChanged does any work, and the other two
     * callbacks are empty.
     */
    TextWatcher textWatcher = new TextWatcher() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            if (PatchProxy.proxy(new Object[]{charSequence, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 7359, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Passes whether any text is present: an empty field gives false and a single
            // character gives true.
            FeedBackPresenter.this.view.confirmState(charSequence.length() > 0);
            // Flags text longer than 200 characters together with the current count, so 200
            // characters gives (false, 200) and 201 gives (true, 201).
            FeedBackPresenter.this.view.etWatch(charSequence.length() > 200, charSequence.length());
        }

        public void afterTextChanged(Editable editable) {
        }
    };



    FeedBackPresenter(FeedBackActivity feedBackActivity) {
        super(feedBackActivity);
    }

    void submitFeedback(String content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 7357, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The loading indicator is shown before the request, and both the success and the error
        // callback hide it again.
        this.view.showLoading("");
        // The subscription is registered through addDisposable, which ties it to the presenter's
        // disposables.
        addDisposable(NetRequestUtils.request(this.view, this.service.feedback(content), new Consumer<Object>() {
            public static ChangeQuickRedirect changeQuickRedirect;


            public void accept(Object result) throws Exception {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 7360, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Shows a fixed thank-you message, then notifies the view, hides the keyboard and
                // the loading indicator, and calls finish after all of the other view calls.
                view.showMessage("你的意见我们已收到，非常感谢你对知趣乐园的支持！");
                view.success();
                view.hideKeyboard();
                view.hideLoading();
                view.finish();
            }
        }, new ErrorConsumer(view, new CommonErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;


            public void onCommonError(String errorMsg) {
                if (PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect, false, 7361, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // On failure the screen stays open; only the loading indicator is cleared and the
                // error text is shown.
                view.hideLoading();
                view.showMessage(errorMsg);
            }
        })));
    }

    public void loadHelpInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7358, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reuses the help-protocol request, but the e-mail is the only part of the response that
        // is kept.
        NetRequestUtils.request(this.view, this.service.helpProtocol(), new Consumer<HelpBean>() {
            public static ChangeQuickRedirect changeQuickRedirect;


            public void accept(HelpBean helpBean) throws Exception {
                // Delegates to showHelp, where the patch check is made.
                showHelp(helpBean);
            }

            public void showHelp(HelpBean helpBean) throws Exception {
                if (PatchProxy.proxy(new Object[]{helpBean}, this, changeQuickRedirect, false, 7362, new Class[]{HelpBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Keep the support e-mail address from the help info
                ManagerRegistry.INSTANCE.getManager(view).setEmail(helpBean.getEmail());
            }
        }, new ErrorConsumer(this.view, new CommonErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;


            public void errorNet() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7363, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // A network failure switches the activity's status layout to its error page, and
                // missing data below switches it to the empty page.
                FeedBackPresenter.this.view.mStatusFrameLayout.showCallback(ErrorCallback.class);
            }


            public void errorNoData() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7364, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                FeedBackPresenter.this.view.mStatusFrameLayout.showCallback(EmptyCallback.class);
            }


            public void onCommonError(String errorMsg) {
                if (PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect, false, 7365, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Other errors only show a message and leave the status layout as it is.
                view.showMessage(errorMsg);
            }
        }));
    }
}
