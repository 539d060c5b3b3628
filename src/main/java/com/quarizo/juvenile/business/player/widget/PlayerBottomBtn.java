/*
 * A compound button: a LinearLayout that inflates an icon, a label and a tip dot into itself, then
 * fills them from XML attributes. The constructor calls defValue before init because init looks up
 * the child views and pushes the parsed image, text and tip flag into them. The public setters and
 * shake act on those same children afterwards.
 */
package com.quarizo.juvenile.business.player.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarizo.libbase.anim.ShakeAnimator;
import com.quarizo.libwidget.R;
import com.luojilab.netsupport.autopoint.library.AutoPointInflater;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * <p>
 * 播放器底部按钮
 * </p>
 */
public class PlayerBottomBtn extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Resource id from the attributes, 0 when the attribute is absent.
     */
    int btnImage;
    /**
     * Defaults to false, which makes the tip GONE.
     */
    boolean btnTip;
    String btnText;

    ImageView iv;
    TextView tv;
    View tip;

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
        // When PatchProxy reports isSupported, a patch has handled the call and the attribute
        // reading below does not run.
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 8167, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        // The styleable comes from the libwidget R class, while the layout and view ids in init
        // come from the juvenile R class.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PlayerBottomBtn);

        // 属性下标：0 图片，1 文字，2 提示点
        btnImage = typedArray.getResourceId(0, 0);
        btnTip = typedArray.getBoolean(2, false);
        btnText = typedArray.getString(1);
        // Recycled only after all three reads, because the TypedArray must not be used after
        // recycling.
        typedArray.recycle();
    }

    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8168, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflates with this view as the root, so the icon, label and tip become its children and
        // the lookups below can find them.
        AutoPointInflater.from(context).inflate(com.quarizo.juvenile.R.layout.player_bottom_btn, this);
        iv = findViewById(com.quarizo.juvenile.R.id.iv);
        tv = findViewById(com.quarizo.juvenile.R.id.tv);
        tip = findViewById(com.quarizo.juvenile.R.id.tip);

        setImageResource(btnImage);
        // The text is null when the attribute is missing, and a TextView shows that as empty text.
        setText(btnText);
        // Turns the boolean attribute into GONE rather than INVISIBLE, so a hidden tip takes no
        // space.
        tipVisible(btnTip ? View.VISIBLE : View.GONE);
    }

    public void setImageResource(int resId) {
        if (PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 8169, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        iv.setImageResource(resId);
    }

    public void setText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 8170, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        tv.setText(text);
    }

    public void setTextColor(int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 8171, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        tv.setTextColor(color);
    }

    /**
     * Expects one of View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void tipVisible(int visible) {
        if (PatchProxy.proxy(new Object[]{new Integer(visible)}, this, changeQuickRedirect, false, 8172, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        tip.setVisibility(visible);
    }

    /**
     * 震动控件显示
     */
    public void shake() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8173, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Builds a new animator on each call and attaches it to the icon only, so the label does
        // not move.
        ShakeAnimator shakeAnimation = new ShakeAnimator();
        shakeAnimation.prepare(iv);
        // Sets the animator's repeat count to 2.
        shakeAnimation.setRepeatTimes(2);
        shakeAnimation.start();

    }
}
