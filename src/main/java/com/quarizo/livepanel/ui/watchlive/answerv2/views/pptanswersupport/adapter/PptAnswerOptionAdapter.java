/*
 * Lists the options of a quiz question as RecyclerView rows, each showing a QuestionOption's key,
 * white on a checked background when selected and in the app color on an unchecked one otherwise.
 * A tap passes both the option and its row position to an IAnswerAdapterHandler, between two
 * click-tracking calls. Selection is never changed here, so the highlight follows isSelected only
 * on the next bind.
 */
package com.quarizo.livepanel.ui.watchlive.answerv2.views.pptanswersupport.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarizo.libanswer.beans.QuestionOption;
import com.quarizo.libbase.adapter.DdBaseRecyclerAdapter;
import com.quarizo.livepanel.R;
import com.luojilab.netsupport.autopoint.AutoPointHelper;
import com.luojilab.netsupport.autopoint.library.AutoPointInflater;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 问答选项列表
 */
public class PptAnswerOptionAdapter extends DdBaseRecyclerAdapter<QuestionOption> {

    private Context context;
    private IAnswerAdapterHandler handler;

    public PptAnswerOptionAdapter(Context context, IAnswerAdapterHandler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AnswerOptionViewHolder(AutoPointInflater.wrap(LayoutInflater.from(context)).inflate(R.layout.dd_live_panel_answer_option, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base adapter binds first, then holders of this adapter's type are filled from the
        // shared items list.
        super.onBindViewHolder(holder, position);
        if (holder instanceof AnswerOptionViewHolder) {
            ((AnswerOptionViewHolder) holder).bind(items.get(position), position);
        }
    }

    public class AnswerOptionViewHolder extends RecyclerView.ViewHolder {
        View viewItem;
        /**
         * Updated on every bind and read when the click fires, so the callback gets the position
         * the view shows now, together with the item at it.
         */
        int mposition = 0;
        TextView tvOpetionItem;

        AnswerOptionViewHolder(View itemView) {
            super(itemView);
            this.tvOpetionItem = itemView.findViewById(R.id.tvOpetionItem);
            this.viewItem = itemView;
        }

        public void bind(final QuestionOption answer, final int position) {
            // Concatenating with an empty string gives a String whatever getKey returns; a null
            // key is shown as the text null.
            this.tvOpetionItem.setText(answer.getKey() + "");
            if (answer.isSelected()) {
                // 当前选中状态
                this.tvOpetionItem.setTextColor(ContextCompat.getColor(context, R.color.white));
                this.tvOpetionItem.setBackgroundResource(R.drawable.post_answer_option_checked_drawable);
            } else {
                this.tvOpetionItem.setTextColor(ContextCompat.getColor(context, R.color.dd_base_app));
                this.tvOpetionItem.setBackgroundResource(R.drawable.post_answer_option_unchecked_drawable);
            }
            this.mposition = position;
            this.viewItem.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    AutoPointHelper.getInstance().trackClick(v);
                    // With no handler the tap is still tracked by both helpers; only the callback
                    // is skipped.
                    if (handler != null) {
                        handler.onItemClick(items.get(mposition), mposition);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

    }

    public interface IAnswerAdapterHandler {
        void onItemClick(QuestionOption model, int position);
    }
}
