/*
 * Wraps another RecyclerView adapter and appends one footer row that, when it is bound, asks an
 * OnLoadMoreListener for more data. Positions below the wrapped adapter's count go straight to
 * that adapter; the position equal to the count is the footer, which gets the reserved view type
 * Integer.MAX_VALUE - 2 and spans the full width. The loadingMore flag keeps the listener from
 * firing again until resetLoading, resetLoadMore(true) or restartLoadMore clears it, while
 * resetLoadMore(false) or setLoadMoreEnabled(false) hides the footer. Most methods first offer
 * their call to PatchProxy and use its result when supported.
 */
package com.quarizo.libbase.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.luojilab.netsupport.autopoint.widget.adapter.IDDRecyclerAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.wenld.multitypeadapter.base.ICoustomAdapter;
import com.wenld.multitypeadapter.base.ViewHolder;
import com.wenld.multitypeadapter.utils.WrapperUtils;

public class DdLoadMoreWrapper<T extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements IDDRecyclerAdapter, ICoustomAdapter {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Source of all non-footer rows; positions are passed to it unchanged because the footer sits
     * after its last item.
     */
    private T wrappedAdapter;

    private OnLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled = true;//默认开启加载更多
    private boolean loadingMore = false;//当前是否正在加载

    private View loadMoreView;//加载更多视图
    /**
     * 0 means unset. When both are set, onCreateViewHolder uses loadMoreView.
     */
    private int loadMoreLayoutId;//加载更多视图资源id

    public DdLoadMoreWrapper(T wrapped) {
        wrappedAdapter = wrapped;
    }

    /**
     * The footer exists only while enabled and with either a view or a layout id; with neither,
     * getItemCount adds nothing and no position counts as the footer.
     */
    private boolean hasLoadMore() {
        return loadMoreEnabled && (loadMoreView != null || loadMoreLayoutId != 0);
    }

    private boolean isLoadMorePosition(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, patchRedirect, false, 9508,
                new Class[]{int.class}, boolean.class);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        // Example: with 5 wrapped items and a footer, position 5 is the footer and positions 0 to
        // 4 are not; >= also treats any later position as the footer.
        return hasLoadMore() && position >= wrappedAdapter.getItemCount();
    }


    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, patchRedirect, false, 9509,
                new Class[]{int.class}, int.class);
        if (result.isSupported) {
            return (int) result.result;
        }
        // The wrapped adapter must not use Integer.MAX_VALUE - 2 itself, or its rows would be
        // created as footers in onCreateViewHolder.
        return isLoadMorePosition(position) ? Integer.MAX_VALUE - 2 : wrappedAdapter.getItemViewType(position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, patchRedirect, false, 9510,
                new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // A supplied loadMoreView is reused as it is; otherwise the holder is built from
        // loadMoreLayoutId within parent.
        if (viewType == Integer.MAX_VALUE - 2) {
            return loadMoreView != null ? ViewHolder.createViewHolder(parent.getContext(), loadMoreView) :
                    ViewHolder.createViewHolder(parent.getContext(), parent, loadMoreLayoutId);
        } else {
            return wrappedAdapter.onCreateViewHolder(parent, viewType);
        }
    }


    /**
     * 加载更多位置触发加载回调，其余位置交给被包装的适配器绑定
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (PatchProxy.proxy(new Object[]{holder, position}, this, patchRedirect, false, 9511,
                new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        // Binding the footer is the trigger. loadingMore is set before the listener runs, so a
        // rebind during the same load requests nothing more until the flag is cleared. With no
        // listener, nothing happens and loadingMore stays false.
        if (isLoadMorePosition(position)) {
            if (loadMoreListener != null && !loadingMore) {
                loadingMore = true;
                loadMoreListener.onLoadMoreRequested();
            }
        } else {
            wrappedAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (PatchProxy.proxy(new Object[]{recyclerView}, this, patchRedirect, false, 9512,
                new Class[]{RecyclerView.class}, void.class).isSupported) {
            return;
        }
        // Grid setup is left to WrapperUtils with a span callback. With a GridLayoutManager of
        // span count 3, the footer gets 3 spans, and any other row keeps the old lookup's size, or
        // 1 when there is no old lookup.
        WrapperUtils.onAttachedToRecyclerView(wrappedAdapter, recyclerView, new WrapperUtils.SpanSizeCallback() {
            @Override
            public int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup,
                    int position) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutManager, oldLookup, position}, this,
                        patchRedirect, false, 9522,
                        new Class[]{GridLayoutManager.class, GridLayoutManager.SpanSizeLookup.class, int.class},
                        int.class);
                if (result.isSupported) {
                    return (int) result.result;
                }
                //判断是不是 loadMoreView
                return isLoadMorePosition(position) ? layoutManager.getSpanCount() :
                        (oldLookup != null ? oldLookup.getSpanSize(position) : 1);
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, patchRedirect, false, 9513,
                new Class[]{RecyclerView.ViewHolder.class}, void.class).isSupported) {
            return;
        }
        // Decides by the holder's layout position: the footer is marked full span, and any other
        // row goes on to the two-argument overload.
        if (isLoadMorePosition(holder.getLayoutPosition())) {
            setFullSpan(holder);
        } else {
            onViewAttachedToWindow(holder, holder.getLayoutPosition());
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder, int position) {
        if (PatchProxy.proxy(new Object[]{viewHolder, position}, this, patchRedirect, false, 9514,
                new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        if (isLoadMorePosition(viewHolder.getLayoutPosition())) {
            setFullSpan(viewHolder);
        } else {
            // Wrapped adapters that implement ICoustomAdapter also receive the position; others
            // get only the standard callback.
            if (wrappedAdapter instanceof ICoustomAdapter) {
                ((ICoustomAdapter) wrappedAdapter).onViewAttachedToWindow(viewHolder, position);
            } else {
                wrappedAdapter.onViewAttachedToWindow(viewHolder);
            }
        }
    }


    private void setFullSpan(RecyclerView.ViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, patchRedirect, false, 9515,
                new Class[]{RecyclerView.ViewHolder.class}, void.class).isSupported) {
            return;
        }
        WrapperUtils.setFullSpan(holder);
    }


    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 9516, new Class[]{},
                int.class);
        if (result.isSupported) {
            return (int) result.result;
        }
        int itemCount = wrappedAdapter.getItemCount();
        // An empty wrapped adapter gives 0 rows, so no footer shows and no load is requested for
        // an empty list. Example: 5 items with a footer give 6; 5 items with the footer disabled
        // give 5.
        if (itemCount == 0) {
            return 0;
        }
        itemCount += hasLoadMore() ? 1 : 0;
        return itemCount;
    }


    public DdLoadMoreWrapper setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        // A null listener is ignored and the previous one is kept; returning this allows chained
        // setters.
        if (loadMoreListener != null) {
            this.loadMoreListener = loadMoreListener;
        }
        return this;
    }


    public DdLoadMoreWrapper setLoadMoreView(View loadMoreView) {
        // Does not notify the RecyclerView, so a change after rows are shown appears only once
        // rows are refreshed.
        this.loadMoreView = loadMoreView;
        return this;
    }


    public interface OnLoadMoreListener {

        void onLoadMoreRequested();
    }


    public void resetLoading() {
        // Only clears the flag and requests no redraw; the listener fires again the next time the
        // footer is bound.
        this.loadingMore = false;
    }


    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(loadMoreEnabled ? (byte) 1 : (byte) 0)}, this, patchRedirect,
                false, 9517, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // The flag is set before getItemCount is read, so the count already includes the footer
        // when enabling and excludes it when disabling.
        this.loadMoreEnabled = loadMoreEnabled;
        if (loadMoreEnabled) {
            notifyItemInserted(getItemCount());
        } else {
            notifyItemRemoved(getItemCount());
        }
    }

    @Override
    public Object getDataItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, patchRedirect, false, 9518,
                new Class[]{int.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return getRawItem(position);
    }


    /**
     * 返回被包装适配器的数据，不支持的适配器类型则抛出异常
     */

    public Object getRawItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, patchRedirect, false, 9519,
                new Class[]{int.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // Only these two adapter types expose getItemAt, and DdMultiTypeAdapter is checked first.
        // The position is not shifted, because data rows share their positions with the wrapped
        // adapter.
        if (wrappedAdapter instanceof DdMultiTypeAdapter) {
            return ((DdMultiTypeAdapter) wrappedAdapter).getItemAt(position);
        } else if (wrappedAdapter instanceof DdBaseRecyclerAdapter) {
            return ((DdBaseRecyclerAdapter) wrappedAdapter).getItemAt(position);
        } else {
            throw new IllegalArgumentException("must use DDMultiTypeAdapter or DDBaseRecyclerAdapter  ");
        }
    }


    /**
     * 设置加载数据足够重置加载更多的状态
     */

    public void resetLoadMore(boolean isfull) {

        if (PatchProxy.proxy(new Object[]{new Byte(isfull ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 9520,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // true clears loadingMore so the footer can trigger again, though it does not re-enable a
        // disabled footer; false removes the footer through setLoadMoreEnabled(false).
        // notifyDataSetChanged then refreshes every row.
        if (isfull) {
            resetLoading();
        } else {
            setLoadMoreEnabled(false);
        }
        notifyDataSetChanged();

    }


    /**
     * 重置加载更多
     */
    public void restartLoadMore() {

        if (PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 9521, new Class[]{}, void.class).isSupported) {
            return;
        }
        // Clears loadingMore before re-enabling, so the footer's next bind requests a load; this
        // undoes resetLoadMore(false).
        resetLoading();
        setLoadMoreEnabled(true);
        notifyDataSetChanged();
    }
}
