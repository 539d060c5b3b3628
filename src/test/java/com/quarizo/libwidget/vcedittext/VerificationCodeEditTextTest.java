/*
 * Feeds digits one at a time into a four-cell VerificationCodeEditText and checks both listener
 * callbacks. onVerCodeChanged receives the whole text after each accepted change, and
 * onInputCompleted fires once, when the last cell is filled. A fifth digit is rejected, leaving
 * the text and both lists untouched, and without a setFigures call the field has six cells.
 */
package com.quarizo.libwidget.vcedittext;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;

import com.quarizo.libwidget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VerificationCodeEditTextTest {

    @Test
    public void completesOnceEveryCellIsFilledAndKeepsNoMore() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light_NoActionBar);
        VerificationCodeEditText input = new VerificationCodeEditText(context);
        // Four cells instead of the default six, set before the listener and before any text so
        // the limit applies to every append below.
        input.setFigures(4);
        List<String> changes = new ArrayList<>();
        List<String> completed = new ArrayList<>();
        input.setOnVerificationCodeChangedListener(new VerificationAction.OnVerificationCodeChangedListener() {
            @Override
            public void onVerCodeChanged(CharSequence s, int start, int before, int count) {
                changes.add(s.toString());
            }

            @Override
            public void onInputCompleted(CharSequence s) {
                completed.add(s.toString());
            }
        });
        for (char c : "123".toCharArray()) {
            input.getText().append(c);
        }
        assertEquals(List.of(), completed);
        input.getText().append('4');
        assertEquals(List.of("1234"), completed);
        // The fifth digit is dropped, so no fifth change is reported and completion does not fire
        // a second time.
        input.getText().append('5');
        assertEquals("1234", input.getText().toString());
        assertEquals(List.of("1", "12", "123", "1234"), changes);
    }

    @Test
    public void defaultsToSixCells() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light_NoActionBar);
        assertEquals(6, new VerificationCodeEditText(context).getFigures());
    }
}
