// Stand-in for ImmersionBar (com.gyf.barlibrary.ImmersionBar, not served): a builder for an
// activity's status bar. with(activity) starts it, statusBarDarkFont picks dark or light status bar
// icons, and init() applies the settings to the activity's window (a transparent status bar that
// the content is drawn under).
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {

    private final Activity activity;
    private boolean darkFont;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** As with(Activity), for a screen handed over as its context. */
    public static ImmersionBar with(android.content.Context context) {
        return new ImmersionBar((Activity) context);
    }

    /**
     * Dark status bar icons (for a light page) when true, light icons when false.
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        this.darkFont = isDarkFont;
        return this;
    }

    /**
     * As statusBarDarkFont(boolean); the alpha (how far the bar is darkened on systems that cannot
     * draw dark icons) is not needed here, the bar is transparent.
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        return statusBarDarkFont(isDarkFont);
    }

    private int statusBarColor = Color.TRANSPARENT;

    /** The status bar's colour, from a colour resource (transparent when never set). */
    public ImmersionBar statusBarColor(int colorRes) {
        this.statusBarColor = activity.getResources().getColor(colorRes);
        return this;
    }

    private BarHide barHide = BarHide.FLAG_SHOW_BAR;
    private View titleBar;

    /** Hides the status bar (FLAG_HIDE_STATUS_BAR) when init() applies the settings. */
    public ImmersionBar hideBar(BarHide barHide) {
        this.barHide = barHide;
        return this;
    }

    /** A view drawn under the status bar: init() pads its top by the status bar's height. */
    public ImmersionBar titleBar(View view) {
        this.titleBar = view;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        // Nothing is applied below Lollipop here; the library also sets a translucent status bar
        // on KitKat.
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (darkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (barHide == BarHide.FLAG_HIDE_STATUS_BAR) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (barHide == BarHide.FLAG_HIDE_BAR) {
            // both bars: status bar and navigation bar
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        if (titleBar != null) {
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
            titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + height,
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }
    }
}
