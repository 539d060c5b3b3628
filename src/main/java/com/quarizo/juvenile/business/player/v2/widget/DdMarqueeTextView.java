/*
 * Draws one line of text that stays centred when it fits in 220dp and otherwise scrolls left in a
 * loop. A background thread started by continueRoll lowers xLocation by speed every 10ms and posts
 * a redraw. onDraw paints at xLocation and sends the text back to the right edge once it has
 * travelled far enough. setContent chooses between the two modes through repeatType, and attach
 * and detach start and stop the thread.
 */
package com.quarizo.juvenile.business.player.v2.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.quarizo.juvenile.R;

/**
 * 自定义控件
 */
public class DdMarqueeTextView extends View implements Runnable {
    private float speed = 1;              //滚动速度
    private int textColor = 0xff000000;   //文字颜色
    private float textSize = 12;          //文字大小
    private int textDistance = 10;       //循环播放文字间距
    private TextPaint paint;              //画笔
    private Rect rect;                    //文字边界
    private int repeatType = REPEAT_INTERVAL;
    public static final int VIEW_WIDTH = 220;
    public static final int REPEAT_INTERVAL = 1;            //两次重复中间间隔
    public static final int REPEAT_NONE = -1;               //不会重复
    private float xLocation = 0;
    private Thread thread;
    private boolean isRoll = false;
    private float textHeight;
    private String content = "";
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
        // textSize is read as a plain float in sp and converted with sp2px in initPaint; absent
        // attributes keep the field defaults.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MarqueeView);
        textColor = ta.getColor(R.styleable.MarqueeView_textColor, textColor);
        speed = ta.getFloat(R.styleable.MarqueeView_speed, speed);
        textSize = ta.getFloat(R.styleable.MarqueeView_marqueeSize, textSize);
        textDistance = ta.getInteger(R.styleable.MarqueeView_textDistance, textDistance);
        ta.recycle();
    }

    private void initPaint() {
        rect = new Rect();
        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextSize(SizeUtils.sp2px(textSize));
    }

    @Override
    public void run() {
        // Ends when stopRoll clears isRoll or the content is empty; an interrupt only cuts the
        // current sleep short, after which the flag is checked again.
        while (isRoll && !TextUtils.isEmpty(content)) {
            try {
                Thread.sleep(10);
                // With speed 1 the text moves about 100px per second.
                xLocation -= speed;
                postInvalidate();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    //开始滚动
    public void continueRoll() {
        if (!isRoll) {
            // A leftover thread is interrupted and dropped before a new one starts.
            if (thread != null) {
                thread.interrupt();
                thread = null;
            }
            isRoll = true;
            thread = new Thread(this);
            thread.start();
        }
    }

    //停止
    public void stopRoll() {
        // Cleared before the interrupt so the woken thread sees the flag and leaves its loop.
        isRoll = false;
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the scrolling that onDetachedFromWindow stopped, but only for text in scrolling
        // mode.
        if (repeatType == REPEAT_INTERVAL && !TextUtils.isEmpty(content)) {
            continueRoll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopRoll();
        super.onDetachedFromWindow();
    }

    //获取文字宽度
    private float getContentWidth(String content) {
        if (TextUtils.isEmpty(content)) {
            return 0;
        }
        if (rect == null)
            rect = new Rect();
        paint.getTextBounds(content, 0, content.length(), rect);  //测量内容
        // Side effect: textHeight is refreshed on every non-empty measurement and later used by
        // onDraw for the baseline.
        textHeight = getContentHeight();
        return rect.width();
    }

    private float getContentHeight() {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Half the font's line height; onDraw adds half of this again to the vertical centre. With
        // top -30 and bottom 8 this gives 19, and the baseline sits 9.5px below centre.
        return Math.abs(fontMetrics.bottom - fontMetrics.top) / 2;
    }

    public void setTextColor(int color) {
        if (color != 0) {
            this.textColor = color;
            this.paint.setColor(color);
        }
    }

    public void setTextSize(float textSize) {
        if (textSize > 0) {
            this.textSize = textSize;
            this.paint.setTextSize(SizeUtils.sp2px(textSize));
            this.contentWidth = (int) getContentWidth(content);
        }
    }

    public void setContent(String content) {
        // Null or empty text is ignored, and the previous text keeps showing.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        boolean status;
        // At density 2 the limit is 440px: 600px text starts at x=0 and scrolls, while 300px text
        // is centred at (440-300)/2=70 and stays still.
        if (getContentWidth(content) > SizeUtils.dp2px(VIEW_WIDTH)) {
            this.xLocation = 0;
            status = true;
        } else {
            xLocation = (SizeUtils.dp2px(VIEW_WIDTH) - getContentWidth(content)) / 2;
            status = false;
        }
        // Assigned before continueRoll so the new thread's empty-content check passes.
        this.content = content;
        if (status) {
            this.repeatType = REPEAT_INTERVAL;
            if (!isRoll) {
                continueRoll();
            }
        } else {
            this.repeatType = REPEAT_NONE;
            stopRoll();
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (repeatType == REPEAT_INTERVAL) {
            // Wraps once the text's right end reaches the 220dp mark. With 440px and 600px text, x
            // hits -160 and jumps to the view width, re-entering from the right.
            if (xLocation <= SizeUtils.dp2px(VIEW_WIDTH) - getContentWidth(content)) {
                xLocation = getWidth();
            }
        }
        if (content != null) {
            canvas.drawText(content, xLocation, getHeight() / 2 + textHeight / 2, paint);
        }
    }
}
