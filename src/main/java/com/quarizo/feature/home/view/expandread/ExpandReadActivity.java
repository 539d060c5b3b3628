/*
 * Shows the extended-reading screen: a collapsing header with cover, title and subtitle above a
 * grid list fed by ExpandReadPresenter. onCreate creates the presenter before the views because
 * initViews asks it for the adapter, the load-more wrapper and the grid layout manager. Loading
 * starts with an auto-refresh: onRefresh hides the list and asks the presenter for tags, and
 * reaching the list footer requests more through loadBooks(false). bindInfo, enableLoadMore,
 * loadMoreTrue, finishRefresh and getRefreshLayoutPop are the public points through which results
 * reach the header, the list and the refresh layout.
 */
package com.quarizo.feature.home.view.expandread;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quarizo.bizwidget.view.RefreshLayoutConfigKt;
import com.quarizo.feature.home.R;
import com.quarizo.feature.home.view.common.HomeExpandTagGroupBean;
import com.quarizo.libbase.adapter.DdLoadMoreWrapper;
import com.quarizo.libbase.baseui.SwipeBackActivity;
import com.quarizo.libbase.widget.appbar.AppBarStateChangeEvent;
import com.quarizo.libbase.widget.appbar.AppBarState;
import com.quarizo.libbase.widget.common.DDImageView;
import com.quarizo.libbase.widget.toolbars.CoreToolBarDefault;
import com.luojilab.netsupport.autopoint.AutoPointHelper;
import com.luojilab.router.facade.annotation.RouteNode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 扩展阅读
 */
@RouteNode(desc = "扩展阅读 ExpandReadActivity", path = "/find/expandread")
public class ExpandReadActivity extends SwipeBackActivity implements OnRefreshListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private ExpandReadPresenter presenter;

    private RecyclerView recyclerView;

    private TextView titleView;

    private TextView subtitleView;

    private DDImageView coverImage;

    private CollapsingToolbarLayout collapsingToolbar;

    private CoreToolBarDefault toolbar;

    private SmartRefreshLayout refreshLayout;

    /**
     * This is the adapter actually set on the RecyclerView. It is taken from the presenter after
     * createAdapter, and enableLoadMore and loadMoreTrue act on it.
     */
    private DdLoadMoreWrapper loadMoreWrapper;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4720, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The inherited toolbar is removed and hidden because this layout supplies its own
        // CoreToolBarDefault inside a collapsing app bar.
        removeToolbar();
        hideToolbar();
        initStatusAndNavigationBar(0, null);
        setContentView(R.layout.dd_find_common_second_page_all);
        // Must come before initViews, which calls into presenter immediately.
        initPresenter();
        initViews();
        setImvPlayerContainerVisible(true);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4721, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4722, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setToolbar(getString(R.string.dd_find_title_expand_read));
        recyclerView = findViewById(R.id.recyclerView);

        //RefreshLayout
        refreshLayout = findViewById(R.id.refreshLayoutPop);

        //config adapter
        presenter.createAdapter();
        // createAdapter is called only for its side effects; its return value is ignored and the
        // wrapper it prepared is fetched here.
        loadMoreWrapper = presenter.getLoadMoreWrapper();

        //config layoutmanager
        GridLayoutManager layoutManager = presenter.createLayoutManager();

        // Item animations use the default animator, and the grid layout manager comes from the
        // presenter.
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);

        //添加底部加载更多item view
        loadMoreWrapper.setLoadMoreView(getLayoutInflater().inflate(com.quarizo.libbase.R.layout.layout_item_load_more, recyclerView, false));

        // The wrapper, not the bare adapter, is attached, so the inflated load-more footer is part
        // of the list.
        recyclerView.setAdapter(loadMoreWrapper);

        //config refresh layout
        RefreshLayoutConfigKt.initConfig(refreshLayout, this, null, true, false);

            /*loadMore*/
        loadMoreWrapper.setOnLoadMoreListener(new DdLoadMoreWrapper.OnLoadMoreListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLoadMoreRequested() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4729, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // false asks the presenter for a following page rather than a restart.
                presenter.loadBooks(false);
            }
        });

        toolbar = findViewById(R.id.toolbar);
        AppBarLayout appBarLayout = findViewById(R.id.app_bar_layout);
        titleView = findViewById(R.id.tv_title);
        subtitleView = findViewById(R.id.tvSubTitle);
        coverImage = findViewById(R.id.iv_cover);
        collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        // The built-in title is blanked after finding the toolbar, so only the main title set in
        // bindInfo is shown once the bar collapses.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setLeftIconOnClickListerner(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Click tracking runs before the patch check, so the click is recorded on both
                // exits.
                AutoPointHelper.getInstance().trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4730, new Class[]{View.class}, Void.TYPE).isSupported) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // The back icon closes the screen.
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeEvent() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarState state, int i) {
                if (PatchProxy.proxy(new Object[]{appBarLayout, state, new Integer(i)}, this, changeQuickRedirect, false, 4731, new Class[]{AppBarLayout.class, AppBarState.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }

                // Expanded shows the color_FFFFFF back icon over the cover and hides the main
                // title. Collapsed switches to color_626275 and shows the main title.
                if (state == AppBarState.EXPANDED) {
                    toolbar.setLeftIcon(R.string.iconfont_back, R.color.color_FFFFFF);
                    toolbar.setMainVisibility(false);
                } else if (state == AppBarState.COLLAPSED) {
                    toolbar.setLeftIcon(R.string.iconfont_back, R.color.color_626275);
                    toolbar.setMainVisibility(true);
                } else {
                    // Any in-between state is styled like the expanded one.
                    toolbar.setLeftIcon(R.string.iconfont_back, R.color.color_FFFFFF);
                    toolbar.setMainVisibility(false);
                }
            }
        });

        // Called last so the adapter, listeners and toolbar are ready before the first load runs
        // through onRefresh.
        refreshLayout.autoRefresh();
    }

    public void bindInfo(HomeExpandTagGroupBean groupBean) {
        if (PatchProxy.proxy(new Object[]{groupBean}, this, changeQuickRedirect, false, 4723, new Class[]{HomeExpandTagGroupBean.class}, Void.TYPE).isSupported) {
            return;
        }

        // Without intro data the header keeps its current content.
        if (groupBean.getIntro() == null) {
            return;
        }

        String title = groupBean.getIntro().getTitle();
        // Concatenating with "" always passes a String to setToolbar, even when getTitle returns
        // null.
        setToolbar(title + "");
        // The mipmap placeholder is shown with the cover URL.
        coverImage.setImgUrlWithHolder(R.mipmap.dd_find_bg_course_method_activity, groupBean.getIntro().getCoverUrl() + "");
        titleView.setText(groupBean.getIntro().getTitle());
        subtitleView.setText(groupBean.getIntro().getSubTitle());
        toolbar.setMainTitle(groupBean.getIntro().getTitle());
        // Starts hidden because the header is drawn expanded; the app bar listener shows the main
        // title only when the bar collapses.
        toolbar.setMainVisibility(false);

        // Match the collapsing toolbar height to the cover image once it is laid out
        coverImage.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4732, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The cast requires collapsingToolbar to sit directly inside the AppBarLayout.
                AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
                // Read inside post so the image has been measured; before layout getHeight returns
                // 0.
                layoutParams.height = coverImage.getHeight();
                collapsingToolbar.setLayoutParams(layoutParams);
            }
        });
    }

    private void initPresenter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4724, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        presenter = new ExpandReadPresenter(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        if (PatchProxy.proxy(new Object[]{refreshlayout}, this, changeQuickRedirect, false, 4725, new Class[]{RefreshLayout.class}, Void.TYPE).isSupported) {
            return;
        }
        // INVISIBLE keeps the list's space in the layout while tags load; finishRefresh makes it
        // visible again.
        recyclerView.setVisibility(View.INVISIBLE);
        presenter.loadTags();
    }

    public SmartRefreshLayout getRefreshLayoutPop() {
        // Exposes the refresh layout to callers that need to change its settings.
        return refreshLayout;
    }

    public void finishRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4726, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        if (refreshLayout != null) {
            // SmartRefreshLayout ends the refresh animation after a 20 ms delay.
            refreshLayout.finishRefresh(20);
        }
    }

    public void enableLoadMore(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4727, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Enabling resets the wrapper's loading state so another page can be requested. Disabling
        // turns the load-more footer off.
        if (enable) {
            loadMoreWrapper.resetLoading();
        } else {
            loadMoreWrapper.setLoadMoreEnabled(false);
        }
        // The whole list is redrawn so footer and row changes show together.
        loadMoreWrapper.notifyDataSetChanged();
    }

    public void loadMoreTrue() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4728, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Turns load-more back on, e.g. before a reload from the first page, and redraws the list.
        loadMoreWrapper.setLoadMoreEnabled(true);
        loadMoreWrapper.notifyDataSetChanged();
    }
}
