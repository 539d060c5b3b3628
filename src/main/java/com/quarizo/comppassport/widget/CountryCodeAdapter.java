/*
 * Shows a selectable list of country calling codes in a RecyclerView, with a fixed header row
 * ahead of the entries of a CountryCodeBean. onCreateViewHolder and onBindViewHolder forward to
 * newViewHolder and bindViewHolder. Every adapter position is one more than its list index, so
 * getItemCount, getItem and the click handler all shift by one. The row whose code string equals
 * selectedCode shows its tip image, and tapping a code row passes that code string to the
 * OnItemClickListener. Each method first checks the static $ddIncementalChange and, when
 * isNeedPatch returns true, returns the result of accessDispatch instead of running its own body.
 */
package com.quarizo.comppassport.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarizo.comppassport.R;
import com.quarizo.comppassport.ui.login.bean.CountryCodeBean;
import com.quarizo.libbase.listener.RepeatClickListener;
import com.quarizo.libbase.widget.common.DDImageView;
import com.quarizo.libbase.widget.common.DDTextView;
import com.luojilab.ddfix.patchbase.DDIncementalChange;
import com.luojilab.netsupport.autopoint.inflater.AutoPointInflater;
import com.luojilab.netsupport.autopoint.widget.adapter.IDDRecyclerAdapter;

import java.text.MessageFormat;
import java.util.List;

public class CountryCodeAdapter extends RecyclerView.Adapter implements IDDRecyclerAdapter {
    static DDIncementalChange $ddIncementalChange;

    private Context context;
    private LayoutInflater inflater;
    /**
     * Source of all rows; its list is read again on every bind and count, not copied.
     */
    private CountryCodeBean codeBean;
    /**
     * May be null, in which case taps on code rows do nothing.
     */
    private OnItemClickListener itemClickListener;

    /**
     * Receives the code as text, the same string shown after "+", not the row index.
     */
    public interface OnItemClickListener {
        void onItemClick(String code);
    }

    /**
     * Matched against each row's code string to choose which row shows the tip; nothing in this
     * class changes it after construction.
     */
    private String selectedCode;

    public CountryCodeAdapter(Context context, CountryCodeBean codeBean, OnItemClickListener itemClickListener, String selectedCode) {
        this.context = context;
        this.codeBean = codeBean;
        this.itemClickListener = itemClickListener;
        this.selectedCode = selectedCode;
        // Rows are inflated through the AutoPointInflater wrapper around the context rather than a
        // plain LayoutInflater.
        inflater = AutoPointInflater.from(context);
    }

    /**
     * Holds the label and tip image of one row; the header and the code rows share this layout and
     * holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        static DDIncementalChange $ddIncementalChange;
        DDTextView text;
        DDImageView tip;

        public ViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            tip = itemView.findViewById(R.id.tip);
        }
    }

    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 416148034, new Object[]{parent, new Integer(viewType)})) {
            return (ViewHolder) $ddIncementalChange.accessDispatch(this, 416148034, parent, new Integer(viewType));
        }

        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_country_code, parent, false);
        return new ViewHolder(view);
    }

    public void bindViewHolder(final ViewHolder holder, int position) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 50735254, new Object[]{holder, new Integer(position)})) {
            $ddIncementalChange.accessDispatch(this, 50735254, holder, new Integer(position));
            return;
        }

        // Position 0 is the header row, the country codes follow it
        if (position == 0) {
            // Clearing the listener matters because a recycled holder may have shown a code row
            // whose listener would otherwise still fire.
            holder.text.setText("选择国际电话区号");
            holder.tip.setVisibility(View.INVISIBLE);
            holder.text.setTextColor(Color.parseColor("#666666"));
            holder.itemView.setOnClickListener(null);
        } else {
            // Example: position 3 reads list index 2, the third code.
            CountryCodeBean.Code code = codeBean.getList().get(position - 1);
            // A Code whose codes value prints as 86 shows as its name, two spaces, then "+86".
            holder.text.setText(MessageFormat.format("{0}  +{1}", code.getName(), code.getCodes().toString()));
            holder.text.setTextColor(ContextCompat.getColor(context, R.color.dd_base_text_main));
            // Both branches set visibility because a recycled holder keeps the previous row's
            // state.
            if (selectedCode.equals(code.getCodes().toString())) {
                holder.tip.setVisibility(View.VISIBLE);
            } else {
                holder.tip.setVisibility(View.INVISIBLE);
            }
            holder.itemView.setOnClickListener(new RepeatClickListener() {
                static DDIncementalChange $ddIncementalChange;

                @Override
                public void onRepeatClick(View v) {
                    if ($ddIncementalChange != null
                            && $ddIncementalChange.isNeedPatch(this, 607367133, new Object[]{v})) {
                        $ddIncementalChange.accessDispatch(this, 607367133, v);
                        return;
                    }

                    if (itemClickListener != null) {
                        // The position is read when the click happens, not captured at bind, so a
                        // row that has moved since binding reports the code it now shows.
                        itemClickListener.onItemClick(codeBean.getList().get(holder.getAdapterPosition() - 1).getCodes().toString());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1760699264, new Object[0])) {
            return ((Number) $ddIncementalChange.accessDispatch(this, -1760699264)).intValue();
        }

        // One extra slot for the header, so an empty list gives a count of 1 with only the header
        // row.
        return codeBean.getList().size() + 1;
    }

    @Override
    public Object getDataItem(int adapterPosition) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 1934647913, new Object[]{new Integer(adapterPosition)})) {
            return $ddIncementalChange.accessDispatch(this, 1934647913, new Integer(adapterPosition));
        }

        // Serves the IDDRecyclerAdapter interface with the same lookup as getItem.
        return getItem(adapterPosition);
    }

    public Object getItem(int adapterPosition) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -1949933025, new Object[]{new Integer(adapterPosition)})) {
            return $ddIncementalChange.accessDispatch(this, -1949933025, new Integer(adapterPosition));
        }

        List<CountryCodeBean.Code> list = codeBean.getList();
        // Position 0, the header, becomes -1 and is clamped to 0, so positions 0 and 1 both return
        // the first code.
        adapterPosition -= 1;
        return list.get(adapterPosition < 0 ? 0 : adapterPosition);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 275888298, new Object[]{holder, new Integer(position)})) {
            $ddIncementalChange.accessDispatch(this, 275888298, holder, new Integer(position));
            return;
        }

        // The cast relies on onCreateViewHolder producing this adapter's ViewHolder.
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 305564974, new Object[]{parent, new Integer(viewType)})) {
            return (RecyclerView.ViewHolder) $ddIncementalChange.accessDispatch(this, 305564974, parent, new Integer(viewType));
        }

        return newViewHolder(parent, viewType);
    }
}
