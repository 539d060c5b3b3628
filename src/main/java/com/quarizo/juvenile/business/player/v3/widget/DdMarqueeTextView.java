/*
 * Scrolls a single line of text horizontally when it is wider than 220 dp, and shows it centered
 * and still otherwise. setContent measures the text, picks the start position and the repeat type,
 * and starts or stops a background thread. That thread's run loop shifts xLocation left by speed
 * every 10 ms and requests a redraw. onDraw paints the text at xLocation and, while scrolling,
 * wraps it back to the right edge. Attaching to a window restarts scrolling for long text, and
 * detaching ends the thread.
 */
package com.quarizo.juvenile.business.player.v3.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.quarizo.juvenile.R;

public class DdMarqueeTextView extends View implements Runnable {

    /**
     * Fixed width in dp that setContent and onDraw compare the text against, independent of the
     * view's actual measured width.
     */
    public static final int VIEW_WIDTH = 220;
    public static final int REPEAT_NONE = -1;
    public static final int REPEAT_INTERVAL = 1;
    /**
     * Pixels moved per 10 ms tick of run; the default 1 gives roughly 100 px per second, before
     * drawing time is counted.
     */
    private float speed = 1f;
    private int textColor = Color.BLACK;
    private float textSize = 12;
    private int textDistance = 10;
    private TextPaint paint;
    private Rect rect;
    private Thread thread;
    private int repeatType = REPEAT_INTERVAL;
    private float xLocation = 0;
    private boolean isRoll = false;
    private String content = "";
    private float textHeight;
    private int contentWidth;

    public DdMarqueeTextView(Context context) {
        this(context, null);
    }

    public DdMarqueeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DdMarqueeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        initPaint();
    }


    private void initAttrs(Context context, AttributeSet attrs) {
        // The styleable indices are applied as they stand; each attribute falls back to the
        // field's current default when absent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MarqueeView);
        textColor = a.getColor(3, textColor);
        speed = a.getFloat(6, speed);
        textSize = a.getFloat(5, textSize);
        textDistance = a.getInteger(4, textDistance);
        a.recycle();
    }


    private void initPaint() {
        rect = new Rect();
        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        // textSize is held in sp and converted to pixels here, so getContentWidth measures in the
        // same units used for drawing.
        paint.setTextSize(SizeUtils.sp2px(textSize));
    }


    @Override
    public void run() {
        // The loop ends once isRoll is cleared or content is empty; stopRoll interrupts the sleep,
        // the exception is swallowed, and the next check of isRoll exits the loop.
        while (isRoll && (!TextUtils.isEmpty(this.content))) {
            try {
                Thread.sleep(10);
                xLocation -= speed;
                postInvalidate();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void continueRoll() {
        if (!isRoll) {
            // A leftover thread from an earlier run is interrupted and dropped before a fresh one
            // is created.
            if (null != thread) {
                thread.interrupt();
                thread = null;
            }
            isRoll = true;
            thread = new Thread(this);
            thread.start();
        }
    }

    public void stopRoll() {
        isRoll = false;
        if (null != thread) {
            thread.interrupt();
            thread = null;
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only long text restarts scrolling here, because setContent sets REPEAT_NONE for short
        // text; content starts empty, so nothing runs before the first setContent.
        if (repeatType == REPEAT_INTERVAL && !TextUtils.isEmpty(content)) {
            continueRoll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping before super ends the background loop, so it no longer posts redraws for a
        // detached view.
        stopRoll();
        super.onDetachedFromWindow();
    }

    private float getContentWidth(String content) {
        if (TextUtils.isEmpty(content)) {
            return 0;
        }
        if (null == rect) {
            rect = new Rect();
        }
        paint.getTextBounds(content, 0, content.length(), rect);
        // Measuring also refreshes textHeight as a side effect, and onDraw uses that value for the
        // baseline.
        textHeight = getContentHeight();
        return rect.width();
    }

    private float getContentHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Half of the font's full top-to-bottom span; onDraw adds half of this to the vertical
        // center to place the baseline.
        return (float) Math.abs(fm.bottom - fm.top) / 2;
    }

    public void setTextColor(int textColor) {
        // A color of 0, which is fully transparent, is ignored and the previous color stays.
        if (textColor == 0) {
            return;
        }
        this.textColor = textColor;
        paint.setColor(textColor);
    }

    public void setTextSize(float textSize) {
        if (textSize <= 0) {
            return;
        }
        this.textSize = textSize;
        paint.setTextSize(SizeUtils.sp2px(textSize));
        this.contentWidth = (int) getContentWidth(content);
    }

    public void setContent(String content) {
        // Null or empty text is ignored, so the previous content keeps showing.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Example at 2 px per dp: the limit is 440 px, so 600 px text starts at 0 and scrolls,
        // while 200 px text is placed at (440 - 200) / 2 = 120 and stays still.
        boolean hasMore = getContentWidth(content) > SizeUtils.dp2px(VIEW_WIDTH);
        if (hasMore) {
            xLocation = 0;
        } else {
            xLocation = (SizeUtils.dp2px(VIEW_WIDTH) - getContentWidth(content)) / 2;
        }
        this.content = content;
        if (hasMore) {
            repeatType = REPEAT_INTERVAL;
            if (!isRoll) {
                continueRoll();
            }
        } else {
            repeatType = REPEAT_NONE;
            stopRoll();
            invalidate();
        }

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (repeatType == REPEAT_INTERVAL) {
            // When the text's right edge has moved left past the 220 dp mark, it jumps back to
            // start at the view's right edge; for 600 px text and a 440 px limit this happens once
            // xLocation reaches -160.
            if (xLocation <= SizeUtils.dp2px(VIEW_WIDTH) - getContentWidth(content)) {
                xLocation = getWidth();
            }
        }

        if (null != content) {
            // The baseline sits half of textHeight below the vertical center, which roughly
            // centers the glyphs.
            canvas.drawText(content, xLocation, getHeight() / 2 + textHeight / 2, paint);
        }
    }
}
