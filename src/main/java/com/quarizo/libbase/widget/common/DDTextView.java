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

    public void setLimitText(String s, int count) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 1739758220, new Object[]{s, new Integer(count)})) {
            $ddIncementalChange.accessDispatch(this, 1739758220, s, new Integer(count));
        } else {
            this.count = count;
            // s must be non-null, and a negative count makes substring throw. Example: "abcdef"
            // with count 4 shows "abcd...". The text can run three characters past count, and a
            // string of exactly count characters is shown as is.
            if (s.length() > count) {
                super.setText(s.substring(0, count) + "...");
            } else {
                super.setText(s);
            }
        }
    }

    public void setSafetyText(String s) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1975033614, new Object[]{s})) {
            $ddIncementalChange.accessDispatch(this, -1975033614, s);
        } else if (s == null) {
            return;
        }
    }


}
