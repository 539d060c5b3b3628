/*
 * Draws a HomeExpandTagItem as one tag in a multitype RecyclerView list and reports taps on
 * unselected tags. onCreateViewHolder inflates the tag layout through inflateViewHolder.
 * onBindViewHolder casts the holder and item and hands them to bindViewData, which sets the label,
 * the selected or normal look, the click listener and the side margins. The listener given to the
 * constructor receives the tapped item, and this binder never changes isChecked itself, so the
 * caller decides the new selection and rebinds.
 */
package com.quarizo.libcard.card.home;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarizo.libbase.widget.common.DDTextView;
import com.quarizo.libcard.CardResourceIds;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

import java.text.MessageFormat;

import me.drakeet.multitype.ItemViewBinder;

public class HomeExpandTagItemViewBinder extends ItemViewBinder {
    static DDIncementalChange $ddIncementalChange;

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2112893675, new Object[]{holder, item})) {
            $ddIncementalChange.accessDispatch(this, -2112893675, holder, item);
            return;
        }
        // These casts assume the binder is registered only for HomeExpandTagItem; any other item
        // type throws ClassCastException here.
        bindViewData((ViewHolder) holder, (HomeExpandTagItem) item);
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1581303851, new Object[]{inflater, parent})) {
            return (RecyclerView.ViewHolder) $ddIncementalChange.accessDispatch(this, 1581303851, inflater, parent);
        } else {
            return inflateViewHolder(inflater, parent);
        }
    }

    @NonNull
    protected ViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1593928914, new Object[]{inflater, parent})) {
            return (ViewHolder) $ddIncementalChange.accessDispatch(this, -1593928914, inflater, parent);
        } else {
            // attachToRoot is false because RecyclerView adds the view itself; parent is still
            // passed so the layout's params are built for it.
            View itemView = inflater.inflate(CardResourceIds.layout.item_home_expand_tag_item, parent, false);
            return new ViewHolder(itemView);
        }
    }

    protected void bindViewData(@NonNull ViewHolder holder, @NonNull HomeExpandTagItem item) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 462060074, new Object[]{holder, item})) {
            $ddIncementalChange.accessDispatch(this, 462060074, holder, item);
            return;
        }

        Context context = holder.itemView.getContext();

        // Text and look are set only when the inflated root is a DDTextView; otherwise the click
        // listener and margins below are still applied.
        if (holder.itemView instanceof DDTextView) {

            DDTextView ddTextView = (DDTextView) holder.itemView;

            if (item.getCategoryCount() != null) {
                // With name History and count 12 this shows History(12本); MessageFormat groups
                // large counts, so 1234 becomes 1,234 in an English locale, and a null name prints
                // as null.
                ddTextView.setText(MessageFormat.format("{0}({1}本)", item.getCategoryName(), item.getCategoryCount()));
            } else {
                ddTextView.setText(MessageFormat.format("{0}", item.getCategoryName()));

            }

            if (item.isChecked()) {
                holder.itemView.setBackgroundResource(CardResourceIds.drawable.expand_tag_selected);
                ((DDTextView) holder.itemView).setTextColor(Color.WHITE);
            } else {
                holder.itemView.setBackgroundResource(CardResourceIds.drawable.expand_tag_normal);
                ((DDTextView) holder.itemView).setTextColor(ContextCompat
                        .getColor(context, CardResourceIds.color.dd_base_app));
            }
        }

        // A new listener is set on every bind because holders are reused for other items; it reads
        // isChecked at tap time, and a null listener makes taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isChecked()) {
                    return;
                }
                if (listener != null) {
                    listener.onCategoriesClick(item);
                }
            }
        });

        // The cast holds for RecyclerView children, whose LayoutParams extend MarginLayoutParams;
        // the margin values come from fields on the item.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.itemView
                .getLayoutParams();

        lp.leftMargin = item.marginLeft;
        lp.rightMargin = item.marginRight;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        static DDIncementalChange $ddIncementalChange;

        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnCategoriesClickListener {
        void onCategoriesClick(HomeExpandTagItem item);
    }

    private OnCategoriesClickListener listener;

    public HomeExpandTagItemViewBinder(OnCategoriesClickListener listener) {
        this.listener = listener;
    }

}
