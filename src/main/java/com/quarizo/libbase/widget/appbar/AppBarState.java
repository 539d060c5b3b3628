/*
 * Three states reported by the app bar listeners: fully expanded, fully collapsed, or in between.
 */
package com.quarizo.libbase.widget.appbar;

import com.meituan.robust.ChangeQuickRedirect;

public enum AppBarState {
    EXPANDED,
    COLLAPSED,
    IDLE;

    public static ChangeQuickRedirect patchRedirect;

}
