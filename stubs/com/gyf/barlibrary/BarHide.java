// Stand-in for BarHide of ImmersionBar (com.gyf.barlibrary, not served): which system bars to hide.
package com.gyf.barlibrary;

public enum BarHide {
    FLAG_SHOW_BAR,
    FLAG_HIDE_STATUS_BAR,
    FLAG_HIDE_BAR
}
