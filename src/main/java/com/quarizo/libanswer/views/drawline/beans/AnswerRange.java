package com.quarizo.libanswer.views.drawline.beans;

public class AnswerRange {
    private String tag = "TextRange";
    private int size;
    private boolean visible = false;
    /**
     * Opaque red in ARGB.
     */
    public int color = 0xFFFF0000;
    public char delimiter = ' ';
    private int maxY;
    private int minY;
    private int maxX;
    private int minX;
    private int padding;
    private boolean locked = false;
    private int strokeWidth = 0;

    public int getMinY() {
        return minY;
    }

    public void setMinY(int _miny) {
        minY = _miny;
    }

    public int getMaxY() {
        return maxY;
    }

    public void setMaxY(int _maxy) {
        maxY = _maxy;
    }

    public int getMinX() {
        return minX;
    }

    public void setMinX(int _minx) {
        minX = _minx;
    }

    public int getMaxX() {
        return maxX;
    }

    public void setMaxX(int _maxx) {
        maxX = _maxx;
    }

    public int getPadding() {
        return padding;
    }

    public void setPadding(int _padding) {
        padding = _padding;
    }

    /**
     * All bounds are inclusive. The Y window is shifted up by half the stroke width, using integer
     * division. Example: minY 100, maxY 140, strokeWidth 10 accepts y from 95 to 135. Padding and
     * locked play no part in the test.
     */
    public boolean hitTest(int x, int y) {
        return minX <= x && x <= maxX
                && minY - strokeWidth / 2 <= y && maxY - strokeWidth / 2 >= y;
    }

    public void reset() {

    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }
}
