/*
 * Builds a bottom-bar button from a layout that holds an icon, a label and a tip marker. It
 * applies the icon, text and tip visibility read from XML attributes. The constructor reads the
 * attributes first because init applies those values right after inflating. Setters change each
 * part afterwards, and shake plays a shake animation on the icon.
 */
package com.quarizo.juvenile.business.player.v3.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarizo.juvenile.R;
import com.luojilab.netsupport.autopoint.library.AutoPointInflater;

public class PlayerBottomBtn extends LinearLayout {
    ImageView iv;
    TextView tv;
    View tip;
    int btnImage;
    boolean btnTip;
    String btnText;

    public PlayerBottomBtn(Context context) {
        this(context, null);
    }

    public PlayerBottomBtn(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerBottomBtn(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        defValue(context, attrs);
        init(context);
    }

    private void defValue(Context context, @Nullable AttributeSet attrs) {
        // Attribute indices are used as they stand; with none set, the image is 0, the tip is
        // hidden and the text is null.
        TypedArray a = context.obtainStyledAttributes(attrs, com.quarizo.libwidget.R.styleable.PlayerBottomBtn);
        btnImage = a.getResourceId(0, 0);
        btnTip = a.getBoolean(2, false);
        btnText = a.getString(1);
        a.recycle();
    }

    private void init(Context context) {
        // Inflation goes through AutoPointInflater and attaches the layout to this view, so the
        // findViewById lookups below search its children.
        AutoPointInflater.from(context).inflate(R.layout.player_bottom_btn, this);
        this.iv = findViewById(R.id.iv);
        this.tv = findViewById(R.id.tv);
        this.tip = findViewById(R.id.tip);
        setImageResource(btnImage);
        setText(btnText);
        // The boolean attribute maps to VISIBLE or GONE, so a hidden tip takes up no space.
        tipVisible(btnTip ? View.VISIBLE : View.GONE);
    }

    public void setImageResource(int res) {
        this.iv.setImageResource(res);
    }

    public void setText(String text) {
        this.tv.setText(text);
    }

    public void setTextColor(int color) {
        this.tv.setTextColor(color);
    }

    public void tipVisible(int visibility) {
        this.tip.setVisibility(visibility);
    }

    public void shake() {
        com.quarizo.libbase.anim.ShakeAnimator animator = new com.quarizo.libbase.anim.ShakeAnimator();
        animator.prepare(iv);
        // The icon shakes with two repeats.
        animator.setRepeatTimes(2);
        animator.start();
    }
}
