/*
 * Loads the course list of one category page by page into a 12-span grid shown by
 * CourseMethodActivity. setLoadMore(true) fetches page one, clears the shared items list and sets
 * refreshing, which keeps loadData idle until that request ends; loadData then fetches the page
 * that pageIndex points at and appends it. Both paths add a course only when its coursePid is not
 * already in the list. They also move pageIndex forward while the server reports another page and
 * append a BaseLoadMoreBean footer once it reports none. Each request calls
 * homeService.courseMethod with the category from getCategoryPid and is handed to addDisposable.
 */
package com.quarizo.feature.home.view.method;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.quarizo.feature.home.model.bean.HomeMethodBean;
import com.quarizo.feature.home.view.basesubactivity.CommonSubActivity;
import com.quarizo.feature.home.view.basesubactivity.CommonSubPresenter;
import com.quarizo.libbase.BaseItem;
import com.quarizo.libbase.adapter.DdLoadMoreWrapper;
import com.quarizo.libbase.adapter.MultiTypeAdapter;
import com.quarizo.libbase.baseui.multi.SpaceItemHeader;
import com.quarizo.libbase.baseui.multi.SpaceItemHeaderViewBinder;
import com.quarizo.libbase.multitype.base.BookEntity;
import com.quarizo.libbase.multitype.common.CommonLineItem;
import com.quarizo.libbase.multitype.common.CommonLineItemViewBinder;
import com.quarizo.libbase.multitype.home.HomeDescItem;
import com.quarizo.libbase.multitype.home.HomeDescItemViewBinder;
import com.quarizo.libbase.multitype.home.HomeExpandTagItem;
import com.quarizo.libbase.multitype.home.HomeMenuItem;
import com.quarizo.libbase.multitype.home.HomeMethodItem;
import com.quarizo.libbase.multitype.home.HomeMethodItemViewBinder;
import com.quarizo.libbase.multitype.home.HomeTitleItem;
import com.quarizo.libbase.multitype.home.HomeTitleItemViewBinder;
import com.quarizo.libbase.multitype.loadmore.item.BaseLoadMoreBean;
import com.quarizo.libbase.multitype.loadmore.item.LoadMoreFinishBinder;
import com.quarizo.libbase.net.NetRequestUtils;
import com.quarizo.libbase.net.error.CommonErrorListener;
import com.quarizo.libbase.net.error.ErrorConsumer;
import com.quarizo.libwidget.statuslayout.callback.ErrorCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class CourseMethodPresenter extends CommonSubPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CourseMethodPresenter(CourseMethodActivity activity) {
        super(activity);
        // Starting at 1 makes loadData do nothing, so the first fetch has to come from
        // setLoadMore(true).
        pageIndex = 1;
    }

    @Override
    public MultiTypeAdapter createAdapter() {
        PatchProxyResult proxyResult4760 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4760, new Class[0], MultiTypeAdapter.class);
        if (proxyResult4760.isSupported) {
            return (MultiTypeAdapter) proxyResult4760.result;
        }
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        //部分顶部的空白
        adapter.register(CommonLineItem.class, new CommonLineItemViewBinder());
        adapter.register(SpaceItemHeader.class, new SpaceItemHeaderViewBinder());
        adapter.register(HomeTitleItem.class, new HomeTitleItemViewBinder());//标题
        adapter.register(HomeDescItem.class, new HomeDescItemViewBinder());
        adapter.register(HomeMethodItem.class, new HomeMethodItemViewBinder(true));
        //部分底部的加载更多
        adapter.register(BaseLoadMoreBean.class, new LoadMoreFinishBinder());
        // The adapter is given the presenter's items list, the same list that the request
        // callbacks clear and fill.
        adapter.setItems(items);
        // The load-more wrapper is built around the adapter and kept in loadMoreWrapper, but the
        // plain adapter is what this method returns.
        loadMoreWrapper = new DdLoadMoreWrapper<>(adapter);

        return adapter;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // Returning null means this presenter adds no item decoration.
        return null;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return createGridLayoutManager();
    }

    public GridLayoutManager createGridLayoutManager() {
        PatchProxyResult proxyResult4761 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4761, new Class[0], GridLayoutManager.class);
        if (proxyResult4761.isSupported) {
            return (GridLayoutManager) proxyResult4761.result;
        }
        // Twelve spans let the lookup below split a row into halves, thirds or quarters.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 12);
        //动态设置span，此处必须使用setSpanSizeLookup
        GridLayoutManager.SpanSizeLookup lookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                PatchProxyResult proxyResult4765 = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 4765, new Class[]{int.class}, Integer.TYPE);
                if (proxyResult4765.isSupported) {
                    return (int) proxyResult4765.result;
                }
                // Widths out of 12 are: HomeMenuItem 3 (four per row), HomeMethodItem and
                // HomeExpandTagItem 6 (two per row), BookEntity 4 (three per row), and anything
                // else 12, a full row. Titles, descriptions and the footer therefore sit on their
                // own lines. position must be a valid index into items, because the lookup reads
                // that list directly.
                BaseItem object = (BaseItem) items.get(position);
                if (object instanceof HomeMenuItem) {
                    return 3;
                } else if (object instanceof HomeMethodItem) {
                    return 6;
                } else if (object instanceof BookEntity) {
                    return 4;
                } else if (object instanceof HomeExpandTagItem) {
                    return 6;
                }
                return 12;
            }
        };
        layoutManager.setSpanSizeLookup(lookup);

        return layoutManager;
    }

    /**
     * Set to true when a first-page reload starts and cleared by its success or common-error
     * callback. loadData refuses to run while it is set, so no append starts during the reset.
     */
    boolean refreshing = false;

    @Override
    public void setLoadMore(boolean loadMore) {
        PatchProxyResult proxyResult4762 = PatchProxy.proxy(new Object[]{new Byte(loadMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4762, new Class[]{boolean.class}, Void.TYPE);
        if (!proxyResult4762.isSupported) {
            if (loadMore) {
                // refreshing and pageIndex = 1 are set before the request is sent, so an
                // onLoadMore arriving in the meantime hits loadData's guards.
                refreshing = true;
                activity.getRefreshLayoutPop().setEnableRefresh(true);
                pageIndex = 1;
                activity.loadMoreTrue();
                // Always asks for page 1 with the same trailing 0 argument that loadData sends.
                Disposable disposable = NetRequestUtils.request(activity, homeService.courseMethod(activity.getCategoryPid(), pageIndex, 0), new Consumer<HomeMethodBean>() {
                    @Override
                    public void accept(HomeMethodBean bean) throws Exception {
                        PatchProxyResult proxyResult4766 = PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 4766, new Class[]{HomeMethodBean.class}, Void.TYPE);
                        if (!proxyResult4766.isSupported) {
                            // The old list is dropped only once the new first page has arrived.
                            items.clear();
                            ((CommonSubActivity) activity).bindInfo(bean);
                            for (HomeMethodItem methodBean : bean.getCourse().getList()) {
                                addItemIfAbsent(methodBean);
                            }
                            ((CommonSubActivity) activity).finishRefresh();
                            // ++pageIndex increments and also yields the new value. With a next
                            // page, 1 becomes 2 and loadData can run; without one, pageIndex stays
                            // 1, loadData keeps returning early and the footer is added instead.
                            pageIndex = bean.getCourse().getHasNextPage() ? ++pageIndex : pageIndex;
                            if (!bean.getCourse().getHasNextPage()) {
                                items.add(new BaseLoadMoreBean());
                            }
                            ((CommonSubActivity) activity).enableLoadMore(bean.getCourse().getHasNextPage());
                            refreshing = false;
                        }
                    }
                }, new ErrorConsumer<>(activity, new CommonErrorListener() {
                    @Override
                    public void onCommonError(String message) {
                        PatchProxyResult proxyResult4767 = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 4767, new Class[]{String.class}, Void.TYPE);
                        if (!proxyResult4767.isSupported) {
                            super.onCommonError(message);
                            ((CommonSubActivity) activity).mStatusFrameLayout.showCallback(ErrorCallback.class);
                            ((CommonSubActivity) activity).enableLoadMore(false);
                            ((CommonSubActivity) activity).finishRefresh();
                            refreshing = false;
                        }
                    }
                }));
                addDisposable(disposable);
            } else {
                // false takes the plain next-page path with no reset.
                loadData();
            }
        }
    }

    @Override
    public void loadData() {
        PatchProxyResult proxyResult4763 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4763, new Class[0], Void.TYPE);
        if (!proxyResult4763.isSupported) {
            //第一页已经加载过一次，不用再加载
            if (pageIndex == 1) {
                return;
            }
            // Skips while a first-page reload is in flight, because that reload's success clears
            // items and resets pageIndex.
            if (refreshing) {
                return;
            }
            // Fetches the page that pageIndex points at. For example, after a first page with more
            // to come it asks for page 2, then on success moves to 3, or adds the footer if page 2
            // was the last.
            Disposable disposable = NetRequestUtils.request(activity, homeService.courseMethod(activity.getCategoryPid(), pageIndex, 0), new Consumer<HomeMethodBean>() {
                @Override
                public void accept(HomeMethodBean baseResponse) throws Exception {
                    PatchProxyResult proxyResult4768 = PatchProxy.proxy(new Object[]{baseResponse}, this, changeQuickRedirect, false, 4768, new Class[]{HomeMethodBean.class}, Void.TYPE);
                    if (!proxyResult4768.isSupported) {
                        // Items are appended without clearing, so earlier pages stay in the list
                        // and only courses with a new coursePid are added.
                        for (HomeMethodItem methodBean : baseResponse.getCourse().getList()) {
                            addItemIfAbsent(methodBean);
                        }
                        pageIndex = baseResponse.getCourse().getHasNextPage() ? ++pageIndex : pageIndex;
                        if (!baseResponse.getCourse().getHasNextPage()) {
                            items.add(new BaseLoadMoreBean());
                        }
                        ((CommonSubActivity) activity).enableLoadMore(baseResponse.getCourse().getHasNextPage());
                        ((CommonSubActivity) activity).finishRefresh();
                    }
                }
            }, new ErrorConsumer<>(activity, new CommonErrorListener() {

                @Override
                public void onCommonError(String message) {
                    PatchProxyResult proxyResult4769 = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 4769, new Class[]{String.class}, Void.TYPE);
                    if (!proxyResult4769.isSupported) {
                        // On error pageIndex is left unchanged and load-more is switched off.
                        // refreshing is not touched here because this path never sets it.
                        super.onCommonError(message);
                        ((CommonSubActivity) activity).enableLoadMore(false);
                        ((CommonSubActivity) activity).finishRefresh();
                    }
                }

                @Override
                public void errorDefault(String message) {
                    PatchProxyResult proxyResult4770 = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 4770, new Class[]{String.class}, Void.TYPE);
                    if (!proxyResult4770.isSupported) {
                        // The default error path gets the same handling, so either kind of failure
                        // stops load-more and ends the refresh animation.
                        super.errorDefault(message);
                        ((CommonSubActivity) activity).enableLoadMore(false);
                        ((CommonSubActivity) activity).finishRefresh();
                    }
                }
            }));
            addDisposable(disposable);
        }
    }

    //避免重复添加
    private <T extends BaseItem> void addItemIfAbsent(T methodBean) {
        PatchProxyResult proxyResult4764 = PatchProxy.proxy(new Object[]{methodBean}, this, changeQuickRedirect, false, 4764, new Class[]{BaseItem.class}, Void.TYPE);
        if (!proxyResult4764.isSupported) {
            // Only HomeMethodItem values are checked. Items of any other type are always added, so
            // each footer call adds a new BaseLoadMoreBean.
            boolean isExist = false;
            if (methodBean instanceof HomeMethodItem) {
                HomeMethodItem item = (HomeMethodItem) methodBean;
                // A linear scan over every item for a HomeMethodItem with an equal coursePid, so
                // each add costs time in proportion to the list length. For example, if page 1
                // already holds a course with some coursePid, the same course returned on page 2
                // is skipped, while a course with a different coursePid is appended.
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i) instanceof HomeMethodItem && ((HomeMethodItem) items.get(i)).getCoursePid().equals(item.getCoursePid())) {
                        isExist = true;
                        break;
                    }
                }
            }
            if (!isExist) {
                items.add(methodBean);
            }
        }
    }
}
