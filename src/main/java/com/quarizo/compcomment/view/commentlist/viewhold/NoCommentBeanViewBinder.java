/*
 * Shows a placeholder row for a comment list that has no entries, and lets a tap on its icon ask
 * the host to start writing a comment. The host supplies an INoCommentBeanViewBinder when it
 * builds the binder. onCreateViewHolder hands that listener to each new holder, and the holder's
 * icon listener calls goComment. Binding changes nothing, because the row looks the same for every
 * bean.
 */
package com.quarizo.compcomment.view.commentlist.viewhold;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarizo.compcomment.R;
import com.quarizo.compcomment.model.bean.NoCommentBean;
import com.quarizo.libbase.widget.common.DDImageView;
import com.luojilab.netsupport.autopoint.AutoPointHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import me.drakeet.multitype.ItemViewBinder;

public class NoCommentBeanViewBinder extends ItemViewBinder<NoCommentBean, NoCommentBeanViewBinder.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Context mContext;
    /**
     * Callback given to every holder this binder creates; it may be null, in which case taps only
     * get tracked.
     */
    public INoCommentBeanViewBinder mlisterner;

    public NoCommentBeanViewBinder(Context mContext, INoCommentBeanViewBinder listener) {
        this.mlisterner = listener;
        this.mContext = mContext;
    }

    /**
     * Implemented by the host screen to react when the user taps the empty-state icon.
     */
    public interface INoCommentBeanViewBinder {
        void goComment();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, 575, new Class[]{LayoutInflater.class, ViewGroup.class}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        // Inflating against the parent without attaching keeps the layout params declared on the
        // XML root, and RecyclerView attaches the view itself later.
        View view = layoutInflater.inflate(R.layout.comment_list_no_comment, viewGroup, false);
        return new ViewHolder(view, mlisterner);
    }


    /**
     * Left empty because the placeholder reads nothing from the bean.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull NoCommentBean entity) {

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private DDImageView imvNoCommentIcon;
        private INoCommentBeanViewBinder mlisterner;


        public ViewHolder(View view, INoCommentBeanViewBinder listener) {
            super(view);
            imvNoCommentIcon = (DDImageView) view.findViewById(R.id.imvNoCommentIcon);

            mlisterner = listener;

            // Each holder wires its listener once, here in the constructor, so rebinding never
            // adds extra listeners.
            imvNoCommentIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    AutoPointHelper.getInstance().trackClick(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 576, new Class[]{View.class}, void.class).isSupported) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // The null check lets the binder be built without a callback.
                    if (mlisterner != null) {
                        mlisterner.goComment();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }


    }


}
