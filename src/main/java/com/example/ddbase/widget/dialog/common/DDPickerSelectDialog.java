/*
 * Shows a full-width bottom dialog holding a scroll picker over a list of strings, and reports the
 * user's choice on confirm. Each show call rebuilds the dialog through setupDialog. The picker's
 * item listener records the current index, sub-index and value in fields, and the confirm button
 * passes them to the IDDPickerSelectDialog callback before dismissing. The picker starts at the
 * entry equal to selectedText.
 */
package com.example.ddbase.widget.dialog.common;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dpizarro.uipicker.library.picker.PickerUI;
import com.example.ddbase.BaseResources;
import com.example.ddbase.databinding.CommonScrollPickerBinding;

import java.util.List;

public class DDPickerSelectDialog implements View.OnClickListener {

    CommonScrollPickerBinding binding;

    Context context;
    List<String> items;
    Dialog dialog;
    /**
     * -1 means the picker has reported no item yet, and confirm skips the callback while it holds.
     */
    int selectedIndex = -1;
    int selectedSubIndex = -1;
    String selectedValue = "";
    String selectedText = "";
    IDDPickerSelectDialog listener;

    public interface IDDPickerSelectDialog{
        void onItemClickPickerUI(int selectedIndex,int subIndex,String selectedValue);
    }

    public DDPickerSelectDialog(Context context, List<String> items, IDDPickerSelectDialog listener,String selectedText) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.selectedText = selectedText;
    }

    public void setupDialog() {
        dialog = new Dialog(context, BaseResources.Style.BottomDialog);

        View layout = LayoutInflater.from(context).inflate(BaseResources.Layout.common_scroll_picker_dialog, null);
        dialog.setContentView(layout);
        // Read after setContentView, which attaches the inflated view to the window content and
        // gives it layout params; the width is then widened to the full window.
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layout.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCancelable(true);
        binding = DataBindingUtil.bind(layout);
        dialog.setContentView(layout);
        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the item listener below fires, selectedIndex stays -1, so confirming an
                // untouched picker just closes it. These fields are not reset between shows, so an
                // earlier choice on this instance is still reported.
                if(null != listener &&
                        selectedIndex != -1){
                    listener.onItemClickPickerUI(selectedIndex,selectedSubIndex,selectedValue );
                }
                dialog.dismiss();
            }
        });

        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        binding.pickerUi.a(context, items);

        binding.pickerUi.setColorTextCenter(BaseResources.BaseColorResources.app_thme_color);
        binding.pickerUi.setColorTextNoCenter(BaseResources.BaseColorResources.grey_95989a);



        binding.pickerUi.setBackgroundColorPanel(BaseResources.BaseColorResources.white);
        binding.pickerUi.setLinesColor(BaseResources.BaseColorResources.app_thme_color);


        binding.pickerUi.setItemsClickables(false);
        binding.pickerUi.setAutoDismiss(false);
        binding.pickerUi.setUseBlur(false);

        binding.pickerUi.setOnClickItemPickerUIListener(new PickerUI.PickerUIItemClickListener() {
            @Override
            public void onItemClickPickerUI(int which, int position, String valueResult) {
                selectedIndex = which;
                selectedSubIndex = position;
                selectedValue = valueResult;
            }
        });

        // findSelectedIndex falls back to 0, so an unmatched selectedText starts the picker at the
        // first entry.
        binding.pickerUi.a(findSelectedIndex());

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Scans linearly and returns the first index whose entry equals selectedText, else 0. For
     * items [A, B, C], B gives 1 and Z gives 0. A null entry throws here.
     */
    int findSelectedIndex(){
        for(int i = 0; i < items.size(); i ++){
            if(items.get(i).equals(selectedText)){
                return i;
            }
        }
        return 0;
    }



    public void show(){
        setupDialog();
        dialog.show();

    }
    /**
     * The null check allows this to be called before show has built a dialog.
     */
    public void dismiss(){
        if(null != dialog)
            dialog.dismiss();
    }

}
