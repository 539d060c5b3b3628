/*
 * A LinearLayoutManager that stops an IndexOutOfBoundsException thrown during layout from crashing
 * the app, and turns off predictive item animations.
 */
package com.quarizo.comfind.ui.home2;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 类描述：重载onLayoutChildren，捕获IndexOutOfBoundsException，并关闭预测动画
 */
public class DdLinearLayoutManager extends LinearLayoutManager {

	public DdLinearLayoutManager(Context context) {
		super(context);
	}

	public DdLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
		super(context, orientation, reverseLayout);
	}

	public DdLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
		try {
			super.onLayoutChildren(recycler, state);
		} catch (IndexOutOfBoundsException e) {
			// The exception is printed and dropped, so a failed layout pass does not crash the
			// app; no new layout is requested here.
			e.printStackTrace();
		}
	}

	@Override
	public boolean supportsPredictiveItemAnimations() {
		// Returning false makes RecyclerView skip predictive animations for item changes.
		return false;
	}
}
