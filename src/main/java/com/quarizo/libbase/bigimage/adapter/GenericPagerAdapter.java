/*
 * Adapts a list to a ViewPager by building each page once through the subclass's createItemView
 * and keeping it in a position-keyed cache. instantiateItem adds the cached or newly built view to
 * the container and returns the view itself, which isViewFromObject then matches by identity.
 * destroyItem only detaches the view, so paging back reuses the same view without building it
 * again. The count, create and destroy overrides first let a Robust hot patch take over.
 */
package com.quarizo.libbase.bigimage.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.luojilab.netsupport.autopoint.library.AutoPointInflater;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public abstract class GenericPagerAdapter<T> extends BasePagerAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    protected List<T> items;
    protected LayoutInflater inflater;

    /**
     * Views keyed by page position; entries are added but never removed, so each page's view lives
     * as long as the adapter.
     */
    private SparseArray<View> viewCache;

    public GenericPagerAdapter(Context context, List<T> items) {
        this.inflater = AutoPointInflater.from(context); //使用自己帶事件綁定的Inflater
        this.items = items;
        viewCache = new SparseArray<>();
    }


    @Override
    public int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9694, new Class[]{},
                Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }

        // A null list counts as zero pages; subclasses that pass null, such as PhotoPagerAdapter,
        // override getCount.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{container,
                        new Integer(position)}, this, changeQuickRedirect, false, 9695,
                new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }

        View view = viewCache.get(position);
        if (view == null) {
            view = createItemView(position);
            viewCache.put(position, view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (PatchProxy
                .proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 9696,
                        new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }

        container.removeView(viewCache.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * 创建Item视图
     */
    public abstract View createItemView(int position);
}
