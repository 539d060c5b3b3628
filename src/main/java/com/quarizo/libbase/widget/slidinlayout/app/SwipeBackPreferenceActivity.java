/*
 * Gives a PreferenceActivity swipe-to-go-back by delegating to a SwipeBackHelper. onCreate builds
 * the helper and its layout, onPostCreate attaches it, and the SwipeBackActivityBase methods
 * forward to the layout. Each method first consults PatchProxy and skips its body when the result
 * reports isSupported.
 */
package com.quarizo.libbase.widget.slidinlayout.app;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.View;

import com.quarizo.libbase.widget.slidinlayout.SwipeBackLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 设置界面 滑动返回
 */
public class SwipeBackPreferenceActivity extends PreferenceActivity implements SwipeBackActivityBase {
	public static ChangeQuickRedirect changeQuickRedirect;


	/**
	 * Null before onCreate, so getSwipeBackLayout, setSwipeBackEnable and scrollToFinishActivity
	 * must not be called earlier.
	 */
	private SwipeBackHelper swipeBackHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11882, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
			return;
		}
		super.onCreate(savedInstanceState);
		swipeBackHelper = new SwipeBackHelper(this);
		swipeBackHelper.setupSwipeBackLayout();
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11883, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
			return;
		}
		super.onPostCreate(savedInstanceState);
		// Attaching waits for onPostCreate, so onCreate in this class and in any subclass has
		// already run and set its content.
		swipeBackHelper.attachToActivity();
	}

	@Override
	public View findViewById(int id) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 11884, new Class[]{Integer.TYPE}, View.class);
		if (proxyResult.isSupported) {
			return (View) proxyResult.result;
		}
		final View v = super.findViewById(id);
		// Views missing from the activity's own hierarchy are looked up in the swipe layout. The
		// helper check covers calls made before onCreate.
		if (v == null && swipeBackHelper != null) return swipeBackHelper.findViewById(id);
		return v;
	}

	@Override
	public SwipeBackLayout getSwipeBackLayout() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11885, new Class[0], SwipeBackLayout.class);
		if (proxyResult.isSupported) {
			return (SwipeBackLayout) proxyResult.result;
		}
		return swipeBackHelper.getSwipeBackLayout();
	}

	@Override
	public void setSwipeBackEnable(boolean enable) {
		// The boolean reaches PatchProxy boxed as a Byte, 1 for true and 0 for false.
		if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11886, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		getSwipeBackLayout().setEnableGesture(enable);
	}

	@Override
	public void scrollToFinishActivity() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11887, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		getSwipeBackLayout().scrollToFinishActivity();
	}
}
