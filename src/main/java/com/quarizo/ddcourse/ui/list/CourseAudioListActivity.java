/*
 * Shows a course's audio play list with pull-to-refresh and a buy bar that is visible only while
 * the course is unbought. onCreate builds the presenter from the launch intent, wires the views
 * and then starts a refresh, which calls presenter.loadData(true). The presenter calls back into
 * loadMoreEnable, refreshComplete and showView to update the screen. While the screen is resumed,
 * playlist changes from PlayerManager are passed to the presenter. AnswerEvent posts on EventBus
 * can also force a reload.
 */
package com.quarizo.ddcourse.ui.list;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.quarizo.bizwidget.view.RefreshLayoutHelper;
import com.quarizo.ddcourse.R;
import com.quarizo.ddcourse.databinding.CourseAudioListBinding;
import com.quarizo.libbase.baseui.SwipeBackActivity;
import com.quarizo.libbase.event.AnswerEvent;
import com.quarizo.libbase.playengine.engine.engine.Playlist;
import com.quarizo.libbase.playengine.engine.listener.PlayerListener;
import com.quarizo.libbase.playengine.engine.listener.SimplePlayerListener;
import com.luojilab.netsupport.autopoint.AutoPointTracker;
import com.luojilab.router.facade.annotation.RouteNode;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 听课-列表
 */
@RouteNode(path = "/course/audios_list", desc = "听课-详情-播放列表 CourseAudioListActivity")
public class CourseAudioListActivity extends SwipeBackActivity implements View.OnClickListener {

    private CourseAudioListBinding binding;

    private CourseAudioPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_list);
        initStatusAndNavigationBar(0, this.getParentToolbar());
        // Must be read after setContentView, because the binding comes from the inflated layout.
        binding = (CourseAudioListBinding) getDataBinding();

        // The presenter must exist first, because setupViews reads its adapter and the refresh
        // listener calls it.
        initPresenter();
        setupViews();
        // autoRefresh fires the refresh listener set in setupViews, so the first load goes through
        // presenter.loadData(true).
        binding.refreshLayout.autoRefresh();
        setImvPlayerContainerVisible(true);
        // Registration here pairs with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Tells the presenter whenever the player reports its current playlist, so the list can follow
     * the playback.
     */
    PlayerListener playerListener = new SimplePlayerListener() {
        @Override
        public void currentPlaylist(Playlist playlist) {
            presenter.onPlaylistChanged();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is added in onResume and removed in onPause, so playlist updates arrive
        // only while the screen is in the foreground.
        com.quarizo.libbase.playengine.PlayerManager.getInstance().addPlayerListener(playerListener);
    }

    @Override
    protected void onPause() {
        com.quarizo.libbase.playengine.PlayerManager.getInstance().removePlayerListener(playerListener);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Checked for null in case the presenter was never created.
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void setupViews() {
        setToolbar(getString(R.string.course_play_list));

        RefreshLayoutHelper.setup(binding.refreshLayout, new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadData(true);
            }
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(presenter.getAdapter());

        binding.btnBuy.setOnClickListener(this);
        binding.btnTry.setOnClickListener(this);
    }

    private void initPresenter() {
        presenter = new CourseAudioPresenter(this);
        presenter.initData(getIntent());
    }

    public void loadMoreEnable(boolean enable) {
        binding.refreshLayout.setEnableLoadMore(enable);
    }

    /**
     * true ends a pull-to-refresh after a 20 ms delay; false ends a load-more.
     */
    public void refreshComplete(boolean isRefresh) {
        if (isRefresh) {
            binding.refreshLayout.finishRefresh(20);
        } else {
            binding.refreshLayout.finishLoadMore();
        }
    }

    public void showView(boolean buyStatus, String price) {
        // The buy bar shows only when buyStatus is false, meaning the course is unbought.
        binding.layoutBuy.setVisibility(!buyStatus ? View.VISIBLE : View.GONE);
        String buyNowText = getString(R.string.listen_buy_now);
        // Puts the price in place of the literal "$1" in the string; for example, with price "9.9"
        // the button shows "9.9" where "$1" was. A null price makes String.replace throw.
        binding.btnBuy.setText(buyNowText.replace("$1", price));
    }

    @Override
    public void onClick(View v) {
        AutoPointTracker.getInstance().trackClick(v);
        // Only the try and buy buttons are handled; clicks on other views are just logged above.
        if (v.getId() == R.id.btn_try) {
            presenter.tryListen();
        } else if (v.getId() == R.id.btn_buy) {
            presenter.buy();
        }
    }

    /**
     * Delivered on the main thread, so the presenter is called from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnswerOverEvent(AnswerEvent event) {
        // Only events whose current event value is 100 trigger a reload; all other AnswerEvents
        // are ignored.
        if (event.getCurrentEvent() == 100) {
            // Uses the same full reload as pull-to-refresh.
            presenter.loadData(true);
        }
    }

}
