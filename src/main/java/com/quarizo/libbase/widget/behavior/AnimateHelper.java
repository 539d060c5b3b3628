/*
 * Contract for a view's show/hide animation, its state, start Y and mode.
 */
package com.quarizo.libbase.widget.behavior;

public interface AnimateHelper {
    int getState();
    void show();
    void hide();

    void setStartY(float startY);

    void setMode(int mode);
}
