/*
 * Covers ExchangeMoneyDialog and ExchangeContentDialog, both when created by DialogFactory and
 * when constructed directly. bean builds an ExchangeDoBean with the caller's mType, and its text
 * fields feed the dialog's views. show adds the dialog under a tag and idles the main looper so
 * its window exists. removed flushes the looper and pending transactions before checking that the
 * tag is gone. The tests read the rendered TextViews, press the button, the close icon and the
 * back key, and check that an unknown factory id yields null.
 */
package com.quarizo.libbase.widget.dialog.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.TextView;

import com.quarizo.libbase.R;
import com.quarizo.libbase.baseui.BaseUiTestApp;
import com.quarizo.libbase.widget.dialog.AnimatedDialogFragment;
import com.quarizo.libbase.widget.dialog.DialogFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The two "exchange succeeded" dialogs that the exchange centre opens through DialogFactory: they
 * show the redeemed item and close on their button, their close icon or the back key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseUiTestApp.class)
public class ExchangeDialogsTest {

    private static ExchangeDoBean bean(int type) {
        ExchangeDoBean bean = new ExchangeDoBean();
        // Written straight to the field. The money tests pass 1 and the content test passes 0.
        bean.mType = type;
        bean.setTitle("兑换成功");
        bean.setProductName("少儿国学课");
        bean.setBtName("去看看");
        bean.setCoverUrl("");
        bean.setUrl("drasazo://juvenile.dedao.course/course/detail?params_uuid=1");
        bean.setPrice(12.8);
        return bean;
    }

    private static FragmentActivity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private static void show(FragmentActivity activity, AnimatedDialogFragment dialog, String tag) {
        dialog.show(activity.getSupportFragmentManager(), tag);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean removed(FragmentActivity activity, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentByTag(tag) == null;
    }

    @Test
    public void moneyDialogShowsWholePriceAndClosesOnButton() {
        FragmentActivity activity = host();
        AnimatedDialogFragment created = new DialogFactory().create(DialogFactory.EXCHANGE_MONEY);
        // assertSame on the class rules out a subclass, so EXCHANGE_MONEY must map to exactly
        // ExchangeMoneyDialog.
        assertSame(ExchangeMoneyDialog.class, created.getClass());
        ExchangeMoneyDialog dialog = (ExchangeMoneyDialog) created;
        dialog.setExchangeBean(bean(1));
        show(activity, dialog, "money");

        Dialog window = dialog.getDialog();
        assertEquals("兑换成功", ((TextView) window.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("少儿国学课", ((TextView) window.findViewById(R.id.tvSubTitle)).getText().toString());
        // The price 12.8 set in bean() shows as "12": the money dialog shows only the whole part,
        // dropping the fraction rather than rounding up to 13.
        assertEquals("12", ((TextView) window.findViewById(R.id.tvPrice)).getText().toString());
        assertEquals("去看看", ((TextView) window.findViewById(R.id.btn)).getText().toString());

        window.findViewById(R.id.btn).performClick();
        assertTrue(removed(activity, "money"));
    }

    @Test
    public void contentDialogOpensItsLinkAndCloses() {
        FragmentActivity activity = host();
        ExchangeContentDialog dialog = (ExchangeContentDialog) new DialogFactory().create(DialogFactory.EXCHANGE_CONTENT);
        dialog.setExchangeBean(bean(0));
        show(activity, dialog, "content");

        Dialog window = dialog.getDialog();
        assertEquals("少儿国学课", ((TextView) window.findViewById(R.id.tvSubTitle)).getText().toString());
        // Only the removal is asserted after the click; whatever the button does with the bean's
        // url, it must not stop the dialog from being dismissed.
        window.findViewById(R.id.btn).performClick();
        assertTrue(removed(activity, "content"));
    }

    @Test
    public void contentDialogWithoutBeanIgnoresTheButton() {
        FragmentActivity activity = host();
        // Constructed directly with no setExchangeBean call, so the dialog has no bean at all.
        ExchangeContentDialog dialog = new ExchangeContentDialog();
        show(activity, dialog, "empty");

        // With no bean the button does nothing and the dialog stays open; the click must not
        // throw, or the test would fail here.
        dialog.getDialog().findViewById(R.id.btn).performClick();
        assertTrue(dialog.getDialog().isShowing());
        // The close icon always works.
        dialog.getDialog().findViewById(R.id.iv_close).performClick();
        assertTrue(removed(activity, "empty"));
    }

    @Test
    public void backKeyGoesThroughOnBackPressed() {
        FragmentActivity activity = host();
        ExchangeMoneyDialog dialog = new ExchangeMoneyDialog();
        dialog.setExchangeBean(bean(1));
        show(activity, dialog, "back");

        Dialog window = dialog.getDialog();
        // A back key-down sent to the dialog window reaches the fragment's back handling, which
        // removes the fragment just as the close controls do.
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(removed(activity, "back"));
        // Once removed, the fragment no longer holds a Dialog, so getDialog() returns null.
        assertNull(dialog.getDialog());
    }

    @Test
    public void unknownDialogTypeCreatesNothing() {
        // The factory does not map 12345, so create answers null rather than throwing.
        assertNull(new DialogFactory().create(12345));
    }
}
