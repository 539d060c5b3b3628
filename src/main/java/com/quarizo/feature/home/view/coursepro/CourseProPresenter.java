/*
 * Loads course-advance data page by page for CourseProActivity and keeps the rows in one list that
 * it shares with a multi-type adapter. loadData(true) restarts from page 1: it marks a refresh in
 * progress and re-enables refresh and load-more. On success it replaces the rows, binds the header
 * info and advances page when the server reports a next page. loadMore appends the following page
 * with the same request, but does nothing while page is still 1 or a refresh is in flight. When no
 * next page exists, a BaseLoadMoreBean row is added as the end marker and load-more is switched
 * off. Failures stop the refresh and disable load-more.
 */
package com.quarizo.feature.home.view.coursepro;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.quarizo.feature.home.model.bean.HomeAdvanceBean;
import com.quarizo.feature.home.model.service.HomeService;
import com.quarizo.feature.home.view.basesubactivity.BaseSubPresenter;
import com.quarizo.feature.home.view.basesubactivity.CommonSubActivity;
import com.quarizo.libbase.BaseItem;
import com.quarizo.libbase.adapter.DdLoadMoreWrapper;
import com.quarizo.libbase.adapter.MultiTypeAdapter;
import com.quarizo.libbase.baseui.multi.SpaceItemHeader;
import com.quarizo.libbase.baseui.multi.SpaceItemHeaderViewBinder;
import com.quarizo.libbase.divider.DividerItemDecoration;
import com.quarizo.libbase.multitype.common.CommonLineItem;
import com.quarizo.libbase.multitype.common.CommonLineItemViewBinder;
import com.quarizo.libbase.multitype.home.CourseProDetailItemViewBinder;
import com.quarizo.libbase.multitype.home.HomeCourseItem;
import com.quarizo.libbase.multitype.home.HomeDescItem;
import com.quarizo.libbase.multitype.home.HomeDescItemViewBinder;
import com.quarizo.libbase.multitype.home.HomeTitleItem;
import com.quarizo.libbase.multitype.home.HomeTitleItemViewBinder;
import com.quarizo.libbase.multitype.loadmore.item.BaseLoadMoreBean;
import com.quarizo.libbase.multitype.loadmore.item.LoadMoreFinishBinder;
import com.quarizo.libbase.net.ApiConfig;
import com.quarizo.libbase.net.NetRequestUtils;
import com.quarizo.libbase.net.ServiceFactory;
import com.quarizo.libbase.net.error.CommonErrorListener;
import com.quarizo.libbase.net.error.ErrorConsumer;
import com.quarizo.libwidget.statuslayout.callback.ErrorCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class CourseProPresenter extends BaseSubPresenter {

    /**
     * Used by the PatchProxy checks in this class's own methods; when a check reports isSupported
     * the method body is skipped and, where there is one, the patch's result is returned.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created once per presenter. Both the refresh and the load-more request go through its
     * courseAdvance call.
     */
    private HomeService homeService = ServiceFactory.create(HomeService.class, ApiConfig.BASE_URL);

    /**
     * The same list object is given to the adapter in createAdapter. A refresh clears and refills
     * it, loadMore appends to it, and its last row may be the BaseLoadMoreBean end marker.
     */
    private List<BaseItem> items = new ArrayList<>();

    /**
     * True from the start of a page-1 request until that request succeeds or reports a common
     * error; loadMore checks it so appended pages never mix with a list being rebuilt.
     */
    private boolean refreshing = false;

    public CourseProPresenter(CourseProActivity courseProActivity) {
        super(courseProActivity);
    }

    @Override
    public MultiTypeAdapter createAdapter() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4710, new Class[0], MultiTypeAdapter.class);
        if (patchProxyResult.isSupported) {
            return (MultiTypeAdapter) patchProxyResult.result;
        }
        // One binder is registered per row class. Course rows (HomeCourseItem) are drawn by
        // CourseProDetailItemViewBinder, and the end marker row is drawn by LoadMoreFinishBinder.
        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter();
        multiTypeAdapter.register(CommonLineItem.class, new CommonLineItemViewBinder());
        multiTypeAdapter.register(SpaceItemHeader.class, new SpaceItemHeaderViewBinder());
        multiTypeAdapter.register(HomeTitleItem.class, new HomeTitleItemViewBinder());
        multiTypeAdapter.register(HomeDescItem.class, new HomeDescItemViewBinder());
        multiTypeAdapter.register(HomeCourseItem.class, new CourseProDetailItemViewBinder());
        multiTypeAdapter.register(BaseLoadMoreBean.class, new LoadMoreFinishBinder());
        // The adapter holds the shared list itself, so later changes to items are what it shows
        // once it is notified.
        multiTypeAdapter.setItems(items);

        // The wrapper is stored in the inherited loadMoreWrapper field, while the method returns
        // the bare adapter.
        loadMoreWrapper = new DdLoadMoreWrapper<>(multiTypeAdapter);

        return multiTypeAdapter;
    }

    public LinearLayoutManager createLinearLayoutManager() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4711, new Class[0], LinearLayoutManager.class);
        if (patchProxyResult.isSupported) {
            return (LinearLayoutManager) patchProxyResult.result;
        }
        // Default LinearLayoutManager, so rows are stacked vertically.
        return new LinearLayoutManager(activity);
    }

    @Override
    public void loadData(boolean tagChanged) {
        if (PatchProxy.proxy(new Object[]{new Byte(tagChanged ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4712, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A true flag starts a full reload. A false flag is handled exactly like loadMore.
        if (tagChanged) {
            refreshing = true;
            activity.getRefreshLayoutPop().setEnableRefresh(true);
            // Reset before the request is built, so the call below asks for page 1, and so
            // loadMore stays blocked until this request advances page.
            page = 1;
            activity.loadMoreTrue();
            // Requests the current page (1) for the category from getCategoryPid. The success
            // consumer and the error listener below both finish the refresh.
            addSubscription(
                    NetRequestUtils.request(activity,
                            homeService.courseAdvance(activity.getCategoryPid(), page, 0),
                            new Consumer() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void accept(Object o) throws Exception {
                                    // The response object is cast to HomeAdvanceBean before
                                    // handling.
                                    handleAdvance((HomeAdvanceBean) o);
                                }


                                public void handleAdvance(final HomeAdvanceBean bean) throws Exception {
                                    if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 4715, new Class[]{HomeAdvanceBean.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    // Clearing before adding makes a refresh replace the rows. The
                                    // whole bean is also handed to the activity's bindCourseInfo
                                    // before the course list is added.
                                    items.clear();
                                    ((CommonSubActivity) activity).bindCourseInfo(bean);
                                    items.addAll(bean.getCourse().getList());
                                    // With page 1 and hasNextPage true, page becomes 2 and
                                    // loadMore can run. With hasNextPage false, page stays 1 and
                                    // loadMore remains a no-op.
                                    page = bean.getCourse().getHasNextPage() ? page + 1 : page;
                                    if (!bean.getCourse().getHasNextPage()) {
                                        // The end marker row is added only when the server reports
                                        // no further page.
                                        items.add(new BaseLoadMoreBean());
                                    }
                                    ((CommonSubActivity) activity).enableLoadMore(bean.getCourse().getHasNextPage());
                                    ((CommonSubActivity) activity).finishRefresh();
                                    // Cleared last, after the rows and load-more state are
                                    // settled, so a load-more request cannot start against a
                                    // half-built list.
                                    refreshing = false;

                                }
                            }, new ErrorConsumer<>(activity, new CommonErrorListener() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onCommonError(String error) {
                                    if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 4716, new Class[]{String.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    // Switches the status layout to the error view. The activity's
                                    // onRetryClick later swaps back to SuccessCallback and calls
                                    // loadData(true).
                                    super.onCommonError(error);
                                    ((CommonSubActivity) activity).mStatusFrameLayout.showCallback(ErrorCallback.class);
                                    ((CommonSubActivity) activity).enableLoadMore(false);
                                    ((CommonSubActivity) activity).finishRefresh();
                                    // Reset on failure as well; otherwise loadMore would keep
                                    // returning early.
                                    refreshing = false;

                                }
                            }))
            );
        } else {
            // Same path as a load-more request, including its guards.
            loadMore();
        }
    }

    @Override
    public void loadMore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4713, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Page 1 means either the first page has not loaded yet or it reported no next page. In
        // both cases there is nothing to append.
        if (this.page == 1) {
            return;
        }
        // A page-1 request is still running and will rebuild items, so appending now would be lost
        // or mixed in.
        if (refreshing) {
            return;
        }
        // Uses page as already advanced by the previous success, e.g. 2 after the first page.
        addSubscription(
                NetRequestUtils.request(activity,
                        homeService.courseAdvance(activity.getCategoryPid(), page, 0),
                        new Consumer() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void accept(Object o) throws Exception {
                                handleAdvance((HomeAdvanceBean) o);
                            }


                            public void handleAdvance(final HomeAdvanceBean bean) throws Exception {
                                if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 4717, new Class[]{HomeAdvanceBean.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // Appends without clearing, so the new rows follow those already
                                // shown.
                                items.addAll(bean.getCourse().getList());
                                // With page 2 and hasNextPage true, the next request asks for page
                                // 3. Otherwise page stays 2 and the end marker is added below.
                                page = bean.getCourse().getHasNextPage() ? page + 1 : page;
                                if (!bean.getCourse().getHasNextPage()) {
                                    items.add(new BaseLoadMoreBean());
                                }
                                ((CommonSubActivity) activity).enableLoadMore(bean.getCourse().getHasNextPage());
                                ((CommonSubActivity) activity).finishRefresh();

                            }
                        }, new ErrorConsumer<>(activity, new CommonErrorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onCommonError(String error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 4718, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A load-more failure leaves the existing rows and the list view in place;
                        // it only stops further load-more and ends the refresh.
                        super.onCommonError(error);
                        ((CommonSubActivity) activity).enableLoadMore(false);
                        ((CommonSubActivity) activity).finishRefresh();
                    }

                    @Override
                    public void errorDefault(String error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 4719, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The default error path is handled the same way as a common error.
                        super.errorDefault(error);
                        ((CommonSubActivity) activity).enableLoadMore(false);
                        ((CommonSubActivity) activity).finishRefresh();
                    }
                }))
        );
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4714, new Class[0], RecyclerView.ItemDecoration.class);
        if (patchProxyResult.isSupported) {
            return (RecyclerView.ItemDecoration) patchProxyResult.result;
        }
        // A divider is drawn between rows of the vertical list.
        return new DividerItemDecoration(activity, LinearLayout.VERTICAL);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Returns the same kind of vertical manager that createLinearLayoutManager builds.
        return createLinearLayoutManager();
    }

}
