/*
 * Backs a list of step images. Each row inflates dd_answer_image_item, loads the item's content
 * string into an AutoFitImageView, and wires both that view and the see-big-image view to send
 * clicks to an IAnswerImageAdapter. getView reuses recycled rows through a ViewHolder kept in the
 * row's tag, then stores the current position and model on that holder. The holder's click
 * listeners read those fields at click time and go through dispatchItemClick, so a recycled row
 * reports the item it last showed. dispatchItemClick, getView, bindImage and both onClick handlers
 * first offer the call to Robust's PatchProxy and skip their own body when a redirect handles it.
 */
package com.quarizo.componentanswer.ui.answer.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quarizo.componentanswer.R;
import com.quarizo.componentanswer.widgets.StepImageModel;
import com.quarizo.libbase.adapter.BaseListAdapter;
import com.quarizo.libbase.widget.AutoFitImageView;
import com.quarizo.libbase.widget.common.DDImageView;
import com.luojilab.netsupport.autopoint.AutoPointHelper;
import com.luojilab.netsupport.autopoint.library.AutoPointInflater;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class AnswersImageAdapter extends BaseListAdapter<StepImageModel> {

    /**
     * Robust redirect hook read by the PatchProxy.proxy calls in dispatchItemClick, getView and
     * bindImage; while it is null those methods run their own bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * May be null, in which case dispatchItemClick drops every click.
     */
    private IAnswerImageAdapter listener;

    public AnswersImageAdapter(Context context, List<StepImageModel> dataList, IAnswerImageAdapter listener) {
        // Only the list and context reach the base adapter; the other two base arguments are
        // passed as null.
        super(dataList, context, null, null);
        this.listener = listener;
    }

    /**
     * Passes a row click to the listener with the row's position, a code and the bound model;
     * nothing happens when no listener was given.
     */
    public void dispatchItemClick(int position, int code, StepImageModel model) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), new Integer(code), model}, this, changeQuickRedirect, false, 2050,
                new Class[]{int.class, int.class, StepImageModel.class}, void.class).isSupported) {
            return;
        }
        if (listener != null) {
            listener.onItemClickListerner(position, code, model);
        }

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 2051,
                new Class[]{int.class, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        ViewHolder holder = null;
        // A null convertView means no row is available for reuse, so a new one is inflated and its
        // holder cached in the tag; otherwise the holder comes from that tag, which relies on
        // every row here having been created by this branch.
        if (convertView == null) {
            convertView = AutoPointInflater.from(context).inflate(R.layout.dd_answer_image_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The image is rebound on every call, reused rows included, so the URL always matches the
        // item at this position.
        bindImage((StepImageModel) getItem(position), holder);

        // Position and model are stored after binding; the listeners created in the ViewHolder
        // constructor read these fields when tapped, not the values from inflate time.
        holder.setModel((StepImageModel) getItem(position));
        holder.setPosition(position);
        return convertView;
    }

    /**
     * Concatenating with an empty string turns a null content into the text "null" and any other
     * value into its string form before it becomes the URL.
     */
    private void bindImage(StepImageModel model, ViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{model, holder}, this, changeQuickRedirect, false, 2052,
                new Class[]{StepImageModel.class, ViewHolder.class}, void.class).isSupported) {
            return;
        }
        holder.answerImg.setImageUrl(model.getContent() + "");
    }


    /**
     * Click callback; code is whatever the caller passes, and the holder's listeners both pass 0.
     */
    public interface IAnswerImageAdapter {
        void onItemClickListerner(int position, int code, StepImageModel anyModel);
    }


    /**
     * Inner rather than static so its click listeners can call the enclosing adapter's
     * dispatchItemClick; one instance lives in each row's tag.
     */
    public class ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private AutoFitImageView answerImg;
        private DDImageView seeBigImg;
        /**
         * Updated by getView on each bind; stays 0 until the first bind.
         */
        private int position = 0;
        private StepImageModel model;

        public AutoFitImageView getAnswerImg() {
            return answerImg;
        }

        public void setAnswerImg(AutoFitImageView answerImg) {
            this.answerImg = answerImg;
        }

        public DDImageView getSeeBigImg() {
            return seeBigImg;
        }

        public void setSeeBigImg(DDImageView seeBigImg) {
            this.seeBigImg = seeBigImg;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public StepImageModel getModel() {
            return model;
        }

        public void setModel(StepImageModel model) {
            this.model = model;
        }


        /**
         * Looks up both views once and attaches listeners that read this holder's fields, so later
         * binds only need to update position and model.
         */
        public ViewHolder(View view) {
            answerImg = (AutoFitImageView) view.findViewById(R.id.answer_img);
            seeBigImg = (DDImageView) view.findViewById(R.id.see_big_img);
            answerImg.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // AutoPointHelper records the click before the redirect check, and
                    // SensorsDataAutoTrackHelper.trackViewOnClick runs on both the early-return
                    // and normal paths, so both trackers see every tap.
                    AutoPointHelper.getInstance().trackClick(view);
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2053,
                            new Class[]{View.class}, void.class).isSupported) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    // Uses the holder's current position and model, as last set by getView, with
                    // code 0.
                    dispatchItemClick(position, 0, model);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            seeBigImg.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    AutoPointHelper.getInstance().trackClick(view);
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2054,
                            new Class[]{View.class}, void.class).isSupported) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    // Sends the same code 0 as the main image tap, so the listener receives
                    // identical arguments from either view.
                    dispatchItemClick(position, 0, model);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });


        }

    }
}
