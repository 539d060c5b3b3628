/*
 * A routed sub-activity that shows a list page backed by CourseMethodPresenter. It gives the
 * inherited RecyclerView side and bottom margins and sends pull-to-refresh and load-more gestures
 * to the presenter. It also reports a category id parsed from uuid. The handlers all use
 * presenter, which initPresenter creates.
 */
package com.quarizo.comfind.ui.method;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SizeUtils;
import com.quarizo.comfind.ui.basesubactivity.CommonSubActivity;
import com.luojilab.router.facade.annotation.RouteNode;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

@RouteNode(path = "/find/learnmethod", desc = "学习方法 CourseMethodActivity")
public class CourseMethodActivity extends CommonSubActivity {

	@Override
	protected void onCreate(@Nullable Bundle bundle) {
		super.onCreate(bundle);
		// The cast assumes the RecyclerView's parent supplies margin-capable layout params;
		// requestLayout then applies the 10dp sides and the 20dp bottom.
		ViewGroup.MarginLayoutParams params =
			(ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
		params.leftMargin = SizeUtils.dp2px(10);
		params.rightMargin = SizeUtils.dp2px(10);
		params.bottomMargin = SizeUtils.dp2px(20);
		recyclerView.requestLayout();
		initLoadService();
	}

	@Override
	protected void reloadData() {
		super.reloadData();
		// Without a loadService from initLoadService, only the superclass step runs and no data is
		// loaded.
		if (loadService != null) {
			loadService.showLoading();
			presenter.loadData(true);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void initPresenter() {
		presenter = new CourseMethodPresenter(this);
	}

	@Override
	public void onLoadMore(RefreshLayout refreshLayout) {
		presenter.loadMore();
	}

	@Override
	public void onRefresh(RefreshLayout refreshLayout) {
		super.onRefresh(refreshLayout);
		presenter.loadData(true);
	}

	@Override
	public int getCategoryPid() {
		int pid;
		// A null or non-numeric uuid falls back to 2; for example "15" gives 15, while "abc" gives
		// 2.
		try {
			pid = Integer.parseInt(uuid);
		} catch (Exception e) {
			pid = 2;
		}
		return pid;
	}
}
