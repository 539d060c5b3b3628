/*
 * A one-time guide banner at the top of the home screen. After inflation it looks up its child
 * views and wires the confirm button, then asks the guide record whether the guide was already
 * shown. On the first render it marks the record as shown and, only for users not logged in by
 * phone, fills the tip and button text from the guide config and makes itself visible. Tapping the
 * confirm text hides the banner.
 */
package com.quarizo.feature.home.view.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.quarizo.feature.home.R;
import com.quarizo.libbase.usercenter.UserManager;
import com.quarizo.libdata.manager.ManagerRegistry;
import com.quarizo.libwidget.textview.IGCTextView;
import com.luojilab.netsupport.autopoint.AutoPointHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 顶部引导视图，只在未显示过时展示一次
 */

public class HomeTopGuideView extends LinearLayout {

    /**
     * Robust redirect. When no redirect handles a call, PatchProxy reports isSupported as false
     * and each method runs its own body; otherwise the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private IGCTextView mGuideDesc;
    private LinearLayout mGuideView;
    private IGCTextView mOk;

    public HomeTopGuideView(Context context) {
        super(context);
    }

    public HomeTopGuideView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeTopGuideView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4865, new Class[]{},
                Void.TYPE).isSupported) {
            return;
        }
        // The children must be bound before render(), because render() writes to mOk and
        // mGuideDesc; in the other order it would throw a NullPointerException.
        super.onFinishInflate();
        initView();
        render();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4866, new Class[]{},
                Void.TYPE).isSupported) {
            return;
        }
        // These ids must exist among the inflated children: a missing one gives null, and
        // setOnClickListener below would throw.
        mGuideView = (LinearLayout) findViewById(R.id.ll_guide_top);
        mGuideDesc = (IGCTextView) findViewById(R.id.tv_guide_desc);
        mOk = (IGCTextView) findViewById(R.id.tv_top_ok);

        mOk.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Both tracking calls run on either path, so the click is recorded even when the
                // redirect handles it and hide() is skipped.
                AutoPointHelper.getInstance().trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4871,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                hide();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void render() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4867, new Class[]{},
                Void.TYPE).isSupported) {
            return;
        }
        // The record is read once. A true value leaves visibility exactly as the layout declared
        // it.
        boolean isShowed = ManagerRegistry.INSTANCE.getGuideRecord(getContext()).isShown();
        if (!isShowed) {
            // The record is marked before the login check, so a phone-logged-in user also uses up
            // the one-time guide and will not see it on a later render. For example, a first
            // render for a user not logged in by phone sets the texts and shows the banner; the
            // next inflation finds isShown true and does nothing.
            ManagerRegistry.INSTANCE.getGuideRecord(getContext()).markShown();
            if (!UserManager.instance.isPhoneLogin()) {
                setGuideTip(ManagerRegistry.INSTANCE.getGuideConfig(getContext()).getGuideTip());
                mOk.setText(ManagerRegistry.INSTANCE.getGuideConfig(getContext()).getConfirmText());
                show();
            }
        }
    }

    /**
     * Only valid after onFinishInflate; before initView runs, mGuideDesc is null.
     */
    public void setGuideTip(CharSequence text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 4868, new Class[]{
                CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        mGuideDesc.setText(text);
    }

    public void hide() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4869, new Class[]{},
                Void.TYPE).isSupported) {
            return;
        }
        // GONE, unlike INVISIBLE, also frees the banner's layout space.
        setVisibility(GONE);
    }

    public void show() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4870, new Class[]{},
                Void.TYPE).isSupported) {
            return;
        }
        setVisibility(VISIBLE);
    }

}
