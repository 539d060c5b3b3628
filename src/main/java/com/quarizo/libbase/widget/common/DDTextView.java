package com.quarizo.libbase.widget.common;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.luojilab.ddfix.patchbase.DDIncementalChange;

public class DDTextView extends AppCompatTextView {
    static DDIncementalChange $ddIncementalChange;

    public DDTextView(Context context) {
        super(context);

    }

    public DDTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DDTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Last limit given to setLimitText; -1 until it is called.
     */
    int count = -1;

    public void setLimitText(String text, int count) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 1739758220, new Object[]{text, new Integer(count)})) {
            $ddIncementalChange.accessDispatch(this, 1739758220, text, new Integer(count));
        } else {
            this.count = count;
            // text must be non-null, and a negative count makes substring throw. Example: "abcdef"
            // with count 4 shows "abcd...". The text can run three characters past count, and a
            // string of exactly count characters is shown as is.
            if (text.length() > count) {
                super.setText(text.substring(0, count) + "...");
            } else {
                super.setText(text);
            }
        }
    }

    public void setSafetyText(String text) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1975033614, new Object[]{text})) {
            $ddIncementalChange.accessDispatch(this, -1975033614, text);
        } else if (text == null) {
            return;
        }
    }


}
