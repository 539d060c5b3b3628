/*
 * Wires a RecyclerView, optionally inside a SmartRefreshLayout, for pull-to-refresh, end-of-list
 * load-more, or both, chosen by an int mode given to the builder. The builder collects views,
 * listeners, adapter, layout manager and an optional animation; build() hands it to the private
 * constructor, which copies the fields and runs setup() at once, so every part the mode needs must
 * be set before build(). In modes 1 and 3 setup wraps the adapter in a DdLoadMoreWrapper and
 * attaches that wrapper, while mode 2 attaches the raw adapter. The later notify and load-more
 * calls pick the wrapper or the raw adapter by the same mode, matching what was attached.
 */
package com.quarizo.bizwidget.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import com.quarizo.libbase.R;
import com.quarizo.libbase.adapter.DdLoadMoreWrapper;
import com.luojilab.netsupport.autopoint.library.AutoPointInflater;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 使用 LoadMoreRefreshHelper.LoadMoreRefreshBuilder 创建
 */
public class LoadMoreRefreshHelper<T> {

    private RecyclerView       recyclerView;
    private SmartRefreshLayout refreshLayout;
    private OnRefreshListener  refreshListener;
    /**
     * Assigned only in modes 1 and 3; otherwise it stays null and finishLoadMore and setNoMore
     * throw.
     */
    private DdLoadMoreWrapper<RecyclerView.Adapter> proxyAdapter;
    private RecyclerView.LayoutManager layoutManager;
    private AnimationItem animation;
    private DdLoadMoreWrapper.OnLoadMoreListener loadMoreListener;
    private RecyclerView.Adapter adapter;

    /**
     * 1 means refresh plus load more, 2 refresh only, 3 load more only; any other value matches no
     * setup branch, so no adapter is attached here and the notify methods do nothing.
     */
    private int       mode;      //刷新模式

    private LoadMoreRefreshHelper(LoadMoreRefreshBuilder builder) {
        this.recyclerView = builder.recyclerView;
        this.refreshLayout = builder.refreshLayout;
        this.refreshListener = builder.refreshListener;
        this.layoutManager = builder.layoutManager;
        this.animation = builder.animation;
        // The builder stores the adapter as Object, so a non-Adapter value fails here with
        // ClassCastException before setup's null checks run.
        this.adapter = (RecyclerView.Adapter) builder.adapter;

        this.mode = builder.mode;
        this.loadMoreListener = builder.loadMoreListener;
        setup();
    }

    private void setup() {
        if (recyclerView == null) {
            throw new NullPointerException("recyclerView must not be null");
        }
        if (adapter == null) {
            throw new NullPointerException("T adapter must not be null");
        }
        // A layout manager already on the RecyclerView is kept and the builder's one is ignored;
        // if both are null, none is set.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(layoutManager);
        }
        switch (mode) {
            case 1: //刷新 + 加载更多
                setupRefreshWithLoadMore();
                break;
            case 2: //仅刷新
                setupRefresh();
                break;
            case 3: //仅加载更多
                setupLoadMoreOnly();
                break;
        }
        // Runs after the adapter is attached because runLayoutAnimation calls
        // getAdapter().notifyDataSetChanged().
        if (animation != null) {
            runLayoutAnimation(animation);
        }
    }

    private void setupRefresh() {
        if (refreshLayout == null) {
            throw new NullPointerException("refreshLayout must not be null");
        }
        if (refreshListener == null) {
            throw new NullPointerException("refreshListener must not be null");
        }
        RefreshLayoutConfigKt.init(refreshLayout, refreshListener); //初始化 刷新布局
        recyclerView.setAdapter(adapter);
    }

    private void setupRefreshWithLoadMore() {
        if (refreshLayout == null) {
            throw new NullPointerException("refreshLayout must not be null");
        }
        if (refreshListener == null) {
            throw new NullPointerException("refreshListener must not be null");
        }
        if (loadMoreListener == null) {
            throw new NullPointerException("loadMoreListener must not be null");
        }
        RefreshLayoutConfigKt.init(refreshLayout, refreshListener); //初始化 刷新布局
        // From here on the RecyclerView observes the wrapper, not the inner adapter, which is why
        // the notify methods route modes 1 and 3 to proxyAdapter.
        proxyAdapter = new DdLoadMoreWrapper<>(adapter);
        //将加载更多 view 添加到proxyAdapter
        proxyAdapter.setLoadMoreView(AutoPointInflater.wrap(LayoutInflater.from(recyclerView.getContext())).inflate(R.layout.layout_item_load_more, recyclerView, false));
        proxyAdapter.setOnLoadMoreListener(loadMoreListener);
        recyclerView.setAdapter(proxyAdapter);
    }

    private void setupLoadMoreOnly() {
        if (loadMoreListener == null) {
            throw new NullPointerException("loadMoreListener must not be null");
        }
        if (adapter == null) {
            throw new NullPointerException("adapter must not be null");
        }
        // refreshLayout is optional in this mode; when present, both its pull refresh and its own
        // load more are switched off, leaving the wrapper's footer as the only load trigger.
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
        }

        // The footer is inflated against recyclerView with attachToRoot false, so it gets
        // RecyclerView layout params but is added to the list only through the wrapper.
        proxyAdapter = new DdLoadMoreWrapper<>(adapter);
        //将加载更多 view 添加到proxyAdapter
        proxyAdapter.setLoadMoreView(AutoPointInflater.wrap(LayoutInflater.from(recyclerView.getContext())).inflate(R.layout.layout_item_load_more, recyclerView, false));
        proxyAdapter.setOnLoadMoreListener(loadMoreListener);
        recyclerView.setAdapter(proxyAdapter);
    }

    /**
     * 结束加载更多
     */
    public void finishLoadMore() {
        if (proxyAdapter == null) {
            throw new NullPointerException("proxyAdapter must not be null");
        }
        // Valid only in modes 1 and 3, where proxyAdapter exists.
        proxyAdapter.resetLoading();
    }

    /**
     * 设置没有更多
     */
    public void setNoMore(Boolean hasMore) {
        if (proxyAdapter == null) {
            throw new NullPointerException("proxyAdapter must not be null");
        }
        // The flag goes to resetLoadMore unchanged; no inversion happens here despite the method
        // name.
        proxyAdapter.resetLoadMore(hasMore);
    }

    /**
     * 更新数据
     */
    public void notifyDataChanged() {
        // Modes 1 and 3 notify the wrapper because that is the adapter attached to the
        // RecyclerView; mode 2 notifies the raw adapter it attached directly.
        switch (mode) {
            case 1:
            case 3:
                proxyAdapter.notifyDataSetChanged();
                break;
            case 2:
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    public void notifyItemsInserted(int positionStart, int itemCount){
        switch (mode) {
            case 1:
            case 3:
                // Positions are passed through unchanged, so in modes 1 and 3 they must be
                // positions as the wrapper counts them.
                proxyAdapter.notifyItemRangeInserted(positionStart, itemCount);
                break;
            case 2:
                adapter.notifyItemRangeInserted(positionStart, itemCount);
                break;
        }
    }

    /**
     * 开始刷新
     */
    public void startRefresh() {
        // Requires a refreshLayout from the builder; in mode 3 it may be absent.
        refreshLayout.autoRefresh();
    }

    /**
     * 结束刷新并显示视图
     */
    public void finishRefreshAndShow() {
        refreshLayout.finishRefresh();
        // Shows the list only if it is not already visible, so a list hidden before the first load
        // appears once refreshing ends.
        if (recyclerView.getVisibility() != View.VISIBLE) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 给recyclerView 提供动画效果
     *
     * @param animation AnimationItem
     */
    private void runLayoutAnimation(AnimationItem animation) {
        // The controller must be set before scheduling; notifyDataSetChanged makes the items lay
        // out again so scheduleLayoutAnimation plays the animation on the next layout pass.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(recyclerView.getContext(), animation
                .getResourceId());
        recyclerView.setLayoutAnimation(controller);
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * The mode is fixed at construction and each setter returns the builder for chaining; nothing
     * is checked until build().
     */
    public static final class LoadMoreRefreshBuilder {

        private int       mode;      //刷新模式
        private RecyclerView recyclerView;
        private SmartRefreshLayout refreshLayout;
        private OnRefreshListener refreshListener;
        private RecyclerView.LayoutManager layoutManager;
        private AnimationItem animation;
        /**
         * Typed as Object, so any value is accepted here and only checked by the cast in the
         * helper's constructor.
         */
        private Object adapter;
        private DdLoadMoreWrapper.OnLoadMoreListener loadMoreListener;

        public LoadMoreRefreshBuilder(int mode) {
            this.mode = mode;
        }

        public LoadMoreRefreshBuilder setAdapter(Object adapter) {
            this.adapter = adapter;
            return this;
        }

        public LoadMoreRefreshBuilder setRefreshLayout(SmartRefreshLayout refreshLayout) {
            this.refreshLayout = refreshLayout;
            return this;
        }

        public LoadMoreRefreshBuilder setRecyclerView(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
            return this;
        }


        public LoadMoreRefreshBuilder setLoadMoreListener(DdLoadMoreWrapper.OnLoadMoreListener listener) {
            this.loadMoreListener = listener;
            return this;
        }

        public LoadMoreRefreshBuilder setRefreshListener(OnRefreshListener refreshListener) {
            this.refreshListener = refreshListener;
            return this;
        }

        public LoadMoreRefreshBuilder setLayoutManager(RecyclerView.LayoutManager manager) {
            layoutManager = manager;
            return this;
        }

        public LoadMoreRefreshBuilder setAnimation(AnimationItem item) {
            animation = item;
            return this;
        }

        /**
         * Runs the helper's setup immediately, so a missing part required by the mode throws
         * NullPointerException from this call.
         */
        public <T> LoadMoreRefreshHelper<T> build() {
            return new LoadMoreRefreshHelper<>(this);
        }
    }
}
