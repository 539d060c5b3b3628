/*
 * Paints a two-colour linear gradient as this image view's background. setGradient stores the
 * orientation code and the two colour strings and posts a redraw. Every onDraw parses them, builds
 * a new GradientDrawable and sets it as the background. Size and layout changes also invalidate.
 * When the view's tag has non-empty text, each of these steps logs it.
 */
package com.quarizo.libbase.widget.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import com.quarizo.libbase.widget.common.DDImageView;

public class DdHomeImageView extends DDImageView {
    private Paint paint;   //获取画笔


    /**
     * Default 3 gives a left-to-right gradient; see toOrientation for the other codes.
     */
    private int gradientOrientation = 3;  //渐变方向
    /**
     * Parsed by Color.parseColor on each draw, so a malformed string throws
     * IllegalArgumentException from onDraw; with both defaults equal the background is one flat
     * colour.
     */
    private String startColor = "#CCCCCC";  //绘制渐变的颜色值,16进制用字符串表示
    private String endColor = "#CCCCCC";


    public DdHomeImageView(Context context) {
        this(context,null);
    }

    public DdHomeImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DdHomeImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();

    }

    /**
     * Any orientation code is accepted; the colours are not checked until the next draw.
     */
    public void setGradient(int gradientOrientation,
                            String startColor, String endColor){
        this.gradientOrientation = gradientOrientation;
        this.startColor = startColor;
        this.endColor = endColor;

        // postInvalidate rather than invalidate, so the call is valid off the UI thread as well.
        postInvalidate();
        if (getTag() != null && !TextUtils.isEmpty(getTag().toString())){
            Log.e("DdHomeImageView", "DdHomeImageView initShader : " + getTag().toString());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        invalidate();
        if (getTag() != null && !TextUtils.isEmpty(getTag().toString())){
            Log.e("DdHomeImageView", "DdHomeImageView onSizeChanged : " + getTag().toString());
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        invalidate();

        if (getTag() != null && !TextUtils.isEmpty(getTag().toString())){
            Log.e("DdHomeImageView", "DdHomeImageView onLayout : " + getTag().toString());
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getTag() != null && !TextUtils.isEmpty(getTag().toString())){
            Log.e("DdHomeImageView", "DdHomeImageView onDraw : " + getTag().toString());
            Log.e("DdHomeImageView", "DdHomeImageView onDraw : " + getMeasuredWidth());
            Log.e("DdHomeImageView", "DdHomeImageView onDraw : " + getMeasuredHeight());
        }

        // A new drawable each pass; View.draw paints the background before onDraw, so the one set
        // here shows on the following draw.
        GradientDrawable drawable = new GradientDrawable(toOrientation(gradientOrientation),
                new int[]{
                        Color.parseColor(startColor),
                        Color.parseColor(endColor),
                });
        setBackground(drawable);


    }

    /**
     * 通过渐变方向确定渐变的形式
     */
    private GradientDrawable.Orientation toOrientation(int num) {
        // Worked mapping: 1 gives TOP_BOTTOM, 2 BOTTOM_TOP, 3 LEFT_RIGHT, and 0, 4 or any other
        // value RIGHT_LEFT.
        return num == 1 ? GradientDrawable.Orientation.TOP_BOTTOM :
                num == 2 ? GradientDrawable.Orientation.BOTTOM_TOP :
                        num == 3 ? GradientDrawable.Orientation.LEFT_RIGHT :
                                GradientDrawable.Orientation.RIGHT_LEFT;
    }

}
