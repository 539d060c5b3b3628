/*
 * Shows a series book page: a pull-to-refresh list whose adapter and data come from a
 * SeriesBookPresenter, a toolbar with a share item, and a bottom bar with try-listen and buy
 * buttons. onCreate inflates the layout, builds the presenter from the launching intent, starts an
 * automatic refresh, then wires the refresh layout, the list and the bottom buttons. The public
 * methods showIntroData, completeRefresh, completeLoadMore and isLoadMore push loaded results and
 * paging state into the views. A listener registered with the shared PlayerManager redraws the
 * list when play state changes and forwards playlist changes to the presenter. Every method first
 * checks the static $ddIncementalChange field and, when it reports a patch for that method, hands
 * the call and its arguments to it and skips its own body.
 */
package com.quarizo.juvenile.business.listen.book;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.quarizo.juvenile.R;
import com.quarizo.juvenile.business.listen.book.bean.SeriesBookIntroBean;
import com.quarizo.juvenile.databinding.ActivitySeriesBookBinding;
import com.example.ddbase.baseui.SwipeBackActivity;
import com.example.ddbase.playengine.PlayerManager;
import com.example.ddbase.playengine.engine.engine.Playlist;
import com.example.ddbase.playengine.engine.listener.PlayerListener;
import com.example.ddbase.playengine.engine.listener.PlayerListenerAdapter;
import com.example.ddbase.utils.PreferenceHelper;
import com.luojilab.ddfix.patchbase.DDIncementalChange;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SeriesBookActivity extends SwipeBackActivity implements View.OnClickListener, OnLoadmoreListener, OnRefreshListener {
    static DDIncementalChange $ddIncementalChange;
    private ActivitySeriesBookBinding binding;
    private SeriesBookPresenter presenter;

    /**
     * Attached to the toolbar only inside showIntroData, so menu clicks have no handler until
     * intro data has been shown. It returns false in every case, including after handling home or
     * share.
     */
    Toolbar.OnMenuItemClickListener menuListener = new Toolbar.OnMenuItemClickListener() {
        static DDIncementalChange $ddIncementalChange;

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -220250869, new Object[]{menuItem})) {
                return (Boolean) $ddIncementalChange.accessDispatch(this, -220250869, menuItem);
            }
            // The home item closes the page and the share item delegates to the presenter; any
            // other item id falls to default and does nothing.
            switch (menuItem.getItemId()) {
                case R.id.home:
                    finish();
                    break;
                case R.id.item_share:
                    presenter.share();
                    break;

                default:
                    break;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -641568046, new Object[]{savedInstanceState})) {
            $ddIncementalChange.accessDispatch(this, -641568046, savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_book);
        initStatusAndNavigationBar(Color.TRANSPARENT, getToolbar());

        // The binding is read only after setContentView. initPresenter must run before
        // resetConfiguration, because initViews hands presenter.getAdapter() to the RecyclerView,
        // and initPresenter already needs the binding for its refresh call.
        binding = (ActivitySeriesBookBinding) getDataBinding();
        initPresenter();
        resetConfiguration();

        //设置悬浮窗播放器的可见性
        setImvPlayerContainerVisible(true);
    }

    @Override
    protected void onResume() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1512649357, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, -1512649357);
            return;
        }
        super.onResume();
        // Registered on each resume and removed only in onDestroy; the listener calls into
        // presenter, which exists from onCreate on.
        PlayerManager.getInstance().addListener(playerListener);
    }

    @Override
    protected void onDestroy() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1504501726, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, -1504501726);
            return;
        }
        // presenter is assigned only in initPresenter, so it is checked before release.
        if (presenter != null) {
            presenter.release();
        }
        // Unregistering stops the shared PlayerManager from calling a listener that reaches into
        // this activity's presenter after the page is gone.
        PlayerManager.getInstance().removeListener(playerListener);
        super.onDestroy();
    }


    PlayerListener playerListener = new PlayerListenerAdapter() {
        static DDIncementalChange $ddIncementalChange;

        @Override
        public void isPlay(boolean isPlay) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -746629521, new Object[]{new Boolean(isPlay)})) {
                $ddIncementalChange.accessDispatch(this, -746629521, new Boolean(isPlay));
                return;
            }
            // Reads the presenter's adapter field directly and rebinds every row whenever the
            // player reports a play or pause, so rows can reflect the new state.
            presenter.adapter.notifyDataSetChanged();
        }

        @Override
        public void currentPlaylist(Playlist playlist) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1537101887, new Object[]{playlist})) {
                $ddIncementalChange.accessDispatch(this, -1537101887, playlist);
                return;
            }
            // Any playlist change from the player is passed on unchanged for the presenter to
            // reconcile with its list.
            presenter.updatePlaylist(playlist);
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1635453101, new Object[]{menu})) {
            return (Boolean) $ddIncementalChange.accessDispatch(this, -1635453101, menu);
        }
        getMenuInflater().inflate(R.menu.menu_share_gray, menu);
        return true;
    }

    private void resetConfiguration() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -833446436, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, -833446436);
            return;
        }
        initViews();

        // Only these two buttons use this activity as click listener, which is why onClick checks
        // just their ids.
        binding.btnTry.setOnClickListener(this);
        binding.btnBuy.setOnClickListener(this);
    }

    private void initViews() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -753728709, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, -753728709);
            return;
        }
        // The casts pick the OnRefreshListener and OnLoadmoreListener interfaces this activity
        // implements, routing pull and load-more gestures to onRefresh and onLoadmore.
        binding.refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        binding.refreshLayout.setOnLoadmoreListener((OnLoadmoreListener) this);
        binding.refreshLayout.setRefreshHeader(new MaterialHeader(getSelf()));
        // The adapter is owned by the presenter, so it must already exist here; the list only
        // displays what the presenter fills in.
        binding.recyclerView.setAdapter(presenter.getAdapter());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getSelf()));
    }

    /*
   创建并给presenter传递intent/bundle
    */
    private void initPresenter() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1944500223, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, 1944500223);
            return;
        }
        // The presenter receives this activity, then reads its data from the launching intent
        // before anything loads; autoRefresh starts the first load without a user pull.
        presenter = new SeriesBookPresenter(this);
        presenter.parseIntent(getIntent());
        binding.refreshLayout.autoRefresh();
    }

    @Override
    public void onClick(View view) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1912803358, new Object[]{view})) {
            $ddIncementalChange.accessDispatch(this, -1912803358, view);
            return;
        }
        // Ids other than the two bottom buttons fall through both checks with no action.
        int id = view.getId();
        if (id == R.id.btn_try)
            presenter.tryListen();
        else if (id == R.id.btn_buy)
            presenter.buy();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1404663304, new Object[]{refreshLayout})) {
            $ddIncementalChange.accessDispatch(this, -1404663304, refreshLayout);
            return;
        }
        // Load-more is turned back on with each refresh, so an earlier isLoadMore(false) does not
        // carry over into the reloaded list.
        presenter.refresh();
        refreshLayout.setEnableLoadmore(true);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -196551754, new Object[]{refreshlayout})) {
            $ddIncementalChange.accessDispatch(this, -196551754, refreshlayout);
            return;
        }
        presenter.loadMore();
    }

    public void showIntroData(SeriesBookIntroBean model) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1926341594, new Object[]{model})) {
            $ddIncementalChange.accessDispatch(this, 1926341594, model);
            return;
        }
        // Titles longer than 10 characters are cut: a 12-character title keeps its first 10
        // characters plus "...", while a title of exactly 10 characters is shown whole.
        if (model.getTitle().length() > 10) {
            setToolbar(model.getTitle().substring(0, 10) + "...");
        } else {
            setToolbar(model.getTitle());
        }
        getToolbar().setOnMenuItemClickListener(menuListener);


        String buyStr = this.getString(R.string.listen_buy_now);
        // The string resource is a template whose "$1" placeholder is replaced by the model's
        // price text, so a price of 9.9 puts "9.9" where "$1" stood.
        binding.btnBuy.setText(buyStr.replace("$1", model.getPrice().toString()));
        // A status of 1 hides the whole bottom bar with the try and buy buttons; any other value
        // shows it.
        if (model.getStatus() == 1) {
            binding.bottomLayout.setVisibility(View.GONE);
        } else {
            binding.bottomLayout.setVisibility(View.VISIBLE);
        }

        PreferenceHelper helper = new PreferenceHelper(getSelf(), "dd.juvenile.audio.speed");
        helper.getString("key_playlist");
    }

    public void completeLoadMore() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 358705211, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, 358705211);
            return;
        }
        // Calls two refresh-layout methods in turn; completeRefresh calls only the second of them.
        binding.refreshLayout.n();
        binding.refreshLayout.m();
    }

    public void completeRefresh() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -25765143, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, -25765143);
            return;
        }
        binding.refreshLayout.m();
    }

    /**
     * 是否需要加载更多
     *
     * @param isLoad
     */
    public void isLoadMore(boolean isLoad) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 781723048, new Object[]{new Boolean(isLoad)})) {
            $ddIncementalChange.accessDispatch(this, 781723048, new Boolean(isLoad));
            return;
        }
        // The flag is passed straight to the refresh layout.
        binding.refreshLayout.a(isLoad);
    }
}
