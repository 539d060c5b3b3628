package com.quarizo.complive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.luojilab.dedao.component.router.ui.BaseCompRouter;
import com.quarizo.libbase.router.RouterHelper;

import org.robolectric.Robolectric;


/**
 * Helpers of the live-course tests: opening a screen by its route (as the program does) and
 * waiting for work that runs on Rx threads (requests to the stand-in backend) and then on the main
 * looper.
 */
public final class LiveTestSupport {

    private LiveTestSupport() {
    }

    /**
     * The "juvenile.dedao.live" routes of the screens that are in the build, with the keys of the
     * generated liveUiRouter (which names all 17 live screens and joins once they all compile).
     */
    public static class LiveRoutes extends BaseCompRouter {
        @Override
        protected void initMap() {
            super.initMap();
            put("/live/paid_success", "com.quarizo.complive.view.success.LivePaySuccessActivity");
            put("/live/paid", "com.quarizo.complive.view.paid.LivePaidDetailActivity");
            put("/live/commentlist", "com.quarizo.complive.view.comment.LiveCommentListActivity");
            put("/chineseclass/liveclass/previewdatalist", "com.quarizo.complive.view.previewdata.PreviewDataActivity");
            put("/chineseclass/liveclass/detail", "com.quarizo.complive.view.detail.LiveDetailActivity");
            put("/chineseclass/recorderclass/player", "com.quarizo.complive.view.landplayer.RecorderPlayerActivity");
            put("/course/demandvideos", "com.quarizo.complive.view.videoall.DemandVideoAllActivity");
            put("/course/demandunpaid", "com.quarizo.complive.view.demandunpaid.DianBoUnpaidDetailActivity");
            put("/demand/paid/play", "com.quarizo.complive.view.demandpaid.ui.DianBoPaidPlayActivity");
            put("/chineseclass/home", "com.quarizo.complive.view.chineseclass.ChineseClassSecondActivity");
            put("/chineseclass/liveclass/evaluate", "com.quarizo.complive.view.chineseclass.ChineseClassRatingActivity");
        }

        private void put(String path, String className) {
            try {
                routeMapper.put(getHost() + path, Class.forName(className));
            } catch (ClassNotFoundException notInTheBuild) {
                // a screen that is not joined yet has no route
            }
        }

        @Override
        public String getHost() {
            return "juvenile.dedao.live";
        }
    }

    /**
     * Registers the live routes as the app does: it starts the live component (DDLiveActivator)
     * through the Router, which registers the generated liveUiRouter. While those are not in the
     * build, the test router {@link LiveRoutes} stands for them.
     */
    public static void registerLiveRoutes() {
        com.luojilab.dedao.component.router.Router.getInstance()
                .registerComponent("com.quarizo.complive.activator.DDLiveActivator");
        com.luojilab.dedao.component.router.ui.UIRouter uiRouter = com.luojilab.dedao.component.router.ui.UIRouter.getInstance();
        if (!uiRouter.registerUI("juvenile.dedao.live")) {
            uiRouter.registerUI(new LiveRoutes());
        }
    }

    /** Lays the view out on a phone-sized screen and returns the text view showing text, or null. */
    public static View findText(View root, String text) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        return find(root, text);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The text of the latest toast (the app shows its toasts from the main looper, with a text
     * view of its own), or null.
     */
    public static String latestToast() {
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (text != null) {
            return text;
        }
        View view = toast.getView();
        return view == null ? null : textOf(view);
    }

    private static String textOf(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = textOf(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /**
     * Taps the view a second after the last tap: the app drops taps that follow one within 800 ms
     * (its clock is Robolectric's, which only moves when told).
     */
    public static void tap(View view) {
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));
        view.performClick();
    }

    /**
     * Hosts the fragment in an AppCompat screen that is started and resumed, as a tab hosts it.
     */
    public static android.support.v7.app.AppCompatActivity host(android.support.v4.app.Fragment fragment) {
        org.robolectric.android.controller.ActivityController<android.support.v7.app.AppCompatActivity> controller =
                Robolectric.buildActivity(android.support.v7.app.AppCompatActivity.class);
        controller.get().setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        android.support.v7.app.AppCompatActivity host = controller.setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /**
     * Opens host + path with the bundle through the component router itself (UIRouter), as a
     * scheme link does, and returns the intent it started. RouterHelper sends some live paths
     * elsewhere (/course/demandunpaid goes to the course detail screen), the live router does not.
     */
    public static Intent openUiRoute(String host, String path, Bundle bundle, Class<? extends Activity> expected) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(host + path, com.luojilab.dedao.component.router.ui.UIRouter.getInstance()
                .openUri(from, RouterHelper.buildSchemeUrl(host, path), bundle == null ? new Bundle() : bundle));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Opens host + path with the bundle through the router and returns the intent it started,
     * checking that it names the expected screen.
     */
    public static Intent openRoute(String host, String path, Bundle bundle, Class<? extends Activity> expected) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(host + path, RouterHelper.openRouteWithBundle(from, host, path, bundle == null ? new Bundle() : bundle));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
