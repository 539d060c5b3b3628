package com.quarizo.libbase.widget.dialog.common;

import android.content.Context;

import java.util.List;

/**
 * Makes the common bottom dialogs of the account pages.
 */
public class DDDialogBuilder {

    private final Context context;

    public DDDialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * The photo source sheet; a non-empty title names its first choice.
     */
    public IDDDialog avatarDialog(String takeTitle) {
        // A null or empty title keeps the layout's label.
        return new DDAvatarDialog(context, takeTitle);
    }

    /**
     * The passed context is used, not the builder's own.
     */
    public DDPickerSelectDialog pickerDialog(Context context, List<String> items,
                                             DDPickerSelectDialog.IDDPickerSelectDialog listener,
                                             String selectedText) {
        return new DDPickerSelectDialog(context, items, listener, selectedText);
    }
}
