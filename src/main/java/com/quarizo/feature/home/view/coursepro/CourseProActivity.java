/*
 * Hosts the course-advance list screen on top of CommonSubActivity and hands all data loading to a
 * CourseProPresenter created in initPresenter. Pull-to-refresh and retry both restart from the
 * first page through presenter.loadData(true). Load-more asks the presenter for the next page.
 * getCategoryPid turns the inherited uuid into the category id that the presenter sends with every
 * request. Each method first asks PatchProxy whether a patch handles the call, and skips its own
 * body when isSupported is true.
 */
package com.quarizo.feature.home.view.coursepro;

import android.os.Bundle;

import com.quarizo.feature.home.view.basesubactivity.CommonSubActivity;
import com.quarizo.libwidget.statuslayout.callback.SuccessCallback;
import com.luojilab.router.facade.annotation.RouteNode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 课程进阶
 */
@RouteNode(desc = "课程进阶 CourseLeadActivity", path = "/find/coursepro")
public class CourseProActivity extends CommonSubActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4703, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        initLoadService();//初始化LoadService

    }

    @Override
    public void onRetryClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4704, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onRetryClick();
        // Retry does nothing until the status layout exists. When it does, the success view is
        // restored before reloading, so the list area is shown while page 1 is fetched again.
        if (mStatusFrameLayout != null) {
            mStatusFrameLayout.showCallback(SuccessCallback.class);
            presenter.loadData(true);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4705, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
    }

    @Override
    public void initPresenter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4706, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        presenter = new CourseProPresenter(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        if (PatchProxy.proxy(new Object[]{refreshlayout}, this, changeQuickRedirect, false, 4707, new Class[]{RefreshLayout.class}, Void.TYPE).isSupported) {
            return;
        }
        // No page reset here; the presenter ignores this while its page is still 1 or a refresh is
        // running.
        presenter.loadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 4708, new Class[]{RefreshLayout.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onRefresh(refreshLayout);
        // Restarts at page 1, which replaces the current rows instead of appending to them.
        presenter.loadData(true);
    }

    @Override
    public int getCategoryPid() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4709, new Class[0], Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return (int) patchProxyResult.result;
        }
        try {
            // uuid is parsed as a decimal int, so "12" gives 12; null or non-numeric text makes
            // parseInt throw.
            return Integer.parseInt(uuid);
        } catch (Exception e) {

        }
        // Reached only when parsing fails, e.g. uuid "abc" yields category 1.
        return 1;
    }
}
