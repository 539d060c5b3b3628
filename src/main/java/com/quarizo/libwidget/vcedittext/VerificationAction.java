package com.quarizo.libwidget.vcedittext;

/**
 * What a verification-code input offers: its number of cells, their look, and a listener for
 * typing and for the moment every cell is filled.
 */
public interface VerificationAction {

    /** Number of code cells (digits). */
    void setFigures(int figures);

    /** Gap between two cells, in px. */
    void setVerCodeMargin(int margin);

    /** Colour of the bottom line under the cell being typed. */
    void setBottomSelectedColor(int color);

    /** Colour of the bottom line under the other cells. */
    void setBottomNormalColor(int color);

    /** Thickness of the bottom lines, in px. */
    void setBottomLineHeight(int bottomLineHeight);

    void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener);

    /**
     * In VerificationCodeEditText, an edit that fills the last cell calls onVerCodeChanged and
     * then onInputCompleted. Deleting and retyping the last digit calls onInputCompleted again.
     */
    interface OnVerificationCodeChangedListener {

        /** Every edit of the code, with TextWatcher's arguments. */
        void onVerCodeChanged(CharSequence s, int start, int before, int count);

        /** All cells are filled; s is the whole code. */
        void onInputCompleted(CharSequence s);
    }
}
