/*
 * Drives a series screen: it reads a series id from the launching intent, fetches the series intro
 * and paged book lists over the network, and rebuilds one mixed row list (intro first, then books)
 * for a multi-type adapter. Responses land in the shared state object, and each success calls
 * refreshUi, which rebuilds the rows from state, so the two first-page requests may finish in
 * either order. readIntentExtras and createAdapter must run before loadData, because the requests
 * use seriesUuid and refreshUi notifies the adapter. The presenter listens on EventBus from
 * construction until onDestroy and reloads on login events.
 */
package com.quarizo.juvenile.business.listen.series;

import android.content.Intent;
import android.os.Bundle;

import com.quarizo.core.presenter.BaseActivityPresenter;
import com.quarizo.juvenile.business.listen.series.bean.SeriesHomeIntroBean;
import com.quarizo.juvenile.business.listen.series.bean.SeriesHomeIntroBeanViewBinder;
import com.quarizo.juvenile.business.listen.series.bean.SeriesHomeListBean;
import com.quarizo.juvenile.business.listen.series.bean.SeriesHomeListBeanViewBinder;
import com.quarizo.juvenile.business.listen.series.bean.SeriesHomeListWapperBean;
import com.quarizo.juvenile.business.listen.series.bean.StateBean;
import com.quarizo.juvenile.libs.DDService;
import com.quarizo.libbase.BaseItem;
import com.quarizo.libbase.adapter.MultiItemAdapter;
import com.quarizo.libbase.event.LoginEvent;
import com.quarizo.libbase.net.ApiConfig;
import com.quarizo.libbase.net.DDBaseService;
import com.quarizo.libbase.net.NetRequestUtils;
import com.quarizo.libbase.net.ServiceFactory;
import com.quarizo.libbase.net.error.CommonErrorListener;
import com.quarizo.libbase.net.error.ErrorConsumer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SeriesListPresenter extends BaseActivityPresenter<ListenSeriesListActivity> {
    /**
     * Robust hook shared by the methods below: when PatchProxy reports a call as supported, the
     * method returns that result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private DDService ddService;
    private DDBaseService baseService;
    private MultiItemAdapter adapter;
    /**
     * Last page asked of the list endpoint, counted from 1; loadData resets it, loadNextPage
     * advances it, and a failed next-page request rolls it back.
     */
    private int pageIndex = 1;
    /**
     * Rows handed to the adapter; refreshUi clears and refills this same list rather than
     * replacing it.
     */
    private List<BaseItem> items = new ArrayList<>();
    private String seriesUuid;

    /**
     * Latest intro and list responses; loadData does not clear it, so earlier data stays until a
     * newer response replaces it.
     */
    public StateBean state = new StateBean();

    public SeriesListPresenter(ListenSeriesListActivity activity) {
        super(activity);
        ddService = ServiceFactory.createService(DDService.class, ApiConfig.baseUrl);
        baseService = ServiceFactory.createService(DDBaseService.class, ApiConfig.baseUrl);
        // Paired with the unregister in onDestroy; without that pairing the bus would keep
        // delivering LoginEvent to a finished presenter.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7066, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so the reload may touch the activity and adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 7067, new Class[]{LoginEvent.class},
                Void.TYPE).isSupported) {
            return;
        }
        loadData();
        if (event.currentEvent == 1)
            loadData();
    }

    public void readIntentExtras(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 7068, new Class[]{Intent.class},
                Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = intent.getExtras();
        // Without extras there is no series id to request, so the screen closes and seriesUuid
        // stays null.
        if (bundle == null) {
            activity.finish();
            return;
        }
        // A missing key yields null, which is then passed to both series requests.
        seriesUuid = bundle.getString("params_uuid");
    }

    public MultiItemAdapter createAdapter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7069, new Class[0],
                MultiItemAdapter.class);
        if (proxy.isSupported) {
            return (MultiItemAdapter) proxy.result;
        }
        // Builds a new adapter on each call and stores it in the field that refreshUi notifies;
        // intro beans render with the intro binder, book beans with the list binder.
        adapter = new MultiItemAdapter();
        adapter.register(SeriesHomeIntroBean.class, new SeriesHomeIntroBeanViewBinder());
        adapter.register(SeriesHomeListBean.class, new SeriesHomeListBeanViewBinder());
        adapter.setItems(items);
        return adapter;
    }

    public void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7070, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // Restart paging at page 1 and empty the rows; the next refreshUi refills them from state.
        pageIndex = 1;
        items.clear();
        // The intro and first-page requests run independently; whichever succeeds calls refreshUi,
        // which merges whatever state holds at that moment.
        Disposable introProvider = NetRequestUtils.request(activity, ddService.seriesIntro(seriesUuid), new Consumer<SeriesHomeIntroBean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(SeriesHomeIntroBean introBean) throws Exception {
                onIntroLoaded(introBean);
            }

            public void onIntroLoaded(SeriesHomeIntroBean introBean) throws Exception {
                if (PatchProxy.proxy(new Object[]{introBean}, this, changeQuickRedirect, false, 7075, new Class[]{SeriesHomeIntroBean.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                state.introBean = introBean;
                refreshUi();
                // Ends the refresh state; the flag is true on first-page paths and false on
                // next-page ones.
                activity.completeRefreshOrLoad(true);
            }
        }, new ErrorConsumer<>(activity, new CommonErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCommonError(String msg) {
                if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 7076, new Class[]{String.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                super.onCommonError(msg);
                // A failed first-page request shows its message and ends the refresh, leaving the
                // other request to finish on its own.
                activity.showMessage(msg);
                activity.completeRefreshOrLoad(true);
            }
        }));
        Disposable dataProvider = NetRequestUtils.request(activity, ddService.seriesList(seriesUuid, pageIndex), new Consumer<SeriesHomeListWapperBean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(SeriesHomeListWapperBean serieslistBean) throws Exception {
                onListLoaded(serieslistBean);
            }

            public void onListLoaded(SeriesHomeListWapperBean serieslistBean) throws Exception {
                if (PatchProxy.proxy(new Object[]{serieslistBean}, this, changeQuickRedirect, false, 7077, new Class[]{SeriesHomeListWapperBean.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                // Replaces any earlier wrapper, dropping the pages that loadNextPage had appended.
                state.serieslistBean = serieslistBean;
                refreshUi();
            }
        }, new ErrorConsumer<>(activity, new CommonErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCommonError(String msg) {
                if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 7078, new Class[]{String.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                super.onCommonError(msg);
                activity.showMessage(msg);
                activity.completeRefreshOrLoad(true);
            }
        }));
        addDisposable(introProvider);
        addDisposable(dataProvider);
    }

    public void loadNextPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7071, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // Advanced before the request so it names the page being fetched; after a refresh,
        // pageIndex goes from 1 to 2 and page 2 is requested.
        pageIndex++;
        Disposable dataProvider = NetRequestUtils.request(activity, ddService.seriesList(seriesUuid, pageIndex), new Consumer<SeriesHomeListWapperBean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(SeriesHomeListWapperBean bean) throws Exception {
                onNextPageLoaded(bean);
            }

            public void onNextPageLoaded(SeriesHomeListWapperBean bean) throws Exception {
                if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 7079, new Class[]{SeriesHomeListWapperBean.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                // With no first page stored there is nothing to append to, so the response is
                // dropped and the load state is not ended.
                if (state.serieslistBean != null) {
                    // Appends to the list taken from the stored wrapper, so refreshUi then shows
                    // page 1 followed by later pages in arrival order.
                    state.serieslistBean.getList().addAll(bean.getList());
                    refreshUi();
                    // Must come after refreshUi; in the reverse order the stored first-page flag
                    // would win.
                    activity.isLoadMore(bean.getHasNextPage());
                    activity.completeRefreshOrLoad(false);
                }
            }
        }, new ErrorConsumer<>(activity, new CommonErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCommonError(String msg) {
                if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 7080, new Class[]{String.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                super.onCommonError(msg);
                activity.showMessage(msg);
                // Roll back so the next loadNextPage asks for the same page: a failed page 3
                // returns pageIndex to 2, and the retry requests 3 again.
                pageIndex--;
                activity.completeRefreshOrLoad(false);
            }
        }));
        addDisposable(dataProvider);
    }

    private void refreshUi() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7072, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // Rebuilt from state each time, so repeated calls do not stack copies of the same rows.
        items.clear();
        // The intro goes in first, so it is row 0, above the books.
        if (state.introBean != null) {
            activity.showIntroData(state.introBean);
            items.add(state.introBean);
        }
        if (state.serieslistBean != null) {
            // Load-more follows the stored wrapper's hasNextPage; a next-page load then applies
            // its own page's value.
            activity.isLoadMore(state.serieslistBean.getHasNextPage());
            // A wrapper whose list is null still sets the load-more flag but adds no books.
            if (state.serieslistBean.getList() != null) {
                items.addAll(state.serieslistBean.getList());
            }
        }
        // Requires createAdapter to have run, since adapter is assigned only there.
        adapter.notifyDataSetChanged();
    }

    void showTodoMessage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7073, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        activity.showMessage("TODO");
    }
}
