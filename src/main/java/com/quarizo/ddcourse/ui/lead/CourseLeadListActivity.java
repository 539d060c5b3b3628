/*
 * Shows a list screen with a collapsing app bar and a swipe-back gesture. onCreate drops the base
 * toolbar, inflates the data-bound layout and then wires the views. LeadListPresenter supplies the
 * adapter for the RecyclerView. The app bar's state decides which back icon is shown and whether
 * the toolbar title is visible. Clicks on the back button and on views routed to onClick are
 * reported to AutoPointTracker.
 */
package com.quarizo.ddcourse.ui.lead;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.quarizo.ddcourse.R;
import com.quarizo.ddcourse.databinding.LeadListBinding;
import com.quarizo.libbase.baseui.SwipeBackActivity;
import com.quarizo.libbase.widget.appbar.AppBarStateChangeEvent;
import com.luojilab.netsupport.autopoint.AutoPointTracker;
import com.luojilab.router.facade.annotation.RouteNode;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 好书领读列表页
 */
@RouteNode(path = "/go/listen_book_lead_list", desc = "好书领读列表页页 CourseLeadListActivity")
public class CourseLeadListActivity extends SwipeBackActivity implements View.OnClickListener, OnLoadMoreListener,
        OnRefreshListener {

    /**
     * Created in initViews, and the source of the RecyclerView's adapter.
     */
    LeadListPresenter presenter;

    LeadListBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The base toolbar is removed and hidden because the layout brings its own toolbar inside
        // the app bar.
        removeToolbar();
        hideToolbar();

        setContentView(R.layout.activity_course_lead_list_detail);
        initStatusAndNavigationBar(0, null);

        // Valid only after setContentView, since the binding comes from the inflated layout.
        binding = (LeadListBinding) getDataBinding();

        // Must run after the binding is set, because every view it touches is reached through the
        // binding.
        initViews();
        setImvPlayerContainerVisible(true);
    }

    void initViews() {
        // Must be created before the adapter is requested when the RecyclerView is wired below.
        presenter = new LeadListPresenter(this);

        // The toolbar title is cleared so that only the separate tvTitle view shows a title, and
        // only when the bar is collapsed.
        binding.toolbar.setTitle("");
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The back arrow logs the click before it closes the screen.
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoPointTracker.getInstance().trackClick(v);
                finish();
            }
        });

        // Expanded and intermediate states use the white back icon and hide tvTitle. Only the
        // fully collapsed state switches to the dark icon and shows the title.
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeEvent() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
                if (state == State.EXPANDED) {//展开状态
                    binding.toolbar.setNavigationIcon(R.drawable.nav_second_icon_back_white);
                    binding.tvTitle.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {//折叠状态
                    binding.toolbar.setNavigationIcon(R.drawable.nav_second_icon_back);
                    binding.tvTitle.setVisibility(View.VISIBLE);
                } else {//中间状态
                    binding.toolbar.setNavigationIcon(R.drawable.nav_second_icon_back_white);
                    binding.tvTitle.setVisibility(View.GONE);
                }
            }
        });

        // The list is a plain vertical list, and its items come from the presenter's adapter.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(presenter.getAdapter());

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    public void onClick(View view) {
        // Only logs the click; this method performs no other action.
        AutoPointTracker.getInstance().trackClick(view);
    }

}
