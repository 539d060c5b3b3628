/*
 * A LinearLayout subtype that adds no behavior; its three constructors pass straight to the
 * matching LinearLayout ones, so it can be built in code or inflated from XML with or without a
 * default style attribute.
 */
package com.quarizo.componentanswer.widgets.skills;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SkillContainerView extends LinearLayout {

    public SkillContainerView(@NonNull Context context) {
        super(context);
    }

    public SkillContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SkillContainerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
