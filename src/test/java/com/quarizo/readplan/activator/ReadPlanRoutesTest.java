/*
 * Checks the reading plan component as it is already registered when JuvenileApplication runs. The
 * router serves ReadPlanServiceImpl under IReadPlanService's simple name, and each listed path on
 * HOST resolves to an intent for its activity class. A second test unregisters the component by
 * its activator's class name and expects opening a route to fail. It re-registers the component in
 * a finally block so later tests still find the routes.
 */
package com.quarizo.readplan.activator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.luojilab.dedao.component.router.Router;
import com.quarizo.componentservice.readplan.IReadPlanService;
import com.quarizo.comppassport.PassportTestSupport;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.readplan.ReadPlanTestSupport;
import com.quarizo.readplan.view.ReadPlanAchievementActivity;
import com.quarizo.readplan.view.ReadPlanAchievementDoingActivity;
import com.quarizo.readplan.view.ReadPlanAchievementDoneActivity;
import com.quarizo.readplan.view.ReadPlanHomeActivity;
import com.quarizo.readplan.view.ReadPlanRankActivity;
import com.quarizo.readplan.view.answer.ReadPlanAnswerActivity;
import com.quarizo.readplan.view.report.ReadPlanSubmitReportActivity;
import com.quarizo.readplan.view.report.ReadReportDetailActivity;
import com.quarizo.readplan.view.report.ReadReportSubmitSuccessActivity;
import com.quarizo.readplan.view.sale.ReadPlanSaleActivity;
import com.quarizo.readplan.view.story.ReadPlanStoryActivity;
import com.quarizo.readplan.view.study.ReadPlanStudyActivity;

import com.quarizo.backend.StubBackend;
import com.quarizo.libbase.usercenter.UserManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The reading plan component as the app starts it (RouterRegisterCreator): its activator puts the reading plan service in
 * the router and registers the juvenile.dedao.readplan routes, each of which opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class, qualifiers = "w360dp-h1800dp")
public class ReadPlanRoutesTest {

    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = StubBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    @After
    public void tearDown() {
        // Logs out after every test, undoing the login the first test needs, so user state does
        // not leak into other tests.
        UserManager.INSTANCE.logout();
    }

    @Test
    public void theActivatorServesTheServiceAndEveryRouteOpensItsScreen() throws Exception {
        // the achievements route asks for a signed-in phone user
        PassportTestSupport.login();
        // The service key is the interface's simple name, not its fully qualified name.
        Object service = Router.getInstance().getService(IReadPlanService.class.getSimpleName());
        assertTrue(service instanceof ReadPlanServiceImpl);

        // A LinkedHashMap keeps insertion order, so routes are checked, and any failure is
        // reported, in the listed order.
        Map<String, Class<?>> routes = new LinkedHashMap<>();
        routes.put("/readplan/home", ReadPlanHomeActivity.class);
        routes.put("/readplan/study", ReadPlanStudyActivity.class);
        routes.put("/readplan/story", ReadPlanStoryActivity.class);
        routes.put("/readplan/answer", ReadPlanAnswerActivity.class);
        routes.put("/readplan/sale", ReadPlanSaleActivity.class);
        routes.put("/readplan/rank", ReadPlanRankActivity.class);
        routes.put("/readplan/achievement", ReadPlanAchievementActivity.class);
        routes.put("/readplan/achievement/doing", ReadPlanAchievementDoingActivity.class);
        routes.put("/readplan/achievement/done", ReadPlanAchievementDoneActivity.class);
        routes.put("/readplan/submit/report", ReadPlanSubmitReportActivity.class);
        routes.put("/readplan/submit/success", ReadReportSubmitSuccessActivity.class);
        routes.put("/readplan/readreport", ReadReportDetailActivity.class);
        for (Map.Entry<String, Class<?>> route : routes.entrySet()) {
            // Each path is resolved with an empty Bundle and the expected activity type. The
            // intent's component must name that activity's full class, and the path serves as the
            // failure message.
            assertEquals(route.getKey(), route.getValue().getName(),
                    PassportTestSupport.route(ReadPlanTestSupport.HOST, route.getKey(), new android.os.Bundle(), route.getValue().asSubclass(android.app.Activity.class))
                            .getComponent().getClassName());
        }
    }

    @Test
    public void aStoppedComponentNoLongerOpensItsRoutes() {
        // Unregisters by the activator's fully qualified name, the same key the finally block
        // registers again. Skipping that re-registration could leave later tests without the
        // routes.
        Router.getInstance().unregisterComponent(IGCReadPlanActivator.class.getName());
        try {
            android.app.Activity from = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
            // A started activity serves as the origin, and false is the expected result once the
            // component is gone.
            assertFalse(com.quarizo.libbase.router.RouterHelper.openRoute(from, ReadPlanTestSupport.HOST, "/readplan/home"));
        } finally {
            Router.getInstance().registerComponent(IGCReadPlanActivator.class.getName());
        }
    }
}
