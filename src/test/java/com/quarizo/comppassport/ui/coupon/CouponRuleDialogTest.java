/*
 * Robolectric test that stores a rule text in the cached config, shows the rules dialog fragment
 * in a bare FragmentActivity and reads the text it displays. The rule is saved before show(), so
 * it is already in place when the dialog builds its content.
 */
package com.quarizo.comppassport.ui.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.quarizo.comppassport.PassportTestSupport;
import com.quarizo.comppassport.R;
import com.quarizo.libdata.manager.ManagerRegistry;
import com.quarizo.juvenile.base.JuvenileApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The coupon rules dialog shows the rule text kept from the app config.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class CouponRuleDialogTest {

    @Test
    public void showsTheSavedRules() {
        ManagerRegistry.INSTANCE.getCachedG(PassportTestSupport.app()).setCouponUseRule("每单限用一张优惠券");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The plain FragmentActivity is given an AppCompat theme before the dialog is shown, so
        // the dialog is built under that theme.
        activity.setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        CouponRuleDialog dialog = new CouponRuleDialog();
        dialog.show(activity.getSupportFragmentManager(), "coupon_use_rule");
        // show() only commits a transaction. Running the pending transactions creates the dialog
        // now, and idle() then lets queued main-thread work finish before getDialog() is called.
        activity.getSupportFragmentManager().executePendingTransactions();
        PassportTestSupport.idle();

        Dialog shown = dialog.getDialog();
        assertNotNull(shown);
        // The shown text has a newline after the saved rule, so the expected string ends with \n.
        assertEquals("每单限用一张优惠券\n", ((TextView) shown.findViewById(R.id.content)).getText().toString());
    }
}
