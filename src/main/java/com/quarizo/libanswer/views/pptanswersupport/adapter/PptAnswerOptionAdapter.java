/*
 * RecyclerView adapter that shows each answer option as a single labelled cell and passes clicks
 * on to the owner. Binding paints a cell as checked or unchecked from the option's own selected
 * flag. A click reports the option and its position to IAnswerAdapterHandler, and the cell's look
 * only changes once the data is updated and the cell is rebound. The Robust guards at the head of
 * each method return a replacement result instead of running the body when one is supplied.
 */
package com.quarizo.libanswer.views.pptanswersupport.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarizo.libanswer.R;
import com.quarizo.libanswer.beans.QuestionOption;
import com.quarizo.libbase.adapter.DdBaseRecyclerAdapter;
import com.luojilab.netsupport.autopoint.AutoPointHelper;
import com.luojilab.netsupport.autopoint.library.AutoPointInflater;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PptAnswerOptionAdapter extends DdBaseRecyclerAdapter<QuestionOption> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private IAnswerAdapterHandler handler;

    /**
     * The context is used both to inflate cells and to resolve colours. The handler may be null,
     * in which case clicks are ignored.
     */
    public PptAnswerOptionAdapter(Context context, IAnswerAdapterHandler handler) {
        super();
        this.context = context;
        this.handler = handler;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // When the Robust redirect reports the call as supported, its view holder is returned and
        // the body below does not run.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 9475, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // The inflater is wrapped by AutoPointInflater, presumably so inflated views can be seen
        // by the click tracking used in onClick below.
        return new AnswerOptionViewHolder(AutoPointInflater.wrap(LayoutInflater.from(context)).inflate(R.layout.lib_answer_dd_live_panel_answer_option, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 9476, new Class[]{RecyclerView.ViewHolder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base adapter's binding runs first, then this adapter binds its own holder type. Any
        // other holder type only gets the base binding.
        super.onBindViewHolder(holder, position);
        if (holder instanceof AnswerOptionViewHolder) {
            ((AnswerOptionViewHolder) holder).bind(items.get(position), position);
        }
    }

    public class AnswerOptionViewHolder extends RecyclerView.ViewHolder {

        public static ChangeQuickRedirect changeQuickRedirect;
        TextView tvOpetionItem;
        View viewItem;
        /**
         * Position from the most recent bind. The click listener reads it at click time, so a
         * recycled holder reports the position it was last bound to.
         */
        int mposition = 0;

        AnswerOptionViewHolder(View itemView) {
            super(itemView);
            tvOpetionItem = (TextView) itemView.findViewById(R.id.tvOpetionItem);
            viewItem = itemView;
        }

        /**
         * Takes both text and colours from the option. Checked cells get white text on the checked
         * background; unchecked cells get the app colour on the unchecked background.
         */
        public void bind(final QuestionOption option, final int position) {
            if (PatchProxy.proxy(new Object[]{option, new Integer(position)}, this, changeQuickRedirect, false, 9477, new Class[]{QuestionOption.class, int.class}, Void.TYPE).isSupported) {
                return;
            }
            // String concatenation turns the key into text whatever its type.
            tvOpetionItem.setText("" + option.getKey());
            if (option.isSelected()) {
                tvOpetionItem.setTextColor(ContextCompat.getColor(context, R.color.white));
                tvOpetionItem.setBackgroundResource(R.drawable.post_answer_option_checked_drawable);
            } else {
                tvOpetionItem.setTextColor(ContextCompat.getColor(context, R.color.dd_base_app));
                tvOpetionItem.setBackgroundResource(R.drawable.post_answer_option_unchecked_drawable);
            }
            mposition = position;
            // A fresh listener is set on every bind and replaces the previous one.
            viewItem.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    AutoPointHelper.getInstance().trackClick(v);
                    // trackViewOnClick is called on both exits, so the click is reported whether
                    // the redirect takes over or the normal path runs.
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9478, new Class[]{View.class}, Void.TYPE).isSupported) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    if (handler != null) {
                        // Looks up the option again from the adapter's items by the stored
                        // position rather than using the bound instance.
                        handler.onItemClick(items.get(mposition), mposition);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }
    }

    /**
     * Implemented by the adapter's owner, which decides how the selection changes.
     */
    public interface IAnswerAdapterHandler {
        void onItemClick(QuestionOption option, int position);
    }
}
