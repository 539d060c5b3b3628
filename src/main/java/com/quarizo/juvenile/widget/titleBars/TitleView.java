/*
 * Both constructors pass their arguments straight to the core TitleView, so this subclass keeps
 * that title bar's behaviour unchanged and only gives it a name in this package.
 */
package com.quarizo.juvenile.widget.titleBars;

import android.content.Context;
import android.util.AttributeSet;

import com.luojilab.ddfix.patchbase.DDIncementalChange;

public class TitleView extends com.luojilab.core.widgets.titlebars.TitleView {
    static DDIncementalChange $ddIncementalChange;

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
