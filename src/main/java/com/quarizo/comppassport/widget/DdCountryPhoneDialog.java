/*
 * Shows a bottom sheet listing country dialing codes and reports the picked code.
 * showBottomSheetDialog builds a new sheet, inflates its layout and hands a CountryCodeAdapter
 * this object as its click listener. A row tap comes back through onItemClick, which closes the
 * sheet and forwards the code to the caller's listener. release closes the sheet and drops the
 * listener.
 */
package com.quarizo.comppassport.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quarizo.comppassport.R;
import com.quarizo.comppassport.ui.login.bean.CountryCodeBean;
import com.quarizo.comppassport.widget.country.CountryCodeAdapter;
import com.quarizo.libbase.widget.dialog.common.IDDDialog;
import com.luojilab.netsupport.autopoint.library.AutoPointInflater;

public class DdCountryPhoneDialog implements CountryCodeAdapter.OnItemClickListener, IDDDialog {

    private Context context;
    private BottomSheetDialog dialog;
    private CountryCodeBean countryCodeBean;
    private OnItemClickListener listener;
    /**
     * Passed to the adapter so it can mark the row whose code equals it; it must be non-null once
     * country rows are bound.
     */
    private String selectedCode;//选中的国家码

    public DdCountryPhoneDialog(Context context, CountryCodeBean countryCodeBean, OnItemClickListener listener, String selectedCode) {
        this.context = context;
        this.countryCodeBean = countryCodeBean;
        this.listener = listener;
        this.selectedCode = selectedCode;
    }


    @Override
    @SuppressLint("InflateParams")
    public BottomSheetDialog showBottomSheetDialog() {
        dialog = new BottomSheetDialog(context);
        dialog.setCancelable(true);
        View bottomSheetView = AutoPointInflater.from(context).inflate(R.layout.dialog_country_phone, null, false);
        dialog.setContentView(bottomSheetView);
        dialog.show();
        // Passing this as the listener routes row taps through onItemClick below.
        CountryCodeAdapter adapter = new CountryCodeAdapter(context, countryCodeBean, this, selectedCode);
        RecyclerView recyclerView = (RecyclerView) bottomSheetView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        return null;
    }


    /**
     * Uses the dialog assigned in showBottomSheetDialog, so call that first.
     */
    public void dismissDialog() {
        dialog.dismiss();
    }

    /**
     * Closes the sheet if it is showing and drops the listener, so a view that goes away does not
     * keep a window or get a late pick.
     */
    public void release() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        listener = null;
    }

    //国家码列表点击
    @Override
    public void onItemClick(String code) {
        dismissDialog();
        if (null != listener) {
            listener.onItemClick(code);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String code);
    }
}
