/*
 * Lists the answer options of a live quiz as RecyclerView rows, each showing an option's key,
 * white on a checked background or in the app color on an unchecked one. A tap on a row hands the
 * DDLiveAnswerOptionBean at that row to an IAnswerAdapterHandler, between two click-tracking
 * calls. The adapter itself never changes the checked flag, so the highlight only moves when the
 * items are bound again.
 */
package com.quarizo.livepanel.ui.watchlive.answer.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarizo.libbase.adapter.DdBaseRecyclerAdapter;
import com.quarizo.livepanel.R;
import com.quarizo.livepanel.ui.watchlive.beans.DDLiveAnswerOptionBean;
import com.luojilab.netsupport.autopoint.AutoPointHelper;
import com.luojilab.netsupport.autopoint.library.AutoPointInflater;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 问答选项列表
 */
public class AnswerOptionAdapter extends DdBaseRecyclerAdapter<DDLiveAnswerOptionBean> {

    private Context context;
    private IAnswerAdapterHandler handler;

    public AnswerOptionAdapter(Context context, IAnswerAdapterHandler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AnswerOptionViewHolder(AutoPointInflater.wrap(LayoutInflater.from(context)).inflate(R.layout.dd_live_panel_answer_option, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base adapter's binding runs first; only holders of this adapter's own type are then
        // filled from items.
        super.onBindViewHolder(holder, position);
        if (holder instanceof AnswerOptionViewHolder) {
            ((AnswerOptionViewHolder) holder).bind(items.get(position), position);
        }
    }

    public class AnswerOptionViewHolder extends RecyclerView.ViewHolder {
        TextView tvOpetionItem;
        View viewItem;
        /**
         * Holds the last bound position; the click listener reads this field, so it resolves the
         * row's current item rather than a captured one.
         */
        int mposition = 0;

        AnswerOptionViewHolder(View itemView) {
            super(itemView);
            tvOpetionItem = itemView.findViewById(R.id.tvOpetionItem);
            viewItem = itemView;
        }

        public void bind(final DDLiveAnswerOptionBean answer, final int position) {
            // Appending an empty string turns the key into a String whatever its type, so a null
            // key shows as the text null.
            tvOpetionItem.setText(answer.key + "");
            if (answer.isChecked()) {
                // 当前选中状态
                tvOpetionItem.setTextColor(ContextCompat.getColor(context, R.color.white));
                tvOpetionItem.setBackgroundResource(R.drawable.post_answer_option_checked_drawable);
            } else {
                tvOpetionItem.setTextColor(ContextCompat.getColor(context, R.color.dd_base_app));
                tvOpetionItem.setBackgroundResource(R.drawable.post_answer_option_unchecked_drawable);
            }
            mposition = position;
            viewItem.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    AutoPointHelper.getInstance().trackClick(v);
                    // A null handler only skips the callback; both tracking calls still run.
                    if (handler != null) {
                        handler.onItemClick(items.get(mposition));
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

    }

    public interface IAnswerAdapterHandler {
        void onItemClick(DDLiveAnswerOptionBean model);
    }
}
