/*
 * Extends SmartRefreshLayout without adding behavior: each of the three constructors hands its
 * arguments unchanged to the matching super constructor, for creation from code or from XML.
 */
package com.quarizo.comfind.ui.all;

import android.content.Context;
import android.util.AttributeSet;

import com.luojilab.ddfix.patchbase.DDIncementalChange;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DdRefreshLayout extends SmartRefreshLayout {
    static DDIncementalChange $ddIncementalChange;

    public DdRefreshLayout(Context context) {
        super(context);
    }

    public DdRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DdRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


}
