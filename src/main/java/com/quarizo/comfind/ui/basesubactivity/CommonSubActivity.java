/*
 * Abstract base screen that shows a collapsing header (cover image, title and subtitle) above a
 * pull-to-refresh RecyclerView. onCreate autowires the uuid, sets the layout, calls the subclass's
 * initPresenter, and then calls initViews, which takes the layout manager, decoration and adapter
 * from that presenter and starts one automatic refresh. Subclasses supply the paging by overriding
 * onRefresh and onLoadMore. The adapter's end-of-list callback is routed into onLoadMore too. The
 * bind methods fill the header from a data bean, then resize the collapsing toolbar to the cover's
 * measured height.
 */
package com.quarizo.comfind.ui.basesubactivity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quarizo.comfind.R;
import com.quarizo.comfind.ui.all.bean.HomeAdvanceBean;
import com.quarizo.comfind.ui.all.bean.HomeMethodBean;
import com.quarizo.comfind.ui.common.HomeExpandTagGroupBean;
import com.quarizo.libbase.adapter.DdLoadMoreWrapper;
import com.quarizo.libbase.baseui.SwipeBackActivity;
import com.quarizo.libbase.refresh.RefreshLayoutHelper;
import com.quarizo.libbase.widget.AutoFitImageView;
import com.quarizo.libbase.widget.appbar.AppBarStateChangeEvent;
import com.quarizo.libbase.widget.toolbars.CoreToolBarDefault;
import com.luojilab.dedao.component.service.AutowiredService;
import com.luojilab.router.facade.annotation.Autowired;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public abstract class CommonSubActivity extends SwipeBackActivity implements OnLoadMoreListener,
		OnRefreshListener {

	public RecyclerView recyclerView;
	public CoreToolBarDefault toolbar;
	public AppBarLayout app_bar_layout;
	public TextView tv_title;
	/**
	 * 副标题
	 */
	public TextView tvSubTitle;
	public AutoFitImageView iv_cover;
	public SmartRefreshLayout refreshLayoutPop;
	public CollapsingToolbarLayout collapsing_toolbar;
	/**
	 * Replaced by the autowire call in onCreate and again by the explicit read after
	 * setContentView. getStringExtra returns null when the extra is absent, so the default
	 * survives neither step.
	 */
	@Autowired(name = "params_uuid")
	public String uuid = "11";
	/**
	 * Must be assigned by initPresenter before initViews runs, because initViews dereferences
	 * presenter and presenter.adapter straight away.
	 */
	public CommonSubPresenter presenter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AutowiredService.Factory.getInstance().create().autowire(this);
		removeToolbar();
		hideToolbar();
		initStatusAndNavigationBar(0, null);
		setContentView(R.layout.dd_find_common_second_page_all);
		uuid = getIntent().getStringExtra("params_uuid");
		// Order matters: initViews reads presenter, so swapping these two calls would throw a
		// NullPointerException.
		initPresenter();
		initViews();
	}

	private void initViews() {
		setToolbar(getString(R.string.dd_find_title_course_pro));
		refreshLayoutPop = findViewById(R.id.refreshLayoutPop);
		RefreshLayoutHelper.setup(refreshLayoutPop, this, null, true, false);
		RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
		recyclerView = findViewById(R.id.recyclerView);
		recyclerView.setItemAnimator(animator);
		// The layout manager and optional decoration come from the presenter, so each subclass
		// chooses its own list shape.
		recyclerView.setLayoutManager(presenter.layoutManager());
		if (presenter.itemDecoration() != null) {
			recyclerView.addItemDecoration(presenter.itemDecoration());
		}
		// init runs after the layout manager and decoration are attached and before
		// presenter.adapter is read below.
		presenter.init();
		// Passing recyclerView with attachToRoot false gives the footer the right layout params
		// without adding it to the list. The adapter places it.
		View loadMoreView = LayoutInflater.from(this).inflate(com.quarizo.libbase.R.layout.layout_item_load_more, recyclerView, false);

		presenter.adapter.setLoadMoreView(loadMoreView);
		recyclerView.setAdapter(presenter.adapter);
		// The adapter's footer trigger funnels into the same onLoadMore as the pull-up gesture, so
		// a subclass handles both paths in one method.
		presenter.adapter.setOnLoadMoreListener(new DdLoadMoreWrapper.OnLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				CommonSubActivity.this.onLoadMore(refreshLayoutPop);
			}
		});
		//手动去刷新一次
		refreshLayoutPop.autoRefresh();

		toolbar = findViewById(R.id.toolbar);
		app_bar_layout = findViewById(R.id.app_bar_layout);
		tv_title = findViewById(R.id.tv_title);
		tvSubTitle = findViewById(R.id.tvSubTitle);
		iv_cover = findViewById(R.id.iv_cover);
		collapsing_toolbar = findViewById(R.id.collapsing_toolbar);
		// The empty title stops the action bar from drawing its own text. The visible title is
		// handled through setMainTitle and setMainVisibility.
		toolbar.setTitle("");
		setSupportActionBar(toolbar);
		toolbar.setLeftIconOnClickListerner(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		// Only the fully collapsed state shows the main title and the grey back icon. Expanded and
		// intermediate states both keep the white icon over the cover with the title hidden.
		app_bar_layout.addOnOffsetChangedListener(new AppBarStateChangeEvent() {
			@Override
			public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
				if (state == State.EXPANDED) {
					toolbar.setLeftIcon(R.drawable.icon_back_white);
					toolbar.setMainVisibility(false);
				} else if (state == State.COLLAPSED) {
					toolbar.setLeftIcon(R.drawable.icon_back_gary);
					toolbar.setMainVisibility(true);
				} else {
					toolbar.setLeftIcon(R.drawable.icon_back_white);
					toolbar.setMainVisibility(false);
				}
			}
		});
		setImvPlayerContainerVisible(true);
	}

	/**
	 * Empty hooks: subclasses override these to fetch the first page and the following pages.
	 */
	@Override
	public void onRefresh(@NonNull RefreshLayout refreshLayout) {
	}

	@Override
	public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

	}

	public SmartRefreshLayout getRefreshLayoutPop() {
		return refreshLayoutPop;
	}

	/**
	 * The null check covers calls made before initViews has assigned the refresh layout. The
	 * argument delays the end of the refresh animation by 20 ms.
	 */
	public void finishRefresh() {
		recyclerView.setVisibility(View.VISIBLE);
		if (refreshLayoutPop != null) {
			refreshLayoutPop.finishRefresh(20);
		}
	}

	/**
	 * Leaves the header untouched when the bean has no category. Appending "" makes a null cover
	 * URL into the text "null" rather than a null argument.
	 */
	public void bindCourseInfo(HomeAdvanceBean homeCourseBean) {
		if(homeCourseBean.getCategory() == null){
			return;
		}
		setToolbar(homeCourseBean.getCategory().getCategoryName());
			iv_cover.setImgUrlWithHolder(R.drawable.dd_find_bg_course_method_activity, homeCourseBean.getCategory()
					.getCategoryCoverUrl() + "");
			tv_title.setText(homeCourseBean.getCategory().getCategoryName());
			tvSubTitle.setText(homeCourseBean.getCategory().getCategoryIntroduction());
			toolbar.setMainTitle(homeCourseBean.getCategory().getCategoryName());
			toolbar.setMainVisibility(false);
			// Posting defers the read until after layout, when the cover has been measured; before
			// layout getHeight() would return 0. The cast relies on collapsing_toolbar sitting
			// directly inside an AppBarLayout.
			iv_cover.post(new Runnable() {
				@Override
				public void run() {
					AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsing_toolbar
							.getLayoutParams();
					params.height = iv_cover.getHeight();
					collapsing_toolbar.setLayoutParams(params);
				}
			});
	}

	/**
	 * Same header binding as bindCourseInfo, for a method bean's category.
	 */
	public void bindInfo(HomeMethodBean homeMethodBean) {
		if(homeMethodBean.getCategory() == null){
			return;
		}
		setToolbar(homeMethodBean.getCategory().getCategoryName() + "");
			iv_cover.setImgUrlWithHolder(R.drawable.dd_find_bg_course_method_activity, homeMethodBean.getCategory()
					.getCategoryCoverUrl() + "");
			tv_title.setText(homeMethodBean.getCategory().getCategoryName());
			tvSubTitle.setText(homeMethodBean.getCategory().getCategoryIntroduction());
			toolbar.setMainTitle(homeMethodBean.getCategory().getCategoryName());
			toolbar.setMainVisibility(false);
			iv_cover.post(new Runnable() {
				@Override
				public void run() {
					AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsing_toolbar
							.getLayoutParams();
					params.height = iv_cover.getHeight();
					collapsing_toolbar.setLayoutParams(params);
				}
			});
	}

	/**
	 * Implementations must set presenter. onCreate calls this before any view is looked up.
	 */
	public abstract void initPresenter();

	public abstract int getCategoryPid();

	/**
	 * Same header binding as the category versions, but reads title, cover and introduction from
	 * the bean's intro, and returns early when intro is null.
	 */
	public void bintInfo(HomeExpandTagGroupBean linksBean) {
		if(linksBean.getIntro() == null){
			return;
		}
		setToolbar(linksBean.getIntro().getTitle() + "");
		iv_cover.setImgUrlWithHolder(R.drawable.dd_find_bg_course_method_activity, linksBean.getIntro().getCoverUrl() + "");
		tv_title.setText(linksBean.getIntro().getTitle());
		tvSubTitle.setText(linksBean.getIntro().getIntroduction());
		toolbar.setMainTitle(linksBean.getIntro().getTitle());
		toolbar.setMainVisibility(false);
		iv_cover.post(new Runnable() {
			@Override
			public void run() {
				AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsing_toolbar
						.getLayoutParams();
				params.height = iv_cover.getHeight();
				collapsing_toolbar.setLayoutParams(params);
			}
		});
	}

	/**
	 * Primitive overload: false marks the refresh layout as having no more data, and true does
	 * nothing. A literal true or false resolves here, not to the Boolean version.
	 */
	public void enableLoadMore(boolean b) {
		if (!b) {
			refreshLayoutPop.finishLoadMoreWithNoMoreData();
		}
	}

	/**
	 * Boxed overload: it toggles the adapter's own load-more footer and redraws every item. A null
	 * argument throws on unboxing.
	 */
	public void enableLoadMore(Boolean op) {
		if (op) {
			presenter.adapter.enableLoadMore();
		} else {
			presenter.adapter.setLoadMoreEnabled(false);
		}
		presenter.adapter.notifyDataSetChanged();
	}

	/**
	 * Turns the adapter footer back on through setLoadMoreEnabled(true) rather than
	 * enableLoadMore(), then redraws every item.
	 */
	public void loadMoreTrue() {
		presenter.adapter.setLoadMoreEnabled(true);
		presenter.adapter.notifyDataSetChanged();
	}
}
