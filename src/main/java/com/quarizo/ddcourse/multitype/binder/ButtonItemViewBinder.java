/*
 * Renders a ButtonItem as a row whose text is the item's content; tapping anywhere on the row
 * records a tracking event and then notifies the listener given to the constructor.
 */
package com.quarizo.ddcourse.multitype.binder;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarizo.ddcourse.AppResources;
import com.quarizo.ddcourse.multitype.items.ButtonItem;
import com.quarizo.libbase.BaseViewHolder;
import com.luojilab.netsupport.autopoint.AutoPointTracker;

import me.drakeet.multitype.ItemViewBinder;

public class ButtonItemViewBinder extends ItemViewBinder<ButtonItem, ButtonItemViewBinder.ViewHolder> {

    /**
     * May be null; clicks are then only tracked.
     */
    private OnBtnClickListener listener;

    public ButtonItemViewBinder(OnBtnClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(AppResources.Layout.item_button_item, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull ButtonItem buttonItem) {
        holder.tvContent.setText(buttonItem.content);
        // The click listener is replaced on every bind, so a recycled holder does not keep a
        // previous item's handler.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tracking runs before the callback and runs even when no listener is set.
                AutoPointTracker.getInstance().track(view);
                if (listener != null) {
                    listener.onBtnClick();
                }
            }
        });
    }

    static class ViewHolder extends BaseViewHolder {
        TextView tvContent;

        ViewHolder(View itemView) {
            super(itemView);
            // The text view is looked up once per holder and reused on every bind.
            tvContent = itemView.findViewById(AppResources.Id.tv_content);
        }
    }

    public interface OnBtnClickListener {

        void onBtnClick();
    }
}
