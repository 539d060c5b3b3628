/*
 * Subclass of DDCoreImageView that adds nothing of its own; its three constructors pass straight
 * through, so every loader and the corner attributes come from the parent.
 */
package com.quarizo.libbase.widget.common;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

/**
 * 如果要添加特有的图片处理，请添加到DDCoreImageView里，而不是这个类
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
