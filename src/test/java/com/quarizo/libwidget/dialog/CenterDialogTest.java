/*
 * Builds CenterDialogs through the BindWxContent builder from a NotificationConfig and checks what
 * they show and what their button and close controls do. config supplies an icon, a title, the
 * given description, an optional button icon, the button text and background, and a button
 * callback that counts buttonClicks. When withClose is set it also supplies a close callback that
 * counts closeClicks. The tests show that a null description or a null button icon hides that view
 * with GONE, that either control dismisses the dialog after running any callback it has, and that
 * each build returns a new dialog.
 */
package com.quarizo.libwidget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.quarizo.libwidget.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class CenterDialogTest {

    private Activity activity;
    private int buttonClicks;
    private int closeClicks;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Applied before any dialog is built from this activity, so the dialog views inflate with
        // AppCompat attributes.
        activity.setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
    }

    private CenterDialog.BindWxContent.NotificationConfig config(String desc, Integer btnIcon, boolean withClose) {
        // The arguments are positional. The Integer button icon and the close lambda may both be
        // null, and the tests use that to hide the icon and to leave out the close callback.
        return new CenterDialog.BindWxContent.NotificationConfig(
                R.drawable.widget_icon_empty, "绑定微信", desc, btnIcon, "去绑定",
                R.drawable.widget_bg_dialog_button,
                () -> {
                    buttonClicks++;
                    return Unit.INSTANCE;
                },
                withClose ? () -> {
                    closeClicks++;
                    return Unit.INSTANCE;
                } : null);
    }

    @Test
    public void buttonReachesItsCallbackAndDismisses() {
        CenterDialog dialog = new CenterDialog.BindWxContent(activity, true, false, config("领取奖励", null, true)).build();
        dialog.show();
        assertTrue(dialog.isShowing());
        assertEquals("绑定微信", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        TextView desc = dialog.findViewById(R.id.tvDesc);
        assertEquals(View.VISIBLE, desc.getVisibility());
        assertEquals("领取奖励", desc.getText().toString());
        // A null button icon leaves btnIcon GONE.
        assertEquals(View.GONE, dialog.findViewById(R.id.btnIcon).getVisibility());

        dialog.findViewById(R.id.llClick).performClick();
        // The looper is idled before the checks, so any posted dismiss work has run.
        ShadowLooper.idleMainLooper();
        assertEquals(1, buttonClicks);
        assertEquals(0, closeClicks);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void closeReachesItsCallbackAndDismisses() {
        CenterDialog dialog = new CenterDialog.BindWxContent(activity, true, true, config(null, R.drawable.widget_icon_empty, true)).build();
        dialog.show();
        assertEquals(View.GONE, dialog.findViewById(R.id.tvDesc).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btnIcon).getVisibility());
        // The close control fires only its own callback and dismisses without any looper idling.
        dialog.findViewById(R.id.tvClose).performClick();
        assertEquals(1, closeClicks);
        assertEquals(0, buttonClicks);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void closeWithoutCallbackOnlyDismisses() {
        CenterDialog dialog = new CenterDialog.BindWxContent(activity, false, false, config(null, null, false)).build();
        dialog.show();
        // With no close callback, the close control still dismisses the dialog.
        dialog.findViewById(R.id.tvClose).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, buttonClicks);
    }

    @Test
    public void eachBuildMakesANewDialog() {
        CenterDialog.BindWxContent builder = new CenterDialog.BindWxContent(activity, true, true, config(null, null, true));
        CenterDialog first = builder.build();
        CenterDialog second = builder.build();
        // Comparing identity shows that build creates a new CenterDialog on every call instead of
        // reusing one.
        assertTrue(first != second);
    }
}
