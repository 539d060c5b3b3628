/*
 * Extends AppCompatTextView with the three standard view constructors, so it can be created from
 * code or inflated from XML, with or without a default style attribute.
 */
package com.example.ddbase.widget.common;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class DDTextView extends AppCompatTextView {
    int initialIndex = -1;

    public DDTextView(Context context) {
        super(context);
    }

    public DDTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DDTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSafetyText(String string) {
    }
}
