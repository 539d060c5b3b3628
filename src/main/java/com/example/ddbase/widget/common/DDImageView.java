/*
 * Subclass of DDCoreImageView with no behavior of its own; its three constructors let it be
 * created from code alone or inflated from XML, with or without a style attribute.
 */
package com.example.ddbase.widget.common;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

/**
 * 默认的采用ARGB_8888
 */
public class DDImageView extends DDCoreImageView {


    public DDImageView(Context context) {
        super(context);
    }

    public DDImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DDImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
