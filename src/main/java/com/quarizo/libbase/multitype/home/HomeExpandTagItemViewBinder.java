/*
 * Binds a HomeExpandTagItem to one tag row in a multitype RecyclerView list. onCreateViewHolder
 * inflates the row layout. onBindViewHolder writes the label, chooses checked or unchecked
 * styling, sets a click handler and applies the item's left and right margins. Clicks are tracked
 * through AutoPointHelper and then passed to the OnCategoriesClickListener given to the
 * constructor, but only for unchecked items. That listener is the only state shared across
 * bindings.
 */
package com.quarizo.libbase.multitype.home;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarizo.libbase.R;
import com.quarizo.libbase.widget.common.DDTextView;
import com.luojilab.netsupport.autopoint.AutoPointHelper;

import java.text.MessageFormat;

import me.drakeet.multitype.ItemViewBinder;

/**
 * HomeExpandTagItem.ViewBinder的定义.
 *
 */
public class HomeExpandTagItemViewBinder extends ItemViewBinder<HomeExpandTagItem, HomeExpandTagItemViewBinder.ViewHolder> {

    /**
     * Caches no child views; binding works directly on itemView.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * May be null, in which case clicks are only tracked and go nowhere else.
     */
    private OnCategoriesClickListener listener;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false so the RecyclerView adds the row itself, while passing parent
        // still builds layout params that fit it.
        View root = inflater.inflate(R.layout.item_home_expand_tag_item,
            parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final HomeExpandTagItem homeExpandTagItem) {
        final Context context = holder.itemView.getContext();
        // Text and colors are set only when the inflated root is a DDTextView; click handling and
        // margins still apply otherwise.
        if (holder.itemView instanceof DDTextView) {
            DDTextView textView = (DDTextView) holder.itemView;
            // With a count, the label is the name plus the count and 本 in parentheses, so name 小说
            // and count 12 give 小说(12本); with no count only the name shows.
            if (null != homeExpandTagItem.getCategoryCount()) {
                String formatStr = MessageFormat.format("{0}({1}本)", homeExpandTagItem.getCategoryName(), homeExpandTagItem.getCategoryCount());
                textView.setText(formatStr);
            } else {
                String formatStr = MessageFormat.format("{0}", homeExpandTagItem.getCategoryName());
                textView.setText(formatStr);
            }

            // Both branches set the background and the text color, so a recycled row never keeps
            // the previous item's checked look.
            if (homeExpandTagItem.isChecked()) {
                holder.itemView.setBackgroundResource(R.drawable.expand_tag_selected);
                ((DDTextView) holder.itemView).setTextColor(Color.WHITE);
            } else {
                holder.itemView.setBackgroundResource(R.drawable.expand_tag_normal);
                ((DDTextView) holder.itemView).setTextColor(ContextCompat.getColor(context, R.color.dd_base_app));
            }
        }
        // A new listener is set on every bind so it captures the current item rather than the one
        // a recycled view last showed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracking runs before the checks, so clicks on an already checked tag are still
                // recorded.
                AutoPointHelper.getInstance().trackClick(v);
                if (homeExpandTagItem.isChecked()) {
                    return;
                }
                if (listener == null) {
                    return;
                }
                listener.onCategoriesClick(homeExpandTagItem);
            }
        });
        // RecyclerView.LayoutParams extends MarginLayoutParams, so this cast holds for rows the
        // RecyclerView has laid out; margins are rewritten on every bind because views are reused.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        layoutParams.leftMargin = homeExpandTagItem.marginLeft;
        layoutParams.rightMargin = homeExpandTagItem.marginRight;
    }

    public HomeExpandTagItemViewBinder(OnCategoriesClickListener listener) {
        this.listener = listener;
    }

    /**
     * Called only for a tag that was unchecked at click time.
     */
    public interface OnCategoriesClickListener {
        void onCategoriesClick(HomeExpandTagItem homeExpandTagItem);
    }
}
