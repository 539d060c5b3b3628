/*
 * Hands back a new DDPayDialog, typed as IDDDialog, for the stored context on each build call.
 */
package com.quarizo.libbase.widget.dialog.common;

import android.content.Context;

import com.quarizo.libbase.widget.dialog.purchase.DDPayDialog;

/**
 * Makes the payment method sheet.
 */
public class CommonDialogBuilder {

    private final Context context;

    public CommonDialogBuilder(Context context) {
        this.context = context;
    }

    public IDDDialog build() {
        return new DDPayDialog(context);
    }
}
