/*
 * MultiTypeAdapter subclass that registers a binder for BaseLoadMoreBean rows and exposes its
 * items by position, which DdLoadMoreWrapper.getRawItem reads through getItemAt. Each method first
 * offers its call to PatchProxy and uses the result when supported.
 */
package com.quarizo.libbase.adapter;

import com.quarizo.libbase.multitype.loadmore.item.BaseLoadMoreBean;
import com.quarizo.libbase.multitype.loadmore.item.LoadMoreFinishBinder;
import com.luojilab.netsupport.autopoint.widget.adapter.IDDRecyclerAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import me.drakeet.multitype.MultiTypeAdapter;

public class DdMultiTypeAdapter extends MultiTypeAdapter implements IDDRecyclerAdapter {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Built during field initialization with this, so the wrapper wraps this very adapter
     * instance.
     */
    private DdLoadMoreWrapper loadMoreWrapper = new DdLoadMoreWrapper<>(this);


    /**
     * 统一注册加载更多的item
     */
    public void registerBinders() {
        if (PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 9505, new Class[]{}, void.class).isSupported) {
            return;
        }
        //注册加载更多的itembinder
        register(BaseLoadMoreBean.class, new LoadMoreFinishBinder());
    }


    /**
     * 返回当前数据
     */
    public Object getItemAt(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, patchRedirect, false, 9506,
                new Class[]{int.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // A position outside the list throws IndexOutOfBoundsException; getDataItem guards only
        // the upper end.
        return super.getItems().get(position);
    }

    @Override
    public Object getDataItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, patchRedirect, false, 9507,
                new Class[]{int.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // Positions at or past the end return null instead of throwing; with 5 items, position 5
        // gives null. A negative position still reaches getItemAt and throws.
        if (position >= getItems().size()) {
            return null;
        }
        return getItemAt(position);
    }


}
