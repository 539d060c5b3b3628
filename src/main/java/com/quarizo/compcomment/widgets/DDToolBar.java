/*
 * Toolbar that shows one custom layout (a back image, a centered title and a right-hand text
 * label) in place of the standard toolbar content. All three constructors end in the
 * three-argument one, whose initView call inflates and attaches that layout. After that, the
 * setters route click listeners and text to the child views. Both title overloads write into the
 * custom title view, not the toolbar's built-in title. Each method guarded by PatchProxy returns
 * at once when the proxy reports isSupported, skipping its own body.
 */
package com.quarizo.compcomment.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.quarizo.compcomment.R;
import com.quarizo.libbase.widget.common.DDImageView;
import com.quarizo.libwidget.textview.IGCTextView;
import com.luojilab.netsupport.autopoint.library.AutoPointInflater;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DDToolBar extends Toolbar {
    /**
     * Redirect handle passed to every PatchProxy.proxy call in this class; each call also passes
     * its own integer id and argument types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    Context mContext;
    View mView;

    private LayoutInflater mInflater;

    private DDImageView imvBack;

    private IGCTextView tvTitle;

    private IGCTextView idTvRight;

    OnClickListener mLeftListerner;
    OnClickListener mRightListerner;

    /**
     * This constructor and the two-argument one delegate to the three-argument one, which stores
     * the context and runs initView.
     */
    public DDToolBar(Context context) {
        this(context, null);
    }

    public DDToolBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DDToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // Start and end content insets of 10 pixels each, applied before the custom layout is
        // added.
        setContentInsetsRelative(10, 10);
        initView();
    }

    void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 599, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Guard so a repeated call does not inflate and add a second copy of the layout.
        if (mView == null) {
            mInflater = AutoPointInflater.from(getContext());
            // Inflated with a null root, so the root's XML layout attributes are not applied; the
            // Toolbar.LayoutParams built below supply width, height and gravity instead.
            mView = mInflater.inflate(R.layout.dd_base_dd_toolbar_layout, null);
            // the inflated layout is not attached yet, so look its children up on it directly
            imvBack = (DDImageView) mView.findViewById(R.id.imvBack);
            tvTitle = (IGCTextView) mView.findViewById(R.id.tvTitle);
            idTvRight = (IGCTextView) mView.findViewById(R.id.idTvRight);
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
            addView(mView, lp);
        }
    }

    public OnClickListener getmLeftListerner() {
        return mLeftListerner;
    }

    public void setmLeftListerner(OnClickListener mListerner) {
        if (PatchProxy.proxy(new Object[]{mListerner}, this, changeQuickRedirect, false, 600, new Class[]{OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mLeftListerner = mListerner;
        // The listener is kept for the getter and attached to the back image; passing null clears
        // the image's click handler.
        imvBack.setOnClickListener(mListerner);
    }

    public OnClickListener getmRightListerner() {
        return mRightListerner;
    }

    public void setmRightListerner(OnClickListener mListerner) {
        if (PatchProxy.proxy(new Object[]{mListerner}, this, changeQuickRedirect, false, 601, new Class[]{OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mRightListerner = mListerner;
        idTvRight.setOnClickListener(mListerner);
    }

    public void setRightText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 602, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        idTvRight.setText(text);
    }

    @Override
    public void setTitle(int title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 603, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // The resource id is resolved to text and handed to the CharSequence overload, so both
        // overloads end in tvTitle.
        setTitle(getContext().getText(title));
    }

    @Override
    public void setTitle(CharSequence title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 604, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        // tvTitle is still null while the superclass constructor runs, so a title set from XML
        // attributes at that point is dropped instead of throwing.
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }
}
