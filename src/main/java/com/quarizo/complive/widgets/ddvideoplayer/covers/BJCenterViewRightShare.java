/*
 * A full-size overlay for the video player that inflates a share panel and forwards taps on its
 * four share buttons to an IBJCenterViewShareHandler. Each constructor runs init, which inflates
 * the layout through AutoPointInflater, adds it so it fills this view, and then attaches the click
 * listeners. Every click is first recorded with AutoPointHelper.trackClick and then passed to the
 * current handler, if one is set. Because of that, setListerner can be called at any time after
 * construction. show and hide switch visibility between VISIBLE and GONE.
 */
package com.quarizo.complive.widgets.ddvideoplayer.covers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.quarizo.complive.R;
import com.luojilab.netsupport.autopoint.AutoPointHelper;
import com.luojilab.netsupport.autopoint.library.AutoPointInflater;

public class BJCenterViewRightShare extends RelativeLayout {
	/**
	 * Root of the inflated share layout added by init.
	 */
	private View contentView;
	/**
	 * May be null; clicks are then still tracked but go nowhere until a handler is set.
	 */
	private IBJCenterViewShareHandler listerner;

	public BJCenterViewRightShare(Context context) {
		super(context);
		init(context);
	}

	public BJCenterViewRightShare(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public BJCenterViewRightShare(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}


	void init(Context context) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
			RelativeLayout.LayoutParams.MATCH_PARENT);
		// Inflating with a null parent drops the XML root's layout params; the MATCH_PARENT params
		// built above replace them.
		contentView = AutoPointInflater.wrap(LayoutInflater.from(context)).inflate(R.layout.bjplayer_layout_video_share_copy, null);
		addView(contentView, params);
		// Must run after addView: findViewById searches this view's children, so the buttons are
		// found only once the content is attached.
		initEvent();
	}


	void initEvent() {
		findViewById(R.id.lnWeChat).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AutoPointHelper.getInstance().trackClick(v);
				if (listerner != null) {
					listerner.onShareWeChat(v);
				}
			}
		});

		findViewById(R.id.lnWeChatPYQ).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AutoPointHelper.getInstance().trackClick(v);
				if (listerner != null)
					listerner.onShareWeChatPYQ(v);
			}
		});

		findViewById(R.id.lnQQShare).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AutoPointHelper.getInstance().trackClick(v);
				if (listerner != null)
					listerner.onShareQQ(v);
			}
		});
		findViewById(R.id.lnQQSpaceShare).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AutoPointHelper.getInstance().trackClick(v);
				if (listerner != null)
					listerner.onShareQQSpace(v);
			}
		});


	}

	void show() {
		this.setVisibility(View.VISIBLE);
	}

	/**
	 * GONE rather than INVISIBLE, so the panel takes no layout space while hidden.
	 */
	void hide() {
		this.setVisibility(View.GONE);
	}

	public IBJCenterViewShareHandler getListerner() {
		return listerner;
	}

	public void setListerner(IBJCenterViewShareHandler listerner) {
		this.listerner = listerner;
	}
}
