/*
 * Binds NoMoreCommentBean items into RecyclerView rows for the MultiType adapter library.
 * onCreateViewHolder inflates comment_list_no_more_item, and the ViewHolder looks up its one text
 * view once. onBindViewHolder then only copies the item's tips into that view. Both callbacks
 * first offer the call to the static $ddIncementalChange hook and use its result instead when it
 * accepts.
 */
package com.quarizo.libcard.card.comment;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarizo.libbase.widget.common.DDTextView;
import com.quarizo.libcard.CardResourceIds;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

import me.drakeet.multitype.ItemViewBinder;

public class NoMoreCommentBeanViewBinder extends ItemViewBinder<NoMoreCommentBean, NoMoreCommentBeanViewBinder.ViewHolder> {

    static DDIncementalChange $ddIncementalChange;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -1853602423, new Object[]{inflater, parent})) {
            return (ViewHolder) $ddIncementalChange.accessDispatch(this, -1853602423, inflater, parent);
        }
        // The RecyclerView adds the row itself, so the view must not be attached to parent here.
        View root = inflater.inflate(CardResourceIds.layout.comment_list_no_more_item, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull NoMoreCommentBean item) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -503017578, new Object[]{holder, item})) {
            $ddIncementalChange.accessDispatch(this, -503017578, holder, item);
            return;
        }

        // Null or empty tips leave the view untouched, so a recycled row keeps the text it last
        // showed or the layout's default.
        if (!TextUtils.isEmpty(item.tips)) {
            holder.idNomoreComment.setText("" + item.tips);
        }

    }


    /**
     * The type View holder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        static DDIncementalChange $ddIncementalChange;

        DDTextView idNomoreComment;

        /**
         * Instantiates a new View holder.
         *
         * @param itemView the item view
         */
        ViewHolder(View itemView) {
            super(itemView);

            // The view is found once per holder, so binding does no view searches.
            idNomoreComment = (DDTextView) itemView.findViewById(CardResourceIds.id.idNomoreComment);


        }
    }


}
