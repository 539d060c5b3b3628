/*
 * Loads the paged deposit record list for RechargeRecordActivity and feeds it to a multi-type
 * adapter. createAdapter binds the adapter to the same items list that each response mutates. Each
 * successful response also advances pageNumber and tells the view whether more pages exist and
 * that the refresh or load has ended. Failures go through ErrorConsumer, which shows a status
 * screen for network or empty-data errors.
 */
package com.quarizo.juvenile.business.me.record;

import com.quarizo.core.base.BasePagePresenter;
import com.quarizo.juvenile.business.me.account.bean.AccountRecordItem;
import com.quarizo.juvenile.business.me.account.bean.AccountRecordItemViewBinder;
import com.quarizo.juvenile.libs.DDService;
import com.quarizo.libbase.BaseItem;
import com.quarizo.libbase.adapter.DdLoadMoreWrapper;
import com.quarizo.libbase.adapter.MultiTypeAdapter;
import com.quarizo.libbase.multitype.loadmore.item.BaseLoadMoreBean;
import com.quarizo.libbase.multitype.loadmore.item.LoadMoreFinishBinder;
import com.quarizo.libbase.net.ApiConfig;
import com.quarizo.libbase.net.NetRequestUtils;
import com.quarizo.libbase.net.PagedResult;
import com.quarizo.libbase.net.ServiceFactory;
import com.quarizo.libbase.net.error.CommonErrorListener;
import com.quarizo.libbase.net.error.ErrorConsumer;
import com.quarizo.libwidget.statuslayout.callback.ErrorCallback;
import com.quarizo.libwidget.statuslayout.callback.MoneyCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class RechargeRecordPresenter extends BasePagePresenter<RechargeRecordActivity> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Backing list handed to the adapter in createAdapter; holds AccountRecordItem rows and, on
     * the last page, one BaseLoadMoreBean footer.
     */
    private List<BaseItem> items = new ArrayList<>();

    private DDService service = ServiceFactory.createService(DDService.class, ApiConfig.baseUrl);

    /**
     * Next page to request; 1 means nothing has loaded since the last refresh.
     */
    private int pageNumber = 1;

    private DdLoadMoreWrapper loadMoreWrapper;

    public RechargeRecordPresenter(RechargeRecordActivity view) {
        super(view);
    }

    public DdLoadMoreWrapper createAdapter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7854, new Class[0], DdLoadMoreWrapper.class);
        if (result.isSupported) {
            return (DdLoadMoreWrapper) result.result;
        }
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        // Each item class gets its own binder: records render through AccountRecordItemViewBinder,
        // the footer bean through LoadMoreFinishBinder.
        adapter.register(AccountRecordItem.class, new AccountRecordItemViewBinder());
        adapter.register(BaseLoadMoreBean.class, new LoadMoreFinishBinder());
        adapter.setItems(items);
        loadMoreWrapper = new DdLoadMoreWrapper<>(adapter);
        return loadMoreWrapper;
    }

    public void loadRecords(final boolean refresh) {
        // refresh is boxed as a Byte of 1 or 0 to fit the patch proxy's Object argument array.
        if (PatchProxy.proxy(new Object[]{new Byte(refresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7855, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A refresh restarts at page 1 and re-enables load-more; a load-more while pageNumber is
        // still 1 is ignored, since no first page has arrived to continue from.
        if (refresh) {
            pageNumber = 1;
            view.loadMoreTrue();
        } else if (pageNumber == 1) {
            return;
        }
        addDisposable(NetRequestUtils.request(view, service.depositRecord(pageNumber), new Consumer<PagedResult<AccountRecordItem>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(PagedResult<AccountRecordItem> accountRecordItemPagedResult) throws Exception {
                handleRecords(accountRecordItemPagedResult);
            }

            public void handleRecords(PagedResult<AccountRecordItem> accountRecordItemPagedResult) throws Exception {
                if (PatchProxy.proxy(new Object[]{accountRecordItemPagedResult}, this, changeQuickRedirect, false, 7856, new Class[]{PagedResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (refresh) {
                    // Clearing only on success keeps the old rows visible if the refresh request
                    // fails.
                    items.clear();
                }
                List<AccountRecordItem> accountRecordItems = accountRecordItemPagedResult.getList();
                // Example: after a refresh, page 1 arrives and pageNumber becomes 2, so the next
                // load-more requests page 2.
                pageNumber++;
                for (AccountRecordItem item : accountRecordItems) {
                    item.setType(1);
                }
                items.addAll(accountRecordItems);
                // On the last page a BaseLoadMoreBean is appended after the records as an
                // end-of-list footer.
                if (!accountRecordItemPagedResult.getHasNextPage()) {
                    items.add(new BaseLoadMoreBean());
                }

                view.enableLoadMore(accountRecordItemPagedResult.getHasNextPage());
                view.completeRefreshOrLoad(refresh);
            }
        }, new ErrorConsumer<>(view, new CommonErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void errorNet() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7857, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // A network failure disables load-more and replaces the content with the error
                // status view.
                view.enableLoadMore(false);
                view.mStatusFrameLayout.showCallback(ErrorCallback.class);
            }

            @Override
            public void errorNoData() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7858, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // An empty result shows MoneyCallback's status view instead.
                view.enableLoadMore(false);
                view.mStatusFrameLayout.showCallback(MoneyCallback.class);

            }

            @Override
            public void onCommonError(String message) {
                if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 7859, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Other errors leave the current list and status view in place and only end the
                // refresh or load.
                view.enableLoadMore(false);
                view.completeRefreshOrLoad(refresh);

            }
        })));
    }

}
