/*
 * A Toolbar that inflates its own layout into itself and exposes setters for a centre title, a
 * left text or icon, a right text, two right icon-font buttons and a divider line. init runs from
 * every constructor and looks up each child view once into fields, and the setters act on those
 * references directly. The left icon's clicks go through one handler fixed in init: it calls a
 * stored listener if one is set, otherwise it finishes the hosting DDCoreActivity. Most methods
 * first consult PatchProxy and return early when its result reports isSupported; getTitleText and
 * the three title getters skip that step.
 */
package com.quarizo.libbase.widget.toolbars;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.quarizo.libbase.R;
import com.quarizo.libbase.baseui.DDCoreActivity;
import com.quarizo.libwidget.banner.listener.RepeatClickListener;
import com.quarizo.libwidget.textview.IGCIconFontTextView;
import com.luojilab.netsupport.autopoint.AutoPointHelper;
import com.luojilab.netsupport.autopoint.library.AutoPointInflater;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CoreToolBarDefault extends Toolbar {
	public static ChangeQuickRedirect changeQuickRedirect;


	private TextView mTxtMiddleTitle;
	/**
	 * Public, so callers can reach the right and left title views directly as well as through the
	 * setters.
	 */
	public TextView mTxtRightTitle;
	public TextView mTextLeftTitle;
	private IGCIconFontTextView imv_left_icon;
	private IGCIconFontTextView imv_right_image_1;
	private IGCIconFontTextView imv_right_image_2;
	private LinearLayout ln_right_content;
	private View toolbar_line;
	/**
	 * Click target for the left icon, set only through setLeftIconOnClickListerner. Null means the
	 * default of finishing the hosting DDCoreActivity.
	 */
	OnClickListener leftIconClickListerner;

	/**
	 * The shorter constructors chain to the three-argument one, so init runs exactly once
	 * whichever constructor is used.
	 */
	public CoreToolBarDefault(Context context) {
		this(context, null);
	}

	public CoreToolBarDefault(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CoreToolBarDefault(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 11888, new Class[]{Context.class}, Void.TYPE).isSupported) {
			return;
		}
		// Inflates dd_base_toolbar with this toolbar as root, so the layout's children become the
		// toolbar's children. The lookups below depend on this, and later setters use the fields
		// without null checks.
		AutoPointInflater.from(context).inflate(R.layout.dd_base_toolbar, this);
		mTxtMiddleTitle = findViewById(R.id.txt_main_title);
		mTxtRightTitle = findViewById(R.id.txt_right_title);
		mTextLeftTitle = findViewById(R.id.txt_left_title);
		ln_right_content = findViewById(R.id.ln_right_content);
		imv_left_icon = findViewById(R.id.imv_left_icon);
		imv_right_image_1 = findViewById(R.id.imv_right_image_1);
		imv_right_image_2 = findViewById(R.id.imv_right_image_2);
		toolbar_line = findViewById(R.id.view_toolbar_line);
		// This handler is installed once and reads the stored listener at click time. Later
		// setLeftIconOnClickListerner calls only swap that field and never replace this handler.
		imv_left_icon.setOnClickListener(new OnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;


			@SensorsDataInstrumented
			@Override
			public void onClick(View v) {
				// The click goes to AutoPointHelper before the PatchProxy check.
				// SensorsDataAutoTrackHelper is called on both the early-return path and the
				// normal path, so each click is reported once to each whichever path runs.
				AutoPointHelper.getInstance().trackClick(v);
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11917, new Class[]{View.class}, Void.TYPE).isSupported) {
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}
				if (leftIconClickListerner != null) {
					leftIconClickListerner.onClick(v);
				} else {
					// Without a stored listener, the toolbar finishes its context only when that
					// context is a DDCoreActivity; otherwise the click does nothing more.
					if (getContext() instanceof DDCoreActivity) {
						((DDCoreActivity) getContext()).finish();
					}
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);

			}
		});
	}

	public TextView getTitleText() {
		return mTxtMiddleTitle;
	}

	/**
	 * Text of the centre title (read side of setMainTitle).
	 */
	public String getMainTitle() {
		// Returns the same text as getMainText but reads the view without consulting PatchProxy.
		return mTxtMiddleTitle.getText().toString();
	}

	/**
	 * Text of the left title (read side of setLeftTitle).
	 */
	public String getLeftTitle() {
		return mTextLeftTitle.getText().toString();
	}

	/**
	 * Text of the right title (read side of setRightTitleText).
	 */
	public String getRightTitleText() {
		return mTxtRightTitle.getText().toString();
	}

	/**
	 * 设置左侧图标
	 *
	 * @param iconId 图标ID
	 */
	public void setLeftIcon(int iconId, int colorId) {
		if (PatchProxy.proxy(new Object[]{iconId, colorId}, this, changeQuickRedirect, false, 11889, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		imv_left_icon.setIconFontResource(iconId, colorId);
	}

	/**
	 * 设置左侧文字，如果左侧文字和图标同时设置，只会显示文字
	 */
	public void setLeftTitle(String title) {
		if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 11890, new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}
		// Showing text hides the left icon, but a later setLeftIconOnClickListerner makes the icon
		// visible again, so both then show.
		imv_left_icon.setVisibility(View.GONE);
		mTextLeftTitle.setText(title);
		mTextLeftTitle.setVisibility(View.VISIBLE);
	}

	/**
	 * 设置左侧文字点击
	 *
	 * @param listener 监听
	 */
	public void setLeftTitleClickListener(OnClickListener listener) {
		if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 11891, new Class[]{OnClickListener.class}, Void.TYPE).isSupported) {
			return;
		}
		mTextLeftTitle.setOnClickListener(listener);
	}

	/**
	 * 设置主标题
	 */
	public void setMainTitle(String title) {
		if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 11892, new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}
		// The Toolbar's built-in title becomes a single space, so it shows no text of its own and
		// the centre TextView carries the visible title.
		setTitle(" ");
		mTxtMiddleTitle.setVisibility(View.VISIBLE);
		mTxtMiddleTitle.setText(title);
	}

	public void setMainTitleImage(int imageId) {
		if (PatchProxy.proxy(new Object[]{imageId}, this, changeQuickRedirect, false, 11893, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		mTxtMiddleTitle.setVisibility(View.VISIBLE);
		Drawable imageDrawable = ContextCompat.getDrawable(getContext(), imageId);
		// The image is fixed at 20dp square, for example 60px at density 3, and placed above the
		// text; setCompoundDrawables uses these bounds as given.
		imageDrawable.setBounds(0, 0, SizeUtils.dp2px(20), SizeUtils.dp2px(20));
		mTxtMiddleTitle.setCompoundDrawables(null, imageDrawable, null, null);
		mTxtMiddleTitle.setBackgroundResource(0);
		// 30dp padding on each side and 20dp below, with the background resource cleared.
		mTxtMiddleTitle.setPadding(SizeUtils.dp2px(30), 0, SizeUtils.dp2px(30), SizeUtils.dp2px(20));
	}

	public void setMainTitleWithoutVisibility(String title) {
		if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 11894, new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}
		// Same as setMainTitle but leaves the centre view's visibility alone, so the text can be
		// set while the title stays hidden.
		setTitle(" ");
		mTxtMiddleTitle.setText(title);
	}

	/**
	 * 配置主标题颜色
	 */
	public void setMainTitleColor(int color) {
		if (PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 11895, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		mTxtMiddleTitle.setTextColor(color);
	}

	/**
	 * 设置主标题是否可见
	 */
	public void setMainVisibility(boolean visible) {
		if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11896, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		mTxtMiddleTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * 获取主标题内容
	 */
	public String getMainText() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11897, new Class[0], String.class);
		if (proxyResult.isSupported) {
			return (String) proxyResult.result;
		}
		return mTxtMiddleTitle.getText().toString();
	}

	/**
	 * 设置左侧drawable
	 */
	public void setLeftTitleDrawable(int icon) {
		if (PatchProxy.proxy(new Object[]{icon}, this, changeQuickRedirect, false, 11898, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		Drawable drawable = ContextCompat.getDrawable(getContext(), icon);
		// setCompoundDrawables draws with the bounds already on the drawable. They are set here to
		// its minimum size; otherwise they would stay zero-sized.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		mTextLeftTitle.setCompoundDrawables(drawable, null, null, null);
	}

	/**
	 * 设置右侧文字
	 */
	public void setRightTitleText(String title) {
		if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 11899, new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}
		mTxtRightTitle.setVisibility(View.VISIBLE);
		mTxtRightTitle.setText(title);
	}

	/**
	 * 设置右侧文字颜色
	 */
	public void setRightTitleColor(int colorId) {
		if (PatchProxy.proxy(new Object[]{colorId}, this, changeQuickRedirect, false, 11900, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		// The argument goes straight to setTextColor, so it is read as a packed color value, not a
		// resource id.
		mTxtRightTitle.setTextColor(colorId);
	}

	/**
	 * 设置右侧文字Drawable
	 *
	 * @param icon id
	 */
	public void setRightTitleDrawable(int icon) {
		if (PatchProxy.proxy(new Object[]{icon}, this, changeQuickRedirect, false, 11901, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		Drawable drawable = ContextCompat.getDrawable(getContext(), icon);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		mTxtRightTitle.setCompoundDrawables(null, null, drawable, null);
	}

	/**
	 * 设置右侧文字点击
	 *
	 * @param listener 监听
	 */
	public void setRightTitleClickListener(OnClickListener listener) {
		if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 11902, new Class[]{OnClickListener.class}, Void.TYPE).isSupported) {
			return;
		}
		mTxtRightTitle.setOnClickListener(listener);
	}

	/**
	 * 设置右侧文字图标布局可见性
	 */
	public void setRightContentVisible(boolean isVisible) {
		if (PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11903, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		ln_right_content.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	/**
	 * 设置右侧图标
	 */
	public void setRight1Icon(int iconId, int colorId) {
		if (PatchProxy.proxy(new Object[]{iconId, colorId}, this, changeQuickRedirect, false, 11904, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		imv_right_image_1.setIconFontResource(iconId, colorId);
	}

	/**
	 * 设置右侧图标的宽 高
	 *
	 * @param resid 图标id
	 */
	public void setRight1IconForArrow(int resid) {
		if (PatchProxy.proxy(new Object[]{resid}, this, changeQuickRedirect, false, 11905, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		imv_right_image_1.setBackgroundResource(resid);
		// The cast requires the first right icon's parent to give LinearLayout.LayoutParams. The
		// icon is then fixed at 16dp square, with 20dp top and bottom margins and a 61dp right
		// margin.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imv_right_image_1.getLayoutParams();
		params.width = SizeUtils.dp2px(16);
		params.height = SizeUtils.dp2px(16);
		params.setMargins(0, SizeUtils.dp2px(20), SizeUtils.dp2px(61), SizeUtils.dp2px(20));
		imv_right_image_1.setLayoutParams(params);
	}


	/**
	 * 右侧第一个图标是否可点击
	 */
	public void setRight1IconEnable(Boolean clickable) {
		if (PatchProxy.proxy(new Object[]{clickable}, this, changeQuickRedirect, false, 11906, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
			return;
		}
		// The Boolean is unboxed here, so passing null throws NullPointerException.
		imv_right_image_1.setEnabled(clickable);
	}

	/**
	 * 设置右侧第一个图标是否可见
	 */
	public void setRight1IconVisable(boolean visable) {
		if (PatchProxy.proxy(new Object[]{new Byte(visable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11907, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		imv_right_image_1.setVisibility(visable ? View.VISIBLE : View.GONE);
	}

	/**
	 * 把右侧第二个图标设置为空
	 */
	public void setRight2IconEmpty() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11908, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Only the text of the second icon view is cleared; its visibility and click listener stay
		// as they were.
		imv_right_image_2.setText("");
	}

	/**
	 * 设置右侧第二个图标
	 */
	public void setRight2Icon(int iconId, int colorId) {
		if (PatchProxy.proxy(new Object[]{iconId, colorId}, this, changeQuickRedirect, false, 11909, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		imv_right_image_2.setIconFontResource(iconId, colorId);
	}

	/**
	 * 设置右侧第二个图标是否可见
	 */
	public void setRight2IconVisable(boolean visable) {
		if (PatchProxy.proxy(new Object[]{new Byte(visable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11910, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		imv_right_image_2.setVisibility(visable ? View.VISIBLE : View.GONE);
	}

	public boolean getRight2IconVisable() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11911, new Class[0], Boolean.TYPE);
		if (proxyResult.isSupported) {
			return (Boolean) proxyResult.result;
		}
		// Only VISIBLE gives true; INVISIBLE and GONE both give false.
		return imv_right_image_2.getVisibility() == View.VISIBLE;
	}

	/**
	 * 设置左侧图标点击
	 *
	 * @param listener 监听
	 */
	public void setLeftIconOnClickListerner(OnClickListener listener) {
		if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 11912, new Class[]{OnClickListener.class}, Void.TYPE).isSupported) {
			return;
		}
		// The listener is stored rather than installed, so the handler from init calls it. Passing
		// null restores the default of finishing the DDCoreActivity.
		imv_left_icon.setVisibility(View.VISIBLE);
		this.leftIconClickListerner = listener;
	}


	/**
	 * 设置右侧图标点击
	 *
	 * @param listener 监听
	 */
	public void setRightIcon1ClickListerner(OnClickListener listener) {
		if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 11913, new Class[]{OnClickListener.class}, Void.TYPE).isSupported) {
			return;
		}
		// Setting a listener also shows the first right icon, undoing an earlier
		// setRight1IconVisable(false).
		imv_right_image_1.setVisibility(View.VISIBLE);
		imv_right_image_1.setOnClickListener(listener);
	}

	public void setRightIcon1RepeatClickListerner(RepeatClickListener listener) {
		if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 11914, new Class[]{RepeatClickListener.class}, Void.TYPE).isSupported) {
			return;
		}
		imv_right_image_1.setVisibility(View.VISIBLE);
		// The RepeatClickListener goes through setOnClickListener like any other click listener,
		// and the icon is shown as well.
		imv_right_image_1.setOnClickListener(listener);
	}

	/**
	 * 设置右2侧图标点击
	 *
	 * @param listener 监听
	 */
	public void setRightIcon2ClickListerner(OnClickListener listener) {
		if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 11915, new Class[]{OnClickListener.class}, Void.TYPE).isSupported) {
			return;
		}
		// As with the first icon, setting a listener forces the second icon visible.
		imv_right_image_2.setVisibility(View.VISIBLE);
		imv_right_image_2.setOnClickListener(listener);
	}

	/**
	 * 设置分割线是否可见
	 */
	public void setLineVisable(boolean visable) {
		if (PatchProxy.proxy(new Object[]{new Byte(visable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11916, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		toolbar_line.setVisibility(visable ? View.VISIBLE : View.GONE);
	}
}
