/*
 * A RecyclerView adapter that shows a row of pen colours as filled circles and marks the tapped
 * one as the only chosen pen. Each ViewHolder paints its circle from the bean's hex colour string
 * and shows the ring image only when the bean is selected. A tap on the circle, the row or the
 * ring clears the flag on every item, sets it on the tapped bean, redraws the whole list and
 * reports the position and bean to the listener given at construction. Selection state lives in
 * the beans' isSelected flags, which onBind reads back after each refresh.
 */
package com.quarizo.libanswer.views.drawline.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quarizo.libanswer.R;
import com.quarizo.libanswer.views.drawline.beans.CirclePenSelectStatusBean;
import com.quarizo.libanswer.views.drawline.uikit.CircleImageView;
import com.quarizo.libbase.adapter.DdBaseRecyclerAdapter;
import com.luojilab.netsupport.autopoint.AutoPointHelper;
import com.luojilab.netsupport.autopoint.library.AutoPointInflater;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CirclePenAdapter extends DdBaseRecyclerAdapter<CirclePenSelectStatusBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * May be null; the click path checks before calling it.
     */
    private IOnItemClickLister onItemClickListener;
    private Context context;

    public CirclePenAdapter(Context context, IOnItemClickLister onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 9346,
                new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Inflated with no parent, so the item root's layout_ attributes are dropped and the
        // RecyclerView supplies default layout params.
        View view = AutoPointInflater.wrap(LayoutInflater.from(context)).inflate(R.layout.lib_answer_answer_pen_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder keeps the bean and the position passed to onBind for its click handler.
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 9347,
                new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        ((ViewHolder) holder).onBind(items.get(position), position);
    }

    /**
     * Holds one pen item's three views plus the bean and position of its last bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        CirclePenSelectStatusBean _data;
        ImageView imvSelectCircle;
        RelativeLayout rlPenItem;
        CircleImageView imvPen;
        int colorRes = -65536;
        int pos;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imvSelectCircle = (ImageView) itemView.findViewById(R.id.imvSelectCircle);
            rlPenItem = (RelativeLayout) itemView.findViewById(R.id.rlPenItem);
            imvPen = (CircleImageView) itemView.findViewById(R.id.imvPen);
        }

        public void onBind(CirclePenSelectStatusBean data, int position) {
            if (PatchProxy.proxy(new Object[]{data, new Integer(position)}, this, changeQuickRedirect, false, 9348,
                    new Class[]{CirclePenSelectStatusBean.class, int.class}, void.class).isSupported) {
                return;
            }
            _data = data;
            pos = position;
            // INVISIBLE rather than GONE keeps the ring's space in the layout whether or not it is
            // shown.
            if (_data.isSelected) {
                imvSelectCircle.setVisibility(View.VISIBLE);
            } else {
                imvSelectCircle.setVisibility(View.INVISIBLE);
            }
            // An optional 0x prefix is stripped before adding #, so "0xFF3366" becomes "#FF3366".
            // A value parseColor rejects, or a null mColor, throws and is swallowed;
            // setBackgroundColor is then not called and the circle keeps its current colour.
            try {
                colorRes = Color.parseColor("#" + data.mColor.replace("0x", ""));
                imvPen.setBackgroundColor(colorRes);
            } catch (Exception e) { }

            // All three views share one action, so a tap anywhere on the item selects it.
            // Listeners are set again on every bind, replacing those from the previous bind.
            imvPen.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The click is tracked before the patch check, and trackViewOnClick runs on
                    // both exits, so analytics record the tap whether or not a patch handles it.
                    AutoPointHelper.getInstance().trackClick(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9350,
                            new Class[]{View.class}, void.class).isSupported) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    onClickEvent();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            rlPenItem.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    AutoPointHelper.getInstance().trackClick(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9351,
                            new Class[]{View.class}, void.class).isSupported) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    onClickEvent();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            imvSelectCircle.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    AutoPointHelper.getInstance().trackClick(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9352,
                            new Class[]{View.class}, void.class).isSupported) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    onClickEvent();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        /**
         * Single choice: every bean's flag is cleared, then only this holder's bean is set, and
         * notifyDataSetChanged rebinds all rows so each ring matches its flag. With pens A
         * (selected), B and C, tapping C leaves only C selected and calls onItemClick(2, C). The
         * listener runs after the refresh, so it sees the updated flags.
         */
        private void onClickEvent() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9349, new Class[0], void.class).isSupported) {
                return;
            }
            for (int i=0;i<items.size();i++) {
                items.get(i).isSelected = false;
            }
            _data.isSelected = true;
            notifyDataSetChanged();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(pos, _data);
            }
        }

    }

    /**
     * Told which pen was chosen, with its adapter position from the holder's last bind.
     */
    public interface IOnItemClickLister {
        void onItemClick(int pos, CirclePenSelectStatusBean data);
    }
}
