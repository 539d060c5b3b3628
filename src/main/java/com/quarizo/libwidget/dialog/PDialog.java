package com.quarizo.libwidget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quarizo.libwidget.R;

/**
 * Small progress dialog: a spinner with an optional message under it, on a transparent window.
 * The message may be set before or after show; an empty message hides the text line.
 */
public class PDialog extends Dialog {

    private CharSequence message;
    private TextView messageView;

    public PDialog(Context context) {
        super(context, R.style.Theme_Transparent);
        setContentView(R.layout.dialog_p_loading);
        // Looked up right after setContentView, so setMessage works even before the dialog is
        // shown.
        messageView = findViewById(R.id.tvLoadingMessage);
        setCanceledOnTouchOutside(false);
        applyMessage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the message again once the dialog is created, so the text line matches the last
        // setMessage.
        applyMessage();
    }

    public void setMessage(CharSequence message) {
        this.message = message;
        applyMessage();
    }

    public CharSequence getMessage() {
        return message;
    }

    private void applyMessage() {
        // findViewById gives null when the layout has no tvLoadingMessage; then the message is
        // only stored.
        if (messageView == null) {
            return;
        }
        // Null and empty both hide the line.
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }
    }
}
