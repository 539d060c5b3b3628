/*
 * EditText whose platform background, caret and text are replaced by a custom drawing. The content
 * width is split into figures equal cells separated by a margin. Each cell shows its typed
 * character over a bottom line, and the first empty cell gets the selected line colour and the
 * cursor. Attributes set the cell count, margin, colours and line thickness; the setters change
 * them later and request a redraw. A length filter caps the text at figures characters, and
 * onTextChanged keeps the caret at the end and forwards each edit to the listener.
 */
package com.quarizo.libwidget.vcedittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.quarizo.libwidget.R;

/**
 * SMS code input drawn as a row of cells, one digit per cell with a line under each; the line of
 * the cell being typed takes the selected colour and a thin cursor blinks in it (the screen drives
 * the blink through {@link #updateCursor(Long)} with its countdown ticks). Input is digits only and
 * at most "figures" long; when it reaches that length the listener's onInputCompleted runs.
 */
public class VerificationCodeEditText extends AppCompatEditText implements VerificationAction {

    /**
     * Cell count used when the XML gives no figures attribute.
     */
    private static final int DEFAULT_FIGURES = 6;

    /**
     * Both the number of cells drawn and the maximum text length; onDraw draws nothing unless it
     * is above zero.
     */
    private int figures;
    private int verCodeMargin;
    private int bottomSelectedColor;
    private int bottomNormalColor;
    private int bottomLineHeight;
    private int cursorColor;
    /**
     * Starts true, so the cursor shows before the first updateCursor call.
     */
    private boolean cursorVisible = true;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnVerificationCodeChangedListener listener;

    public VerificationCodeEditText(Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle keeps the platform's EditText defaults before the overrides below.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerificationCodeEditText);
        figures = a.getInteger(R.styleable.VerificationCodeEditText_figures, DEFAULT_FIGURES);
        verCodeMargin = (int) a.getDimension(R.styleable.VerificationCodeEditText_verCodeMargin, dp(10));
        bottomSelectedColor = a.getColor(R.styleable.VerificationCodeEditText_bottomLineSelectedColor, Color.parseColor("#FF5F2E"));
        bottomNormalColor = a.getColor(R.styleable.VerificationCodeEditText_bottomLineNormalColor, Color.parseColor("#E5E5EA"));
        bottomLineHeight = (int) a.getDimension(R.styleable.VerificationCodeEditText_bottomLineHeight, dp(1));
        cursorColor = a.getColor(R.styleable.VerificationCodeEditText_cursorColor, Color.parseColor("#FF5F2E"));
        a.recycle();

        // The background and platform caret are removed because onDraw draws its own lines and
        // cursor.
        setBackground(null);
        setCursorVisible(false);
        setLongClickable(false);
        setGravity(Gravity.CENTER);
        // Requests the number keyboard.
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The text can never grow beyond figures characters through input.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(figures)});
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void setFigures(int figures) {
        this.figures = figures;
        // This replaces the whole filter array, so any other filter set before is dropped. Text
        // already longer than the new count keeps its extra characters, but only the first figures
        // of them are drawn.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(figures)});
        invalidate();
    }

    public int getFigures() {
        return figures;
    }

    @Override
    public void setVerCodeMargin(int margin) {
        this.verCodeMargin = margin;
        invalidate();
    }

    @Override
    public void setBottomSelectedColor(int color) {
        this.bottomSelectedColor = color;
        invalidate();
    }

    @Override
    public void setBottomNormalColor(int color) {
        this.bottomNormalColor = color;
        invalidate();
    }

    @Override
    public void setBottomLineHeight(int bottomLineHeight) {
        this.bottomLineHeight = bottomLineHeight;
        invalidate();
    }

    @Override
    public void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Blinks the cursor: shown on even ticks, hidden on odd ones; a null tick shows it.
     */
    public void updateCursor(Long time) {
        // A countdown of 60, 59, 58 shows, hides and then shows the cursor. A negative odd tick
        // leaves a remainder of -1, which also hides it.
        cursorVisible = time == null || time % 2 == 0;
        invalidate();
    }

    @Override
    protected void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        // An input refused by the length filter still arrives here, as a change of nothing.
        if (before == 0 && count == 0) {
            return;
        }
        // The caret always stays after the last digit.
        if (getText() != null && getSelectionStart() != getText().length()) {
            setSelection(getText().length());
        }
        if (listener != null) {
            listener.onVerCodeChanged(s, start, before, count);
            // Fires only while a listener is set and the text is exactly figures long. Deleting
            // from a full code does not fire it, but an edit that leaves the length full fires it
            // again.
            if (s.length() == figures) {
                listener.onInputCompleted(s);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The platform text is not drawn; each digit goes into its own cell.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The check for zero cells avoids dividing by zero below; the width check skips drawing
        // before layout.
        if (figures <= 0 || width <= 0) {
            return;
        }
        // With a 300px width, a 10px margin and 6 cells, each cell is (300 − 50) / 6 ≈ 41.67px,
        // and cell i starts at paddingLeft + i × 51.67.
        float cellWidth = (width - verCodeMargin * (figures - 1)) / (float) figures;
        CharSequence text = getText() == null ? "" : getText();
        // The typed length is the index of the next empty cell. When the code is full, it equals
        // figures, so no cell is highlighted and no cursor is drawn.
        int current = text.length();
        textPaint.setTextSize(getTextSize());
        textPaint.setColor(getCurrentTextColor());
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The ascent is negative, so subtracting half of ascent plus descent places each glyph's
        // visual centre on the content's middle.
        float baseline = getPaddingTop() + height / 2f - (fm.ascent + fm.descent) / 2f;
        linePaint.setStrokeWidth(bottomLineHeight);
        for (int i = 0; i < figures; i++) {
            float left = getPaddingLeft() + i * (cellWidth + verCodeMargin);
            float center = left + cellWidth / 2f;
            if (i < text.length()) {
                canvas.drawText(String.valueOf(text.charAt(i)), center, baseline, textPaint);
            }
            // The line is raised by half its stroke so the whole stroke stays inside the content
            // area.
            float lineY = getPaddingTop() + height - bottomLineHeight / 2f;
            linePaint.setColor(i == current ? bottomSelectedColor : bottomNormalColor);
            canvas.drawLine(left, lineY, left + cellWidth, lineY, linePaint);
            // The cursor is drawn only while the view has focus. It uses the same stroke width as
            // the bottom lines and runs from a quarter to three quarters of the content height.
            if (i == current && cursorVisible && isFocused()) {
                linePaint.setColor(cursorColor);
                float cursorTop = getPaddingTop() + height / 4f;
                canvas.drawLine(center, cursorTop, center, cursorTop + height / 2f, linePaint);
            }
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
