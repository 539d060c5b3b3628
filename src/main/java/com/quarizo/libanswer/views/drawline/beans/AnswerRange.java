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

    /*
     * The box of one character of a drawline text (DDSelectAndDrawlineTextView): its bounds in the
     * view, the line's right bound (end), the line spacing, the character and its index, and
     * whether it is underlined (selected) in this range's colour.
     */
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int end;
    public int lineSapcing;
    public int index = -1;
    public char character;
    private String pid;
    private boolean selected = false;
    private boolean placeholder = false;

    /**
     * The character's pid in a drawline answer: the one set, else its index in the text.
     */
    public String getPid() {
        return pid != null ? pid : String.valueOf(index);
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * A stand-in end of a drag that has not reached a character yet.
     */
    public boolean isPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(boolean placeholder) {
        this.placeholder = placeholder;
    }

    /**
     * Counts in an answer: an underlined real character (not a placeholder, not a line break).
     */
    public boolean isValid() {
        return selected && !placeholder && index >= 0 && character != '\n';
    }

    /**
     * Whether the point lies in the box (edges included).
     */
    public boolean contains(int x, int y) {
        return left <= x && x <= right && top <= y && y <= bottom;
    }

    /**
     * Puts the edges in order (left <= right, top <= bottom) once they are all set.
     */
    public void adjust() {
        if (right < left) {
            int t = left;
            left = right;
            right = t;
        }
        if (bottom < top) {
            int t = top;
            top = bottom;
            bottom = t;
        }
    }
}
