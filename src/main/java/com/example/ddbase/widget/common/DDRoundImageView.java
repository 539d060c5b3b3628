/*
 * Subclass of DDCoreImageView with no added behavior; it lacks a context-only constructor, so code
 * must pass an AttributeSet, which may be null.
 */
package com.example.ddbase.widget.common;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

/**
 * 圆角矩形的ImageView
 */
public class DDRoundImageView extends DDCoreImageView {

    public DDRoundImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DDRoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
