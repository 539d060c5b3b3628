/*
 * Builds a new bottom-anchored Dialog holding a PickerUI wheel on each show, fed with the given
 * texts. The wheel's selection callback writes pickedValue and the confirm button reads it.
 * findSelectedIndex sets the starting row from selectedText.
 */
package com.quarizo.libbase.widget.dialog.common;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarizo.libbase.R;
import com.quarizo.libwidget.wheel.picker.PickerUI;

import java.util.List;

/**
 * Bottom picker of one list of texts. The row matching the current text is preselected; confirm
 * reports the chosen text (only if the user picked one) and closes, cancel just closes.
 */
public class DDPickerSelectDialog {

    public interface IDDPickerSelectDialog {
        void onItemClickPickerUI(String valueResult);
    }

    private final Context context;
    private final List<String> items;
    private final IDDPickerSelectDialog listener;
    private final String selectedText;
    /**
     * Null until show; each show replaces it with a new dialog.
     */
    private Dialog dialog;
    /**
     * Set only by the wheel's selection callback; setupDialog clears it so a pick from an earlier
     * show is not reported again.
     */
    private String pickedValue;

    public DDPickerSelectDialog(Context context, List<String> items, IDDPickerSelectDialog listener, String selectedText) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.selectedText = selectedText;
    }

    private void setupDialog() {
        dialog = new Dialog(context, R.style.dd_base_bottom_dialog);
        View layout = LayoutInflater.from(context).inflate(R.layout.common_scroll_picker_dialog, null);
        dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Pins the window to the bottom at full screen width, as high as its content.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(true);
        pickedValue = null;

        PickerUI picker = layout.findViewById(R.id.pickerUi);
        picker.setItems(context, items);
        picker.setColorTextCenter(R.color.main_color);
        picker.setColorTextNoCenter(R.color.dd_base_text_sub);
        picker.setBackgroundColorPanel(R.color.white);
        picker.setLinesColor(R.color.main_color);
        picker.setItemsClickables(false);
        picker.setAutoDismiss(false);
        picker.setUseBlur(false);
        picker.setOnClickItemPickerUIListener((which, index, text) -> pickedValue = text);
        picker.setSelectedPosition(findSelectedIndex());

        layout.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            if (listener != null && pickedValue != null) {
                listener.onItemClickPickerUI(pickedValue);
            }
            dialog.dismiss();
        });
        layout.findViewById(R.id.btn_cancel).setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * First row equal to the current text, else 0.
     */
    int findSelectedIndex() {
        // Linear scan: items [A, B, C] with selectedText "B" gives 1, while "D", null or an empty
        // list gives 0.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).equals(selectedText)) {
                return i;
            }
        }
        return 0;
    }

    public void show() {
        // Each call builds a fresh dialog and wheel, so items and selectedText, fixed at
        // construction, give the same starting row every time.
        setupDialog();
        dialog.show();
    }

    /**
     * Does nothing before show().
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
