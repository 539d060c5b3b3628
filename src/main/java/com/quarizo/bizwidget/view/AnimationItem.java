/*
 * Holds one layout-animation resource id for a RecyclerView, with factories preset to the bundled
 * grid and list bottom-entry animations and a chaining setter.
 */
package com.quarizo.bizwidget.view;

import com.quarizo.libbizwidget.R;

public class AnimationItem {

    /**
     * Stays 0 until setAnimResource is called, since create() sets nothing.
     */
    private int       resourceId;

    public static AnimationItem create() {
        return new AnimationItem();
    }

    public static AnimationItem defaultGridAnim() {
        return AnimationItem.create().setAnimResource(R.anim.grid_layout_animation_from_bottom);
    }

    public static AnimationItem defaultListAnim() {
        return AnimationItem.create().setAnimResource(R.anim.layout_animation_from_bottom);
    }

    public AnimationItem setAnimResource(int resourceId) {
        this.resourceId = resourceId;
        return this;
    }

    public int getResourceId() {
        return resourceId;
    }
}
