/*
 * Builds a wrapping row of TextView tags on top of FlexboxLayout. Each string is inflated from a
 * layout resource, given its text and optionally a color and an end drawable, hooked to a click
 * listener, offered to a bind callback, and then appended as a child. Listeners are held in fields
 * and read at the moment a tag is added, so they must be set before addTags or addTagItem to
 * affect those tags. addTags replaces all children, while addTagItem only appends. Every public
 * method and initView first checks PatchProxy, and when it redirects, the method returns without
 * running its own body.
 */
package com.quarizo.libwidget.tag;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quarizo.libwidget.R;
import com.google.android.flexbox.FlexboxLayout;
import com.luojilab.netsupport.autopoint.library.AutoPointInflater;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Collection;

public class TagLayout extends FlexboxLayout {

    /**
     * Static redirect handle passed to every PatchProxy check in this class; while it yields no
     * redirect, each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in initView from the constructor, so it is non-null before any tag is added.
     */
    private LayoutInflater      layoutInflater;
    private TagItemClickListener itemClickListener;
    private TagItemClickIndexListener itemClickIndexListener;
    private OnBindTagListener   onBindTagListener;

    public TagLayout(Context context) {
        this(context, null);
    }

    public TagLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors chain here, so initView runs however the view is created.
     */
    public TagLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Replaces the current children with one tag per string, using the default item layout. A null
     * or empty collection returns before removeAllViews, so existing tags stay. Null or empty
     * strings inside the collection are skipped because addTagItem returns null for them.
     */
    public void addTags(Collection<String> tags) {
        if (PatchProxy.isSupport(new Object[]{tags}, this, changeQuickRedirect, false, 12548, new Class[]{Collection.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{tags}, this, changeQuickRedirect, false, 12548, new Class[]{Collection.class}, Void.TYPE);
            return;
        }
        if (tags == null || tags.isEmpty())
            return;
        removeAllViews();
        for (String tag : tags) {
            addTagItem(tag);
        }
    }

    /**
     * Stored only; it affects tags added afterward, each of which is passed to it before addView.
     */
    public void setOnBindTagListener(OnBindTagListener onBindTagListener) {
        this.onBindTagListener = onBindTagListener;
    }

    public void setOnItemClickListener(TagItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemClickIndexListener(TagItemClickIndexListener itemClickIndexListener) {
        this.itemClickIndexListener = itemClickIndexListener;
    }

    /**
     * Inflates with attachToRoot false so the item gets this layout's params without being added
     * yet; addView at the end attaches it. The root of layoutRes must be a TextView, or the cast
     * throws. Returns null without inflating for a null or empty tag. Only itemClickListener is
     * wired here; the index listener is ignored.
     */
    public TextView addTagItem(String tag, @LayoutRes int layoutRes) {
        if (PatchProxy.isSupport(new Object[]{tag, new Integer(layoutRes)}, this, changeQuickRedirect, false, 12549, new Class[]{String.class, Integer.TYPE}, TextView.class)) {
            return (TextView) PatchProxy.accessDispatch(new Object[]{tag, new Integer(layoutRes)}, this, changeQuickRedirect, false, 12549, new Class[]{String.class, Integer.TYPE}, TextView.class);
        }
        if (TextUtils.isEmpty(tag)) return null;
        final TextView item = (TextView) layoutInflater.inflate(layoutRes, this, false);
        item.setText(tag);
        if (itemClickListener != null) {
            // The lambda captures item and tag, so each click reports the values from when the tag
            // was added; the tracking call runs after the listener.
            item.setOnClickListener(v -> {
                itemClickListener.onItemClick(this, item, tag);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        // Runs before addView, so the callback sees a detached view and can restyle it before it
        // is laid out.
        if (onBindTagListener != null) {
            onBindTagListener.onBind(this, item, tag);
        }

        addView(item);
        return item;
    }

    /**
     * Same as the two-argument form, but clicks go to itemClickIndexListener along with index. The
     * index is only passed on and the item is still appended at the end: for example, index 3 on a
     * layout holding one child puts the item at child position 1, while clicks report 3.
     */
    public TextView addTagItem(String tag, @LayoutRes int layoutRes, int index) {
        if (PatchProxy.isSupport(new Object[]{tag, new Integer(layoutRes), new Integer(index)}, this, changeQuickRedirect, false, 12550, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, TextView.class)) {
            return (TextView) PatchProxy.accessDispatch(new Object[]{tag, new Integer(layoutRes), new Integer(index)}, this, changeQuickRedirect, false, 12550, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, TextView.class);
        }
        if (TextUtils.isEmpty(tag)) return null;
        final TextView item = (TextView) layoutInflater.inflate(layoutRes, this, false);
        item.setText(tag);
        if (itemClickIndexListener != null) {
            item.setOnClickListener(v -> {
                itemClickIndexListener.onItemClick(this, item, tag, index);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        if (onBindTagListener != null) {
            onBindTagListener.onBind(this, item, tag);
        }
        addView(item);
        return item;
    }

    /**
     * color and drawRes are resource ids resolved through getResources. The drawable goes on the
     * end (right) side at its intrinsic bounds, and the other three sides get none. Clicks use
     * itemClickListener.
     */
    public TextView addTagItem(String tag, @LayoutRes int layoutRes, int color, int drawRes) {
        if (PatchProxy.isSupport(new Object[]{tag, new Integer(layoutRes), new Integer(color), new Integer(drawRes)}, this, changeQuickRedirect, false, 12551, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, TextView.class)) {
            return (TextView) PatchProxy.accessDispatch(new Object[]{tag, new Integer(layoutRes), new Integer(color), new Integer(drawRes)}, this, changeQuickRedirect, false, 12551, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, TextView.class);
        }
        if (TextUtils.isEmpty(tag)) return null;
        final TextView item = (TextView) layoutInflater.inflate(layoutRes, this, false);
        item.setText(tag);
        item.setTextColor(getResources().getColor(color));
        item.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(drawRes), null);

        if (itemClickListener != null) {
            item.setOnClickListener(v -> {
                itemClickListener.onItemClick(this, item, tag);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        if (onBindTagListener != null) {
            onBindTagListener.onBind(this, item, tag);
        }

        addView(item);
        return item;
    }


    /**
     * Combines the color and drawable styling with index reporting through itemClickIndexListener;
     * as in the other indexed form, the item is appended regardless of index.
     */
    public TextView addTagItem(String tag, @LayoutRes int layoutRes, int color, int drawRes, int index) {
        if (PatchProxy.isSupport(new Object[]{tag, new Integer(layoutRes), new Integer(color), new Integer(drawRes), new Integer(index)}, this, changeQuickRedirect, false, 12552, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, TextView.class)) {
            return (TextView) PatchProxy.accessDispatch(new Object[]{tag, new Integer(layoutRes), new Integer(color), new Integer(drawRes), new Integer(index)}, this, changeQuickRedirect, false, 12552, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, TextView.class);
        }
        if (TextUtils.isEmpty(tag)) return null;
        final TextView item = (TextView) layoutInflater.inflate(layoutRes, this, false);
        item.setText(tag);
        item.setTextColor(getResources().getColor(color));
        item.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(drawRes), null);

        if (itemClickIndexListener != null) {
            item.setOnClickListener(v -> {
                itemClickIndexListener.onItemClick(this, item, tag, index);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        if (onBindTagListener != null) {
            onBindTagListener.onBind(this, item, tag);
        }

        addView(item);
        return item;
    }

    /**
     * Default form used by addTags, with R.layout.item_tag as the layout.
     */
    public TextView addTagItem(String tag) {
        if (PatchProxy.isSupport(new Object[]{tag}, this, changeQuickRedirect, false, 12553, new Class[]{String.class}, TextView.class)) {
            return (TextView) PatchProxy.accessDispatch(new Object[]{tag}, this, changeQuickRedirect, false, 12553, new Class[]{String.class}, TextView.class);
        }
        return addTagItem(tag, R.layout.item_tag);
    }


    private void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 12554, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context}, this, changeQuickRedirect, false, 12554, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Every tag view is inflated through this wrapped inflater rather than the plain one from
        // the context.
        layoutInflater = AutoPointInflater.wrap(LayoutInflater.from(context));
    }

    /**
     * Used by the overloads without an index; parent is this layout, and tagView is the clicked
     * item.
     */
    public interface TagItemClickListener {
        void onItemClick(TagLayout parent, TextView tagView, String tag);
    }

    /**
     * Used by the overloads that take an index; it receives the index given when the tag was
     * added, not the child position.
     */
    public interface TagItemClickIndexListener {
        void onItemClick(TagLayout parent, TextView tagView, String tag, int index);
    }
    /**
     * Called once per added tag, before it is attached, whichever overload adds it.
     */
    public interface OnBindTagListener {
        void onBind(TagLayout parent, TextView tagView, String tag);
    }
}
