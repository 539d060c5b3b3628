/*
 * Displays a course detail page and routes every decision to a CourseDetailPresenter: the
 * presenter parses the launch intent, supplies the list adapter, loads data and handles share,
 * trial listening, purchase and activity results, then pushes the loaded bean back through
 * showView. onCreate must create the presenter before initViews, because the list adapter comes
 * from the presenter. A player listener is added in onResume and removed in onDestroy, and it asks
 * the presenter to refresh the play state. The activity is registered on EventBus between onCreate
 * and onDestroy, so login and answer events can trigger presenter.loadData.
 */
package com.quarizo.ddcourse.ui.detail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.quarizo.ddcourse.R;
import com.quarizo.ddcourse.databinding.ActivityCourseDetailBinding;
import com.quarizo.libbase.baseui.SwipeBackActivity;
import com.quarizo.libbase.bean.course.CourseDetailBean;
import com.quarizo.libbase.event.AnswerEvent;
import com.quarizo.libbase.event.LoginEvent;
import com.quarizo.libbase.playengine.PlayerManager;
import com.quarizo.libbase.playengine.engine.engine.Playlist;
import com.quarizo.libbase.playengine.engine.listener.PlayerListener;
import com.quarizo.libbase.playengine.engine.listener.PlayerListenerAdapter;
import com.quarizo.libbase.utils.LayoutHelper;
import com.quarizo.libbase.widget.appbar.AppBarStateChangeEvent;
import com.luojilab.netsupport.autopoint.AutoPointHelper;
import com.luojilab.router.facade.annotation.RouteNode;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p/>
 * 课程详情中转分发页面
 */
@RouteNode(path = "/course/detail", desc = "课程详情中转分发页CourseDetailActivity")
public class CourseDetailActivity extends SwipeBackActivity implements View.OnClickListener {

    private ActivityCourseDetailBinding binding;

    private CourseDetailPresenter presenter;

    /**
     * Handles toolbar menu clicks: home closes the page and item_share delegates to the presenter.
     * Both cases return false, so the click is not reported as consumed.
     */
    Toolbar.OnMenuItemClickListener onMenuItemClickListener = new Toolbar.OnMenuItemClickListener() {

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            final int itemId = item.getItemId();
            if (itemId == R.id.home) {
                finish();
            } else if (itemId == R.id.item_share) {
                presenter.share();
            }
            return false;
        }
    };

    /**
     * Looked up by id rather than through the binding, and used by finishRefresh.
     */
    private SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        removeToolbar();
        hideToolbar();
        // The content view must be set before the findViewById and getDataBinding calls below,
        // which read the inflated layout.
        setContentView(R.layout.activity_course_detail);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayoutPop);
        initStatusAndNavigationBar(Color.TRANSPARENT, null);
        binding = (ActivityCourseDetailBinding) getDataBinding();
        // Runs before initViews because initViews attaches presenter.getAdapter() to the
        // RecyclerView.
        initPresenter();
        initViews();
        setImvPlayerContainerVisible(true);

        EventBus.getDefault().register(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the removal in onDestroy, so playback callbacks reach the presenter only
        // while this activity exists.
        PlayerManager.getInstance().addPlayerListener(playerListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The null check lets onDestroy run without failing when the presenter was never set.
        if (presenter != null) {
            presenter.release();
        }

        PlayerManager.getInstance().removePlayerListener(playerListener);
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share_gray, menu);
        return true;
    }

    public void finishRefresh() {
        // SmartRefreshLayout ends the refresh animation after the given delay in milliseconds,
        // here 20.
        refreshLayout.finishRefresh(20);
    }


    private void initViews() {
        binding.toolbar.setTitle("");
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutHelper.setupRefreshLayout(refreshLayout, null, null, false, false);

        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoPointHelper.getInstance().trackClick(v);
                finish();
            }
        });

        binding.toolbar.setOnMenuItemClickListener(onMenuItemClickListener);

        // Only the COLLAPSED state shows the grey back icon and the toolbar title, which showView
        // fills with the course title. EXPANDED and every in-between state use the white icon and
        // hide the title.
        binding.appBar.addOnOffsetChangedListener(new AppBarStateChangeEvent() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
                if (state == State.EXPANDED) {
                    binding.toolbar.setNavigationIcon(R.mipmap.icon_back_white);
                    binding.tvToolbarTitle.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    binding.toolbar.setNavigationIcon(R.mipmap.icon_back_gary);
                    binding.tvToolbarTitle.setVisibility(View.VISIBLE);
                } else {
                    binding.toolbar.setNavigationIcon(R.mipmap.icon_back_white);
                    binding.tvToolbarTitle.setVisibility(View.GONE);
                }
            }
        });


        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(presenter.getAdapter());

        binding.btnTry.setOnClickListener(this);
        binding.btnBuy.setOnClickListener(this);

        initTabListeners();
    }

    private void initTabListeners() {
        findViewById(R.id.lnTabCourseDetail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoPointHelper.getInstance().trackClick(v);
                // The three tabs scroll to fixed adapter positions 0, 3 and 5, so they rely on the
                // order in which the presenter's adapter lays out its sections.
                binding.recyclerView.smoothScrollToPosition(0);
            }
        });

        findViewById(R.id.lnTabTryListen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoPointHelper.getInstance().trackClick(v);
                binding.recyclerView.smoothScrollToPosition(3);
            }
        });

        findViewById(R.id.lnTabComment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoPointHelper.getInstance().trackClick(v);
                binding.recyclerView.smoothScrollToPosition(5);
            }
        });
    }


    private void initPresenter() {
        presenter = new CourseDetailPresenter(this);
        presenter.parseIntent(getIntent());
    }


    /**
     * Fills the header and bottom bar from a loaded course bean. The presenter calls it once data
     * is available.
     */
    public void showView(CourseDetailBean bean) {
        // The purchase bar is hidden only when ifBuy is exactly 1. Any other value, for example 0,
        // keeps it visible.
        binding.layoutBottom.setVisibility(bean.getIfBuy() == 1 ? View.GONE : View.VISIBLE);
        String tobuy = getString(R.string.listen_buy_now);
        // String.replace substitutes every literal "$1" in the resource text with the price string
        // from the bean.
        binding.btnBuy.setText(tobuy.replace("$1", bean.getCoursePrice()));
        binding.imgCover.setImgUrlWithHolder(R.drawable.dd_base_bg_tag_grey, bean.getCourseCoverUrl());
        binding.tvTitle.setText(bean.getCourseTitle());
        binding.tvPurchasedCount.setText(MessageFormat.format("{0}人已购买", bean.getPurchasedCount()));
        binding.tvToolbarTitle.setText(bean.getCourseTitle());
    }

    @Override
    public void onClick(View v) {
        AutoPointHelper.getInstance().trackClick(v);
        if (v.getId() == R.id.btn_try) { //试听
            presenter.tryListen();
        } else if (v.getId() == R.id.btn_buy) {//立即购买
            presenter.buy();
        }
    }


    /**
     * Both a finished track and a playlist change make the presenter recompute the play state, so
     * the list reflects what the player is doing now.
     */
    PlayerListener playerListener = new PlayerListenerAdapter() {
        @Override
        public void onCompletion(int state) {
            presenter.refreshPlayState();
        }

        @Override
        public void currentPlaylist(Playlist playList) {
            presenter.refreshPlayState();
        }
    };



    /**
     * 答题结束事件响应
     *
     * @param event 答题结束事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnswerOverEvent(AnswerEvent event) {
        // Only event code 100 triggers a reload, and only while a presenter exists. Any other code
        // is ignored.
        if (event.getCurrentEvent() == 100 && presenter != null) {
            presenter.loadData();
        }
    }

    /**
     * 登录/退出 事件响应
     *
     * @param event 登录事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // A reload happens only when currentEvent is 1. Other values are ignored. The reload
        // refreshes the purchase state and the bottom bar through showView.
        if (event.currentEvent == 1) {
            presenter.loadData();
        }
    }
}
