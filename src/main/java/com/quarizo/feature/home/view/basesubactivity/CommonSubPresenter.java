package com.quarizo.feature.home.view.basesubactivity;

import android.support.v7.widget.RecyclerView;

import com.quarizo.core.presenter.BaseActivityPresenter;
import com.quarizo.feature.home.model.service.HomeService;
import com.quarizo.libbase.BaseItem;
import com.quarizo.libbase.adapter.DdLoadMoreWrapper;
import com.quarizo.libbase.adapter.MultiTypeAdapter;
import com.quarizo.libbase.net.ApiConfig;
import com.quarizo.libbase.net.ServiceFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the list items and paging state behind CommonSubActivity.
 */
public abstract class CommonSubPresenter extends BaseActivityPresenter<CommonSubActivity> {
    public HomeService homeService = ServiceFactory.createService(HomeService.class, ApiConfig.baseUrl);
    public List<BaseItem> items = new ArrayList<>();
    /**
     * Paging starts at 1, so the first request asks for page 1.
     */
    public int pageIndex = 1;
    /**
     * createAdapter must set this. The activity reads it right after, to attach the footer and set
     * the RecyclerView adapter.
     */
    public DdLoadMoreWrapper loadMoreWrapper;

    public CommonSubPresenter(CommonSubActivity mView) {
        super(mView);
    }

    /**
     * 加载数据
     */
    public abstract void loadData();

    /**
     * 设置是否能加载下一页
     */
    public abstract void setLoadMore(boolean isTopClick);

    /**
     * Reloads from the first page (tagChanged) or loads the next one. Presenters that page this
     * way (BaseSubPresenter) override it; here it does nothing.
     */
    public void loadData(boolean tagChanged) {
    }

    /**
     * Loads the next page; see loadData(boolean). Does nothing here.
     */
    public void loadMore() {
    }

    /**
     * 初始化 recyclerview的LayoutManager
     */
    public abstract RecyclerView.LayoutManager createLayoutManager();

    /**
     * 初始化 分隔线
     */
    public abstract RecyclerView.ItemDecoration createItemDecoration();

    /**
     * 初始化adapter
     */
    public abstract MultiTypeAdapter createAdapter();
}
