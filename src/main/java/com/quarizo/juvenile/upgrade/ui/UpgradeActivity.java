/*
 * Hosts one upgrade fragment in R.id.frameLayout, chosen from the UpdateConfigBean passed in the
 * launching intent. A missing intent, missing bean or unknown update value closes the activity at
 * once. Update 0 shows NoUpgradeFragment, and 1 or 2 show an UpgradeDialog built from the bean.
 * The fragments end it by calling finish, which adds a fade-out exit, and the back key is ignored.
 */
package com.quarizo.juvenile.upgrade.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.quarizo.juvenile.appupgrade.R;
import com.quarizo.juvenile.upgrade.StatisticsCallback;
import com.quarizo.juvenile.upgrade.bean.UpdateConfigBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class UpgradeActivity extends AppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The fragment shown or restored; stays null if the activity finished early, in which case
     * setStatisticsCallback does nothing.
     */
    private BaseUpgradeFragment contentFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8915, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        Window window = getWindow();
        if (window != null) {
            // Added before super.onCreate and setContentView so the status bar is translucent from
            // the first layout pass.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upgrade_place_holder);
        showUpgradeFragment();
    }

    private void showUpgradeFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8916, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (null == intent) {
            finish();
            return;
        }
        // The view id becomes the UpgradeDialog's fragment tag, so 7 gives tag "7"; it defaults to
        // 0 when absent.
        int viewId = intent.getIntExtra("VIEW_ID", 0);
        Serializable updateConfigBean = intent.getSerializableExtra("UpdateConfigBean");
        if (null == updateConfigBean) {
            finish();
            return;
        }
        // The extra must be an UpdateConfigBean; any other Serializable throws ClassCastException
        // here.
        UpdateConfigBean bean = (UpdateConfigBean) updateConfigBean;
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A fragment restored after recreation is reused instead of adding a second one.
        if (fragmentManager.findFragmentById(R.id.frameLayout) instanceof BaseUpgradeFragment) {
            contentFragment = (BaseUpgradeFragment) fragmentManager.findFragmentById(R.id.frameLayout);
            return;
        }
        switch (bean.update) {
            case 0:
                fragmentManager.beginTransaction()
                        .add(R.id.frameLayout, contentFragment = NoUpgradeFragment.newInstance())
                        .commit();
                break;
            case 1:
                // Cases 1 and 2 add the same fragment, and the dialog receives the whole bean
                // including its update value.
                fragmentManager.beginTransaction()
                        .add(R.id.frameLayout, contentFragment = UpgradeDialog.newInstance(bean), String.valueOf(viewId))
                        .commit();
                break;
            case 2:
                fragmentManager.beginTransaction()
                        .add(R.id.frameLayout, contentFragment = UpgradeDialog.newInstance(bean), String.valueOf(viewId))
                        .commit();
                break;
            default:
                finish();
                break;
        }
    }

    public void setStatisticsCallback(StatisticsCallback statisticsCallback) {
        if (PatchProxy.proxy(new Object[]{statisticsCallback}, this, changeQuickRedirect, false, 8917, new Class[]{StatisticsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // A callback set before a fragment is chosen is not stored and is lost.
        if (null != contentFragment) {
            contentFragment.setStatisticsCallback(statisticsCallback);
        }
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8918, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.finish();
        // 0 gives the activity coming back into view no enter animation, while the closing one
        // fades out.
        overridePendingTransition(0, R.anim.fade_out);
    }

    /**
     * Left empty so the back key cannot dismiss the screen.
     */
    @Override
    public void onBackPressed() {
    }
}
