/*
 * Registers recording reporters under the two reporter classes that statistics interfaces name,
 * fires events through Reporter.create and Reporter.get, and checks what each recorder received.
 * RecordingDefault keeps each parameter and still runs ReporterDefault's own report; the sensor
 * recorder only keeps them. Registrations are held by Reporter across tests, so tearDown clears
 * both reporters and the default before the next test.
 */
package com.quarizo.libbase.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alvavan.reporter.IReporter;
import com.alvavan.reporter.Reporter;
import com.alvavan.reporter.model.ReportParameter;
import com.drasazo.creator.AppDelegate;
import com.quarizo.juvenile.base.JuvenileAppEnvironment;
import com.quarizo.libbase.statistics.report.ReportDefault;
import com.quarizo.libbase.statistics.report.ReportMiniBar;
import com.quarizo.libbase.statistics.report.sensors.GetVerificationCode;
import com.quarizo.libbase.statistics.reporter.ReporterDedaoAndSensor;
import com.quarizo.libbase.statistics.reporter.ReporterDefault;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Statistics events declared as annotated interfaces reach the reporter their EventReporter names,
 * with the event name and the parameters keyed as the annotations say.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReportersTest {

    /** Records what the real reporter class is handed, then lets it report as usual. */
    private static class RecordingDefault extends ReporterDefault {
        /**
         * Parameters are stored before the real report runs, in call order, so index 0 is the
         * first event fired.
         */
        final List<ReportParameter> seen = new ArrayList<>();

        @Override
        public void report(ReportParameter parameter) {
            seen.add(parameter);
            super.report(parameter);
        }
    }

    private final RecordingDefault defaults = new RecordingDefault();
    private final List<ReportParameter> sensors = new ArrayList<>();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppDelegate.init(app, new JuvenileAppEnvironment(app));
        Reporter.registerReporter(ReporterDefault.class, defaults);
        // Events routed to ReporterDedaoAndSensor land in this list and are passed nowhere else.
        Reporter.registerReporter(ReporterDedaoAndSensor.class, new IReporter() {
            @Override
            public void report(ReportParameter parameter) {
                sensors.add(parameter);
            }
        });
    }

    @After
    public void tearDown() {
        Reporter.registerReporter(ReporterDefault.class, null);
        Reporter.registerReporter(ReporterDedaoAndSensor.class, null);
        // The no-reporter test's first call expects no default, so a default set by any test must
        // not carry over; the cast picks the Class overload for null.
        Reporter.setDefaultReport((Class<? extends IReporter>) null);
    }

    @Test
    public void eventsReachTheReporterTheirInterfaceNames() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "home");
        Reporter.create(ReportDefault.class).reportMap(map);
        Reporter.create(ReportDefault.class).reportExt("{\"from\":\"push\",\"n\":2}");

        assertEquals(2, defaults.seen.size());
        assertEquals("sndd_app_traffic", defaults.seen.get(0).ev);
        assertEquals("home", defaults.seen.get(0).eventMap.get("page"));
        assertEquals("push", defaults.seen.get(1).eventMap.get("from"));
        // eventMap.get returns an Object, so this compares it with Integer 2: the JSON number must
        // arrive as an Integer, not a Long, Double or string.
        assertEquals(2, defaults.seen.get(1).eventMap.get("n"));

        Reporter.get(GetVerificationCode.class).report("注册、登录", "13800000000", true, null);
        assertEquals(1, sensors.size());
        // The verification-code event went only to the sensor recorder; the default recorder still
        // holds its two earlier events.
        assertEquals(2, defaults.seen.size());
        assertEquals("get_verification_code", sensors.get(0).ev);
        assertEquals(Boolean.TRUE, sensors.get(0).eventMap.get("is_success"));
        assertFalse("a null argument is left out", sensors.get(0).eventMap.containsKey("fail_reason"));
    }

    @Test
    public void anInterfaceWithoutReporterUsesTheDefaultOrIsDropped() {
        // no EventReporter and no default: nothing is sent and the caller is not disturbed
        Reporter.create(ReportMiniBar.class).clickVideoMiniBarClose("click", "关闭", "按钮", "视频minibar");
        assertTrue(defaults.seen.isEmpty());

        // With ReporterDefault set as the default, the same call is routed to the recorder
        // registered for that class.
        Reporter.setDefaultReport(ReporterDefault.class);
        Reporter.create(ReportMiniBar.class).clickVideoMiniBarClose("click", "关闭", "按钮", "视频minibar");
        assertEquals(1, defaults.seen.size());
        ReportParameter parameter = defaults.seen.get(0);
        assertEquals("sndd_app_traffic", parameter.ev);
        // The fourth argument lands under page_name and the second under name.
        assertEquals("视频minibar", parameter.eventMap.get("page_name"));
        assertEquals("关闭", parameter.eventMap.get("name"));
    }

    @Test
    public void nullArgumentsAreLeftOutAndBadJsonAddsNothing() {
        // A null map still produces a report, with an empty eventMap.
        Reporter.create(ReportDefault.class).reportMap(null);
        // Text that is not JSON adds no entries and is not kept as a key either; the event is
        // still reported.
        Reporter.create(ReportDefault.class).reportExt("not json");
        assertEquals(2, defaults.seen.size());
        assertTrue(defaults.seen.get(0).eventMap.isEmpty());
        assertTrue(defaults.seen.get(1).eventMap.isEmpty());
        assertFalse(defaults.seen.get(1).eventMap.containsKey("not json"));
        // sensorEv stays null for ReportDefault events.
        assertNull(defaults.seen.get(1).sensorEv);
    }
}
