/*
 * Contract for a view animator that can show, hide, report its state, and take a mode and a start
 * Y.
 */
package com.example.ddbase.widget.behavior;

public interface AnimateHelper {

    void show();

    void hide();

    int getState();

    void setMode(int mode);

    void setStartY(float startY);
}
