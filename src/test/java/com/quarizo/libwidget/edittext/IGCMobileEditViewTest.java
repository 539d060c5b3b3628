/*
 * Drives IGCMobileEditView by appending digits one at a time, the way a keyboard would, and checks
 * the text the view rewrites after each change. In the default mode digits are grouped 3-4-4 with
 * spaces and capped at 13 characters. The callback given to startWatcher receives whether the
 * number is long enough to go on, and the tests read only its latest value. updateEditType(false)
 * switches to a mode without spaces where a single digit is enough, and switching back regroups
 * the digits already entered.
 */
package com.quarizo.libwidget.edittext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.ContextThemeWrapper;

import com.quarizo.libwidget.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class IGCMobileEditViewTest {

    private Context context;
    private IGCMobileEditView view;
    /**
     * Every value the watcher reports, in order; the watcher may report on each edit, so
     * assertions look at the last entry.
     */
    private final List<Boolean> canNext = new ArrayList<>();

    @Before
    public void setUp() {
        // The view is built in an AppCompat theme wrapped around the application context.
        context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light_NoActionBar);
        view = new IGCMobileEditView(context);
        view.startWatcher(next -> {
            canNext.add(next);
            return Unit.INSTANCE;
        });
    }

    /**
     * Appends one char per call so the view's text handling runs after each keystroke, not once
     * for the whole string.
     */
    private void type(String digits) {
        for (char c : digits.toCharArray()) {
            view.getText().append(c);
        }
    }

    @Test
    public void typingElevenDigitsFormatsThreeFourFourAndEnablesNext() {
        // Ten digits group as 3-4-3, "138 1234 567", which still counts as too short to go on.
        type("1381234567");
        assertEquals("138 1234 567", view.getText().toString());
        assertFalse(canNext.get(canNext.size() - 1));
        type("8");
        assertEquals("138 1234 5678", view.getText().toString());
        assertTrue(canNext.get(canNext.size() - 1));
        assertEquals("13812345678", view.getPhoneNumber());
        // After the spaces are inserted the cursor is expected to sit at the very end of the text.
        assertEquals(view.getText().length(), view.getSelectionStart());
    }

    @Test
    public void inputStopsAtThirteenCharactersInChinaMode() {
        // Fifteen digits are typed but only the first eleven remain: 11 digits plus 2 spaces reach
        // the 13-character limit.
        type("138123456789999");
        assertEquals("138 1234 5678", view.getText().toString());
    }

    @Test
    public void deletingBackToASpaceDropsTheTrailingSpace() {
        type("13812");
        assertEquals("138 12", view.getText().toString());
        view.getText().delete(5, 6);
        // "138 1" is left as is; one more delete leaves "138 " and the space goes too
        view.getText().delete(4, 5);
        assertEquals("138", view.getText().toString());
    }

    @Test
    public void otherRegionModeKeepsDigitsAsTypedAndNeedsOnlyOne() {
        type("1381234");
        view.updateEditType(false);
        assertEquals("1381234", view.getText().toString());
        // Cleared so the assertion below sees only what the watcher reports after the mode switch.
        canNext.clear();
        type("5");
        assertEquals("13812345", view.getText().toString());
        assertTrue(canNext.get(canNext.size() - 1));
        view.updateEditType(true);
        assertEquals("138 1234 5", view.getText().toString());
    }

    @Test
    public void pastingElevenCharactersReplacesTheTextFormatted() {
        type("99");
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("phone", "13912345678"));
        // The paste menu action replaces the earlier "99" rather than inserting next to it, and
        // the pasted digits get the same 3-4-4 grouping.
        assertTrue(view.onTextContextMenuItem(android.R.id.paste));
        assertEquals("139 1234 5678", view.getText().toString());
        assertEquals("13912345678", view.getPhoneNumber());
    }
}
