/*
 * Drives a reading screen: it loads a category list, shows it as a tag group at the top of a
 * 12-column grid, and pages in books for the selected tag below it. createAdapter must run before
 * loadTags or loadBooks, because it creates loadMoreWrapper, which both of them notify after
 * changing rows. loadTags clears every row, adds the tag group and a spacer, and then picks a tag
 * through selectTag. selectTag marks that tag as checked and calls loadBooks(true), and later
 * loadBooks(false) calls append further pages. The items list is read by the span lookup and
 * edited by both loaders, and books are re-appended after each page so they stay behind the header
 * rows. Most methods first call PatchProxy.proxy and, when its result is supported, return that
 * result or stop instead of running their own body.
 */
package com.quarizo.feature.home.view.expandread;

import android.support.v7.widget.GridLayoutManager;

import com.blankj.utilcode.util.SizeUtils;
import com.quarizo.core.base.BasePagePresenter;
import com.quarizo.feature.home.model.service.HomeService;
import com.quarizo.feature.home.view.common.HomeExpandTagGroupBean;
import com.quarizo.feature.home.view.expandread.tags.HomeExpandTagGroupBeanViewBinder;
import com.quarizo.feature.home.view.expandread.tags.HomeExpandTagGroupItem;
import com.quarizo.libbase.BaseItem;
import com.quarizo.libbase.adapter.DdLoadMoreWrapper;
import com.quarizo.libbase.adapter.MultiTypeAdapter;
import com.quarizo.libbase.baseui.multi.SpaceItemHeader;
import com.quarizo.libbase.baseui.multi.SpaceItemHeaderViewBinder;
import com.quarizo.libbase.multitype.base.BookEntity;
import com.quarizo.libbase.multitype.common.CommonLineItem;
import com.quarizo.libbase.multitype.common.CommonLineItemViewBinder;
import com.quarizo.libbase.multitype.home.BookEntityViewBinder;
import com.quarizo.libbase.multitype.home.HomeCourseItem;
import com.quarizo.libbase.multitype.home.HomeCourseItemViewBinder;
import com.quarizo.libbase.multitype.home.HomeDescItem;
import com.quarizo.libbase.multitype.home.HomeDescItemViewBinder;
import com.quarizo.libbase.multitype.home.HomeExpandTagItem;
import com.quarizo.libbase.multitype.home.HomeMenuItem;
import com.quarizo.libbase.multitype.home.HomeMethodItem;
import com.quarizo.libbase.multitype.home.HomeTitleItem;
import com.quarizo.libbase.multitype.home.HomeTitleItemViewBinder;
import com.quarizo.libbase.multitype.loadmore.item.BaseLoadMoreBean;
import com.quarizo.libbase.multitype.loadmore.item.LoadMoreFinishBinder;
import com.quarizo.libbase.net.ApiConfig;
import com.quarizo.libbase.net.ListResponse;
import com.quarizo.libbase.net.NetRequestUtils;
import com.quarizo.libbase.net.ServiceFactory;
import com.quarizo.libbase.net.error.CommonErrorListener;
import com.quarizo.libbase.net.error.ErrorConsumer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ExpandReadPresenter extends BasePagePresenter<ExpandReadActivity> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private MultiTypeAdapter multiTypeAdapter;
    private DdLoadMoreWrapper loadMoreWrapper;
    /**
     * Built once per presenter against ApiConfig.BASE_URL, and supplies both the category request
     * and the book page request.
     */
    private HomeService homeService = ServiceFactory.create(HomeService.class, ApiConfig.BASE_URL);

    /**
     * Rows handed to the adapter, in display order: tag group, spacer, then books. getSpanSize
     * indexes this list by position, so each edit here is followed by notifyDataSetChanged on the
     * wrapper to keep the two in step.
     */
    private List<BaseItem> items = new ArrayList<>();
    /**
     * Books accepted so far for the selected tag, across all pages and in server order, each also
     * present in items. A book's index in this list decides its column margins in handleBooks.
     */
    private List<BookEntity> books = new ArrayList<>();
    /**
     * Categories from the latest category response, and null before one arrives. selectTag walks
     * this list to set each tag's checked flag.
     */
    private List<HomeExpandTagItem> tagItems;


    /**
     * Next page to request for the selected tag. 1 means no page has been accepted yet, so a
     * load-more call is ignored, and each accepted response raises it by one.
     */
    private int page = 1;
    /**
     * 分类ID
     */
    private String currentCategoryPid;

    /**
     * Tag whose books are shown; null until the first selectTag, and loadBooks returns at once
     * while it is null. selectTag and handleBooks compare it by identity.
     */
    private HomeExpandTagItem selectedTag;

    /**
     * Index in tagItems of the last tag whose category id matched the selection.
     */
    private int selectedIndex;

    ExpandReadPresenter(ExpandReadActivity view) {
        super(view);
    }

    /**
     * Builds a 12-span grid in which each row type takes a fixed share of the width, chosen in
     * getSpanSize by the type of the item at that position.
     */
    GridLayoutManager createLayoutManager() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4733, new Class[0], GridLayoutManager.class);
        if (result.isSupported) {
            return (GridLayoutManager) result.result;
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this.view, 12);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public int getSpanSize(int position) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 4740, new Class[]{Integer.TYPE}, Integer.TYPE);
                    if (result.isSupported) {
                        return (Integer) result.result;
                    } else {
                        BaseItem item = (BaseItem) ExpandReadPresenter.this.items.get(position);
                        // Spans out of 12: menu items take 3 (four per row), method items and
                        // single tags take 6 (two per row), and books take 4 (three per row).
                        // Anything else, including the tag group and the spacer, returns 12 and
                        // fills the whole row.
                        if (item instanceof HomeMenuItem) {
                            return 3;
                        }

                        if (item instanceof HomeMethodItem) {
                            return 6;
                        }
                        if (item instanceof BookEntity) {
                            return 4;
                        }

                        if (item instanceof HomeExpandTagItem) {
                            return 6;
                        }

                        return 12;


                    }

                }
            });
            return gridLayoutManager;
        }
    }

    /**
     * Registers a binder for each row type that can appear in items, wraps the adapter in a
     * load-more wrapper and hands it items. The adapter is reused across calls but the wrapper is
     * created anew each time, so getLoadMoreWrapper returns the one from the latest call.
     */
    MultiTypeAdapter createAdapter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4734, new Class[0], MultiTypeAdapter.class);
        if (result.isSupported) {
            return (MultiTypeAdapter) result.result;
        } else {
            if (this.multiTypeAdapter == null) {
                this.multiTypeAdapter = new MultiTypeAdapter();
            }
            this.multiTypeAdapter.register(CommonLineItem.class, new CommonLineItemViewBinder());
            this.multiTypeAdapter.register(SpaceItemHeader.class, new SpaceItemHeaderViewBinder());
            this.multiTypeAdapter.register(HomeTitleItem.class, new HomeTitleItemViewBinder());
            this.multiTypeAdapter.register(HomeDescItem.class, new HomeDescItemViewBinder());
            this.multiTypeAdapter.register(HomeCourseItem.class, new HomeCourseItemViewBinder());
            this.multiTypeAdapter.register(BookEntity.class, new BookEntityViewBinder(true));
            // A tap on a tag in the group goes to selectTag, which ignores the tag already
            // selected and otherwise reloads books from page 1.
            this.multiTypeAdapter.register(HomeExpandTagGroupItem.class, new HomeExpandTagGroupBeanViewBinder(new HomeExpandTagGroupBeanViewBinder.IHomeExpandTagGroupBeanViewBinderCallBack() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSelected(int position, HomeExpandTagItem item) {
                    if (!PatchProxy.proxy(new Object[]{new Integer(position), item}, this, changeQuickRedirect, false, 4741, new Class[]{Integer.TYPE, HomeExpandTagItem.class}, Void.TYPE).isSupported) {
                        ExpandReadPresenter.this.selectTag(item);
                    }
                }
            }));

            this.multiTypeAdapter.register(BaseLoadMoreBean.class, new LoadMoreFinishBinder());
            this.loadMoreWrapper = new DdLoadMoreWrapper<>(this.multiTypeAdapter);
            this.multiTypeAdapter.setItems(this.items);
            return this.multiTypeAdapter;
        }
    }

    /**
     * Null until createAdapter has run.
     */
    public DdLoadMoreWrapper getLoadMoreWrapper() {
        return this.loadMoreWrapper;
    }

    /**
     * Reloads the whole screen: it resets paging, clears every row and requests the categories
     * with argument 0, then selects a tag once they arrive.
     */
    public void loadTags() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4735, new Class[0], Void.TYPE).isSupported) {
            ((ExpandReadActivity) this.view).loadMoreTrue();
            this.page = 1;
            this.items.clear();
            this.loadMoreWrapper.notifyDataSetChanged();
            addDisposable(NetRequestUtils.request(view, this.homeService.category(0), new Consumer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void accept(Object o) throws Exception {
                    handleTags((HomeExpandTagGroupBean) o);
                }

                public void handleTags(HomeExpandTagGroupBean bean) {
                    if (!PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 4742, new Class[]{HomeExpandTagGroupBean.class}, Void.TYPE).isSupported) {
                        // Stored even when null or empty, so tagItems always holds the latest
                        // response.
                        ExpandReadPresenter.this.tagItems = bean.list;

                        // With no categories this response adds no rows and selects no tag.
                        if (ExpandReadPresenter.this.tagItems != null && ExpandReadPresenter.this.tagItems.size() > 0) {

                            ((ExpandReadActivity) ExpandReadPresenter.this.view).bindInfo(bean);
                            ExpandReadPresenter.this.addTagGroup();

                            // Restores the previously chosen category after a reload by matching
                            // ids. If currentCategoryPid is null (first load) or the id is gone,
                            // equals never matches and the first tag is used; for example, ids [a,
                            // b, c] with current b select index 1.
                            boolean isFind = false;
                            for (int j = 0; j < ExpandReadPresenter.this.tagItems.size(); j++) {
                                if (((HomeExpandTagItem) ExpandReadPresenter.this.tagItems.get(j)).getCategoryPid().equals(ExpandReadPresenter.this.currentCategoryPid)) {
                                    ExpandReadPresenter.this.selectTag((HomeExpandTagItem) ExpandReadPresenter.this.tagItems.get(j));
                                    isFind = true;
                                    break;
                                }
                            }
                            if (!isFind) {
                                ExpandReadPresenter.this.selectTag((HomeExpandTagItem) ExpandReadPresenter.this.tagItems.get(0));
                            }
                        }
                    }
                }
            }, new ErrorConsumer<>(this.view, new CommonErrorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onCommonError(String errorMsg) {
                    if (!PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect, false, 4743, new Class[]{String.class}, Void.TYPE).isSupported) {
                        // On failure, both the pull-to-refresh and the load-more indicators are
                        // finished, and the error text is shown.
                        super.onCommonError(errorMsg);
                        ((ExpandReadActivity) ExpandReadPresenter.this.view).finishRefresh();
                        ((ExpandReadActivity) ExpandReadPresenter.this.view).getRefreshLayoutPop().finishLoadMore();
                        ((ExpandReadActivity) ExpandReadPresenter.this.view).showMessage(errorMsg);
                    }
                }
            })));
        }

    }

    /**
     * Adds the tag group row, which holds the same tagItems list so that the checked flags set by
     * selectTag reach the binder, then a 10dp spacer; both rows take the full width.
     */
    private void addTagGroup() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4736, new Class[0], Void.TYPE).isSupported) {
            HomeExpandTagGroupItem tagItem = new HomeExpandTagGroupItem();
            tagItem.setList(tagItems);
            addItem(tagItem);
            addItem(new SpaceItemHeader.SpaceItemHeaderBuilder().setHeight(SizeUtils.dp2px(10.0f)).build());
            this.loadMoreWrapper.notifyDataSetChanged();
        }
    }

    /**
     * Appends without notifying; each caller notifies the wrapper afterwards.
     */
    private <T extends BaseItem> void addItem(T item) {
        if (!PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 4737, new Class[]{BaseItem.class}, Void.TYPE).isSupported) {
            this.items.add(item);
        }
    }

    /**
     * Loads one page of books for selectedTag. With pullRefresh, the current books are dropped and
     * paging restarts at 1; without it, the next page is appended, but only once at least one page
     * has been accepted.
     */
    public void loadBooks(boolean pullRefresh) {


        if (!PatchProxy.proxy(new Object[]{new Byte(pullRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4738, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            if (this.selectedTag == null) {
                return;
            }
            if (pullRefresh) {
                // Books are removed from items before books is cleared, because removeAll needs
                // the old entries to find them.
                this.items.removeAll(this.books);
                this.books.clear();
                this.loadMoreWrapper.notifyDataSetChanged();
                this.page = 1;
                ((ExpandReadActivity) this.view).loadMoreTrue();

            } else if (this.page == 1) {
                return;
            }
            // Captured so the response can be checked against the selection and page that were
            // current when it was requested.
            final HomeExpandTagItem requestTag = this.selectedTag;
            final int requestPage = this.page;
            // The all-categories tag sends a null category id.
            NetRequestUtils.request(this.view, this.homeService.books(this.page, this.selectedTag.isAllTag() ? null : this.selectedTag.getCategoryPid(), null), new Consumer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void accept(Object o) throws Exception {
                    handleBooks((ListResponse) o);
                }

                public void handleBooks(ListResponse<BookEntity> response) throws Exception {
                    if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 4744, new Class[]{ListResponse.class}, Void.TYPE).isSupported) {
                        // Drops a response that no longer matches: either another tag was chosen
                        // or page has moved on. For example, picking a new tag while page 2 is in
                        // flight replaces selectedTag and resets page to 1, so that page-2
                        // response is discarded.
                        if (requestTag != ExpandReadPresenter.this.selectedTag || requestPage != ExpandReadPresenter.this.page) {
                            return;
                        }
                        // Books are taken out of items, extended with the new page and re-appended
                        // as one block, so they stay after the tag group and spacer in server
                        // order.
                        ExpandReadPresenter.this.page = ExpandReadPresenter.this.page + 1;
                        ExpandReadPresenter.this.items.removeAll(ExpandReadPresenter.this.books);
                        ExpandReadPresenter.this.books.addAll(response.getList());
                        // Margins are recomputed for every loaded book by its column, three per
                        // row: i % 3 == 0 is the left column (18dp outside, 5dp inside), 1 is the
                        // middle (5dp on each side) and 2 is the right (5dp inside, 18dp outside).
                        // For example, the fifth book, index 4, falls in the middle column.
                        for (int i = 0; i < ExpandReadPresenter.this.books.size(); i++) {
                            BookEntity book = (BookEntity) ExpandReadPresenter.this.books.get(i);
                            switch (i % 3) {
                                case 0:
                                    book.marginLeft = SizeUtils.dp2px(18);
                                    book.marginRight = SizeUtils.dp2px(5);
                                    break;
                                case 1:
                                    book.marginLeft = SizeUtils.dp2px(5);
                                    book.marginRight = SizeUtils.dp2px(5);
                                    break;
                                case 2:
                                    book.marginLeft = SizeUtils.dp2px(5);
                                    book.marginRight = SizeUtils.dp2px(18);
                                    break;
                            }
                        }
                        ExpandReadPresenter.this.items.addAll(ExpandReadPresenter.this.books);
                        // After the rows are refreshed, load-more is enabled only when the
                        // response reports a further page, and the refresh indicator is finished.
                        ExpandReadPresenter.this.loadMoreWrapper.notifyDataSetChanged();
                        ((ExpandReadActivity) ExpandReadPresenter.this.view).enableLoadMore(response.getHasNextPage());
                        ((ExpandReadActivity) ExpandReadPresenter.this.view).finishRefresh();
                    }
                }
            }, new ErrorConsumer<>(this.view, new CommonErrorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onCommonError(String errorMsg) {
                    if (!PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect, false, 4745, new Class[]{String.class}, Void.TYPE).isSupported) {
                        // A failed page leaves page unchanged, so a later attempt requests the
                        // same page, and load-more is turned off with enableLoadMore(false).
                        super.onCommonError(errorMsg);
                        ((ExpandReadActivity) ExpandReadPresenter.this.view).showMessage(errorMsg);
                        ((ExpandReadActivity) ExpandReadPresenter.this.view).finishRefresh();
                        ((ExpandReadActivity) ExpandReadPresenter.this.view).enableLoadMore(false);
                    }
                }
            }));
        }

    }

    /**
     * 选中标签
     */
    private void selectTag(HomeExpandTagItem item) {
        if (!PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 4739, new Class[]{HomeExpandTagItem.class}, Void.TYPE).isSupported) {
            // Only the same instance counts as unchanged; a different object with the same
            // category id is still treated as a new selection and reloads.
            if (item == this.selectedTag) {
                return;
            }

            this.selectedTag = item;
            // Kept by id so that loadTags can reselect this category from a freshly fetched list.
            this.currentCategoryPid = this.selectedTag.getCategoryPid();

            // Checks every tag whose id equals the selection and unchecks the rest; the tag group
            // binder reads these flags to choose its highlighted chip.
            for (int i = 0; i < this.tagItems.size(); i++) {
                HomeExpandTagItem tagItem = (HomeExpandTagItem) this.tagItems.get(i);
                if (tagItem.getCategoryPid().equals(this.currentCategoryPid)) {
                    tagItem.setChecked(true);
                    this.selectedIndex = i;
                } else {
                    tagItem.setChecked(false);
                }
            }
            // Restarts from page 1 for the new tag, which also causes any response still pending
            // for the old tag to be dropped.
            this.loadBooks(true);
        }
    }
}
