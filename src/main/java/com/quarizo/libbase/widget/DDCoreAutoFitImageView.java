/*
 * Applies AutoFitImageView's height rule to a DDCoreImageView. The shared AutoFitMeasurer holds
 * the ratio, and onMeasure replaces the measured height when the measurer can derive one.
 */
package com.quarizo.libbase.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.quarizo.libbase.widget.common.DDCoreImageView;

/**
 * DDCoreImageView whose height follows its width by an aspect ratio, like {@link AutoFitImageView}.
 */
public class DDCoreAutoFitImageView extends DDCoreImageView {

    private final AutoFitImageView.AutoFitMeasurer measurer = new AutoFitImageView.AutoFitMeasurer();

    public DDCoreAutoFitImageView(Context context) {
        super(context);
    }

    public DDCoreAutoFitImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DDCoreAutoFitImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHorizontalVerticalWeight(int horizontal, int vertical) {
        // Asks for layout only when a weight actually changed.
        if (measurer.setWeights(horizontal, vertical)) {
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent measures first so the width is known. For example, width 320 with weights
        // 16:9 gives 320*9/16 = 180. A result of 0 (no width and no usable ratio) keeps the
        // parent's height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = measurer.fitHeight(getMeasuredWidth(), getDrawable());
        if (height > 0) {
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }
}
