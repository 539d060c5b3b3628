/*
 * Custom view that paints its own track and knob. A rounded track fills the padded area in the on
 * or off colour, and a knob circle sits at the track's left or right end. Colours and the starting
 * state come from XML attributes. A click goes through toggle, which notifies the listener, while
 * setOn changes the state silently. Both request a redraw, and onDraw reads isOn to pick the
 * colour and the knob side.
 */
package com.quarizo.libwidget.toggle;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.quarizo.libwidget.R;

/**
 * iOS-style on/off switch: a rounded track with a round knob at the left (off) or right (on).
 * A tap flips it and tells the listener the new state; {@link #setOn(boolean)} sets it quietly.
 */
public class IosSwitch extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int onColor;
    private int offColor;
    private int knobColor;
    /**
     * The only state onDraw depends on besides the colours.
     */
    private boolean isOn;
    private OnSwitchStateChangeListener listener;

    public IosSwitch(Context context) {
        this(context, null);
    }

    public IosSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IosSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IosSwitch);
        onColor = a.getColor(R.styleable.IosSwitch_switchOnColor, Color.parseColor("#FF5F2E"));
        offColor = a.getColor(R.styleable.IosSwitch_switchOffColor, Color.parseColor("#E5E5EA"));
        knobColor = a.getColor(R.styleable.IosSwitch_switchKnobColor, Color.WHITE);
        isOn = a.getBoolean(R.styleable.IosSwitch_switchIsOn, false);
        a.recycle();
        setClickable(true);
        // Every click goes through toggle, so the listener sees each flip the user makes.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    /** Sets the state without telling the listener. */
    public void setOn(boolean on) {
        // Setting the current value again does nothing and requests no redraw.
        if (isOn != on) {
            isOn = on;
            invalidate();
        }
    }

    public boolean isOn() {
        return isOn;
    }

    /** Flips the state and tells the listener the new one. */
    public void toggle() {
        // The state is changed before the listener runs, so isOn() inside the callback already
        // returns the new value.
        isOn = !isOn;
        invalidate();
        if (listener != null) {
            listener.onSwitchStateChange(isOn);
        }
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize uses these defaults when the parent leaves the size open, caps them under an
        // at-most limit, and takes the parent's size when it is exact.
        int defaultWidth = dp(51);
        int defaultHeight = dp(31);
        setMeasuredDimension(resolveSize(defaultWidth, widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        // The corner radius is half the inner height, so both ends of the track are semicircles.
        float r = h / 2f;
        rect.set(left, top, left + w, top + h);
        paint.setColor(isOn ? onColor : offColor);
        canvas.drawRoundRect(rect, r, r, paint);
        // The knob is 2dp smaller in radius than the track's end, leaving a ring of track colour
        // around it. For example, with a 31dp height and no padding, r is 15.5dp and the knob
        // radius is 13.5dp.
        float inset = dp(2);
        float knobR = r - inset;
        // The knob centre is r from the left edge when off and r from the right edge when on, so
        // it fills the end cap.
        float cx = isOn ? left + w - r : left + r;
        paint.setColor(knobColor);
        canvas.drawCircle(cx, top + r, knobR, paint);
    }

    /**
     * Truncates to whole pixels.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface OnSwitchStateChangeListener {
        void onSwitchStateChange(boolean state);
    }
}
