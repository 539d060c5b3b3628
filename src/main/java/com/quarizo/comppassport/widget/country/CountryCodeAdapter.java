/*
 * Backs the country-code list: row 0 is a fixed prompt, and each later row shows one country from
 * CountryCodeBean, shifted down by one. Rows whose code string equals selectedCode show the tip
 * image. Tapping a country row sends its code string to the listener. getItem maps positions to
 * list entries for getDataItem.
 */
package com.quarizo.comppassport.widget.country;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarizo.comppassport.R;
import com.quarizo.comppassport.ui.login.bean.CountryCodeBean;
import com.quarizo.libbase.widget.common.DDImageView;
import com.quarizo.libwidget.banner.listener.RepeatClickListener;
import com.quarizo.libwidget.textview.IGCTextView;
import com.luojilab.netsupport.autopoint.library.AutoPointInflater;
import com.luojilab.netsupport.autopoint.widget.adapter.IDDRecyclerAdapter;

import java.text.MessageFormat;

public class CountryCodeAdapter extends RecyclerView.Adapter<CountryCodeAdapter.ViewHolder> implements IDDRecyclerAdapter {
    private Context context;
    private CountryCodeBean countryCodeBean;
    private OnItemClickListener listener;
    private String selectedCode;//选中的国家码
    private LayoutInflater inflater;

    public CountryCodeAdapter(Context context, CountryCodeBean countryCodeBean, OnItemClickListener listener, String selectedCode) {
        this.context = context;
        this.countryCodeBean = countryCodeBean;
        this.listener = listener;
        this.selectedCode = selectedCode;
        inflater = AutoPointInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_country_code, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Row 0 is the prompt, with grey text; the tip is hidden with INVISIBLE so the row keeps
        // its layout space.
        if (position == 0) {//提示的选项
            holder.text.setText("选择国际电话区号");
            holder.tip.setVisibility(View.INVISIBLE);
            holder.text.setTextColor(Color.parseColor("#666666"));
        } else {
            // Country rows are offset by one; with three countries, positions 1 to 3 read list
            // indices 0 to 2.
            CountryCodeBean.Code infoBean = countryCodeBean.getList().get(position -1);
            // Formats the name, two spaces, then the code's toString after a plus sign.
            holder.text.setText(MessageFormat.format("{0}  +{1}", infoBean.getName(), infoBean.getCodes().toString()));
            holder.text.setTextColor(ContextCompat.getColor(context, R.color.dd_base_text_main));
            // Matches on the code's string form; a null selectedCode throws here.
            if (selectedCode.equals(infoBean.getCodes().toString())) {
                holder.tip.setVisibility(View.VISIBLE);
            } else {
                holder.tip.setVisibility(View.INVISIBLE);
            }
            //单个item点击
            holder.itemView.setOnClickListener(new RepeatClickListener() {
                @Override
                public void onRepeatClick(View view) {
                    if (listener != null) {
                        // Reads the holder's adapter position at tap time, not the bound position,
                        // so the code follows the row if the list shifts; minus one skips the
                        // prompt row.
                        listener.onItemClick(countryCodeBean.getList().get(holder.getAdapterPosition() -1).getCodes().toString());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the prompt, so an empty list still shows the prompt alone.
        return countryCodeBean.getList().size() + 1;
    }

    @Override
    public Object getDataItem(int position) {
        return getItem(position);
    }

    public Object getItem(int position) {
        // Clamps position 0 to index 0, so the prompt position returns the first country; with an
        // empty list any position throws.
        return countryCodeBean.getList().get(position -1 < 0 ? 0 : position - 1);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        IGCTextView text;
        DDImageView tip;

        public ViewHolder(final View view) {
            super(view);
            text = (IGCTextView) view.findViewById(R.id.text);
            tip = (DDImageView)view.findViewById(R.id.tip);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(String code);
    }
}
