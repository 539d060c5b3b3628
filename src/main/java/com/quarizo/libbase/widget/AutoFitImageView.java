package com.quarizo.libbase.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.quarizo.libbase.widget.common.DDImageView;

/**
 * An image view that takes the width it is given and sets its height from an aspect ratio: the one
 * set with {@link #setHorizontalVerticalWeight(int, int)}, otherwise the loaded image's own.
 */
public class AutoFitImageView extends DDImageView {

    /**
     * Weights start at 0, so the image's own ratio applies until both are set.
     */
    private final AutoFitMeasurer measurer = new AutoFitMeasurer();

    public AutoFitImageView(Context context) {
        super(context);
    }

    public AutoFitImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoFitImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Width to height ratio, e.g. (16, 9); zero or negative values go back to the image's ratio.
     */
    public void setHorizontalVerticalWeight(int horizontal, int vertical) {
        // Layout is redone only when a weight actually changed.
        if (measurer.setWeights(horizontal, vertical)) {
            requestLayout();
        }
    }

    /** The width part of the ratio alone (the height part stays). */
    public void setmHorizontalWeight(int horizontal) {
        // Until the height part is positive too, the ratio is off and the image's ratio applies.
        setHorizontalVerticalWeight(horizontal, measurer.verticalWeight);
    }

    /** The height part of the ratio alone (the width part stays). */
    public void setmVerticalWeight(int vertical) {
        setHorizontalVerticalWeight(measurer.horizontalWeight, vertical);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Super runs first so the width is known; only the height is replaced.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = measurer.fitHeight(getMeasuredWidth(), getDrawable());
        // A result of 0 keeps super's height.
        if (height > 0) {
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    /**
     * Height rule shared by the auto-fit image views.
     */
    static class AutoFitMeasurer {
        private int horizontalWeight;
        private int verticalWeight;

        boolean setWeights(int horizontal, int vertical) {
            // Compared before assigning, so a repeated call reports no change.
            boolean changed = horizontal != horizontalWeight || vertical != verticalWeight;
            horizontalWeight = horizontal;
            verticalWeight = vertical;
            return changed;
        }

        /**
         * The height for a width, or 0 when there is no ratio to go by.
         */
        int fitHeight(int width, Drawable drawable) {
            // A zero or negative width gives 0, keeping super's height.
            if (width <= 0) {
                return 0;
            }
            if (horizontalWeight > 0 && verticalWeight > 0) {
                // The long product avoids int overflow, and the result is floored: width 1080 at
                // 16:9 gives 607.
                return (int) ((long) width * verticalWeight / horizontalWeight);
            }
            // Drawables with no intrinsic size (a color drawable reports -1) give no ratio.
            if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
                // Example: width 1080 with a 400 by 300 image gives 810.
                return (int) ((long) width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
            }
            return 0;
        }
    }
}
