/*
 * Wraps an activity's content in a SwipeBackLayout inflated from swipeback_layout and makes the
 * window translucent when an edge swipe begins. Calls must come in order: setupSwipeBackLayout
 * clears the window backgrounds, inflates the layout and registers the listener, then
 * attachToActivity hands the layout to the activity. findViewById searches the inflated layout and
 * returns null before setup.
 */
package com.quarizo.libbase.widget.slidinlayout.app;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.quarizo.libbase.R;
import com.quarizo.libbase.widget.slidinlayout.ActivityTranslucentHelper;
import com.quarizo.libbase.widget.slidinlayout.SwipeBackLayout;
import com.luojilab.netsupport.autopoint.library.AutoPointInflater;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SwipeBackHelper {
	public static ChangeQuickRedirect changeQuickRedirect;


	private Activity activity;

	/**
	 * Null until setupSwipeBackLayout runs, and attachToActivity dereferences it without a check.
	 */
	private SwipeBackLayout swipeBackLayout;

	public SwipeBackHelper(Activity activity) {
		this.activity = activity;
	}

	public void setupSwipeBackLayout() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11878, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Color 0 is fully transparent, and the decor view's background is removed as well, so no
		// opaque window background remains behind the content.
		activity.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		activity.getWindow().getDecorView().setBackgroundDrawable(null);
		swipeBackLayout = (SwipeBackLayout) AutoPointInflater.from(activity).inflate(
				R.layout.swipeback_layout, null);
		swipeBackLayout.addSwipeListener(new SwipeBackLayout.SwipeListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			public void onScrollStateChange(int state, float scrollPercent) {
			}

			public void onEdgeTouch(int edgeFlag) {
				if (PatchProxy.proxy(new Object[]{edgeFlag}, this, changeQuickRedirect, false, 11881, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
					return;
				}
				// Translucency is requested on every edge touch, not only the first, for the
				// activity this helper holds.
				ActivityTranslucentHelper.makeTranslucent(activity);
			}

			public void onScrollOverThreshold() {
			}
		});
	}

	public void attachToActivity() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11879, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		swipeBackLayout.attachToActivity(activity);
	}

	public View findViewById(int id) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 11880, new Class[]{Integer.TYPE}, View.class);
		if (proxyResult.isSupported) {
			return (View) proxyResult.result;
		}
		if (swipeBackLayout != null) {
			return swipeBackLayout.findViewById(id);
		}
		return null;
	}

	public SwipeBackLayout getSwipeBackLayout() {
		return swipeBackLayout;
	}
}
