/*
 * Wraps a LayoutInflater so that inflating by layout resource id tags the new view with a
 * namespace value from ErrorMapper under R.id.id_namespace_tag. The static factories return the
 * plain platform inflater when PointSwitch is off, so tagging only happens while the switch is on.
 * Parser-based inflation and cloning go to the wrapped delegate, and clones are re-wrapped. The
 * resource-id overloads open the layout parser, inflate through the parser overloads, tag either
 * the returned view or root's newest child, and always close the parser.
 */
package com.luojilab.netsupport.autopoint.library;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.demo.liushuo.ddlibrary.R;
import com.google.common.base.Preconditions;
import com.luojilab.baselibrary.utils.ErrorMapper;

import org.xmlpull.v1.XmlPullParser;

/**
 * LayoutInflater wrapper that tags inflated views with their layout namespace.
 */

public class AutoPointInflater extends LayoutInflater {

    /**
     * The wrapped inflater. Every parser-based inflate and every clone is handed to it.
     */
    private LayoutInflater delegate;

    /**
     * Returns a fresh wrapper around the context's platform inflater. A new wrapper is built on
     * each call.
     */
    public static LayoutInflater from(@NonNull Context context) {
        Preconditions.checkNotNull(context);
        if (!PointSwitch.getInstance().isEnabled()) {
            return LayoutInflater.from(context);
        } else {
            return new AutoPointInflater(LayoutInflater.from(context), context);
        }
    }

    /**
     * Same as from, but takes the context from the given view.
     */
    public static LayoutInflater fromView(@NonNull View view) {


        Preconditions.checkNotNull(view);

        Context context = view.getContext();

        if (!PointSwitch.getInstance().isEnabled()) {
            return LayoutInflater.from(context);
        } else {
            return new AutoPointInflater(LayoutInflater.from(context), context);
        }
    }

    /**
     * The switch is checked first, so when it is off even an existing wrapper comes back
     * unchanged. When it is on, an inflater that is already an AutoPointInflater is returned as
     * is, so it is never wrapped twice.
     */
    public static LayoutInflater wrap(@NonNull LayoutInflater layoutInflater) {
        Preconditions.checkNotNull(layoutInflater);

        if (!PointSwitch.getInstance().isEnabled()) {
            return layoutInflater;
        }

        if (layoutInflater instanceof AutoPointInflater) {
            return layoutInflater;
        }
        return new AutoPointInflater(layoutInflater, layoutInflater.getContext());
    }

    /**
     * Both branches attach the inflated layout to viewGroup when it is non-null. Only the second
     * branch adds the namespace tag.
     */
    public static View inflateLayout(Context context, @LayoutRes int layoutId, ViewGroup viewGroup) {
        if (!PointSwitch.getInstance().isEnabled()) {
            return View.inflate(context, layoutId, viewGroup);
        } else {
            return from(context).inflate(layoutId, viewGroup);
        }
    }

    protected AutoPointInflater(LayoutInflater original, Context newContext) {
        super(original, newContext);
        this.delegate = original;
    }

    @Override
    public LayoutInflater cloneInContext(Context newContext) {
        // Clones for a new context are wrapped again, so they keep tagging while the switch is on.
        return wrap(delegate.cloneInContext(newContext));
    }

    @Override
    public View inflate(XmlPullParser parser, @Nullable ViewGroup root) {
        return delegate.inflate(parser, root);
    }


    @Override
    public View inflate(XmlPullParser parser, @Nullable ViewGroup root, boolean attachToRoot) {
        return delegate.inflate(parser, root, attachToRoot);
    }


    /**
     * With a non-null root, the delegate attaches the tree and returns root, so the tag goes on
     * root's last child, which is the view just added. With no root, the returned view itself is
     * the inflated layout and is tagged. The parser is closed in finally even if inflation throws.
     */
    @Override
    public View inflate(@LayoutRes int resource, @Nullable ViewGroup root) {

        XmlResourceParser parser = getContext().getResources().getLayout(resource);
        try {
            View view = inflate(parser, root);
            if (root == null) {
                view.setTag(R.id.id_namespace_tag, ErrorMapper.getNamespaceTag(getContext(), resource));
            } else {
                root.getChildAt(root.getChildCount() - 1).setTag(R.id.id_namespace_tag, ErrorMapper.getNamespaceTag(getContext(), resource));
            }
            return view;
        } finally {
            parser.close();
        }
    }


    /**
     * The tag target depends on attachToRoot. When it is false, inflate returns the new view even
     * if a root is given, so that view is tagged directly. Only attaching to a non-null root makes
     * the last child the target.
     */
    @Override
    public View inflate(@LayoutRes int resource, @Nullable ViewGroup root, boolean attachToRoot) {
        XmlResourceParser parser = getContext().getResources().getLayout(resource);
        try {
            View view = inflate(parser, root, attachToRoot);
            if (!attachToRoot || root == null) {
                view.setTag(R.id.id_namespace_tag, ErrorMapper.getNamespaceTag(getContext(), resource));
            } else {
                root.getChildAt(root.getChildCount() - 1).setTag(R.id.id_namespace_tag, ErrorMapper.getNamespaceTag(getContext(), resource));
            }
            return view;
        } finally {
            parser.close();
        }
    }


}
