/*
 * Starts a test application whose launcher is set up with three creators: a named step, a null and
 * a step with an empty name. It then checks the order of everything that ran. Robolectric builds
 * TestApp before the test runs, so ran already holds each step's init call followed by the launch
 * monitor's report. The null is skipped, and the step with the empty name is reported under its
 * class's canonical name.
 */
package com.drasazo.creator;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppLauncherTest.TestApp.class)
public class AppLauncherTest {

    /**
     * Static, because the runner creates the application, not the test.
     */
    static final List<String> ran = new ArrayList<>();

    public static class TestApp extends AbsIGCApplication {
        @Override
        public AppLauncher createCreatorManager() {
            return new AppLauncher<TestApp>(this) {
                @Override
                protected void configure() {
                    addCreator(new Step("first"));
                    addCreator(null);
                    addCreator(new Step(""));
                }
            };
        }

        @Override
        public ILaunchMonitorListener createLaunchMonitorImpl() {
            return name -> ran.add("monitor:" + name);
        }
    }

    static class Step extends AppCreator {
        private final String name;

        Step(String name) {
            this.name = name;
        }

        @Override
        public void init(AbsIGCApplication app) {
            ran.add("init:" + name);
        }

        @Override
        protected String getLaunchName() {
            return name;
        }
    }

    @Test
    public void creatorsRunInOrderAndAreReported() {
        assertEquals("[init:first, monitor:first, init:, monitor:" + Step.class.getCanonicalName() + "]", ran.toString());
    }
}
