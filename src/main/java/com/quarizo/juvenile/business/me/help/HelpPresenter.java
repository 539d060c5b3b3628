/*
 * Loads the help data for HelpActivity and feeds it to the screen. getAdapter binds a
 * MultiTypeAdapter to the protocols list. loadData fetches the help protocol, passes the bean to
 * the activity's showData, appends its protocol entries to that same list and refreshes the
 * adapter. getAdapter must be called before a response arrives, because the success path uses the
 * adapter field directly. Network and no-data failures switch the activity's status layout, and
 * other errors only show a message.
 */
package com.quarizo.juvenile.business.me.help;

import com.quarizo.bizmodel.bean.help.HelpBean;
import com.quarizo.bizmodel.bean.help.HelpProtocolBean;
import com.quarizo.core.presenter.BaseActivityPresenter;
import com.quarizo.juvenile.libs.DDService;
import com.quarizo.libbase.BaseItem;
import com.quarizo.libbase.adapter.MultiTypeAdapter;
import com.quarizo.libbase.net.ApiConfig;
import com.quarizo.libbase.net.NetRequestUtils;
import com.quarizo.libbase.net.ServiceFactory;
import com.quarizo.libbase.net.error.CommonErrorListener;
import com.quarizo.libbase.net.error.ErrorConsumer;
import com.quarizo.libwidget.statuslayout.callback.EmptyCallback;
import com.quarizo.libwidget.statuslayout.callback.ErrorCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class HelpPresenter extends BaseActivityPresenter<HelpActivity> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until getAdapter runs, and replaced on each later call.
     */
    MultiTypeAdapter adapter;
    DDService service = ServiceFactory.createService(DDService.class, ApiConfig.baseUrl);
    /**
     * Backing list shared with the adapter through setItems, so filling it and calling
     * notifyDataSetChanged updates the list on screen.
     */
    List<BaseItem> protocols = new ArrayList<>();

    public HelpPresenter(HelpActivity helpActivity) {
        super(helpActivity);
    }

    public MultiTypeAdapter getAdapter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7373, new Class[0], MultiTypeAdapter.class);
        if (proxy.isSupported) {
            return (MultiTypeAdapter) proxy.result;
        }
        // Each call builds a new adapter, registers HelpProtocolBeanViewBinder for
        // HelpProtocolBean items and stores it in the field.
        this.adapter = new MultiTypeAdapter();
        this.adapter.register(HelpProtocolBean.class, new HelpProtocolBeanViewBinder());
        this.adapter.setItems(this.protocols);
        return this.adapter;
    }

    public void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7374, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The result and any errors are delivered to the anonymous Consumer and
        // CommonErrorListener below.
        NetRequestUtils.request(this.view, this.service.helpProtocol(), new Consumer<HelpBean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void accept(HelpBean helpBean) throws Exception {
                // Delegates to showHelp, where the patch check is made.
                showHelp(helpBean);
            }

            public void showHelp(HelpBean helpBean) throws Exception {
                if (PatchProxy.proxy(new Object[]{helpBean}, this, changeQuickRedirect, false, 7375, new Class[]{HelpBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                HelpPresenter.this.view.showData(helpBean);
                // Entries are appended rather than replaced, so a second successful load adds its
                // protocols after those already listed.
                HelpPresenter.this.protocols.addAll(helpBean.getProtocol());
                HelpPresenter.this.adapter.notifyDataSetChanged();
            }
        }, new ErrorConsumer(this.view, new CommonErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // A network failure shows the error page of the activity's status layout, and missing
            // data shows the empty page.
            public void errorNet() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7376, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                HelpPresenter.this.view.mStatusFrameLayout.showCallback(ErrorCallback.class);
            }

            public void errorNoData() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7377, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                HelpPresenter.this.view.mStatusFrameLayout.showCallback(EmptyCallback.class);
            }

            public void onCommonError(String errorMsg) {
                if (PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect, false, 7378, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Other errors show the message only and leave the status layout unchanged.
                HelpPresenter.this.view.showMessage(errorMsg);
            }
        }));
    }
}
