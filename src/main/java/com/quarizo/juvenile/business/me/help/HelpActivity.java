/*
 * Shows the help screen reached through the "/go/help" route. On creation it builds a
 * HelpPresenter, starts loading, and hands the presenter's adapter to the RecyclerView, so the
 * protocol list fills in when the response arrives. The presenter calls back into showData to put
 * the e-mail and phone on screen. It also uses the inherited mStatusFrameLayout for the error and
 * empty states, and onRetryClick clears those states before loading again. Each method first lets
 * PatchProxy run a loaded patch in place of its body.
 */
package com.quarizo.juvenile.business.me.help;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.quarizo.bizmodel.bean.help.HelpBean;
import com.quarizo.juvenile.R;
import com.quarizo.juvenile.databinding.ActivityHelpBinding;
import com.quarizo.libbase.baseui.SwipeBackActivity;
import com.quarizo.libwidget.statuslayout.callback.SuccessCallback;
import com.luojilab.netsupport.autopoint.AutoPointHelper;
import com.luojilab.router.facade.annotation.RouteNode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@RouteNode(path = "/go/help", desc = "使用帮助 HelpActivity")
public class HelpActivity extends SwipeBackActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Data binding for activity_help, set in onCreate and used for the list, e-mail and contact
     * views.
     */
    private ActivityHelpBinding binding;
    private HelpPresenter presenter;
    private HelpBean helpBean;

    private TextView phoneView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7366, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        binding = (ActivityHelpBinding) getDataBinding();
        setToolbar(getString(R.string.user_center_about));
        // initPresenter must run before initViews, because initViews asks the presenter for its
        // adapter; in the reverse order the presenter would still be null.
        initPresenter();
        initViews();
        phoneView = (TextView) findViewById(R.id.tv_phone);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7367, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The null check is needed because the presenter stays null when onCreate returns early
        // through a patch.
        if (presenter != null) presenter.destroy();
        super.onDestroy();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7368, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(self()));
        binding.recyclerView.setAdapter(presenter.getAdapter());
        binding.tvContact.setOnClickListener(this);
        binding.tvEmail.setOnClickListener(this);
    }

    private void initPresenter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7369, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        presenter = new HelpPresenter(this);
        presenter.loadData();
    }

    @Override
    public void onRetryClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7370, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Resets the status layout from an error or empty page back to content before requesting
        // again.
        mStatusFrameLayout.showCallback(SuccessCallback.class);
        presenter.loadData();
    }

    public void showData(HelpBean helpBean) {
        if (PatchProxy.proxy(new Object[]{helpBean}, this, changeQuickRedirect, false, 7371, new Class[]{HelpBean.class}, Void.TYPE).isSupported) {
            return;
        }
        this.helpBean = helpBean;
        // The e-mail goes through the binding and the phone through the view found in onCreate, so
        // showData relies on onCreate having finished.
        binding.tvEmail.setText(helpBean.getEmail());
        phoneView.setText(helpBean.getPhone());
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Tracking runs before the patch check, and trackViewOnClick is called on both the patched
        // exit and the normal exit, so every click is recorded.
        AutoPointHelper.getInstance().trackClick(view);
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7372, new Class[]{View.class}, Void.TYPE).isSupported) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        int id = view.getId();
        // Contact and e-mail clicks only write a debug log, and any other id does nothing.
        if (id == R.id.tv_contact) {
            com.orhanobut.logger.Logger.d(getString(R.string.user_center_contact));
        } else if (id == R.id.tv_email) {
            com.orhanobut.logger.Logger.d("email");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
