/*
 * Screen that lists the courses of one category. It reuses the list, refresh and status-layout
 * handling of CommonSubActivity and hands all loading to CourseMethodPresenter. Pull-to-refresh
 * and retry both go through presenter.setLoadMore(true), which reloads the first page, while
 * load-more calls presenter.loadData for the later pages. The category sent with each request
 * comes from getCategoryPid, which parses the uuid field. Every method first asks PatchProxy.proxy
 * and runs its own body only when the returned result is not supported.
 */
package com.quarizo.feature.home.view.method;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SizeUtils;
import com.quarizo.feature.home.view.basesubactivity.CommonSubActivity;
import com.quarizo.libwidget.statuslayout.callback.SuccessCallback;
import com.luojilab.router.facade.annotation.RouteNode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

@RouteNode(path = "/find/learnmethod", desc = "学习方法 CourseMethodActivity")
public class CourseMethodActivity extends CommonSubActivity {
    /**
     * Static, so one value is passed to the PatchProxy.proxy call of every method in every
     * instance of this screen.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        PatchProxyResult proxyResult4753 = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4753, new Class[]{Bundle.class}, Void.TYPE);
        if (!proxyResult4753.isSupported) {
            super.onCreate(savedInstanceState);
            // This runs after super.onCreate so that the base-class recyclerView is already in
            // place. The cast needs the layout params to be MarginLayoutParams, or it throws. The
            // margins are 10dp on the left and right and 20dp at the bottom, converted to pixels.
            ViewGroup.MarginLayoutParams rlp = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
            rlp.leftMargin = SizeUtils.dp2px(10f);
            rlp.rightMargin = SizeUtils.dp2px(10f);
            rlp.bottomMargin = SizeUtils.dp2px(20);
            // Changing the params object does not relayout the view by itself, so requestLayout is
            // needed for the new margins to take effect.
            recyclerView.requestLayout();
            initLoadService();
        }
    }

    @Override
    public void onRetryClick() {
        PatchProxyResult proxyResult4754 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4754, new Class[0], Void.TYPE);
        if (!proxyResult4754.isSupported) {
            super.onRetryClick();
            // Only when the status layout exists does it switch back to the content state and
            // restart from page one through setLoadMore(true), which resets pageIndex.
            if (mStatusFrameLayout != null) {
                mStatusFrameLayout.showCallback(SuccessCallback.class);
                presenter.setLoadMore(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        PatchProxyResult proxyResult4755 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4755, new Class[0], Void.TYPE);
        if (!proxyResult4755.isSupported) {
            super.onDestroy();
        }
    }

    @Override
    public void initPresenter() {
        PatchProxyResult proxyResult4756 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4756, new Class[0], Void.TYPE);
        if (!proxyResult4756.isSupported) {
            presenter = new CourseMethodPresenter(this);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        PatchProxyResult proxyResult4757 = PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 4757, new Class[]{RefreshLayout.class}, Void.TYPE);
        if (!proxyResult4757.isSupported) {
            // loadData returns at once while pageIndex is 1 or a first-page reload is running, so
            // this only fetches pages after the first.
            presenter.loadData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        PatchProxyResult proxyResult4758 = PatchProxy.proxy(new Object[]{refreshlayout}, this, changeQuickRedirect, false, 4758, new Class[]{RefreshLayout.class}, Void.TYPE);
        if (!proxyResult4758.isSupported) {
            super.onRefresh(refreshlayout);
            // A pull-to-refresh always restarts from page one, clearing and refilling the list
            // once the response arrives.
            presenter.setLoadMore(true);
        }
    }

    @Override
    public int getCategoryPid() {
        PatchProxyResult proxyResult4759 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4759, new Class[0], Integer.TYPE);
        if (proxyResult4759.isSupported) {
            return (int) proxyResult4759.result;
        }
        // Any parse failure, including a null or non-numeric uuid, falls back to category 2. For
        // example, "15" gives 15 and "abc" gives 2.
        try {
            return Integer.parseInt(uuid);
        } catch (Exception e) {
            return 2;
        }
    }
}
