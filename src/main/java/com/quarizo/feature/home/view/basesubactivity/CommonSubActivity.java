/*
 * Abstract base screen for a category sub-page with a collapsing cover header above a paged list.
 * onCreate runs router injection, sets the layout, lets the subclass build its presenter, then
 * wires the list, the refresh layout and the toolbar. The presenter supplies the layout manager,
 * decoration, adapter and load-more wrapper, and the wrapper's load-more requests are sent to
 * onLoadMore. Refresh and load-more callbacks are empty here for subclasses to fill. The bind
 * methods fill the header from loaded data, and the enableLoadMore and finishRefresh methods end
 * refresh and paging states.
 */
package com.quarizo.feature.home.view.basesubactivity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quarizo.bizwidget.view.RefreshLayoutConfigKt;
import com.quarizo.feature.home.R;
import com.quarizo.feature.home.model.bean.HomeAdvanceBean;
import com.quarizo.feature.home.model.bean.HomeMethodBean;
import com.quarizo.feature.home.view.common.HomeExpandTagGroupBean;
import com.quarizo.libbase.adapter.DdLoadMoreWrapper;
import com.quarizo.libbase.baseui.SwipeBackActivity;
import com.quarizo.libbase.widget.appbar.AppBarState;
import com.quarizo.libbase.widget.appbar.AppBarStateChangeEvent;
import com.quarizo.libbase.widget.common.DDImageView;
import com.quarizo.libbase.widget.toolbars.CoreToolBarDefault;
import com.luojilab.dedao.component.service.AutowiredService;
import com.luojilab.netsupport.autopoint.library.AutoPointInflater;
import com.luojilab.router.facade.annotation.Autowired;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public abstract class CommonSubActivity extends SwipeBackActivity implements OnLoadMoreListener, OnRefreshListener {

    /**
     * The view fields below are found in initViews, so they stay null until onCreate has run; the
     * bind and load-more methods dereference them without checks.
     */
    public SmartRefreshLayout refreshLayoutPop;
    public CommonSubPresenter presenter;
    public RecyclerView recyclerView;
    public CoreToolBarDefault toolbar;
    public AppBarLayout app_bar_layout;
    public TextView tv_title;
    public TextView tvSubTitle;
    public DDImageView iv_cover;
    public CollapsingToolbarLayout collapsing_toolbar;

    public SmartRefreshLayout getRefreshLayoutPop() {
        return refreshLayoutPop;
    }

    @Autowired(name = "params_uuid")
    public String uuid = "11";

    /**
     * 获取二级分类
     *
     * @return 分类标识
     */
    public abstract int getCategoryPid();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Router injection sets uuid from the intent's "params_uuid" extra.
        AutowiredService.Factory.getInstance().create().autowire(this);
        removeToolbar();
        hideToolbar();
        initStatusAndNavigationBar(0, null);
        // Must come before initViews, because findViewById only finds views after the layout is
        // set.
        setContentView(R.layout.dd_find_common_second_page_all);
        // Reads the extra again; if the intent lacks it, getStringExtra returns null, which
        // replaces the "11" default.
        uuid = getIntent().getStringExtra("params_uuid");
        // Must precede initViews, which calls presenter methods and reads
        // presenter.loadMoreWrapper.
        initPresenter();
        initViews();
    }

    /**
     * 初始化presenter
     */
    public abstract void initPresenter();

    private void initViews() {
        //标题
        setToolbar(getString(R.string.dd_find_title_course_pro));
        refreshLayoutPop = (SmartRefreshLayout) findViewById(R.id.refreshLayoutPop);
        RefreshLayoutConfigKt.initConfig(refreshLayoutPop, this, null, true, false);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(presenter.createLayoutManager());
        // A null decoration skips adding one; the method is called twice, so the added decoration
        // is the second return value.
        if (presenter.createItemDecoration() != null) {
            recyclerView.addItemDecoration(presenter.createItemDecoration());
        }
        // The returned adapter is ignored; this call must leave presenter.loadMoreWrapper set,
        // since the next lines dereference it.
        presenter.createAdapter();
        presenter.loadMoreWrapper.setLoadMoreView(AutoPointInflater.wrap(LayoutInflater.from(this))
                .inflate(com.quarizo.libbase.R.layout.layout_item_load_more, recyclerView, false));
        recyclerView.setAdapter(presenter.loadMoreWrapper);
        presenter.loadMoreWrapper.setOnLoadMoreListener(new DdLoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The wrapper's own load-more request reaches the same onLoadMore callback as the
                // refresh layout's, with refreshLayoutPop as the argument.
                onLoadMore(refreshLayoutPop);

            }
        });
        // Starts the first refresh only after the wrapper adapter is attached, so the list can
        // receive data.
        refreshLayoutPop.autoRefresh();


        toolbar = findViewById(R.id.toolbar);
        app_bar_layout = findViewById(R.id.app_bar_layout);
        tv_title = findViewById(R.id.tv_title);
        tvSubTitle = findViewById(R.id.tvSubTitle);
        iv_cover = findViewById(R.id.iv_cover);
        collapsing_toolbar = findViewById(R.id.collapsing_toolbar);
        // An empty title keeps the action bar from showing its default text; the visible title
        // comes from setMainTitle.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setLeftIconOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // White back icon over the expanded cover, dark icon plus main title once fully collapsed;
        // any in-between offset uses the expanded look.
        app_bar_layout.addOnOffsetChangedListener(new AppBarStateChangeEvent() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarState state, int verticalOffset) {
                if (state == AppBarState.EXPANDED) {
                    /**展开状态*/
                    toolbar.setLeftIcon(R.string.iconfont_back, R.color.color_FFFFFF);
                    toolbar.setMainVisibility(false);
                } else if (state == AppBarState.COLLAPSED) {
                    /**折叠状态*/
                    toolbar.setLeftIcon(R.string.iconfont_back, R.color.color_626275);
                    toolbar.setMainVisibility(true);
                } else {
                    /**中间状态*/
                    toolbar.setLeftIcon(R.string.iconfont_back, R.color.color_FFFFFF);
                    toolbar.setMainVisibility(false);
                }
            }
        });
        setImvPlayerContainerVisible(true);

    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }


    /**
     * Shows the list and ends the refresh animation after a 20 ms delay; only the refresh layout
     * is null-checked.
     */
    public void finishRefresh() {


        recyclerView.setVisibility(View.VISIBLE);
        if (refreshLayoutPop != null) {
            refreshLayoutPop.finishRefresh(20);
        }
    }

    /**
     * Without a category nothing changes. Appending "" turns a null cover URL into the string
     * "null".
     */
    public void bindCourseInfo(HomeAdvanceBean advanceBean) {
        if (advanceBean.getCategory() == null) {
            return;
        }
        setToolbar(advanceBean.getCategory().getCategoryName());
        iv_cover.setImgUrlWithHolder(R.mipmap.dd_find_bg_course_method_activity, advanceBean.getCategory().getCategoryCoverUrl() + "");
        tv_title.setText(advanceBean.getCategory().getCategoryName());
        tvSubTitle.setText(advanceBean.getCategory().getCategoryIntroduction());
        toolbar.setMainTitle(advanceBean.getCategory().getCategoryName());
        toolbar.setMainVisibility(false);
        // Runs after the next layout pass, when iv_cover has a measured height; read earlier,
        // getHeight would return 0. The collapsing toolbar is then sized to match the cover.
        iv_cover.post(new Runnable() {
            @Override
            public void run() {
                AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) collapsing_toolbar.getLayoutParams();
                layoutParams.height = iv_cover.getHeight();
                collapsing_toolbar.setLayoutParams(layoutParams);
            }
        });

    }

    /**
     * Same as bindCourseInfo but for a method bean; the appended "" also turns a null category
     * name into "null" in the toolbar.
     */
    public void bindInfo(HomeMethodBean methodBean) {
        if (methodBean.getCategory() == null) {
            return;
        }
        setToolbar(methodBean.getCategory().getCategoryName() + "");
        iv_cover.setImgUrlWithHolder(R.mipmap.dd_find_bg_course_method_activity, methodBean.getCategory().getCategoryCoverUrl() + "");
        tv_title.setText(methodBean.getCategory().getCategoryName());
        tvSubTitle.setText(methodBean.getCategory().getCategoryIntroduction());
        toolbar.setMainTitle(methodBean.getCategory().getCategoryName());
        toolbar.setMainVisibility(false);
        iv_cover.post(new Runnable() {
            @Override
            public void run() {
                AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) collapsing_toolbar.getLayoutParams();
                layoutParams.height = iv_cover.getHeight();
                collapsing_toolbar.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Like bindInfo, but the header comes from the entity's intro instead of a category; returns
     * early when intro is null.
     */
    public void bintInfo(HomeExpandTagGroupBean homeTypeEntity) {
        if (homeTypeEntity.getIntro() == null) {
            return;
        }
        setToolbar(homeTypeEntity.getIntro().getName() + "");
        iv_cover.setImgUrlWithHolder(R.mipmap.dd_find_bg_course_method_activity, homeTypeEntity.getIntro().getCoverUrl() + "");
        tv_title.setText(homeTypeEntity.getIntro().getName());
        tvSubTitle.setText(homeTypeEntity.getIntro().getIntroduction());
        toolbar.setMainTitle(homeTypeEntity.getIntro().getName());
        toolbar.setMainVisibility(false);
        iv_cover.post(new Runnable() {
            @Override
            public void run() {
                AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) collapsing_toolbar.getLayoutParams();
                layoutParams.height = iv_cover.getHeight();
                collapsing_toolbar.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Primitive overload: false marks the refresh layout as having no more data; true does
     * nothing. A call with a plain boolean picks this one.
     */
    public void enableLoadMore(boolean isLoadMore) {
        if (!isLoadMore) {
            refreshLayoutPop.finishLoadMoreWithNoMoreData();
        }
    }


    /**
     * Boxed overload, chosen for a Boolean argument; null throws NullPointerException on unboxing.
     * The first page resets the wrapper's loading state, later pages turn its footer off, and
     * either way it is redrawn.
     */
    public void enableLoadMore(Boolean isFirstPager) {
        if (isFirstPager) {
            presenter.loadMoreWrapper.resetLoading();
        } else {
            presenter.loadMoreWrapper.setLoadMoreEnabled(false);
        }
        presenter.loadMoreWrapper.notifyDataSetChanged();
    }

    /**
     * Turns the wrapper's load-more footer back on and redraws the list.
     */
    public void loadMoreTrue() {
        presenter.loadMoreWrapper.setLoadMoreEnabled(true);
        presenter.loadMoreWrapper.notifyDataSetChanged();
    }
}
