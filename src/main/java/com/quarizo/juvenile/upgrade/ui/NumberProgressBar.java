/*
 * Draws a horizontal progress bar with its whole-number percentage between the filled and the
 * empty part. setProgress clamps the value, tells the listener and redraws. onDraw then lays out,
 * left to right, the filled bar, the percentage text and the empty bar, shrinking the bars by the
 * text width so the text always fits. Height follows the taller of bar and text.
 */
package com.quarizo.juvenile.upgrade.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Horizontal download progress bar with the percentage drawn at the end of the reached part:
 * reached bar, "NN%", then the unreached bar. Progress is clamped to 0..max.
 */
public class NumberProgressBar extends View {

    /**
     * Kept above zero by setMax, since onDraw divides by it.
     */
    private int max = 100;
    private int progress = 0;

    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float barHeight;
    private final float textOffset;

    private OnProgressBarListener listener;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Three dp of bar thickness and four dp of gap on each side of the text, converted to
        // pixels for this screen.
        barHeight = dp(3);
        textOffset = dp(4);
        reachedPaint.setColor(Color.parseColor("#FF5F2E"));
        unreachedPaint.setColor(Color.parseColor("#E5E5E5"));
        textPaint.setColor(Color.parseColor("#FF5F2E"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        // Zero or negative values are ignored, so onDraw never divides by zero.
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamps to 0..max: for example, 150 with max 100 becomes 100, and -5 becomes 0. The
        // listener gets the clamped value.
        this.progress = Math.max(0, Math.min(progress, max));
        if (listener != null) {
            listener.onProgressChange(max, this.progress);
        }
        invalidate();
    }

    public void setOnProgressBarListener(OnProgressBarListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the larger of bar thickness and text line height, plus vertical padding;
        // resolveSize then fits it to the parent's limit, while width takes whatever the spec
        // offers.
        int wanted = (int) Math.max(barHeight, textPaint.descent() - textPaint.ascent()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // Integer division truncates: for example, progress 37 of max 200 shows "18%".
        String text = progress * 100 / max + "%";
        float textWidth = textPaint.measureText(text);
        // This is the width left for both bars. For example, width 300, no padding, text 30 wide
        // and offset 4 give usable 262. At 50 of 100 the fill ends at 131, the text spans 135 to
        // 165 and the empty bar runs from 169 to 300.
        float usable = right - left - textWidth - 2 * textOffset;
        float reachedEnd = left + usable * progress / max;
        // At zero progress the fill would have no width, so it is skipped.
        if (reachedEnd > left) {
            rect.set(left, centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2);
            canvas.drawRect(rect, reachedPaint);
        }
        float textStart = reachedEnd + textOffset;
        // ascent is negative, so subtracting half of descent plus ascent centres the glyphs on
        // centerY.
        canvas.drawText(text, textStart, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        float unreachedStart = textStart + textWidth + textOffset;
        // At full progress the text ends at right minus the offset, so the empty bar would start
        // at right and is skipped.
        if (unreachedStart < right) {
            rect.set(unreachedStart, centerY - barHeight / 2, right, centerY + barHeight / 2);
            canvas.drawRect(rect, unreachedPaint);
        }
    }
}
