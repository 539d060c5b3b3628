/*
 * RecyclerView holder with chainable helpers that find a child view by id and set its text or
 * image. Each setter returns this, so calls like setText(a, s).setImageUrl(b, u) can be strung
 * together.
 */
package com.quarizo.libbase;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarizo.libbase.widget.common.DDCoreImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Looks up the id under itemView on every call. A view that is missing or not a TextView makes
     * the call fail rather than be ignored.
     */
    public BaseViewHolder setText(int viewId, String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(viewId), text}, this, changeQuickRedirect, false, 9487, new Class[]{Integer.TYPE, String.class}, BaseViewHolder.class);
        if (result.isSupported) {
            return (BaseViewHolder) result.result;
        }
        ((TextView) itemView.findViewById(viewId)).setText(text);
        return this;
    }

    public View getItemView() {
        return itemView;
    }

    /**
     * Same as setText, but the view must be a Button. Since Button extends TextView, setText would
     * also work on it.
     */
    public BaseViewHolder setButtonText(int viewId, String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(viewId), text}, this, changeQuickRedirect, false, 9488, new Class[]{Integer.TYPE, String.class}, BaseViewHolder.class);
        if (result.isSupported) {
            return (BaseViewHolder) result.result;
        }
        ((Button) itemView.findViewById(viewId)).setText(text);
        return this;
    }

    /**
     * Sets a drawable resource id on an ImageView found under itemView.
     */
    public BaseViewHolder setImageResource(int viewId, int resId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(viewId), new Integer(resId)}, this, changeQuickRedirect, false, 9489, new Class[]{Integer.TYPE, Integer.TYPE}, BaseViewHolder.class);
        if (result.isSupported) {
            return (BaseViewHolder) result.result;
        }
        ((ImageView) itemView.findViewById(viewId)).setImageResource(resId);
        return this;
    }

    /**
     * Loading from the URL is left to DDCoreImageView. The id must refer to that view type, or the
     * cast fails.
     */
    public BaseViewHolder setImageUrl(int viewId, String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(viewId), url}, this, changeQuickRedirect, false, 9490, new Class[]{Integer.TYPE, String.class}, BaseViewHolder.class);
        if (result.isSupported) {
            return (BaseViewHolder) result.result;
        }
        ((DDCoreImageView) itemView.findViewById(viewId)).setImageUrl(url);
        return this;
    }
}
