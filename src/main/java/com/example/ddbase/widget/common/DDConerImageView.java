/*
 * Thin subclass of DDCoreImageView that adds only the two attribute-based constructors; all image
 * loading is inherited unchanged.
 */
package com.example.ddbase.widget.common;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

public class DDConerImageView extends DDCoreImageView {

    public DDConerImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DDConerImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
