/*
 * Home screen with four test entry buttons: three start the answer detail, audio result and answer
 * result activities, and the fourth opens an H5 test page through the router. onCreate inflates
 * the layout, attaches a click listener to each button and then loads an animated image with
 * Glide. onResume and onPause report page start and end and session resume and pause to
 * MobclickAgent under one page name. Each listener records the click with AutoPointHelper before
 * the patch check and with SensorsDataAutoTrackHelper on both branches, so a click is tracked even
 * when a patch replaces the handler body.
 */
package com.quarizo.componentanswer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quarizo.componentanswer.ui.answer.DDAnswerDetailActivity;
import com.quarizo.componentanswer.ui.result.answer.DDAnswerResultActivity;
import com.quarizo.componentanswer.ui.result.listen.DDAudioResultActivity;
import com.quarizo.libbase.router.RouterHelper;
import com.luojilab.netsupport.autopoint.AutoPointHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

public class AnswerHomeActivity extends AppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in loadGif at the end of onCreate, so it is null until then.
     */
    ImageView gifView;

    @Override
    public void onCreate(Bundle bundle) {
        // A supported patch replaces the whole of onCreate, including the super call and layout
        // inflation, so the patch must do both itself.
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 1915, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.dd_answer_activity_main);
        findViewById(R.id.click_answer).setOnClickListener(new View.OnClickListener() {
            // Each anonymous listener declares its own patch hook, so one listener can be patched
            // without touching the others.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Runs before the patch check, so auto-point tracking happens on both the patched
                // and unpatched paths.
                AutoPointHelper.getInstance().trackClick(view);
                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1920, new Class[]{View.class}, Void.TYPE).isSupported) {
                    Intent intent = new Intent(AnswerHomeActivity.this, DDAnswerDetailActivity.class);
                    AnswerHomeActivity.this.startActivity(intent);
                    // The SensorsData call comes after the activity is started; the else branch
                    // repeats it so patched clicks are counted as well.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                } else {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            }
        });
        findViewById(R.id.click_result).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                AutoPointHelper.getInstance().trackClick(view);
                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1921, new Class[]{View.class}, Void.TYPE).isSupported) {
                    Intent intent = new Intent(AnswerHomeActivity.this, DDAudioResultActivity.class);
                    AnswerHomeActivity.this.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                } else {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            }
        });
        findViewById(R.id.click_answer_result).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                AutoPointHelper.getInstance().trackClick(view);
                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1922, new Class[]{View.class}, Void.TYPE).isSupported) {
                    Intent intent = new Intent(AnswerHomeActivity.this, DDAnswerResultActivity.class);
                    AnswerHomeActivity.this.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                } else {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            }
        });
        findViewById(R.id.click_h5_test).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                AutoPointHelper.getInstance().trackClick(view);
                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1923, new Class[]{View.class}, Void.TYPE).isSupported) {
                    AnswerHomeActivity.this.openH5Test();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Must follow setContentView, since loadGif looks up iv_gif in the inflated layout.
        loadGif();
    }

    @Override
    public void onResume() {
        // A supported patch also skips super.onResume, so the patch has to make that call, as
        // Android throws when an activity's onResume does not reach the superclass.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1916, new Class[0], Void.TYPE).isSupported) {
            super.onResume();
            // The page name has to match the one in onPause so that the start and end events pair
            // up.
            MobclickAgent.onPageStart("AnswerHomeActivity");
            MobclickAgent.onResume(this);
        }
    }

    @Override
    public void onPause() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1917, new Class[0], Void.TYPE).isSupported) {
            super.onPause();
            // Same page name as in onResume, closing the page span opened there.
            MobclickAgent.onPageEnd("AnswerHomeActivity");
            MobclickAgent.onPause(this);
        }
    }

    void openH5Test() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1918, new Class[0], Void.TYPE).isSupported) {
            // The router reads the target address from params_url and the page title from
            // params_title before opening the /go/h5 route.
            Bundle bundle = new Bundle();
            bundle.putString("params_url", "http://h5test.example/index.html");
            bundle.putString("params_title", "HtmlJs5Test");
            RouterHelper.openRouteWithBundle(this, "juvenile.dedao.app", "/go/h5", bundle);
        }
    }

    void loadGif() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1919, new Class[0], Void.TYPE).isSupported) {
            this.gifView = (ImageView) findViewById(R.id.iv_gif);
            // Glide resolves the boxed Integer as a resource id and does the decoding, animated
            // images included, with the load tied to this activity's lifecycle.
            Glide.with(this).load(Integer.valueOf(R.mipmap.new_gif)).into(this.gifView);
        }
    }
}
