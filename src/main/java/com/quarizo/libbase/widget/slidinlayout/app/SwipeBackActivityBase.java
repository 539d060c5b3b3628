package com.quarizo.libbase.widget.slidinlayout.app;

import com.quarizo.libbase.widget.slidinlayout.SwipeBackLayout;

public interface SwipeBackActivityBase {

	/**
	 * @return the SwipeBackLayout associated with this activity.
	 */
	SwipeBackLayout getSwipeBackLayout();

	/**
	 * Turns the edge-swipe gesture for this activity on or off.
	 */
	void setSwipeBackEnable(boolean enable);

	/**
	 * Scroll out contentView and finish the activity
	 */
	void scrollToFinishActivity();
}
